/*
 * Abstract BaseEntity subtype narrowing execute() to an ArrayList of BeanResolution, returning
 * null by default.
 */
package app.portal.base;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanResolution;

import java.util.ArrayList;

import app.entity.BaseEntity;

public abstract class ResolutionListValue extends BaseEntity {

    @Override
    public ArrayList<BeanResolution> execute() {
        return null;
    }
}
