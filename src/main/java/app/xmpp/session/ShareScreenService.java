/*
 * Relays screen-share data between app broadcasts and an XMPP connection. Outgoing data arrives as
 * an "xmppshareresponse" broadcast whose extras become a ShareScreen IQ of type GET, sent on the
 * shared connection, which is created first if missing or disconnected. Incoming IQ packets whose
 * XML holds a base64Value element are cast to ShareScreen, their payload is decoded, and it is
 * rebroadcast as "dvt.action.receiver" to this app's own package. The connection, listener and
 * last-packet fields are shared by the start path, the listener callback and the background send
 * tasks. onStart attaches the listener through addConnection, and onDestroy removes the receiver
 * and listeners.
 */
package app.xmpp.session;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import app.log.DebugLog;
import app.player.config.PlayerConfig;
import app.collection.StringUtils;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.ShareScreen;

import text.codec.base64.Base64Codec;
import app.report.util.Logger2;

public class ShareScreenService extends Service {
	public PacketListener packetListener;
	public XMPPConnection connection = null;// XMPP连接
	public Context service;
	/**
	 * Holds the XML of the most recent non-duplicate packet; it is read only to look for the
	 * base64Value tag.
	 */
	public String lastPacketXml = null;
	/**
	 * Starts as "" and is updated on each accepted packet, so only a packet repeating the
	 * immediately previous id is dropped.
	 */
	public String lastPacketId = "";
	public ShareScreen screen;
	public boolean receiverRegistered = false;
	
