/*
 * Probes the report server's host by starting a ping, a TCP ping and a traceroute, each of which
 * fills in part of one shared ServerNetworkInfo. The host comes from ReportParameter's channel
 * value parsed as a URL. A malformed URL or a null callback ends the probe before any check
 * starts. Each reply handler stores its own result and calls the callback whenever info.isValid()
 * holds, so the callback may run once for each reply that finds the record valid.
 */
package app.report.util;

import app.report.ReportParameter;
import crash.model.ServerNetworkInfo;

import app.net.diagnose.Pinger;
import app.net.diagnose.PingOutput;
import app.net.diagnose.TcpPinger;
import app.net.diagnose.TraceRoute;

import java.net.MalformedURLException;
import java.net.URL;

public class ServerInfo {

    public interface ResultCallback {
        void onResult(ServerNetworkInfo info);
    }

    public static void probe(final ResultCallback callback) {
        final String server = ReportParameter.getInstance().getChannel();
        Logger2.logDebug("ServerInfoUtil", "服务器地址:" + server);
        URL portalUrl = null;
        try {
            portalUrl = new URL(server);
        } catch (MalformedURLException e) {
            Logger2.logError("ServerInfoUtil", "portal地址不是标准的URL。");
        }

        if (callback == null || portalUrl == null) {
            return;
        }

        final ServerNetworkInfo info = new ServerNetworkInfo();
        // Preset so the field has a value until the ping reply overwrites it.
        info.setResolution("unknown");

        //ping
        Pinger.ping(portalUrl.getHost(), 5, new PingOutput() {
            @Override
            public void write(String str) {
                Logger2.logDebug("ServerInfoUtil", "ping:" + str);
            }
        }, new Pinger.PingCallback() {
            @Override
            public void onReply(Pinger.PingReply reply) {
                Logger2.logDebug("ServerInfoUtil", "ping result:" + reply);
                // The ping reply sets both the ping result and the resolution.
                info.setPing(reply.ping);
                info.setResolution(reply.resolution);
                if (info.isValid()) {
                    callback.onResult(info);
                }
            }
        });

        //TCP Ping
        int port = portalUrl.getPort();
        if (port > 65535 || port < 0) {
            String protocol = portalUrl.getProtocol();
            Logger2.logDebug("ServerInfoUtil", "协议:" + protocol);
            if ("https".equals(protocol)) {
                //https协议默认端口443
                port = 443;
            } else {
                //其他均按照80端口处理
                port = 80;
            }
        }
        Logger2.logDebug("ServerInfoUtil", "端口号:" + port);
        TcpPinger.ping(portalUrl.getHost(), port, 5, new PingOutput() {
            @Override
            public void write(String str) {
                Logger2.logDebug("ServerInfoUtil", "TCPPing:" + str);
            }
        }, new TcpPinger.TcpPingCallback() {
            @Override
            public void onReply(TcpPinger.TcpPingReply reply) {
                Logger2.logDebug("ServerInfoUtil", "TcpPing result:" + reply);
                // Stores the reply's string form rather than the reply object.
                info.setTcpPing(String.valueOf(reply));
                if (info.isValid()) {
                    callback.onResult(info);
                }
            }
        });

        //跳转信息
        TraceRoute.trace(portalUrl.getHost(), new PingOutput() {
            @Override
            public void write(String str) {
                Logger2.logDebug("ServerInfoUtil", "trace:" + str);
            }
        }, new TraceRoute.TraceCallback() {
            @Override
            public void onReply(TraceRoute.TraceReply reply) {
                Logger2.logDebug("ServerInfoUtil", "trace result:" + reply.getTrace());
                // The trace text is stored as returned, and is the same text logged just above.
                info.setTrace(reply.getTrace());
                if (info.isValid()) {
                    callback.onResult(info);
                }
            }
        });
    }
}
