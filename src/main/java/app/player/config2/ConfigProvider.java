/*
 * Declares what a player configuration backend provides: saving account and configuration values,
 * setting flags, and clearing cache. It also covers fetching a VideoPlayer for a program or
 * channel, sending reports to a WebEventListener, and exposing parameter maps, directories, a
 * debug flag and a version code. No call order is imposed by the interface itself.
 */
package app.player.config2;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import h.y.d.b.web.VideoPlayer;
import h.y.d.b.web.WebEventListener;

public interface ConfigProvider {

    /**
     * 添加配置
     */
    void saveConfig(Context context, String account, String cdn,
                    String dynamic, String id);

    /**
     * 设置标识位
     */
    void setFlag(Context context, String account, String idPrefix,
                 boolean flag);

    /**
     * 清除缓存
     */
    void clearCache(Context context, String idPrefix);

    /**
     * Unlike fetchProgram, this variant also takes a secret and a flushCache flag. Both return a
     * VideoPlayer.
     */
    VideoPlayer fetchSecureProgram(Context context, String type,
                                   String dynadest, boolean iswlan, boolean flushCache,
                                   String channelId, String secret, String statParam, String cdntype);

    VideoPlayer fetchProgram(Context context, String dynadest, String params,
                             boolean iswlan, boolean isForce, String type, String channelId,
                             String statParam, String cdntype);

    VideoPlayer fetchProgramByChannel(final Context context,
                                      final String channelID, final boolean isWlan,
                                      final String deviceType, final String cdntype,
                                      final String addinfo, final String checkCode);

    /**
     * sendReport and sendReportAsync take identical arguments, so callers tell them apart only by
     * name.
     */
    void sendReport(Context context, WebEventListener reportListener,
                    String host, String params);

    void sendReportAsync(Context context, WebEventListener reportListener,
                         String host, String params);

    /**
     * Accepts any Map, while the parameter getters below each return a HashMap.
     */
    void updateParams(Map<String, String> map);

    /**
     * 获取参数
     */
    HashMap<String, String> getParams(Context context);

    /**
     * 获取额外参数
     */
    HashMap<String, String> getExtraParams();

    /**
     * 获取缺省配置
     */
    HashMap<String, String> getDefaults();

    /**
     * 获取设置参数
     */
    HashMap<String, String> getSettings();

    // 获取文件目录
    File getFilesDir();

    // 获取缓存目录
    File getCacheDir();

    // debug
    boolean isDebug();

    // 获取版本号
    int getVersionCode();

}
