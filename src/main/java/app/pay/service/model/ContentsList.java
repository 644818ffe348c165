/*
 * Abstract BaseEntity that types getData as an ArrayList of BeanContents and returns null until a
 * subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanContents;

import java.util.ArrayList;

/**
 * 内容列表数据模型
 */

public abstract class ContentsList extends BaseEntity {

    @Override
    public ArrayList<BeanContents> getData() {
        return null;
    }
}
