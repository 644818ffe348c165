/*
 * Handles a heartbeat acknowledgement: when it arrives over UDP with a payload from the address of
 * the first known device, it resets the heartbeat's unanswered count.
 */
package app.command.impl;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.command.HeartbeatController;
import app.device.DeviceManager;

public class HeartbeatAckCommand extends BaseCommand {
    @Override
    public boolean execute() {
        if (CommandManager.context != null) {
            if (this.type == 1 && this.payload != null && DeviceManager.getInstance().getDevices() != null && DeviceManager.getInstance().getDevices().size() > 0
                    && this.srcIp.equals(DeviceManager.getInstance().getDevices().get(0).getDeviceId())) {
                HeartbeatController.getInstance().resetHeartbeat();
            }
            // Returns true whenever a context exists, even when the reply did not come from the
            // tracked device.
            return true;
        }
        return false;
    }
}
