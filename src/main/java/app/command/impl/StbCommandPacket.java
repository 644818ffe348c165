package app.command.impl;

import android.content.Context;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.playback.portal.PortalRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** Content pushed to the box as JSON (a programme, a channel, a photo or video, the player state); the box answers with StbCommandAckPacket. */
public class StbCommandPacket extends BaseCommand {
    public StbCommandPacket() {
        this.commandCode = (byte) 7;
    }

    public StbCommandPacket(Context context, byte[] extras) {
        super(context, extras);
        this.commandCode = (byte) 7;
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
