/*
 * Maps one key/value row for ORMLite. ORMLite fills id on insert because it is generatedId, so
 * getId() gives null until the first save. The key, value and create_time columns have no
 * defaults, so each stays null unless its setter ran before the save.
 */
package com.ixmebex.app.ormlite.model;

import com.ixmebex.app.ormlite.parent.BaseModel;
import com.j256.ormlite.field.DatabaseField;

/**
 * A key/value row with the time it was written.
 */
public abstract class AbstractData extends BaseModel<Integer> {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = "key")
    private String key;
    @DatabaseField(columnName = "value")
    private String value;
    @DatabaseField(columnName = "create_time")
    private Long createTime;

    @Override
    public Integer getId() {
        return id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
