/*
 * Shows the user's favorite live channels in a list, with an edit mode that removes favorites one
 * by one or all at once. A favorites load through SyncNewManager answers on this fragment's
 * handler with a map keyed by channel id. The handler then marks the matching channels from
 * LiveInfo as favorites and builds the list adapter from LiveInfo's "fav" category. The fragment
 * listens on MessageBus only between onResume and onPause, and a "LiveCurrentEPG" callback in that
 * window reloads the favorites. Tapping a channel outside edit mode hands it to PlayerHolder and
 * opens the live detail screen.
 */
package app.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblLiveFavQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.MyListView;

import app.toast.ToastUtil;
import app.portal.adapter.ChannelListAdapter;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.player.config.PlayerConfig;
import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import app.live.FavSyncRequest;
import app.live.MessageBus;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.report.util.Logger2;

public class LiveFavFragment extends Fragment implements View.OnClickListener, AdvListener {
	private Context context;
	private TextView editButton, totalCountView, deleteAllButton;
	private MyListView listView;
	private RelativeLayout emptyView;
	/**
	 * Number shown in the total view. It is set from the map size on load and decremented by each
	 * single removal, not recounted from the adapter.
	 */
	private int favCount = 0;
	/**
	 * Stays false until a favorites map arrives, so a 4353 message sent earlier leaves the count
	 * and list untouched.
	 */
	private boolean dataLoaded = false;
	private boolean editMode = false;
	private ChannelListAdapter favAdapter;
	private LinearLayout contentView;
	private LiveInfo liveInfo;
	/**
	 * Favorite records keyed by channel id. Only the key set is read, to pick favorite channels
	 * out of the full channel list.
	 */
	private HashMap<String, BeanTblLiveFavQuery> favMap;

	private CustomAlertDialog confirmDialog;
	private View rootView;

	/**
	 * Callback from MessageBus, which holds this listener only while the fragment is resumed.
	 * Callbacks with any other code or data type are ignored.
	 */
	@Override
	public void onCallBack(Class<?> clazz, int resCode, Bundle bundle, String... tags) {
		switch (resCode) {
		case 983042: {
			String dataType = bundle.getString("dataType");
			// 为了每次更新EPG都刷新我的提醒收藏
			if ("LiveCurrentEPG".equals(dataType)) {
				// Clears the old count and the loaded flag before reloading, so nothing stale is
				// drawn before the new map arrives.
				favCount = 0;
				dataLoaded = false;
				loadFavChannels();
			}
		}
			break;

		}
	}

