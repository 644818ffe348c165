/*
 * Runs a VPN client whose work is done by the venos.sh script, started through a root or plain
 * shell from the app's files directory. startConnection first opens two local command servers. If
 * no shell exists yet, an init thread obtains one and reports to the main-thread handler, which
 * calls startConnection again. That second pass starts a venos thread, which waits for a local
 * address, picks tunnel prefixes and reruns the script until it quits, with a StatsThread running
 * alongside. Worker threads post message codes to the handler to request stops and resumes, and
 * status codes reach a bound client through StatusHolder and MessageRelay.
 */
package com.talnolor.android.venos;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import app.resources.SettingsActivity;
import app.di2.StringRes;
import app.shell.root.Root;
import app.shell.root.command.Shell;
import app.shell.root.command.ShellCommand;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class VenosService extends VpnService {
    /**
     * Minimum level every log call is raised to. The default 0 is below all android.util.Log
     * levels, so nothing is raised until setLogLevel sets it.
     */
    public static int currentLogLevel;

    /**
     * Indexed by the "state" number in the status JSON; StatsThread checks the range before use.
     */
    public static final int[] stateStringIds = new int[] {
            StringRes.state_init,
            StringRes.state_logging_in,
            StringRes.state_active,
            StringRes.state_retry,
            StringRes.state_token_mismatch,
            StringRes.state_token_reset,
            StringRes.state_license_error,
            StringRes.state_blocked,
            StringRes.state_expired,
            StringRes.state_overflow,
    };

    /**
     * Indexed by the "network" number in the status JSON; out-of-range values fall back to index
     * 0.
     */
    public static final int[] networkStringIds = new int[] {
            StringRes.network_none,
            StringRes.network_ipv4,
            StringRes.network_ipv6,
            StringRes.network_dual
    };

    /**
     * Indexed by the "action" number. Index 0 is never shown, because StatsThread requires action
     * > 0.
     */
    public static final int[] actionStringIds = new int[] {
            StringRes.action_none,
            StringRes.action_login,
            StringRes.action_license_check,
            StringRes.action_token_loading,
            StringRes.action_message_read,
            StringRes.action_keepalive,
            StringRes.action_forced_logout,
            StringRes.action_session_dropped,
            StringRes.action_timeout
    };

    private String profile;
    private String url;
    private String username;
    private String password;
    private String linkedUser;
    private String logLevel;
    private boolean needRoot;
    private String shellPrefix;
    private String remapPrefix = "";
    private String localAddr4;
    private String localAddr6;

    /**
     * True whenever no connection is wanted. Worker threads check it to end quietly, and
     * stopConnection sets it before tearing threads down.
     */
    private boolean stopped = true;
    private boolean fullTunnel = false;
    /**
     * Tunnel address prefixes chosen by the venos thread so they differ from the local network;
     * TunControlServer reads them.
     */
    private String ipv4Prefix;
    private String ip6Prefix;
    /**
     * Address received over the control socket for the next tun bring-up; cleared once used.
     */
    private String ip6Base;

    /**
     * initThread is non-null only while a shell is being obtained; isActive and startConnection
     * rely on that.
     */
    private Thread initThread;
    private Thread venosThread;
    private Thread statsThread;

    private CommandServer ctrlServer = null;
    private CommandServer sockServer = null;

    /**
     * Set by the init thread: rootShell when su works, otherwise shell. Once either is set,
     * startConnection skips initialization.
     */
    private Shell rootShell = null;
    private Shell shell = null;
    private String assignedAddr6;
    private String statusMessage;
    /**
     * Set when the venos thread is started and cleared on stop, halt or revoke.
     */
    private boolean active = false;

    private final MessageRelay messageRelay = new MessageRelay();
    private final StatusHolder statusHolder = new StatusHolder();
    private final LocalBinder binder = new LocalBinder();
    /**
     * Given to the VPN builder so the system can open the settings screen for this VPN.
     */
    PendingIntent configureIntent;

    /**
     * Created without a Looper argument, so messages run on the thread that created the service,
     * the main thread. Worker threads post codes here to request stops and resumes.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                case 2:
                    // Codes 0 and 2 mean the init thread got a su or a plain shell. initThread
                    // must be cleared first, or startConnection would return at its "initing"
                    // check.
                    setInitThread(VenosService.this, null);
                    if (!isStopped(VenosService.this)) {
                        if (msg.what == 0) {
                            log(Log.DEBUG, "Venos.S", "resume after rooted");
                        } else {
                            log(Log.DEBUG, "Venos.S", "resume with no root");
                        }
                        startConnection();
                    }
                    break;
                // 1: no shell could be started at all.
                case 1:
                    setInitThread(VenosService.this, null);
                    applyStatus(VenosService.this, StringRes.status_halted);
                    break;
                // 3: the venos thread, a server or the tun setup gave up.
                case 3:
                    stopConnection();
                    applyStatus(VenosService.this, StringRes.status_halted);
                    break;
                // 4: a command server's accept failed. Both servers are torn down, and the next
                // startConnection creates new ones.
                case 4:
                    handleServerFailure(VenosService.this);
                    break;
                // 5: the network was lost while active, shown as suspended rather than halted.
                case 5:
                    stopConnection();
                    applyStatus(VenosService.this, StringRes.status_suspended);
                    break;
            }
        }
    };

    /**
     * Runs the script's get-logs step with the file name quoted.
     */
    static public int runGetLogs(Context context, boolean needRoot, String fileName) {
        return runRootShellDefault(needRoot,
                buildShellPrefix(context) + "./venos.sh get-logs " + shellQuote(fileName));
    }

    /**
     * Wraps a value in single quotes for the shell, closing and reopening the quote around each
     * embedded quote: it's becomes 'it'\''s'. A null value becomes the quoted text 'null'.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * Runs the given lines in the shell, logs each output line at debug, and returns what waitFor
     * reports. It returns -1 on interruption or any other failure.
     */
    static public int runShell(Shell shell, int timeout, String... cmd) {
        try {
            ShellCommand shellCommand = new ShellCommand(0, cmd) {
                @Override
                public void onLine(int type, String line) {
                    log(Log.DEBUG, "Venos.S.Sh", "shell: %s", line);
                }
            };
            shell.execute(shellCommand);
            return shellCommand.waitFor(timeout);
        } catch (InterruptedException e) {
        } catch (Exception e) {
            // Mask the password so it does not end up in the log.
            String[] shown = cmd == null ? null : cmd.clone();
            // Works on a clone, so the caller's array is left unchanged. Entries are matched by
            // the export prefix the venos thread builds.
            for (int n = 0; shown != null && n < shown.length; n++) {
                if (shown[n] != null && shown[n].startsWith("export VENOS_PASSWORD=")) {
                    shown[n] = "export VENOS_PASSWORD=***";
                }
            }
            log(Log.ERROR, "Venos.S", "Failed to run (%s): %s", Arrays.toString(shown), e.getMessage());
        }
        return -1;
    }

    static public int runShellCommands(Shell shell, String[] cmd) {
        return runShellNoTimeout(shell, cmd);
    }

    /**
     * Gets a shell from Root.shell, root only if needRoot, then runs the lines. A failure to get
     * the shell is logged and gives -1.
     */
    static public int runRootShell(boolean needRoot, int timeout, String... cmd) {
        try {
            return runShell(Root.shell(needRoot), timeout, cmd);
        } catch (Exception e) {
            log(Log.ERROR, "Venos.S", "shell cmd (%s) failed: %s", Arrays.toString(cmd), e.getMessage());
            return -1;
        }
    }

    static public int runRootShellDefault(boolean needRoot, String... cmd) {
        return runRootShell(needRoot, -1, cmd);
    }

    /**
     * Builds the text put before each script call. With a step appended, it reads like "cd <files
     * dir>/;./busybox ash ./venos.sh stop". Below Jelly Bean it also exports VENOS_RUN first.
     */
    static public String buildShellPrefix(Context context) {
        StringBuilder builder = new StringBuilder();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            builder.append("export VENOS_RUN=./run_pie;");
        }
        builder.append("cd ");
        builder.append(context.getFilesDir());
        builder.append(File.separatorChar);
        builder.append(';');
        builder.append("./busybox ash ");
        return builder.toString();
    }

    /**
     * Raises the level to currentLogLevel before the isLoggable check. With currentLogLevel 4
     * (INFO), a DEBUG call is printed at INFO.
     */
    static public void log(int level, String tag, String fmt, Object... args) {
        if (level < currentLogLevel) {
            level = currentLogLevel;
        }
        if (Log.isLoggable(tag, level)) {
            Log.println(level, tag, String.format(fmt, args));
        }
    }

    /**
     * Stops every venos process through the script's stopall step, with the given timeout.
     */
    static public void killVenos(Context context, boolean needRoot, int timeout) {
        log(Log.VERBOSE, "Venos.S", "kill venos");
        runRootShell(needRoot, timeout,
                buildShellPrefix(context) + "./venos.sh stopall");
    }

    static public void applyStatus(VenosService service, int status) {
        service.setStatus(status);
    }

    /**
     * Reads only the hex digit at index 6 of the trimmed setting. A digit 3 sets level 3 (DEBUG),
     * 'c' is clamped to 7 (ASSERT), and 0 or a string of 6 characters or fewer leaves the level
     * unchanged. A non-hex digit is logged.
     */
    static public void setLogLevel(String logLevel) {
        int level;
        logLevel = logLevel.trim();
        if (logLevel.length() > 6) {
            try {
                level = Integer.parseInt(logLevel.substring(6, 7), 16);
                if (level != 0) {
                    currentLogLevel = (level <= Log.ASSERT) ? level : Log.ASSERT;
                }
            }
            catch (Exception e) {
                log(Log.ERROR, "Venos.S", "Invalid log level %s", logLevel);
            }
        }
    }

    /**
     * Interrupts and joins until the thread has ended. If the caller itself is interrupted while
     * joining, it waits 100 ms, interrupts again and retries, so it never returns while the thread
     * still runs.
     */
    static public void stopThread(String tag, String name, Thread thread) {
        if (thread == null) {
            return;
        }

        log(Log.VERBOSE, tag, "stopping thread %s", name);
        while (true) {
            thread.interrupt();
            try {
                thread.join();
                break;
            }
            catch (InterruptedException e) {
                log(Log.ERROR, tag, "thread join interrupted");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                    log(Log.VERBOSE, tag, "thread join waiting inteurrpted");
                }
            }
        }
        log(Log.VERBOSE, tag, "thread %s stopped", name);
    }

    /**
     * Makes busybox executable, then runs the script's init-android step. Returns false only if
     * starting or waiting on the command throws, not on a failing exit status.
     */
    static public boolean initAndroid(Context context, boolean needRoot) {
        try {
            Shell shell = Root.shell(needRoot);
            ShellCommand command = new ShellCommand(0,
                    "chmod 700 " +
                            context.getFilesDir() + File.separator + "busybox",
                    buildShellPrefix(context) + "./venos.sh init-android")
            {
                @Override
                public void onLine(int type, String line) {
                    log(Log.DEBUG, "Venos.S.Sh", "%s", line);
                }
            };
            shell.execute(command);
            command.waitFor();
        } catch (Exception e) {
            log(Log.ERROR, "Venos.S", "init cmd exception: %s", e.getMessage());
            return false;
        }
        return true;
    }

    static public int runStartLog(Context context, boolean needRoot, String fileName) {
        return runRootShellDefault(needRoot,
                buildShellPrefix(context) + "./venos.sh start-log " + shellQuote(fileName));
    }

    static public int runShellNoTimeout(Shell shell, String... cmd) {
        return runShell(shell, -1, cmd);
    }

    /**
     * Halted and revoked clear active, so isActive reports false. Every status is stored and
     * forwarded as a message code to any attached handler.
     */
    public final void setStatus(int status) {
        if (status == StringRes.status_halted ||
                status == StringRes.status_revoked) {
            log(Log.DEBUG, "Venos.S", "deactive on halt");
            active = false;
        }
        statusHolder.setStatus(status);
        messageRelay.sendStatus(status);
    }

    /**
     * Sends the stored status right away, so a newly bound client starts with the current state.
     */
    public void attachHandler(Handler handler) {
        messageRelay.setHandler(handler);
        messageRelay.sendStatus(statusHolder.getStatus());
    }

    public final void stopNamedThread(String name, Thread thread) {
        stopThread("Venos.S", name, thread);
    }

    /**
     * True while a shell is being obtained or while the venos thread's connection is up.
     */
    public boolean isActive() {
        return initThread != null || active;
    }

    /**
     * Two-pass start: a call with no shell only launches the init thread. The handler's code 0 or
     * 2 calls this again once a shell exists.
     */
    public final void startConnection() {
        // Servers start first so both sockets exist before the script runs; servers that already
        // exist are kept.
        startServers();
        if (initThread != null) {
            log(Log.DEBUG, "Venos.S", "initing, exit");
            return;
        }
        // stopped is cleared here so the init thread's checks and the handler's resume both see a
        // wanted connection.
        if (rootShell == null && shell == null) {
            stopped = false;
            initThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (isNeedRoot(VenosService.this)) {
                        log(Log.DEBUG, "Venos.S", "requesting root");
                        // Three passes that stop early only on a stop request, and show the
                        // waiting-for-root status on the first pass when not yet rooted.
                        for (int i = 0; i < 3; i++) {
                            if (isStopped(VenosService.this)) {
                                return;
                            }
                            if (!Root.isRooted() && i == 0) {
                                applyStatus(VenosService.this, StringRes.msg_waiting_root);
                            }
                        }
                        try {
                            // If su works, the plain shell is never opened; a su failure falls
                            // through to sh.
                            setRootShell(VenosService.this, new Shell("su"));
                            log(Log.DEBUG, "Venos.S", "rooted");
                            getHandler(VenosService.this).sendEmptyMessage(0);
                            return;
                        } catch (Exception e) {
                            log(Log.ERROR, "Venos.S", "failed to root: %s", e.getMessage());
                        }
                    }
                    try {
                        setShell(VenosService.this, new Shell("sh"));
                    } catch (Exception e) {
                        log(Log.ERROR, "Venos.S", "failed to start shell: %s", e.getMessage());
                        getHandler(VenosService.this).sendEmptyMessage(1);
                        return;
                    }
                    log(Log.DEBUG, "Venos.S", "no root");
                    getHandler(VenosService.this).sendEmptyMessage(2);
                }
            });
            initThread.start();
            return;
        } else if (statusHolder.getStatus() == StringRes.status_waiting) {
            log(Log.DEBUG, "Venos.S", "already waiting network");
            return;
        }
        // Tears down any previous venos thread. stopConnection sets stopped, so it is cleared
        // again just below.
        stopConnection();

        log(Log.DEBUG, "Venos.S", "activating");
        stopped = false;
        active = true;
        // Created now but started only after a local address is found.
        statsThread = new StatsThread(this);

        log(Log.DEBUG, "Venos.S", "checking network");
        setStatus(StringRes.status_waiting);
        venosThread = new Thread() {
            @Override
            public void run() {
                log(Log.DEBUG, "Venos.S", "running %s%s", shellPrefix, "./venos.sh check-net");
                // Cleared so the loop below waits for a fresh address report.
                localAddr4 = "";
                localAddr6 = "";
                while (true) {
                    try {
                        Shell shell = Root.shell(false);
                        ShellCommand checkCommand = new ShellCommand(0, shellPrefix + "./venos.sh check-net") {
                            @Override
                            public void onLine(int type, String line) {
                                log(Log.DEBUG, "Venos.S", "%s", line);
                                String[] fields = line.split("[|]");
                                if (fields.length < 2) {
                                    return;
                                }
                                if (fields[0].equals("4")) {
                                    if (fields.length >= 3) {
                                        assignedAddr6 = fields[2];
                                    }
                                    localAddr4 = fields[1];
                                    String[] v = localAddr4.split("/");
                                    if (v.length > 1) {
                                        localAddr4 = v[0];
                                    }
                                } else if (fields[0].equals("6")) {
                                    localAddr6 = fields[1];
                                    String[] v = localAddr6.split("/");
                                    if (v.length > 1) {
                                        localAddr6 = v[0];
                                    }
                                }
                            }
                        };
                        shell.execute(checkCommand);
                        checkCommand.waitFor();
                        // Either address family is enough; otherwise the check reruns every 5
                        // seconds.
                        if (!localAddr4.isEmpty()) {
                            break;
                        }
                        if (!localAddr6.isEmpty()) {
                            break;
                        }
                    } catch (InterruptedException e) {
                        log(Log.DEBUG, "Venos.S", "check network interrupted");
                        // An interrupt means stopConnection is joining this thread; message 3
                        // leads to the halted status.
                        getHandler(VenosService.this).sendEmptyMessage(3);
                        return;
                    } catch (Exception e2) {
                        log(Log.ERROR, "Venos.S", "check net failed: " + e2.getMessage());
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e2) {
                        log(Log.DEBUG, "Venos.S", "check network interrupted");
                        getHandler(VenosService.this).sendEmptyMessage(3);
                        return;
                    }
                }
                // Use tunnel prefixes that differ from the local addresses.
                ipv4Prefix = String.format("10.%d.", 13);
                if (localAddr4.startsWith(ipv4Prefix)) {
                    ipv4Prefix = String.format("10.%d.", 14);
                }
                ip6Prefix = String.format("2100:%x:", 0xcccc);
                if (localAddr6.startsWith(ip6Prefix)) {
                    ip6Prefix = String.format("2100:%x:", 0xcccd);
                }

                statsThread.start();
                // The restart budget below counts from this moment and is never reset.
                long startTime = SystemClock.uptimeMillis();
                int failed = 0;
                String refresh = "";
                while (true) {
                    log(Log.DEBUG, "Venos.S", "started, %s,%s,%s", localAddr4, localAddr6, assignedAddr6);
                    applyStatus(VenosService.this, StringRes.status_started);
                    // The su shell is preferred; the plain shell is used when root was not
                    // obtained.
                    Shell shell = getRootShell(VenosService.this);
                    if (shell == null) {
                        shell = getShell(VenosService.this);
                    }
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ||
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.N ||
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        remapPrefix = String.format("10.%d.", 33);
                        if (localAddr4.startsWith(remapPrefix)) {
                            remapPrefix = String.format("10.%d.", 34);
                        }
                        remapPrefix += "0.0";
                    }
                    // Blocks with no timeout until the script exits. The socket paths match the
                    // two servers opened by startServers, and the name-server mapping matches the
                    // DNS addresses TunControlServer gives the interface.
                    int result = runShellCommands(shell, new String[] {
                            "export VENOS_REMAP6=" + remapPrefix,
                            "export VENOS_NAME_SERVERS=8.8.8.8,2001:4860:4860::8844",
                            "export VENOS_MAP_NAME_SERVERS=" + ipv4Prefix + "0.1," + ipv4Prefix + "0.2",
                            "export VENOS_TUNMTU=16384",
                            "export VENOS_TUNCTRL=/venos/ctrl",
                            "export VENOS_PROFILE=" + shellQuote(profile),
                            "export VENOS_PROFILE_URL=" + shellQuote(url),
                            "export VENOS_USERNAME=" + shellQuote(username),
                            "export VENOS_PASSWORD=" + shellQuote(password),
                            "export VENOS_LINKED_USER=" + shellQuote(linkedUser),
                            "export VENOS_LOG_LEVEL=" + shellQuote(logLevel),
                            "export VENOS_NOROOT=" + (getRootShell(VenosService.this) == null ? "1" : "0"),
                            "export " + "VENOS_LOCAL_ADDR4=" + shellQuote(localAddr4),
                            "export " + "VENOS_LOCAL_ADDR6=" + shellQuote(localAddr6),
                            "export " + "VENOS_DUMP_DIR=" + shellQuote(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()),
                            shellPrefix + "./venos.sh restart wait -s /venos/sockq" + refresh
                    });
                    // A stop request during the run ends the thread without sending the halted
                    // message, leaving the idle status.
                    if (isStopped(VenosService.this)) {
                        log(Log.DEBUG, "Venos.S", "idle");
                        applyStatus(VenosService.this, StringRes.status_idle);
                        statsThread.interrupt();
                        return;
                    }
                    boolean quit = false;
                    boolean doRestart = true;
                    // Exit 69 reruns with " refresh" appended, 255 stops without counting a
                    // failure, and every other code reruns plainly.
                    switch (result) {
                        case 69:
                            refresh = " refresh";
                            break;
                        case 255:
                            quit = true;
                            doRestart = false;
                            log(Log.DEBUG, "Venos.S", "venos exit with 255");
                            break;
                        case 1:
                            refresh = "";
                            break;
                        default:
                            refresh = "";
                    }
                    // Each rerun counts as a failure, and the third within 300000 ms of the first
                    // start quits: exits at 10 s, 40 s and 70 s end the loop. Once 5 minutes have
                    // passed, the count no longer stops reruns.
                    if (doRestart) {
                        long currentTime = SystemClock.uptimeMillis();
                        failed += 1;
                        if (failed >= 3 && currentTime - startTime < 300000) {
                            quit = true;
                            log(Log.ERROR, "Venos.S", "venos failed (" +
                                    Integer.toString(result) + ")" +
                                    Integer.toString(failed) + " in " +
                                    Long.toString(currentTime - startTime) + "ms");
                        } else
                        {
                            log(Log.DEBUG, "Venos.S", "exit with %d, restarting", result);
                            applyStatus(VenosService.this, StringRes.status_restarting);
                            try {
                                // An interrupt during the 5-second pause, as stopConnection
                                // causes, ends the loop.
                                Thread.sleep(5000);
                            } catch (Exception e) {
                                quit = true;
                                log(Log.DEBUG, "Venos.S", "restart interrupted");
                            }
                        }
                    }
                    if (quit) {
                        break;
                    }
                }
                statsThread.interrupt();
                log(Log.DEBUG, "Venos.S", "halted");
                // Message 3 on the main thread stops the connection and shows halted.
                getHandler(VenosService.this).sendEmptyMessage(3);
            }
        };
        venosThread.start();
    }

    static public Handler getHandler(VenosService service) {
        return service.handler;
    }

    static public boolean isNeedRoot(VenosService service) {
        return service.needRoot;
    }

    static public Shell setRootShell(VenosService service, Shell shell) {
        return service.rootShell = shell;
    }

    /**
     * If either server fails to open its socket, both are stopped and message 3 is sent, so the
     * connection halts.
     */
    public final void startServers() {
        try {
            if (ctrlServer == null) {
                // These names are the paths the script receives: VENOS_TUNCTRL and the -s
                // argument.
                ctrlServer = new TunControlServer(this, "/venos/ctrl");
                ctrlServer.startServer();
            }
            if (sockServer == null) {
                sockServer = new SocketProtectServer(this, "/venos/sockq");
                sockServer.startServer();
            }
        }
        catch (Exception e) {
            log(Log.ERROR, "Venos.S", "failed to launch server: %s", e.getMessage());
            stopServers();
            handler.sendEmptyMessage(3);
        }
    }

    static public Shell setShell(VenosService service, Shell shell) {
        return service.shell = shell;
    }

    static public Shell getRootShell(VenosService service) {
        return service.rootShell;
    }

    static public Shell getShell(VenosService service) {
        return service.shell;
    }

    static public Thread setInitThread(VenosService service, Thread thread) {
        return service.initThread = thread;
    }

    static public boolean isStopped(VenosService service) {
        return service.stopped;
    }

    static public String getShellPrefix(VenosService service) {
        return service.shellPrefix;
    }

    static public String getIpv4Prefix(VenosService service) {
        return service.ipv4Prefix;
    }

    static public String getIp6Prefix(VenosService service) {
        return service.ip6Prefix;
    }

    static public String getIp6Base(VenosService service) {
        return service.ip6Base;
    }

    static public String getRemapPrefix(VenosService service) {
        return service.remapPrefix;
    }

    static public boolean isFullTunnel(VenosService service) {
        return service.fullTunnel;
    }

    static public String getLocalAddr4(VenosService service) {
        return service.localAddr4;
    }

    static public String getLocalAddr6(VenosService service) {
        return service.localAddr6;
    }

    static public String getStatusMessage(VenosService service) {
        return service.statusMessage;
    }

    static public MessageRelay getMessageRelay(VenosService service) {
        return service.messageRelay;
    }

    /**
     * Idempotent: the stopped flag makes repeat calls return at once, such as the handler's call
     * after a thread has already stopped.
     */
    public void stopConnection() {
        if (stopped) {
            log(Log.DEBUG, "Venos.S", "service already stopping");
            return;
        }
        stopped = true;

        if (initThread != null) {
            log(Log.DEBUG, "Venos.S", "stopping init thread");
            stopNamedThread("init", initThread);
            initThread = null;
        }
        if (venosThread != null) {
            log(Log.DEBUG, "Venos.S", "stopping venos thread");
            // Stop venos both before and after joining the thread.
            runRootShellDefault(needRoot, shellPrefix + "./venos.sh stop");
            // The first stop ends the blocking restart command, so the thread can see stopped and
            // return and the join can complete.
            stopNamedThread("venos", venosThread);
            venosThread = null;
            runRootShellDefault(needRoot, shellPrefix + "./venos.sh stop");
            log(Log.DEBUG, "Venos.S", "venos thread stopped");
        }
        // The stats thread is interrupted but not joined; it exits at its next command or sleep.
        if (statsThread != null) {
            statsThread.interrupt();
        }
        log(Log.DEBUG, "Venos.S", "deactive on stop");
        active = false;
        // stopSelf asks the system to end the started service; bound clients keep it alive until
        // they unbind.
        stopSelf();
    }

    static public void handleServerFailure(VenosService service) {
        service.stopServers();
    }

    static public String setIp6Base(VenosService service, String addr) {
        return service.ip6Base = addr;
    }

    /**
     * Stops each server thread before closing its listening socket, then drops the reference. A
     * finished Thread cannot be started again, so startServers creates new ones.
     */
    public final void stopServers() {
        log(Log.DEBUG, "Venos.S", "stopping server");
        if (ctrlServer != null) {
            ctrlServer.stopServer();
            ctrlServer.closeServerSocket();
            ctrlServer = null;
        }
        if (sockServer != null) {
            sockServer.stopServer();
            sockServer.closeServerSocket();
            sockServer = null;
        }
    }

    static public String setStatusMessage(VenosService service, String message) {
        return service.statusMessage = message;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binds from the system VPN framework carry SERVICE_INTERFACE and get the VpnService
        // binder; any other bind gets the LocalBinder for in-app clients.
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Reopens SettingsActivity, clearing activities above it, when the system asks to
        // configure this VPN.
        configureIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // Computed once here and reused by every script call of this service.
        shellPrefix = buildShellPrefix(this);
    }

    @Override
    public void onDestroy() {
        stopConnection();
        stopServers();
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        // The system calls this when the VPN permission is taken away. The revoked status also
        // clears active.
        log(Log.DEBUG, "Venos.S", "tun revoked");
        stopConnection();
        setStatus(StringRes.status_revoked);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent. Such a start is
        // ignored and no connection begins.
        if (intent == null || intent.getExtras() == null) {
            log(Log.ERROR, "Venos.S", "service ignore emtpy intent");
            return START_STICKY;
        }
        Bundle extras = intent.getExtras();
        // A disconnect request stops an active connection through message 5, so the stop runs on
        // the main thread.
        boolean disconnected = extras.getBoolean("disconnect", false);
        if (disconnected) {
            if (isActive()) {
                log(Log.DEBUG, "Venos.S", "service stop on net disconnect");
                handler.sendEmptyMessage(5);
            } else {
                log(Log.DEBUG, "Venos.S", "no action on net disconnect");
            }
            return START_STICKY;
        }
        String newProfile = extras.getString("profile");
        String newUrl = extras.getString("url");
        String newUsername = extras.getString("username");
        String newPassword = extras.getString("password");
        String newLinkedUser = extras.getString("linkeduser");
        String newLogLevel = extras.getString("logLevel");
        boolean newNeedRoot = extras.getBoolean("needRoot");
        // While active, an identical set of settings is a no-op and any difference restarts the
        // connection. The password is compared but left out of the log line.
        if (active) {
            if (newProfile.equals(profile) &&
                    newUrl.equals(url) &&
                    newUsername.equals(username) &&
                    newPassword.equals(password) &&
                    newLinkedUser.equals(linkedUser) &&
                    newNeedRoot == needRoot &&
                    newLogLevel.equals(logLevel)) {
                log(Log.DEBUG, "Venos.S", "service unchanged");
                return START_STICKY;
            }
            log(Log.DEBUG, "Venos.S", "service restart on change" +
                    newProfile + ":" + profile + " " +
                    newUrl + ":" + url + " " +
                    newUsername + ":" + username + " " +
                    newLinkedUser + ":" + linkedUser + " " +
                    newNeedRoot + ":" + needRoot + " " +
                    newLogLevel + ":" + logLevel);
        }
        // A new log level takes effect before the restart, so the restart's messages already use
        // it.
        if (!newLogLevel.equals(logLevel)) {
            setLogLevel(newLogLevel);
        }
        // During initialization the init thread keeps running; when it finishes, the handler's
        // resume reads the new settings stored below.
        if (initThread == null) {
            stopConnection();
        }
        profile = newProfile;
        url = newUrl;
        username = newUsername;
        linkedUser = newLinkedUser;
        password = newPassword;
        needRoot = newNeedRoot;
        logLevel = newLogLevel;
        log(Log.DEBUG, "Venos.S", "Service starting");
        startConnection();
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onUnbind(intent);
        }
        log(Log.DEBUG, "Venos.S", "service unbind");
        // Only local clients clear the relay's handler; status updates then stop until the next
        // attachHandler.
        messageRelay.setHandler(null);
        return false;
    }

    /**
     * Status shared between worker threads that set it and the main thread that reads it, hence
     * the synchronized accessors.
     */
    public class StatusHolder {
        public int status = StringRes.status_idle;

        public synchronized int getStatus() {
            return status;
        }

        public synchronized void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Forwards to whichever handler a bound client attached, and drops messages when there is
     * none. Status codes go out as the message's what; stats go out as a Bundle with what set to
     * pref_stats.
     */
    public class MessageRelay {
        public Handler handler;

        public synchronized void sendStatus(int status) {
            if (handler != null) {
                handler.sendEmptyMessage(status);
            }
        }

        public synchronized void setHandler(Handler handler) {
            this.handler = handler;
        }

        public synchronized void sendMessage(Message message) {
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Returned to in-app bind calls so clients can call the service directly.
     */
    public class LocalBinder extends Binder {
        public VenosService getService() {
            return VenosService.this;
        }
    }

    /**
     * Single-client command loop over a LocalServerSocket. Each byte read is a command: a
     * handleCommand result below 0 drops the client, 0 to 255 is sent back as {cmd, result}, and
     * anything above 255 sends nothing. After a client goes away, the thread accepts the next one.
     */
    public class CommandServer extends Thread {
        public String socketName;
        public LocalServerSocket serverSocket = null;
        public LocalSocket clientSocket = null;
        /**
         * input, output and clientSocket belong to the current client, and subclasses use them
         * inside handleCommand.
         */
        public InputStream input;
        public OutputStream output;
        /**
         * Set by stopServer and checked between commands and before each accept.
         */
        public boolean stopped = false;

        public CommandServer(String socketName) {
            this.socketName = socketName;
        }

        /**
         * Default for unknown commands: -1 makes run drop the client.
         */
        public int handleCommand(int cmd) throws Exception {
            log(Log.ERROR, "Venos.S", "%s unknown command: %s", socketName, cmd);
            return -1;
        }

        public void closeServerSocket() {
            if (serverSocket == null) {
                return;
            }
            try {
                serverSocket.close();
            }
            catch (IOException e) {
                log(Log.DEBUG, "Venos.S", "ctrl server close exception: %s", e.getMessage());
            }
            serverSocket = null;
        }

        /**
         * Closing the client ends a blocked read, and the throwaway connection wakes a blocked
         * accept so run can see stopped. The join then waits for the thread to return.
         */
        public void stopServer() {
            if (stopped) {
                return;
            }
            stopped = true;

            log(Log.DEBUG, "Venos.S", "stopping %s thread", socketName);
            if (clientSocket != null) {
                try {
                    clientSocket.close();
                }
                catch (IOException e) {
                    log(Log.DEBUG, "Venos.S", "%s close exception: %s", socketName,  e.getMessage());
                }
            }
            try {
                LocalSocket socket = new LocalSocket();
                // A LocalSocketAddress built from just a name uses the abstract namespace, the
                // same one LocalServerSocket(name) binds.
                socket.connect(new LocalSocketAddress(socketName));
                socket.close();
            }
            catch (Exception e) {
                log(Log.DEBUG, "Venos.S", "ctrl connect exception: %s", e.getMessage());
            }
            try {
                join();
            }
            catch (Exception e) {
                log(Log.DEBUG, "Venos.S", "ctrl thread join exception: %s", e.getMessage());
            }
        }

        /**
         * Reuses an existing listening socket. stopped is reset before start so run does not exit
         * at once.
         */
        public void startServer() throws IOException {
            if (serverSocket == null) {
                serverSocket = new LocalServerSocket(socketName);
            }
            stopped = false;
            start();
        }

        @Override
        public void run() {
            byte[] response = new byte[2];
            while (true) {
                if (stopped) {
                    return;
                }
                try {
                    // An accept failure ends this thread and reports code 4, so the service drops
                    // both servers.
                    clientSocket = serverSocket.accept();
                }
                catch (Exception e) {
                    log(Log.ERROR, "Venos.S", "%s accept failed: %s", socketName, e.getMessage());
                    handler.sendEmptyMessage(4);
                    return;
                }
                int mode;
                int val;
                try {
                    input = clientSocket.getInputStream();
                    output = clientSocket.getOutputStream();
                    while (true) {
                        if (stopped) {
                            break;
                        }
                        mode = input.read();
                        // -1: the client closed its end.
                        if (mode == -1) {
                            break;
                        }
                        val = handleCommand(mode);
                        if (val < 0) {
                            break;
                        }
                        // Results above 255 mean the handler already replied itself, as
                        // TunControlServer does when sending the tun descriptor.
                        if (val <= 255) {
                            response[0] = (byte) mode;
                            response[1] = (byte) val;
                            output.write(response);
                        }
                    }
                } catch (Exception e) {
                    log(Log.ERROR, "Venos.S", "%s error: %s", socketName, e.getMessage());
                }
                // The client is closed however the session ended, then the loop goes back to
                // accept unless stopped.
                if (clientSocket != null) {
                    try {
                        clientSocket.close();
                    } catch (Exception e) {
                        log(Log.ERROR, "Venos.S", "ctrl receiver close error: %s", e.getMessage());
                    }
                }
            }
        }
    }
}
