/*
 * Shows the signed-in user's friend-circle feed in a pull-to-refresh list and builds each entry
 * from several asynchronous replies. onBarsReset and the pull gestures send JSON requests through
 * UserServiceDelegate, and replies from that service and from VodManager reach onCallBack, which
 * branches on the dataType string in the result Bundle. The branches merge data into two shared
 * lists, mConcernList (followed users) and mEventList (feed events), removing duplicates by
 * userName and eventId. They then patch remark names, nicknames, avatars, event details, comments
 * and program data onto the events in place. Adapter repaints all go through refreshHandler, so a
 * burst of replies repaints the list once.
 */
package com.torsazo.sanping.master.activity.usercenter.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanAAAGetUserInfo;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.collection.CollectionManager;
import app.collection.DateFormatter;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.home.StatusBarActivity;
import app.usercenter.dynamic.CircleDynamicAdapter;
import app.usercenter.dynamic.DynamicActionListener;
import app.portal.util2.EventUtil;
import app.config2.PortalConfig;
import app.sync.listener.AdvListener;
import user.session.FriendSettings;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import app.toast.ToastUtil;
import app.log.DebugLog;
import app.collection.StringUtils;
import app.report.util.Logger2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendsCircleActivity extends StatusBarActivity implements View.OnClickListener, AdvListener {
	public CollectionManager mGIOCollection;
    public ImageView leftBackIV;
    public TextView btn_lead_in_phone_friends;
    public Context context;
    public CircleDynamicAdapter mDynamicAdapter;
    /**
     * Feed events in display order; the adapter is given this list, and later replies patch its
     * elements in place by eventId or userName. Only a pull-down refresh clears it.
     */
    public ArrayList<BeanEventInfo> mEventList = new ArrayList<BeanEventInfo>();
    public UserServiceDelegate mFriendsService;
    public VodManager vodManager = null;
    public PullToRefreshListView mRefreshListView;
    public ListView mListView;
    /**
     * Set by either pull gesture and read by the next 983042 or 983043 callback, which ends the
     * pull indicator and shows a toast; the first callback of any dataType clears it, so later
     * replies from the same refresh show no toast.
     */
    public boolean isRefreshing = false;
    public int getMorePressedNum = 0;
    /**
     * Followed users, gathered page by page and used only to copy remark names onto events. It is
     * never cleared here, so repeated loads depend on the userName check to avoid duplicates.
     */
    public ArrayList<BeanFriend> mConcernList = new ArrayList<BeanFriend>();
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4096:
                	// Drops the other pending 4096 messages before repainting. Each branch posts
                	// 4096 with a one-second delay, so when several replies arrive close together
                	// the first message to fire repaints once and cancels the rest.
                	refreshHandler.removeMessages(4096);
                    mDynamicAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_friends_circle);
        this.context = this;
        this.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mFriendsService and vodManager are assigned inside onBarsReset, so it must run before
        // registerListeners, which dereferences them.
        this.onBarsReset();
        this.registerListeners();
        // Obtained again on each resume; the page report carries the current time formatted by
        // DateFormatter.format2.
        this.mGIOCollection = CollectionManager.obtain(this);
        this.mGIOCollection.sendAppPage("0700",
                this.getResources().getString(StringResources.page_mine),
                DateFormatter.format2(System.currentTimeMillis()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with registerListeners in onResume, so each stop and resume cycle adds and
        // removes this activity once on both services.
        this.unregisterListeners();
    }

    @Override
    public void onBarsReset() {
        this.mFriendsService = UserServiceDelegate.getInstance();
        this.vodManager = VodManager.getInstance();
        String userName = UserSession.getInstance().getUserName();
        // The account name "freeuser" gets a not-logged-in toast and no requests. Any other name
        // gets the count request and the first page of 20 events on every resume; the eventId
        // check below keeps the repeated first page from duplicating entries.
        if ("freeuser".equals(userName)) {
            Toast.makeText(context, this.getString(StringResources.unlogin), Toast.LENGTH_SHORT).show();
        } else {
        	requestFriendsCount();
        	requestFriendsState("0", "20");
        }
    }

    public final void registerListeners() {
        this.mFriendsService.addListener(this);
        this.vodManager.addListener(this);
    }

    public final void unregisterListeners() {
        this.mFriendsService.removeListener(this);
        this.vodManager.removeListener(this);
    }

    @Override
    public void onMessage(Message mes) {
    }

    @Override
    public void onCallBack(Class<?> cls, int errorCode, Bundle data, String... valueList) {
        // Every reply shares this callback; dataType selects the work, and each dataType block
        // below is tested on its own.
        String dataType = data.getString("dataType");
        switch (errorCode) {
            // The 983042 branch first closes a pending pull refresh with a success toast, then
            // applies the payload for whichever dataType matches.
            case 983042:
            	if (isRefreshing) {
            		isRefreshing = false;
            		mRefreshListView.onRefreshComplete();
            		ToastUtil.showToast("刷新成功");
            	}
                //我关注的/粉丝总数
                if ("GetFriendsNum".equals(dataType)) {
                    DebugLog.logVerboseTagged("MyFriendsCircleActivity", "获取到我关注的/粉丝总数：" + "关注数目：" + FriendSettings.getInstance().getAccessLevel() + " 粉丝数目：" + FriendSettings.getInstance().getDisplayMode());
                    // requestAllFriends reads the count back from FriendSettings to decide how
                    // many pages of friends to request.
                    requestAllFriends();
                }
                //响应关注列表以及粉丝列表
                if ("GetFriendsList".equals(dataType)) {
                    DebugLog.logVerboseTagged("MyFriendsCircleActivity", "获取到我关注的/粉丝列表");
                    ArrayList<Parcelable> data2 = data.getParcelableArrayList("data");
                    if (null != data2 && data2.size() > 0) {
                    	ArrayList<BeanFriend> temp = new ArrayList<BeanFriend>();
                    	// When the list is empty every received friend is taken. Otherwise each is
                    	// compared by userName against mConcernList only, so a name repeated
                    	// inside one reply is added each time.
                    	if (mConcernList.size() == 0) {
                    		for (Parcelable parcelable : data2) {
                    			temp.add((BeanFriend) parcelable);
                    		}
                    	} else { //进行去重
                    		for (Parcelable parcelable : data2) {
        						BeanFriend friend = (BeanFriend) parcelable;
        						boolean alreadyListed = false;
        						for (BeanFriend listed : mConcernList) {
        							if (friend.userName.equals(listed.userName)) {
        								alreadyListed = true; break;
        							}
        						}
        						if (!alreadyListed) {
        							temp.add(friend);
        						}
        					}
                    	}
                    	mConcernList.addAll(temp);
                        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "我关注的/粉丝列表 mConcernList size:" + mConcernList.size());
                        // Remarks are matched again whenever friends arrive, because the feed page
                        // may have come first. If no events have arrived yet the adapter is still
                        // null, the repaint here is skipped, and the feed branch repaints later.
                        matchRemarkNames();
                        if (null != mDynamicAdapter) {
                            DebugLog.logVerboseTagged("MyFriendsCircleActivity", "dataType" + dataType + " mDynamicAdapter.notifyDataSetChanged()");
                            //延时1秒，刷新列表备注
                            refreshHandler.sendEmptyMessageDelayed(4096, 1000L);
                        }
                    }
                }
                //朋友圈数据
                if ("GetFriendsState".equals(dataType)) {
                    DebugLog.logVerboseTagged("MyFriendsCircleActivity", "获取到朋友圈事件列表!!!");
                    ArrayList<Parcelable> data2 = data.getParcelableArrayList("data");
                    if (null != data2 && data2.size() > 0) {
                        // The adapter and its click listener are created on the first non-empty
                        // feed reply and attached to the list once; until then the other branches
                        // skip their repaint.
                        if (null == mDynamicAdapter) {
                            mDynamicAdapter = new CircleDynamicAdapter(context);
                            mDynamicAdapter.setListener(new DynamicActionListener() {
	
								// Tapping an event opens SingleFriendCircleActivity for that
								// event's author, passing remark name, nickname, userName and
								// avatar as extras.
								@Override
								public void onEventClick(BeanEventInfo bean) {
									Intent intent = new Intent(context, SingleFriendCircleActivity.class);
									intent.putExtra("remarkName", bean.remarkName);
									intent.putExtra("nickName", bean.nickName);
									intent.putExtra("userName", bean.userName);
									intent.putExtra("headImg", bean.headImg);
									MyFriendsCircleActivity.this.startActivity(intent);
								}

								// typeName "2" opens VodDetailNewActivity with the id under the
								// extra key "ProgramId"; any other value starts nothing.
								@Override
								public void onCommentAction(String programId, String typeName) {
									if ("2".equals(typeName)) {
										Intent intent = new Intent(context, VodDetailNewActivity.class);
										intent.putExtra("ProgramId", programId);
										MyFriendsCircleActivity.this.startActivity(intent);
									} else {
										"1".equals(typeName);
									}
								}
                            });
                            mListView.setAdapter(mDynamicAdapter);
                        }
                        
                        //和原有对象过滤后再添加
						ArrayList<BeanEventInfo> AllEvents = new ArrayList<BeanEventInfo>();
						// New events are filtered by eventId against mEventList only; when the
						// list is empty, as after a pull-down clear, the whole page is taken as it
						// is.
						if (mEventList.size() == 0) {
							for (Parcelable parcelable : data2) {
								AllEvents.add((BeanEventInfo) parcelable);
							}
						} else {
							for (Parcelable parcelable : data2) {
        						BeanEventInfo event = (BeanEventInfo) parcelable;
        						boolean alreadyListed = false;
        						for (BeanEventInfo listed : mEventList) {
        							if (event.eventId.equals(listed.eventId)) {
        								alreadyListed = true; break;
        							}
        						}
        						if (!alreadyListed) {
        							AllEvents.add(event);
        						}
        					}
						}
						
						//较新的事件放在前面，较旧的放在后面
						if (EventUtil.maxEventId(AllEvents) > EventUtil.minEventId(mEventList)) {
							// Reached when the highest id in the batch is above the lowest listed
							// id, as EventUtil computes them, so the batch goes to the top.
							// Example: listed ids 10..20 and new 21..25 give 25 > 10, so 21..25
							// are prepended.
							mEventList.addAll(0, AllEvents);
						} else if (EventUtil.minEventId(AllEvents) < EventUtil.maxEventId(mEventList)) {
							// Otherwise the batch is appended when its lowest id is below the
							// highest listed id. Example: listed 10..20 and new 1..5 give 5 > 10
							// false, then 1 < 20 true, so 1..5 go to the end. If neither test
							// holds the batch is not added, yet the follow-up requests below still
							// go out.
							mEventList.addAll(AllEvents);
						}
						

						// Remark names are applied again here because the friends list may have
						// arrived before these events.
						this.matchRemarkNames();
						
						mDynamicAdapter.setItems(mEventList);
                        //延时1秒，刷新列表备注
                        refreshHandler.sendEmptyMessageDelayed(4096, 1000L);
                        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "dataType" + dataType + " mDynamicAdapter.notifyDataSetChanged()");
                        
                        //请求用户信息、事件详情和评论信息
                        if (AllEvents.size() > 0) {
                        	// Follow-up requests cover only the events new in this reply: author
                        	// profiles by the joined user names, then details and comments by the
                        	// joined event ids. The branches below match their replies back by
                        	// userName or eventId.
                        	requestFriendProfile(EventUtil.joinEventNames(AllEvents));
                            requestEventDetail(EventUtil.joinEventIds(AllEvents));
                            requestEventComments(EventUtil.joinEventIds(AllEvents));
                        }
                    }
                    // The import-contacts button is shown only while the feed is empty; the
                    // failure branch applies the same rule.
                    if (null != mEventList && mEventList.size() > 0) {
                        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "导入联系人GONE");
                        btn_lead_in_phone_friends.setVisibility(View.GONE);
                    } else {
                    	DebugLog.logVerboseTagged("MyFriendsCircleActivity", "导入联系人VISIBLE");
                        btn_lead_in_phone_friends.setVisibility(View.VISIBLE);
                    }
                }
                //朋友圈用户信息
                if ("AAAGetUserInfo".equals(dataType)) {
                    // A profile reply overwrites nickName and headImg on every event by that user.
                    // A null or empty list changes nothing but still schedules a repaint if the
                    // adapter exists.
                    ArrayList<Parcelable> data2 = data.getParcelableArrayList("data");
                    if (null != data2) {
                        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "获取到用户注册信息：头像+昵称 size " + data2.size());
                    }
                    if (null != data2 && data2.size() > 0) {
                    	for (Parcelable parcelable : data2) {
    						BeanAAAGetUserInfo t = (BeanAAAGetUserInfo) parcelable;
    						for (BeanEventInfo ab : mEventList) {
    							if (t.userName.equals(ab.userName)) {
    								ab.nickName = t.nickName;
    								ab.headImg = t.headImg;
    							}
    						}
    					}
                    }
                    if (null != mDynamicAdapter) {
                    	DebugLog.logVerboseTagged("---pf", "刷新适配器，显示用户头像和昵称!");
                    	//延时1秒，刷新列表备注
                        refreshHandler.sendEmptyMessageDelayed(4096, 1000L);
                        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "dataType" + dataType + " mDynamicAdapter.notifyDataSetChanged()");
                    }
                }
                //朋友圈事件详情
                if ("GetClickEventInfo".equals(dataType)) {
                    ArrayList<Parcelable> data2 = data.getParcelableArrayList("data");
                    if (null != data2 && data2.size() > 0) {
                    	for (Parcelable parcelable : data2) {
    						// Each detail is copied onto the event with the same eventId. For
    						// eventType "1" a program load is also sent with the copied programId;
    						// "0" and other types stop after the copy.
    						BeanEventInfo t = (BeanEventInfo) parcelable;
    						for (BeanEventInfo ab : mEventList) {
    							if (t.eventId.equals(ab.eventId)) {
    								ab.programId = t.programId;
    								ab.clickInfo = t.clickInfo;
    								if ("0".equals(ab.eventType)) {
    									
    								} else if ("1".equals(ab.eventType)) {
    									sendEventRequest(ab.programId);
    								}
    							}
    						}
    					}
                    }
                    if (null != mDynamicAdapter) {
                        refreshHandler.sendEmptyMessageDelayed(4096, 1000L);
                    }
                }
                //朋友圈评论信息
                if ("GetCommentEventInfo".equals(dataType)) {
                    ArrayList<Parcelable> data2 = data.getParcelableArrayList("data");
                    if (null != data2 && data2.size() > 0) {
                        if (null != data2) {
                            DebugLog.logVerboseTagged("MyFriendsCircleActivity", "获取到评论信息 " + data2.size());
                        }
                        for (Parcelable parcelable : data2) {
    						// Likes, comments and programId are copied the same way; eventType "3"
    						// triggers a program load, and other types do not.
    						BeanEventInfo e = (BeanEventInfo) parcelable;
    						for (BeanEventInfo ab : mEventList) {
    							if (e.eventId.equals(ab.eventId)) {
    								ab.programId = e.programId;
    								ab.likeInfo = e.likeInfo;
    								ab.commentInfo = e.commentInfo;
    								if ("2".equals(ab.eventType)) {
    									
    								} else if ("3".equals(ab.eventType)) {
    									sendEventRequest(ab.programId);
    								}
    							}
    						}
    					}
                    }
                    if (null != mDynamicAdapter) {
                        refreshHandler.sendEmptyMessageDelayed(4096, 1000L);
                    }
                }
                //节目详情
                if ("ProgramInfo".equals(dataType)) {
                    ArrayList<Parcelable> data2 = data.getParcelableArrayList("data");
                    if (null != data2 && data2.size() > 0) {
                        // Only the first program in the reply is used; every event whose programId
                        // equals it gets its description, tags and the first default image URL.
                        BeanProgram mprogram = (BeanProgram) data2.get(0);
                        for (int i = 0; i < mEventList.size(); i++) {
                            BeanEventInfo mevent = mEventList.get(i);
                            if (mprogram.programId.equals(mevent.programId)) {
                                mevent.programDescription = mprogram.description;
                                //我们只取第一张图片
                                mevent.programImage = mprogram.imageUrl.getDefaultUrls()[0];
                                mevent.programTags = mprogram.tags;
                            }
                        }
                    }
                    if (null != mDynamicAdapter) {
                        //延时1秒，刷新列表备注
                        refreshHandler.sendEmptyMessageDelayed(4096, 1000L);
                        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "dataType" + dataType + " mDynamicAdapter.notifyDataSetChanged()");
                    }
                }

                break;

            // The 983043 branch closes a pending pull refresh with a failure toast. A failed feed
            // request leaves both lists untouched and only sets the import button by whether
            // events are already shown.
            case 983043:
            	if (isRefreshing) {
            		isRefreshing = false;
            		mRefreshListView.onRefreshComplete();
            		Toast.makeText(context, "刷新失败", Toast.LENGTH_SHORT).show();
            	}
                if ("GetFriendsState".equals(dataType)) {
                    if (!(null != mEventList && mEventList.size() > 0)) {
                        DebugLog.logErrorTagged("MyFriendsCircleActivity", "getMorePressed 置为false");
                        btn_lead_in_phone_friends.setVisibility(View.VISIBLE);
                    } else {
                        DebugLog.logErrorTagged("MyFriendsCircleActivity", "getMorePressed 置为false");
                        btn_lead_in_phone_friends.setVisibility(View.GONE);
                    }
                }

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing view ids with the two views wired in initViews.
        if (v.getId() == this.leftBackIV.getId()) {
            this.finishPage();
        } else if (v.getId() == this.btn_lead_in_phone_friends.getId()) {
            this.openPhoneFriends();
        }
    }

    public final void finishPage() {
        this.finish();
    }

    /**
     * 导入手机联系人
     */
    public final void openPhoneFriends() {
        Intent intent = new Intent(this.context, MyPhoneFriendsListActivity.class);
        this.context.startActivity(intent);
    }

    // 分页获取全部关注列表
    public final void requestAllFriends() {
        int num = FriendSettings.getInstance().getAccessLevel();
        DebugLog.logVerboseTagged("MyFriendsCircleActivity", "getAllFriendsList4Concern: num:" + num);
        if (num == 0) {
            return;
        }
        // Pages of 20 by ceiling division: num 45 gives (45 + 19) / 20 = 3, so pages start at "0",
        // "20" and "40", and num 20 gives one page. Any negative num, or one within 19 of
        // Integer.MAX_VALUE, where the sum overflows, makes r zero or less, so the else branch
        // requests only the first page.
        int r = (num + 19) / 20;
        if (r > 0) {
            for (int i = 0; i < r; i++) {
                // Every page is requested at once without waiting for replies; because
                // mConcernList removes duplicates by userName, the order in which pages are
                // handled does not matter.
                this.requestFriendsList("0", "" + i * 20, "20");
            }
        } else {
        	this.requestFriendsList("0", "0", "20");
        }
    }

	//我关注的/粉丝总数
	public final void requestFriendsCount() {
		// Sends only the user name and PortalConfig.serverUrl, as a JSON string, through
		// mFriendsService.updateEmail; on a JSONException the error is logged and nothing is sent.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("puser", UserSession.getInstance().getUserName());
			jsonObject.put("pserverAddress", PortalConfig.serverUrl);
			this.mFriendsService.updateEmail(jsonObject.toString());
		} catch (JSONException e) {
			Logger2.logException(e);
		}
	}

	/**
	 * oprate, start and count are passed through as strings; requestAllFriends, the only caller
	 * here, always passes "0" for oprate and "20" for count, with start stepping in multiples of
	 * 20.
	 */
	public final void requestFriendsList(String oprate, String start, String count) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("puser", UserSession.getInstance().getUserName());
			jsonObject.put("pserverAddress", PortalConfig.serverUrl);
			jsonObject.put("oprate", oprate);
			jsonObject.put("start", start);
			jsonObject.put("count", count);
			this.mFriendsService.updateAccountName(jsonObject.toString());
			DebugLog.logVerboseTagged("MyFriendsCircleActivity", "getFriendsList" + ">>>" + jsonObject.toString());
		} catch (JSONException e) {
			Logger2.logException(e);
		}
	}

	//获取朋友圈数据
	public final void requestFriendsState(String start, String count) {
		// start is an offset into the feed: "0" for the first page and on pull-down, or the
		// current mEventList size on pull-up.
		DebugLog.logVerboseTagged("MyFriendsCircleActivity", "getFriendsState" + " Start: " + start + " count: " + count);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("puser", UserSession.getInstance().getUserName());
			jsonObject.put("pserverAddress", PortalConfig.serverUrl);
			jsonObject.put("start", start);
			jsonObject.put("count", count);
			this.mFriendsService.updateCardType(jsonObject.toString());
		} catch (JSONException e) {
			Logger2.logException(e);
		}
	}

	/**
	 * Unlike the other request methods, this passes the JSONObject itself, not its string form, to
	 * parseVipInfo; userNames is the joined list built by EventUtil.joinEventNames.
	 */
	public final void requestFriendProfile(String userNames) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("puser", UserSession.getInstance().getUserName());
			jsonObject.put("pserverAddress", PortalConfig.serverUrl);
			jsonObject.put("userName", userNames);
			this.mFriendsService.parseVipInfo(jsonObject);
		} catch (JSONException e) {
			Logger2.logException(e);
		}
	}

	public final void requestEventDetail(String eventID) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("puser", UserSession.getInstance().getUserName());
			jsonObject.put("pserverAddress", PortalConfig.serverUrl);
			jsonObject.put("eventID", eventID);
		} catch (JSONException e) {
			Logger2.logException(e);
		}
		// This call is outside the try, so it runs even if building the JSON failed and sends
		// whatever fields were already put.
		this.mFriendsService.updateUserName(jsonObject.toString());
	}

	/**
	 * Same payload as requestEventDetail, sent through updateHeadImage; on a JSONException nothing
	 * is sent.
	 */
	public final void requestEventComments(String eventID) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("puser", UserSession.getInstance().getUserName());
			jsonObject.put("pserverAddress", PortalConfig.serverUrl);
			jsonObject.put("eventID", eventID);
			this.mFriendsService.updateHeadImage(jsonObject.toString());
		} catch (JSONException e) {
			Logger2.logException(e);
		}
	}
    /**
     * Must run in onCreate, before any callback, because onCallBack uses mRefreshListView,
     * mListView and the import button found here.
     */
    public void initViews() {
        this.leftBackIV = (ImageView) this.findViewById(ViewIds.iv_friends_circle_back);
        this.leftBackIV.setOnClickListener(this);
        this.btn_lead_in_phone_friends = (TextView) this.findViewById(ViewIds.btn_lead_in_phone_friends);
        this.btn_lead_in_phone_friends.setOnClickListener(this);

        // 上拉加载、下拉刷新
        mRefreshListView = (PullToRefreshListView) findViewById(ViewIds.refresh_listview);
        // Mode.BOTH enables pull-down refresh and pull-up loading; the label sets below are for
        // the header layout (true, false) and the footer layout (false, true).
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置下拉文本
        mRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getResources().getString(StringResources.drop_down_to_refresh));
        // 手指松开时文本
        mRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getResources().getString(StringResources.release_can_refresh));
        // 加载时显示文本
        mRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getResources().getString(StringResources.desperately_refreshing));

        // 设置上拉提示文本
        mRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(StringResources.pull_load_more));
        // 手指松开时文本
        mRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(StringResources.releaseof_load_more));
        // 加载时显示文本
        mRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(StringResources.desperately_load));

        // This inner ListView gets the adapter later, on the first non-empty feed reply.
        this.mListView = mRefreshListView.getRefreshableView();
        this.mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            	isRefreshing = true;
                DebugLog.logErrorTagged("MyFriendsCircleActivity", "加载更多的次数 getMorePressedNum: " + getMorePressedNum);
                // More is requested whenever the list is not empty, starting after the events
                // already listed. With 40 events the next request starts at "40".
                if (mEventList != null && mEventList.size() != 0) {
                    requestFriendsState(mEventList.size() + "", "20");
                } else {
                    DebugLog.logErrorTagged("MyFriendsCircleActivity", "getMorePressed 置为false");
                    if (isRefreshing) {
                    	// With no events there is no offset to page from, so no request is sent:
                    	// the indicator closes after 500 ms, the flag is cleared at once, and a
                    	// no-more-updates toast is shown.
                    	mRefreshListView.postDelayed(new Runnable() {
                    		@Override
                    		public void run() {
                    			/*设置刷新完成*/
                    			mRefreshListView.onRefreshComplete();
                    		}
                    	}, 500);
                    	isRefreshing = false;
                        Toast.makeText(context, "没有更多动态了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            	isRefreshing = true;
                // Clearing first sends the new first page through the empty-list path with no
                // duplicate check. mConcernList is kept, and the friend pages fetched again are
                // filtered by userName.
                mEventList.clear();
                requestFriendsCount();
                requestFriendsState("0", "20");
            }
        });
    }
    
    /**
     * 匹配ConcernFriend的备注Remark
     */
    public final void matchRemarkNames() {
    	// Nothing can be matched until both lists hold data; the friends and feed branches each
    	// call this again when their data arrives.
    	if (mConcernList.size() == 0 || mEventList.size() == 0) {
    		return;
    	}
    	for (BeanFriend friend : mConcernList) {
			for (BeanEventInfo bean : mEventList) {
				// Only non-empty remarks are copied, so an event keeps any remark it already has
				// when the friend has none; every event by a matched user is updated.
				if (friend.userName.equals(bean.userName)) { //注册帐号匹配
					if (!StringUtils.isEmpty(friend.remarkName)) {
						bean.remarkName = friend.remarkName;
						DebugLog.logVerboseTagged("MyFriendsCircleActivity", "匹配的 userName: " + friend.userName + "" + ", RemarkName：" + bean.remarkName);
					}
				}
			}
		}
    }
    
    /**
     * Program loads go through VodManager with the JSON that VodHelper.buildProgramIdJson builds
     * from the id and an empty extra-argument array.
     */
    public final void sendEventRequest(String programId) {
        this.vodManager.loadPrograms(VodHelper.buildProgramIdJson(programId).toString(), new String[0]);
    }

}
