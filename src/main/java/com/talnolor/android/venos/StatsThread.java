/*
 * Polls the venos script every three seconds and turns its JSON report into a localized state line
 * and a multi-line traffic summary. Each cycle resets the output buffer and runs "venos.sh status"
 * through a StatsOutputCollector that fills that buffer. It then parses the buffer and posts the
 * two strings in a Bundle through the service's MessageRelay, with what set to pref_stats.
 * Interrupting the thread, as the venos thread and stopConnection do, ends it either during the
 * command or during the sleep. Two flags keep a run of identical failures from flooding the log.
 */
package com.talnolor.android.venos;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import app.di2.StringRes;
import app.shell.root.Root;
import app.shell.root.command.Shell;
import app.shell.root.command.ShellCommand;

import java.util.Date;

import org.json.JSONObject;

public class StatsThread extends Thread {
    final VenosService service;
    /**
     * Replaced by a fresh builder at the top of each cycle. The collector writes to it from the
     * shell's line callback, and it is read here after waitFor returns.
     */
    public StringBuilder output;
    /**
     * Set by the first failed status command and cleared by the next success, so a run of failures
     * is logged once.
     */
    public boolean statsErrorLogged = false;
    /**
     * Same rule for parse failures: set on the first one, cleared after a report parses fully.
     */
    public boolean jsonErrorLogged = false;

    public StatsThread(VenosService service) {
        this.service = service;
    }

    /**
     * Static accessor StatsOutputCollector uses to reach the current cycle's buffer.
     */
    public static StringBuilder getOutput(StatsThread statsThread) {
        return statsThread.output;
    }

    /**
     * Formats a bytes-per-second value with one truncated decimal: 1500000 gives "1.5 MB/s" and
     * 2345 gives "2.3 KB/s". Exactly 1000 stays "1000 B/s" because the comparisons are strict.
     */
    public final String formatRate(int rate) {
        if (rate > 1000000) {
            return String.format("%d.%d MB/s", rate / 1000000, rate % 1000000 / 100000);
        } else if (rate > 1000) {
            return String.format("%d.%d KB/s", rate / 1000, rate % 1000 / 100);
        } else {
            return String.format("%d B/s", rate);
        }
    }

