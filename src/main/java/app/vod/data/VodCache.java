/*
 * Keeps VOD lookup data in memory behind a shared instance created on first use: the column list,
 * category lists keyed by column id, and filter lists keyed by column id. Callers fill it with
 * setColumns, putCategories and putFilterList, then read it back by column id. The raw column
 * response string is not held here but written to Prefs.
 */
package app.vod.data;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanFilterList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListByHot;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfos;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfosGD;

import app.collection.StringUtils;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

public class VodCache {

	/**
	 * Public and mutable, so code that assigns this field replaces the instance that getInstance
	 * returns.
	 */
	public static VodCache instance = null;

	public ArrayList<BeanColumn> columns;
    public HashMap<String, ArrayList<BeanCategory>> categoryMap;
	public HashMap<String, BeanFilterList> filterListMap;

	public static VodCache getInstance() {

		if (null == instance) {
			instance = new VodCache();
		}

		return instance;
	}

    /**
     * Linear scan by columnId that returns the first match. It returns null for a null or empty
     * id, a null or empty list, or no match, and entries whose columnId is null are skipped.
     */
    public BeanColumn getColumn(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        if (columns != null && columns.size() > 0) {
            for (BeanColumn temp : columns) {
                if (temp.columnId != null && temp.columnId.equals(id)) {
                    return temp;
                }
            }
        }
        return null;
    }

	public VodCache() {
		// Columns stay null until setColumns runs, so getColumns and getColumnList can return
		// null; both maps start empty.
		columns = null;
		categoryMap = new HashMap<String, ArrayList<BeanCategory>>();
		filterListMap = new HashMap<String, BeanFilterList>();
	}

	public ArrayList<BeanColumn> getColumns() {
		return columns;
	}

	public void putFilterList(String columnId, BeanFilterList beanFilterList) {
		// HashMap replaces any earlier list stored for the same columnId.
		filterListMap.put(columnId, beanFilterList);
	}

    public void putCategories(String columnId, ArrayList<BeanCategory> categoryList) {
        categoryMap.put(columnId, categoryList);
    }

	public void onHotListLoaded(ArrayList<BeanWelcomeListByHot> list) {
	}

	public void onInfosLoaded(ArrayList<BeanWelcomeListInfos> list) {
	}

	public void onInfosGdLoaded(ArrayList<BeanWelcomeListInfosGD> list) {
	}

	public void setColumns(ArrayList<BeanColumn> columns) {
		this.columns = columns;
	}

	public BeanFilterList getFilterList(String columnId) {
		return filterListMap.get(columnId);
	}

	public ArrayList<BeanColumn> getColumnList() {
		return columns;
	}

	public void saveAllColumnString(String strRes) {
		// A null or empty response is not written, so the earlier stored value stays.
		if (!TextUtils.isEmpty(strRes)) {
			Prefs.putString("AllColumnString", strRes);
		}
	}
}
