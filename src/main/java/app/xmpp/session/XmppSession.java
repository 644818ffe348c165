/*
 * Tracks one XMPP session through two shared static flags, online and loggingIn, and reports a
 * match with a set-top box resource to the rest of the app by broadcast. login runs the
 * connect-and-authenticate step on an AsyncTask. On success it starts a thread that calls
 * checkFriendPresence after a 2000 ms pause; that scan stores the matching box address under the
 * "xmpp.to" preference and broadcasts a "matchChange" intent with a boolean "switch" extra. logout
 * clears that preference, broadcasts false and disconnects, and reconnect runs logout then login
 * on a fresh thread. The flags are read and written from the main thread, AsyncTask workers and
 * plain threads.
 */
package app.xmpp.session;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;

import app.log.DebugLog;
import app.collection.StringUtils;
import app.util.AppState;
import app.util.Prefs;
import app.report.util.Logger2;
import user.session.UserSession;

import java.util.Collection;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

public class XmppSession {

    /**
     * Written by onPostExecute and reconnect. onPostExecute also sets it true before its one
     * automatic retry, so true does not by itself mean authenticated. volatile makes each write
     * visible to the other threads that read it.
     */
    public static volatile boolean online = false;

    /**
     * Set at the start of doInBackground and cleared by onPostExecute when an attempt ends, or by
     * reconnect; it stays true while an automatic retry is running.
     */
    public static volatile boolean loggingIn = false;

    /**
     * Blocks the calling thread for i milliseconds, so callers run it off the main thread. It
     * returns without a broadcast when there is no connected connection or when the stored
     * "xmpp.username" preference is empty. Any exception, including an interrupt during the sleep,
     * is logged and ends the scan.
     */
    public static void checkFriendPresence(int i) {
        Logger2.logger("").debug("getFriendStatus");
        try {
            // Unlike login, this never falls back to getConnection(true), so it only inspects a
            // connection that already exists and is connected.
            XMPPConnection connection = ConnectionManager.getConnection(false);
            if (connection==null||!connection.isConnected()) {
                DebugLog.logDebugTagged("","no login");
                return;
            }
            Roster roster= connection.getRoster();
            Collection<RosterEntry> entries=roster.getEntries();

            String userName = Prefs.getString3("xmpp.username");

            if (StringUtils.isEmpty(userName)) {
                DebugLog.logVerboseTagged("","xmpp userName  is null ");
                return;
            }
            DebugLog.logVerboseTagged("","userName  "+userName);
            // The pause comes after the roster and username are read and before any presence is
            // looked up, so the presences examined are those held once the wait ends.
            Thread.sleep(i);



            // Each matching entry repeats its store and broadcast, so when several match, the last
            // one in iteration order decides the final "xmpp.to" value.
            for(RosterEntry entry : entries){
                Presence presence = roster.getPresence(entry.getUser());
                DebugLog.logVerboseTagged("","");

                DebugLog.logVerboseTagged("","");
                DebugLog.logVerboseTagged("","" + entry.getName() + "   " + entry.getType().toString());
                DebugLog.logVerboseTagged("","presence.getFrom()  "+presence.getFrom());
                DebugLog.logVerboseTagged("","presence 状态:" + presence.getStatus() + "   " + presence.toXML());

                if (presence.getType().equals(Presence.Type.unavailable)) {
                    DebugLog.logDebugTagged("","" + presence.getFrom());
                }

                if (presence.isAvailable()) {
                    DebugLog.logDebugTagged("","" + presence.getFrom());
                }
                DebugLog.logDebugTagged("","");


                // only set-top box resources carry this marker
                if (presence.getFrom().contains("/8_")) {
                    // The user code is the part of the sender address before '@'; for
                    // "1001@host/8_tv" it is "1001". An address with no '@' makes substring throw,
                    // which the outer catch logs, and that ends the whole loop.
                    String userCode = presence.getFrom().substring(0,presence.getFrom().indexOf('@'));
                    DebugLog.logDebugTagged("","found STB, "  + userCode);
                    // Only a box whose user code equals the stored username counts; other "/8_"
                    // senders are logged and skipped.
                    if (userCode != null && userName.equals(userCode)) {


                        if (presence.isAvailable()) {
                            DebugLog.logDebugTagged("","" + presence.getFrom() + "   " + userName);
                            //判断用户是否是免费用户
                            if (!UserSession.getInstance().isLoggedIn()) {
                                DebugLog.logDebugTagged("","user is freeuser");
                                // break ends the whole roster scan, not just this entry, so while
                                // the user session is not logged in, no later entry is stored or
                                // broadcast.
                                break;
                            } else {
                                // The full sender address is stored, resource part included, not
                                // just the user code.
                                Prefs.putString("xmpp.to", presence.getFrom());
                                broadcastSwitch(true);
                            }

                        } else if (presence.getType().equals(Presence.Type.unavailable)) {//用户下线
                            DebugLog.logDebugTagged("","用户下线 user unavailable   " + presence.getFrom());
                            // The preference is cleared before false is broadcast, so a receiver
                            // reading "xmpp.to" at that moment finds it empty.
                            Prefs.putString("xmpp.to", "");
                            broadcastSwitch(false);
                        } else {
                            DebugLog.logDebugTagged("","other case.");
                        }


                    }
                }
            }


        } catch (Exception e) {
            Logger2.logger("").error(e, "Exception");
        }
    }


    /**
     * Passes its arguments unchanged to login.
     */
    public static void startLogin(String Account, String Password, String mEdAddress) {
        XmppSession.login(Account, Password, mEdAddress);
    }

    public static boolean isOnline() {
        return online;
    }

