package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWorldCupComment;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Comment list response; execute returns null unless a subclass overrides it.
 */
public abstract class WorldCupCommentModel extends BaseEntity {

    @Override
    public ArrayList<BeanWorldCupComment> execute() {
        return null;
    }
}
