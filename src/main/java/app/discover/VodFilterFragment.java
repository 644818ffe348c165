/*
 * A fragment that shows a column's video programs in a three-column grid, with two list tabs and a
 * slide-down filter panel of area, type and year choices. Every list request goes through
 * loadVodPage, which turns the chosen filter labels back into codes, builds a query JSON and hands
 * it to the shared VodManager singleton. Replies come back through onCallBack, which checks the
 * column and passes them to handleProgramData to fill the grid, rebuild the filter grids or open
 * the detail screen. Paging state (page, isLoading, refreshing) is shared by the pull-to-refresh,
 * load-more and scroll-to-bottom paths. The fragment registers with the manager in onResume and
 * unregisters in onPause.
 */
package app.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanFilterList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramStatus;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.toast.SingleToast;
import app.toast.ToastUtil;
import app.portal.adapter.VodFragmentAdapter;
import live.epg.adapter.VodSelectedListAdapter;
import app.epg.callback.TripleStringCallback;
import app.util.AppState;
import app.log.DebugLog;
import app.util.DensityUtils;
import app.collection.StringUtils;
import app.sync.listener.AdvListener;
import app.vod.data.VodCache;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import android.support.v4.util.ObjectsCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Each instance serves one column, kept in columnId and columnName; replies for other columns are
 * filtered out in onCallBack.
 */
@SuppressLint("ValidFragment")
public class VodFilterFragment extends Fragment implements View.OnClickListener, AdvListener {

    /**
     * Sent in every list query and compared against reply parameters, so it must be set before
     * onCreateView starts the first load.
     */
    public String columnId = "";
    public String columnName = "";
    /**
     * Set when a grid item is tapped; the later ProgramStatus handling matches status entries
     * against this id and puts it in the detail intent.
     */
    public String programId = "";

    public View rootView;

    public TextView newTab;
    public TextView hotTab;
    public TextView filterTab;
    /**
     * Only the new and hot tabs are in this list, so an index here equals tabIndex (0 = new, 1 =
     * hot); the filter tab is handled separately in onClick.
     */
    public List<TextView> tabViews;
    /**
     * Supplied from outside through setHandler; it stays null until then, and the touch listener
     * checks for null before posting to it.
     */
    public Handler handler;

    public GridView gridView;
    /**
     * These hold display labels, not codes; findKeyByValue converts them through the matching map,
     * and an empty value or the "all" label means no filter.
     */
    public String areaFilter = "";
    public String typeFilter = "";
    public String yearFilter = "";
    public BeanFilterList filterList;
    public TextView filterText;
    public TextView noDataText;


    public LinearLayout filterContainer;

    /**
     * Selected list tab: 0 queries with period "0", 1 with period "3"; any other value makes
     * selectTab load nothing.
     */
    public int tabIndex = 0;
    public float touchStartY = 0;
    public float touchY = 0;

    public GridView typeGrid;
    public VodSelectedListAdapter typeAdapter;
    public HorizontalScrollView typeScroll;
    public GridView areaGrid;
    public VodSelectedListAdapter areaAdapter;
    public HorizontalScrollView areaScroll;
    public GridView yearGrid;
    public VodSelectedListAdapter yearAdapter;
    public HorizontalScrollView yearScroll;
    public Context context;
    public VodFragmentAdapter programAdapter;
    /**
     * The one list the adapter is given through setItems; page 0 replaces its contents and later
     * pages append to it.
     */
    public ArrayList<BeanProgram> programs = new ArrayList<>();
    /**
     * True from the moment loadVodPage sends a query until a reply or failure clears it; load-more
     * and scroll paging do nothing while it is set.
     */
    public boolean isLoading;
    /**
     * Marks that a refresh or page load is under way; onCallBack shows the failure toast only
     * while it is set and clears it at the end.
     */
    public boolean refreshing = false;
    /**
     * Zero-based page of 18 items; selectTab and pull-to-refresh reset it to 0, load-more
     * increments it before building the offsets.
     */
    public int page = 0;
    /**
     * Static, so every instance of this fragment shares one value; handleProgramData reads it to
     * decide how to merge a reply.
     */
    public static String currentType;
    public boolean hasMore = true;

    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;
    public VodManager presenter;
    public SmartRefreshLayout refreshLayout;

