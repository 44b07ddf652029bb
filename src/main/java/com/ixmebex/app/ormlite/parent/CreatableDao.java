/*
 * Supplies BaseDao's insert rules: create inserts only models that have no id yet, and
 * createOrUpdate chooses insert or update by whether the id is null.
 */
package com.ixmebex.app.ormlite.parent;

import java.sql.SQLException;

public class CreatableDao<ID, Model extends BaseModel<ID>> extends BaseDao<ID, Model> {

    @Override
    public boolean create(Model obj) {
        boolean ret = false;
        if (obj == null) {
            return false;
        }
        // A model that already has an id is treated as stored and refused with false, so create
        // never overwrites a row.
        if (obj.getId() == null) {
            try {
                int count = dao.create(obj);
                if (count == 1) {
                    ret = true;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public boolean createOrUpdate(Model model) {
        boolean ret = false;
        try {
            if (model.getId() == null) {
                int count = dao.create(model);
                if (count == 1) {
                    ret = true;
                }
            } else {
                // As in BaseDao.update, an update count of 0 or 1 counts as success.
                int count = dao.update(model);
                if (count == 0 || count == 1) {
                    ret = true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
