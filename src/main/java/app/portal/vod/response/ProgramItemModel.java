package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Program item response; execute returns null unless a subclass overrides it.
 */
public abstract class ProgramItemModel extends BaseEntity {

    @Override
    public ArrayList<BeanProgramItem> execute() {
        return null;
    }
}
