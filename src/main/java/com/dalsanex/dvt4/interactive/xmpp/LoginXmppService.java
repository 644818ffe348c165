/*
 * Keeps the app logged in to XMPP while a user session is active. Each start runs doLogin on a
 * background AsyncTask and arms the handler, which repeats the login 60 seconds later and then
 * every 90 seconds. Each login reuses an already authenticated connection, or connects and
 * authenticates. A successful login starts the IQ receiver service, chosen by
 * useShareScreenService. The account comes from XmppConfig, which LoginXMPPReceiver fills in.
 */
package com.dalsanex.dvt4.interactive.xmpp;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.xmpp.session.ConnectionManager;
import app.xmpp.session.ShareScreenService;
import app.xmpp.session.XmppManager;
import app.xmpp.session.XmppSession;
import app.log.DebugLog;
import user.session.UserSession;
import app.xmpp.config.XmppConfig;
import app.util.DeviceUtils2;
import app.player.config.PlayerConfig;
import app.report.util.Logger2;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

public class LoginXmppService extends Service {
    public Context context;
    /**
     * Records whether the single extra login attempt after a failure has been used; it applies
     * only in share-screen mode and is reset on each start in that mode.
     */
    public boolean retried = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);// 移除所有消息和回调，防止内存泄露
        }
        DebugLog.logVerboseTagged("xmpp", "LoginXmppService onDestroy ");
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        this.context = this;
        String account = XmppConfig.defaultAccount;
        // If no user is logged in, nothing is attempted and no timer is armed, so the login loop
        // begins only on a later start.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        DebugLog.logDebugTagged("xmppUser", " " + account);
        if (account != null && !account.equals("")) {
            // Both branches call doLogin the same way. The share-screen branch first resets
            // retried, so a failure in this cycle gets one immediate retry.
            if (!PlayerConfig.useShareScreenService) {
                // The resource is defaultQuality, an underscore and the device ID; for quality "2"
                // and ID "abc" it is "2_abc".
                doLogin(account, XmppConfig.xmppPassword, PlayerConfig.defaultQuality + "_" + DeviceUtils2.getDeviceId2(context));

            } else {
                retried = false;
                doLogin(account, XmppConfig.xmppPassword, PlayerConfig.defaultQuality + "_" + DeviceUtils2.getDeviceId2(context));

            }
            if (handler != null) {
                // The first periodic check fires after 60 seconds, and the handler then
                // reschedules itself every 90 seconds.
                int delay = 1000 * 60;// 延迟
                handler.sendEmptyMessageDelayed(0, delay);
            }
        }
    }

    /**
     * Starts the service that listens for incoming IQ packets on the logged-in connection;
     * onPostExecute calls it after a successful login.
     */
    public final void startIqReceiver() {
        Intent intent;
        if (!PlayerConfig.useShareScreenService) {
            intent = new Intent(context, XMPPIQReceiverService.class);
        } else {
            intent = new Intent(context, ShareScreenService.class);
        }
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // 创建handler对象，
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // 移除之前的所有消息，避免叠加
                handler.removeMessages(0);
                // 这里放需要执行的task代码
                if (!UserSession.getInstance().isLoggedIn()) {
                    // When the user has logged out, the chain stops here because no new message is
                    // queued; only another onStart restarts it.
                    return;
                }

                String account = XmppConfig.defaultAccount;
                // An empty or null account also ends the chain.
                if (account != null && !account.equals("")) {
                    if (!PlayerConfig.useShareScreenService) {
                        doLogin(account, XmppConfig.xmppPassword, PlayerConfig.defaultQuality + "_" + DeviceUtils2.getDeviceId2(context));
                    } else {
                        doLogin(account, XmppConfig.xmppPassword, PlayerConfig.defaultQuality + "_" + DeviceUtils2.getDeviceId2(context));
                    }

                    // 执行循环，实现task一直在固定间隔执行
                    if (handler != null) {
                        int delay = 1000 * 90;
                        handler.sendEmptyMessageDelayed(0, delay);
                    }
                }
            } catch (Exception e) {
                // An exception is logged and also ends the chain, because the rescheduling step is
                // skipped.
                Logger2.forTag("LoginXmppService").error(e, "Exception");
            }

        }
    };

    // 在异步线程里面登陆xmpp
    @SuppressLint("NewApi")
    public void doLogin(final String action, final String pass, final String resource) {
        // Logins run on the thread pool executor, so a timer tick and a retry can overlap.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                XMPPConnection connection = null;
                try {
                    // If XmppSession reports that a login is already in progress, this attempt
                    // reports failure without touching the connection.
                    if (XmppSession.isLoggingIn()) {
                        return false;
                    }
                    // The existing connection is tried first. If it is missing or disconnected, a
                    // new one is requested and the chat and roster listeners are registered on it.
                    connection = ConnectionManager.getConnection(false);
                    if (connection == null || !connection.isConnected()) {
                        connection = ConnectionManager.getConnection(true);
                        if (connection != null) {
                            XmppManager.getInstance().registerChatListener(connection);
                            XmppManager.getInstance().registerRosterListener(connection);
                        }
                    }
                    // An already authenticated connection counts as success without a new login,
                    // so startIqReceiver still runs.
                    if (connection != null && connection.isAuthenticated()) {
                        return true;
                    }
                    try {
                        if (connection != null && connection.isConnected()) {
                            DebugLog.logVerboseTagged("xmpp", "LoginXmppService doLogin not isAuthenticated  ");
                            XmppManager.getInstance().registerChatListener(connection);
                            // A connected but unauthenticated connection has its chat listener
                            // registered again and then logs in with account, password and
                            // resource; the result is whatever isAuthenticated reports afterwards.
                            connection.login(action, pass, resource);

                        }
                        if (connection == null) return false;
                        else return connection.isAuthenticated();
                    } catch (XMPPException e) {
                        // A failed login is logged and reported as false.
                        Logger2.forTag("LoginXmppService").error(e, "XMPPException");
                    }
                    return false;
                } catch (Exception e) {
                    Logger2.forTag("LoginXmppService").error(e, "Exception");
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // onPostExecute runs on the main thread, as onStart does, so retried is only read
                // and written from that thread.
                if (result) {
                    DebugLog.logDebugTagged("xmpp", "登陆成功！LoginXmppService doLogin");
                    if (PlayerConfig.useShareScreenService) {
                        retried = true;
                    }
                    startIqReceiver();
                } else {
                    // In share-screen mode a failure triggers one immediate retry. retried is also
                    // set on success, so later failures in the same cycle are not retried. In the
                    // other mode, failures wait for the next handler tick.
                    if (PlayerConfig.useShareScreenService && !retried) {
                        retried = true;
                        DebugLog.logVerboseTagged("xmpp", "xmpp登录失败,来一次");
                        doLogin(action, pass, resource);
                    }
                }
                super.onPostExecute(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
