/*
 * Handles XMPP bind replies and contact presence for the app's device matching. The constructor
 * builds a chat listener and a roster listener. registerChatListener and registerRosterListener
 * attach them to a connection, rebuilding either one only if its field is null, and
 * unregisterListeners detaches both. A chat message whose decrypted and verified JSON says "agree"
 * stores the server-given user name and wipes local match state; for a logged-in user it also
 * cancels server matches, drops the connection, calls XmppSession.reconnect and then opens the
 * bind-result screen, while "refuse" only opens that screen. Presence changes go through
 * updateOnlineStatus, which sets or clears the "xmpp.to" preference and broadcasts a "matchChange"
 * intent.
 */
package app.xmpp.session;

import android.content.Intent;
import android.text.TextUtils;

import app.collection.StringUtils;
import app.common.TaskPool;
import app.http.HttpTool;
import app.log.DebugLog;
import app.player.config.PlayerConfig;
import app.resources2.StringIds;
import app.sync.HmacVerifier;
import app.sync.MessageDecoder;
import app.xmpp.config.XmppConfig;
import app.toast.ToastUtil;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;
import timber.log.Timber;
import user.session.UserSession;

import java.util.Collection;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.json.JSONException;
import org.json.JSONObject;

public class XmppManager {

	/**
	 * Set lazily by getInstance; it is public, so other code can also read or replace it directly.
	 */
	public static XmppManager instance;

	/**
	 * Reloaded from the "xmpp.username" preference on every updateOnlineStatus call; a null
	 * preference becomes "" there.
	 */
	public String userName;

	/**
	 * Both listener fields are filled by the constructor, so the register methods rebuild one only
	 * if something has set it back to null.
	 */
	public ChatManagerListener chatListener;
	public RosterListener rosterListener;

