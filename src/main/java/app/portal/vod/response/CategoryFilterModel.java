package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanVodCategoryFilter;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Category filter response; execute returns null unless a subclass overrides it.
 */
public abstract class CategoryFilterModel extends BaseEntity {

    @Override
    public ArrayList<BeanVodCategoryFilter> execute() {
        return null;
    }
}
