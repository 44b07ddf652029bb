/*
 * Each model reports an id of its own type parameter, for example Integer for AbstractData.
 */
package com.ixmebex.app.ormlite.parent;

/**
 * Base of the stored models; a null id means the row is not stored yet.
 */
public abstract class BaseModel<ID> {
    public abstract ID getId();
}
