/*
 * Sends requests to the paired set-top box through HttpTool and passes the parsed reply to
 * CommandManager. Both public calls first check the saved "hasmatched" flag. When it is false they
 * only show a toast, chosen by PlayerConfig.paired, and send nothing. Otherwise the packet is
 * built, sent and answered off the calling thread: requestStatus starts a new thread, while
 * sendMessage prefers the shared TaskPool. Each send sets HttpTool's device name to "msg" just
 * before sendAndReceive.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.command.PacketParser;
import app.command.impl.ByteCommand;
import app.command.impl.StbCommandPacket;
import app.common.TaskPool;
import app.device.callback.DeviceListener;
import app.http.HttpTool;
import app.player.config.PlayerConfig;
import app.playback.core.PlayerHolder;
import app.toast.ToastUtil;
import app.util.AppState;
import app.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

// 设备相关功能
public class DeviceController {
    public static DeviceController instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static DeviceController getInstance() {
        if (instance == null) {
            instance = new DeviceController();
        }
        return instance;
    }

    public void requestStatus() {
        // Prefs.getBoolean gives false for a key that was never stored, so a fresh install takes
        // this branch.
        if (!Prefs.getBoolean("hasmatched")) {

            // Toasts need a Looper; a thread without one hands the toast to the main looper
            // and returns at once.
            if (Looper.myLooper() == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!PlayerConfig.paired) {// 判断用户是否绑定此设备
                            ToastUtil.show("请先与机顶盒配对！");
                        } else {
                            ToastUtil.show("找不到机顶盒了呢~~");
                        }
                    }
                });
            } else if (!PlayerConfig.paired) {
                ToastUtil.show("请先与机顶盒配对！");
            } else {
                ToastUtil.show("找不到机顶盒了呢~~");
            }

            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("command", "2");
                    json.put("parameters", "");
                } catch (JSONException e) {
                    // The error is only logged; the packet still goes out with whatever fields
                    // were added before the failure.
                    Logger2.error(e);
                }
                BaseCommand command = new ByteCommand(AppState.application, json.toString().getBytes());
                HttpTool.setDeviceName("msg");
                // The reply from sendAndReceive is parsed by PacketParser, and the result is run
                // by CommandManager, all on this worker thread.
                CommandManager.executeCommand(PacketParser.parsePacket(HttpTool.sendAndReceive(command.buildPacket())));
            }
        }).start();

    }

    public void setListener(DeviceListener listener) {
    }

    public void sendMessage() {
        if (!Prefs.getBoolean("hasmatched")) {

            if (Looper.myLooper() == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!PlayerConfig.paired) {
                            ToastUtil.show("请先与机顶盒配对！");
                        } else {
                            ToastUtil.show("找不到机顶盒了呢~~");
                        }
                    }
                });
            } else if (!PlayerConfig.paired) {
                ToastUtil.show("请先与机顶盒配对！");
            } else {
                ToastUtil.show("找不到机顶盒了呢~~");
            }

            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The current player's program data, fetched with argument 1, is serialised to
                // text, and its bytes become the StbCommandPacket payload.
                JSONObject tFrame = PlayerHolder.getInstance().getPlayer().getProgramJson(1);
                byte[] parameters = tFrame.toString().getBytes();
                BaseCommand command = new StbCommandPacket(AppState.application, parameters);
                HttpTool.setDeviceName("msg");
                CommandManager.executeCommand(PacketParser.parsePacket(HttpTool.sendAndReceive(command.buildPacket())));
            }
        });

        // If TaskPool has an instance, the Thread is handed to it as a task instead of being
        // started here; otherwise it is started directly.
        TaskPool pool = TaskPool.getInstance();
        if (pool != null) {
            pool.execute(thread);
        } else {
            thread.start();
        }
    }
}
