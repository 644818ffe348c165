package media.sdk.screen;

import app.command.CommandManager;
import app.command.impl.SearchTask;
import app.core.base.command.type.PacketTypes;
import app.bytes.AddressUtil;
import app.device.DeviceManager;

/**
 * Searches the local network for TV boxes, as the cast list and the home's remote do: the search is
 * broadcast on the default port, and the boxes that answer are kept by DeviceManager, whose list the
 * device dialog shows.
 */
public class DeviceSearch {
    private static DeviceSearch instance;

    public static synchronized DeviceSearch getInstance() {
        if (instance == null) {
            instance = new DeviceSearch();
        }
        return instance;
    }

    public synchronized void search() {
        // Only the boxes answering this search are listed.
        DeviceManager.getInstance().clearDevices();
        new Thread(new Runnable() {
            public SearchTask task = new SearchTask(CommandManager.context, AddressUtil.resolve(PacketTypes.SEARCH));

            @Override
            public void run() {
                task.type = 1;
                task.dstIp = PacketTypes.broadcastAddress;
                task.dstPort = PacketTypes.DEFAULT_PORT;
                CommandManager.dispatch(task);
            }
        }).start();
    }
}
