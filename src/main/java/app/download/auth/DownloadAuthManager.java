package app.download.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.sync.listener.AdvListener;
import app.auth.AuthManager;
import app.device.DeviceManager;
import app.download.callback.TaskListener;
import app.download.model.DownloadTaskInfo;
import app.download2.DownloadTaskManager;
import app.log.DebugLog;
import app.player.config.PlayerConfig;
import user.session.UserSession;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 下载出错时重新鉴权，鉴权成功后继续下载。
 */
public class DownloadAuthManager implements AdvListener, TaskListener {

    public static DownloadAuthManager instance; //单例模式
    public DownloadTaskInfo mDrmTask; //当前鉴权的下载任务
    public ArrayList<DownloadTaskInfo> mDrmTasks = new ArrayList<>(); //等待鉴权结果的下载任务

    /**
     * Registers as a retry listener on creation, so each failed task reported through onTaskUpdate
     * starts a new authorization.
     */
    public DownloadAuthManager(Context context) {
        mDrmTask = new DownloadTaskInfo();
        DownloadTaskManager.getInstance(context).addRetryListener(this);
    }

    /**
     * Lazy singleton without locking. The context is used only by the first call.
     */
    public static DownloadAuthManager getInstance(Context context) {
        if (null == instance) {
            instance = new DownloadAuthManager(context);
        }
        return instance;
    }

    /**
     * 下载错误重新鉴权
     */
    @Override
    public void onTaskUpdate(DownloadTaskInfo task) {
        // 重新鉴权
        if (null != task) {
            // Each failed task waits here for the answer that names its id, so a second failure
            // before the first result keeps both.
            mDrmTasks.add(task);
            retryAuth(task);
        }
    }

    /**
     * 鉴权结果返回
     */
    @Override
    public void onCallBack(Class<?> service, int dataId, Bundle data, String... error) {
        switch (dataId) {
            case 983042:
                // The answer carries the id its request was sent with (pid with HTTPS, else
                // programID); an answer to another screen's request names no waiting task.
                mDrmTask = null;
                for (DownloadTaskInfo task : mDrmTasks) {
                    if (error.length > 0 && TextUtils.equals(PlayerConfig.useHttps ? task.getQuality() : task.getTitle(), error[0])) {
                        mDrmTask = task;
                        break;
                    }
                }
                if (null != mDrmTask) {
                    mDrmTasks.remove(mDrmTask);
                    handleAuthResult(service, data, error);
                }
                break;
            case 983043:
                String key = data.getString("dataType");
                if ("getDanmaku".equals(key)) {
                }
                break;
            default:
                break;
        }
        // 等待的任务都有了鉴权结果后，不再继续监听鉴权返回
        if (mDrmTasks.isEmpty()) {
            AuthManager.getInstance().removeListener(this);
        }
    }

    public final void handleAuthResult(Class<?> service, Bundle data, String... error) {
        String dataType = data.getString("dataType");
        if ("authsuccess".equals(dataType)) {
            String newUrl = data.getString("cacheDrmData");
            // The returned cacheDrmData is appended to the task's source URL. The combined value
            // is stored via setDirPath before the task is queued again.
            String downloadUrl = mDrmTask.getSourceUrl() + newUrl;
            DebugLog.logVerboseTagged("DownloadAuthManager",
                    "剧集鉴权成功 开始下载！mDrmTask.getMovieUrl(): " + mDrmTask.getSourceUrl());
            mDrmTask.setDirPath(downloadUrl);
            DownloadTaskManager.getInstance().enqueueTask(mDrmTask);
        }
    }

    public final void retryAuth(DownloadTaskInfo task) {
        // The listener is added before the request goes out, so it is in place when the result
        // arrives. onCallBack removes it once no task waits for a result.
        AuthManager.getInstance().addListener(this);
        DebugLog.logVerboseTagged("DownloadAuthManager", "下载错误 重新鉴权：" + task.getUrl());
        // No request is sent unless authMode is 1. Otherwise the task keeps waiting and the
        // listener stays registered.
        if (PlayerConfig.authMode == 1) {
            if (PlayerConfig.useHttps) {
                String deviceKey = "";
                String devicesUnAuth = "1";
                // With useDevice, the key of the first device is sent if any device exists,
                // otherwise an empty key. Without useDevice, devicesUnAuth becomes "0".
                if (PlayerConfig.useDeviceKey) {
                    if (null != DeviceManager.getInstance().getDevices()
                            && DeviceManager.getInstance().getDevices().size() > 0) {
                        deviceKey = DeviceManager.getInstance().getDevices().get(0).getDeviceKey();
                    }
                } else {
                    devicesUnAuth = "0";
                }
                String cdiNum = "";
                JSONObject authRequestJson = AuthManager.getInstance().buildAuthRequestJson(
                        task.getQuality(), cdiNum, devicesUnAuth,
                        deviceKey, task.getSourceUrl(), "1");
                AuthManager.getInstance().authPidJson(authRequestJson);
                DebugLog.logVerboseTagged("DownloadAuthManager", "我的下载 鉴权 task.getMovieAssertID() " + task.getQuality() + "   task.getMovieUrl(): " + task.getSourceUrl());

            } else {
                JSONObject authRequestJson = AuthManager.getInstance().buildProgramAuthJson(task.getTitle(), UserSession.getInstance().getDeviceId(), null, "1");
                AuthManager.getInstance().authProgramJson(authRequestJson);
            }
        }
    }

}