    /**
     * Returns its argument, so a caller can set and test the flag in one expression.
     */
    public static boolean setOnline(boolean on) {
        online = on;
        return on;
    }

    /**
     * Runs on AsyncTask.THREAD_POOL_EXECUTOR, so the attempt can run alongside other AsyncTasks
     * instead of waiting in the default serial queue. The background step reuses a connection that
     * is already authenticated and otherwise logs in on the connected one. It returns whether the
     * connection ended up authenticated, and every exception becomes false.
     */
    public static void login(final String Account, final String Password, final String mEdAddress) {
        new AsyncTask<Void,Void,Boolean>() {

            @Override
            public Boolean doInBackground(Void... params) {
                try {
                    loggingIn = true;
                    // getConnection(false) is tried first. Only when that yields nothing usable is
                    // getConnection(true) called, and the chat and roster listeners are registered
                    // on the connection it returns.
                    XMPPConnection connection = ConnectionManager.getConnection(false);
                    if (connection == null || !connection.isConnected()) {
                        connection = ConnectionManager.getConnection(true);
                        if (connection != null) {
                            XmppManager.getInstance().registerChatListener(connection);
                            XmppManager.getInstance().registerRosterListener(connection);
                        }
                    }
                    // An already authenticated connection returns true before any login call, so a
                    // repeat login on a live session only reruns the success path in
                    // onPostExecute.
                    if (connection != null && connection.isAuthenticated()) {
                        return true;
                    }
                    try {
                        if (connection != null && connection.isConnected()) {

                            XmppManager.getInstance().registerChatListener(connection);
                            XmppManager.getInstance().registerRosterListener(connection);
                            // Smack's login takes user, password and resource, so mEdAddress
                            // becomes the resource part of this session's address.
                            connection.login(Account, "<xmpp-password>", mEdAddress);
                        }
                        if (connection == null) {
                            return false;
                        }
                        // If the connection exists but is not connected, no login call is made and
                        // the result is whatever isAuthenticated reports.
                        return connection.isAuthenticated();
                    } catch (XMPPException e) {
                        Logger2.logger("").error(e, "XMPPException");
                        return false;
                    } catch (NullPointerException e) {
                        Logger2.logger("").error(e, "NullPointerException");
                        return false;
                    }
                } catch (Exception e) {
                    Logger2.logger("").error(e, "Exception");
                    return false;
                }
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                // Runs on the main thread. The presence check goes to a new thread because
                // checkFriendPresence sleeps for the 2000 ms it is given.
                if (aBoolean) {
                    loggingIn = false;
                    DebugLog.logDebugTagged("","");
                    setOnline(true);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            checkFriendPresence(2000);
                        }
                    }).start();
                } else if (!isOnline()) {
                    // A failure while online is false sets online to true before retrying, so the
                    // retry's own failure falls into the last branch. Trace: online is false and
                    // the attempt fails, so online becomes true and startLogin runs; that attempt
                    // also fails with online true, so loggingIn and online are both cleared and no
                    // further retry starts.
                    setOnline(true);
                    DebugLog.logDebugTagged("","");
                    startLogin(Account, "<xmpp-password>", mEdAddress);
                } else {
                    // A failure while online is already true, whether from the retry or from an
                    // earlier success, ends here with no retry.
                    loggingIn = false;
                    setOnline(false);
                }
                super.onPostExecute(aBoolean);
            }

            @Override
            public void onPreExecute() {

                super.onPreExecute();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * No broadcast is sent while AppState.application is null, and the switch value is then
     * dropped.
     */
    public static void broadcastSwitch(boolean on) {
        Intent intent = new Intent();
        intent.setAction("matchChange");
        intent.putExtra("switch", on);
        Application context = AppState.application;
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    public static boolean isLoggingIn() {
        return loggingIn;
    }


    /**
     * Clears "xmpp.to" and broadcasts false before disconnecting, so receivers learn of the
     * switch-off even if disconnect then throws.
     */
    public static void logout() {
        try {
            DebugLog.logVerboseTagged("","logout");
            Prefs.putString("xmpp.to", "");
            Intent intent = new Intent();
            intent.setAction("matchChange");
            intent.putExtra("switch", false);
            // There is no null check here: a null application throws, and the catch block then
            // repeats the clear and the broadcast with the check in place. If disconnect throws
            // instead, the broadcast goes out a second time from the catch block.
            AppState.application.sendBroadcast(intent);
            XMPPConnection connection = ConnectionManager.getConnection(false);
            if (connection != null && connection.isConnected()) {
                connection.disconnect();
            }
        } catch (Exception e) {
            Logger2.logger("").error(e, "Exception");
            Prefs.putString("xmpp.to", "");
            Intent intent = new Intent();
            intent.setAction("matchChange");
            intent.putExtra("switch", false);
            Application context = AppState.application;
            if (context != null) {
                context.sendBroadcast(intent);
            }
        }

    }

    /**
     * The class lock covers only creating and starting the thread; the logout and login that
     * thread runs happen outside it. Clearing online first means a failed login still gets the one
     * automatic retry in onPostExecute.
     */
    public static synchronized void reconnect(final String Account, final String Password, final String mEdAddress) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                loggingIn = false;
                setOnlineSynced(false);
                logout();
                startLogin(Account, Password, mEdAddress);
            }
        }).start();
    }

    /**
     * Takes the class lock, the same one reconnect holds, while setOnline and the direct writes in
     * login change the same field without it.
     */
    public static synchronized void setOnlineSynced(boolean on) {
        online = on;
    }

    public static void setLoggingIn(boolean loggingIn) {
        XmppSession.loggingIn = loggingIn;
    }
}