	{
		// Built during construction; a message with what 18 clears XmppSession's logging-in flag.
		new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 18:
					XmppSession.setLoggingIn(false);
					break;
				}
			};
		};
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		service = this;

		DebugLog.logVerboseTagged("", "onCreate");

		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("xmppshareresponse");
			// On Android 13 and later the flag keeps the receiver non-exported; older versions
			// instead require senders to hold a permission named after this package.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				service.registerReceiver(receiver, intentFilter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				service.registerReceiver(receiver, intentFilter,
						service.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			}
			// Set only after registration succeeds, so onDestroy never unregisters a receiver that
			// was never registered, which would throw.
			receiverRegistered = true;
		} catch (Exception e) {
			Logger2.forTag("").logError(e, "Exception");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (receiverRegistered) {
				service.unregisterReceiver(receiver);
				receiverRegistered = false;
			}
			if (connection != null) {
				connection.removePacketListener(packetListener);
				XmppManager.getInstance().unregisterListeners(connection);
			}
		} catch (Exception e) {
			Logger2.forTag("").logError(e, "Exception");
		}

		DebugLog.logDebugTagged("", "onDestroy");
	}

	/**
	 * Runs on each start request, so addConnection and the presence check may repeat; the check
	 * runs on its own thread and only while PlayerConfig.playing is false.
	 */
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		DebugLog.logVerboseTagged("", "onStart");
		addConnection();
		if (!PlayerConfig.playing) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					XmppSession.checkFriendPresence(1000);
				}
			});
			try {
				thread.start();
			} catch (Exception e) {
				Logger2.forTag("").logError(e, "Exception");
			}
		}
	}

	public final void addConnection() {
		DebugLog.logVerboseTagged("", "addConnection");
		// The AndFilter wraps a single type filter, so only IQ packets reach the listener.
		PacketFilter filter = new AndFilter(new PacketTypeFilter(IQ.class));
		// Packet监听
		if (packetListener == null) {
			packetListener = new PacketListener() {
				@Override
				public void processPacket(Packet packet) {
					try {
						// 重写的接受监听
						DebugLog.logVerboseTagged("",
								"Packet received, id = " + packet.getPacketID());
						// Example: ids "a", "a", "b" in a row; the second "a" returns here, while
						// "b" is processed and becomes the new last id.
						if (lastPacketId != null
								&& packet.getPacketID().equals(lastPacketId)) {
							return;
						}
						lastPacketId = packet.getPacketID();
						lastPacketXml = packet.toXML();
						if (lastPacketXml != null
								&& lastPacketXml.contains("<base64Value>")) {
							// A matching packet that is not a ShareScreen throws
							// ClassCastException here, which the catch below logs.
							screen = (ShareScreen) packet;
							Intent intent = new Intent("dvt.action.receiver");
							intent.addCategory(PlayerConfig.clientVersion);
							intent.setPackage(service.getApplicationContext()
									.getPackageName());
							DebugLog.logVerboseTagged(
									"",
									"get iq  " + screen.getFrom() + "  "
											+ screen.getTo());
							// recvBuf carries the decoded bytes, not the Base64 text.
							intent.putExtra(
									"recvBuf",
									Base64Codec.decode(screen
											.getBase64String()));
							intent.putExtra("from", screen.getFrom());
							intent.putExtra("to", screen.getTo());
							intent.putExtra("way", 0);
							intent.putExtra("packageId",
									screen.getPacketID());
							service.sendBroadcast(intent);
						}
					} catch (Exception e) {
						Logger2.forTag("").logError(e, "Exception");
					}
				}
			};
		}
		// With no live connection, the connection is built and connected off the main thread, and
		// the listeners are attached in onPostExecute on the main thread.
		if ((connection == null) || (!connection.isConnected())) {
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... arg0) {
					connection = ConnectionManager.createConnection(true);
					if ((connection != null) && (!connection.isConnected())) {
						try {
							connection.connect();
						} catch (Exception e) {
						}
					}
					// True whenever a connection object exists, even if connect() threw, since
					// that exception is swallowed.
					return connection == null ? Boolean.valueOf(false) : Boolean
							.valueOf(true);
				}

				@Override
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (result.booleanValue()) {
						if (packetListener != null) {
							connection.addPacketListener(packetListener,
									filter);
						}
						XmppManager.getInstance()
								.registerRosterListener(connection);
						XmppManager.getInstance().registerChatListener(
								connection);
					}
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// An existing connected connection gets the listeners attached directly, without a
			// background task.
			String logStr = "mConnection != null ";
			Logger2.forTag("").logDebug(logStr, new Object[0]);
			if (packetListener != null) {
				connection.addPacketListener(packetListener, filter);
			}
			XmppManager.getInstance().registerRosterListener(connection);
			XmppManager.getInstance().registerChatListener(connection);
		}
	}

	/**
	 * Reads capitalized extra keys, unlike the lowercase keys this service puts on the intents it
	 * sends.
	 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 需要请求的发送方JID（全名）
			String from = intent.getStringExtra("From");
			String to = intent.getStringExtra("To");
			String packageId = intent.getStringExtra("PackageID");
			String Base64Value = intent.getStringExtra("Base64Value");
			doShareScreen(from, to, Base64Value, packageId);
		}
	};

	/**
	 * Runs on the thread pool so network work stays off the main thread; the parameters are final
	 * because the task captures them.
	 */
	public final void doShareScreen(final String from, final String to,
			final String Base64Value, final String packetId) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... arg0) {			
				try {
					// 建立连接
					if ((connection == null) || (!connection.isConnected())) {
						connection = ConnectionManager
								.createConnection(true);
						if (connection != null) {
							PacketFilter filter = new AndFilter(
									new PacketTypeFilter(IQ.class));
							// Packet监听，打印服务端返回信息
							connection.addPacketListener(packetListener,
									filter);
							XmppManager.getInstance().registerRosterListener(
									connection);
							XmppManager.getInstance().registerChatListener(
									connection);
						}
					}
				} catch (IllegalThreadStateException ex) {
					Logger2.forTag("").logError(ex,
							"IllegalThreadStateException");
					return null;
				} catch (NullPointerException ex) {
					Logger2.forTag("").logError(ex, "NullPointerException");
					return null;
				}
				// A local packet, separate from the screen field, which holds only received
				// packets.
				ShareScreen screen = new ShareScreen();
				screen.setType(IQ.Type.GET);
				screen.setFrom(from);
				screen.setTo(to);
				// If StringUtils.isEmpty reports packetId empty, the id generated by ShareScreen
				// is kept; otherwise the caller's id is reused.
				screen.setPacketID(StringUtils.isEmpty(packetId) ? screen.getPacketID()
						: packetId);
				screen.setBase64String(Base64Value);

				// If the connection is still not connected here, a new connection is made, the
				// listeners are registered on it, and the packet is sent on it.
				if ((connection != null) && (connection.isConnected())) {

					DebugLog.logDebugTagged("", "doShareScreen  from  " + from
							+ "" + to + "" + packetId);
					connection.sendPacket(screen);
				} else {
					connection = ConnectionManager
							.createConnection(true);
					if (connection != null) {
						// Packet监听，打印服务端返回信息
						PacketFilter filter = new AndFilter(
								new PacketTypeFilter(IQ.class));
						connection.addPacketListener(packetListener, filter);
						XmppManager.getInstance().registerRosterListener(
								connection);
						XmppManager.getInstance().registerChatListener(
								connection);
						connection.sendPacket(screen);
						DebugLog.logDebugTagged("", "doShareScreen  from  "
								+ from + "" + to + "" + packetId);
					}
				}
				return null;
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
