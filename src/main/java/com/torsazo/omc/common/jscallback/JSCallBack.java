package com.torsazo.omc.common.jscallback;

import android.webkit.JavascriptInterface;

import app.report.util.Logger2;
import h.y.d.b.di.ModuleMarker;
import h.y.d.b.web.AudioPlayer;
import h.y.d.b.web.VideoPlayer;
import app.ui.util.UrlParams;

import com.torsazo.omc.common.jsinterface.INormalJSCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import support.log.TraceLog;

public class JSCallBack implements INormalJSCallBack, ModuleMarker {
    public static final String URL_BASE = "http://10.10.10.10";
    public static final String URL_DOWNLOAD = "http://portal.provider.example/download";
    public AudioPlayer mHelper;
    public VideoPlayer mPlayer;
    public boolean isPhoneMute = false;
    public int phoneVolumn = 0;
    // 成功失败标志
    public static final int RESULTCODE_DRM_SUCCESS = 0; // 成功
    public static final int RESULTCODE_DRM_FAIL = -1;

    @JavascriptInterface
    public void showInfoFromJs(String s) {
        try {
            Logger2.debug("Joker.c_JSCallBack", "showinfo url: " + s);
            UrlParams params = UrlParams.parse(s);
            params.decodeParams();

            String func = params.getParam("func");
            func = URLDecoder.decode(func, "UTF-8");
            Logger2.debug("Joker.c_JSCallBack", "showinfo func: " + func);
            String ret = null;
            switch (func) {
                case "getPubParameter":// 获取公参
                    ret = getPublicParams();
                    Logger2.debug("Joker.c_JSCallBack", "showinfo param: " + ret);
                    ret = URL_DOWNLOAD + "?" + ret;
                    sendNativeCallback(s, ret, "", "0");
                    break;
                case "getGPSInfo":// 获取GPS
                    ret = getLocationParams();
                    ret = URL_DOWNLOAD + "?" + ret;
                    sendNativeCallback(s, ret, "", "0");
                    break;
                case "getUACBaseInfo":// 获取UAC基础信息
                    ret = buildRegionParams(mHelper);
                    ret = URL_DOWNLOAD + "?" + ret;
                    sendNativeCallback(s, ret, "", "0");
                    break;
                case "login":// 获取login用户授权信息
                    mHelper.getTrackInfo(s);
                    break;
                case "getUserInfo":
                    ret = buildUserInfo(mHelper);
                    boolean isUser = mHelper.getPlayInfo().get("key.returnstatus").equals("0") ? true : false;
                    ret = URL_DOWNLOAD + "?" + ret;
                    if (isUser) {
                        sendNativeCallback(s, ret, "", "0");
                    } else {
                        sendNativeCallback(s, ret, "", "1");
                    }
                    break;
                case "goback":// 查询当前是否为全屏状态
                    mHelper.isPlaying();
                    break;
                case "showMsg":// Toast 消息
                    String msg = decodeUrlParam(params, "msg");
                    mHelper.play(msg);
                    break;
                case "playVod":// 播放点播
                    try {
                        TraceLog.tag("Joker.c_JSCallBack").d("play vod step 1");
                        String programID = URLDecoder.decode(params.getParam("programID"), "UTF-8");
                        String episodeID = params.getParam("episodeID");
                        if (episodeID != null) {
                            episodeID = URLDecoder.decode(episodeID, "UTF-8");
                        }
                        String playerStyle = params.getParam("playerStyle");
                        if (playerStyle != null) {
                            playerStyle = URLDecoder.decode(playerStyle, "UTF-8");
                        }
                        String x = decodeUrlParam(params, "x");
                        String y = decodeUrlParam(params, "y");
                        String w = decodeUrlParam(params, "w");
                        String h = decodeUrlParam(params, "h");
                        boolean ok = playStyledStream(programID, episodeID, playerStyle, x, y, w, h);
                        ret = ok ? "playStatus=0" : "playStatus=-1";
                        ret = URL_DOWNLOAD + "?" + ret;
                        sendNativeCallback(s, ret, "", "0");
                        TraceLog.tag("Joker.c_JSCallBack").d("play vod step 2");
                    } catch (UnsupportedEncodingException e) {
                        TraceLog.error(e);
                        TraceLog.tag("Joker.c_JSCallBack").d("play vod step 3");
                    }
                    break;
                case "playLive":// 播放直播
                    try {
                        String channelID = URLDecoder.decode(params.getParam("channelID"), "UTF-8");
                        String epgStartTime = params.getParam("epgStartTime");
                        if (epgStartTime != null) {
                            epgStartTime = URLDecoder.decode(epgStartTime, "UTF-8");
                        }
                        String playerStyle = params.getParam("playerStyle");
                        if (playerStyle != null) {
                            playerStyle = URLDecoder.decode(playerStyle, "UTF-8");
                        }
                        String x = decodeUrlParam(params, "x");
                        String y = decodeUrlParam(params, "y");
                        String w = decodeUrlParam(params, "w");
                        String h = decodeUrlParam(params, "h");
                        boolean ok = playStyledUrl(channelID, epgStartTime, playerStyle, x, y, w, h);
                        ret = ok ? "playStatus=0" : "playStatus=-1";
                        ret = URL_DOWNLOAD + "?" + ret;
                        sendNativeCallback(s, ret, "", "0");
                    } catch (UnsupportedEncodingException e) {
                        TraceLog.error(e);
                    }
                    break;
                case "playURL":// 播放指定地址
                    String playURL = decodeUrlParam(params, "playURL");
                    String playerStyle = decodeUrlParam(params, "playerStyle");
                    String x = decodeUrlParam(params, "x");
                    String y = decodeUrlParam(params, "y");
                    String w = decodeUrlParam(params, "w");
                    String h = decodeUrlParam(params, "h");
                    playUrl(playURL, playerStyle, x, y, w, h);
                    break;
                case "setPlayerFrame":// 设置播放窗口位置
                    x = decodeUrlParam(params, "x");
                    y = decodeUrlParam(params, "y");
                    w = decodeUrlParam(params, "w");
                    h = decodeUrlParam(params, "h");
                    int pX = 0, pY = 0, pW = 0, pH = 0;
                    try {
                        pX = Integer.parseInt(x);
                    } catch (Exception e) {
                    }
                    try {
                        pY = Integer.parseInt(y);
                    } catch (Exception e) {
                    }
                    try {
                        pW = Integer.parseInt(w);
                    } catch (Exception e) {
                    }
                    try {
                        pH = Integer.parseInt(h);
                    } catch (Exception e) {
                    }
                    if (mPlayer != null)
                        mPlayer.setRect(pX, pY, pW, pH);
                    break;
                case "playStop":// 停止播放
                    if (mPlayer != null)
                        mPlayer.stop();
                    break;
                case "playPause":// 暂停播放
                    if (mPlayer != null)
                        mPlayer.pause();
                    break;
                case "playResume":// 恢复播放
                    if (mPlayer != null)
                        mPlayer.resume();
                    break;
                case "playExit":// 停止并退出播放器
                    if (mPlayer != null)
                        mPlayer.prepare();
                    break;
                case "getVideoURL":// 是否缓存判断
                    String series = decodeUrlParam(params, "videoType");
                    String channelID, epgStartTime, programID, episodeID;
                    channelID = epgStartTime = programID = episodeID = "";
                    if(series.equals("1")){
                        channelID = decodeUrlParam(params, "channelID");
                        epgStartTime = decodeUrlParam(params, "epgStartTime");
                        mHelper.isCached(s, channelID, epgStartTime, programID, episodeID);
                    }else if(series.equals("2")){
                        programID = decodeUrlParam(params, "programID");
                        episodeID = decodeUrlParam(params, "episodeID");
                        mHelper.isCached(s, channelID, epgStartTime, programID, episodeID);
                    }
                    break;
                case "seek":// Seek拖动事件
                    String second = decodeUrlParam(params, "second");
                    try{
                        int position = Integer.valueOf(second);
                        mPlayer.seekTo(position);
                    }catch (Exception e){
                        Logger2.error("Joker.c_JSCallBack", "seek参数错误" + e.getMessage());
                    }
                    break;
                case "getPosition":// 获取当前播放进度
                    int position = mPlayer.getCurrentPosition();
                    ret = "currentPlayTime=" + position;
                    ret = URL_DOWNLOAD + "?" + ret;
                    sendNativeCallback(s, ret, "", "0");
                    break;
                case "getDuration":// 获取播放时长
                    position = mPlayer.getDuration();
                    ret = "duration=" + position;
                    ret = URL_DOWNLOAD + "?" + ret;
                    sendNativeCallback(s, ret, "", "0");
                    break;
                case "setVolume":// 设置音量
                    String volumn = decodeUrlParam(params, "volume");
                    try{
                        int volume = Integer.valueOf(volumn);
                        mHelper.setVolume(volume);
                    }catch (Exception e){
                        Logger2.error("Joker.c_JSCallBack", "音量参数错误: " + e.getMessage());
                    }
                    break;
                case "getVolume":// 获取音量
                    int volume = mHelper.getVolume();
                    ret = "volume=" + volume;
                    ret = URL_DOWNLOAD + "?" + ret;
                    sendNativeCallback(s, ret, "", "0");
                    break;
                case "setMute":// 设置本地静音
                    applyPhoneMute("1");
                    break;
                case "setUnmute":// 取消本地静音
                    applyPhoneMute("0");
                    break;
                case "getPhoneMuteStatus":// 获取本地静音状态
                    boolean phoneMuteStatus = mHelper.isReady();
                    ret = "phoneMuteStatus=" + (phoneMuteStatus ? 1 : 0);
                    ret = URL_DOWNLOAD + "?" + ret;
                    sendNativeCallback(s, ret, "", "0");
                    break;
                case "setPhoneMuteStatus":// 设置本地静音状态
                    String muteStatus = decodeUrlParam(params, "phoneMuteStatus");
                    mHelper.setMuted(muteStatus.equals("1"));
                    break;
                case "share":// 分享
                    String url = decodeUrlParam(params, "url");
                    String title = decodeUrlParam(params, "title");
                    String descr = decodeUrlParam(params, "descr");
                    String img = decodeUrlParam(params, "thumImage");
                    Logger2.debug("Joker.c_JSCallBack", "url: " + url + "---title: " + title + "---descr: " + descr + "---img: " + img);
                    mHelper.logEvent(url, title, descr, img);
                    break;
                case "closeWeb":// 关闭Web页面或应用
                    mHelper.close();
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            TraceLog.error(e);
        }
    }

    @Override
    public void setCallBackHelper(AudioPlayer helper) {
        this.mHelper = helper;
    }

    @Override
    public void setCallBackPlayer(VideoPlayer player) {
        this.mPlayer = player;
    }

    @Override
    public void asynchronousResponse(String url, int requestId, HashMap<String, String> resultMap) {
        String func = "";
        try {
            Logger2.debug("Joker.c_JSCallBack", "showinfo url: " + url);
            UrlParams params = UrlParams.parse(url);
            params.decodeParams();
            func = params.getParam("func");
            func = URLDecoder.decode(func, "UTF-8");
            Logger2.debug("Joker.c_JSCallBack", "showinfo func: " + func);
        }catch (UnsupportedEncodingException e){
            TraceLog.error(e);
            return;
        }

        String reqParam = "";
        String status = "0";
        switch (func){
            case "login":
                reqParam = "stateCode=" + resultMap.get("key.returnstatus") + "&message=" + resultMap.get("key.returnmessage");
                if(!"0".equals(resultMap.get("key.returnstatus"))){
                    status = "1";
                }
                break;
            default:
                reqParam = "videoURL=" + resultMap.get("key.drmurl");
                break;
        }

        reqParam = buildDownloadUrl(reqParam);
        sendNativeCallback(url, reqParam, "", status);
    }

    public final String buildDownloadUrl(String s){
        return URL_DOWNLOAD + "?" + s;
    }
    public final String getPublicParams() {
        HashMap json = mHelper.getNetInfo();
        Logger2.debug("Joker.c_JSCallBack", "map: " + json + "---hmac: " + (String) json.get("hmac"));
        HashMap stats = mHelper.getStats();
        try {
            String url = "hmac=" + URLEncoder.encode((String) json.get("hmac"), "UTF-8")
                    + "&nonce=" + URLEncoder.encode((String) json.get("nonce"), "UTF-8")
                    + "&pkv=" + URLEncoder.encode((String) json.get("pkv"), "UTF-8")
                    + "&ptoken=" + URLEncoder.encode((String) json.get("ptoken"), "UTF-8")
                    + "&plocation=" + URLEncoder.encode((String) json.get("plocation"), "UTF-8")
                    + "&puser=" + URLEncoder.encode((String) json.get("puser"), "utf-8")
                    + "&pserialNumber=" + URLEncoder.encode((String) json.get("pserialNumber"), "UTF-8")
                    + "&locationName=" + URLEncoder.encode((String) stats.get("key.locationname"), "UTF-8")
                    + "&countryName=" + URLEncoder.encode((String) stats.get("key.countryname"), "UTF-8")
                    + "&AAAToken=" + URLEncoder.encode((String) json.get("AAAToken"), "UTF-8");
            Logger2.debug("Joker.c_JSCallBack", "public param: " + url);
            return url;
        } catch (UnsupportedEncodingException e) {
            TraceLog.error(e);
        }
        return "";
    }

    public final String getLocationParams() {
        Logger2.debug("Joker.c_JSCallBack", "GPS info: " + mHelper.getStats());
        return "city=" + mHelper.getStats().get("key.locationname")
                + "&province=" + mHelper.getStats().get("key.provincename")
                + "&country=" + mHelper.getStats().get("key.countryname")
                + "&street=" + mHelper.getStats().get("key.streetname");
    }

    public final String decodeUrlParam(UrlParams params, String key) {
        String ret;
        try {
            ret = params.getParam(key);
            ret = URLDecoder.decode(ret, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            TraceLog.error(e);
            ret = "";
        } catch (Exception e){
            TraceLog.error(e);
            ret = "";
        }
        return ret;
    }

    public final boolean playUrl(String url, String playerStyle, String x, String y, String w, String h) {
        if (playerStyle == null || playerStyle.isEmpty())
            playerStyle = "1";
        boolean fillScreen = true;
        switch (playerStyle) {
            case "3":
                fillScreen = false;
                break;
        }
        if (mHelper != null)
            mHelper.logStart(url, fillScreen, x, y, w, h);
        return true;
    }

    public final boolean playStyledStream(String id, String name, String playerStyle, String x, String y, String w, String h) {
        if (playerStyle == null || playerStyle.isEmpty())
            playerStyle = "1";
        boolean keepAspectRatio = true, fillScreen = true;
        switch (playerStyle) {
            case "1":
                keepAspectRatio = false;
                fillScreen = true;
                break;
            case "2":
                keepAspectRatio = true;
                fillScreen = true;
                break;
            case "3":
                keepAspectRatio = true;
                fillScreen = false;
                break;
        }
        if (mHelper != null)
            mHelper.logEnd(id, name, keepAspectRatio, fillScreen, x, y, w, h);
        return true;
    }

    public final boolean playStyledUrl(String id, String name, String playerStyle, String x, String y, String w, String h) {
        if (playerStyle == null || playerStyle.isEmpty())
            playerStyle = "1";
        boolean keepAspectRatio = true, fillScreen = true;
        switch (playerStyle) {
            case "1":
                keepAspectRatio = false;
                fillScreen = true;
                break;
            case "2":
                keepAspectRatio = true;
                fillScreen = true;
                break;
            case "3":
                keepAspectRatio = true;
                fillScreen = false;
                break;
        }
        if (mHelper != null)
            mHelper.logPlayback(id, name, keepAspectRatio, fillScreen, x, y, w, h);
        return true;
    }

    public final String buildRegionParams(AudioPlayer helper) {
        if (helper == null)
            return "";
        Map<String, String> stats = helper.getDeviceInfo();
        if (stats == null)
            return "";
        //客户自定义字段
        String str = stats.get("key.gwregioncode");
        String gwRegionCode = (str == null || str.isEmpty()) ? "-1" : str;
        //网关客户ID
        str = stats.get("key.gwclientid");
        String gwClientID = (str == null || str.isEmpty()) ? "-1" : str;
        return "clientID=" + URLEncoder.encode(stats.get("key.clientid")) + "&GWClientID=" + gwClientID + "&GWRegionCode=" + gwRegionCode
                + "&regionCode=" + stats.get("key.regioncode") + "&location=" + stats.get("key.location");
    }
    public final String buildUserInfo(AudioPlayer mHelper) {
        return "userID=" +mHelper.getPlayInfo().get("key.userid") + "&nickname=" + mHelper.getPlayInfo().get("key.nickname") + "&cardID=" + mHelper.getPlayInfo().get("key.cardid") + "&avatarImg=" + mHelper.getPlayInfo().get("key.userheadimg");
    }

    /**
     * phone静音/恢复
     */
    public final void applyPhoneMute(String muteStatus) {
        if (muteStatus.equals("1")) {
            phoneVolumn = mHelper.getVolume();
            mHelper.setVolume(0);
            isPhoneMute = true;
        } else {
            if (mHelper.getVolume() <= 0)
                mHelper.setVolume(phoneVolumn);
            isPhoneMute = false;
        }
    }

    public final void sendNativeCallback(String requestUrl, String responseUrl, String dataString, String resultCode) {
        Logger2.debug("Joker.c_JSCallBack", "response to js respones url: " + responseUrl);
        if (mHelper != null)
            mHelper.setSource("javascript:nativeCallback('" + escapeJs(requestUrl) + "','" + escapeJs(responseUrl) + "','"
                    + escapeJs(dataString) + "','" + escapeJs(resultCode) + "')");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
