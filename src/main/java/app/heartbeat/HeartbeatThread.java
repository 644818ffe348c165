/*
 * Runs the heartbeat loop. Every 5 seconds it sends a HeartRequestCommand over UDP to the
 * broadcast address, counting it as unanswered until an acknowledgement calls resetReceiveCount.
 * After more than 3 unanswered requests, or more than 12 when PlayerConfig.longTimeout is set, the
 * thread stops itself and clears DeviceManager's devices. stopHeartbeat only clears the running
 * flag, so the thread ends at its next check.
 */
package app.heartbeat;

import app.bytes.AddressUtil;
import app.command.CommandManager;
import app.core.base.command.type.PacketTypes;
import app.command.impl.HeartRequestCommand;
import app.device.DeviceManager;
import app.player.config.PlayerConfig;
import app.report.util.Logger2;

public class HeartbeatThread extends Thread {
    /**
     * Requests sent since the last acknowledgement.
     */
    public int noReceiveCount = 0;
    public volatile boolean running = true;

    public void resetReceiveCount() {
        Logger2.tag("HeartControlThread").debug("reset receive count");
        this.noReceiveCount = 0;
    }

    public final void sendHeartRequest() {
        String message = "send heart request command, noReceiveCount=" + this.noReceiveCount;
        HeartRequestCommand command = new HeartRequestCommand(CommandManager.context, AddressUtil.intToBytes(PlayerConfig.heartbeatValue));
        command.type = 1;
        command.dstIp = PacketTypes.broadcastAddress;
        command.dstPort = PacketTypes.DEFAULT_PORT;
        CommandManager.dispatch(command);
        // Incremented after each send, and run checks the count before the next send, so 4
        // requests go out before the default limit trips, or 13 with longTimeout.
        this.noReceiveCount++;
    }

    public void stopHeartbeat() {
        Logger2.tag("HeartControlThread").debug("stop heart thread");
        this.running = false;
        this.noReceiveCount = 0;
    }

    @Override
    public void run() {
        while (true) {
            if (this.running) {
                try {
                    synchronized (this) {
                        // Serves as a 5-second pause between rounds; an interruption lands in the
                        // catch and the round goes on.
                        wait(5000);
                    }
                } catch (Exception e) {
                    Logger2.tag("HeartControlThread").error(e, "Exception");
                }
                // Checked again after the wait, so a stop during the wait sends no further
                // request.
                if (!this.running) {
                    return;
                }
                if (PlayerConfig.longTimeout) {
                    if (this.noReceiveCount > 12) {
                        stopHeartbeat();
                        DeviceManager.getInstance().clearDevices();
                        // continue returns to the running check, which is now false, so the thread
                        // exits.
                        continue;
                    }
                } else if (this.noReceiveCount > 3) {
                    stopHeartbeat();
                    DeviceManager.getInstance().clearDevices();
                    continue;
                }
                sendHeartRequest();
            } else {
                return;
            }
        }
    }
}