	/**
	 * Sends a sync request over MessageBus when the tab is shown. Nothing is sent if the builder
	 * returns null.
	 */
	private void syncFavorites() {
		JSONObject request = FavSyncRequest.build("2", "0", "");
		if (null != request)
			MessageBus
					.getInstance().send(request.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLiveInfo();
	}
    
	/**
	 * Handles both the favorites result from SyncNewManager and this fragment's own 4353 redraw
	 * message, on the thread that built the fragment.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4353: {
				// Builds a fresh adapter from LiveInfo's "fav" category each time. That category
				// only holds the right channels after refreshFavChannels has run.
				if (dataLoaded) {
					totalCountView.setText(favCount + "");
					favAdapter = new ChannelListAdapter(context);
					BeanCategory channels=liveInfo.getCategory("fav");
					favAdapter.updateChannels(channels,true);
					listView.setAdapter(favAdapter);
				}
			}
				break;
			
			// Favorites result. With a non-empty map the list is shown and the favorites are
			// rebuilt. Otherwise the empty view is shown and favCount is left as it was. For
			// example, after the EPG callback has reset it, the count stays 0.
			case 11468803: {
				dataLoaded = true;
				favMap = (HashMap<String, BeanTblLiveFavQuery>) msg.obj;
				Logger2.tag("MyFavouriteFragment").d("mFavMap=" + favMap);
				if(favMap !=null && favMap.size()>0){
					contentView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					favCount = favMap.size();
					refreshFavChannels();
				}else{
					emptyView.setVisibility(View.VISIBLE);
					contentView.setVisibility(View.GONE);
				}
				// Sent as a separate message so the list is redrawn after the visibility switch,
				// on a later pass of the handler.
				handler.sendEmptyMessage(4353);
			}
				break;

			}
		}
	};

    /**
     * Only asks the sync manager to drop the channel id. The local list and count are updated by
     * the caller.
     */
    private void removeFavChannel(BeanChannelList channel){
    	SyncNewManager manager = SyncNewManager.getInstance(context,
				handler);
		manager.removeLiveFav(channel.channelId);
    }
    
    private void removeFavChannels(ArrayList<BeanChannelList> channels){
    	SyncNewManager manager = SyncNewManager.getInstance(context,
				handler);
    	for (BeanChannelList channel : channels) {
    		manager.removeLiveFav(channel.channelId);
		}
		
    }

	/**
	 * The handler is passed on each call so the result comes back as a 11468803 message here.
	 */
	private void loadFavChannels() {
		SyncNewManager manager = SyncNewManager.getInstance(context,
				handler);
		if (null != manager) {
			manager.loadLiveFavs();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_collection_live,
				container, false);
		initViews();
		return rootView;
	}

	private void initLiveInfo() {
		liveInfo = LiveInfo.getInstance();
	}

	/**
	 * Filters the full channel list by membership in favMap. For example, five channels of which
	 * two ids are map keys give two favorites, listed in channel-list order. Ids in the map with
	 * no matching channel are skipped.
	 */
	private void refreshFavChannels() {
		ArrayList<BeanChannelList> channels = liveInfo.loadChannels();
		// Clears earlier favorites first, so channels dropped since the last load do not remain in
		// the "fav" category.
		liveInfo.resetFavorites();
		Logger2.tag("MyFavouriteFragment").d("initFavChannel."+true);
		for(int i=0;i<channels.size();i++){
			BeanChannelList ch = channels.get(i);
			if(favMap.containsKey(ch.channelId)){
				liveInfo.addFavorite(ch);
			}
		}
	}

	/**
	 * Also sets context, which the handler, the click handlers and the sync manager calls rely on,
	 * so this must run before any of them.
	 */
	private void initViews() {
		context = getActivity();

		emptyView = (RelativeLayout) rootView
				.findViewById(ViewIds.rl_fav_liveemptyview);
		contentView=(LinearLayout) rootView.findViewById(ViewIds.ll_mycoll);
		totalCountView = (TextView) rootView
				.findViewById(ViewIds.frg_mycollection_totalnum);
		listView = (MyListView) rootView
				.findViewById(ViewIds.frg_fav_listview_live);
		editButton = (TextView) rootView.findViewById(ViewIds.frg_mycollection_edit);
		deleteAllButton = (TextView) rootView.findViewById(ViewIds.frg_mycollection_deleteall);

		editButton.setOnClickListener(this);
		deleteAllButton.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In edit mode a tap removes the row at once. The adapter list, the sync removal,
				// the count and the empty view are updated together.
				if (editMode) {

					// The item is read before it is removed from the adapter list, because
					// afterwards the position points at the next row.
					BeanChannelList favChannel = (BeanChannelList) favAdapter.getItem(position);
			        favAdapter.getChannels().remove(position);
					favAdapter.notifyDataSetChanged();
					// 取消收藏
					removeFavChannel(favChannel);
					favCount--;
					totalCountView.setText(favCount+"");
					if(favCount == 0){
						contentView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}else{
						contentView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
				} else {
					// When matching is both enabled (PlayerConfig.playing) and required, playback is
					// refused until the "hasmatched" preference is true.
					if (PlayerConfig.playing && PlayerConfig.matchRequired
							&& !Prefs.getBoolean("hasmatched")) {
						ToastUtil.show(context.getResources()
								.getString(StringResources.please_match_first));
						return;
					}
					
					// Playback is handed over through the PlayerHolder singleton rather than the
					// intent, so it must be set before the activity starts.
					BeanChannelList favChannel = (BeanChannelList) favAdapter.getItem(position);
					LivePlaybackItem playItem = new LivePlaybackItem(favChannel);

					PlayerHolder.getInstance().setPlayer(playItem);

					Intent intent = new Intent(context,LiveDetailActivity.class);
					context.startActivity(intent);

				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == editButton.getId()) {
			if (editMode) {
				editMode = false;
				editButton.setText(getResources().getString(
						StringResources.my_remind_delete));
			} else {
				editMode = true;
				editButton.setText(getResources().getString(
						StringResources.my_remind_finish));
			}
			// The adapter reads a static flag, so every ChannelListAdapter shares this state, and
			// rows only change after notifyDataSetChanged.
			ChannelListAdapter.editMode=editMode;
			if (null != favAdapter) {
				favAdapter.notifyDataSetChanged();
			}
		}  else if (view.getId() == deleteAllButton.getId()) {
			// The dialog and its listener are made on first use and reused. The listener reads
			// favAdapter when confirmed, not when it is built.
			if (null == confirmDialog) {
				String message = getResources().getString(
						StringResources.my_collection_confirm_live);
				confirmDialog = new CustomAlertDialog(context,
						R.style.MyDialog, message);
				confirmDialog
						.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
							@Override
							public void onConfirm() {
								confirmDialog.dismiss();

								editMode = false;
								ChannelListAdapter.editMode = editMode;

								editButton.setText(getResources()
										.getString(
												StringResources.my_remind_delete));
                                // Removal runs over the adapter's list before it is cleared, since
                                // clearing first would leave nothing to remove.
                                removeFavChannels(favAdapter.getChannels());
								favAdapter.getChannels().clear();
								favAdapter.notifyDataSetChanged();

								favCount = 0;
								totalCountView.setText(favCount + "");
								emptyView.setVisibility(View.VISIBLE);
								contentView.setVisibility(View.GONE);
								
							}
							
							@Override
							public void onCancel2() {
								confirmDialog.dismiss();
							}
						});
			}

			confirmDialog.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MessageBus.getInstance()
				.addListener(this);
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Clears this field together with the adapter's static flag and the button label.
		editMode = false;
		ChannelListAdapter.editMode = editMode;
		editButton.setText(getResources().getString(
				StringResources.my_remind_delete));
		if (null != favAdapter) {
			favAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onPause() {
	
		// Unregistered before super.onPause so no callback reaches the fragment once it is paused.
		MessageBus.getInstance().removeListener(this);
		super.onPause();
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A sync request is sent on each switch to visible, including repeat visits to the tab.
		if (isVisibleToUser) {
			syncFavorites();
		}
	}
}
