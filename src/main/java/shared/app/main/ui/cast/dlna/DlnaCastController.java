package shared.app.main.ui.cast.dlna;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;

import app.client.main.ui.cast.control.CastController;

/** Casts to a DLNA media renderer through its AVTransport service (UPnP actions of instance 0). */
public class DlnaCastController extends CastController {
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    static Action action(Device device, String name) {
        if (device == null) {
            return null;
        }
        Service service = device.getService(AV_TRANSPORT);
        if (service == null) {
            return null;
        }
        Action action = service.getAction(name);
        if (action != null) {
            action.setArgumentValue("InstanceID", "0");
        }
        return action;
    }

    /** Stops what the renderer plays, so a new URI can be set. */
    @Override
    public boolean prepare(Device device) {
        return stop(device);
    }

    @Override
    public boolean stop(Device device) {
        Action stop = action(device, "Stop");
        return stop != null && stop.postControlAction();
    }

    @Override
    public boolean pause(Device device) {
        Action pause = action(device, "Pause");
        return pause != null && pause.postControlAction();
    }

    @Override
    public boolean resume(Device device) {
        Action play = action(device, "Play");
        if (play == null) {
            return false;
        }
        play.setArgumentValue("Speed", "1");
        return play.postControlAction();
    }

    @Override
    public boolean play(Device device, String url) {
        Action set = action(device, "SetAVTransportURI");
        if (set == null) {
            return false;
        }
        set.setArgumentValue("CurrentURI", url);
        set.setArgumentValue("CurrentURIMetaData", "");
        if (!set.postControlAction()) {
            return false;
        }
        return resume(device);
    }

    @Override
    public boolean seek(Device device, String target) {
        Action seek = action(device, "Seek");
        if (seek == null) {
            return false;
        }
        seek.setArgumentValue("Unit", "REL_TIME");
        seek.setArgumentValue("Target", target);
        return seek.postControlAction();
    }

    static String positionInfo(Device device, String argument) {
        Action info = action(device, "GetPositionInfo");
        if (info == null || !info.postControlAction()) {
            return null;
        }
        return info.getArgumentValue(argument);
    }

    @Override
    public String getPositionText(Device device) {
        return positionInfo(device, "RelTime");
    }

    @Override
    public String getDurationText(Device device) {
        return positionInfo(device, "TrackDuration");
    }
}
