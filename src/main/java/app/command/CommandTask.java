/*
 * Runs one command send through BaseTask and reports the boolean result. The useBroadcast flag
 * picks the path: true calls the packet's own execute through CommandManager.executeCommand, and
 * false routes the packet by type through CommandManager.dispatch. Either path may write
 * sentFlags, keyed by the packet's deviceId.
 */
package app.command;

import app.async.task.BaseTask;
import java.util.Arrays;

public class CommandTask extends BaseTask<String, Void, Boolean> {
    public CommandPacket packet;
    public boolean useBroadcast;

    public CommandTask(CommandPacket packet, boolean useBroadcast) {
        this.packet = packet;
        this.useBroadcast = useBroadcast;
    }

    @Override
    public Boolean doInBackground(String... strings) {
        boolean isSuccess = false;
        if (this.useBroadcast) {
            // Only an entry that already exists is set to true; a deviceId without an entry stays
            // absent.
            if (CommandManager.sentFlags.get(Arrays.toString(this.packet.deviceId)) != null) {
                CommandManager.sentFlags.put(Arrays.toString(this.packet.deviceId), true);
            }
            isSuccess = CommandManager.executeCommand(this.packet);
        } else {
            // needsReset records a false flag for this deviceId before the send.
            if (this.packet.needsReset) {
                CommandManager.sentFlags.put(Arrays.toString(this.packet.deviceId), false);
            }
            isSuccess = CommandManager.dispatch(this.packet);
        }
        return Boolean.valueOf(isSuccess);
    }

    @Override
    public void onCancelWork() {
        super.onCancelWork();
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
