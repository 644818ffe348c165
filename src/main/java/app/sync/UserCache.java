package app.sync;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanLoginHistory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.util.Prefs;

/**
 * The accounts that logged in on this device, newest first, kept in the preferences under
 * "loginHistory" as a JSON array of {account, loginTime, photo}. Each account appears once.
 */
public final class UserCache {

    public static final String KEY = "loginHistory";
    public static final int MAX_ENTRIES = 10;

    /** Records a successful login of the account, with its photo URL, as the newest entry. */
    public static synchronized void store(String account, String photo) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        JSONArray old = read();
        JSONArray updated = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("account", account);
            entry.put("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            entry.put("photo", photo == null ? "" : photo);
            updated.put(entry);
            for (int i = 0; i < old.length() && updated.length() < MAX_ENTRIES; i++) {
                JSONObject o = old.optJSONObject(i);
                if (o != null && !account.equals(o.optString("account"))) {
                    updated.put(o);
                }
            }
        } catch (JSONException e) {
            return;
        }
        Prefs.putString(KEY, updated.toString());
    }

    public static synchronized ArrayList<BeanLoginHistory> getHistory() {
        ArrayList<BeanLoginHistory> list = new ArrayList<>();
        JSONArray array = read();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                BeanLoginHistory history = new BeanLoginHistory();
                history.account = o.optString("account");
                history.loginTime = o.optString("loginTime");
                list.add(history);
            }
        }
        return list;
    }

    /** Removes the entry recorded at the given login time. */
    public static synchronized void removeLoginHistory(String loginTime) {
        JSONArray old = read();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < old.length(); i++) {
            JSONObject o = old.optJSONObject(i);
            if (o != null && !o.optString("loginTime").equals(loginTime)) {
                kept.put(o);
            }
        }
        Prefs.putString(KEY, kept.toString());
    }

    public static JSONArray read() {
        String json = Prefs.getString3(KEY);
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONArray(json);
            } catch (JSONException e) {
                // an unreadable history counts as none
            }
        }
        return new JSONArray();
    }
}