    /**
     * Same scheme one step larger, with values of 1000 or less printed as KB: 2500 gives "2.5 MB",
     * 1500000 gives "1.5 GB", and 999 gives "999 KB".
     */
    public final String formatSize(int size) {
        if (size > 1000000000) {
            return String.format("%d.%d TB", size / 1000000000, size % 1000000000 / 100000000);
        } else if (size > 1000000) {
            return String.format("%d.%d GB", size / 1000000, size % 1000000 / 100000);
        } else if (size > 1000) {
            return String.format("%d.%d MB", size / 1000, size % 1000 / 100);
        } else {
            return String.format("%d KB", size);
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                // A new buffer each cycle means a failed command leaves it empty, which the JSON
                // step below then rejects.
                output = new StringBuilder();
                // A root shell is requested only when the service was configured to need root.
                Shell shell = Root.shell(VenosService.isNeedRoot(service));
                ShellCommand command = new StatsOutputCollector(
                        this, 0,
                        VenosService.getShellPrefix(service) + "./venos.sh status");
                shell.execute(command);
                // Blocks until the script ends, so the buffer is complete before parsing.
                command.waitFor();
                statsErrorLogged = false;
            }
            catch (Exception e) {
                // An interruption during the command ends the thread. Other errors fall through so
                // that a message is still posted this cycle.
                if (e instanceof InterruptedException) {
                    VenosService.log(Log.VERBOSE, "Venos.S", "thread stats stopped");
                    return;
                }
                if (!statsErrorLogged) {
                    statsErrorLogged = true;
                    VenosService.log(Log.ERROR, "Venos.S", "stats thread exception: " + e.getMessage());
                }
            }

            int state;
            int action;
            String statusString = null;
            String statsString = null;

            try {
                // Empty or partial output throws here, leaving both strings null, so the posted
                // Bundle is empty.
                JSONObject json = new JSONObject(output.toString());

                // A report with a "Not running" key clears both lines.
                if (json.has("Not running")) {
                    statsString = null;
                    statusString = null;
                } else {
                    String message = json.optString("message", "");
                    // The service's status message is replaced only by a different, non-empty one.
                    if (!message.isEmpty() && !message.equals(VenosService.getStatusMessage(service))) {
                        VenosService.setStatusMessage(service, message);
                    }
                    state = json.optInt("state", -1);
                    action = json.optInt("action", 0);
                    // A missing or out-of-range state falls back to the unknown-state text instead
                    // of indexing past stateStringIds.
                    if (state < 0 || state >= VenosService.stateStringIds.length) {
                        statusString = service.getString(StringRes.state_unknown);
                    } else {
                        statusString = service.getString(VenosService.stateStringIds[state]);
                        // A state text that holds a format sign is filled with the integer "arg"
                        // field. If that field is missing, getInt throws: the unformatted text is
                        // kept and the stats line stays null.
                        if (statusString.indexOf('%') >= 0) {
                            statusString = String.format(statusString, json.getInt("arg"));
                        }
                        // Outside the active state, a known nonzero action is put in front of the
                        // state on its own line. For action 1 with ret 5 the result is the action
                        // text, ": ", the failure text, " (5)", a newline, then the state. A ret
                        // of -1 shows the failure text without a number, and a ret of 0 shows no
                        // failure.
                        if (VenosService.stateStringIds[state] != StringRes.state_active &&
                                action > 0 &&
                                action < VenosService.actionStringIds.length) {
                            StringBuilder status = new StringBuilder();
                            status.append(service.getString(VenosService.actionStringIds[action]));
                            int ret = json.optInt("ret", 0);
                            if (ret != 0) {
                                status.append(": ");
                                status.append(service.getString(StringRes.action_failed));
                                if (ret != -1) {
                                    status.append(" (");
                                    status.append(ret);
                                    status.append(")");
                                }
                            }
                            status.append("\n").append(statusString);
                            statusString = status.toString();
                        }
                    }
                    // Every section is optional: a missing object or field prints as zero instead
                    // of failing.
                    JSONObject limit = json.optJSONObject("limit");
                    JSONObject tcp = json.optJSONObject("tcp");
                    JSONObject tcpUp = tcp == null ? null : tcp.optJSONObject("up");
                    JSONObject tcpDown = tcp == null ? null : tcp.optJSONObject("down");

                    JSONObject udp = json.optJSONObject("udp");
                    JSONObject udpUp = udp == null ? null : udp.optJSONObject("up");
                    JSONObject udpDown = udp == null ? null : udp.optJSONObject("down");

                    // Layout is a limit line, then a TCP session count with an indented
                    // rate-and-total line, the same for UDP, then device id, assigned IPv6 and the
                    // conditional fields below.
                    StringBuilder stats = new StringBuilder();
                    stats.append(service.getString(StringRes.stats_limit));
                    stats.append(" | ");
                    stats.append(service.getString(StringRes.stats_up));
                    stats.append(": ");
                    stats.append(formatRate(limit == null ? 0 : limit.optInt("up", 0)));
                    stats.append(" | ");
                    stats.append(service.getString(StringRes.stats_down));
                    stats.append(": ");
                    stats.append(formatRate(limit == null ? 0 : limit.optInt("down", 0)));

                    stats.append('\n');
                    stats.append(service.getString(StringRes.stats_tcp));
                    stats.append(": ");
                    stats.append(tcp == null ? 0 : tcp.optInt("sessions", 0));
                    stats.append("\n  ");
                    stats.append(service.getString(StringRes.stats_up));
                    stats.append(": ");
                    stats.append(formatRate(tcpUp == null ? 0 : tcpUp.optInt("rate", 0)));
                    stats.append(" | ");
                    stats.append(formatSize(tcpUp == null ? 0 : tcpUp.optInt("total", 0)));
                    stats.append(" | ");
                    stats.append(service.getString(StringRes.stats_down));
                    stats.append(": ");
                    stats.append(formatRate(tcpDown == null ? 0 : tcpDown.optInt("rate", 0)));
                    stats.append(" | ");
                    stats.append(formatSize(tcpDown == null ? 0 : tcpDown.optInt("total", 0)));

                    stats.append('\n');
                    stats.append(service.getString(StringRes.stats_udp));
                    stats.append(": ");
                    stats.append(udp == null ? 0 : udp.optInt("sessions", 0));
                    stats.append("\n  ");
                    stats.append(service.getString(StringRes.stats_up));
                    stats.append(": ");
                    stats.append(formatRate(udpUp == null ? 0 : udpUp.optInt("rate", 0)));
                    stats.append(" | ");
                    stats.append(formatSize(udpUp == null ? 0 : udpUp.optInt("total", 0)));
                    stats.append(" | ");
                    stats.append(service.getString(StringRes.stats_down));
                    stats.append(": ");
                    stats.append(formatRate(udpDown == null ? 0 : udpDown.optInt("rate", 0)));
                    stats.append(" | ");
                    stats.append(formatSize(udpDown == null ? 0 : udpDown.optInt("total", 0)));

                    stats.append('\n');
                    stats.append(service.getString(StringRes.device_id));
                    stats.append(": ");
                    stats.append(json.optString("devid", "?"));

                    stats.append('\n');
                    stats.append(service.getString(StringRes.assigned_addr6));
                    stats.append(": ");
                    stats.append(json.optString("ip6", ""));

                    // Local addresses come from the service's network check, not from the report,
                    // and appear only when set.
                    if (VenosService.getLocalAddr4(service) != null && !VenosService.getLocalAddr4(service).isEmpty()) {
                        stats.append('\n');
                        stats.append(service.getString(StringRes.local_addr4));
                        stats.append(": ");
                        stats.append(VenosService.getLocalAddr4(service));
                    }

                    if (VenosService.getLocalAddr6(service) != null && !VenosService.getLocalAddr6(service).isEmpty()) {
                        stats.append('\n');
                        stats.append(service.getString(StringRes.local_addr6));
                        stats.append(": ");
                        stats.append(VenosService.getLocalAddr6(service));
                    }

                    int socksPort = json.optInt("socks", 0);
                    if (socksPort != 0) {
                        stats.append('\n');
                        stats.append(service.getString(StringRes.socks_port));
                        stats.append(": ");
                        stats.append(socksPort);
                    }

                    int quota = json.optInt("quota", 0);
                    if (quota > 0) {
                        stats.append('\n');
                        stats.append(service.getString(StringRes.stats_quota));
                        stats.append(": ");
                        // The quota is multiplied by 1000 before formatting, so a quota of 2500
                        // prints as "2.5 GB".
                        stats.append(formatSize(quota * 1000));
                    }

                    // The expiration field is in seconds and is turned into milliseconds for Date.
                    // A value of 0 hides the line.
                    long expiration = json.optInt("expiration", 0);
                    if (expiration != 0) {
                        stats.append('\n');
                        stats.append(service.getString(StringRes.stats_expiration));
                        stats.append(": ");
                        stats.append(new Date(expiration * 1000).toString());
                    }
                    int network = json.optInt("network", 0);
                    // An unknown network code shows as the first entry of networkStringIds.
                    if (network < 0 || network >= VenosService.networkStringIds.length) {
                        network = 0;
                    }
                    stats.append('\n');
                    stats.append(service.getString(StringRes.stats_network));
                    stats.append(": ");
                    stats.append(service.getString(VenosService.networkStringIds[network]));

                    statsString = stats.toString();
                }
                // Cleared only after a whole report was parsed, so the next failure is logged
                // again.
                jsonErrorLogged = false;
            }
            catch (Exception e) {
                if (!jsonErrorLogged) {
                    jsonErrorLogged = true;
                    VenosService.log(Log.ERROR, "Venos.S", "json exception: " + e.getMessage());
                }
            }
            // Posted every cycle, even after a failure, in which case the Bundle lacks one or both
            // keys.
            Message message = new Message();
            message.what = StringRes.pref_stats;
            Bundle data = new Bundle();
            if (statusString != null) {
                data.putString("state", statusString);
            }
            if (statsString != null) {
                data.putString("stats", statsString);
            }
            message.setData(data);
            VenosService.getMessageRelay(service).sendMessage(message);

            try {
                // Three-second polling interval. An interrupt here also ends the thread.
                Thread.sleep(3000);
            }
            catch (InterruptedException e) {
                VenosService.log(Log.VERBOSE, "Venos.S", "thread stats stopped");
                return;
            }
        }
    }
}
