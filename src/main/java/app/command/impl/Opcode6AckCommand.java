package app.command.impl;

import app.command.BaseCommand;
import app.command.CommandManager;

/**
 * The box's answer to a ByteCommand pull: result 1 posts 9371760 (pulled), 2 posts 9371762
 * (nothing playing to share), anything else 9371763 (failed).
 */
public class Opcode6AckCommand extends BaseCommand {
    public Opcode6AckCommand() {
        this.commandCode = (byte) -122;
    }

    @Override
    public boolean execute() {
        if (CommandManager.handler == null) {
            return false;
        }
        int result = StbCommandAckPacket.resultOf(this.payload);
        CommandManager.handler.sendEmptyMessage(result == 1 ? 9371760 : result == 2 ? 9371762 : 9371763);
        return true;
    }
}
