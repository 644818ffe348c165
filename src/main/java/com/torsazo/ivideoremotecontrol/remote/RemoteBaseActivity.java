/*
 * Runs a remote-control screen that keeps a list of matched set-top boxes, switches between four
 * control fragments and lets the user pick, rename, remove or add a box. The list has two sources.
 * When PlayerConfig.guangdongMode is set, entries are mirrored from DeviceManager after a
 * broadcast search whose replies reach matchHandler. Otherwise boxes are matched through HttpTool
 * from a scanned QR code and saved in Prefs under "matchlist", which is rebuilt from
 * HttpTool.matches and parsed back by reloadMatchedList after each change. A UDP voice client
 * fills devicesByIp, and a known box found there is connected to the touch fragment; onCreate must
 * run initViews before initFragments.
 */
package com.torsazo.ivideoremotecontrol.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppState;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.command.CommandManager;
import app.command.impl.SearchTask;
import app.http.HttpTool;
import app.http.MatchEntry;
import app.core.base.command.type.PacketTypes;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.toast.ToastUtil;
import app.ui.base.BaseHandlerActivity;
import app.log.DebugLog;
import app.bytes.AddressUtil;
import app.util.DensityUtils;
import app.collection.StringUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.torsazo.sanping.gudou.R;
import app.resource.DrawableIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.remote.ui.ChannelFragment;
import app.remote.ui.ConfirmDialog;
import app.remote.ui.InputDialog;
import app.remote.ui.RemoteGestureFragment;
import app.remote.ui.RemoteVoiceFragment;
import app.remote.ui.VoiceFragment;
import app.remote.ui.VoiceKeywordMatcher;
import h.y.c.matchlist.MatchListAdapter;

import com.iflytek.util.DevicesInfo;
import com.torsazo.ivideoremotecontrol.remote.util.MyVoiceClient;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Also acts as the adapter's item listener, so onRename and onDelete receive row positions from
 * MatchListAdapter.
 */
public class RemoteBaseActivity extends BaseHandlerActivity implements MatchListAdapter.OnItemActionListener{
	public Context context;

	/**
	 * Static, so it holds the view from whichever instance last ran initWindowLayout.
	 */
	public static RelativeLayout frameLayout;

	/**
	 * Returns false for every context, so the phone-layout branches are the ones that run as
	 * written.
	 */
	public static boolean isPadLayout(Context context) {
		return false;
	}

	public ImageButton backButton;
	public TextView buttonTipText;
	public TextView channelHintText;
	public TextView channelTab;
	public TextView channelTipText;
	public TextView gestureTab;
	public TextView gestureTipText;
	public TextView guideText;
	public ImageButton headerImageButton;
	public TextView hintText;
	public ImageView titleIcon;
	public TextView voiceTab;
	public TextView voiceTipText;
	/**
	 * Records the requested menu state; setTouchPanelShown stores it even when it returns early
	 * because the menu is already in that state.
	 */
	public boolean touchPanelShown = false;
	public RelativeLayout hintScanLayout;
	public RelativeLayout addScanLayout;
	public ListView deviceListView;
	public MatchListAdapter deviceAdapter;
	/**
	 * Static and reassigned in initViews; onCreate reads it directly after initViews has run.
	 */
	public static LinearLayout menuLayout;
	/**
	 * These three collections are static, so they outlive any one activity and are shared by every
	 * instance; matchedList holds HTTP-matched entries, matchedStbList mirrors DeviceManager, and
	 * devicesByIp is keyed by the IP the voice client reports.
	 */
	public static ArrayList<MatchEntry> matchedList = new ArrayList<MatchEntry>();
	public static ArrayList<MatchEntry> matchedStbList = new ArrayList<MatchEntry>();
	public static Map<String, DevicesInfo> devicesByIp = new HashMap<String, DevicesInfo>();
	public TranslateAnimation slideInAnimation;
	public TranslateAnimation slideOutAnimation;
	/**
	 * Raw text returned by the QR capture screen under the "result" extra.
	 */
	public String scanResult;

	/**
	 * The entry whose rename dialog is open; the rename listener finds the matching list entry by
	 * comparing ip values.
	 */
	public MatchEntry selectedEntry;
	
	/**
	 * Acts only in guangdongMode: the voice tab is shown when the voice client has reported a
	 * device at the stored stb_ip and hidden otherwise; in the other mode the tab is left as it
	 * is.
	 */
	public final void updateVoiceTabVisibility () {
		
		if (PlayerConfig.guangdongMode) {
			String stbIp = Prefs.getString3("stb_ip");
			setVoiceTabVisible(devicesByIp.get(stbIp) != null);
		}
	}
	
	/**
	 * Drives one search round. Trace: startMatchTimeout posts the 5 s timeout at 0 s; if restart
	 * messages arrive at 0.3 s and 0.8 s, the confirm fires at 1.8 s and sets matchSuccess, so the
	 * timeout at 5 s only clears the flag. With no restart message the timeout shows the error.
	 */
	public Handler matchHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// restarts the one-second wait before the match is confirmed
			case 9371665:
				// Dropping the pending confirm before reposting means several restart messages
				// yield one confirm, one second after the last of them.
				matchHandler.removeMessages(291);
				matchHandler.sendEmptyMessageDelayed(291, 1000);
				break;
				
			// timeout posted by startMatchTimeout
			case 9371764:
				// After a success the flag is cleared here, so each round's outcome is judged only
				// by messages from that round.
				if(!matchSuccess){
					ToastUtil.showError("匹配失败");
					dismatchPending = false;
				}else{
					matchSuccess =false;
				}
				
				break;
				
			// match confirmed
			case 291:
				// The flag is set before onMatchSucceeded runs, so the pending timeout counts this
				// as success even when onMatchSucceeded finds no devices.
				matchSuccess =true;
				onMatchSucceeded();
				break;

