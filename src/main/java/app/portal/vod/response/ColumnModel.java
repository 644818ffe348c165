package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;

import app.entity.BaseEntity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Column list response; parse ignores its input and execute returns null.
 */
public abstract class ColumnModel extends BaseEntity {

    @Override
    public ArrayList<BeanColumn> execute() {
        return null;
    }

    @Override
    public void parse(JSONObject jo) {
    }
}
