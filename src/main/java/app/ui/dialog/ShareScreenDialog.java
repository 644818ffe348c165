/*
 * Lets the user pick a target for screen sharing, either a discovered device or a group tag, and
 * then opens a remote control, saves the device, or sends a pull or push command packet on a
 * background thread. show() registers for cache and presence callbacks when the action is pull or
 * push; onCallBack then fills the tag row or the grid, and dismiss() unregisters. The grid shows
 * members or tags depending on showingMembers, which onClick switches, and its width is always the
 * column count times 120 dp. The static sendRequest builds the same packets as sendPull and
 * sendPush, but chooses by the static mode field.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.command.CommandManager;
import app.command.CommandPacket;
import app.command.DeviceSet;
import app.command.impl.ByteCommand;
import app.command.impl.StbCommandPacket;
import app.core.base.command.type.PacketTypes;
import app.bytes.AddressUtil;
import app.util.DensityUtils;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.cache2.CacheFacade;
import app.cache2.CacheManager;
import app.xmpp.config.XmppConfig;
import app.cache.model.CacheDetail;
import app.cache.model.CacheRecord;
import h.x.a.h.e.b0.group.GetFriendsByGroupIdRequest;
import h.x.a.h.e.b0.group.GetGroupInfoListRequest;
import app.sync.listener.AdvListener;
import app.playback.core.PlayerHolder;
import app.util.DeviceUtils2;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.StringResources;
import app.main.ViewIds;
import app.start.AppConfig;
import app.ui.main.feature.dialog.adapter.MemberAdapter;
import app.ui.main.feature.dialog.adapter.TagAdapter;
import app.epg.callback.IndexCallback;
import app.toast.ToastUtil;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import com.torsazo.sanping.remote.RemoteActivity;

import app.report.util.Logger2;

import java.util.ArrayList;

import org.jivesoftware.smack.util.PresenceUserManager;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareScreenDialog extends Dialog implements AdvListener, View.OnClickListener, PresenceUserManager.OnUserListChangeListener {

	/**
	 * Read only by the static sendRequest; any value other than 0, 1 or 2 makes it return without
	 * doing anything.
	 */
	public static int mode;

	// mode 1 sends a pull request, mode 2 pushes the player state, mode 0 opens the remote control
	public static void sendRequest(final Context context, final Handler handler, final int type, final String ip) {
		Thread thread = null;
		if (mode == 1) {
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject object = new JSONObject();
					try {
						object.put("command", "2");
						object.put("parameters", new JSONObject());
					} catch (JSONException e) {
						Logger2.error(e);
					}
					CommandPacket packet = new ByteCommand(context, object
							.toString().getBytes());
					// The packet's device is recorded in DeviceSet before the packet is sent.
					DeviceSet.getInstance().addDevice(AddressUtil.toAddress(packet.deviceId));
					if (handler != null) {
						// Removing the pending message before posting it again restarts the
						// 5-second delay on each send, so only one such message is pending.
						handler.removeMessages(9991764);
						handler.sendEmptyMessageDelayed(9991764, 5000);
					}
					packet.type = type;
					// Type 1 addresses the packet by IP on the default port; type 0 addresses it
					// by peer name; for any other type the packet is dispatched with neither set.
					if (type == 1) {
						packet.dstIp = ip;
						packet.dstPort = PacketTypes.DEFAULT_PORT;
					} else if (type == 0) {
						// The sender id has the form account@domain/quality_deviceId, for example
						// "a@d/hd_x" for account "a", domain "d", quality "hd" and device id "x".
						String localPeer = XmppConfig.defaultAccount + "@" + XmppConfig.xmppDomain
								+ "/" + PlayerConfig.defaultQuality + "_"
								+ DeviceUtils2.getDeviceId2(context);
						packet.from = localPeer;
						packet.to = ip;
					}

					CommandManager.dispatch(packet);
				}
			});
		} else if (mode == 2) {
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// Reads the current player's program JSON on the worker thread, so a player
					// must exist when the thread runs.
					byte[] buffer = PlayerHolder.getInstance()
							.getPlayer().getProgramJson(1).toString().getBytes();
					CommandPacket packet = new StbCommandPacket(context, buffer);
					DeviceSet.getInstance().addDevice(AddressUtil.toAddress(packet.deviceId));
					if (handler != null) {
						handler.removeMessages(9991764);
						handler.sendEmptyMessageDelayed(9991764, 5000);
					}
					packet.type = type;
					if (type == 1) {
						packet.dstIp = ip;
						packet.dstPort = PacketTypes.DEFAULT_PORT;
					} else if (type == 0) {
						String localPeer = XmppConfig.defaultAccount + "@"
								+ XmppConfig.xmppDomain
								+ "/"
								+ PlayerConfig.defaultQuality
								+ "_"
								+ DeviceUtils2.getDeviceId2(context);
						packet.from = localPeer;
						packet.to = ip;
					}

					CommandManager.dispatch(packet);
				}
			});
		} else {
			if (mode == 0) {
				ToastUtil.showToastLong(context.getResources().getString(StringResources.match_success_str));
				Intent intent = new Intent(context, RemoteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			// Mode 0 finishes here without starting a thread, which is why thread is null only on
			// this path.
			return;
		}
		thread.start();
	}

    public Handler handler;
	public LinearLayout tagLayout;
	public TextView defaultTitle;
	public GridView memberGrid;
	public ProgressBar progressBar;

	public MemberAdapter memberAdapter;
	public TagAdapter tagAdapter;
	
	public IndexCallback listener;
	
	/**
	 * Chooses what an item tap does: 0 opens the remote, 1 pulls, 2 pushes, 4 and 6 save the
	 * device and call listener.
	 */
	public int actionType = 0;

	/**
	 * True while the grid shows memberAdapter; false after a tag is tapped, so taps are read from
	 * tagAdapter.
	 */
	public boolean showingMembers = true;

	public Context context;

	public RelativeLayout containerLayout;

    public ShareScreenDialog(Context context, int theme, Handler ceh) {
        super(context, theme);
        this.context = context;
        this.handler = ceh;
   }
     
    /**
     * Resource 0 clears the background of every child in the tag row, the default title included.
     */
    public final void clearTagBackgrounds() {
    	for (int i = 0; i < tagLayout.getChildCount(); i++) {
    		tagLayout.getChildAt(i).setBackgroundResource(0);
    	}
    }
    
    public void 
    setActionType(int type) {
    	this.actionType = type;
    }
    
    /**
     * Runs the packet build and dispatch on a new thread, so the caller returns before the packet
     * is sent; ids are addressed the same way as in sendRequest.
     */
    public final void sendPull(final int type, final String id) {
    	new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject object = new JSONObject();
				try {
					object.put("command", "2");
					object.put("parameters", new JSONObject());
				} catch (JSONException e) {
					Logger2.error(e);
				}
				CommandPacket packet = new ByteCommand(context, object
						.toString().getBytes());
				DeviceSet.getInstance().addDevice(AddressUtil.toAddress(packet.deviceId));
				if (handler != null) {
					handler.removeMessages(9991764);
					handler.sendEmptyMessageDelayed(9991764, 5000);
				}
				packet.type = type;
				if (type == 1) {
					packet.dstIp = id;
					packet.dstPort = PacketTypes.DEFAULT_PORT;
				} else if (type == 0) {
					String localPeer = XmppConfig.defaultAccount + "@" + XmppConfig.xmppDomain
							+ "/" + PlayerConfig.defaultQuality +"_"
							+ DeviceUtils2.getDeviceId2(context);
					packet.from = localPeer;
					packet.to = id;
				}

				CommandManager.dispatch(packet);
			}
		}).start();
    }
    
	/**
	 * Both class checks run on their own; a group-list result rebuilds the tag row, a friends
	 * result shows the cached records in the grid.
	 */
	public final void refreshForClass(Class<?> cls) {
		if (cls.getName().equals(GetGroupInfoListRequest.class.getName())) {
			addTagViews();
		}
		
		if (cls.getName().equals(GetFriendsByGroupIdRequest.class.getName())) {
			ArrayList<CacheRecord> tags = CacheManager.getInstance().getRecords();
			if (tagAdapter == null) {
				tagAdapter = new TagAdapter(context);
			}
			// Swapping in tagAdapter is the step that fills the grid after a tag tap in onClick
			// has left it without an adapter.
			memberGrid.setAdapter(tagAdapter);
			tagAdapter.setTags(tags);
			tagAdapter.clearSelection();
			memberGrid.setNumColumns(tagAdapter.getCount());
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memberGrid.getLayoutParams();
			// Each column is 120 dp, so four tags make the grid 480 dp wide.
			params.width = tagAdapter.getCount() * DensityUtils.dipToPx(context, 120);
			memberGrid.setLayoutParams(params);
			tagAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCallBack(Class<?> classx, int code, Bundle data,
			String... params) {
		Logger2.tag("alexGate").debug("onCallBack 消失动画");
		// The spinner is hidden on any callback, but the grid is refreshed only when code is
		// 983042.
		progressBar.setVisibility(View.GONE);
		if (code == 983042) {
			refreshForClass(classx);
		}
	}

	/**
	 * Only clears the CacheFacade; the tags themselves arrive later through onCallBack.
	 */
	public final void loadTags() {
		CacheFacade.getInstance().clear();
	}

	public final void sendPush(final int type, final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] content = PlayerHolder.getInstance().getPlayer().getProgramJson(1).toString().getBytes();

				CommandPacket packet = new StbCommandPacket(context,
						content);
				DeviceSet.getInstance().addDevice(AddressUtil.toAddress(packet.deviceId));
				if (handler != null) {
					handler.removeMessages(9991764);
					handler.sendEmptyMessageDelayed(9991764, 5000);
				}

				packet.type = type;
				if (type == 1) {
					packet.dstIp = id;
					packet.dstPort = PacketTypes.DEFAULT_PORT;
				} else if (type == 0) {
					String localPeer = XmppConfig.defaultAccount + "@" + XmppConfig.xmppDomain
							+ "/" + PlayerConfig.defaultQuality +"_"
							+ DeviceUtils2.getDeviceId2(context);
					packet.from = localPeer;
					packet.to = id;
				}

				CommandManager.dispatch(packet);
			}
		}).start();
	}

	public final void initViews() {
		LinearLayout allContainer = (LinearLayout) findViewById(ViewIds.ll);
		
		containerLayout = (RelativeLayout) findViewById(ViewIds.rl);
		ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
		// Changes the existing layout params object in place to 90 percent of the screen width,
		// for example 972 px on a 1080 px screen.
		params.width = BaseApplication.getScreenWidth() * 9 / 10;
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar1);
		tagLayout = (LinearLayout) findViewById(ViewIds.ll_family_name);
		defaultTitle = (TextView) findViewById(ViewIds.tv_default_title);

		memberGrid = (GridView) findViewById(ViewIds.gv_body_family_members);
		memberAdapter = new MemberAdapter(context);
		memberGrid.setAdapter(memberAdapter);
		memberGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
											View view, int pos, long id) {
						if (showingMembers) {
							DeviceInfo2 target = (DeviceInfo2) memberAdapter.getItem(pos);

							// In member mode the tapped item is taken as a DeviceInfo2 whose
							// device id is either saved as "stb_ip" or used as the IP for a type 1
							// send.
							if (actionType == 0) {
								Prefs.putString("stb_ip", target.getDeviceId());
								DeviceManager.getInstance().saveDevice(target);
								Intent intent = new Intent(context, RemoteBaseActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else if (actionType == 1) {
								sendPull(1, target.getDeviceId());
							} else if (actionType == 2) {
								sendPush(1, target.getDeviceId());
							} else if (actionType == 4 || actionType == 6) {
								Prefs.putString("stb_ip", target.getDeviceId());
								DeviceManager.getInstance().saveDevice(target);
								listener.onIndex(0);
							}
						} else {
							// In tag mode only pull and push do anything; the tag text becomes the
							// type 0 peer address.
							String tag = tagAdapter.getItemAt(pos);
							if (actionType == 1) {
								sendPull(0, tag);
							} else if (actionType == 2) {
								// A push to a group is sent only when the KEY_PUSH_FAMILY
								// preference is on; otherwise a toast is shown and nothing is
								// sent.
								if (Prefs.getBoolean(AppConfig.KEY_PUSH_FAMILY)) {
									sendPush(0, tag);
								} else {
									ToastUtil.showToastLong(context.getResources().getString(StringResources.no_push_screen));
								}
							}
						}
						// Runs after every item tap, whatever branch was taken.
						dismiss();
					}
				});
		defaultTitle.setOnClickListener(this);
		defaultTitle.setBackgroundResource(DrawableIds.play_family_triangle_selected);
	}

	public final void addTagViews() {
		ArrayList<CacheDetail> details = CacheManager.getInstance().getDetails();
		// With no details the row is left as it was, not cleared.
		if (details == null) {
			return;
		}
		tagLayout.removeAllViews();
		// The default title stays the first child, which the index in onClick relies on.
		tagLayout.addView(defaultTitle);

		int i = 0;
		for (CacheDetail detail : details) {
			TextView tag = new TextView(context);
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			tag.setLayoutParams(params);
			tag.setMinWidth(DensityUtils.dipToPx(context, 80));
			// The padding is in raw pixels, while the minimum width is converted from 80 dp.
			tag.setPadding(8, 0, 8, 0);
			// tag views get ids from 0x1000 upward, in list order
			tag.setId(0x1000 + i++);
			tag.setGravity(Gravity.CENTER);
			tag.setTextSize(25);
			tag.setTextColor(context.getResources().getColor(R.color.choose_box_color));
			tag.setText(detail.getSecond());
			// The detail is stored on the view so onClick can read its key back from the tapped
			// tag.
			tag.setTag(detail);
			tag.setOnClickListener(this);
			tagLayout.addView(tag);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Unregisters under the same networkChecked condition that show() uses to register.
		if (AppConfig.networkChecked) {
			CacheFacade.getInstance().removeListener(this);
			PresenceUserManager.setOnUserChangeListener(null);
		}

	}
	
	public void refreshMemberGrid() {
		if (memberAdapter != null) {
			progressBar.setVisibility(View.GONE);
			// Only memberAdapter's selection is cleared, whichever adapter the grid is showing.
			memberAdapter.clearSelection();
			if (showingMembers)
				memberGrid.setNumColumns(memberAdapter.getCount());
			else 
				memberGrid.setNumColumns(tagAdapter.getCount());
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memberGrid.getLayoutParams();
			// The width follows whichever column count was just set, so three members give 360 dp.
			params.width = memberGrid.getNumColumns()* DensityUtils.dipToPx(context, 120);
			memberGrid.setLayoutParams(params);
			memberAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
        // The grid is emptied first; only the default-title branch below installs an adapter
        // again.
        memberGrid.setAdapter(null);
        clearTagBackgrounds();
		if (view.getId() == defaultTitle.getId()) {
			showingMembers = true;
			defaultTitle.setBackgroundResource(DrawableIds.play_family_triangle_selected);
			memberGrid.setAdapter(memberAdapter);
			memberGrid.setNumColumns(memberAdapter.getCount());
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memberGrid.getLayoutParams();
			params.width = memberAdapter.getCount() * DensityUtils.dipToPx(context, 120);
			memberGrid.setLayoutParams(params);
			memberAdapter.notifyDataSetChanged();
		} 
		// Only ids inside 0x1000 up to 0x1000 plus the child count are handled as tags; other
		// views just leave the grid empty.
		if (view.getId() >= 0x1000 && view.getId() < 0x1000 + tagLayout.getChildCount()) {
			clearTagBackgrounds();
			// child 0 is the default title, so tag n sits at child n + 1
			tagLayout.getChildAt(view.getId()-0x1000+1).setBackgroundResource(R.color.yellow);
			view.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.play_family_triangle_selected));
			showingMembers = false;
			
			CacheDetail detail = (CacheDetail) view.getTag();
			// The tapped tag's key is passed to the CacheFacade; the grid is filled again when
			// refreshForClass gets the friends result.
			CacheFacade.getInstance().remove(detail.getFirst());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sharescreen);
		// initViews must run before show(), which uses tagLayout and memberGrid.
		initViews();
	}

	@Override
	public void onUserListChange() {
		if (tagAdapter != null) {
			tagAdapter.clearSelection();
		}
	}

	@Override
	public void show() {
		super.show();
		// progressBar is null before onCreate, so the spinner is shown only once the views exist.
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);

		if (actionType == 1 || actionType == 2) {
			Logger2.tag("alexGate").debug("show pull / push");

			if (AppConfig.networkChecked) {
				PresenceUserManager.setOnUserChangeListener(this);
				CacheFacade.getInstance().addListener(this);
				loadTags();
			}
		} else {
			// Other actions have no tag row, so only the default title is left.
			tagLayout.removeAllViews();
			tagLayout.addView(defaultTitle);
		}
		
		if (showingMembers && handler != null) {
			// The grid is hidden and sized one second later to the member count, for example 5
			// members give 600 dp, and only then shown again.
			memberGrid.setVisibility(View.INVISIBLE);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					int numbers = memberAdapter.getCount();
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memberGrid.getLayoutParams();
					params.width = DensityUtils.dipToPx(context, 120) * numbers;
					memberGrid.setLayoutParams(params);
					memberGrid.setNumColumns(numbers);
					memberGrid.setVisibility(View.VISIBLE);
				}
			}, 1000);
		}
	}
}
