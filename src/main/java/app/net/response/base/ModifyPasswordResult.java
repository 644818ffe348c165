/*
 * Abstract BaseEntity whose Object-typed getData returns null unless overridden.
 */
package app.net.response.base;

import app.entity.BaseEntity;

public abstract class ModifyPasswordResult extends BaseEntity {
    @Override
    public Object getData() {
        return null;
    }
}
