/*
 * Shows a discover page: a ViewPagerDiscover of top actions and a GridView of bottom actions, both
 * filled from one BeanDiscoverInfo4FuZhou. loadConfig takes it from AppConfig's cached config when
 * present; otherwise it sends a request through PayServiceFacade, and onCallBack later fills the
 * same views from the answer. onCreate registers the fragment as a PayServiceFacade listener and
 * onDestroy removes it, while onCreateView assigns topPager, which both fill paths dereference.
 * Pager link taps go to the DiscoverListener's openPage. Grid taps, a targetUrl argument and
 * HomeActivity's pendingTag go to openUrl, the last two after a 200 ms delay.
 */
package app.discover;
import timber.log.Timber;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanAction;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscover;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscoverInfo4FuZhou;
import com.torsazo.sanping.master.views.ViewPagerDiscover;

import app.sync.listener.AdvListener;
import app.device.AppKeySource;
import app.config3.AppConfig;
import app.config3.ConfigManager;
import app.home.HomeActivity;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.pay.service.DiscoverPayUrl;
import app.pay.service.PayServiceFacade;
import app.portal.adapter.ActionGridAdapter;
import app.collection.StringUtils;
import app.util.Prefs;
import user.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页：顶部轮播与功能入口网格
 */
@SuppressLint("ValidFragment")
public class DiscoverFragment2 extends Fragment implements AdvListener {
    public GridView gridView;
    public ViewPagerDiscover topPager;
    /**
     * Current discover config, set by loadConfig from the cache or by handleDiscoverResult from an
     * answer, and null when neither has data.
     */
    public BeanDiscoverInfo4FuZhou discoverInfo;
    public ActionGridAdapter adapter;
    public ConfigManager requester;
    public AppConfig configHolder;
    /**
     * May be null; every use checks it first, so the taps that reach it then open nothing.
     */
    public DiscoverListener callback;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public DiscoverFragment2(DiscoverListener callback) {
        this.callback = callback;
    }

    /**
     * Subscribes to PayServiceFacade so onCallBack receives answers; called from onCreate through
     * init and undone by unregister in onDestroy.
     */
    public void register() {
        PayServiceFacade.getInstance().addListener(this);
    }

    @Override
    public void onCallBack(Class<?> service, int dataId, Bundle data, String... error) {
        // Only dataId 983042 is handled; every other id is ignored.
        switch (dataId) {
            case 983042:
                handleDiscoverResult(service, data, error);
                break;
            default:
                break;
        }
    }

    /**
     * data must be non-null, and answers of another dataType are ignored. If the parcel holds no
     * BeanDiscover, the previous discoverInfo stays and is shown again; if it holds one whose
     * fuZhouInfo is null, discoverInfo becomes null and the views stay as they were.
     */
    public final void handleDiscoverResult(Class<?> service, Bundle data, String... error) {
        String dataType = data.getString("dataType");
        if ("getConfigInfoByKeys".equals(dataType)) {
            BeanDiscover disInfo = (BeanDiscover) data.getParcelable("data");
            if (disInfo != null) {
                discoverInfo = disInfo.fuZhouInfo;
            }
            // topPager is assigned in onCreateView, so an answer must not arrive before the view
            // exists.
            if (discoverInfo != null) {
                topPager.setItems(discoverInfo.topActions);
                topPager.setmHandler(handler);
                // The adapter may not exist yet; the instance created here is the one onCreateView
                // later reuses and sets on the grid.
                if (adapter == null)
                    adapter = new ActionGridAdapter(getActivity());
                adapter.setItems(discoverInfo.bottomActions);
            }
        }
    }

    /**
     * Caches the AppConfig and ConfigManager singletons and registers the listener; it runs in
     * onCreate, so configHolder is set before loadConfig reads it from onCreateView.
     */
    public void init() {
        DiscoverPayUrl.getInstance();
        PayServiceFacade.getInstance();
        configHolder = AppConfig.getInstance();
        requester = ConfigManager.getInstance();
        register();
    }


