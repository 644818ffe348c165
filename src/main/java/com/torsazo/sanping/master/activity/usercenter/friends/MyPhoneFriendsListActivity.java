/*
 * Lists the phone's contacts and marks those who also appear in the user's friend list on the
 * server. On creation, onBarsReset shows a loading dialog, clears the shared ContactManager state
 * and imports contacts; the import callback builds the adapter and asks friendsApi for a friend
 * count. Answers arrive in onCallBack: the count fans out into paged GetFriendsList requests, and
 * once every page has answered, a scroll listener is installed that requests user info for each
 * 20-row block of the list as it comes into view. User-info answers set status "12" on contacts
 * whose name matches a loaded friend and refresh the adapter. The activity is added to
 * friendsApi's listeners in onResume and removed in onStop.
 */
package com.torsazo.sanping.master.activity.usercenter.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;

import app.sync.ContactImporter;
import app.sync.listener.AdvListener;
import app.config2.PortalConfig;
import app.log.DebugLog;
import app.report.util.Logger2;
import user.session.ContactItem;
import user.session.ContactManager;
import user.session.FriendSettings;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.home.StatusBarActivity;
import app.ui.adapter.PhoneContactAdapter;
import app.usercenter.dynamic.TextActionListener;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 来自手机联系人的联系人列表
 */
public class MyPhoneFriendsListActivity extends StatusBarActivity implements View.OnClickListener, AdvListener {

