/*
 * Shows one friend's profile header and a paged feed of that friend's activity events, and lets
 * the user follow or unfollow the friend and edit a remark name for them. The names and avatar
 * come from intent extras, onBarsReset sends the first search and event requests, and every server
 * answer comes back through onCallBack, sorted by result code and the bundle's dataType. Each
 * event batch is merged into eventInfoList, which the adapter shares. Each batch also triggers
 * follow-up requests for click, comment and program details, which are written back into the same
 * event objects. The avatar download thread and some callback branches reach the views by posting
 * handler messages that onMessage handles.
 */
package com.torsazo.sanping.master.activity.usercenter.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.views.NickNameView;

import app.log.DebugLog;
import app.portal.util2.BitmapUtil;
import app.lib.common.text.StringUtil;
import app.sync.listener.AdvListener;
import app.config2.PortalConfig;
import user.session.UserServiceDelegate;
import user.session.FriendSettings;
import user.session.UserSession;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.home.StatusBarActivity;
import app.usercenter.dynamic.CircleDynamicAdapter;
import app.usercenter.dynamic.DynamicActionListener;
import app.portal.util2.EventUtil;
import app.report.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a listener on both the user-service delegate and the VOD manager, so one
 * onCallBack receives answers from both, while onMessage receives the handler messages this class
 * posts itself.
 */
public class SingleFriendCircleActivity extends StatusBarActivity implements View.OnClickListener, AdvListener {
	
	/**
	 * Set to this activity in onCreate, so anonymous listeners can use it for toasts, the adapter
	 * and intents.
	 */
	public Context context;
	
	public TextView titleView;
	public ImageView backView;
	
	public PullToRefreshListView refreshListView;
	public NickNameView nickNameView;
	public TextView concernStateView;
	public TextView userNameView;
	public ListView listView;
	public ImageView logoView;
	public ImageView editNickNameButton;

	public UserServiceDelegate friendRequester;
	public CircleDynamicAdapter eventAdapter;
	/**
	 * Holds every loaded event for this friend and is the same list handed to the adapter by
	 * setItems, so edits here show after notifyDataSetChanged. Its size also drives paging on
	 * pull-up.
	 */
	public ArrayList<BeanEventInfo> eventInfoList = new ArrayList<>();
	public VodManager circleManager = null;
	/**
	 * True from a pull gesture until the next 983042 callback, which calls onRefreshComplete and
	 * clears it.
	 */
	public boolean isRefreshing = false;
	
	//进来后展示的名字优先级： 1.备注名  2.昵称 3.账号
	public String remarkName;
	/**
	 * initViews falls back to the account name when both names are empty. An accepted remark edit
	 * replaces this value, and each event merge copies it into every event as remarkName.
	 */
	public String displayName = ""; //备注名不为空 给显示名为备注名 反之为昵称 
	public String nickName;
	public String userName;
	public String headImg;
	
	/**
	 * Filled page by page from GetFriendsList answers with scope 1 and deduplicated by userName.
	 * requestFansList clears it before asking again.
	 */
	public ArrayList<BeanFriend> mFansList = new ArrayList<>(); //我的粉丝列表
	public ArrayList<BeanFriend> mConcernList = new ArrayList<>(); //我关注的列表
	
	/**
	 * Set in case 8193 when the friend's account is found in the matching list; together they pick
	 * the follow label.
	 */
	public boolean isFan = false;
	public boolean isConcern = false;
	