    public void loadConfig() {
        // A null cached config counts as no data and leads to the request below.
        discoverInfo = (configHolder.getConfigV1() == null) ? null : configHolder.getConfigV1().discoverInfo;
        // Pager link taps go to openPage, unlike grid taps, which use openUrl.
        topPager.setOnItemClickListener(new ViewPagerDiscover.OnViewPagerDiscoverItemClick() {
            @Override
            public void onLinkClick(String url) {
                if (callback != null) callback.openPage(url);

            }
        });
        if (null != discoverInfo) {
            Timber.tag("ActFragmnet").e("配置信息从PLSystemInfo获取成功~");
            topPager.setItems(discoverInfo.topActions);
            topPager.setmHandler(handler);
            if (adapter == null)
                adapter = new ActionGridAdapter(getActivity());
            adapter.setItems(discoverInfo.bottomActions);
        } else {
            // Nothing is shown until the answer reaches handleDiscoverResult.
            JSONObject param = new JSONObject();
            try {
                // Asks for the discoverInfo4FuZhou key; the answer comes back to onCallBack as getConfigInfoByKeys.
                param.put("discoverInfo4FuZhou", "discoverInfo4FuZhou");
                PayServiceFacade.getInstance().submitOrder(param.toString());
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Removes the listener added in onCreate, so no answer reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_act, container, false);
        LinearLayout topLayout = (LinearLayout) contentView.findViewById(ViewIds.ll_act_top);
        gridView = (GridView) contentView.findViewById(ViewIds.fragment_act_gridview);
        ScrollView scrollView = (ScrollView) contentView.findViewById(ViewIds.act_scorllview);
        topPager = (ViewPagerDiscover) contentView.findViewById(ViewIds.viewpager_act_top);
        if (adapter == null)
            adapter = new ActionGridAdapter(getActivity());
        // 消费MOVE事件，GridView自身不滚动
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events are consumed. Down and up events still pass through, so item
                // clicks keep working.
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Items resolve through the adapter set on the grid; a null action does nothing.
                if (parent.getAdapter() instanceof ActionGridAdapter) {
                    ActionGridAdapter actionAdapter = ((ActionGridAdapter) parent.getAdapter());
                    BeanAction action = actionAdapter.getAction(position);
                    if (null != action) {
                        // Type "1" opens the action URL as is, types "2" to "4" show a
                        // not-available toast, and type "5" appends tvId and phoneId. Any other
                        // type, or a null callback with type 1 or 5, does nothing.
                        if (action.type.equals("1") && callback != null) {
                            callback.openUrl(action.url);
                        } else if (action.type.equals("2") || action.type.equals("3") || action.type.equals("4")) {
                            Toast.makeText(getActivity(), "此功能暂时没有开放", Toast.LENGTH_SHORT).show();
                        } else if (action.type.equals("5") && callback != null) {
                            // tvId comes from the "matchca" preference and falls back to "0" when
                            // empty.
                            String tvId = Prefs.getString3("matchca");
                            if (StringUtils.isEmpty(tvId)) tvId = "0";
                            String phoneId = UserSession.getInstance().getUserName();
                            // The user name "freeuser" is replaced by the app key as phoneId.
                            if (phoneId.equals("freeuser")) phoneId = AppKeySource.getAppKey();
                            // The separator follows the URL: with tvId "0" and phoneId u,
                            // "page?a=1" becomes "page?a=1&tvId=0&phoneId=u" and "page" becomes
                            // "page?tvId=0&phoneId=u".
                            String url = action.url != null && action.url.contains("?") ?
                                    action.url + "&tvId=" + tvId + "&phoneId=" + phoneId : action.url + "?tvId=" + tvId + "&phoneId=" + phoneId;
                            callback.openUrl(url);
                        }
                    }
                }
            }
        });
        gridView.setAdapter(adapter);
        // loadConfig runs after topPager is assigned and the adapter is set, since it fills both.
        loadConfig();

        // 处理启动参数中的目标地址
        if (getArguments() != null) {
            String targetUrl = getArguments().getString("targetUrl");
            if (targetUrl != null && targetUrl.length() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String data = "";
                        // Only URLs containing "type=2" get tvId and phoneId, always joined with
                        // "&": "page?type=2" becomes "page?type=2&tvId=0&phoneId=u".
                        if(null != targetUrl && targetUrl.indexOf("type=2") >= 0){
                            String tvId = Prefs.getString3("matchca");
                            if (StringUtils.isEmpty(tvId)) tvId = "0";
                            String phoneId = UserSession.getInstance().getUserName();
                            if (phoneId.equals("freeuser")) phoneId = AppKeySource.getAppKey();
                            data = "&tvId=" + tvId + "&phoneId=" + phoneId;
                        }
                        Timber.tag("ActFragment").d("url is " + targetUrl + data, new Object[0]);
                        if (callback != null) callback.openUrl(targetUrl + data);
                    }
                }, 200);
            }
        }

        // 待跳转的页面只跳转一次，跳转后清空变量
        if (((HomeActivity) getActivity()).pendingTag != null && ((HomeActivity) getActivity()).pendingTag.length() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeActivity activity = (HomeActivity) getActivity();
                    // If the fragment has lost its activity within the 200 ms, nothing opens and
                    // pendingTag is kept.
                    if (callback == null || activity == null) return;
                    callback.openUrl(activity.pendingTag);
                    activity.pendingTag = null;
                }
            }, 200);
        }

        return contentView;
    }

    public void unregister() {
        PayServiceFacade.getInstance().removeListener(this);
    }

    /**
     * openUrl receives grid taps, targetUrl and pendingTag; openPage receives pager link taps.
     */
    public interface DiscoverListener {
        void openUrl(String url);

        void openPage(String url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Consumes HomeActivity's pendingTag when the fragment becomes visible, the same way the
        // delayed Runnable in onCreateView does.
        if (!hidden && callback != null && getActivity() != null && ((HomeActivity) getActivity()).pendingTag != null && ((HomeActivity) getActivity()).pendingTag.length() > 0) {
            callback.openUrl(((HomeActivity) getActivity()).pendingTag);
            ((HomeActivity) getActivity()).pendingTag = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // topPager holds the handler only between onResume and onPause.
        if (topPager != null) topPager.setmHandler(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topPager != null) topPager.setmHandler(handler);
    }
}
