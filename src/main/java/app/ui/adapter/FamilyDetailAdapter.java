/*
 * Lists the online devices that belong to contacts in the cached family group and lets the user
 * ask one of them to share its screen. The contacts come from DataManager once, at construction.
 * refreshMembers then crosses them with the XMPP presence list and adds one row per matching
 * presence, skipping this device's own "/1_" resource. getView takes the device-type digit from
 * each presence to pick an icon and a label. Tapping a row's pull-screen button runs
 * sendShareScreen, which passes the member's presence to sendCommand; that method builds a
 * ByteCommand, restarts a timeout on the shared handler and dispatches the packet on its own
 * thread. Rows appear only after refreshMembers has been called, because members starts empty.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.model.CacheRecord;
import app.command.CommandManager;
import app.command.CommandPacket;
import app.command.DeviceSet;
import app.core.base.command.type.PacketTypes;
import app.command.impl.ByteCommand;
import app.bytes.AddressUtil;
import app.report.util.Logger2;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.util.AppState;
import app.util.DeviceTypeNames;
import app.util.DeviceUtils2;
import app.xmpp.config.XmppConfig;
import h.x.a.h.e.b0.group.GetFriendsByGroupIdRequest;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.ShareScreen;
import org.jivesoftware.smack.util.PresenceUserManager;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyDetailAdapter extends BaseAdapter implements View.OnClickListener {

	public Context context;
	public LayoutInflater inflater;
	public List<CacheRecord> contacts;
	public List<FamilyMember> members;
	public List<String> presenceList;

	/**
	 * Captures the text between the first "/" and the next "_", so a presence like
	 * "name@domain/8_xyz" gives "8", the device type.
	 */
	public Pattern namePattern;

	/**
	 * Handler taken from HandlerManager slot 3; sendCommand removes and reposts a delayed message
	 * on it.
	 */
	public Handler handler;

	public FamilyDetailAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If the cache has no data for this request, contacts stays null and refreshMembers
		// produces an empty list.
		if (DataManager.getInstance().getData(GetFriendsByGroupIdRequest.class) != null)
			contacts = (ArrayList<CacheRecord>) DataManager.getInstance()
					.getData(GetFriendsByGroupIdRequest.class);
		members = new ArrayList<FamilyMember>();
		namePattern = Pattern.compile("/(.+?)_");
		handler = HandlerManager.getInstance().getHandler(3);
	}

	/**
	 * Rebuilds the member list from the online presences of known contacts,
	 * leaving out this device itself.
	 */
	public void refreshMembers() {
		members.clear();
		presenceList = PresenceUserManager.getInstance().getPresenceList();
		// This device's own full address with the "1_" resource prefix; a presence exactly equal
		// to it is left out.
		String from = XmppConfig.defaultAccount + "@" + XmppConfig.xmppDomain
				+ "/1_"
				+ DeviceUtils2.getDeviceId2(context);
		// Notifies even with no contacts so that a list showing earlier members is cleared.
		if (contacts == null) {
			notifyDataSetChanged();
			return;
		}
		// A contact with several matching presences gets one row per presence. The test uses
		// contains, so any presence string that includes "value@domain" counts.
		for (CacheRecord contact : contacts) {
			for (int i = 0; i < presenceList.size(); i++) {
				if (presenceList.get(i).contains(
						contact.getValue() + "@" + XmppConfig.xmppDomain)) {
					if (!presenceList.get(i).equals(from)) {
						FamilyMember m = new FamilyMember();
						m.contact = contact;
						m.presenceName = presenceList.get(i);
						members.add(m);
					}
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members == null ? 0 : members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceHolder holder = null;
		// New rows store the holder on both the row and its button, so onClick can recover the
		// holder from the clicked view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_family_detail, null);
			holder = new DeviceHolder();
			holder.icon = (ImageView) convertView
						.findViewById(ViewIds.item_family_detail_deviceicon);
			holder.nameText = (TextView) convertView
					.findViewById(ViewIds.item_family_detail_username);
			holder.pullScreenButton = (ImageView) convertView
					.findViewById(ViewIds.item_family_detail_pullscreen);
			holder.pullScreenButton.setTag(holder);
			holder.pullScreenButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (DeviceHolder) convertView.getTag();
		}
		FamilyMember member = members.get(position);
		// Updated on every bind, so a recycled button always targets the member now shown in its
		// row.
		holder.member = member;
		Matcher matcher = namePattern.matcher(member.presenceName);
		// When the presence has no "/…_" part, the icon and name are not set on this bind.
		if (matcher.find()) {
			String group = matcher.group(1);
			setDeviceIcon(holder.icon,group);

			String device = DeviceTypeNames.getDeviceTypeName(group);
			// Label is the contact's value, the character "的", then the device-type name looked up
			// from the captured digit.
			holder.nameText.setText(member.contact.getValue() + "的" + device);
		}

		return convertView;
	}

	public void setDeviceIcon(ImageView view, String deviceType) {
		int iconResId = 0;
		// Integer.valueOf throws NumberFormatException for non-numeric text. Types 2 and 4 get the
		// pad icon, 1, 3 and 6 the phone icon, 5 and 7 the pc icon and 8 the tv icon; any other
		// number returns without changing the image.
		switch (Integer.valueOf(deviceType)) {
			case 2:
			case 4:
				iconResId = DrawableIds.personal_family_list_icon_pad;
				break;
			case 1:
			case 3:
			case 6:
				iconResId = DrawableIds.personal_family_list_icon_phone;
				break;
			case 5:
			case 7:
				iconResId = DrawableIds.personal_family_list_icon_pc;
				break;
			case 8:
				iconResId = DrawableIds.personal_family_list_icon_tv;
				break;
			default:
				return;
		}

		view.setImageResource(iconResId);
	}

	@Override
	public void onClick(View v) {
		DeviceHolder holder = (DeviceHolder) v.getTag();
		if (holder == null)
			return;
		// The sender address here uses the "2_" resource prefix, unlike the "1_" address
		// refreshMembers filters out.
		String from = XmppConfig.defaultAccount + "@" + XmppConfig.xmppDomain
				+ "/2_"
				+ DeviceUtils2.getDeviceId2(context);
		sendShareScreen(from, holder.member.presenceName);
	}

	/**
	 * Returns at once; the work runs on a new thread. It builds a payload of command "2" with
	 * empty parameters, wraps it in a ByteCommand, registers that packet's normalized device id in
	 * DeviceSet and restarts the timeout. Type 1 addresses the packet by IP on the default port;
	 * type 0 sets XMPP from and to; any other type leaves addressing unset.
	 */
	public final void sendCommand(final int type, final String address) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject commandObj = new JSONObject();
				try {
					commandObj.put("command", "2");
					commandObj.put("parameters", new JSONObject());
				} catch (JSONException e) {
					// A JSON failure is only logged; the packet is still built from whatever was
					// put so far.
					Logger2.error(e);
				}
				CommandPacket packet = new ByteCommand(context,
						commandObj.toString().getBytes());
				String deviceId = AddressUtil.normalizeAddress(packet.deviceId);
				DeviceSet.getInstance().addDevice(deviceId);
				// restart the command timeout
				if (handler != null) {
					// Removing before reposting keeps a single pending message, due 5000 ms after
					// the most recent command.
					handler.removeMessages(9991764);
					handler.sendEmptyMessageDelayed(9991764, 5000);
				}
				packet.type = type;
				if (type == 1) {
					packet.dstIp = address;
					packet.dstPort = PacketTypes.DEFAULT_PORT;
				} else if (type == 0) {
					String userName = XmppConfig.defaultAccount;
					String domain = XmppConfig.xmppDomain;
					String deviceId2 = DeviceUtils2
							.getDeviceId2(AppState.application);
					// The resource part here is PlayerConfig.defaultQuality followed by "_" and
					// the device id.
					packet.from = userName + "@" + domain + "/"
							+ PlayerConfig.defaultQuality + "_" + deviceId2;
					packet.to = address;
				}

				CommandManager.dispatch(packet);
			}
		}).start();
	}

	/**
	 * Runs on AsyncTask's thread pool. It fills a ShareScreen IQ of type GET with from and to,
	 * then calls sendCommand(0, to), which starts another thread.
	 */
	public final void sendShareScreen(final String from, final String to) {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

			@Override
			public Void doInBackground(Void... params) {
				ShareScreen request = new ShareScreen();
				request.setType(IQ.Type.GET);
				request.setFrom(from);
				request.setTo(to);
				request.setPacketID(request.getPacketID());
				sendCommand(0, to);

				return null;
			}

		};

		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public class DeviceHolder {
		public ImageView icon;
		public TextView nameText;
		public ImageView pullScreenButton;
		public FamilyMember member;

	}

	public class FamilyMember {
		public CacheRecord contact;
		public String presenceName;
	}
}
