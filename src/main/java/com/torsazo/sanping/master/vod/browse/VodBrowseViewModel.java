package com.torsazo.sanping.master.vod.browse;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.torsazo.omc.data.bean.portal.VodFilter;

import java.util.List;

import app.portal.api.LiveApi;
import app.vod.data.VodCache;
import io.reactivex.Single;

/**
 * VOD browsing: the columns of the VOD tab (the list VodCache holds once the portal column list
 * has loaded) and the filter bar of one column.
 */
public class VodBrowseViewModel extends ViewModel {

    public final LiveApi api;
    public final MutableLiveData<List<BeanColumn>> columns = new MutableLiveData<>();

    public VodBrowseViewModel(LiveApi api) {
        this.api = api;
    }

    public LiveData<List<BeanColumn>> getColumns() {
        if (columns.getValue() == null) {
            columns.setValue(VodCache.getInstance().getColumnList());
        }
        return columns;
    }

    public Single<VodFilter> getFilters(String columnId) {
        return api.getVodFilter(columnId);
    }
}
