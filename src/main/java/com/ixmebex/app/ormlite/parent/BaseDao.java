/*
 * Wraps an ORMLite Dao so that a failed database call is reported through the return value instead
 * of a thrown SQLException: the exception is printed, and the method returns null, false, zero or
 * an empty list. Subclasses must assign the dao field and supply the single-row create rule. The
 * list forms of create and delete loop over the per-row logic and count the successes. Queries
 * return the list the Dao builds, or a fresh empty list on error.
 */
package com.ixmebex.app.ormlite.parent;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<ID, Model extends BaseModel<ID>> {
    /**
     * Assigned by subclasses (the stores set it in their constructors); the calls here use it
     * without a null check.
     */
    protected Dao<Model, ID> dao;

    public Model queryForId(ID id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean idExists(ID id) {
        try {
            return dao.idExists(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts the objects that the subclass create accepted, not rows; a rejected object is skipped
     * and the loop goes on.
     */
    public int create(List<Model> objList) {
        int i = 0;
        for (Model obj : objList) {
            if (create(obj)) {
                i++;
            }
        }
        return i;
    }

    /**
     * A model without an id is never sent. An update count of 0 or 1 both count as success, so
     * updating a row that no longer exists still returns true.
     */
    public boolean update(Model obj) {
        boolean ret = false;
        if (obj.getId() != null) {
            try {
                int count = dao.update(obj);
                if (count == 0 || count == 1) {
                    ret = true;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public boolean deleteById(ID id) {
        boolean success = false;
        try {
            // Only exactly one deleted row counts as success; an absent id deletes 0 rows and
            // returns false.
            if (dao.deleteById(id) == 1) {
                success = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    public boolean delete(Model obj) {
        boolean success = false;
        try {
            if (dao.delete(obj) == 1) {
                success = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Counts the objects whose delete removed exactly one row; for example, three objects of which
     * one is already gone yield 2.
     */
    public int delete(List<Model> objList) {
        int count = 0;
        for (Model obj : objList) {
            count += delete(obj) ? 1 : 0;
        }
        return count;
    }

    public List<Model> queryForAll() {
        List<Model> list = new ArrayList<>();
        try {
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public abstract boolean create(Model object);

    /**
     * The field is a column name passed straight to the query builder; when ascending is false,
     * the rows come back in descending order.
     */
    protected List<Model> query(String field, boolean ascending) {
        List<Model> list = new ArrayList<>();
        try {
            list = dao.queryBuilder().orderBy(field, ascending).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    protected List<Model> queryForColumn(String key, Object value) {
        List<Model> list = new ArrayList<>();
        try {
            list = dao.queryBuilder().where().eq(key, value).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
