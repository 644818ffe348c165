/*
 * Shows search results for one keyword in a two-tab pager, with live and replay programs on tab 0
 * and on-demand programs on tab 1. search() trims the keyword, builds a query, shows a progress
 * dialog, registers this fragment with SearchManager and sends the query. SearchManager answers
 * through onCallBack(), which keeps only replies for the current keyword and sorts the programs
 * into lists. It then pushes those lists into the child fragments and refreshes the adapter. The
 * child fragments get the shared handler and post messages to it that show or hide the no-result
 * view. Listener registration follows onResume/onPause and onHiddenChanged.
 */
package app.discover;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearchResult;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.sync.listener.AdvListener;
import app.portal.hotsearch.base.SearchResultBase;
import app.search.SearchManager;
import app.portal.uba.UbaParamBuilder;
import app.log.DebugLog;
import app.ui.util.DateUtils2;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.portal.adapter.PortalMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements AdvListener so that SearchManager can deliver query replies to onCallBack() while
 * this fragment is registered.
 */
public class SearchResultFragment extends Fragment implements AdvListener {
    private static final String TAG = "SearchResultFragment";
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private SearchPagerAdapter pagerAdapter;
    private Context context;
    /**
     * Static, so one keyword is shared by every instance and getKeyword() can read it without an
     * instance; a value set before onCreateView() is searched there.
     */
    private static String keyword;
    private Fragment currentFragment;
    private LayoutInflater inflater;
    private SearchLiveResultFragment liveFragment;
    private SearchVodResultFragment vodFragment;
    /**
     * Stays null until the first reply arrives; getCount() relies on this to keep the pager empty
     * until then.
     */
    private ArrayList<BeanSearchResult> searchResults;
    /**
     * These three are null when a reply had no live-type program left after the channel check, and
     * empty collections after a no-result callback.
     */
    private ArrayList<BeanRecommendProgram> livePrograms = null;
    private ArrayList<BeanRecommendProgram> replayPrograms = null;
    private HashMap<String, ArrayList<BeanRecommendProgram>> programsByName = null;
    /**
     * Holds programs whose type is "1"; onCallBack() rebuilds it for each accepted reply.
     */
    private ArrayList<BeanRecommendProgram> vodPrograms;
    private LinearLayout noResultView;
    private ProgressDialog progressDialog;

    public SearchResultFragment() {
        // anonymous instance, created and discarded
        new PortalMarker() {};
    }

