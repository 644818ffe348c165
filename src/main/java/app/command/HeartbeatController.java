/*
 * Holds at most one HeartbeatThread at a time behind a lazily created singleton. Starting always
 * stops the previous thread first. Resetting forwards an acknowledgement to the live thread, and
 * stopping signals the thread and drops the reference.
 */
package app.command;

import app.heartbeat.HeartbeatThread;

public class HeartbeatController {
    public static HeartbeatController instance;
    public HeartbeatThread heartbeatThread = null;

    public static HeartbeatController getInstance() {
        if (instance == null) {
            synchronized (HeartbeatController.class) {
                instance = new HeartbeatController();
            }
        }
        return instance;
    }

    public void resetHeartbeat() {
        if (this.heartbeatThread != null) {
            this.heartbeatThread.resetReceiveCount();
        }
    }

    public void startHeartbeat() {
        // Any running thread is stopped first, so this controller never runs two heartbeat loops
        // side by side.
        stopHeartbeat();
        this.heartbeatThread = new HeartbeatThread();
        this.heartbeatThread.start();
    }

    public void stopHeartbeat() {
        if (this.heartbeatThread != null) {
            this.heartbeatThread.stopHeartbeat();
            // Cleared so that a later resetHeartbeat after a stop does nothing.
            this.heartbeatThread = null;
        }
    }
}
