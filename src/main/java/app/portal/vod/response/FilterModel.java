package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanFilterList;

import app.entity.BaseEntity;

/**
 * Filter list response; execute returns null unless a subclass overrides it.
 */
public abstract class FilterModel extends BaseEntity {

    @Override
    public BeanFilterList execute() {
        return null;
    }
}