    public ListView listView;
    public ImageView backButton;
    public TextView emptyView;
    public PhoneContactAdapter adapter;
    public List<ContactItem> importedContacts = new ArrayList();
    /**
     * Rows shown by the adapter: first the import result, later replaced by ContactManager's
     * contact list after each user-info answer.
     */
    public List<ContactItem> friendItems = new ArrayList();
    private final String[] mSectionTitles = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Maps a 20-row list page index to "1" once its user-info request has been sent; nothing here
     * clears it, so each page is asked for at most once per activity instance.
     */
    public HashMap<Integer, String> pageLoadState = new HashMap();
    /**
     * Friends gathered from every GetFriendsList answer, kept free of userNames already held from
     * earlier answers.
     */
    public ArrayList<BeanFriend> friendsOnServer = new ArrayList();
    /**
     * Starts at -1 so that the first page answer brings it to 0; it is compared with totalPages -
     * 1 to detect that all pages have answered.
     */
    public int loadedPageCount = -1;
    public int totalPages = 0;
    public Context context;
    public LinearLayout headerLayout;
    public UserServiceDelegate friendsApi;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_friends_list);
        context = this;
        friendsApi = UserServiceDelegate.getInstance();
        initViews();
        // Called directly here to start the first load.
        onBarsReset();
    }

    public void initViews() {
        headerLayout = (LinearLayout) findViewById(ViewIds.layout);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.color1));
        listView = (ListView) findViewById(ViewIds.listView);
        emptyView = (TextView) findViewById(ViewIds.tv);
        emptyView.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(ViewIds.iv_phone_friends_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onCallBack(Class<?> cls, int type, Bundle response, String... args) {
        // Both handled types dispatch on this dataType string. The second type carries no data: it
        // only advances the page counter, dismisses the dialog and logs.
        String action = response.getString("dataType");
        switch (type) {
            case 983042:
                if ("GetFriendsNum".equals(action)) {
                    DebugLog.logVerboseTagged("MyPhoneFriendsListActivity", "获取到我关注的人员和粉丝总数");
                    // The total to page through is read from FriendSettings, not from the response
                    // bundle.
                    int fansNum = FriendSettings.getInstance().getAccessLevel();
                    if (fansNum > 0) {
                        // Integer division makes 20 entries per page, plus one page for any
                        // remainder. For example, 45 gives totalPages 3, so three requests go out
                        // with start 0, 20 and 40, each with count 20. Any count from 1 to 19
                        // gives 0 pages and takes the single-request branch.
                        totalPages = fansNum / 20;
                        if (totalPages == 0) {
                            // totalPages stays 0 here, so the single answer takes loadedPageCount
                            // from -1 to 0, and 0 >= -1 installs the scroll listener.
                            this.requestFriendsPage("0", "0", "" + fansNum);
                        } else {
                            if (fansNum % 20 != 0) {
                                totalPages++;
                            }
                            for (int p = 0; p < totalPages; p++) {
                                this.requestFriendsPage("0", "" + ((p) * 20), "20");
                            }
                        }
                    } else {
                        // With no friends, nothing is requested and the listener is installed at
                        // once; a negative value does neither, so no scroll listener is set.
                        if (fansNum == 0) {
                            setupScrollListener();
                        }
                    }
                }

                if ("GetFriendsList".equals(action)) {
                    ArrayList<BeanFriend> lists = response.getParcelableArrayList("data");
                    // The whole batch goes into ContactManager before any filtering.
                    ContactManager.getInstance().addFriends(lists);
                    if (lists != null && lists.size() > 0) {
                        ArrayList<BeanFriend> friends = new ArrayList();
                        // New entries are checked only against earlier batches: when
                        // friendsOnServer is empty the first batch is taken whole, repeats inside
                        // it included.
                        if (friendsOnServer.size() != 0) {
                            for (BeanFriend f : lists) {
                                boolean isExist = false;
                                for (BeanFriend l : friendsOnServer) {
                                    if (f.userName.equals(l.userName)) {
                                        isExist = true;
                                        break;
                                    }
                                }
                                if (!isExist) {
                                    friends.add(f);
                                }
                            }
                            lists = friends;
                        }
                        if (lists != null) {
                            friendsOnServer.addAll(lists);
                        }
                    }
                    loadedPageCount++;
                    // Example: with totalPages 3 the counter goes -1, 0, 1, 2, and only the third
                    // answer meets 2 >= 2 and installs the listener.
                    if (loadedPageCount >= totalPages - 1) {
                        setupScrollListener();
                    }
                }
                if ("AAAGetUserInfo".equals(action)) {
                    if (loadingDialog != null) {
                        // The dialog is dismissed on any user-info answer, even an empty one.
                        loadingDialog.dismiss();
                    }
                    DebugLog.logVerboseTagged("MyPhoneFriendsListActivity", ">>>>> 通过手机号/用户名获取到注册的用户信息 " + loadedPageCount);
                    ArrayList<com.dalsanex.dvt4.logic.portal.user.bean.BeanAAAGetUserInfo> data = response.getParcelableArrayList("data");
                    // Another screen's user-info answer may come before this screen's contacts are imported
                    // (the adapter is created by the import callback): only its own pages are handled.
                    if (data != null && data.size() > 0 && adapter != null) {
                        // ContactManager is updated first, and its contact list then replaces
                        // friendItems, so the adapter shows ContactManager's list from here on.
                        ContactManager.getInstance().updateContactsFromUserInfo(data);
                        friendItems = ContactManager.getInstance().getContacts();
                        // Matching compares the contact's name with the friend's userName; each
                        // contact with a match gets "12", and the inner loop stops at the first
                        // match.
                        for (ContactItem item : friendItems) {
                            for (BeanFriend f : friendsOnServer) {
                                if (f.userName.equals(item.getName())) {
                                    item.setStatus("12");
                                    break;
                                }
                            }
                        }
                        adapter.setContacts(friendItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 983043:
                if ("GetFriendsNum".equals(action)) {
                }
                if ("GetFriendsList".equals(action)) {
                    // A failed page still counts towards totalPages, so the scroll listener is
                    // installed even when some pages fail.
                    loadedPageCount++;
                    if (loadedPageCount >= totalPages - 1) {
                        setupScrollListener();
                    }
                }
                if ("AAAGetUserInfo".equals(action)) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    DebugLog.logErrorTagged("MyPhoneFriendsListActivity", "通过手机号/用户名获取到注册的用户信息失败！！！" + loadedPageCount);
                }
                break;
        }
    }

    public final void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        if (v.getId() == backButton.getId()) {
            closeActivity();
        }
    }

    /**
     * Sends the chosen contact name and the status value as oprate through
     * friendsApi.updatePhoneNumber; a JSONException is only logged and nothing is sent.
     */
    public final void sendFriendConcern(String concernName, String concernStatus) {
        JSONObject params = new JSONObject();
        try {
            params.put("puser", UserSession.getInstance().getUserName());
            params.put("pserverAddress", PortalConfig.serverUrl);
            params.put("concernName", concernName);
            params.put("oprate", concernStatus);
            friendsApi.updatePhoneNumber(params.toString());
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }

    /**
     * All values travel as strings; every call in this class passes "0" as type. The answer
     * returns as GetFriendsList.
     */
    public final void requestFriendsPage(String type, String startIndex, String pageSize) {
        DebugLog.logVerboseTagged("MyPhoneFriendsListActivity", "获取我关注的列表 start: " + startIndex + " count: " + pageSize);
        JSONObject json = new JSONObject();
        try {
            json.put("puser", UserSession.getInstance().getUserName());
            json.put("pserverAddress", PortalConfig.serverUrl);
            json.put("oprate", type);
            json.put("start", startIndex);
            json.put("count", pageSize);
            friendsApi.updateAccountName(json.toString());
        } catch (JSONException e) {
            DebugLog.logErrorTagged("MyPhoneFriendsListActivity", "getFriendsList.JSONException");
        }
    }

    public final void requestUserInfoPage(int page) {
        DebugLog.logErrorTagged("MyPhoneFriendsListActivity", "请求注册信息，第" + page + "页");
        // Phone numbers for the given 20-row page come from ContactManager; the answer returns as
        // AAAGetUserInfo.
        String phoneNumPage = ContactManager.getInstance().getPhoneNumForPage(page);
        JSONObject json = new JSONObject();
        try {
            json.put("puser", UserSession.getInstance().getUserName());
            json.put("phoneList", phoneNumPage);
            json.put("pserverAddress", PortalConfig.serverUrl);
            // Unlike the other requests, the JSONObject itself is passed rather than its string
            // form.
            friendsApi.parseUserInfo(json);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        DebugLog.logErrorTagged("MyPhoneFriendsListActivity", "reqFriendsInfo phoneNumPage: " + phoneNumPage);
    }

    /**
     * Called by the adapter's single-value callback, whose value is sent as inviteePhone along
     * with the user's nickname.
     */
    public final void inviteFriend(String inviteePhone) {
        JSONObject json = new JSONObject();
        try {
            json.put("puser", UserSession.getInstance().getUserName());
            json.put("pserverAddress", PortalConfig.serverUrl);
            json.put("nickName", UserSession.getInstance().getNickname());
            json.put("inviteePhone", inviteePhone);
            friendsApi.updateSessionId(json.toString());
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }

    @Override
    public void onBarsReset() {
        loadingDialog = new LoadingDialog(context,
                R.style.LoadingDialog,
                getString(StringResources.loading_text));
        loadingDialog.show();
        // Fallback: message 4369 reaches onMessage after 5000 ms and dismisses the dialog if no
        // user-info answer has done so.
        handler.sendEmptyMessageDelayed(4369, 5000);
        //初始化
        loadedPageCount = -1;
        totalPages = 0;
        ContactManager.getInstance().setContacts(null);
        ContactManager.getInstance().setFriends(null);
        importedContacts.clear();
        ContactImporter.getInstance(context).reset();
        ContactImporter.getInstance(context)
                .importContacts(new ContactImporter.ImportCallback() {

                    @Override
                    public void onContactsImported(List<ContactItem> items) {
                        // Runs once contacts are imported; friend requests start only from here,
                        // so the adapter exists before any user-info answer is applied.
                        DebugLog.logVerboseTagged("testerFriend", "导入联系人完成！！！" + items.size());
                        friendItems = items;
                        adapter = new PhoneContactAdapter(context);
                        adapter.setListener(new TextActionListener() {

                            @Override
                            public void onValueSelected(String value) {
                                MyPhoneFriendsListActivity.this.inviteFriend(value);
                            }

                            @Override
                            public void onValuePairSelected(String value1, String value2) {
                                // Every contact whose name equals value1 is updated: "0" becomes
                                // "1" and "1" becomes "12"; any other value2 leaves the status
                                // unchanged but the request is still sent.
                                for (ContactItem contactItem : friendItems) {
                                    if (value1.equals(contactItem.getName())) {
                                        if ("0".equals(value2)) {
                                            contactItem.setStatus("1");
                                        } else if ("1".equals(value2)) {
                                            contactItem.setStatus("12");
                                        }
                                    }
                                }
                                // The list is redrawn before the server request is made, so the
                                // new status shows without waiting for an answer.
                                adapter.notifyDataSetChanged();
                                MyPhoneFriendsListActivity.this.sendFriendConcern(
                                        value1, value2);
                            }
                        });
                        listView.setAdapter(adapter);
                        adapter.setContacts(friendItems);

                        //获取互相关注信息
                        requestFriendsNum();
                    }
                });

    }

    /**
     * Asks for the friend total; the answer returns as GetFriendsNum and drives the paging in
     * onCallBack.
     */
    public final void requestFriendsNum() {
        JSONObject json = new JSONObject();
        try {
            json.put("puser", UserSession.getInstance().getUserName());
            json.put("pserverAddress", PortalConfig.serverUrl);
            friendsApi.updateEmail(json.toString());
        } catch (JSONException e) {
            DebugLog.logErrorTagged("MyPhoneFriendsListActivity", "getFriendsNum.JSONException");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public final void setupScrollListener() {
        // Each call replaces any earlier scroll listener on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing is requested until ContactManager holds contacts.
                if (ContactManager.getInstance().getContacts() == null || ContactManager.getInstance().getContacts().size() == 0) {
                    return;
                }
                int firstVisiblePos = listView.getFirstVisiblePosition();
                int lastVisiblePos = listView.getLastVisiblePosition();
                // The page comes from the last visible row only: positions 0–19 give page 0, and
                // position 45 gives page 2. A page passed over by a fast fling is requested once a
                // scroll ends with its rows at the bottom.
                int page = lastVisiblePos / 20;
                DebugLog.logVerboseTagged("MyPhoneFriendsListActivity", "firstPos: " + firstVisiblePos + " lastVisPos: " + lastVisiblePos +
                        ", page:" + page);
                if (!"1".equals(pageLoadState.get(page))) {
                    requestUserInfoPage(page);
                    // Marked when sent, not when answered, so a page whose request fails is not
                    // asked for again.
                    pageLoadState.put(page, "1");
                }
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Message 4369 is the five-second timeout posted in onBarsReset.
            case 4369:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // Registering on every resume pairs with the removal in onStop, so callbacks reach this
       // activity only while it is between those two calls.
       registerListener();
    }

    public final void registerListener(){
        friendsApi
                .addListener(this);
    }
    public final void unregisterListener()
    {
        friendsApi.removeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterListener();
    }
}
