package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramLabel;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Label list response; execute returns null unless a subclass overrides it.
 */
public abstract class ProgramLabelModel extends BaseEntity {

    @Override
    public ArrayList<BeanProgramLabel> execute() {
        return null;
    }
}
