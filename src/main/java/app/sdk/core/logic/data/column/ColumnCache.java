package app.sdk.core.logic.data.column;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;

import java.util.HashMap;
import java.util.Map;

/** The columns the app has loaded, by id. */
public class ColumnCache {
    private static ColumnCache instance;
    private final Map<String, BeanColumn> columns = new HashMap<>();

    public static synchronized ColumnCache getInstance() {
        if (instance == null) {
            instance = new ColumnCache();
        }
        return instance;
    }

    public synchronized void put(String id, BeanColumn column) {
        columns.put(id, column);
    }

    public synchronized BeanColumn findColumn(String id) {
        return columns.get(id);
    }
}
