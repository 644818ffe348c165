package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Program list response; execute returns null unless a subclass overrides it.
 */
public abstract class ProgramListModelA extends BaseEntity {

    @Override
    public ArrayList<BeanProgram> execute() {
        return null;
    }
}
