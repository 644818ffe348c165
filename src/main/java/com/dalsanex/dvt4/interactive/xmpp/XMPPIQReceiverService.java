/*
 * Bridges share-screen IQ packets and the app's broadcast command path in both directions. On
 * creation it attaches a listener for IQ packets to the shared connection. Packets whose XML holds
 * a base64Value element are decoded and rebroadcast as dvt.action.receiver with way 0, which
 * CommandReceiver queues as a command. It also registers a non-exported receiver for
 * xmppshareresponse broadcasts and sends each one back out as a ShareScreen IQ. onDestroy removes
 * both registrations.
 */
package com.dalsanex.dvt4.interactive.xmpp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.xmpp.session.ConnectionManager;
import app.player.config.PlayerConfig;
import text.codec.base64.Base64Codec;
import app.report.util.Logger2;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.ShareScreen;

public class XMPPIQReceiverService extends Service {

	public Context context;
	public XMPPConnection connection = null;
	public PacketListener packetListener;
	/**
	 * Holds the XML of the most recent IQ packet seen by the listener.
	 */
	public String lastPacketXml = null;
	public ShareScreen screen;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		this.context = this;

		try {
			// onCreate tries getConnection(true) up to three times. With no connection the
			// listener is never attached, but the broadcast receiver is still registered.
			connection = ConnectionManager.getConnection(true);
			if (connection == null) {
				connection = ConnectionManager.getConnection(true);
			}

			// The AndFilter wraps only a type filter, so every IQ packet reaches the listener.
			AndFilter andFilter = new AndFilter(new PacketTypeFilter(IQ.class));
			packetListener = new PacketListener() {
				@Override
				public void processPacket(Packet packet) {
					try {
						lastPacketXml = packet.toXML();
						// Detection works by substring on the serialized XML. A matching packet is
						// cast to ShareScreen, and a failed cast lands in the catch.
						if (lastPacketXml.contains("<base64Value>")) {
							// 即client端发送过来的ShareScreen。
							screen = (ShareScreen) packet;

							Intent intent = new Intent("dvt.action.receiver");
							intent.addCategory(PlayerConfig.clientVersion);
							// The Base64 text is decoded into the raw command bytes that
							// CommandReceiver parses. The category must equal clientVersion or
							// CommandReceiver ignores the intent.
							intent.putExtra("recvBuf", Base64Codec.decode(screen.getBase64String()));
							intent.putExtra("from", screen.getFrom());
							intent.putExtra("to", screen.getTo());
							intent.putExtra("way", 0);
							intent.putExtra("packageId", screen.getPacketID());
							context.sendBroadcast(intent);
						}
					} catch (Exception e) {
						Logger2.forTag("XMPPIQReceiverService").error(e, "Exception");
					}
				}
			};

			if (connection == null) {
				connection = ConnectionManager.getConnection(true);
			}
			if (connection != null) {
				connection.addPacketListener(packetListener, andFilter);
			}

			IntentFilter shareIntentFilter = new IntentFilter();
			shareIntentFilter.addAction("xmppshareresponse");
			// From Android 13 the receiver is registered as not exported; earlier versions protect
			// it with a package-specific permission.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(shareResponseReceiver, shareIntentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(shareResponseReceiver, shareIntentFilter,
						context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			}
		} catch (Exception e) {
			Logger2.forTag("XMPPIQReceiverService").error(e, "Exception");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		context.unregisterReceiver(shareResponseReceiver);

		// The packet listener is removed only from the connection held now, and only if one was
		// obtained.
		if (connection != null) {
			connection.removePacketListener(packetListener);
		}
		Logger2.forTag("XMPPIQReceiverService").debug("onDestroy");
	}

	public BroadcastReceiver shareResponseReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra names here are capitalised, unlike the ones used on the incoming path.
			String from = intent.getStringExtra("From");
			String to = intent.getStringExtra("To");
			String packageId = intent.getStringExtra("PackageID");
			String base64 = intent.getStringExtra("Base64Value");

			sendShareScreen(from, to, base64, packageId);
		}
	};

	public final void sendShareScreen(final String from, final String to, final String base64, final String packetId) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					ShareScreen shareScreen = new ShareScreen();
					// The reply goes out as an IQ of type GET carrying from, to and the Base64
					// payload.
					shareScreen.setType(IQ.Type.GET);
					shareScreen.setFrom(from);
					shareScreen.setTo(to);
					// When packetId is empty, the ID generated by the new ShareScreen is kept.
					shareScreen.setPacketID(TextUtils.isEmpty(packetId) ? shareScreen.getPacketID() : packetId);
					shareScreen.setBase64String(base64);
					// Each send replaces the connection field with a fresh getConnection(true)
					// result, tried twice. If both calls return null, nothing is sent.
					connection = ConnectionManager.getConnection(true);
					if (connection == null) {
						connection = ConnectionManager.getConnection(true);
						if (connection == null) {
							return null;
						}
					}
					connection.sendPacket(shareScreen);
				} catch (Exception e) {
					Logger2.forTag("XMPPIQReceiverService").error(e, "Exception");
				}
				return null;
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
