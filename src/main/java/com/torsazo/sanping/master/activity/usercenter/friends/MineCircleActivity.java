/*
 * Runs the signed-in user's circle screen: a header with avatar, editable nickname and account
 * name, above a three-page pager holding the user's event feed, the accounts they follow and their
 * fans. Each request is sent as JSON through UserServiceDelegate or VodManager. Replies come back
 * through onCallBack, which switches on the error code and then on the bundle's dataType tag. It
 * merges the data into the shared lists eventInfos, concernList and fansList and refreshes their
 * adapters. The screen is registered for replies only from onResume until onStop, and some replies
 * trigger follow-up requests, such as counts leading to paged list requests and then to user info
 * lookups.
 */
package com.torsazo.sanping.master.activity.usercenter.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanAAAGetUserInfo;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.usercenter.MySetUserLogoActivity;
import com.torsazo.sanping.master.views.NickNameView;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.config2.PortalConfig;
import app.home.StatusBarActivity;
import app.sync.listener.AdvListener;
import app.log.DebugLog;
import app.report.util.Logger2;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.portal.util2.EventUtil;
import app.sync.ContactImporter;
import app.toast.ToastUtil;
import app.ui.adapter.FriendConcernAdapter;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ImageLoader2;
import app.usercenter.dynamic.CircleDynamicAdapter;
import app.usercenter.dynamic.DynamicActionListener;
import app.usercenter.dynamic.FriendActionListener;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import user.session.ContactItem;
import user.session.ContactManager;
import user.session.FriendSettings;
import user.session.UserServiceDelegate;
import user.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header buttons, the import button and the tab views, and as
 * the AdvListener whose onCallBack receives replies from both the user service and the VOD
 * manager.
 */
public class MineCircleActivity extends StatusBarActivity implements View.OnClickListener, AdvListener {

    /**
     * Holds this activity itself. It is used for dialogs, toasts, intents and adapters.
     */
    private Context context;

    /**
     * The order of these titles fixes the tab indexes. initPageViews inflates the feed, follow and
     * fans pages in the same order, so tab i and page i stay paired.
     */
    private String[] tabTitles = new String[]{"动态", "关注", "粉丝"};
    /**
     * Filled once per title by initTabViews. TabPagerAdapter and the tab branch of onClick both
     * index into it.
     */
    private ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * Holds the three page views built by initPageViews. TabPagerAdapter hands out these same
     * instances for every request, so each page is created only once.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();
    private ArrayList<BaseAdapter> tabAdapters = new ArrayList<BaseAdapter>();

    private ImageView backButton;
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private TextView addFriendButton;
    private ImageView userLogoView, editNickButton;
    private NickNameView nickNameView;
    private ListView concernListView, fansListView;

    //动态列表
    private boolean loadingMore = false;
    /**
     * Set to true by either pull gesture. The first success or failure reply that sees it clears
     * it and calls onRefreshComplete to close the pull indicator.
     */
    private PullToRefreshListView refreshListView;
    private ListView dynamicListView;
    private CircleDynamicAdapter eventAdapter;
    /**
     * The merged feed shown by eventAdapter. Pull-up paging depends on its size being a multiple
     * of 20, the page size used by every feed request here.
     */
    protected ArrayList<BeanEventInfo> eventInfos = new ArrayList<BeanEventInfo>();

    /**
     * Filled from GetFriendsList replies whose list type is "0", with duplicates skipped by
     * userName. Each entry is forced to concernType "1".
     */
    ArrayList<BeanFriend> concernList = new ArrayList<BeanFriend>(); //我关注的人
    /**
     * Filled from GetFriendsList replies whose list type is "1". markFollowedFans then sets each
     * fan's concernType from concernList.
     */
    ArrayList<BeanFriend> fansList = new ArrayList<BeanFriend>(); //我的粉丝
    private FriendConcernAdapter concernAdapter, fansAdapter;

