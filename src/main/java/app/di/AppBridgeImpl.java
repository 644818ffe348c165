/*
 * Implements ConfigProvider by routing each callback to app code. Player requests open mini
 * players from the live, URL and VOD detail screens. Authorization goes to PlaybackHelper and ad
 * data to AdvManager. User, location and header data is read from UserSession, Prefs and the
 * telephony service into string maps. Storage paths use external directories only while external
 * storage is mounted.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.URLViedoActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.activity.share.ShareActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.gudou.R;

import app.util.Prefs;
import app.advert.AdvManager;
import user.session.UserSession;
import app.player.config2.ConfigProvider;
import h.y.d.b.web.VideoPlayer;
import h.y.d.b.web.WebEventListener;
import app.di2.RequestParamsProvider;
import app.portal.util2.AdvInfoPack;
import app.portal.util2.PlaybackHelper;
import app.report.util.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppBridgeImpl implements ConfigProvider {

  /**
   * Context given at construction; it is used for storage directories and the telephony lookup,
   * while methods that receive their own Context use that one to start screens.
   */
  public Context context;

  public AppBridgeImpl(Context context) {
    this.context = context;
  }

  @Override
  public File getCacheDir() {
    // Creates a share subdirectory under getStorageFilesDir. The mkdirs result is ignored, so if
    // creation fails the returned File may not exist.
    final File cacheDir = new File(getStorageFilesDir(), "share");
    if (!cacheDir.exists()) {
      //noinspection ResultOfMethodCallIgnored
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  @Override
  public File getFilesDir() {
    // Returns a cache directory: external when storage is mounted, otherwise the app's internal
    // cache.
    return isExternalStorageMounted() ? context.getExternalCacheDir() : context.getCacheDir();
  }

  @Override
  public boolean isDebug() {
    return false;
  }

  @Override
  public int getVersionCode() {
    return R.string.app_name;
  }

  @Override
  public VideoPlayer fetchSecureProgram(Context context, String videoId, String from,
                                        boolean isErrorDialog, boolean autoDismissDialog,
                                        String x, String y, String w, String h) {
    Logger2.info("Joker.c", "without info: " + isErrorDialog + " --- xywh: " + x + "-" + y + "-" + w + "-" + h);
    // LiveDetailActivity takes isErrorDialog before from, which is the reverse of this method's
    // parameter order.
    return LiveDetailActivity.createMiniPlayer(context, videoId, isErrorDialog, from, autoDismissDialog, x, y, w, h);
  }

  @Override
  public VideoPlayer fetchProgramByChannel(Context context, String videoId,
                                           boolean isErrorDialog, String x, String y, String w, String h) {
    Logger2.info("Joker.c", "without url: " + videoId + " --- xywh: " + x + "-" + y + "-" + w + "-" + h);
    return URLViedoActivity.createMiniPlayer(context, videoId, isErrorDialog, x, y, w, h);
  }

  @Override
  public VideoPlayer fetchProgram(Context context, String videoId, String from, boolean isErrorDialog,
                                  boolean autoDismissDialog, String x, String y, String w, String h) {
    Logger2.info("Joker.c", "without info: " + isErrorDialog + " --- xywh: " + x + "-" + y + "-" + w + "-" + h);
    return VodDetailNewActivity.createMiniPlayer(context, videoId, null, from, isErrorDialog, autoDismissDialog, x, y, w, h);
  }

  @Override
  public void sendReport(Context context, WebEventListener listener, String docPath, String contentId) {
    // Delegates authorization of a live item to the PlaybackHelper singleton with the caller's
    // listener.
    PlaybackHelper.getInstance().authorizeLive(context, listener, docPath, contentId);
  }

  @Override
  public void sendReportAsync(Context context, WebEventListener listener, String docId, String contentId) {
    // Like sendReport, but authorizes from program info by document id.
    PlaybackHelper.getInstance().authorizeFromProgramInfo(context, listener, docId, contentId);
  }

  @Override
  public void updateParams(Map<String, String> params) {
    // Params are packed into an ad info object and handed to AdvManager's data collection.
    AdvManager.getInstance().dataCollection(AdvInfoPack.packAdvInfo(params));
  }

  @Override
  public void clearCache(Context context, String ccbVideoCode) {
    // Starts the live detail screen for the given video code.
    LiveDetailActivity.start(context, ccbVideoCode);
  }

  @Override
  public void setFlag(Context context, String ccbVideoCode, String title, boolean proceed) {
    // Starts the VOD detail screen with the code, title and proceed flag; the second argument is
    // null.
    VodDetailNewActivity.start(context, ccbVideoCode, null, title, proceed);
  }

  public File getStorageFilesDir() {
    // Files-directory counterpart of getFilesDir: the external files dir when mounted, otherwise
    // internal storage. getCacheDir builds on this.
    return isExternalStorageMounted() ? context.getExternalFilesDir(null) : context.getFilesDir();
  }

  @Override
  public HashMap<String, String> getParams(Context context) {
    HashMap<String, String> map = new HashMap<>();
    String msg = "";
    // When logged in, the status is "1" with a confirmation message. Otherwise the login screen is
    // started from the caller's Context and status "0" is returned with an empty message, so the
    // result reflects the state before any login happens.
    if (UserSession.getInstance().isLoggedIn()) {// 是否已经登录
      map.put("key.returnstatus", "1");
      msg = "用户已登录";
    } else {
      // 跳转至登陆界面
      context.startActivity(new Intent(context, MyLoginActivity.class));
      map.put("key.returnstatus", "0");
    }
    map.put("key.returnmessage", msg);
    return map;
  }


  // 传递用户信息
  @Override
  public HashMap<String, String> getExtraParams() {
    boolean isExistInfo = false;
    HashMap<String, String> map = new HashMap<>();
    // Each getter is called in turn. If one throws, the exception is logged, entries put before it
    // stay in the map, and isExistInfo stays false.
    try {
      map.put("key.userid", UserSession.getInstance().getUserName());
      map.put("key.nickname", UserSession.getInstance().getNickname());
      map.put("key.cardid", UserSession.getInstance().getCardNumber());
      map.put("key.userheadimg", UserSession.getInstance().getMemberLevel());
      map.put("key.accountid", UserSession.getInstance().getAccountId());
      isExistInfo = true;
    } catch (Exception e) {
      Logger2.error("Joker.c_error", e.getMessage());
    }
    String msg = "";
    // Status is decided after collection. Not logged in gives "-1"; logged in without info gives
    // "-1" with a different message; success gives "0" with an empty message, whereas getParams
    // uses "1" for a logged-in user.
    if (!UserSession.getInstance().isLoggedIn()) {// 是否已经登录
      map.put("key.returnstatus", "-1");
      msg = "用户未登录";
    } else if (!isExistInfo) {
      msg = "未获取到用户信息";
      map.put("key.returnstatus", "-1");
    } else {
      map.put("key.returnstatus", "0");
    }
    map.put("key.returnmessage", msg);

    return map;
  }

  @Override
  public HashMap<String, String> getSettings() {
    HashMap<String, String> map = new HashMap<>();

    // Copies the four stored location values from Prefs as returned, with no filtering.
    String city = Prefs.getCity();
    String street = Prefs.getStreet();
    String country = Prefs.getCountry();
    String province = Prefs.getProvince();

    map.put("key.locationname", city);
    map.put("key.streetname", street);
    map.put("key.countryname", country);
    map.put("key.provincename", province);

    return map;
  }

  @Override
  public void saveConfig(Context context, String title, String description, String url, String imageUrl) {
    // Logs the share data, then opens the web share screen with the title, description, url and
    // image.
    Logger2.info("Joker.c_AEimpl", "url: " + url + " ---title: " + title + " ---descr: " + description
        + " ---img: " + imageUrl);
    ShareActivity.launchWebShare(context, title, description, url, imageUrl);
  }

  @Override
  public HashMap<String, String> getDefaults() {
    HashMap<String, String> headers = new HashMap<>();
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // RequestParamsProvider fills the common headers from the device id. The token header is put
    // afterwards, so it replaces any same-named header that call added.
    new RequestParamsProvider(tm.getDeviceId()).addHeaders(headers);
    headers.put("AAAToken", UserSession.getInstance().getUserId());
    return headers;
  }

  public boolean isExternalStorageMounted() {
    String state = Environment.getExternalStorageState();
    // Only MEDIA_MOUNTED counts; a read-only mount makes callers fall back to internal storage.
    return Environment.MEDIA_MOUNTED.equals(state);
  }
}
