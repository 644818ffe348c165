package app.command.impl;

import android.content.Context;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.playback.portal.PortalRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON request to the box, {"command":..., "parameters":{...}} (command "2" pulls what it plays); the box answers with Opcode6AckCommand. */
public class ByteCommand extends BaseCommand {
    public ByteCommand() {
        this.commandCode = (byte) 6;
    }

    public ByteCommand(Context context, byte[] extras) {
        super(context, extras);
        this.commandCode = (byte) 6;
    }

    /** A frame the box sends to this phone: its JSON request goes to the push handler (a programme opens its screen). */
    @Override
    public boolean execute() {
        try {
            return PortalRequestHandler.getInstance(CommandManager.context)
                    .handlePushParams(new JSONObject(new String(this.payload)), 0, this.from);
        } catch (JSONException e) {
            return false;
        }
    }
}