			default:
				break;
			}

		}
	};
	@Override
	public void onMessage(Message message) {
		// Each known code maps to one string resource; any other code returns before the toast, so
		// unknown messages show nothing.
		String msg = "";
		switch (message.what) {
		case 9371747:
			msg = getResources().getString(StringResources.deny_push);
			break;
		case 9371746:
			msg = getResources().getString(StringResources.program_error);
			break;
		case 9371744:
			msg = getResources().getString(StringResources.share_success);
			break;
		case 9371763:
			msg = getString(StringResources.deny_pull);
			break;
		case 9371760:
			msg = getResources().getString(StringResources.pull_success);
			break;
		case 9371762:
			msg = getString(StringResources.no_program_share);
			break;
		default:
			return;
		}
		ToastUtil.showMessage(msg);
	}

	public RemoteVoiceFragment touchFragment;
	public RemoteGestureFragment gestureFragment;
	public ChannelFragment channelFragment;
	/**
	 * Set to each new activity in onCreate; nothing here clears it.
	 */
	public static RemoteBaseActivity activeInstance;
	public VoiceFragment voiceFragment;
	public TextView buttonTab;
	public InputDialog renameDialog;
	public InputDialog matchNameDialog;
	/**
	 * Entry matched by the most recent QR scan; matchNameListener finds it in HttpTool.matches by
	 * ip to apply the typed name.
	 */
	public MatchEntry pendingEntry;
	/**
	 * Read from the "ActivityHeight" intent extra; 0 means the window frame takes the full screen
	 * height.
	 */
	public int activityHeight;
	public boolean matchSuccess;
	public boolean dismatchPending;
	public FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	public TextView titleText;
	public MyVoiceClient voiceClient;

	/**
	 * Resets all four tabs to the idle colour with no drawable, then marks the given one with the
	 * active colour and a 60 dp by 2 dp underline in the bottom slot. Bounds are set first because
	 * setCompoundDrawables draws with the drawable's own bounds. The tab fields must already be
	 * set by initTabViews.
	 */
	public final void setActiveTabView(TextView textView) {
		
		buttonTab.setTextColor(getResources().getColor(R.color.color7));
		channelTab.setTextColor(getResources().getColor(R.color.color7));
		gestureTab.setTextColor(getResources().getColor(R.color.color7));
		voiceTab.setTextColor(getResources().getColor(R.color.color7));
		buttonTab.setCompoundDrawables(null, null, null, null);
		channelTab.setCompoundDrawables(null, null, null, null);
		gestureTab.setCompoundDrawables(null, null, null, null);
		voiceTab.setCompoundDrawables(null, null, null, null);
		textView.setTextColor(getResources().getColor(R.color.color9));
		Drawable topDrawable = getResources().getDrawable(DrawableIds.yellow_line);
		topDrawable.setBounds(0, 0, DensityUtils.toPx(context, 60.0f), DensityUtils.toPx(context, 2.0f));
		textView.setCompoundDrawables(null, null, null, topDrawable);
	}

	/**
	 * Listeners are only ever added; each one gets every touch event through dispatchTouchEvent.
	 */
	public void addTouchListener(TouchListener l){
		touchListeners.add(l);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Listeners see each event before the view hierarchy does and cannot consume it, since the
		// result comes only from the super call.
		for (TouchListener listener : touchListeners) {
			listener.onTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Asks HttpTool to unmatch the entry's ip and ignores the result; the caller removes the entry
	 * from matchedList.
	 */
	public final void dismatchEntry(MatchEntry entry){
		Timber.tag("alex").d("dismatch:"+entry.ip);
		HttpTool.unmatch(entry.ip);
	}	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Only the top result is shown in the toast, while the whole list is passed to
			// handleVoiceCommand even when it is null or empty.
			if (result != null && result.size() > 0) {
				String text = "您的语音指令为：";
				text += "\n" + result.get(0);
				Toast voiceToast = Toast.makeText(AppState.application, text,	Toast.LENGTH_SHORT);
				voiceToast.setGravity(Gravity.CENTER, 0, 0);
				voiceToast.show();
			}
			VoiceKeywordMatcher.handleVoiceCommand(result, this);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (voiceFragment != null) {
				voiceFragment.onVoiceResult(result);
			}
		}
		
		// The capture screen returns its text under "result"; it is stored in scanResult and
		// parsed as JSON by matchDeviceFromQr.
		if(requestCode==1212&&resultCode==RESULT_OK){
			Bundle bundle = data.getExtras();
			scanResult = bundle.getString("result");
			HttpTool.deviceName=HttpTool.getDeviceName();
			matchDeviceFromQr(scanResult);
		}
	}

	/**
	 * Shows the button, gesture and voice tips and the hint, hides the guide and channel hints,
	 * and closes the device menu on the phone layout; setHintTextVisible acts on channelTipText,
	 * so the channel tip is hidden here.
	 */
	public void showDefaultLayout(){
		setButtonTipVisible(true);
		setGestureTipVisible(true);
		setHintTextVisible(false);
		setVoiceTipVisible(true);
		setHintVisible(true);
		setGuideVisible(false);
		setChannelHintVisible(false);
		if(!isPadLayout(context))
			setMenuVisible(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// context is set before initViews and the DensityUtils calls because isPadLayout and
		// DensityUtils.toPx take it.
		activeInstance = this;
		context = this;
		DensityUtils.init(this);
		DensityUtils.setup(this);
		if (isPadLayout(context)) {
			setContentView(R.layout.remote_footer);
			initWindowLayout(false);
		} else {
			setContentView(R.layout.phone_remote);
		}
		initViews();
		// From KitKat on, the status and navigation bars are made translucent and the status bar
		// is tinted through SystemBarTintManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tint = new SystemBarTintManager(this);
			tint.setStatusBarTintEnabled(true);
			tint.setStatusBarTintResource(R.color.color5);
		}
		initFragments();
		// A caller can pass "needMatch" true with the scanned JSON under "result" to match at
		// once; this runs after initFragments so the adapter and title views exist.
		if(getIntent().getBooleanExtra("needMatch", false)){
			matchDeviceFromQr(getIntent().getStringExtra("result"));
		}
		// While playing with no saved match, the device menu opens at start with the up icon.
		if(PlayerConfig.playing&&!Prefs.getBoolean("hasmatched")){
			menuLayout.setVisibility(View.VISIBLE);
			titleIcon.setBackgroundResource(DrawableIds.remote_touch_up);
		}
		initVoiceClient();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key is still handed to super afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK) { 
			finish();
		} 
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * pos is a row of the current adapter; guangdongMode removes the box locally, the other mode
	 * removes it only after HttpTool.unmatch succeeds.
	 */
	public final void dismatchDevice(int pos){
		if (PlayerConfig.guangdongMode) {
			// The ip is read before removal because the entry is gone afterwards and is needed for
			// the stb_ip and DeviceManager checks.
			String ip = matchedStbList.get(pos).ip;
			matchedStbList.remove(pos);
			refreshDeviceList(matchedStbList);
			ToastUtil.show(context.getString(StringResources.matched_list_dismatch_success));
			String stbIp = Prefs.getString3("stb_ip");
			// When the removed box was the current one, the stored stb_ip is cleared so the
			// removed box is no longer selected.
			if (stbIp.equals(ip)) {
				Prefs.putString("stb_ip", "");
			}
			// The loop breaks right after removing, so the for-each iterator never advances over
			// the changed list.
			for (DeviceInfo2 info : DeviceManager.getInstance().getDevices()) {
				if (ip.equals(info.getDeviceId())) {
					DeviceManager.getInstance().getDevices().remove(info);
					break;
				}
			}
			return;
		}
		Timber.tag("alex").d("dismatch:"+deviceAdapter.getMatchItem(pos).ip);
		// On success the entry leaves matchedList, HttpTool.matches gets a new shallow copy, and
		// the string saved under "matchlist" is rebuilt from that copy.
		if(HttpTool.unmatch(deviceAdapter.getMatchItem(pos).ip)){
			MatchEntry entry = deviceAdapter.getMatchItem(pos);
			matchedList.remove(entry);
			HttpTool.matches = (ArrayList)matchedList.clone();
			deviceAdapter.updateItems(matchedList);
			Prefs.putString("matchlist", buildMatchedListString());
			// If HttpTool reports matchCleared and entries remain, the last entry becomes current;
			// for example, removing B from [A, B, C] makes C current through matchCaDevice.
			if(HttpTool.matchCleared&&matchedList.size()>0){
				MatchEntry pendingEntry = matchedList.get(matchedList.size()-1);
				matchCaDevice(pendingEntry.ip);
			}
			reloadMatchedList();
			deviceAdapter.updateItems(matchedList);
			deviceAdapter.notifyDataSetChanged();
			ToastUtil.show(context.getString(StringResources.matched_list_dismatch_success));
		}else{
			// A failure toast appears only when HttpTool.networkError is set; other failures are
			// silent.
			if(HttpTool.networkError)
				ToastUtil.show(context.getString(StringResources.matched_list_dismatch_fail));
		}
		
	}

	/**
	 * Joins HttpTool.matches, not matchedList, with ":" using each entry's toString; two entries
	 * give "e1:e2". reloadMatchedList reads this back by splitting on ":" and then "%".
	 */
	public final String buildMatchedListString(){
		String result = "";
		if(HttpTool.matches.isEmpty()){
			return result;
		}else{
			StringBuilder result2 = new StringBuilder();
			for(int i=0;i<HttpTool.matches.size();i++){
				if(i!=0){
					result2.append(":");
				}
				result2.append(HttpTool.matches.get(i).toString());
			}
			return result2.toString();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The receiver is registered in onResume only while playing; the catch absorbs the
		// IllegalArgumentException Android throws for a receiver that is not registered, such as
		// when the playing flag changed between resume and pause.
		if(PlayerConfig.playing){
			try {
				unregisterReceiver(matchChangeReceiver);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean fromplayer = PlayerConfig.playing;

		// The list is reloaded before the new adapter is built so the adapter starts from current
		// data.
		reloadMatchedList();
		if (fromplayer) {
			// A new adapter is made on each resume with the current devicesByIp values.
			deviceAdapter = new MatchListAdapter(context, matchedList, this, devicesByIp.values());
			deviceListView.setAdapter(deviceAdapter);
			//显示当前占屏的标题
			if(Prefs.getBoolean("hasmatched")){
				for(MatchEntry entry:matchedList){
					if(entry.ip.equals(Prefs.getString3("matchca"))){
						titleText.setText(entry.name);
						break;
					}
				}
			}

			// While resumed, a "matchChange" broadcast makes matchChangeReceiver reload the list.
			IntentFilter filter = new IntentFilter();
			filter.addAction("matchChange");
			registerReceiver(matchChangeReceiver, filter);
		} else {
			if (matchedStbList != null && matchedStbList.size() > 0) {
				DebugLog.logErrorTagged("alexSTB", "listGD: " + matchedStbList.size());
				String stbIp = Prefs.getString3("stb_ip");
				// With no stored stb_ip the first box becomes current; for [B1, B2] the title then
				// shows B1's name.
				if (StringUtils.isEmpty(stbIp)) {
					Prefs.putString("stb_ip", matchedStbList.get(0).ip);
				}
				for (int i = 0; i < matchedStbList.size(); i++) {
					MatchEntry entry = matchedStbList.get(i);
					stbIp = Prefs.getString3("stb_ip");
					if (stbIp.equals(entry.ip)) {
						titleText.setText(entry.name);
					}
				}
			}
			deviceAdapter = new MatchListAdapter(context, matchedStbList, this, devicesByIp.values());
			deviceListView.setAdapter(deviceAdapter);
		}
		// Search replies and match confirmations are posted to matchHandler, so it must be the active
		// handler while this screen is shown.
		CommandManager.handler = matchHandler;
		updateVoiceTabVisibility();
	}

	@Override
	public void onRename(final int pos) {
		selectedEntry = (MatchEntry) deviceAdapter.getItem(pos);
		if(renameDialog==null){
			renameDialog = new InputDialog(this, R.style.mydialog , "请输入机顶盒名称");
			renameDialog.setListener(renameListener);
			renameDialog.setText(selectedEntry.name);
		}
		renameDialog.setText(selectedEntry.name);
		renameDialog.show();

	}

	@Override
	public void onDelete(final int pos) {
		final ConfirmDialog dialog = new ConfirmDialog(this, R.style.mydialog, getString(StringResources.matched_list_dismatch_confirm));
		dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onCancel() {
				dialog.dismiss();
			}

			@Override
			public void onConfirm() {
				dialog.dismiss();
				dismatchDevice(pos);
			}
		});
		dialog.show();

	}

	public final void setMenuVisible(boolean visible) {
		menuLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * In guangdongMode the STB list is rebuilt from DeviceManager, using each device id as ip.
	 * Otherwise matchedList is rebuilt from the saved "matchlist" string.
	 */
	public final void reloadMatchedList() {
		if (PlayerConfig.guangdongMode) {
			matchedStbList.clear();
			List<DeviceInfo2> devices = DeviceManager.getInstance().getDevices();
			if (devices != null && devices.size() > 0) {
				for (DeviceInfo2 info : devices) {
					MatchEntry entry = new MatchEntry();
					entry.ip = info.getDeviceId();
					entry.key = info.getDeviceKey();
					entry.name = info.getDeviceName();
					matchedStbList.add(entry);
					DebugLog.logErrorTagged("Ranger.c_RemoteBaseActivity", "添加已匹配数据 caNum: " + entry.ip + 
							"  name: " + entry.name);
				}
			} else {
				// With no known device the menu opens, so the scan hint inside it is shown.
				setTouchPanelShown(true);
			}
			return;
		}
		matchedList.clear();
		String savedMatchList = Prefs.getString3("matchlist");
		if (!StringUtils.isEmpty(savedMatchList)) {
			hintScanLayout.setVisibility(View.GONE);
			String[] itemsStrings = savedMatchList.split(":");
			for (int i = 0; i < itemsStrings.length; i++) {
				String[] itemString = itemsStrings[i].split("%");
				if (itemString.length < 2) {
					continue;
				}
				MatchEntry entry = new MatchEntry();
				entry.ip = itemString[0];
				entry.key = itemString[1];
				if (itemString.length == 3) {
					entry.name = itemString[2];
				} else {
					entry.name = "客厅";
				}
				matchedList.add(entry);
			}
			// ArrayList.clone is shallow, so HttpTool.matches and matchedList hold the same entry
			// objects and name edits through one show in the other.
			HttpTool.matches = (ArrayList)matchedList.clone();
		} else {
			// No saved list shows the scan hint.
			hintScanLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Makes the box with this ip current: stb_ip in guangdongMode, or matchca, matchkey and
	 * hasmatched otherwise. If no entry has the ip nothing is stored, yet the toast is still
	 * shown.
	 */
	public final void rematchDevice(String ip){
		DebugLog.logDebugTagged("Ranger.c_RemoteBaseActivity", "rematch ,guangdong: " + PlayerConfig.guangdongMode);
		if (PlayerConfig.guangdongMode) {
			reloadMatchedList();
			for (MatchEntry entry : matchedStbList) {
				if(entry.ip.equals(ip)){
					Prefs.putString("stb_ip", entry.ip);
					titleText.setText(entry.name);
					break;
				}
			}
			ToastUtil.show(context.getString(StringResources.matched_list_rematch));
			return;
		}
		for(MatchEntry entry:matchedList){
			if(entry.ip.equals(ip)){
				Prefs.putString("matchca", entry.ip);
				Prefs.putString("matchkey", entry.key);
				Prefs.putBoolean("hasmatched", true);
				titleText.setText(entry.name);
				break;
			}
		}
		ToastUtil.show(context.getString(StringResources.matched_list_rematch));
		reloadMatchedList();
		deviceAdapter.updateItems(matchedList);
		deviceAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Hint visibility follows DeviceManager's devices, not the list passed in; a null list becomes
	 * an empty one for the adapter.
	 */
	public final void refreshDeviceList(ArrayList<MatchEntry> matchList) {
		if (DeviceManager.getInstance().getDevices() != null &&
				DeviceManager.getInstance().getDevices().size() > 0) {
			hintScanLayout.setVisibility(View.GONE);
		} else {
			hintScanLayout.setVisibility(View.VISIBLE);
		}
		ArrayList<MatchEntry> items = matchList;
		if (matchList == null) {
			items = new ArrayList<MatchEntry>();
		}
		deviceAdapter.updateItems(items);
		deviceAdapter.notifyDataSetChanged();
	}

	public InputDialog.InputDialogListener renameListener = new InputDialog.InputDialogListener() {
		@Override
		public void onCancel() {
			renameDialog.dismiss();
			Timber.tag("HttpTool").d("matched list:"+buildMatchedListString());
			Prefs.putString("matchlist", buildMatchedListString());
			reloadMatchedList();
			deviceAdapter.updateItems(PlayerConfig.guangdongMode ? matchedStbList : matchedList);
			deviceAdapter.notifyDataSetChanged();
		}

		@Override
		public void onConfirm(String name) {
			renameDialog.dismiss();
			// In guangdongMode the name goes to the matchedStbList entry and the DeviceManager
			// device with that id; an empty name gives the entry the default name but leaves the
			// device name unchanged.
			if (PlayerConfig.guangdongMode) {
				if (matchedStbList != null && matchedStbList.size() > 0) {
					for (MatchEntry entry : matchedStbList) {
						if (entry.ip.equals(selectedEntry.ip)) {
							if (StringUtils.isEmpty(name)) {
								entry.name = "客厅";
							} else {
								entry.name = name;
							}
							String stbIp = Prefs.getString3("stb_ip");
							if (stbIp != null && stbIp.equals(selectedEntry.ip)) {
								titleText.setText(entry.name);
							}
							for (int index = 0; index < DeviceManager.getInstance().getDevices().size(); index++) {
								DeviceInfo2 info = DeviceManager.getInstance().getDevices().get(index);
								if (selectedEntry.ip.equals(info.getDeviceId()) && !StringUtils.isEmpty(name)) {
									info.setDeviceName(name);
								}
							}
						}
					}
				}
				ToastUtil.show(context.getString(StringResources.changename_success));
				refreshDeviceList(matchedStbList);
				return;
			}
			// ":" and "%" are removed because they separate items and fields in "matchlist";
			// "Living:Room%1" becomes "LivingRoom1".
			if (name != null) name = name.replace(":", "").replace("%", "");
			if(HttpTool.matches.size()>0){
				// Names are edited in HttpTool.matches, which shares its objects with matchedList,
				// and the saved string is then rebuilt from it.
				for(MatchEntry entry:HttpTool.matches){
					if(entry.ip.equals(selectedEntry.ip)){
						if(!StringUtils.isEmpty(name))
							entry.name = name;
						else
							entry.name = "客厅";
						String matchCa = Prefs.getString3("matchca");
						if(matchCa != null && matchCa.equals(selectedEntry.ip)){
							titleText.setText(entry.name);
						}
					}
				}
			}
			ToastUtil.show(context.getString(StringResources.changename_success));
			Timber.tag("HttpTool").d("matched list:"+buildMatchedListString());
			Prefs.putString("matchlist", buildMatchedListString());
			reloadMatchedList();
			deviceAdapter.updateItems(matchedList);
			deviceAdapter.notifyDataSetChanged();
		}

	};
	/**
	 * Names pendingEntry after a QR match; cancelling gives it the default name and still reports
	 * the match as successful.
	 */
	public InputDialog.InputDialogListener matchNameListener = new InputDialog.InputDialogListener() {
		@Override
		public void onCancel() {
			matchNameDialog.dismiss();
			for(MatchEntry entry:HttpTool.matches){
				if(entry.ip.equals(pendingEntry.ip)){
					entry.name = "客厅";
				}

			}
			ToastUtil.show(context.getString(StringResources.matched_list_match_success));
			Timber.tag("HttpTool").d("matched list:"+buildMatchedListString());
			Prefs.putString("matchlist", buildMatchedListString());
			reloadMatchedList();
			deviceAdapter.updateItems(matchedList);
			deviceAdapter.notifyDataSetChanged();
		}

		@Override
		public void onConfirm(String name) {
			matchNameDialog.dismiss();
			// The title always switches to the newly matched entry, unlike rename, which changes
			// it only for the current box.
			if (name != null) name = name.replace(":", "").replace("%", "");
			if(HttpTool.matches.size()>0){
				for(MatchEntry entry:HttpTool.matches){
					if(entry.ip.equals(pendingEntry.ip)){
						if(!StringUtils.isEmpty(name))
							entry.name = name;
						else
							entry.name = "客厅";
						titleText.setText(entry.name);
					}
				}
			}
			ToastUtil.show(context.getString(StringResources.matched_list_match_success));
			Timber.tag("HttpTool").d("matched list:"+buildMatchedListString());
			Prefs.putString("matchlist", buildMatchedListString());
			reloadMatchedList();
			deviceAdapter.updateItems(matchedList);
			deviceAdapter.notifyDataSetChanged();
		}

	};
	/**
	 * Filled through addTouchListener and read on every touch in dispatchTouchEvent.
	 */
	public ArrayList<TouchListener> touchListeners = new ArrayList<RemoteBaseActivity.TouchListener>();

	/**
	 * If no entry has caNum the stored match stays unchanged, but the list is still reloaded and
	 * the adapter refreshed.
	 */
	public final void matchCaDevice(String caNum){
		for(MatchEntry entry:matchedList){
			if(entry.ip.equals(caNum)){
				Prefs.putString("matchca", entry.ip);
				Prefs.putString("matchkey", entry.key);
				Prefs.putBoolean("hasmatched", true);
				break;
			}
		}
		reloadMatchedList();
		deviceAdapter.updateItems(matchedList);
		deviceAdapter.notifyDataSetChanged();
	}

	public final void matchDeviceFromQr(String result){
		Timber.tag("alex").d("match:"+result);
		String caNum = null;
		String capture = null;
		try {
			JSONObject json = new JSONObject(result);
			
			// Both keys are required; a missing key or bad JSON is logged and leaves both values
			// null, which are still passed to HttpTool.match.
			caNum = json.getString("cardno");
			capture = json.getString("captcha");
		} catch (JSONException e) {
			Timber.e(e);
		}

		// On success an existing entry with the same ip gets the key now stored under "matchkey";
		// otherwise a new entry with the default name is added.
		if(HttpTool.match(caNum, capture)){
			boolean hasMatched = false;
			for(MatchEntry entry:matchedList){
				if(entry.ip.equals(caNum)){
					hasMatched = true;
					pendingEntry = entry;
					entry.key = Prefs.getString3("matchkey");
					break;
				}
			}
			if(!hasMatched){
				MatchEntry newMatchEntry = new MatchEntry();
				newMatchEntry.ip = caNum;
				newMatchEntry.key = Prefs.getString3("matchkey");
				newMatchEntry.name = "客厅";
				pendingEntry = newMatchEntry;
				matchedList.add(newMatchEntry);
			}
			// At most three entries are kept: matching D with [A, B, C] gives four, so A is
			// unmatched through HttpTool and dropped, leaving [B, C, D]; each call removes at most
			// one.
			if(matchedList.size()>3){
				dismatchEntry(matchedList.get(0));
				matchedList.remove(0);
			}
			HttpTool.matches = (ArrayList)matchedList.clone();
			Prefs.putString("matchlist", buildMatchedListString());
			// The dialog is built once, so its default text is set only the first time; a reused
			// dialog opens with whatever text it last held.
			if(matchNameDialog==null){
				matchNameDialog = new InputDialog(this, R.style.mydialog , "请输入机顶盒名称");
				matchNameDialog.setListener(matchNameListener);
				matchNameDialog.setText("客厅");
			}
			matchNameDialog.show();
		}else{
			if(HttpTool.networkError)
				ToastUtil.show(context.getString(StringResources.matched_list_match_fail));
		}
	}

	/**
	 * In guangdongMode the receiver reloads the STB list but does not touch the adapter.
	 */
	public BroadcastReceiver matchChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			reloadMatchedList();
			if(deviceAdapter!=null&&!PlayerConfig.guangdongMode){
				deviceAdapter.updateItems(matchedList);
				deviceAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Sizes the window frame: height from activityHeight or the screen, width the full screen when
	 * the flag is set or 500 dp otherwise.
	 */
	public void initWindowLayout(boolean mIsTablet)
	{

		frameLayout = (RelativeLayout)findViewById(ViewIds.remote_layout_frame);
		Window window = getWindow();
		window.setGravity(Gravity.RIGHT);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.windowAnimations = R.style.WindowAnim;
		window.setAttributes(lp);
		activityHeight = getIntent().getIntExtra("ActivityHeight", 0); 
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
		if (activityHeight == 0) {
			params.height = screenHeight;
		} else {
			params.height = activityHeight;
		}
		final float scale = getResources().getDisplayMetrics().density;
		if (mIsTablet) {
			params.width = screenWidth;
		} else {
			// The + 0.5f rounds to the nearest pixel: at density 2.0, 500 * 2.0 + 0.5 = 1000.5,
			// which the int cast turns into 1000.
			params.width = (int) (500 * scale + 0.5f);
		}
		frameLayout.setLayoutParams(params);
	}


	/**
	 * Each tab shows one fragment and hides the other three in a back-stack transaction. Going by
	 * the code, the button tab shows voiceFragment and the voice tab shows touchFragment.
	 */
	public View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == ViewIds.remote_button||v.getId() ==ViewIds.remoteTabButton) {
				highlightTab(v.getId());
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.show(voiceFragment);
				fragmentTransaction.hide(channelFragment);
				fragmentTransaction.hide(gestureFragment);
				fragmentTransaction.hide(touchFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				if (v.getId() == ViewIds.remoteTabButton) {
					setActiveTabView(buttonTab);
				}
			} else if (v.getId() == ViewIds.remote_station||v.getId() == ViewIds.remoteTabChannel) {
				highlightTab(v.getId());
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.show(channelFragment);
				fragmentTransaction.hide(voiceFragment);
				fragmentTransaction.hide(gestureFragment);
				fragmentTransaction.hide(touchFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				if (v.getId() == ViewIds.remoteTabChannel) {
					setActiveTabView(channelTab);
				}
			} else if (v.getId() == ViewIds.remote_business) {
				highlightTab(v.getId());
			} else if (v.getId() == ViewIds.remote_voice||v.getId() == ViewIds.remoteTabVoice) {
				highlightTab(v.getId());
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.show(touchFragment);
				fragmentTransaction.hide(voiceFragment);
				fragmentTransaction.hide(channelFragment);
				fragmentTransaction.hide(gestureFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				if (v.getId() == ViewIds.remoteTabVoice) {
					setActiveTabView(voiceTab);
				}
			} else if (v.getId() == ViewIds.remote_guesture||v.getId() == ViewIds.remoteTabGesture) {
				highlightTab(v.getId());
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.show(gestureFragment);
				fragmentTransaction.hide(voiceFragment);
				fragmentTransaction.hide(channelFragment);
				fragmentTransaction.hide(touchFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				if (v.getId() == ViewIds.remoteTabGesture) {
					setActiveTabView(gestureTab);
				}
			} else if (v.getId() == ViewIds.remote_touch) {
				highlightTab(v.getId());
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.hide(voiceFragment);
				fragmentTransaction.hide(channelFragment);
				fragmentTransaction.hide(gestureFragment);
				fragmentTransaction.hide(touchFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			} else if (v.getId() == ViewIds.remote_game) {
				highlightTab(v.getId());
			}else if (v.getId() == ViewIds.btnRemoteBack) {
				finish();
			}else if(v.getId() == ViewIds.remoteTitle||v.getId() == ViewIds.remoteTitleIcon){
				DebugLog.logDebugTagged("Ranger.c_RemoteBaseActivity", "show list click step 1");
				if (touchPanelShown) {
					setTouchPanelShown(false);
				} else {
					setTouchPanelShown(true);
					startMatchTimeout();
				}
			} else if (v.getId() == ViewIds.ll_add_scan){
				// The scan result returns to onActivityResult with request code 1212.
				Intent openCameraIntent = new Intent(context,CaptureActivity.class);
				startActivityForResult(openCameraIntent, 1212);
			}
		}
	};
	
	/**
	 * Removing the old timeout before posting keeps a single 5 s timeout pending when the menu is
	 * opened repeatedly; matchSuccess is reset and DeviceManager emptied before the new search is
	 * sent.
	 */
	public final void startMatchTimeout () {
		matchHandler.removeMessages(9371764);
		matchSuccess =false;
		matchHandler.sendEmptyMessageDelayed(9371764, 5000);
		DeviceManager.getInstance().clearDevices();
		startDeviceSearch();
	}

	public final void setButtonTipVisible(boolean visible) {
		if (buttonTipText != null) {
			buttonTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	public final void setChannelHintVisible(boolean visible) {
		if (channelHintText != null) {
			channelHintText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	/**
	 * Acts on channelTipText, not hintText, which setHintVisible controls.
	 */
	public final void setHintTextVisible(boolean visible) {
		if (channelTipText != null) {
			channelTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	public final void setGestureTipVisible(boolean visible) {
		if (gestureTipText != null) {
			gestureTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	public final void setHintVisible(boolean visible) {
		if (hintText != null) {
			hintText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	public final void setVoiceTipVisible(boolean visible) {
		if (voiceTipText != null) {
			voiceTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	/**
	 * The change goes through runOnUiThread, so callers on any thread can use it; the view is
	 * looked up by id each time rather than through voiceTab.
	 */
	public final void setVoiceTabVisible(final boolean visible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (visible) {
					findViewById(ViewIds.remoteTabVoice).setVisibility(View.VISIBLE);
				} else {
					findViewById(ViewIds.remoteTabVoice).setVisibility(View.GONE);
				}
			}
		});
	}
	
	public final void setGuideVisible(boolean visible){
		if(guideText!=null){
			guideText.setVisibility(visible?View.VISIBLE:View.GONE);
		}
	}


	/**
	 * Opening or closing plays the slide animation only when the visibility actually changes; both
	 * ways the scan hint follows whether DeviceManager has devices, the add-scan row is hidden and
	 * the title icon flips.
	 */
	public final void setTouchPanelShown(boolean show){
		touchPanelShown = show;
		if (show) {
			if (menuLayout.getVisibility()==View.VISIBLE) {
				return;
			}
			menuLayout.startAnimation(slideInAnimation);
			menuLayout.setVisibility(View.VISIBLE);
			if(DeviceManager.getInstance().getDevices()!=null&&
					DeviceManager.getInstance().getDevices().size()>0){
				hintScanLayout.setVisibility(View.GONE);
			}else{
				hintScanLayout.setVisibility(View.VISIBLE);
			}
			addScanLayout.setVisibility(View.GONE);
			titleIcon.setBackgroundResource(DrawableIds.remote_touch_up);
		}else{
			if (menuLayout.getVisibility()!=View.VISIBLE) {
				return;
			}
			menuLayout.startAnimation(slideOutAnimation);
			menuLayout.setVisibility(View.GONE);
			if(DeviceManager.getInstance().getDevices()!=null&&
					DeviceManager.getInstance().getDevices().size()>0){
				hintScanLayout.setVisibility(View.GONE);
			}else{
				hintScanLayout.setVisibility(View.VISIBLE);
			}
			addScanLayout.setVisibility(View.GONE);
			titleIcon.setBackgroundResource(DrawableIds.remote_touch_down);
		}
	}


	public final void applyDefaultLayout(){
		showDefaultLayout();
	}

	public final void loadRollAnimations() {
		Animation rollInAnimation = AnimationUtils.loadAnimation(this, R.anim.roll_into);
		Animation rollOutAnimation = AnimationUtils.loadAnimation(this, R.anim.roll_out);
	}
	public final void initViews() {
		loadRollAnimations();
		// Slide-in moves from one own height above into place and slide-out goes back up, each
		// lasting 300 ms; only the vertical offset changes.
		slideInAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInAnimation.setDuration(300);
		slideOutAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		slideOutAnimation.setDuration(300);
		titleText = (TextView)findViewById(ViewIds.remoteTitle);
		titleText.setOnClickListener(tabClickListener);
		titleIcon = (ImageView)findViewById(ViewIds.remoteTitleIcon);
		titleIcon.setOnClickListener(tabClickListener);
		if (!isPadLayout(context)) {
			backButton = (ImageButton)findViewById(ViewIds.btnRemoteBack);
			backButton.setOnClickListener(tabClickListener);
			headerImageButton = (ImageButton)findViewById(ViewIds.romoteHeaderImage);
			headerImageButton.setOnClickListener(tabClickListener);
		}
		menuLayout = (LinearLayout)findViewById(ViewIds.menu);
		hintScanLayout = (RelativeLayout)findViewById(ViewIds.rl_hint_scan);
		deviceListView = (ListView)findViewById(ViewIds.lst_devices);
		deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String item = deviceAdapter.getMatchItem(position).ip;
				if (PlayerConfig.guangdongMode) {
					String stbIp = Prefs.getString3("stb_ip");
					// Tapping the box that is already current just closes the menu.
					if (stbIp.equals(item)) {
						setTouchPanelShown(false);
						return;
					}
					stbIp = Prefs.getString3("stb_ip");
					if (!StringUtils.isEmpty(item)) {
						rematchDevice(item);
						refreshDeviceList(matchedStbList);
					}
					// The voice connection is made only when the voice client has reported this
					// ip; otherwise the voice tab is hidden.
					if (devicesByIp.get(item) != null) {
						touchFragment.connect(voiceClient, item, devicesByIp.get(item).getPort());
						setVoiceTabVisible(true);
					} else {
						setVoiceTabVisible(false);
					}
					return;
				}
				// In the other mode, tapping the current match does nothing and a different
				// non-empty ip is rematched.
				if(Prefs.getString3("matchca").equals(item)){
					return;
				}
				if(!StringUtils.isEmpty(item))
					rematchDevice(item);
			}
		});
		addScanLayout = (RelativeLayout)findViewById(ViewIds.ll_add_scan);
		addScanLayout.setOnClickListener(tabClickListener);
	}
	
	/**
	 * Must run before setActiveTabView or the tab click handlers, which use these fields.
	 */
	public final void initTabViews() {
		buttonTab = (TextView) findViewById(ViewIds.remoteTabButton);
		buttonTab.setOnClickListener(tabClickListener);
		channelTab = (TextView) findViewById(ViewIds.remoteTabChannel);
		channelTab.setOnClickListener(tabClickListener);
		gestureTab = (TextView) findViewById(ViewIds.remoteTabGesture);
		gestureTab.setOnClickListener(tabClickListener);
		voiceTab = (TextView) findViewById(ViewIds.remoteTabVoice);
		voiceTab.setOnClickListener(tabClickListener);
	}

	/**
	 * Uses the singleton voice client with the application context, so listening is not tied to
	 * this activity's context.
	 */
	public final void initVoiceClient() {
		DebugLog.logDebugTagged("Ranger.c_RemoteBaseActivity", "MyVoice client has init!");
		voiceClient = MyVoiceClient.getInstance();
		voiceClient.startUdpListening(getApplicationContext());
		voiceClient.setDeviceListener(deviceFoundListener);
	}
	
	/**
	 * A later report for the same ip replaces the earlier one in devicesByIp. A box equal to the
	 * saved "matchca" or "stb_ip" is connected at once and the voice tab is shown. The adapter is
	 * told of the ip together with matchHandler.
	 */
	public MyVoiceClient.DeviceListener deviceFoundListener = new MyVoiceClient.DeviceListener() {
		@Override
		public void onDeviceFound(DevicesInfo info) {
			DebugLog.logDebugTagged("Ranger.c_RemoteBaseActivity", 
					"on device find: " + info.getDevicename() + "---" + info.getIp());
			getDevicesByIp().put(info.getIp(), info);
			if (Prefs.getString3("matchca").equals(info.getIp()) || 
					Prefs.getString3("stb_ip").equals(info.getIp())) {
				touchFragment.connect(voiceClient, info.getIp(), info.getPort());
				setVoiceTabVisible(true);
			}
			if (deviceAdapter != null) {
				deviceAdapter.addIp(info.getIp(),getHandler());
			}
		}
	};
	
	/**
	 * Applies the default layout, binds the tabs, then adds all four fragments to the content area
	 * in one transaction and hides three, so voiceFragment starts visible with the button tab
	 * marked as active.
	 */
	public final void initFragments() {
		applyDefaultLayout();
		initTabViews();
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		voiceFragment = new VoiceFragment();
		channelFragment = new ChannelFragment();
		gestureFragment = new RemoteGestureFragment();
		touchFragment = new RemoteVoiceFragment();
		fragmentTransaction.add(ViewIds.ll_content, voiceFragment);
		fragmentTransaction.add(ViewIds.ll_content, channelFragment);
		fragmentTransaction.add(ViewIds.ll_content, gestureFragment);
		fragmentTransaction.add(ViewIds.ll_content, touchFragment);
		buttonTab.setTextColor(getResources().getColor(R.color.color9));
		Drawable topDrawable = getResources().getDrawable(DrawableIds.yellow_line);
		topDrawable.setBounds(0, 0, DensityUtils.toPx(context, 60.0f), DensityUtils.toPx(context, 2.0f));
		buttonTab.setCompoundDrawables(null, null, null, topDrawable);
		fragmentTransaction.hide(channelFragment);
		fragmentTransaction.hide(gestureFragment);
		fragmentTransaction.hide(touchFragment);
		fragmentTransaction.commit();
		TextView tvAddScan = (TextView)findViewById(ViewIds.tv_add_scan);
		Drawable drawable = getResources().getDrawable(DrawableIds.icon_scan_2);
		drawable.setBounds(0, 0, DensityUtils.toPx(context, 30.0f), DensityUtils.toPx(context, 30.0f));
		tvAddScan.setCompoundDrawables(drawable, null, null, null);
		highlightTab(ViewIds.remote_button);
	}
	
	public Handler getHandler () {
		return matchHandler;
	}
	
	public static Map<String, DevicesInfo> getDevicesByIp () {
		return devicesByIp;
	}
	
	public static ArrayList getMatchedList() {
		return matchedList;
	}
	public static ArrayList getMatchedStbList() {
		return matchedStbList;
	}
	
	public final void highlightTab(int tabId) {
		isPadLayout(context);
	}
	
	/**
	 * The search runs on a new thread and is broadcast to every host on the local network. Replies
	 * reach matchHandler.
	 */
	public void startDeviceSearch () {
		// The SearchTask is built in the Runnable's field initializer, so it is created on the
		// calling thread; run then sets type, destination address and port on the new thread.
		new Thread(new Runnable() {
			public SearchTask task = new SearchTask(context, 
					AddressUtil.resolveAddress(PacketTypes.SEARCH));
			@Override
			public void run () {
				task.type = 1;
				task.dstIp = PacketTypes.broadcastAddress;
				task.dstPort = PacketTypes.DEFAULT_PORT;
				// The handler is set again just before dispatch, so replies reach matchHandler
				// even if it was replaced since onResume.
				CommandManager.handler = matchHandler;
				CommandManager.dispatch(task);
			}
		}).start();
	}
	
	/**
	 * Keeps the stored stb_ip when it matches a found device, otherwise selects the first; with
	 * stored X and devices [Y, Z], Y becomes current. With no devices nothing changes.
	 */
	public void onMatchSucceeded () {
		List<DeviceInfo2> devices = DeviceManager.getInstance().getDevices();
		if (devices != null && devices.size() > 0) {
			DebugLog.logDebugTagged("Ranger.c_RemoteBaseActivity", "match success step 1,dev info list: " + devices);
			boolean needUpdate = true;
			for (DeviceInfo2 info : devices) {
				if (Prefs.getString3("stb_ip").equals(info.getDeviceId())) {
					needUpdate = false;
					break;
				}
			}
			if (needUpdate) {
				Prefs.putString("stb_ip", devices.get(0).getDeviceId());
			}
			reloadMatchedList();
			refreshDeviceList(matchedStbList);
			DebugLog.logVerboseTagged("alexSTB", ">>>ip: " + Prefs.getString3("stb_ip"));
		}
	}
	
	/**
	 * Registered with addTouchListener; onTouchEvent receives each touch before normal dispatch.
	 */
	public interface TouchListener{
		void onTouchEvent(MotionEvent event);
	}
}