    public VodFilterFragment() {

    }

    /**
     * Keeps the column in fields and also in the argument bundle.
     */
    public VodFilterFragment(String id, String name) {
        this.columnId = id;
        this.columnName = name;
        // The system rebuilds the fragment through the no-argument constructor; onCreate takes the column back from these.
        Bundle args = new Bundle();
        args.putString("columnId", id);
        args.putString("columnName", name);
        setArguments(args);
    }

    /**
     * Shows a refreshing toast and reloads the current tab from its first page.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            ToastUtil.showIconToast(getString(StringResources.refreshing));
            selectTab(tabIndex);
        }
    };


    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // Bottom detection: for 3 columns it fires when first plus visible count equals total
            // minus 6, e.g. 12 of 18 loaded, and only while no load is running.
            try {
                View c = view.getChildAt(0);
                int scrolly = (c == null) ? 0 : c.getTop();

                // 获取第1个可见view位置
                if (firstVisibleItem == 0 && scrolly >= 0) {// 滑到最上部
                    Timber.tag("").d("", new Object[0]);
                } else {// 上滑中
                    Timber.tag("").d("", new Object[0]);
                }


                // 判断滚动到底部
                if (firstVisibleItem
                        + visibleItemCount
                        == totalItemCount - gridView.getNumColumns()*2) {

                    if (totalItemCount > 0) {

                        DebugLog.logDebugTagged("test", "isLoading: " + isLoading);

                        if (!isLoading) {//要刷新界面
                            refreshing = true;
                            // Page 1 gives start 18 and end 36; the end value is passed as the
                            // third argument of loadVodPage.
                            page++;
                            int start = page * 18;
                            int end = page * 18
                                    + 18;
                            String message = "numGetMorePressed: " + page + ", start: " + start + ", end: " + end;


                            if (tabIndex == 0) {
                                loadVodPage("0", start + "", end + "");
                            } else if (tabIndex == 1) {
                                loadVodPage("3", start + "", end + "");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * On message 4097 only, puts the filter tab back to its first icon and the footer text colour.
     */
    private Handler filterIconHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4097) {
                Drawable nav = getResources().getDrawable(DrawableIds.movie_filter_1);
                nav.setBounds(0, 0, nav.getMinimumHeight(), nav.getMinimumWidth());
                filterTab.setCompoundDrawables(nav, null, null, null);
                filterTab.setTextColor(getResources().getColor(R.color.footer_text_color1));
            }
        }
    };
    /**
     * Receives the three current filter labels, stores them, shows a joined label and reloads the
     * current tab from page 0.
     */
    public TripleStringCallback filterListener = new TripleStringCallback() {
        @Override
        public void onTriple(String area, String type, String year) {
            areaFilter = area;
            typeFilter = type;
            yearFilter = year;
            boolean hasArea = false;
            boolean hasType = false;
            boolean hasYear = false;
            if (!StringUtils.isEmpty(area) && !area.equals("")) {
                hasArea = true;
            }
            if (!StringUtils.isEmpty(type) && !type.equals("")) {
                hasType = true;
            }
            if (!StringUtils.isEmpty(year) && !year.equals("")) {
                hasYear = true;
            }
            // Joins the non-empty parts with "/" only between present parts: area "A", no type,
            // year "2010" gives "A/2010"; all three empty gives an empty label.
            StringBuilder sb = new StringBuilder();
            if (hasArea) {
                sb.append(area);
            }
            if (hasArea && hasType) {
                sb.append("/");
            }
            if (hasType) {
                sb.append(type);
            }
            if (hasYear && (hasArea || hasType)) {
                sb.append("/");
            }
            if (hasYear) {
                sb.append(year);
            }
            filterText.setText(sb.toString());
            selectTab(tabIndex);
        }
    };


    /**
     * Label lists for the three filter grids, replaced by the cached filter list in
     * refreshFilterList.
     */
    public ArrayList<String> areaItems = new ArrayList<>();
    public ArrayList<String> typeItems = new ArrayList<>();
    public ArrayList<String> yearItems = new ArrayList<>();

    /**
     * Maps from code to display label; findKeyByValue searches them by value to get the code for a
     * query.
     */
    public HashMap<String, String> areaMap = new HashMap<>();
    public HashMap<String, String> typeMap = new HashMap<>();
    public HashMap<String, String> yearMap = new HashMap<>();


    @Override
    public void onAttach(Activity activity) {
        Timber.tag(columnId).d("xyzonAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.tag(columnId).d("xyzonCreate");
        super.onCreate(savedInstanceState);
        // Later resource and adapter calls use this activity context, so it must be set before
        // onCreateView runs.
        context = getActivity();
        // Restores the column from the bundle, which is also how a fragment rebuilt through the
        // empty constructor gets its column.
        if (getArguments() != null) {
            columnId = getArguments().getString("columnId");
            columnName = getArguments().getString("columnName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.tag(columnId).d("xyzonCreateView");

        rootView =
                inflater.inflate(R.layout.fragment_vod, container, false);

        newTab = (TextView) rootView.findViewById(ViewIds.vod_new_txt);
        newTab.setOnClickListener(this);
        hotTab = (TextView) rootView.findViewById(ViewIds.vod_hot_txt);
        hotTab.setOnClickListener(this);
        filterTab = (TextView) rootView.findViewById(ViewIds.vod_filter_txt);
        filterTab.setOnClickListener(this);
        filterText = (TextView) rootView.findViewById(ViewIds.tv_filter_text);
        noDataText = (TextView) rootView.findViewById(ViewIds.tv_no_data);
        filterContainer = (LinearLayout) rootView.findViewById(ViewIds.filter_container);
        HorizontalScrollView horizontalScrollView1 = (HorizontalScrollView) rootView.findViewById(ViewIds.horizontalScrollView1);
        tabViews = new ArrayList<TextView>();
        tabViews.add(newTab);
        tabViews.add(hotTab);
        // 视频列表
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(ViewIds.refresh_view);
        // Pull-to-refresh resets paging and reloads the current tab; the layout is finished later
        // from onCallBack or handleProgramData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshing = true;
                page = 0;
                selectTab(tabIndex);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                DebugLog.logDebugTagged("test", "isLoading: " + isLoading);

                // A query is already in flight, so this load-more request is dropped.
                if (isLoading) {

                    return;
                }

                // Checked before page is incremented, so it tests whether the current page came
                // back full.
                hasMore = hasNextPage();
                if (!hasMore) {
                    Toast.makeText(context, "没有更多节目了", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    return;
                }

                refreshing = true;
                page++;
                int start = page * 18;
                int end = page * 18
                        + 18;
                String message = "numGetMorePressed: " + page + ", start: " + start + ", end: " + end;


                if (tabIndex == 0) {
                    loadVodPage("0", start + "", end + "");
                } else if (tabIndex == 1) {
                    loadVodPage("3", start + "", end + "");
                }
            }
        });
        // gridview setting
        gridView = (GridView) rootView.findViewById(ViewIds.refresh_vod_gridview);
        gridView.setOnScrollListener(scrollListener);
        gridView.setNumColumns(3);

        // 跳转详情
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                programId = ((VodFragmentAdapter) parent.getAdapter())
                        .getItemKey(position);
                queryPrograms(programId, columnId);


            }
        });
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records where a touch starts; a later move with a smaller Y means the finger
                // moved up, which posts message 563 to the outside handler.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchY = event.getY();
                    if (touchStartY > touchY && handler != null) {
                        handler.sendEmptyMessage(563);
                    }
                }

                // Returning false leaves the event to the grid, so scrolling and item clicks still
                // work.
                return false;
            }
        });

        updateTabHighlight(0);
        tabIndex = 0;

        // Must run after the inflate above, because it looks up the filter views in rootView and
        // fills their adapters.
        initFilters();

        // resetPresenter registers the listener before selectTab sends the first query;
        // initPresenter then finds presenter set and only calls loadProgram.
        resetPresenter();
        selectTab(tabIndex);
        initPresenter();


        // Slides the filter panel in from one own height above its place to its place, over 300
        // ms.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(300);

        // 动画初始化 - 滑出动画
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f
        );
        hideAnimation.setDuration(300);
        return rootView;
    }

    /**
     * 初始化筛选
     */
    public final void initFilters() {
        // Views and adapters are created first because refreshFilterList writes into the adapters
        // and grids.
        initFilterViews();
        // Area and type start on the "all" label; year stays empty, and both mean no filter in
        // findKeyByValue.
        areaFilter = context.getResources().getString(StringResources.vod_selected_all_str);
        typeFilter = context.getResources().getString(StringResources.vod_selected_all_str);

        refreshFilterList();
    }

    /**
     * Gets and registers the manager only if none is set yet, then asks it to load this column.
     */
    public void initPresenter() {
        if (presenter == null) {
            presenter = VodManager.getInstance();
            presenter.addListener(this);
        }
        presenter.loadProgram(columnId);
    }

    public final void attachView() {
        presenter.addListener(this);
    }

    public final void resetPresenter() {
        presenter = VodManager.getInstance();
        attachView();
    }

    /**
     * Always restarts at page 0 and asks for offsets "0" and "18"; this is the reload path used by
     * tabs, filters and refresh.
     */
    public void selectTab(int tabIndex) {
        page = 0;
        this.tabIndex = tabIndex;
        if (tabIndex == 0) {
            loadVodPage("0", "0", "18");
        } else if (tabIndex == 1) {
            loadVodPage("3", "0", "18");
        }
    }

    /**
     * 刷新筛选列表
     */
    public void refreshFilterList() {
        // If nothing is cached for the column, the method returns and the grids keep their
        // previous items.
        filterList = VodCache.getInstance().getFilterList(columnId);
        if (filterList == null) {
            return;
        }
        // Area labels come from sortOptions, type from types and year from letters.
        areaItems = filterList.sortOptions;
        typeItems = filterList.types;
        yearItems = filterList.letters;
        areaMap = filterList.areaMap;
        typeMap = filterList.categoryMap;
        yearMap = filterList.yearMap;
        if (typeItems != null && typeItems.size() > 0) {
            for (int i = 0; i < typeItems.size(); i++) {
                String type = typeItems.get(i);
                Timber.tag("").d(i + "---" + type, new Object[0]);
            }
        }
        // Each grid is resized to one row of its item count before its adapter is invalidated.
        if (columnName != null) {
            filterTab.setVisibility(View.VISIBLE);
            areaAdapter.setItems(areaItems);
            setupFilterGrid(areaGrid, areaItems);
            areaAdapter.notifyDataSetInvalidated();
            typeAdapter.setItems(typeItems);
            setupFilterGrid(typeGrid, typeItems);
            typeAdapter.notifyDataSetInvalidated();
            yearAdapter.setItems(yearItems);
            setupFilterGrid(yearGrid, yearItems);
            yearAdapter.notifyDataSetInvalidated();
        }

        if (areaItems == null || areaItems.size() == 0) {
            areaScroll.setVisibility(View.GONE);
            areaGrid.setVisibility(View.GONE);
        } else {

            areaScroll.setVisibility(View.VISIBLE);
            areaGrid.setVisibility(View.VISIBLE);
        }

        if (typeItems == null || typeItems.size() == 0) {
            typeScroll.setVisibility(View.GONE);
            typeGrid.setVisibility(View.GONE);
        } else {

            typeScroll.setVisibility(View.VISIBLE);
            typeGrid.setVisibility(View.VISIBLE);
        }

        if (yearItems == null || yearItems.size() == 0) {
            yearScroll.setVisibility(View.GONE);
            yearGrid.setVisibility(View.GONE);
        } else {

            yearScroll.setVisibility(View.VISIBLE);
            yearGrid.setVisibility(View.VISIBLE);
        }

        // The panel is hidden when all three lists are empty; this method never makes it visible
        // again.
        if ((typeItems == null || typeItems.size() == 0) && (areaItems == null || areaItems.size() == 0) && (yearItems == null || yearItems.size() == 0)) {
            filterContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Handles replies from the manager; flag 983042 carries data for a column and flag 983043 is
     * treated as a failure, with the refresh layout finished at the end whenever a load was
     * running.
     */
    @Override
    public void onCallBack (Class<?> c, int flag, Bundle data, String... params){
        switch (flag) {
            case 983042: {

                String dataType = data.getString("dataType");
                // A program list reply counts for this fragment only when it has exactly two
                // parameters and the second equals columnId.
                String replyColumnId = params.length == 2 ? params[1] : null;


                if("ProgramList".equals(dataType) && ObjectsCompat.equals(replyColumnId, this.columnId)){
                    DebugLog.logDebugTagged("test", "getSuccess: " + this);
                    handleProgramData(c, data, "");
                    break;
                } else if("FilterList".equals(dataType)){
                    // A filter list reply must name this column in its first parameter, otherwise
                    // it is ignored.
                    if (params == null || params.length <= 0 || ! params[0].equals(this.columnId)) {
                        break;
                    }
                    handleProgramData(c, data, "");
                    break;
                }
                // 其他数据类型继续按失败流程处理
            }
            // Replies from 983042 that matched neither branch also fall into this block, so they
            // show the failure toast when refreshing and clear isLoading for a program list.
            case 983043: {
                if (refreshing) {
                    ToastUtil.showToastLong(getActivity().getResources().getString(StringResources.refresh_failed));
                }
                String dataType = data.getString("dataType");
                DebugLog.logDebugTagged("test", "dataType1: " + dataType);
                if ("ProgramStatus".equals(dataType)) {
                    // Only the visible fragment opens the detail screen, so hidden fragments that
                    // share the manager do not start it too.
                    if (!getUserVisibleHint()) {
                        return;
                    }

                    Intent intent = new Intent(context, VodDetailNewActivity.class);
                    intent.putExtra("ProgramId", programId);
                    intent.putExtra("CurrentColumnId", columnId);
                    intent.putExtra("CurrentColumnName", columnName);
                    startActivity(intent);
                } else if ("ProgramList".equals(dataType)) {
                    DebugLog.logDebugTagged("test", "DATA_TYPE_PROGRAM_LIST: ");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isLoading = false;

                }
            } break;
        }
        // Runs after every handled flag, so a pending refresh or load-more indicator is always
        // stopped once a reply arrives.
        if (refreshing) {
            refreshing = false;

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The columnId parameter is not read; this.columnId is used for the intent extras.
     */
    public final void handleProgramData(Class<?> c, Bundle data, String columnId) {
        String dataType = data.getString("dataType");
        DebugLog.logDebugTagged("test", "dataType: " + dataType);
        if ("ProgramList".equals(dataType)) {
            ArrayList<BeanProgram> programList = data.getParcelableArrayList("data");
            DebugLog.logDebugTagged("test", "");
            // An empty reply on page 0 clears the grid and shows the no-data text; on a later page
            // the loaded items stay and only isLoading is cleared.
            if (programList == null || programList.size() == 0 || programList.get(0) == null) {
                if (page == 0) {
                    if (programAdapter != null) {
                        programs.clear();
                        programAdapter.notifyDataSetChanged();
                    }
                    noDataText.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
                isLoading = false;
                DebugLog.logDebugTagged("test", " isLoading:" + isLoading);

                return;
            }

            DebugLog.logDebugTagged("test", "DATA_TYPE_PROGRAM_LIST: " + programList.size() + "" + this.columnId + "  this: " + this);

            noDataText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            DebugLog.logDebugTagged("test", "currentType: " + currentType);
            // Period "0" (new tab) and period "3" (hot tab) merge the same way, except that hot
            // also scrolls the grid.
            if (currentType.equals("0")) {
                if (programAdapter == null) {
                    programAdapter = new VodFragmentAdapter(context);
                    gridView.setAdapter(programAdapter);
                }
                // Later pages add only programs whose programId is not already in the list, so
                // overlapping pages do not show duplicates.
                if (page > 0) {
                    for (int i = 0; i < programList.size(); i++) {
                        BeanProgram beanProgram = programList.get(i);
                        boolean has = false;
                        for (int j = 0; j < programs.size(); j++) {
                            if (programs.get(j).programId.equals(beanProgram.programId)) {
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            programs.add(beanProgram);
                        }
                    }
                    gridView.requestFocus();
                } else {

                    programs.clear();
                    programs.addAll(programList);


                    for (BeanProgram beanProgram : programs) {

                        DebugLog.logDebugTagged("test", "beanProgram: " + beanProgram.programName);

                    }

                    DebugLog.logDebugTagged("test", "programList: " + programs.size() + "" + this.columnId);
                }


            }
            if (currentType.equals("3")) {
                if (programAdapter == null) {
                    programAdapter = new VodFragmentAdapter(context);
                    gridView.setAdapter(programAdapter);
                }
                if (page > 0) {
                    for (int i = 0; i < programList.size(); i++) {
                        BeanProgram beanProgram = programList.get(i);
                        boolean has = false;
                        for (int j = 0; j < programs.size(); j++) {
                            if (programs.get(j).programId.equals(beanProgram.programId)) {
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            programs.add(beanProgram);
                        }
                    }
                    gridView.requestFocus();
                    // Selects three items before the new page starts, e.g. page 1 selects position
                    // 15.
                    gridView.setSelection((page * 18) - 3);

                } else {

                    programs.clear();
                    programs.addAll(programList);


                    for (BeanProgram beanProgram : programs) {
                        DebugLog.logDebugTagged("test", "beanProgram: " + beanProgram.programName);
                    }
                    DebugLog.logDebugTagged("test", "programList: " + programs.size() + "" + this.columnId);
                }
                DebugLog.logDebugTagged("test", "hot: " + programs.size());
            }


            programAdapter.setItems(programs);
            programAdapter.notifyDataSetChanged();

            DebugLog.logDebugTagged("test", "getUserVisibleHint: " + getUserVisibleHint());
            // The refresh indicator is stopped here only for the visible fragment; otherwise
            // onCallBack stops it when refreshing is set.
            if (getUserVisibleHint()) {
                DebugLog.logDebugTagged("test", "isLoading");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();


            }

            DebugLog.logDebugTagged("test", "isLoadingfds: " + isLoading);
            isLoading = false;


        } else if ("FilterList".equals(dataType)) {
            refreshFilterList();
        } else if ("ProgramStatus".equals(dataType)) {
            ArrayList<BeanProgramStatus> beanList = data.getParcelableArrayList("data");


            if (!getUserVisibleHint()) {
                return;
            }
            Intent intent = new Intent(context, VodDetailNewActivity.class);

            if (beanList != null && beanList.size() > 0) {

                // The first entry whose statusCode equals programId decides: status text "0" opens
                // the detail screen, any other status shows a toast and nothing opens.
                for (BeanProgramStatus beanProgramStatus : beanList) {

                    if (beanProgramStatus != null) {
                        if (beanProgramStatus.statusCode.equals(programId)) {
                            String statusText = beanProgramStatus.statusText;
                            if (statusText.equals("0")) {
                                intent.putExtra("ProgramId", programId);
                                intent.putExtra("CurrentColumnId", this.columnId);
                                intent.putExtra("CurrentColumnName", columnName);

                                startActivity(intent);

                                return;
                            } else {
                                SingleToast.showToast(AppState.application.getApplicationContext(), AppState.application.getApplicationContext().getString(StringResources.inserting_coil), Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                    }

                }
            }

            // No matching status entry, or an empty list, still opens the detail screen, but
            // without the column name extra.
            intent.putExtra("ProgramId", programId);
            intent.putExtra("CurrentColumnId", this.columnId);
            startActivity(intent);

        }
    }

    /**
     * Does nothing until a presenter has been set by resetPresenter or initPresenter.
     */
    public final void queryPrograms(String programId, String columnId) {
        if (presenter != null) {
            presenter.loadCategory(programId, columnId);
        }
    }


    /**
     * 按当前筛选条件请求节目列表
     */
    public final void loadVodPage(String period, String start, String num) {


        DebugLog.logDebugTagged("test", "getVodList: " + this);
        isLoading = true;
        // Labels become codes here; an "all" or empty label becomes "", e.g. area label "X" with
        // map {"11": "X"} gives "11".
        String areaCode = findKeyByValue(areaFilter, areaMap);
        String typeCode = findKeyByValue(typeFilter, typeMap);
        String yearCode = findKeyByValue(yearFilter, yearMap);
        currentType = period;
        JSONObject object = VodHelper.buildColumnQueryJson(
                columnId,
                typeCode,
                start,
                num,
                period,
                areaCode,
                yearCode
        );
        // The whole query JSON is passed as a string to the manager's remove method; results
        // arrive later through onCallBack.
        VodManager.getInstance().remove(object.toString());
    }

    /**
     * A full page means more may follow: page 0 with 18 programs gives true, with 17 gives false.
     */
    public final boolean hasNextPage() {
        if (programs != null && programs.size() >= (page + 1) * 18) {
            return true;
        }
        return false;
    }

    public final void detachView() {
        presenter.removeListener(this);
    }


    /**
     * A tap on the new or hot tab reloads that tab and moves the highlight; a tap on the filter
     * tab opens or closes the panel according to its visibility.
     */
    @Override
    public void onClick(View v) {
        if (tabViews != null) {
            for (int i = 0; i < tabViews.size(); i++) {
                if (tabViews.get(i).getId() == v.getId()) {
                    selectTab(i);
                    updateTabHighlight(i);
                    this.tabIndex = i;
                }
            }
        }

        if (v == filterTab) {
            if (filterContainer != null && filterContainer.getVisibility() == View.VISIBLE) {
                hideFilterPanel();
            } else {
                showFilterPanel();
            }
        }
    }

    /**
     * Ignores an index at or past the tab count; the chosen tab gets the rounded background and
     * color9, the others lose their background and use color1.
     */
    public final void updateTabHighlight(int i) {
        if (this.tabViews != null && this.tabViews.size() > i) {
            for (int m = 0; m < this.tabViews.size(); m++) {
                TextView tab = this.tabViews.get(m);
                TextView textView;
                int color;
                if (i == m) {
                    tab.setBackgroundResource(DrawableIds.tab_round_conner);
                    textView = this.tabViews.get(m);
                    color = context.getResources().getColor(R.color.color9);
                } else {
                    tab.setBackgroundResource(0);
                    textView = this.tabViews.get(m);
                    color = context.getResources().getColor(R.color.color1);
                }
                textView.setTextColor(color);
            }
        }
    }


    // 设置筛选
    public final void initFilterViews() {

        typeScroll = (HorizontalScrollView) rootView.findViewById(ViewIds.horSv_type);
        areaScroll = (HorizontalScrollView) rootView.findViewById(ViewIds.horSv_area);
        yearScroll = (HorizontalScrollView) rootView.findViewById(ViewIds.horSv_year);
        areaGrid = (GridView) rootView.findViewById(ViewIds.dlg_area_grid);
        areaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {//模块地区选择
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                areaAdapter.resetItemStyles();
                areaAdapter.setSelectedPosition(position);
                areaFilter = (String) areaAdapter.getItem(position);
                // The tapped cell is recoloured through its view holder right away, since the
                // adapter's selection change alone may not redraw it.
                VodSelectedListAdapter.VodSelectedListViewHolder holder = (VodSelectedListAdapter.VodSelectedListViewHolder) view.getTag();
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));

                if (filterListener != null) { //选择项变化触发回调
                    filterListener.onTriple(areaFilter, typeFilter, yearFilter);
                }
            }
        });
        areaAdapter = new VodSelectedListAdapter(context);
        areaGrid.setAdapter(areaAdapter);

        typeGrid = (GridView) rootView.findViewById(ViewIds.dlg_type_grid);
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 模块类型选择
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                typeAdapter.resetItemStyles();
                typeAdapter.setSelectedPosition(position);
                typeFilter = (String) typeAdapter.getItem(position);
                VodSelectedListAdapter.VodSelectedListViewHolder holder = (VodSelectedListAdapter.VodSelectedListViewHolder) view.getTag();
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));

                if (filterListener != null) {
                    filterListener.onTriple(areaFilter, typeFilter, yearFilter);
                }
            }
        });
        typeAdapter = new VodSelectedListAdapter(context);
        typeGrid.setAdapter(typeAdapter);

        yearGrid = (GridView) rootView.findViewById(ViewIds.dlg_year_grid);
        yearGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {//模块年代选择
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                yearAdapter.resetItemStyles();
                yearAdapter.setSelectedPosition(position);
                yearFilter = (String) yearAdapter.getItem(position);
                VodSelectedListAdapter.VodSelectedListViewHolder holder = (VodSelectedListAdapter.VodSelectedListViewHolder) view.getTag();
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));
                if (filterListener != null) {
                    filterListener.onTriple(areaFilter, typeFilter, yearFilter);
                }
            }
        });
        yearAdapter = new VodSelectedListAdapter(context);
        yearGrid.setAdapter(yearAdapter);

    }

    /**
     * 根据value值 查询key值
     */
    public final String findKeyByValue(String value, Map<String, String> map) {


        String key = "";
        if (value == null || value.equals("") || value.equals(getResources().getString(StringResources.vod_selected_all_str))) {
            return key;
        }

        if (map == null || map.size() < 1) {
            return key;
        }

        Set<String> keysets = map.keySet();
        Iterator<String> it = keysets.iterator();

        while (it.hasNext()) {
            String mapKey = it.next();
            String mapValue = map.get(mapKey);
            if (value.equals(mapValue)) {
                return mapKey;
            }
        }


        return key;
    }

    /**
     * Makes the grid a single row wide enough for every item so it scrolls sideways inside its
     * HorizontalScrollView; 4 items at density 2 give 160 * 4 + 3 * 5 = 655 px.
     */
    public void setupFilterGrid(GridView grid, ArrayList<String> items) {
        if (items == null) {
            return;
        }

        int num = items.size();
        int horSpace = 10;
        int gridColumnWidth = DensityUtils.dip2px(context, 80f);
        int width = gridColumnWidth * num + (num - 1) * 5;
        grid.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid.setColumnWidth(80);
        grid.setHorizontalSpacing(horSpace);
        grid.setStretchMode(GridView.NO_STRETCH);
        grid.setNumColumns(num);
    }


    /**
     * 外部设置handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void showFilterPanel() {
        filterTab.setTextColor(getResources().getColor(R.color.color9));
        Drawable nav2 = getResources().getDrawable(DrawableIds.movie_filter_2);
        nav2.setBounds(0, 0, nav2.getMinimumHeight(), nav2.getMinimumWidth());
        filterTab.setCompoundDrawables(nav2, null, null, null);
        filterContainer.startAnimation(showAnimation);
        filterContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the slide-up animation and sets the panel gone at once, then puts back the first
     * filter icon and color7 text.
     */
    public final void hideFilterPanel() {
        filterContainer.startAnimation(hideAnimation);
        filterContainer.setVisibility(View.GONE);
        filterTab.setTextColor(getResources().getColor(R.color.color7));
        Drawable nav1 = getResources().getDrawable(DrawableIds.movie_filter_1);
        nav1.setBounds(0, 0, nav1.getMinimumHeight(), nav1.getMinimumWidth());
        filterTab.setCompoundDrawables(nav1, null, null, null);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the shared manager so replies stop reaching this fragment while it is
        // paused; onResume registers it again.
        detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        attachView();
    }

    /**
     * Selects the first cell of each grid and sets all three filters to the "all" label; it does
     * not reload the list.
     */
    public void resetFilters() {
        areaAdapter.resetItemStyles();
        areaAdapter.setSelectedPosition(0);
        typeAdapter.resetItemStyles();
        typeAdapter.setSelectedPosition(0);
        yearAdapter.resetItemStyles();
        yearAdapter.setSelectedPosition(0);

        areaFilter = context.getResources().getString(StringResources.vod_selected_all_str);
        typeFilter = context.getResources().getString(StringResources.vod_selected_all_str);
        yearFilter = context.getResources().getString(StringResources.vod_selected_all_str);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the adapter makes the next program reply create a new one and set it on the
        // grid.
        programAdapter = null;
        isLoading = false;
    }
}