	public XmppManager() {
		// Every chat, whether created locally or remotely, gets a message listener, and all reply
		// handling happens in it.
		chatListener = new ChatManagerListener() {

			public void chatCreated(final Chat chat, final boolean createdLocally) {
				chat.addMessageListener(new MessageListener() {

					public void processMessage(
							org.jivesoftware.smack.Chat chat,
							Message message) {

						DebugLog.logVerboseTagged("XmppListener", "+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
						if(message == null){
							DebugLog.logVerboseTagged("XmppListener", "message is null");
							return;
						}

						DebugLog.logDebugTagged("XmppListener", "ChatManager getMessage  " + message.toXML());


						// Messages with no body are ignored without any log.
						if (message.getBody() != null) {
							try {
								int len = message.getBody().toString().length();

								// The body ends with a 14-character verification tag, and the text
								// before it is the encrypted JSON; e.g. a 50-character body gives
								// the tag from chars 36–49 and the payload from chars 0–35.
								// Shorter bodies cannot hold a tag and are dropped.
								if(len < 14){
									return;
								}

								String strMD5 = message.getBody().toString().substring(len-14, len);
								String strSrcJson = message.getBody().toString().substring(0, len-14);

								// If decryption returns null, handling stops before any state is
								// touched.
								String strSecryptJson = MessageDecoder.decrypt(strSrcJson);
								if(strSecryptJson == null){
									DebugLog.logDebugTagged("XmppListener", "strSecryptJson null");
									return;
								}

								// The tag is checked against the decrypted text, not the
								// ciphertext, and a mismatch drops the message before JSON
								// parsing.
								if(!HmacVerifier.verify(strMD5,strSecryptJson)){
									DebugLog.logDebugTagged("XmppListener", "HMacSD verify is failed.");
									return;
								}

								DebugLog.logDebugTagged("XmppListener", "verify passed");

								JSONObject jsonObj = new JSONObject(strSecryptJson);

								// A missing or JSON-null "result" ends handling. Any value other
								// than the strings "agree" or "refuse", including a non-string
								// value, is ignored.
								if (!jsonObj.isNull("result")) {
									if (jsonObj.opt("result").equals(
											"agree")) {
										String strUserName = jsonObj
												.optString("userName");

										DebugLog.logDebugTagged("XmppListener", "strUserName is  " + strUserName);

										// An empty or missing user name aborts before any
										// preference is written, so the old match state stays
										// intact.
										if (StringUtils.isEmpty(strUserName)) {
											return;
										}

										// 存储服务器生成的用户名
										Prefs.putString("xmpp.username", strUserName);

										// 没有播放
										PlayerConfig.playing = false;
										// These resets run before the login check, so they take
										// effect even when the user is not logged in and no
										// reconnect follows.
										Prefs.putBoolean(
												"OpenOuterGate_sd",false);
										Prefs.putString(
												"matchkey", "");
										Prefs.putString(
												"matchca", "");

										Prefs.putBoolean(
												"hasmatched", false);

										// 清空本地匹配数据
										if (HttpTool.matches != null) {
											HttpTool.matches.clear();
										}

										// 取消本地服务器匹配
										String matchlist = Prefs
												.getString3("matchlist");
										// "matchlist" holds ":"-separated entries, each split on
										// "%", and the first field is passed to unmatchAsync; e.g.
										// "a%1:b%2" queues cancels for "a" and "b". Entries with
										// an empty first field are skipped.
										if (!TextUtils.isEmpty(matchlist)) {
											String[] strlist = matchlist.split(":");
											if (strlist != null&& strlist.length > 0) {
												for (int i = 0; i < strlist.length; i++) {
													final String[] parts = strlist[i].split("%");
													if (parts != null&& parts.length != 0 && !TextUtils.isEmpty(parts[0])) {
														// 取消匹配连接
														Thread t3 = new Thread() {

															public void run() {
																HttpTool.unmatchAsync(parts[0]);
															}
														};
														// 加入我们的线程池
														if (TaskPool.getInstance() != null) {
															// When the pool exists, the Thread is only used as a
															// Runnable; otherwise it is started as its own
															// thread.
															TaskPool.getInstance().execute(t3);
														} else {
															t3.start();
														}
													}
												}
											}
										}

										// The list is cleared right after the cancel jobs are
										// queued, not after they finish.
										Prefs.putString("matchlist", "");

										// 如果不是登录
										if (!UserSession.getInstance().isLoggedIn()) {
											// When not logged in, the match state above stays
											// reset, but no reconnect or bind screen follows.
											return;
										}
										String uName = UserSession
												.getInstance().getUserName();

										// The current connection is closed before reconnecting. A
										// NullPointerException thrown inside disconnect is logged
										// and swallowed so the flow goes on.
										XMPPConnection connection = ConnectionManager.getConnection(false);
										if (connection != null){
											if(connection.isConnected()) {
												try {
													connection.disconnect();
												} catch(NullPointerException e) {
													Timber.tag("XmppListener").e(e, "NullPointerException");
												}
											}
										}

										String serverHost = XmppConfig.xmppServer;
										String serviceName = XmppConfig.xmppDomain;

										// If the server host or domain is missing, a toast is
										// shown and resetMatch clears "xmpp.to" and broadcasts
										// matchChange instead of reconnecting.
										if (TextUtils.isEmpty(serverHost) || TextUtils.isEmpty(serviceName)
											) {
											ToastUtil.show("xmpp config error");
											resetMatch(XmppManager.this);
											return;
										}

										// A one-thread scheduler clears the logging-in flag again
										// after 20 seconds. Calling shutdown right after schedule
										// still lets this delayed task run under
										// ScheduledThreadPoolExecutor's default policy, and then
										// lets the thread end.
										ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(1);
										DebugLog.logVerboseTagged("XmppListener", "TimerTask");
										scheduledThreadPool.schedule(new TimerTask() {
											@Override
											public void run() {
												XmppSession.setLoggingIn(false);
												DebugLog.logVerboseTagged("XmppListener", "TimerTask");
											}
										}, 20000, TimeUnit.MILLISECONDS);
										scheduledThreadPool.shutdown();

										XmppSession.setLoggingIn(false);
										XmppSession.setOnlineSynced(false);

										// The third argument joins PlayerConfig.defaultQuality and
										// the device id with an underscore.
										XmppSession.reconnect(uName, XmppConfig.xmppPassword, PlayerConfig.defaultQuality + "_" + DeviceUtils2.getDeviceId2(AppState.application));

										// The success screen opens only on the logged-in path with
										// a valid server config, after reconnect has returned.
										notifyBindResult(XmppManager.this, true);
									}
									else if (jsonObj.opt("result")
											.equals("refuse")) {
										// A refusal changes no stored state; it only opens the
										// result screen with succeed set to false.
										notifyBindResult(XmppManager.this, false);
									}
								}
							} catch (JSONException e) {
								// Only JSONException is caught here. The toast needs the
								// application context and is skipped when that is null.
								Timber.tag("XmppListener").e(e, "JSONException");
								if(AppState.application != null) {
									ToastUtil.show(AppState.application.getString(StringIds.xmpp_error_01));
								}
							}
						}
					}
				});
			}
		}
		;

		// Roster entry changes are only logged; presence changes are what drive match state.
		rosterListener = new RosterListener() {

			public void entriesAdded(Collection<String> arg0) {
				DebugLog.logDebugTagged("XmppListener", "entriesAdded");
			}

			public void entriesDeleted(Collection<String> arg0) {
				DebugLog.logDebugTagged("XmppListener", "entriesDeleted");
			}

			public void entriesUpdated(Collection<String> arg0) {
				DebugLog.logDebugTagged("XmppListener", "entriesUpdated");
			}

			public void presenceChanged(Presence presence) {
				DebugLog.logVerboseTagged("XmppListener", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
				if(presence == null){
					DebugLog.logVerboseTagged("XmppListener", " presence is null");
				}else{
					DebugLog.logDebugTagged("XmppListener", "Rosterlistener  xml  content  :  " + presence.toXML());
					// Only senders whose address contains "/8_" are treated as match peers. A
					// presence that isAvailable marks the sender online, an unavailable one marks
					// it offline, and other types such as subscription requests fall through both
					// checks.
					if(presence.getFrom().contains("/8_")){
						if(!presence.getType().equals(Presence.Type.unavailable)){
							if(presence.isAvailable()){
								updateOnlineStatus(true, presence);
								DebugLog.logDebugTagged("XmppListener", "presence.getType() is Available:   " + presence.getFrom());
							}
						}else{
							DebugLog.logDebugTagged("XmppListener", "presence.getType() is  Unavailable  :   " + presence.getFrom());
							updateOnlineStatus(false, presence);
						}
					}else if(presence.getFrom().contains("admin") && presence.getType().equals(Presence.Type.unavailable)){
						DebugLog.logDebugTagged("XmppListener","admin" + presence.getFrom());
						updateOnlineStatus(false, presence);
					}
					DebugLog.logVerboseTagged("XmppListener","&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
				}
			}
		};
	}

	/**
	 * resetMatch and notifyBindResult let the anonymous listeners call instance methods on the
	 * XmppManager.this they are given.
	 */
	private static void resetMatch(XmppManager xmppManager){
		xmppManager.clearTarget();
	}

	private static void notifyBindResult(XmppManager xmppManager, boolean isBind){
		xmppManager.launchBindActivity(isBind);
	}

	/**
	 * 获取实例
	 *
	 * @return XmppManager
	 */
	public static XmppManager getInstance() {
		// Double-checked creation: the outer check skips the lock once an instance exists, and the
		// inner check stops two threads that both passed the outer check from each constructing
		// one.
		if (instance == null) {
			synchronized (XmppManager.class) {
				if(instance == null) instance = new XmppManager();
			}
		}
		return instance;
	}

	public final void clearTarget(){
		// An empty "xmpp.to" means there is no current target; the broadcast then tells receivers
		// that the match changed.
		Prefs.putString("xmpp.to", "");

		sendMatchChange(false);
	}

	public void registerChatListener(XMPPConnection connection) {
		// The listener rebuilt here handles messages the same way as the constructor's one,
		// including the reconnect path.
		if(chatListener == null){
			chatListener = new ChatManagerListener() {

				public void chatCreated(final Chat chat, final boolean createdLocally) {
					chat.addMessageListener(new MessageListener() {

						public void processMessage(
								org.jivesoftware.smack.Chat chat,
								Message message) {

							DebugLog.logVerboseTagged("XmppListener", "+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
							if(message == null){
								DebugLog.logVerboseTagged("XmppListener", "message is null");
								return;
							}

							DebugLog.logDebugTagged("XmppListener", "ChatManager getMessage  " + message.toXML());


							if (message.getBody() != null) {
								try {
									int len = message.getBody().toString().length();

									if(len < 14){
										return;
									}

									String strMD5 = message.getBody().toString().substring(len-14, len);
									String strSrcJson = message.getBody().toString().substring(0, len-14);

									String strSecryptJson = MessageDecoder.decrypt(strSrcJson);
									if(strSecryptJson == null){
										DebugLog.logDebugTagged("XmppListener", "strSecryptJson null");
										return;
									}

									if(!HmacVerifier.verify(strMD5,strSecryptJson)){
										DebugLog.logDebugTagged("XmppListener", "HMacSD verify is failed.");
										return;
									}

									DebugLog.logDebugTagged("XmppListener", "verify passed");

									JSONObject jsonObj = new JSONObject(strSecryptJson);

									if (!jsonObj.isNull("result")) {
										if (jsonObj.opt("result").equals(
												"agree")) {
											String strUserName = jsonObj
													.optString("userName");

											DebugLog.logDebugTagged("XmppListener", "strUserName is  " + strUserName);

											if (StringUtils.isEmpty(strUserName)) {
												return;
											}

											// 存储服务器生成的用户名
											Prefs.putString("xmpp.username", strUserName);

											// 没有播放
											PlayerConfig.playing = false;
											Prefs.putBoolean(
													"OpenOuterGate_sd",false);
											Prefs.putString(
													"matchkey", "");
											Prefs.putString(
													"matchca", "");

											Prefs.putBoolean(
													"hasmatched", false);

											// 清空本地匹配数据
											if (HttpTool.matches != null) {
												HttpTool.matches.clear();
											}

											// 取消本地服务器匹配
											String matchlist = Prefs
													.getString3("matchlist");
											if (!TextUtils.isEmpty(matchlist)) {
												String[] strlist = matchlist.split(":");
												if (strlist != null&& strlist.length > 0) {
													for (int i = 0; i < strlist.length; i++) {
														final String[] parts = strlist[i].split("%");
														if (parts != null&& parts.length != 0 && !TextUtils.isEmpty(parts[0])) {
															// 取消匹配连接
															Thread t3 = new Thread() {

																public void run() {
																	HttpTool.unmatchAsync(parts[0]);
																}
															};
															// 加入我们的线程池
															if (TaskPool.getInstance() != null) {
																TaskPool.getInstance().execute(t3);
															} else {
																t3.start();
															}
														}
													}
												}
											}

											Prefs.putString("matchlist", "");

											// 如果不是登录
											if (!UserSession.getInstance().isLoggedIn()) {
												return;
											}
											String uName = UserSession
													.getInstance().getUserName();

											XMPPConnection connection = ConnectionManager.getConnection(false);
											if (connection != null){
												if(connection.isConnected()) {
													try {
														connection.disconnect();
													} catch(NullPointerException e) {
														Timber.tag("XmppListener").e(e, "NullPointerException");
													}
												}
											}

											String serverHost = XmppConfig.xmppServer;
											String serviceName = XmppConfig.xmppDomain;

											if (TextUtils.isEmpty(serverHost) || TextUtils.isEmpty(serviceName)
													) {
												ToastUtil.show("xmpp config error");
												resetMatch(XmppManager.this);
												return;
											}

											ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(1);
											DebugLog.logVerboseTagged("XmppListener", "TimerTask");
											scheduledThreadPool.schedule(new TimerTask() {
												@Override
												public void run() {
													XmppSession.setLoggingIn(false);
													DebugLog.logVerboseTagged("XmppListener", "TimerTask");
												}
											}, 20000, TimeUnit.MILLISECONDS);
											scheduledThreadPool.shutdown();

											XmppSession.setLoggingIn(false);
											XmppSession.setOnlineSynced(false);

											XmppSession.reconnect(uName, XmppConfig.xmppPassword, PlayerConfig.defaultQuality + "_" + DeviceUtils2.getDeviceId2(AppState.application));

											notifyBindResult(XmppManager.this, true);
										}
										else if (jsonObj.opt("result")
												.equals("refuse")) {
											notifyBindResult(XmppManager.this, false);
										}
									}
								} catch (JSONException e) {
									Timber.tag("XmppListener").e(e, "Exception");
									if(AppState.application != null) {
										ToastUtil.show(AppState.application.getString(StringIds.xmpp_error_01));
									}
								}
							}
						}
					});
				}
			};
		}
		// With a null connection the listener may still be built, but nothing is attached.
		if (connection == null) {
			return;
		}
		connection.getChatManager().addChatListener(chatListener);
	}

	public final void onPresenceAvailable(Presence presence) {

		// 如果不是登录的
		if (!UserSession.getInstance().isLoggedIn()) {
			// When no user is logged in, peer presence is ignored and "xmpp.to" keeps its old
			// value.
			return;
		}

		// 发现好友上线 获取一次。
		Prefs.putString("xmpp.to", presence.getFrom());

		// The target is stored first, so receivers of the broadcast can read the new "xmpp.to"
		// value.
		sendMatchChange(true);
	}

	/**
	 * Nothing is sent until AppState.application is set. The lock is reentrant, so
	 * updateOnlineStatus can reach this through clearTarget or onPresenceAvailable while it
	 * already holds the same monitor.
	 */
	public synchronized void sendMatchChange(final boolean isRealSession) {
		final Intent intent = new Intent();
		intent.setAction("matchChange");
		intent.putExtra("switch", true);
		if (AppState.application != null) {
			AppState.application.sendBroadcast(intent);
		}
	}

	public final synchronized void updateOnlineStatus(boolean isOnLine, Presence presence) {
		// The name is read on each call, so a name saved by the agree handler applies to the next
		// presence.
		userName = Prefs.getString3("xmpp.username");
		if (userName == null) {
			userName = "";
		}

		DebugLog.logVerboseTagged("XmppListener", "===========================******===========================================");
		// Online needs a non-empty stored name contained in the sender, while offline also clears
		// when no name is stored. E.g. with stored "abc", an online "abc@host/8_x" sets the target
		// and an offline "zzz@host/8_y" changes nothing; with stored "", any offline sender clears
		// it.
		if (isOnLine) {
			if (!TextUtils.isEmpty(userName)
					&& presence.getFrom().contains(userName)) {
				DebugLog.logDebugTagged("XmppListener", "setOnLine  available    " + userName.toString());
				onPresenceAvailable(presence);
			}
		} else {
			if ((TextUtils.isEmpty(userName)
					|| presence.getFrom().contains(userName))) {
				DebugLog.logDebugTagged("XmppListener", "setOnLine  unavailable    " + userName.toString());
				clearTarget();
			}
		}
		DebugLog.logVerboseTagged("XmppListener", "============================********==========================================");
	}

	public void registerRosterListener(XMPPConnection connection) {
		// A null connection attaches nothing and leaves rosterListener untouched.
		if (connection != null) {
			if(rosterListener == null){
				// Unlike the constructor's version, this rebuilt listener does not log entry
				// changes, but it handles presence the same way.
				rosterListener = new RosterListener() {

					public void entriesAdded(Collection<String> arg0) {
					}

					public void entriesDeleted(Collection<String> arg0) {
					}

					public void entriesUpdated(Collection<String> arg0) {
					}

					public void presenceChanged(Presence presence) {
						DebugLog.logVerboseTagged("XmppListener", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
						if(presence == null){
							DebugLog.logVerboseTagged("XmppListener", " presence is null");
						}else{
							DebugLog.logDebugTagged("XmppListener", "Rosterlistener  xml  content  :  " + presence.toXML());
							if(presence.getFrom().contains("/8_")){
								if(!presence.getType().equals(Presence.Type.unavailable)){
									if(presence.isAvailable()){
										updateOnlineStatus(true, presence);
										DebugLog.logDebugTagged("XmppListener", "presence.getType() is Available:   " + presence.getFrom());
									}
								}else{
									DebugLog.logDebugTagged("XmppListener", "presence.getType() is  Unavailable  :   " + presence.getFrom());
									updateOnlineStatus(false, presence);
								}
							}else if(presence.getFrom().contains("admin") && presence.getType().equals(Presence.Type.unavailable)){
								DebugLog.logDebugTagged("XmppListener","admin" + presence.getFrom());
								updateOnlineStatus(false, presence);
							}
							DebugLog.logVerboseTagged("XmppListener","&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
						}
					}
				};
			}
			connection.getRoster().addRosterListener(rosterListener);
		}
	}

	/**
	 * 启动匹配结果页面
	 */
	public final void launchBindActivity(boolean isBind) {
		// Without an application context the screen is not started and the result is not shown.
		if (AppState.application != null) {
			Intent intent = new Intent(
					"android.intent.action.MyBindHnitActivity");
			// Limiting the implicit action to this app's package keeps other apps from answering
			// it. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
			// context, not from an activity.
			intent.setPackage(AppState.application
					.getApplicationContext().getPackageName());
			intent.putExtra("succeed", isBind);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppState.application.startActivity(intent);
		}
	}

	/**
	 * 移除聊天与花名册监听
	 */
	public void unregisterListeners(XMPPConnection connection) {
		if (connection != null) {
			// Each removal checks for a null manager or roster and swallows a
			// NullPointerException, so a failure in one does not skip the other. The fields keep
			// their listeners, so they can be registered again later.
			if (chatListener != null && connection.getChatManager() != null) {
				try {
					connection.getChatManager().removeChatListener(chatListener);
				} catch(NullPointerException e) {
					Timber.tag("XmppListener").e(e, "NullPointerException");
				}
			}
			if (rosterListener != null && connection.getRoster() != null) {
				try {
					connection.getRoster().removeRosterListener(rosterListener);
				} catch(NullPointerException e) {
					Timber.tag("XmppListener").e(e, "NullPointerException");
				}
			}
		}
	}

}
