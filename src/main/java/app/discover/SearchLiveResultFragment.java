/*
 * Shows the live part of a search result: a grid of at most four matching channels and an
 * expandable EPG list built from recommendList and programMap. Data arrives through updateData
 * from the host and through onCallBack while the fragment is registered with SearchManager and
 * MessageBus, from onResumeLazy until onPauseLazy. Reminder data comes back to msgHandler. Whether
 * results are empty is sent to the host's handler as a message that carries a Boolean. Tapping a
 * channel opens LiveDetailActivity, and a matching EPG reply opens it at that program with a day
 * offset.
 */
package app.discover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;

import com.shizhefei.fragment.LazyFragment;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearchResult;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.SearchActivity;
import com.torsazo.sanping.master.views.scrollview.AdvanceExpandListView;
import com.torsazo.sanping.master.views.scrollview.ExpandGridView;

import app.collection.CollectionManager;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import app.live.MessageBus;
import app.live.request.EPGListRequest;
import app.search.SearchCache;
import app.search.SearchManager;
import app.portal.hotsearch.base.SearchResultBase;
import app.log.DebugLog;
import app.ui.util.DateUtils2;
import app.collection.StringUtils;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.portal.adapter.SearchLiveChannelAdapter;
import app.portal.adapter.SearchLiveEpgAdapter;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class SearchLiveResultFragment extends LazyFragment implements OnClickListener, AdvListener{

    private ExpandGridView channelGrid;
    private ImageView moreButton;
    private AdvanceExpandListView epgList;
    SearchLiveChannelAdapter channelAdapter;
    SearchLiveEpgAdapter epgAdapter;
    /**
     * Toggled by moreButton; true means epgList is currently hidden.
     */
    private boolean expanded = false;
    private volatile ArrayList<BeanRecommendProgram> liveList;
    private volatile ArrayList<BeanRecommendProgram> recommendList;
    /**
     * Lists of programs keyed by search keyword; onCallBack replaces the list stored under
     * epgAdapter.getSearchKeyword().
     */
    private HashMap<String, ArrayList<BeanRecommendProgram>> programMap;
    private Context context;
    /**
     * Filled by msgHandler and passed into every epgAdapter.setData call, so later refreshes keep
     * the reminder marks.
     */
    HashMap<String, BeanTblRemindQuery> remindMap;
    private MessageBus messageBus;
    
    /**
     * The host's handler for empty-state messages; while it is null, sendUpdate does nothing.
     */
    private Handler handler;
    public void setHandler(Handler handler){
        this.handler = handler;
    }

    /**
     * On message 11468804, obj is taken as the reminder map and the EPG adapter is rebuilt with
     * it; any other what value is ignored.
     */
    private Handler msgHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            
            switch (msg.what) {
            case 11468804:	//订阅列表查询成功
            	remindMap = (HashMap<String, BeanTblRemindQuery>)msg.obj;
            	epgAdapter.setData(recommendList, programMap, remindMap);
            	epgAdapter.notifyDataSetChanged();
            	break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	context = getActivity();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        
        this.setContentView(R.layout.fragment_search_live_result);
        initViews();
        // Must run after initViews, because it sets adapters on channelGrid and epgList.
        updateEmptyState();
    }

    private void initViews() {

        channelGrid = (ExpandGridView) findViewById(ViewIds.search_live_channel_egv);
        moreButton = (ImageView) findViewById(ViewIds.search_channel_more_iv);
        epgList = (AdvanceExpandListView) findViewById(ViewIds.search_live_epg_elv);
        moreButton.setOnClickListener(this);
        channelGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                if(null == liveList ){
                	return;
                }
                // When matching is enabled (PlayerConfig.playing) and required, and "hasmatched" is
                // not set, the channel is not opened.
                if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched", false)) {
                    ToastUtil.showIconToast(getResources().getString(StringResources.please_match_first));
                    return;
                }
                //搜索结果点击统计
                CollectionManager.obtain(context).sendOverallSearch(
                		LiveInfo.getInstance().getChannelById(liveList.get(position).channelId).channelName, 
                		LiveInfo.getInstance().getChannelById(liveList.get(position).channelId).channelCode, 
                		"01", SearchCache.lastKey, position+"");
                // position indexes liveList directly, which matches the grid because the grid
                // shows the first items of liveList in order.
                LiveDetailActivity.start(getActivity(),liveList.get(position).channelId);
            }
            
        });
        // Returning true consumes group taps, so users cannot collapse or expand groups; groups
        // open only through expandGroup in onCallBack.
        epgList.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void onResumeLazy() {
    	super.onResumeLazy();
        messageBus = MessageBus.getInstance();
        messageBus.addListener(this);
    	// MessageBus and SearchManager registration are both undone in onPauseLazy, so callbacks
    	// stop while the fragment is paused.
    	registerListener();
    }
    
    @Override
    public void onPauseLazy() {
    	super.onPauseLazy();
        messageBus.removeListener(this);
    	unregisterListener();
    }
    
    public void registerListener() {
        SearchManager.getInstance().addListener(this);
    }

    public void unregisterListener() {
        SearchManager.getInstance().removeListener(this);
    }
    
    @Override
	public void onDestroy() {
		super.onDestroy();
	}

    /**
     * Sends what 1114113 with arg1 0 and the boxed Boolean in obj, through Message.obtain to reuse
     * pooled messages.
     */
    private void sendUpdate(boolean isEmpty) {
        if(handler != null){
            Message msg = Message.obtain();
            msg.obj = isEmpty;
            msg.arg1 = 0;
            msg.what = 1114113;
            handler.sendMessage(msg);
        }
    }

    /**
     * Returns null for null input. It builds a new list only when trimming is needed; otherwise it
     * returns list itself. Example: 6 items with amount 4 give a new list of items 0 to 3.
     */
    public ArrayList<BeanRecommendProgram> limitList(ArrayList<BeanRecommendProgram> list, int amount) {
      
      ArrayList<BeanRecommendProgram> limited = new ArrayList<BeanRecommendProgram>();
      if (null == list) {
        return null;
      }
      
      if (list.size() > amount) {
        for (int i = 0; i < amount; i++) {
          limited.add(list.get(i));
        }
        return limited;
      }
    
      return list;
    }
    
    /**
     * 返回空view 
     */
    private void showEmptyView(){
        sendUpdate(true);
    }
    
    /**
     * Treats null the same as a collection with no elements.
     */
    private boolean isEmpty(Collection<?> c){
        if (c == null) {
            return true;
        } else {
            return c.size() == 0;
        }
    }
    
    private void hideEmptyView() {
        sendUpdate(false);
    }
    
    /**
     * Reports empty only when all three fields are null; a non-null but empty list still counts as
     * non-empty here, unlike setUserVisibleHint. It builds new adapters each time and shows at
     * most four channels: six channels give items 0 to 3, and an empty liveList leaves items null.
     */
    private void updateEmptyState(){
        ArrayList<BeanRecommendProgram> items = null;
        if (liveList == null && recommendList == null && programMap == null) {
            sendUpdate(true);
            DebugLog.logVerboseTagged("SearchLiveResultFragment", "显示空viwe");
        } else {
            sendUpdate(false);
            DebugLog.logVerboseTagged("SearchLiveResultFragment", "不显示空viwe");
            
          if (liveList != null && liveList.size()!= 0) {
        		if (liveList.size() <= 4) {
        			items = liveList;
        		}else {
        			items = new ArrayList<BeanRecommendProgram>();
        			for (int i = 0; i < 4; i++){
        				items.add(liveList.get(i));
        			}
        		}
        	}
        }
          channelAdapter = new SearchLiveChannelAdapter(context);
          channelAdapter.setItems(items);
          channelGrid.setAdapter(channelAdapter);
          
          epgAdapter = new SearchLiveEpgAdapter(context);
          epgAdapter.setData(recommendList, programMap, remindMap);
          epgAdapter.setListView(epgList);
          epgAdapter.setHandler(msgHandler);
          epgList.setAdapter(epgAdapter);
        	
        	// Reminders are requested only when there are EPG programs to mark. msgHandler is
        	// passed along with the request.
        	if (programMap != null) {
        		SyncNewManager.getInstance(context, msgHandler).loadRemind();
        	}
        
    }

    /**
     * Stores the new references first, so if this runs before onCreateViewLazy, updateEmptyState
     * later builds adapters from them. Once the adapters exist, they are refreshed directly, and
     * the channel grid gets limitList(liveList, 4).
     */
    public void updateData(ArrayList<BeanRecommendProgram> liveList, ArrayList<BeanRecommendProgram> recommendList, HashMap<String, ArrayList<BeanRecommendProgram>> programMap) {
        this.liveList = liveList;
        this.recommendList = recommendList;
        this.programMap = programMap;
        {
        	if(channelAdapter != null){
        		channelAdapter.setItems(limitList(liveList, 4));
        		channelAdapter.notifyDataSetChanged();
        	}
        }
        if(epgAdapter != null){
        	epgAdapter.setData(recommendList, programMap, remindMap);
        	epgAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onClick(View v) {
        // If the list is hidden, it shows it and sets the down icon; otherwise it hides it and
        // sets the up icon.
        if (v.getId() == moreButton.getId()) {
            if(expanded){
                epgList.setVisibility(View.VISIBLE);
                expanded = false;
                moreButton.setImageResource(DrawableIds.search_epg_touch_down);
            }else{
                epgList.setVisibility(View.GONE);
                expanded = true;
                moreButton.setImageResource(DrawableIds.search_epg_touch_up);
            }
        }
    }
    
    /**
     * Handles two replies with requestId 983042: an EPG list, which opens the live detail page,
     * and a keyword search result, which refreshes one EPG group.
     */
    @Override
    public void onCallBack(Class<?> clazz, int requestId, Bundle data, String... params){
        switch (requestId) {
        case 983042:
            if (EPGListRequest.class.getName().equals(clazz.getName())) {
                ArrayList<BeanEPGInfoList> infoList = data.getParcelableArrayList("data");
                BeanEPGInfoList info = null;
                if (infoList != null) {
                    // The loop does not stop at a match, so the last entry whose startTime equals
                    // the adapter's start time is used.
                    for(BeanEPGInfoList tempInfo: infoList){
                        if (tempInfo.startTime.equals(epgAdapter.getStartTime())) {
                            info = tempInfo;
                        }
                    }
                    // Any pending message 5177346 on msgHandler is cancelled once the EPG reply
                    // arrives, even when no entry matches.
                    msgHandler.removeMessages(5177346);
                    if (info == null) {
                        return;
                    }
	            	if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched", false)) {
	         		   ToastUtil.showIconToast(getResources().getString(StringResources.please_match_first));
	            		return;
	            	}
	            	Calendar programDay = Calendar.getInstance();
	            	Calendar today = Calendar.getInstance();
					programDay.setTime(DateUtils2.parse(info.beginTime, "yyyyMMddHHmmss"));
					today.setTime(new Date(System.currentTimeMillis()));
	            	
					// Both dates are set to midnight, and whole seconds are used, so the
					// difference divided by 86400 counts calendar days. For example, a program
					// tomorrow at 20:00 gives 1, and yesterday gives -1.
					programDay.set(Calendar.HOUR_OF_DAY, 0);
					programDay.set(Calendar.MINUTE, 0);
					programDay.set(Calendar.SECOND, 0);
					today.set(Calendar.HOUR_OF_DAY, 0);
					today.set(Calendar.MINUTE, 0);
					today.set(Calendar.SECOND, 0);
					
					int days = ((int)(programDay.getTime().getTime()/1000) - (int)(today.getTime().getTime()/1000))/3600/24;
					
	            	LiveDetailActivity.startWithEpg(getActivity(), epgAdapter.getChannelId(), info, days);
                }
            } else if (SearchResultBase.class.getName().equals(clazz.getName()) 
            		&& !TextUtils.isEmpty(SearchResultFragment.getKeyword()) && SearchResultFragment.getKeyword().equals(params[0])) {  
                  
                ArrayList<BeanSearchResult> results = data.getParcelableArrayList("data");
                if (results != null && results.size() != 0) {
                    ArrayList<BeanRecommendProgram> availablePrograms = new ArrayList<BeanRecommendProgram>();
                    for (BeanSearchResult result : results) {
                        for (BeanRecommendProgram program : result.recommendPrograms) {
                            // Only programs whose type equals "2", gathered from every result, go
                            // into the refreshed group.
                            if (program.type.equals("2")) {
                                availablePrograms.add(program);
                            }
                        }
                    }
                    if(StringUtils.isEmpty(epgAdapter.getSearchKeyword())){
                    	return;
                    }
                    if (programMap != null) {
                    	// The existing list for the adapter's keyword is cleared and refilled in
                    	// place, so the object held in programMap keeps its identity.
                    	programMap.get(epgAdapter.getSearchKeyword()).clear();
                    	programMap.get(epgAdapter.getSearchKeyword()).addAll(availablePrograms);
                    }
                    if(epgAdapter != null){
                    	epgAdapter.setData(recommendList, programMap, remindMap);
                    	epgAdapter.notifyDataSetChanged();
	                    epgList.expandGroup(epgAdapter.getGroupPosition());
                    }
                    // The secondary result fragment registers its listener whether or not this
                    // reply had results.
                    if(SearchActivity.getSecondaryResultFragment() != null){
                        SearchActivity.getSecondaryResultFragment().registerListener();
                    }
                } else {
                    if(SearchActivity.getSecondaryResultFragment() != null){
                        SearchActivity.getSecondaryResultFragment().registerListener();
                    }
                }
                // The flag is set after every accepted search reply, including empty ones.
                SearchLiveEpgAdapter.needExpandRequest = true;
            }
            break;
        default:
            break;
        }
    }
    
    

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible, it reports empty when liveList and recommendList are
		// both null or without elements. For example, an empty liveList with a null recommendList
		// sends true.
		if (isVisibleToUser) {
			DebugLog.logVerboseFixed("懒加载4");
			boolean empty = isEmpty(liveList) && isEmpty(recommendList);
			if (empty) {
				DebugLog.logVerboseFixed("懒加载3");
				showEmptyView();
			} else{
				hideEmptyView();
			}
		}
	}
}
