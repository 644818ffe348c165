package core.common.util;

import android.content.Context;

import com.torsazo.omc.app.OmcApp;

import java.util.HashMap;
import java.util.Map;

import app.ui.util.AdvJumpManager;
import app.ui.util.ValueBinder;

/**
 * Opens the link of an ad as the app's ad jumps do (AdvJumpManager: a web page, or a programme or channel by the
 * app's deep link); non-empty params (ParamBuilder's "|"-joined ad id, column, program code, action) are reported
 * with it as the ad's action.
 */
public class LinkOpener {
    public void open(Context context, String url, String params) {
        AdvJumpManager jumper = new AdvJumpManager(context);
        ValueBinder.bind(jumper, ((OmcApp) context.getApplicationContext()).config);
        Map<String, String> report = null;
        if (params != null && !params.isEmpty()) {
            String[] fields = params.split("\\|", -1);
            report = new HashMap<>();
            report.put("adid", fields[0]);
            report.put("columnid", fields[1]);
            report.put("actiontype", fields[3]);
        }
        jumper.jump(context, url, report);
    }
}