	/**
	 * Written by the avatar thread in initLogo and read on message 4097, where null means the
	 * default picture is shown.
	 */
	public Drawable logoDrawable = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_friend_circle);
		context = this;
		// Extras are read only when a bundle exists; otherwise the four name fields stay null.
		if(getIntent().getExtras()!=null){
			remarkName = getIntent().getStringExtra("remarkName");
			nickName = getIntent().getStringExtra("nickName");
			headImg = getIntent().getStringExtra("headImg");
			userName = getIntent().getStringExtra("userName");
		}

		// initViews sets displayName, which the event merge copies into each event, and finds the
		// views that the callbacks write to.
		initViews();
		onBarsReset();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Listeners are added on each resume and removed in onStop, so this activity is off both
		// listener lists while stopped.
		registerListeners();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		unregisterListeners();
	}
	
	@Override
	public void onBarsReset() {
		friendRequester = UserServiceDelegate.getInstance();
		circleManager  = VodManager.getInstance();

		// Both first requests ask for start 0 and 20 items, and they are sent only when a friend
		// account name came in.
		if(!StringUtil.isEmpty(userName)){
			requestSearchFriends("0","20",userName);
			requestUserEvents("0","20");
		}
	}
	
	/**
	 * Relies on onBarsReset having fetched both singletons; onCreate runs it before the first
	 * onResume.
	 */
	public final void registerListeners() {
		friendRequester.addListener(this);
		circleManager.addListener(this);
		
	}

	public final void unregisterListeners() {
		friendRequester.removeListener(this);
		circleManager.removeListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Posted by initLogo once the avatar attempt ends. A downloaded circular bitmap is
		// stretched to fill the view, otherwise the bundled default picture is used.
		case 4097:
			if(logoDrawable!=null){
				logoView.setImageDrawable(logoDrawable);
				logoView.setScaleType(ImageView.ScaleType.FIT_XY);
				logoView.setAdjustViewBounds(true);
			}else{
				logoView.setImageResource(DrawableIds.my_userpic);
			}
			
			break;
		// Posted after a GetFriendsList page is merged. The friend's account name is searched in
		// both lists and the pair of flags picks the label; when the friend is in neither list the
		// label is left as it was.
		case 8193:
			//设置粉丝/关注状态
			if(mFansList != null && mFansList.size()>0){
				for (BeanFriend beanFriend : mFansList) {
					if(userName.equals(beanFriend.userName)){
						DebugLog.logVerbose("SingleFriendCircleActivity","粉丝列表里有这个人" + beanFriend.userName);
						isFan = true;
						break;
					}
				}
				
			}
			if(mConcernList != null && mConcernList.size()>0){
				for (BeanFriend beanFriend : mConcernList) {
					if(userName.equals(beanFriend.userName)){
						DebugLog.logVerbose("SingleFriendCircleActivity","关注列表里有这个人" + beanFriend.userName);
						isConcern = true;
						break;
					}
				}
			}
			if(isFan && isConcern){
				concernStateView.setText("互相关注");
			}else if(!isFan && isConcern){
				concernStateView.setText("已关注");
			}else if(isFan && !isConcern){
				concernStateView.setText("关注");
			}
			break;
		case 8194: //更改备注名称成功
			Toast.makeText(context, "更改备注名成功！", Toast.LENGTH_SHORT).show();
			nickNameView.setEditable(false);
			// The edited text becomes the new displayName so later event merges keep it, and it is
			// copied into every loaded event so the feed shows it at once.
			displayName = nickNameView.getText().toString();
			if(eventInfoList!=null && eventInfoList.size()>0){
				for (BeanEventInfo eventInfo : eventInfoList) {
					eventInfo.remarkName = nickNameView.getText().toString();
				}
				eventAdapter.notifyDataSetChanged();
			}
			
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onCallBack(Class<?> clazz, int resultCode, Bundle args, String... scopes) {
		// The VOD manager's auth and play results (AuthHandler) come without a bundle.
		String dataType = args == null ? null : args.getString("dataType");
		// With a null bundle dataType is null, every equals test below fails, and only the refresh
		// reset can run.
		switch (resultCode) {
		case 983042:
			
			// Any answer under this code ends a pending pull gesture, whatever its dataType.
			if(isRefreshing) {
				isRefreshing = false;
				refreshListView.onRefreshComplete();
			}
			
			if("GetUserState".equals(dataType)){
				DebugLog.logVerbose("SingleFriendCircleActivity", "获取到好友的事件列表!!!");
				ArrayList<BeanEventInfo> eventsList = args.getParcelableArrayList("data");
				if(eventsList != null && eventsList.size()>0){
					DebugLog.logVerbose("SingleFriendCircleActivity", "获取到好友的事件列表!!!"+"eventsList size" + eventsList.size());
					// The adapter is built on the first non-empty event answer and then reused;
					// until then the list has no adapter.
					if(eventAdapter ==null){
						eventAdapter = new CircleDynamicAdapter(context);
						eventAdapter.setListener(new DynamicActionListener() {
							@Override
							public void onEventClick(BeanEventInfo eventInfo) {}

							@Override
							public void onCommentAction(String programId, String detailType) {
								// Detail type 2 opens the program's detail screen, passing the id
								// as ProgramId.
								if ("2".equals(detailType)) {
									Intent intent = new Intent(context, VodDetailNewActivity.class);
									intent.putExtra("ProgramId", programId);
									startActivity(intent);
								} else if ("1".equals(detailType)) {

								}

							}
						});
						listView.setAdapter(eventAdapter);
					}
					
					DebugLog.logVerbose("SingleFriendCircleActivity", "获取到好友的事件列表!!!2222");
					// Keeps only events whose eventId is not already loaded. After a pull-down
					// clears the list the whole batch is kept; with loaded ids 5 and 6, a batch of
					// 6 and 7 keeps just 7.
					ArrayList<BeanEventInfo> eventsNewList = new ArrayList<>(); 
					if(eventInfoList.size()==0){
						DebugLog.logVerbose("SingleFriendCircleActivity", "获取到好友的事件列表!!!333");
						eventsNewList.addAll(eventsList);
					}else{
						for (BeanEventInfo beaneventInfo : eventsList) {
							boolean isHas = false;
							Iterator<BeanEventInfo> iterator = eventInfoList.iterator();
							while (iterator.hasNext()) {
								BeanEventInfo has = iterator.next();
								if (beaneventInfo.eventId.equals(has.eventId)) {
									isHas = true; // 已经有这个eventid 不执行添加操作
									break;
								}
							}
							if (!isHas) {
								eventsNewList.add(beaneventInfo);
							}
						}
					}
					// New events go in front only if all their ids are above the loaded maximum,
					// and at the end only if all are below the loaded minimum. With loaded ids
					// 11–20, a batch of 21–25 is prepended and a batch of 1–10 is appended. A
					// batch whose range overlaps the loaded ids is appended.
					if (EventUtil.minEventId(eventsNewList) > EventUtil.maxEventId(eventInfoList)) {
						eventInfoList.addAll(0, eventsNewList);
					} else if (EventUtil.maxEventId(eventsNewList) < EventUtil.minEventId(eventInfoList)) {
						eventInfoList.addAll(eventsNewList);
					} else {
						eventInfoList.addAll(eventsNewList);
					}
					
					// Every loaded event, old and new, is stamped with this friend's current
					// display name, nickname and avatar, replacing those fields as received.
					if(eventInfoList!=null && eventInfoList.size()>0){
						for (BeanEventInfo beanEventInfo : eventInfoList) {
							beanEventInfo.remarkName = displayName;//备注名称
							beanEventInfo.nickName = nickName;//昵称
							beanEventInfo.headImg = headImg;//头像
						}
					}
					DebugLog.logVerbose("SingleFriendCircleActivity","设置适配器数据 mEventInfoList size"+eventInfoList.size());
					eventAdapter.setItems(eventInfoList);
					eventAdapter.notifyDataSetChanged();
					// Follow-up requests cover only the new events and pass their ids joined by
					// EventUtil. The GetClickEventInfo and GetCommentEventInfo branches below
					// match the answers to loaded events by eventId.
					if(eventsNewList.size()>0){	//有新数据新数据的id相互连接起来请求事件数据 
						requestEventInfo(EventUtil.joinEventIds(eventsNewList));
						requestEventComments(EventUtil.joinEventIds(eventsNewList));
					}
					
				}
				
			}
			
			if("GetClickEventInfo".equals(dataType)){
				
				ArrayList<BeanEventInfo> clickEventsList = args.getParcelableArrayList("data");
				if(clickEventsList != null && clickEventsList.size()>0){
					// Each answer item is matched against every loaded event with the same id.
					// Only events of type 1 go on to request their program; for other types only
					// programId and clickInfo are updated.
					for(BeanEventInfo eventNewInfo : clickEventsList){
						for(BeanEventInfo eventInfo : eventInfoList){
							if(eventNewInfo.eventId.equals(eventInfo.eventId)){
								eventInfo.programId = eventNewInfo.programId;
								eventInfo.clickInfo = eventNewInfo.clickInfo;
								String eventType = eventInfo.type;
								if("0".equals(eventType)){
								}else if("1".equals(eventType)){
									String programId = eventNewInfo.programId;
									//请求事件对应的节目信息
									requestProgramInfo(programId);
								}
							}
						}
					}
				}
			}
			
			if("GetCommentEventInfo".equals(dataType)){
				ArrayList<BeanEventInfo> commentEventsList = args.getParcelableArrayList("data");
				if(commentEventsList != null && commentEventsList.size()>0){
					// Every matched comment event requests its program, one request per match,
					// even when several events share a programId.
					for(BeanEventInfo commentEventInfo : commentEventsList){
						for(BeanEventInfo eventInfo : eventInfoList){
							if(commentEventInfo.eventId.equals(eventInfo.eventId)){
								eventInfo.programId = commentEventInfo.programId; //programId
								eventInfo.commentInfo = commentEventInfo.commentInfo;//评论内容
								eventInfo.commentContent = commentEventInfo.commentContent;//评论内容
								requestProgramInfo(commentEventInfo.programId);
							}
						}
					}
				}
			}
			
			if("ProgramInfo".equals(dataType)){
				ArrayList programList = args.getParcelableArrayList("data");
				// Only the first program in the answer is used. Its name, first default poster URL
				// and description go into every event whose programId equals the program's id.
				if(programList.size()>0){
					BeanProgram programDetail = (BeanProgram) programList.get(0);
					for (int i = 0; i < eventInfoList.size(); i++) {
						BeanEventInfo tempEventInfo = eventInfoList.get(i);
						String eventProgramId = programDetail.id; //节目信息里的id
						if(eventProgramId.equals(tempEventInfo.programId)){
							tempEventInfo.programName = programDetail.name;	//影片名称
							tempEventInfo.posterUrl = programDetail.imageUrl.getDefaultUrls()[0]; //图片地址
							tempEventInfo.programDescription = programDetail.description;
							DebugLog.logVerbose("SingleFriendCircleActivity","节目具体信息：");
						}
					}
				}
				// The list is redrawn whenever the adapter exists, even when no event matched.
				if(null!=eventAdapter){
					eventAdapter.notifyDataSetChanged();
				}
			}
			
			if("UpdateRemarkName".equals(dataType)){ //更改备注成功
				// The views are changed in onMessage case 8194, not here.
				handler.sendEmptyMessage(8194);
			}
			
			if("GetFriendsNum".equals(dataType)){ //获取关注/粉丝数量
				// The logged follow and fan totals come from FriendSettings getAccessLevel and
				// getDisplayMode, and the fan total is what requestFansList pages over.
				DebugLog.logVerbose("SingleFriendCircleActivity","获取到我关注的/粉丝总数："+"关注数目："+FriendSettings.getInstance().getAccessLevel()  + " 粉丝数目："+FriendSettings.getInstance().getDisplayMode());
				requestFansList(); //刷新请求粉丝列表
			}
			
			if("GetFriendsList".equals(dataType)){
				// scopes[0] selects the list: 1 merges into mFansList and 0 into mConcernList. An
				// empty page or any other scope breaks out of the switch, so message 8193 is not
				// sent and the label is not recomputed.
				DebugLog.logVerbose("SingleFriendCircleActivity","获取到我关注的/粉丝列表"+ scopes[0]); // 0为关注     1为粉丝
				String oprate = scopes[0];
				if("1".equals(oprate)){
					ArrayList<BeanFriend> mMyFansList = args.getParcelableArrayList("data");
					if(mMyFansList != null && mMyFansList.size()>0){
						// A friend is kept only if no entry with the same userName is already in
						// the list, the same check used for events by eventId.
						ArrayList<BeanFriend> fansListTemp = new ArrayList<>();
						if(mFansList.size()==0){
							fansListTemp.addAll(mMyFansList);
						}else{
							for (BeanFriend beanFriend : mMyFansList) {
								boolean isHas = false;
								Iterator<BeanFriend> iterator = mFansList.iterator();
								while (iterator.hasNext()) {
									BeanFriend has = iterator.next();
									if (beanFriend.userName.equals(has.userName)) {
										isHas = true; // 已经有这个用户 不执行添加操作
										break;
									}
								}
								if (!isHas) {
									fansListTemp.add(beanFriend);
								}
							}
						}
						mFansList.addAll(fansListTemp);
						DebugLog.logVerbose("SingleFriendCircleActivity","我粉丝列表 mFansList size:" + mFansList.size());
					}else{
						break;
					}
				}else if("0".equals(oprate)){
					
					ArrayList<BeanFriend> mMyConcernList = args.getParcelableArrayList("data");
					if(mMyConcernList != null && mMyConcernList.size()>0){
						ArrayList<BeanFriend> concernListTemp = new ArrayList<>();
						if(mConcernList.size()==0){
							concernListTemp.addAll(mMyConcernList);
						}else{
							for (BeanFriend beanFriend : mMyConcernList) {
								boolean isHas = false;
								Iterator<BeanFriend> iterator = mConcernList.iterator();
								while (iterator.hasNext()) {
									BeanFriend has = iterator.next();
									if (beanFriend.userName.equals(has.userName)) {
										isHas = true; // 已经有这个用户 不执行添加操作
										break;
									}
								}
								if (!isHas) {
									concernListTemp.add(beanFriend);
								}
							}
						}
						mConcernList.addAll(concernListTemp);
						DebugLog.logVerbose("SingleFriendCircleActivity","我关注的列表 mConcernList size:" + mConcernList.size());
					}else{
						break;
					}
				
				}else{
					break;
				}
				
				handler.sendEmptyMessage(8193);
			}
			
			
			break;
		// Under this code only the UpdateRemarkName answer has a visible effect: a failure toast,
		// while the name view stays editable.
		case 983043:
			
			if("GetFriendsState".equals(dataType)){
			
			}
			
			if("UpdateRemarkName".equals(dataType)){ //更改备注失败
				Toast.makeText(context, "更改备注名失败！", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	
	//关注好友 oprate 1为关注 0为取消关注
	public final void updateConcern(String userName,String oprate) {
		// userName here is the parameter, and onClick passes the friend's account field. The
		// callers change the label before calling, so it shows the expected state before any
		// answer.
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("puser", UserSession.getInstance().getUserName());
			reqObj.put("pserverAddress", PortalConfig.serverUrl);
			reqObj.put("concernName", userName);
			reqObj.put("oprate", oprate);
			friendRequester.operateConcern(reqObj.toString());
		} catch (JSONException e) {
			Logger2.error(e);
		}
	}
	
	//GetFriendsList
	//获取好友粉丝列表  "oprate":"1", "start":"0", "count":"20"
	public final void requestFriendsList(String oprate, String start, String count) {
		// Only requestFansList calls this here, always with oprate 1 and a page size of 20. The
		// GetFriendsList branch reads which list a page belongs to from scopes[0].
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("puser", UserSession.getInstance().getUserName());
			reqObj.put("pserverAddress", PortalConfig.serverUrl);
			reqObj.put("oprate", oprate);
			reqObj.put("start", start);
			reqObj.put("count", count);
			friendRequester.queryFriendsList(reqObj.toString());
			DebugLog.logVerbose("SingleFriendCircleActivity","getFriendsList>>>"+reqObj.toString());
		} catch (JSONException e) {
			Logger2.error(e);
		}
	}
	
	//搜索查询好友 friendName 用户账号/昵称
	public final void requestSearchFriends(String start,String count,String friendName) {
		// Sent once, from onBarsReset, with the friend's account name as friendName and a first
		// page of 20.
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("puser", UserSession.getInstance().getUserName());
			reqObj.put("pserverAddress", PortalConfig.serverUrl);
			reqObj.put("start", start);
			reqObj.put("count", count);
			reqObj.put("friendName", friendName);
			friendRequester.searchFriends(reqObj.toString());
		} catch (JSONException e) {
			Logger2.error(e);
		}
	}
	
	
	//获取事件信息
	public final void requestEventInfo(final String eventIds) {
		// eventIds is the id string joined by EventUtil.joinEventIds, so one request covers a
		// whole new batch.
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("puser", UserSession.getInstance().getUserName());
			reqObj.put("pserverAddress", PortalConfig.serverUrl);
			reqObj.put("eventID", eventIds);
			friendRequester.queryClickEventInfo(reqObj.toString());
		} catch (JSONException e) {
			Logger2.error(e);
		}
	}
	
	//获取评论 
	public final void requestEventComments(final String eventIds) {
		// Takes the same joined id string as requestEventInfo. The matching GetCommentEventInfo
		// answers are merged by eventId in onCallBack.
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("puser", UserSession.getInstance().getUserName());
			reqObj.put("pserverAddress", PortalConfig.serverUrl);
			reqObj.put("eventID", eventIds);
			friendRequester.queryCommentEventInfo(reqObj.toString());
		} catch (JSONException e) {
			Logger2.error(e);
		}
	}
	
	//根据节目id获取节目 信息
	public final void requestProgramInfo(String programIds) {
		// The id string is wrapped by VodHelper.buildProgramIdJson and sent to the VOD manager
		// with no scopes. The program data is merged back in the ProgramInfo branch of onCallBack.
		circleManager.loadPrograms(VodHelper.buildProgramIdJson(programIds).toString(), new String[0]);
	}

	/**
	 * An empty path sets the default avatar straight away through message 4097. Otherwise a new
	 * thread downloads the image at 150 by 150, crops it to a circle and stores it in
	 * logoDrawable. A null download sets it to null, a failing crop leaves its earlier value, and
	 * message 4097 is posted either way so onMessage applies the result.
	 */
	public final void initLogo(final String path) {
		DebugLog.logError("SingleFriendCircleActivity", "initLogo " + path);
		if (TextUtils.isEmpty(path)) {
			logoDrawable = null;
			handler.sendEmptyMessage(4097);
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmapLogo = image.photo.ImageLoader2.downloadBitmap(path, 150, 150);
					if (bitmapLogo == null) {
						Logger2.tag("jdoe").error("Personal bitmapLogo == null");
						logoDrawable = null;
					} else {
						try {
							Bitmap circleLogo = image.photo.ImageLoader2.toCircleBitmap(bitmapLogo);
							logoDrawable = new BitmapDrawable(circleLogo);
						} catch (Exception e) {
						}
					}
					handler.sendEmptyMessage(4097);
				}
			}).start();
		}
	}
	
	public final void goBack() {
		finish();
	}
	//更改备注名称
	public final void updateRemarkName(String remarkName){
		// The parameter hides the remarkName field, which is not updated; updateName is the
		// friend's account from the userName field. Success is applied in onMessage case 8194.
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("puser", UserSession.getInstance().getUserName());
			reqObj.put("pserverAddress", PortalConfig.serverUrl);
			reqObj.put("oprate", "0");
			reqObj.put("updateName", userName);
			reqObj.put("remark", remarkName);
			friendRequester.updateRemarkName(reqObj.toString());
		} catch (JSONException e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		// The edit button toggles: the first press makes the name editable, and a press while
		// editable submits the text. Editing ends only when the update succeeds.
		if(v.getId()==backView.getId()){
			goBack();
		}else if(v.getId()==editNickNameButton.getId()){
			if(!nickNameView.isEditable()){
				nickNameView.setEditable(true);
			}else{
				updateRemarkName(nickNameView.getText().toString());
			}
		}else if(v.getId()==concernStateView.getId()) {
			// The label text is the state: 已关注 and 互相关注 both unfollow with oprate 0 and show 关注,
			// while 关注 follows with oprate 1 and shows 已关注.
			if("已关注".equals(concernStateView.getText().toString())){
				//取消关注
				concernStateView.setText("关注");
				updateConcern(userName, "0");
			}else if("关注".equals(concernStateView.getText().toString())){
				//关注
				concernStateView.setText("已关注");
				updateConcern(userName, "1");
			}else if("互相关注".equals(concernStateView.getText().toString())){
				//取消关注
				concernStateView.setText("关注");
				updateConcern(userName, "0");
			}
		}
	}
	
	// Requests
	public final void requestFansList(){
		// Cleared first so the pages requested below rebuild the list from scratch.
		mFansList.clear(); //粉丝列表
		int fansSize = FriendSettings.getInstance().getDisplayMode(); //粉丝总数
		// Pages are count/20 rounded up. For example, 45 fans give requests at start 0, 20 and 40,
		// and zero fans give one request at 0.
		int fansPages = (fansSize+19)/20;
		if(fansPages>0){
			for (int i = 0; i < fansPages; i++) {
				requestFriendsList("1", i*20+"", "20");
			}
		}else{
			requestFriendsList("1", "0", "20");
		}
		
	}
	//获取用户事件
	public final void requestUserEvents(String start, String count) {
		// The friend's events are requested by account name, with start and count as strings.
		// Answers are merged by eventId, so overlapping pages add nothing twice.
		JSONObject reqObj = new JSONObject();
		try {
			reqObj.put("puser", UserSession.getInstance().getUserName());
			reqObj.put("pserverAddress", PortalConfig.serverUrl);
			reqObj.put("friendName", userName);
			reqObj.put("start", start);
			reqObj.put("count", count);
			friendRequester.getUserState(reqObj.toString());
		} catch (JSONException e) {
			Logger2.error(e);
		}
	}
	
	public void initViews() {
		backView = (ImageView) findViewById(ViewIds.iv_friends_circle_back);
		backView.setOnClickListener(this);
		
		titleView = (TextView) findViewById(ViewIds.tv_single_friend);
		nickNameView = (NickNameView) findViewById(ViewIds.circle_nickname);
		editNickNameButton = (ImageView) findViewById(ViewIds.edit_nick_name);
		editNickNameButton.setOnClickListener(this);
		
		logoView = (ImageView) findViewById(ViewIds.iv_mine_user_logo);
		concernStateView = (TextView) findViewById(ViewIds.concern_state);
		concernStateView.setOnClickListener(this);
		userNameView = (TextView) findViewById(ViewIds.tv_username);
		
		DebugLog.logError("SingleFriendCircleActivity", "mRemarkName:" + remarkName+" mNickName:" + nickName+" mUserName:" + userName+" mHeadImg:" + headImg);
		
		// Priority is the remark name, then the nickname, then the account. If all three are
		// empty, displayName stays the empty string.
		if(!StringUtil.isEmpty(remarkName)){
			displayName = remarkName;
		}else if(!StringUtil.isEmpty(nickName)){
			displayName = nickName;
		}else if(!StringUtil.isEmpty(userName)){
			displayName = userName;
		}
		
		titleView.setText(displayName);
		nickNameView.setText(displayName);
		userNameView.setText(userName);
		
		// The avatar load starts only for a non-empty headImg; with none, the logo keeps its
		// layout image.
		if(!StringUtil.isEmpty(headImg)){
			initLogo(headImg);
		}
		
		refreshListView = (PullToRefreshListView) findViewById(ViewIds.refresh_listview);
		// Both ends are enabled: the first label proxy is for pull-down refresh and the second for
		// pull-up loading.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getResources().getString(StringResources.drop_down_to_refresh));
		refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getResources().getString(StringResources.release_can_refresh));
		refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getResources().getString(StringResources.desperately_refreshing));
		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(StringResources.pull_load_more));
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(StringResources.releaseof_load_more));
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(StringResources.desperately_load));
		
		listView = refreshListView.getRefreshableView();
		
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				//getMore
				isRefreshing = true;
				// More is requested only when a nonzero multiple of 20 is loaded. With 40 events
				// the next request starts at 40, while 35 or 0 events mean the last page was short
				// or empty, so the spinner closes after 500 ms and a no-more toast is shown.
				if(eventInfoList == null || eventInfoList.size()==0 || eventInfoList.size()%20!=0){ //不满20个 或者无数据没有更多 
					DebugLog.logError("SingleFriendCircleActivity","getMorePressed 置为false");
					if (isRefreshing) {
						refreshListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								refreshListView.onRefreshComplete();
							}
						}, 500);
						isRefreshing = false;
						Toast.makeText(context,"没有更多动态了", Toast.LENGTH_SHORT).show();
					}
					
				}else{
					String start = eventInfoList.size()+"";
					String count = "20";
					
					requestUserEvents(start, count);
				}
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//get refresh 
				isRefreshing = true;
				// Clearing before the request makes the answer count as a first load, so the whole
				// batch is added and size-based paging starts over.
				eventInfoList.clear();
				String start = "0";
				String count = "20";
				requestUserEvents(start, count);
				
			}
		});
	}
}
