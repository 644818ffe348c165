package app.command.impl;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.push.message.PushPacket;
import app.push.message.PushResultPacket;

/**
 * The box's answer to a push (StbCommandPacket): {"command":..,"parameters":{"result":..}}. Result
 * 1 posts 9371744 (shared), 2 posts 9371746 (programme error), anything else 9371747 (failed).
 */
public class StbCommandAckPacket extends BaseCommand {
    public StbCommandAckPacket() {
        this.commandCode = (byte) -121;
    }

    public static int resultOf(byte[] payload) {
        PushPacket reply = new PushResultPacket().parseBody(payload == null ? new byte[0] : payload);
        return reply.getResult();
    }

    @Override
    public boolean execute() {
        if (CommandManager.handler == null) {
            return false;
        }
        int result = resultOf(this.payload);
        CommandManager.handler.sendEmptyMessage(result == 1 ? 9371744 : result == 2 ? 9371746 : 9371747);
        return true;
    }
}
