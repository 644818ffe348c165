package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListByHot;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Hot list response; execute returns null unless a subclass overrides it.
 */
public abstract class WelcomeListByHotModel extends BaseEntity {

    @Override
    public ArrayList<BeanWelcomeListByHot> execute() {
        return null;
    }
}
