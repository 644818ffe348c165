/*
 * Abstract BaseEntity subtype whose execute() returns the shared static BeanConfig.configMap
 * itself, not a copy.
 */
package app.portal.base;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;

import java.util.HashMap;

import app.entity.BaseEntity;

public abstract class ConfigMapValue extends BaseEntity {

    @Override
    public HashMap<String, String> execute() {
        return BeanConfig.configMap;
    }
}
