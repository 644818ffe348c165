/*
 * Abstract BaseEntity subtype narrowing execute() to an ArrayList of BeanLocation, returning null
 * by default.
 */
package app.portal.base;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanLocation;

import java.util.ArrayList;

import app.entity.BaseEntity;

public abstract class LocationListValue extends BaseEntity {

    @Override
    public ArrayList<BeanLocation> execute() {
        return null;
    }
}
