package app.portal.vod.response;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanVodColumnShanDong;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Column list response; execute returns null unless a subclass overrides it.
 */
public abstract class ColumnShanDongModel extends BaseEntity {

    @Override
    public ArrayList<BeanVodColumnShanDong> execute() {
        return null;
    }
}
