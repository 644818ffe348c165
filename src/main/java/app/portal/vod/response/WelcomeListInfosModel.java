package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfos;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Info list response; execute returns null unless a subclass overrides it.
 */
public abstract class WelcomeListInfosModel extends BaseEntity {

    @Override
    public ArrayList<BeanWelcomeListInfos> execute() {
        return null;
    }
}
