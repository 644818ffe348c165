/*
 * Names a list of history query records. The list starts empty, so callers can add to it without a
 * null check.
 */
package app.media.cache.model;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;

import java.util.ArrayList;

public class HistoryQuery {

    public String name;
    public ArrayList<BeanTblHistoryQuery> records;

    public HistoryQuery() {
        records = new ArrayList<>();
    }
}
