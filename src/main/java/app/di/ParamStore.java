/*
 * Keeps two account-related strings in the private SharedPreferences file "param_store". Reads
 * default to an empty string and writes are asynchronous.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.player.config2.AccountInfo;

public class ParamStore implements AccountInfo {

  public final SharedPreferences prefs;
  private static final String FIRST = "privatePolicy";
  private static final String SECOND = "faq";
  private static final String AGREEMENT= "file:///android_asset/privacyPolicyGD.html";

  public ParamStore(Context context) {
    prefs = context.getSharedPreferences("param_store", Context.MODE_PRIVATE);
  }

  @Override public String getFirst() {
    String key = getParam(FIRST);
    // An unset or empty stored value falls back to the privacy policy page bundled in the app
    // assets.
    return TextUtils.isEmpty(key) ? AGREEMENT : key;
  }

  @Override public void setFirst(String first) {
    putParam(SECOND, first);
  }

  @Override
  public String getSecond() {
    return getParam(SECOND);
  }

  @Override
  public void setSecond(String second) {
    putParam(FIRST, second);
  }

  public final String getParam(String key) {
    return prefs.getString(key, "");
  }

  public final void putParam(String key, String value) {
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // following getParam sees the new value.
    prefs.edit().putString(key, value).apply();
  }
}