    /**
     * The user service singleton. Friend, feed and nickname requests go through it, and its
     * replies reach onCallBack while registered.
     */
    private UserServiceDelegate friendService;
    /**
     * The VOD manager singleton. It is registered alongside friendService so that program lookups
     * reach onCallBack.
     */
    private VodManager friendManager;
    private LoadingDialog loadingDialog;
    private ImageLoader2 imageLoader;
    /**
     * Obtained again on each onResume and used only to send the page-view report.
     */
    private CollectionManager pageStatistics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initTabViews and initViews look up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_circle);

        imageLoader = new ImageLoader2(this);
        context = this;
        // Registers this screen's handler with HandlerManager under key 13. The same handler
        // carries messages 4369 and 8194 to onMessage.
        HandlerManager.getInstance().addHandler(13, handler);

        friendService = UserServiceDelegate.getInstance();
        friendManager = VodManager.getInstance();

        LayoutInflater.from(getApplicationContext());

        // initTabViews builds the tab and page views and their adapters before initViews attaches
        // TabPagerAdapter. The adapter reads tabViews and pageViews, and onResume relies on
        // concernAdapter and fansAdapter already existing.
        initTabViews();
        initViews();
        // Shows the loading dialog on first use and requests the first 20 feed events.
        onBarsReset();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are added before any request below is sent, so the replies to these requests
        // can reach onCallBack.
        registerListeners();

        // Both friend lists are emptied here because the count reply that follows re-requests
        // every page. Without the reset, the deduplication in GetFriendsList would keep entries
        // for users no longer returned.
        fansList.clear();
        fansAdapter.notifyDataSetChanged();
        concernList.clear();
        concernAdapter.notifyDataSetChanged();

        // Local contacts are read first. The callback of readContacts then stores the fresh
        // contact list and clears the old and new friend sets. Only after that does it request
        // friend counts, so the later alias matching in AAAGetUserInfo sees the stored contacts.
        ContactImporter.getInstance(context).readLocalContacts();  //先读取本地存的电话本好友
        ContactImporter.getInstance(context).readContacts(new ContactImporter.ImportCallback() {
            @Override
            public void onContactsRead(List<ContactItem> friends) {
                ContactManager.getInstance().setContacts(friends);
                ContactManager.getInstance().setOldFriends(null);
                ContactManager.getInstance().setNewFriends(null);
                requestFriendsCount();  //获取关注人数目
            }
        });

        friendService.reload();

        pageStatistics = CollectionManager.obtain(this);
        // Sends one page-view report each time the screen resumes, with the page-name string and
        // the current time formatted by DateFormatter.format2.
        pageStatistics.sendAppPage("0700", getResources().getString(StringResources.page_mine), DateFormatter.format2(System.currentTimeMillis()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listeners added in onResume, so replies that arrive while the screen is
        // stopped are not applied to it.
        unregisterListeners();
    }

    @Override
    public void onBarsReset() {

        // The dialog is created and shown only the first time. The delayed message 4369 dismisses
        // it after 5000 ms even when no feed data ever arrives. A non-empty GetFriendsState reply
        // dismisses it sooner. Later calls skip this block and only reload the feed.
        if ( loadingDialog == null ){
            loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, getString(StringResources.loading_text));
            loadingDialog.show();
            handler.sendEmptyMessageDelayed(4369, 5000);
        }
        // Clears the cached feed so the reply to the offset-0 request is taken in whole, instead
        // of being deduplicated against stale events.
        eventInfos.clear();
        requestFriendsState("0", "20");
    }

    @Override
    public void onMessage(Message msg) {
        // 4369 closes the loading dialog. 8194 is posted by onCallBack after a successful nickname
        // update, so the toast and view changes run here.
        switch (msg.what) {
            case 4369: //关闭加载框
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                break;
            case 8194: //昵称修改成功
                Toast.makeText(context, "更改昵称成功！", Toast.LENGTH_SHORT).show();
                //关闭光标
                nickNameView.setEditable(false);

                // Copies the nickname text from the view into every cached event, so feed rows
                // show the new name without waiting for a reload.
                if (eventInfos.size() > 0) {
                    for (BeanEventInfo bean : eventInfos) {
                        bean.nickName = nickNameView.getText().toString();
                    }
                    eventAdapter.notifyDataSetChanged();
                }

                friendService.reload();
                break;

            default:
                break;
        }
    }

    private void showNickName() {
        // Puts the session's stored nickname back into the view. It is used at start-up and when
        // back cancels an edit, which discards unsaved typing.
        String nickName = UserSession.getInstance().getNickname();
        nickNameView.setText(nickName);
    }

    private void setNickName(String nickName) {

        // Null or empty text gets the information_incomplete toast. Text under 2 or over 20 chars
        // gets the nick_name toast. For example, "A" and a 21-char name are rejected, while "AB"
        // is sent. Length counts Java chars.
        if (nickName != null && nickName.length() != 0) {

            if (nickName.length() < 2 || nickName.length() > 20) {
                ToastUtil.showIconToastOnMainThread(getResources().getString(StringResources.nick_name));
                return;
            }

            // The update is sent as {"nickname": text}. Success comes back as an UpdateUserInfo
            // reply that leads to message 8194. Failure shows a toast in the failure branch of
            // onCallBack. A JSONException is only logged, and nothing is sent.
            JSONObject updateJson = new JSONObject();
            try {
                updateJson.put("nickname", nickName);
                friendService.updateUserInfo(updateJson);
            } catch (JSONException e) {
                Logger2.tag("Nick").log("setNick.JSONException");
            }

        } else {
            ToastUtil.showIconToastOnMainThread(getResources().getString(StringResources.information_incomplete));
        }
    }

    @Override
    public void onBackPressed() {

        // While the nickname field is editable, back only cancels the edit and restores the saved
        // nickname. The next back press leaves the screen.
        if (nickNameView.isEditable()) {
            nickNameView.setEditable(false);
            showNickName();
        } else {
            super.onBackPressed();
        }
    }

    private void goBack( ){

        // Sends the header back button through onBackPressed, so it also cancels a nickname edit
        // first.
        onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // Views are matched by resource id. The add-friend button and the phone-contacts import
        // button both open MyPhoneFriendsListActivity.
        if (v.getId() == backButton.getId()) {
            goBack( );
        } else if (v.getId() == addFriendButton.getId()) {
            Intent intent_add_firend = new Intent(context, MyPhoneFriendsListActivity.class);
            context.startActivity(intent_add_firend);
        } else if (v.getId() == btd_lead_in_phone_friends.getId()) {
            Intent intent_add_firend = new Intent(context, MyPhoneFriendsListActivity.class);
            context.startActivity(intent_add_firend);
        } else if (v.getId() == userLogoView.getId()) {
            Intent setUserLogoIn = new Intent(context, MySetUserLogoActivity.class);
            context.startActivity(setUserLogoIn);
        } else if (v.getId() == editNickButton.getId()) {
            // The first tap on the edit button unlocks the field. A second tap submits the current
            // text, and the field stays editable until message 8194 locks it.
            if ( nickNameView.isEditable() == false) {
                nickNameView.setEditable(true);
            } else {
                setNickName(nickNameView.getText().toString());
            }
        }  else {
             // Any other clicked view is compared against each tab view's id, and the pager moves
             // to the page at the matching index.
             if (tabViews != null) {
            for (int i = 0; i < tabViews.size(); i++) {
                   if ( tabViews.get(i).getId() == v.getId() )
                viewPager.setCurrentItem(i);
            }
        }
        }
    }

    public void initViews() {
        /* 顶部区域 */
        backButton = (ImageView) findViewById(ViewIds.iv_mine_circle_back);
        backButton.setOnClickListener(this);

        addFriendButton = (TextView) findViewById(ViewIds.add_friend);
        addFriendButton.setOnClickListener(this);

        userLogoView = (ImageView) findViewById(ViewIds.iv_mine_user_logo);
        userLogoView.setOnClickListener(this);
        // The avatar URL is read from UserSession.getMemberLevel, with DrawableIds.my_userpic as
        // the placeholder. A UserInfo reply repeats this call to refresh it.
        imageLoader.displayWithPlaceholder(UserSession.getInstance().getMemberLevel(), userLogoView, DrawableIds.my_userpic);

        nickNameView = (NickNameView) findViewById(ViewIds.ev_circle_userName);
        showNickName();

        editNickButton = (ImageView) findViewById(ViewIds.edit_nick_name);
        editNickButton.setOnClickListener(this);

        TextView textView = (TextView) findViewById(ViewIds.tv_username);
        textView.setText(UserSession.getInstance().getUserName());

        viewPager = (ViewPager) findViewById(ViewIds.circle_viewPager);
        indicatorView = (ScrollIndicatorView) findViewById(ViewIds.mine_circle_indicator);
        // The indicator bar uses color9 at a height of 8. The transition listener below fades tab
        // text between color9 when selected and color7 when not.
        indicatorView.setScrollBar(new ColorBar(context, context.getResources().getColor(R.color.color9), 8));

        int selectColor = R.color.color9;
        int unSelectColor = R.color.color7;
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, selectColor, unSelectColor));

        indicatorView.setSplitAuto(false);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The adapter reads tabViews and pageViews at once, so initTabViews must have run before
        // this call.
        indicatorViewPager.setAdapter(new TabPagerAdapter());
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {

            }
        });
        // Starts on the feed page without animation.
        indicatorViewPager.setCurrentItem(0, false);
    }

    private void initTabViews() {

        tabViews.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab is inflated with no parent and starts in the unselected color7. The
            // transition listener recolours it once the indicator is attached.
            View view = getLayoutInflater().inflate(R.layout.item_circle_tab_text,null);
            TextView tabText = (TextView) view.findViewById(ViewIds.tv_vod_tab_text);
            tabText.setTextColor(context.getResources().getColor(R.color.color7));
            tabText.setText(tabTitles[i]);
            tabViews.add(view);
        }

        // Pages are built right after the tabs so both lists share the title order.
        initPageViews();
    }

    private void initPageViews() {

        // Clears the adapter and page lists before rebuilding, so calling this again does not add
        // a second set of pages.
        tabAdapters.clear();
        pageViews.clear();

        //加载Tab页对应的布局
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        LayoutInflater inflater = getLayoutInflater();
        // Inflating each page also runs its init method. That method assigns the list views and
        // adapters that onResume and onCallBack later use.
        View eventPageView = inflater.inflate(R.layout.mine_circle_dynamic, null);
        initDynamicTab(eventPageView);
        pageViews.add(eventPageView);

        //关注页
        View concernPageView = inflater.inflate(R.layout.mine_circle_follow, null);
        initConcernTab(concernPageView);
        pageViews.add(concernPageView);

        //粉丝页
        View fansPageView = inflater.inflate(R.layout.mine_circle_fans, null);
        initFansTab(fansPageView);
        pageViews.add(fansPageView);
    }

    /**
     * Serves the prebuilt views and ignores convertView. getCount follows pageViews, so tabViews
     * must hold at least as many entries or getViewForTab would index past its end.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            Logger2.tag("viewPager").log( "getViewForPage");
            return pageViews.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            Logger2.tag("viewPager").log( "getViewForTab");
            return tabViews.get(position);
        }
    }

    private void initDynamicTab(View pageView) {

        refreshListView = (PullToRefreshListView) pageView.findViewById(ViewIds.refresh_listview);
        // Mode.BOTH enables pull-down refresh at the top and pull-up loading at the bottom. The
        // proxies set the header (true, false) and footer (false, true) labels separately.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getResources().getString(StringResources.drop_down_to_refresh));// 刚下拉时，显示的提示
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getResources().getString(StringResources.release_can_refresh));// 下来达到一定距离时，显示的提示
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getResources().getString(StringResources.desperately_refreshing));// 刷新时
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(StringResources.pull_load_more));// 刚上拉时，显示的提示
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(StringResources.releaseof_load_more));// 上拉达到一定距离时，显示的提示
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(StringResources.desperately_load));// 加载时

        dynamicListView = refreshListView.getRefreshableView();

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {  //更多

                loadingMore = true;

                // The next page is requested only when the feed size is a non-zero multiple of 20.
                // For example, 40 events request start "40", count "20". 35 events mean the last
                // page was short, so there is no more to load.
                if (eventInfos != null && eventInfos.size() != 0 && eventInfos.size() % 20 == 0) {
                    requestFriendsState(eventInfos.size() + "", "20");
                } else {
                    //没有更多数据
                    DebugLog.logErrorTagged("MineCircleActivity", "getMorePressed 置为false");
                    if ( loadingMore == true ) {
                        // With no more data, a posted Runnable closes the indicator 500 ms later.
                        // loadingMore is cleared at once, so a later reply does not call
                        // onRefreshComplete again.
                        refreshListView.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   refreshListView.onRefreshComplete();
                               }
                           }, 500L);
                           loadingMore = false;
                           Toast.makeText(context, "没有更多动态了", Toast.LENGTH_SHORT).show();
                       }
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {  //刷新
                //刷新请清空已缓存的列表
                loadingMore = true;
                eventInfos.clear();
                requestFriendsState("0", "20");
                fansList.clear();
                concernList.clear();
                requestFriendsCount();  //获取关注人数目

            }

        });
    }

    protected void requestClickInfo(String ids) {
        // ids is the joined id string of new events. The reply, tagged GetClickEventInfo, fills
        // click details into matching events.
        JSONObject getClickEventInfo = new JSONObject();
        try {
            getClickEventInfo.put("puser", UserSession.getInstance().getUserName());
            getClickEventInfo.put("pserverAddress", PortalConfig.serverUrl);
            getClickEventInfo.put("eventID", ids);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        UserServiceDelegate.getInstance().queryClickEventInfo(getClickEventInfo.toString());
    }

    protected void requestCommentInfo(String ids) {
        // Same fields as requestClickInfo. The reply is tagged GetCommentEventInfo and fills
        // comment content and time.
        JSONObject getCommentEventInfo = new JSONObject();
        try {
            getCommentEventInfo.put("puser", UserSession.getInstance().getUserName());
            getCommentEventInfo.put("pserverAddress", PortalConfig.serverUrl);
            getCommentEventInfo.put("eventID", ids);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        UserServiceDelegate.getInstance().queryCommentEventInfo(getCommentEventInfo.toString());
    }

    protected void openEventProgram(String programId) {
        // Asks the VOD manager for one program by id. The reply, tagged ProgramInfo, is matched
        // back to events whose extText equals the program id.
        VodManager.getInstance().loadPrograms(
                VodHelper.buildProgramIdJson(programId).toString());
    }

    //关注列表
    private FriendActionListener mListener = new FriendActionListener() {  //点击listview条目响应事件

        @Override
        public void onFriendClick(BeanFriend friend) {
              Intent intent_add_firend = new Intent(context, SingleFriendCircleActivity.class);
            intent_add_firend.putExtra("remarkName", friend.remarkName);
            intent_add_firend.putExtra("nickName", friend.nickName);
            intent_add_firend.putExtra("userName", friend.userName);
            intent_add_firend.putExtra("headImg",friend.headImg);
            startActivity(intent_add_firend);  //点击关注条目处理
        }

        @Override
        public void onFriendAction(BeanFriend friend, String operateUserName, String operateType) {

            DebugLog.logVerboseTagged("MineCircleActivity", "onItemClickListener:"+operateUserName +", operate："+operateType);
            // Any action taken on a followed row removes that user from concernList, whatever
            // operateType is. The break right after remove ends the loop before its iterator is
            // used again.
            for (BeanFriend bean : concernList) {
                DebugLog.logVerboseTagged("MineCircleActivity", "mConcernList:"+bean.userName+", type："+bean.concernType);
                if (operateUserName.equals(bean.userName)) {
                    concernList.remove(bean);
                    break;
                }
            }
            concernAdapter.notifyDataSetChanged();

            // The same user may also be a fan, so that fan's concernType is set to operateType to
            // keep the fans page in step.
            for (BeanFriend bean : fansList) {
                if (operateUserName.equals(bean.userName)) {
                    bean.concernType = operateType;
                    break;
                }
            }
            fansAdapter.notifyDataSetChanged();

            concernOperateStatic(operateUserName, operateType);
        }

    };

    /**
     * 发送更改关注状态请求
     * @param concernName 要关注or取消关注的userAccount
     * @param oprate 1:关注 0:取消关注
     */
    protected void concernOperateStatic(String concernName, String oprate) {

        // The request is sent only if every field was put without error. Its success reply, tagged
        // ConcernOrCancel, triggers a fresh count request.
        JSONObject concernOperate = new JSONObject();
        try {
            concernOperate.put("puser", UserSession.getInstance().getUserName());
            concernOperate.put("pserverAddress", PortalConfig.serverUrl);
            concernOperate.put("concernName", concernName);
            concernOperate.put("oprate", oprate);

            friendService.operateConcern(concernOperate.toString());
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * 获取我关注的人列表
     * @param rateType 关注or粉丝   0：关注  1：粉丝
     * @param start 开始条
     * @param end 条数
     */
    protected void requestConcernList(String rateType, String start, String end) {
        DebugLog.logVerboseTagged("MineCircleActivity", ">>>>去获取我关注的列表 start: "+start+ " count: "+end);
        JSONObject getFriendsList = new JSONObject();
        try {
            getFriendsList.put("puser", UserSession.getInstance().getUserName());
            getFriendsList.put("pserverAddress", PortalConfig.serverUrl);
            getFriendsList.put("oprate", rateType);
            getFriendsList.put("start", start);
            getFriendsList.put("count", end);
            UserServiceDelegate.getInstance().queryFriendsList(getFriendsList.toString());
        } catch (JSONException e) {
            DebugLog.logErrorTagged("MineCircleActivity", "getFriendsList.JSONException");
        }
    }

    private void initConcernTab(View pageView) {

        // This button's visibility is set by the GetFriendsNum reply: shown when the followed
        // count is 0 and hidden when it is above 0.
        btd_lead_in_phone_friends = (TextView) pageView.findViewById(ViewIds.btn_lead_in_phone_friends);   //点击导入电话本的友
        btd_lead_in_phone_friends.setOnClickListener(this);

        concernListView = (ListView) pageView.findViewById(ViewIds.concern_listview);
        // Created here during onCreate. onResume and onCallBack call it without null checks, so it
        // must exist before any reply arrives.
        concernAdapter = new FriendConcernAdapter(context);
        concernListView.setAdapter(concernAdapter);

        concernAdapter.setListener(mListener);
    }

    private void initFansTab(View pageView) {

        fansListView = (ListView) pageView.findViewById(ViewIds.fans_listview);
        fansAdapter = new FriendConcernAdapter(context);
        fansListView.setAdapter(fansAdapter);
        // Acting on a fan updates that fan's concernType first. Then concernList is kept in step:
        // "0" removes the user, and "1" puts the friend at the front unless already present. Any
        // other type leaves concernList unchanged.
        fansAdapter.setListener(new FriendActionListener() {

            @Override
            public void onFriendClick(BeanFriend friend) {
                Intent intent_add_firend = new Intent(context, SingleFriendCircleActivity.class);
                intent_add_firend.putExtra("remarkName", friend.remarkName);
                intent_add_firend.putExtra("nickName", friend.nickName);
                intent_add_firend.putExtra("userName", friend.userName);
                intent_add_firend.putExtra("headImg", friend.headImg);
                startActivity(intent_add_firend);
            }

            @Override
            public void onFriendAction(BeanFriend friend, String operateUserName, String operateType) {

                for (BeanFriend bean : fansList) {
                    DebugLog.logVerboseTagged("MineCircleActivity", "mFansList:" + bean.userName + ", type：" + bean.concernType);
                    if (operateUserName.equals(bean.userName)) {
                        bean.concernType = operateType;
                        DebugLog.logErrorTagged("MineCircleActivity", "userName:" + bean.userName + ", type改为：" + operateType);
                        break;
                    }
                }
                fansAdapter.notifyDataSetChanged();

                if ("0".equals(operateType)) {
                    //取消关注，从关注列表移除
                    for (BeanFriend bean : concernList) {
                        if (operateUserName.equals(bean.userName)) {
                            concernList.remove(bean);
                            break;
                        }
                    }
                } else if ("1".equals(operateType)) {
                    //关注，不在关注列表中则加到最前面
                    boolean exists = false;
                    for (BeanFriend bean : concernList) {
                        if (operateUserName.equals(bean.userName)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        concernList.add(0, friend);
                    }
                }
                concernAdapter.notifyDataSetChanged();

                concernOperateStatic(operateUserName, operateType);
            }
        });
    }

    /**
     * Assigned in initConcernTab. onClick compares clicked views against it.
     */
    public TextView btd_lead_in_phone_friends;

    private void registerListeners() {

        // Both services report to this activity through onCallBack. The pair is undone in
        // unregisterListeners.
        friendService.addListener(this);
        friendManager.addListener(this);  //监听

    }

    private void unregisterListeners() {

        friendService.removeListener(this);
        friendManager.removeListener(this);

    }

    /**
     * start is the feed offset and end the page length, both as strings. The reply is tagged
     * GetFriendsState.
     */
    protected void requestFriendsState(String start, String end) {
        DebugLog.logVerboseTagged("MineCircleActivity", "getFriendsState Start: "+start +" count: "+end);
        JSONObject getFriendsState = new JSONObject();
        try {
            getFriendsState.put("puser", UserSession.getInstance().getUserName());
            getFriendsState.put("pserverAddress", PortalConfig.serverUrl);
            getFriendsState.put("start", start);
            getFriendsState.put("count", end);
            UserServiceDelegate.getInstance().queryFriendsState(getFriendsState.toString());
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * The reply is tagged GetFriendsNum. onCallBack then reads both totals from FriendSettings and
     * pages the two lists in.
     */
    protected void requestFriendsCount() {
        JSONObject getFriendsNum = new JSONObject();
        try {
            getFriendsNum.put("puser", UserSession.getInstance().getUserName());
            getFriendsNum.put("pserverAddress", PortalConfig.serverUrl);
            UserServiceDelegate.getInstance().queryFriendsNum(getFriendsNum.toString());
        } catch (JSONException e) {
            DebugLog.logErrorTagged("MineCircleActivity", "getFriendsNum.JSONException");
        }
    }

    /**
     *  标记粉丝中我已关注的人
     */
    private void markFollowedFans( ) {
        // If either list is empty, the method returns without touching any fan's concernType.
        if (concernList == null || concernList.size() == 0)
            return;
        if (fansList == null || fansList.size() == 0)
            return;
        // Each fan is reset to "0" and set to "1" only if its userName appears in concernList. For
        // example, fans A and B with concernList B give A "0" and B "1". The cost grows with fans
        // times follows.
        for (BeanFriend bean : fansList) {
            bean.concernType = "0";
            for (BeanFriend listBean : concernList) {
                if (bean.userName.equals(listBean.userName)) {
                    bean.concernType = "1";
                    break;
                }
            }
        }
    }

    /**
     * Every branch compares a literal against actionTag, so a null tag matches none of them and
     * the reply is ignored apart from closing the pull indicator.
     */
    @Override
    public void onCallBack(Class<?> interfaceClass, int errorCode,
                             Bundle bundle, String... param) {
        // The VOD manager's live and play results (983078, 983079, 18808833...) come without a bundle.
        String actionTag = bundle == null ? null : bundle.getString("dataType");
        switch (errorCode) {
            case 983042: //成功
                // Any success reply, whatever its tag, closes a pending pull indicator. It may not
                // be the feed page that was pulled for.
                if (loadingMore) {
                    loadingMore = false;
                    refreshListView.onRefreshComplete();
                }

                if ("UserInfo".equals(actionTag)) {
                    // Repaints the avatar and copies the session nickname and the getMemberLevel
                    // value into every cached event as its head image.
                    imageLoader.displayWithPlaceholder(UserSession.getInstance().getMemberLevel(), userLogoView, DrawableIds.my_userpic);

                    if (eventInfos.size() > 0) {
                        for (BeanEventInfo bean : eventInfos) {
                            bean.nickName = UserSession.getInstance().getNickname();
                            bean.headImgUrl = UserSession.getInstance().getMemberLevel();  //头像url
                            DebugLog.logVerboseTagged("MineCircleActivity", "event.headImgUrl:" + bean.headImgUrl);
                        }

                        eventAdapter.notifyDataSetChanged();
                    }
                }

                if ("UpdateUserInfo".equals(actionTag)) {
                    // The nickname toast and view changes are posted as message 8194 and done in
                    // onMessage.
                    handler.sendEmptyMessage(8194);
                }

                if ("GetFriendsState".equals(actionTag)) {
                    DebugLog.logVerboseTagged("MineCircleActivity", "获取到我的朋友圈事件列表!!!");
                    ArrayList<BeanEventInfo> objList = bundle.getParcelableArrayList("data");

                    if (objList != null && objList.size() > 0) {
                        // The feed adapter and its listener are created only on the first
                        // non-empty batch, and then attached to the list. An empty batch changes
                        // nothing, so the dialog waits for the delayed 4369 message.
                        if (eventAdapter == null) {
                            eventAdapter = new CircleDynamicAdapter(context);
                            eventAdapter.setListener(new DynamicActionListener() {
                                @Override
                                public void onEventClick(BeanEventInfo info) {
                                }

                                @Override
                                public void onCommentAction(String id, String type) {
                                    // Comment type "2" opens VodDetailNewActivity with the id as
                                    // ProgramId. Type "1" and other types do nothing.
                                    if ("2".equals(type)) {
                                        //点播，进入节目详情
                                        Intent intent = new Intent(context, VodDetailNewActivity.class);
                                        intent.putExtra("ProgramId", id);
                                        startActivity(intent);
                                    } else if ("1".equals(type)) {
                                        //该类型不跳转
                                    }
                                }
                            });
                            dynamicListView.setAdapter(eventAdapter);
                        }

                        //过滤掉已存在的事件
                        ArrayList<BeanEventInfo> newEvents = new ArrayList<BeanEventInfo>();
                        if (eventInfos.size() == 0) {
                            newEvents.addAll(objList);
                        } else {
                            for (BeanEventInfo bean2 : objList) {
                                boolean needAdd = true;
                                for (BeanEventInfo bean : eventInfos) {
                                    if (bean2.eventId.equals(bean.eventId)) {
                                        needAdd = false;
                                        break;
                                    }
                                }
                                if (needAdd) {
                                    newEvents.add(bean2);
                                }
                            }
                        }

                        //按时间决定加在前面还是后面
                        if (EventUtil.getLatestTime(newEvents) > EventUtil.getEarliestTime(eventInfos)) {
                            eventInfos.addAll(0, newEvents);
                        } else if (EventUtil.getEarliestTime(newEvents) < EventUtil.getLatestTime(eventInfos)) {
                            eventInfos.addAll(newEvents);
                        }

                        // Every cached event is stamped with the session's nickname and the
                        // getMemberLevel value, whatever the server sent for it.
                        if (eventInfos != null && eventInfos.size() > 0) {
                            for (BeanEventInfo bean : eventInfos) {
                                bean.nickName = UserSession.getInstance().getNickname();
                                bean.headImgUrl = UserSession.getInstance().getMemberLevel();
                            }
                        }
                        // The adapter is given the same list object, so later changes to
                        // eventInfos show after notifyDataSetChanged.
                        eventAdapter.setItems(eventInfos);
                        eventAdapter.notifyDataSetChanged();

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // Click and comment details are asked only for the events added in this
                        // batch, both with the same joined id string.
                        if (newEvents.size() > 0) {
                            requestClickInfo(EventUtil.joinEventIds(newEvents));
                            requestCommentInfo(EventUtil.joinEventIds(newEvents));
                        }
                    }
                }

                if ("GetClickEventInfo".equals(actionTag)) {
                    // Details are matched to cached events by eventId. For each match, the reply's
                    // programId is copied into both extText and programId, along with clickTime.
                    ArrayList<BeanEventInfo> clickInfos = bundle.getParcelableArrayList("data");

                    if (clickInfos != null && clickInfos.size() > 0) {

                        for (BeanEventInfo bean2 : clickInfos) {

                            for (BeanEventInfo bean : eventInfos) {
                                if (bean2.eventId.equals(bean.eventId)) {
                                    bean.extText = bean2.programId;
                                    bean.programId = bean2.programId; // the row's tap opens it
                                    bean.clickTime = bean2.clickTime;

                                    // For click info, event type "1" means extText is a program id,
                                    // and its details are requested. Type "0" needs no lookup.
                                    if ("0".equals(bean.type)) {
                                        //extTxt代表点击的地址

                                    } else if ("1".equals(bean.type)) {
                                        //点播

                                        openEventProgram(bean.extText);  //查询点播条目详细信息
                                    }

                                }
                            }
                        }
                    }
                }

                if ("GetCommentEventInfo".equals(actionTag)) {
                    // Comment details are matched by eventId and copied in the same way, together
                    // with comment content and time.
                    ArrayList<BeanEventInfo> commentInfos = bundle.getParcelableArrayList("data");

                    if (commentInfos != null && commentInfos.size() > 0) {
                        if (commentInfos != null){
                            DebugLog.logVerboseTagged("MineCircleActivity", "获取到评论信息 "+commentInfos.size());
                        }
                        for (BeanEventInfo bean2 : commentInfos) {

                            for (BeanEventInfo bean : eventInfos) {
                                if (bean2.eventId.equals(bean.eventId)) {
                                    bean.extText = bean2.programId;
                                    bean.programId = bean2.programId; // the row's tap opens it
                                    bean.commentContent = bean2.commentContent;
                                    bean.commentTime = bean2.commentTime;

                                    // For comment info, event type "3" triggers a program lookup
                                    // with extText as the id. Each matching event sends its own
                                    // request.
                                    if ("2".equals(bean.type)) {
                                        //extTxt代表用户评论内容

                                    } else if ("3".equals(bean.type)) {
                                        //点播
                                        openEventProgram(bean.extText);
                                    }

                                }
                            }
                        }
                    }
                }

                if ("ProgramInfo".equals(actionTag)) {

                    // Only the first program in the reply is used. Every event whose extText
                    // equals its id gets its name, description and first default poster URL.
                    ArrayList<?> tmpList = bundle.getParcelableArrayList("data");

                    if (tmpList != null && tmpList.size() > 0) {

                        DebugLog.logVerboseTagged("MineCircleActivity", "获取到点播节目详细信息！！！");

                        BeanProgram info = (BeanProgram) tmpList.get(0);
                        for (int i = 0; i < eventInfos.size(); i++) {

                            BeanEventInfo bean = eventInfos.get(i);

                            if (info.id.equals(bean.extText)) {
                                bean.programName = info.name;
                                bean.posterUrl = info.imageUrl.getDefaultUrls()[0];
                                bean.programDescription = info.description;
                            }
                        }
                    }

                    // The feed is refreshed even when the reply list was empty, as long as the
                    // adapter exists.
                    if (eventAdapter != null) {
                        eventAdapter.notifyDataSetChanged();
                    }
                }

                if ("GetFriendsNum".equals(actionTag)) {
                    DebugLog.logVerboseTagged("MineCircleActivity", "获取到我关注的人员和粉丝总数");
                    //获取我关注的人员和粉丝总数
                    int concernCount = FriendSettings.getInstance().getAccessLevel();
                    int fansCount = FriendSettings.getInstance().getDisplayMode();

                    if (concernCount > 0){

                        btd_lead_in_phone_friends.setVisibility(View.GONE);

                        // Totals are split into pages of 20 and all requests are sent at once. For
                        // example, 45 gives (0, 20), (20, 20), (40, 5). 40 gives (0, 20), (20, 20)
                        // with no remainder, and 7 gives a single (0, 7).
                        int chuShu = concernCount/20; //每次请求20条
                        if ( chuShu == 0) {
                            requestConcernList("0", 0+"", concernCount+"");  //获取关注人
                        } else {
                            for (int i=0;i<chuShu;i++) {
                                requestConcernList("0", i*20+"", "20");  //获取关注人
                            }
                            if (concernCount % 20 != 0) {
                                requestConcernList("0", chuShu*20+"", concernCount%20+"");  //获取关注人
                            }
                        }
                    } else if (concernCount == 0) {
                        // The import button shows only for a count of exactly 0. A negative count
                        // leaves its visibility as it was.
                        btd_lead_in_phone_friends.setVisibility(View.VISIBLE);
                    }

                    if (fansCount > 0) {
                        // Fans are paged the same way with list type "1". For example, 23 fans
                        // give (0, 20) and (20, 3).
                        int chuShu = fansCount/20; //每次请求20条
                        if ( chuShu == 0)
                            requestConcernList("1", 0+"", fansCount +"");  //获取粉丝信息
                        else {
                            //按粉丝总数分页请求
                            for (int i = 0; i < chuShu; i++) {
                                requestConcernList("1", i * 20 + "", "20");  //获取粉丝信息
                            }
                            if (fansCount % 20 != 0) {
                                requestConcernList("1", chuShu * 20 + "", fansCount % 20 + "");  //获取粉丝信息
                            }
                        }
                    }
                }
                if ("GetFriendsList".equals(actionTag)) {
                    DebugLog.logVerboseTagged("MineCircleActivity", " 获取到关注or粉丝列表~！！ ");
                    ArrayList<?> tmpList = bundle.getParcelableArrayList("data");
                    // param[0] carries the list type: "0" for follows, "1" for fans. Any other
                    // value returns without changing either list.
                    String rateType = param[0];

                    if (tmpList != null && tmpList.size() != 0 ) {

                        if ("0".equals(rateType)) {  //关注列表
                            //防止关注列表数据重复 start---
                            ArrayList temp_list = new ArrayList();
                            // Incoming entries whose userName is already in the list are dropped,
                            // and tmpList is replaced by the rest. When the list is empty, the
                            // batch is kept whole, and repeats within one batch are not filtered.
                            if (concernList.size() != 0) {

                                for (BeanFriend bean : (ArrayList<BeanFriend>) tmpList) {
                                    boolean needAdd = true;
                                    for (BeanFriend listBean : concernList) {
                                        if (bean.userName.equals(listBean.userName)) {
                                            needAdd = false;
                                            break;
                                        }
                                    }
                                    if (needAdd) {
                                        temp_list.add(bean);
                                    }
                                }
                                tmpList = temp_list;
                            }
                            //-----end-----
                            concernList.addAll((ArrayList<BeanFriend>) tmpList);

                            DebugLog.logVerboseTagged("MineCircleActivity", " 获取到关注列表~！！ mConcernList size:"+concernList.size());
                            // Every followed entry is forced to "1", including ones whose type a
                            // fan action had changed.
                            for (BeanFriend bean: concernList){
                                bean.concernType = "1";  //手动设置关注了该好友
                            }
                            concernAdapter.setData(concernList);
                            concernAdapter.notifyDataSetChanged();
                        } else if ("1".equals(rateType)) {  //粉丝列表
                            //防止粉丝列表数据重复 start---
                            ArrayList temp_list = new ArrayList();
                            if (fansList.size() != 0){
                                for (BeanFriend bean : (ArrayList<BeanFriend>) tmpList) {
                                    boolean needAdd = true;
                                    for (BeanFriend listBean : fansList) {
                                        if (bean.userName.equals(listBean.userName)) {
                                            needAdd = false;
                                            break;
                                        }
                                    }
                                    if (needAdd) {
                                        temp_list.add(bean);
                                    }
                                }

                                tmpList = temp_list;
                            }
                            //-----end-----

                            fansList.addAll((ArrayList<BeanFriend>) tmpList);

                            DebugLog.logVerboseTagged("MineCircleActivity", " 获取到粉丝列表~！！ mFansList size:"+fansList.size());
                        } else {
                            return;
                        }

                        //遍历两个列表，是否有相同的userName
                        markFollowedFans();
                        fansAdapter.setData(fansList);
                        fansAdapter.notifyDataSetChanged();

                        // User info is asked only for the entries newly added from this batch, as
                        // filtered above.
                        requestUserInfo((ArrayList<BeanFriend>)tmpList); //通过userName获取用户信息
                    }

                }

                if ("AAAGetUserInfo".equals(actionTag)) {
                    DebugLog.logVerboseTagged("MineCircleActivity", "通过用户名获取到注册的用户信息 ");
                    ArrayList<?> tmpList = bundle.getParcelableArrayList("data");
                    //data 为 BeanAAAGetUserInfo 集合，描述了所有通过userName获取的 AAA 用户信息

                    if (tmpList != null && tmpList.size() != 0 ) {
                        // Registered details are copied by userName into both lists. Then each
                        // entry's alias is taken from the first stored contact whose phone number
                        // equals the entry's phone number.
                        ArrayList listUserInfo = (ArrayList) tmpList;
                        for (BeanFriend bean : concernList) {  //将通过userName 获取的注册信息 与 剧友圈列表项复制赋值
                            for (BeanAAAGetUserInfo userInfo : (ArrayList<BeanAAAGetUserInfo>)listUserInfo){

                                if (userInfo.userName.equals(bean.userName)){
                                    bean.nickName = userInfo.nickName;  //注册昵称
                                    bean.phoneNumber = userInfo.phoneNumber;  //注册手机号
                                    bean.headImg = userInfo.headImg;  //注册头像图片url

                                    break;
                                }
                            }
                        }
                        for (BeanFriend bean : concernList){
                            for (ContactItem item: ContactManager.getInstance().getContacts()){
                                if (item.getPhoneNumber().equals(bean.phoneNumber)){
                                    bean.alias = item.getAlias();   //手机号对应的alias别名

                                    break;
                                }
                            }
                        }
                        concernAdapter.setData(concernList);
                        concernAdapter.notifyDataSetChanged();

                        for (BeanFriend bean : fansList) {  //将通过userName 获取的注册信息 与 剧友圈列表项复制赋值
                            for (BeanAAAGetUserInfo userInfo : (ArrayList<BeanAAAGetUserInfo>)listUserInfo){

                                if (userInfo.userName.equals(bean.userName)){
                                    bean.nickName = userInfo.nickName;  //注册昵称
                                    bean.phoneNumber = userInfo.phoneNumber;  //注册手机号
                                    bean.headImg = userInfo.headImg;  //注册头像图片url

                                    break;
                                }
                            }
                        }

                        for (BeanFriend bean : fansList){
                            for (ContactItem item: ContactManager.getInstance().getContacts()){
                                if (item.getPhoneNumber().equals(bean.phoneNumber)){
                                    bean.alias = item.getAlias();   //手机号对应的alias别名

                                    break;
                                }
                            }
                        }
                        fansAdapter.setData(fansList);
                        fansAdapter.notifyDataSetChanged();
                    } else {
                        // An empty reply returns before either adapter is refreshed.
                        return;
                    }

                }

                if ("ConcernOrCancel".equals(actionTag)) {
                    DebugLog.logVerboseTagged("MineCircleActivity", "注or取消关注成功!");
                    // A successful follow or unfollow recounts and re-pages both lists.
                    // Deduplication keeps entries already present from being added twice.
                    requestFriendsCount();
                }

                break;
            case 983043: //失败
                // A failed reply also closes a pending pull indicator, so the gesture never stays
                // open.
                if (loadingMore) {
                    loadingMore = false;
                    refreshListView.onRefreshComplete();
                }

                if ("UpdateUserInfo".equals(actionTag)) {
                    // The server's errorMsg is shown only when it contains a specific phrase.
                    // Otherwise a fixed nickname-failed message is shown.
                    ToastUtil.showIconToastOnMainThread(bundle.getString("errorMsg") != null && bundle.getString("errorMsg").contains("敏感词") ? bundle.getString("errorMsg") : "昵称修改失败！");

                }

                break;
            default:

                break;
        }
    }

    protected void requestUserInfo(ArrayList<BeanFriend> objList) {
        // All userNames in the batch are joined by ContactManager into one field, so a single
        // request covers the batch. The reply is tagged AAAGetUserInfo.
        String userAccountList = ContactManager.getInstance().joinUserNames(objList);

        JSONObject userInformation = new JSONObject();
        try {
            userInformation.put("puser", UserSession.getInstance().getUserName());
            userInformation.put("userName", userAccountList);
            userInformation.put("pserverAddress", PortalConfig.serverUrl);
            // Unlike the other requests here, the JSONObject itself is passed rather than its
            // string form.
            UserServiceDelegate.getInstance().queryUserInfoByUserName(userInformation);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }
}
