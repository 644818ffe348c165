/*
 * Keeps one process-wide LocalServer on port 1935, rooted at a local directory, and starts or
 * replaces it on demand. startLocalServer does nothing while the current server is alive, even
 * when a different path is passed.
 */
package app.download.server;

import app.log.DebugLog;
import app.media.cache.model.LocalServer;

import java.io.File;
import java.io.IOException;

import app.report.util.Logger2;

public class LocalServerManager
{
    public static LocalServer server;

    public static void stopLocalServer() {
        if (server != null && server.isAlive()) {
            server.stop();
        }
    }

    public static void startLocalServer(String localPath){
        if (server == null) {
            File file = new File(localPath);
            try {
                // The directory is created only on first start; the restart branch below passes
                // the path as given.
                if (!file.exists()) file.mkdirs();
                server = new LocalServer(1935, file);
                DebugLog.logVerboseTagged("LocalServer", "null  startLocalServer LOCAL_PORT:1935 path:" + localPath);
            } catch (IOException e) {
                Logger2.forTag("LocalServer").error(e,"IOException");
            }
        } else if (!server.isAlive()) {
                File file = new File(localPath);
                // A dead instance is stopped before being replaced; if the new constructor throws,
                // the field keeps that stopped instance.
                server.stop();
                try {
                    server = new LocalServer(1935, file);
                    DebugLog.logVerboseTagged("LocalServer", "!=null  startLocalServer LOCAL_PORT:1935 path:" + localPath);
                } catch (IOException e) {
                    Logger2.forTag("LocalServer").error(e,"IOException");
                }
        }
    }
}
