/*
 * Handles an advertisement click URL. Web URLs open in SimpleWebActivity, while URLs starting with
 * "UVideoUAS" are parsed into key-value pairs whose type value selects a ConfigProvider call: one
 * for a channel id, the other for a program id and episode id. Before dispatching, any non-null
 * params for a non-empty URL go to the ConfigProvider's updateParams. jumpCallback is not set
 * here; the factory passes a ConfigProvider to ValueBinder.bind after construction.
 */
package app.ui.util;

import android.content.Context;

import com.torsazo.omc.common.ui.SimpleWebActivity;

import app.report.util.Logger2;
import app.log.helper.LogHelper;

import app.player.config2.ConfigProvider;
import app.player.config2.jump.AdvJumpHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AdvJumpManager implements AdvJumpHandler {
    public static boolean debugEnabled;

    public static String appEnvironment = "";

    public ConfigProvider jumpCallback;

    public AdvJumpManager(Context context) {

    }

    /**
     * Example: "type=2&programid=7&episodeid=3" gives three entries. A pair without a value, such
     * as "a=" or "a", throws ArrayIndexOutOfBoundsException, and in "a=b=c" the value is "b".
     */
    public static final void parseParams(Map<String, String> paramsContainer, String data) {
        String[] parts = data.split("&");
        for (int i = 0; i < parts.length; i++) {
            String[] keyValue = parts[i].split("=");
            paramsContainer.put(keyValue[0], keyValue[1]);
        }
    }

    public void jump(Context context, String url) {
        jump(context, url, null);
    }

    public void jump(Context context, String url, Map<String, String> params) {
        if (url != null && !url.isEmpty()) {

            collectAdvInfo(params);
        }
        if (url == null) {
            return;
        }
        try {
            if (url.startsWith("http")) {
                UrlParams
                        .parse(url)
                        .decodeParams();
                SimpleWebActivity.start(context, url);
            } else if (url.startsWith("UVideoUAS")) {
                // Drops the first 12 characters, which are the 9-character prefix and the next 3,
                // leaving the parameter text.
                String info = url.substring(12);
                Map<String, String> paramsContainer = new HashMap<>();
                parseParams(paramsContainer, info);
                LogHelper.logTagged("Joker.c_AdvJumpManager", android.util.Log.DEBUG, "App environment: " + jumpCallback);
                // Without a type key, get returns null and equals throws, and the catch below logs
                // the exception.
                if (paramsContainer.get("type").equals("1")) {  // 1：频道
                    if (jumpCallback != null) {
                        jumpCallback.clearCache(context,paramsContainer.get("channelid"));
                    }
                } else if (paramsContainer.get("type").equals("2")) { // 2：节目
                    if (jumpCallback != null) {
                        jumpCallback.setFlag(context,paramsContainer.get("programid"), paramsContainer.get("episodeid"), true);
                    }
                }
            }
        }   catch (UnsupportedEncodingException e) {
            Logger2.error(e);
        }   catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * jumpCallback must be set whenever params is non-null, because this call is outside jump's
     * try block.
     */
    public void collectAdvInfo(Map<String, String> params) {
        LogHelper.logTagged("Joker.c_AdvJumpManager", android.util.Log.DEBUG, "collect adv info: " + params);
        if (params != null) {
            jumpCallback.updateParams(params);
        }
    }

}