    /**
     * Passed to both child fragments through setHandler(); built without an explicit Looper, so it
     * handles messages on the thread that creates this fragment.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // refresh the no-result view
            if (msg.what == 1114113) {
                // Drops any queued copies of the same message, so a burst of reports is handled
                // once.
                handler.removeMessages(1114113);
                Boolean noResult = false;
                // Messages whose obj is not a Boolean are ignored, and the view's state is left
                // unchanged.
                if (null != msg.obj && msg.obj instanceof Boolean) {
                    noResult = (Boolean) msg.obj;
                    if (noResultView != null) {
                        if (noResult) {

                            if (noResultView.getVisibility() == View.GONE
                                    || noResultView.getVisibility() == View.INVISIBLE) {

                                // arg1 tells which page is reporting: 0 is accepted only while the
                                // live page is current, and 1 only while the VOD page is current.
                                // For example, a VOD "no result" report sent while the live tab is
                                // showing is ignored.
                                if (currentFragment != null) {
                                    if ((currentFragment instanceof SearchLiveResultFragment)
                                            && msg.arg1 == 0) {
                                        noResultView.setVisibility(View.VISIBLE);
                                        DebugLog.v(TAG, "直播无结果");
                                    }
                                    if ((currentFragment instanceof SearchVodResultFragment)
                                            && msg.arg1 == 1) {
                                        noResultView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // No page has been selected yet, so the report is applied
                                    // whichever tab sent it.
                                    noResultView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A false flag hides the view only if it is showing.
                            if (noResultView.getVisibility() == View.VISIBLE) {
                                noResultView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(TAG).d("onCreate");

        // Cached for ColorBar, the transition listener and the inflater that the adapter uses for
        // tab views.
        context = getActivity();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.tag(TAG).d("onCreateView");
        View mView = inflater.inflate(R.layout.fragment_search_result, container, false);
        indicatorView = (ScrollIndicatorView) mView.findViewById(ViewIds.title_indicator);
        viewPager = (ViewPager) mView.findViewById(ViewIds.content_viewpager);
        noResultView = (LinearLayout) mView.findViewById(ViewIds.noliveresult);
        if (noResultView != null) {
            noResultView.setVisibility(View.GONE);
        }
        ColorBar bar = new ColorBar(context, getResources().getColor(R.color.color9), 8);
        indicatorView.setScrollBar(bar);
        indicatorView.setSplitAuto(false);
        // Tab text turns color9 when selected and color7 otherwise, matching the color9 slide bar.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.color9,
                R.color.color7));

        // With only two pages, a limit of one keeps the off-screen page alive as well.
        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                DebugLog.v(TAG, "onIndicatorPageChange i: " + preItem + ", i1: " + currentItem);
                // currentFragment lets the handler decide whether a no-result report belongs to
                // the page now in view.
                if (currentItem == 0) {
                    currentFragment = liveFragment;
                } else if (currentItem == 1) {
                    currentFragment = vodFragment;
                }
                // A real page switch hides the no-result view; it appears again only when the new
                // page's fragment reports.
                if (preItem != currentItem) {
                    hideNoResultView();
                }
            }

        });

        // Uses the child fragment manager because the pages are fragments nested inside this one.
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // Runs a search for the stored keyword each time the view is built; an empty keyword sends
        // nothing.
        search(keyword);
        return mView;
    }

    private class SearchPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when there is one and inflates a new one only otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_indicator_top, container, false);
            }

            TextView textView = (TextView) convertView;
            switch (position) {
                case 0:
                    textView.setText("直播");
                    break;
                case 1:
                    textView.setText("点播");
                    break;
                default:
                    break;
            }

            return convertView;
        }

        @Override
        public int getCount() {
            // Returns 0 until the first callback sets searchResults, and 2 afterwards, even when a
            // no-result callback leaves that list empty.
            if (searchResults == null) {
                return 0;
            }
            return 2;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call builds a new page fragment and replaces liveFragment or vodFragment, which
            // onCallBack() later updates directly. The page is filled with the current lists,
            // which may be null.
            if (position == 0) {
                liveFragment = new SearchLiveResultFragment();
                liveFragment.setHandler(handler);
                liveFragment.updateData(livePrograms, replayPrograms, programsByName);
                return liveFragment;
            }
            if (position == 1) {
                vodFragment = new SearchVodResultFragment();
                vodFragment.setHandler(handler);
                vodFragment.setVodList(vodPrograms);
                return vodFragment;
            }
            return null;
        }
    }

    public void setKeyword(String key) {
        keyword = key;
    }

    public static String getKeyword() {
        return keyword;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.tag(TAG).d("onHiddenChanged:" + hidden);
        // Coming back into view re-registers the listener and repeats the search for the stored
        // keyword.
        if (!hidden) {
            register();
            search(keyword);
        }
    }

    @Override
    public void onPause() {

        Timber.tag(TAG).d("onPause");
        super.onPause();
        // Removes this fragment from SearchManager's listeners; onResume() adds it back.
        unregister();

    }

    @Override
    public void onResume() {
        Timber.tag(TAG).d("onResume");
        super.onResume();
        register();
    }

    public void register() {
        SearchManager.getInstance().addListener(this);
    }

    public void unregister() {
        SearchManager.getInstance().removeListener(this);
    }

    private void showProgress() {
        // The dialog is created once and reused, and touches outside it do not cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(StringResources.requesting));
        }
        progressDialog.show();
    }

    private void dismissProgress() {
        if (null != progressDialog)
            progressDialog.dismiss();
    }

    public void search(String key) {
        // The live page's own listener is detached before each query; onCallBack() reattaches it
        // once the new data is delivered.
        if (liveFragment != null) {
            liveFragment.unregisterListener();
        }
        // A null or empty key is ignored and leaves keyword as it was. A key of " news " is stored
        // as "news", and that is the value a reply's params[0] must equal.
        if (!TextUtils.isEmpty(key)) {
            key = key.trim();
            keyword = key;
            JSONObject jsonObject = UbaParamBuilder.buildSearchByMixParam(key, 0, 20, "", "", "");
            // The progress dialog and the query run only if the parameter object could be built.
            if (null != jsonObject) {
                showProgress();
                register();
                SearchManager.getInstance().onQuery(jsonObject.toString());
            }
        }

    }

    /**
     * 隐藏无结果view
     */
    private void hideNoResultView() {
        if (noResultView != null) {
            noResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallBack(Class<?> dataClass, int type, Bundle bundle, String... params) {
        Timber.tag(TAG).d("onCallBack:" + type);

        switch (type) {
            // search result
            case 983042:
                // Only this callback type, from SearchResultBase, is treated as a search reply.
                if (SearchResultBase.class.getName().equals(dataClass.getName())) {
                    // Responses are accepted only for the current keyword, so a late reply to an
                    // earlier query is dropped. The keyword was trimmed in search(), and params[0]
                    // must match that trimmed text.
                    if (!TextUtils.isEmpty(keyword) && keyword.equals(params[0])) {
                        searchResults = bundle.getParcelableArrayList("data");
                        vodPrograms = new ArrayList<BeanRecommendProgram>();
                        ArrayList<BeanRecommendProgram> datas = new ArrayList<BeanRecommendProgram>();
                        for (BeanSearchResult result : searchResults) {
                            for (BeanRecommendProgram program : result.recommendPrograms) {
                                // Type "1" programs go to the VOD list and type "2" programs are
                                // live candidates; programs of any other type are dropped.
                                if (program.type.equals("1")) {
                                    vodPrograms.add(program);
                                } else if (program.type.equals("2")) {
                                    // A live-type program whose channel LiveInfo cannot find is
                                    // skipped.
                                    if (LiveInfo.getInstance().getChannelById(program.channelId) == null) {
                                        DebugLog.d(TAG, "Joker.c 接受正义的裁决吧: " + program.channelName);
                                        continue;
                                    }
                                    datas.add(program);
                                }
                            }
                        }
                        //分类
                        if (datas.size() > 0) {
                            this.livePrograms = new ArrayList<BeanRecommendProgram>();
                            this.replayPrograms = new ArrayList<BeanRecommendProgram>();
                            this.programsByName = new HashMap<String, ArrayList<BeanRecommendProgram>>();
                            // playType "0" programs go to livePrograms and playType "1" programs
                            // are replays; any other playType is ignored. Only replays are grouped
                            // by channel, including those outside the day window.
                            for (BeanRecommendProgram program : datas) {
                                //直播节目
                                if (program.playType.equals("0")) {
                                    livePrograms.add(program);
                                } else if (program.playType.equals("1")) {//回看节目
                                    //按日分类节目
                                    if (!replayPrograms.contains(program)) {
                                        // Both times are cut to midnight of their day, so the
                                        // difference is a whole number of days. A program two days
                                        // before today gives -2×86,400,000 ms, which divides down
                                        // to -2 and is kept. Programs exactly seven or more days
                                        // away fail the strict bounds.
                                        long startTime = DateUtils2.parse(
                                                DateUtils2.formatNow("yyyyMMdd"),
                                                "yyyyMMdd").getTime();
                                        long programStartTime = DateUtils2.parse(
                                                DateUtils2.convert(program.startTime, "yyyyMMdd"),
                                                "yyyyMMdd").getTime();
                                        int day =
                                                (int) ((programStartTime - startTime) / 1000 / 60 / 60 / 24);//间隔的天数

                                        if (day < 7 && day > -7) {//间隔大于七天不添加
                                            replayPrograms.add(program); //回看节目列表
                                        }
                                    }

                                    //按频道分组的节目
                                    if (!programsByName.containsKey(program.channelName)) {
                                        ArrayList<BeanRecommendProgram> programList =
                                                new ArrayList<BeanRecommendProgram>();
                                        programList.add(program);
                                        programsByName.put(program.channelName, programList);
                                    } else {
                                        programsByName.get(program.channelName).add(program);
                                    }
                                }
                            }
                            //按时间排序各组节目
                            for (Map.Entry<String, ArrayList<BeanRecommendProgram>> entry : programsByName.entrySet()) {
                                // Each channel's programs are sorted in ascending order of start
                                // time, parsed as yyyyMMddHHmmss.
                                Collections.sort(entry.getValue(), new Comparator<BeanRecommendProgram>() {
                                    @Override
                                    public int compare(BeanRecommendProgram lhs, BeanRecommendProgram rhs) {
                                        return DateUtils2.parse(lhs.startTime, "yyyyMMddHHmmss")
                                                .compareTo(DateUtils2.parse(rhs.startTime, "yyyyMMddHHmmss"));
                                    }
                                });
                            }
                        } else {
                            // With no usable live-type program, all three collections become null
                            // and are passed on as null.
                            this.livePrograms = null;
                            this.replayPrograms = null;
                            this.programsByName = null;
                        }
                        // Pages that already exist get the new lists directly, and the no-result
                        // view is hidden while they reload.
                        if (liveFragment != null) {
                            if (searchResults != null) {
                                hideNoResultView();
                                liveFragment.updateData(livePrograms, replayPrograms, programsByName);
                            }
                        }
                        if (vodFragment != null) {
                            if (searchResults != null) {
                                hideNoResultView();
                                vodFragment.setVodList(vodPrograms);
                            }
                        }
                        // Needed so that getCount() switches from 0 to 2 after the first reply.
                        pagerAdapter.notifyDataSetChanged();
                        // Pairs with the unregisterListener() call in search().
                        if (liveFragment != null) {
                            liveFragment.registerListener();
                        }
                    }
                }
                break;
            // no result available: clear the lists
            case 983043:
            case 983044:
                // Empty collections rather than nulls, and a non-null searchResults, so the tabs
                // still appear with empty content.
                this.livePrograms = new ArrayList<BeanRecommendProgram>();
                this.replayPrograms = new ArrayList<BeanRecommendProgram>();
                this.programsByName = new HashMap<String, ArrayList<BeanRecommendProgram>>();
                this.searchResults = new ArrayList<BeanSearchResult>();
                vodPrograms = new ArrayList<BeanRecommendProgram>();
                if (liveFragment != null) {
                    liveFragment.updateData(livePrograms, replayPrograms, programsByName);
                }
                if (vodFragment != null) {
                    vodFragment.setVodList(vodPrograms);
                }
                pagerAdapter.notifyDataSetChanged();
                // The no-result view is shown directly here, whatever page is current.
                noResultView.setVisibility(View.VISIBLE);
                if (liveFragment != null) {
                    liveFragment.registerListener();
                }
                break;
            default:
                break;
        }
        // The dialog is dismissed after every callback, including replies that were ignored.
        dismissProgress();
        // When there are no live or replay programs but there are VOD programs, the pager moves to
        // tab 1. For example, a reply holding only type "1" programs leaves both live lists null
        // and selects the VOD tab.
        if ((livePrograms == null || livePrograms.size() < 1)
                && (replayPrograms == null || replayPrograms.size() < 1)) {
            if (vodPrograms != null && vodPrograms.size() > 0) {
                indicatorViewPager.setCurrentItem(1, true);
            }
        }
    }

    /** A live group's channel search runs through SearchManager too: this page stops listening meanwhile. */
    public void onLiveGroupExpanded() {
        unregister();
    }

    /**
     * Public alias of register() for callers outside this class.
     */
    public void registerListener() {
        register();
    }
}
