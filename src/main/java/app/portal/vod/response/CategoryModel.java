package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Category list response; execute returns null unless a subclass overrides it.
 */
public abstract class CategoryModel extends BaseEntity {

    @Override
    public ArrayList<BeanCategory> execute() {
        return null;
    }
}
