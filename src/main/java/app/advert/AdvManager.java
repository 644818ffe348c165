/*
 * Fetches ad descriptions from an ad server over HTTP, parses their JSON into AdvData, and sends
 * ad-view reports to a configured collection URL. getInstance returns one shared object and
 * re-reads the static server path on every call. Each request method builds a query string against
 * that path and runs the GET on a new thread. A parsed response is stored in a per-type in-memory
 * cache keyed by concatenated request values, and that entry is handed back when a later GET
 * returns null. Results reach callers through AdvCallback, mostly from the background thread.
 */
package app.advert;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;

import sdk.core.logic.adv.collect.AdvCollectBean;
import app.advert.bean.AdvData;
import app.advert.bean.CommonAdvCache;
import app.advert.bean.LiveAdvCache;
import app.advert.bean.PlaybackAdvCache;
import app.advert.bean.VodAdvCache;
import app.collection.StringUtils;
import app.http.connector.HttpClientHelper;
import app.util.Prefs;
import logging.core.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static AdvManager instance = null;



    /**
     * Each cache is created by its request method on the caller's thread, before the background
     * fetch that reads or fills it starts.
     */
    public LiveAdvCache liveCache;
    public VodAdvCache vodCache;
    public PlaybackAdvCache playbackCache;
    public CommonAdvCache commonCache;

    /**
     * Read when a request URL is built, so a path stored after a request method has built its URL
     * does not affect that request.
     */
    public static String adServerPath;

    public static AdvManager getInstance() {
        if(instance==null){
            instance = new AdvManager();
        }
        // Re-read from preferences on every call, not only when the instance is created, so a
        // changed stored path takes effect at the next getInstance.
        adServerPath = Prefs.getString("14AdServerPath");
        if (TextUtils.isEmpty(adServerPath)){
            // With no stored path, request URLs begin with the bare query, e.g. "?hostOpptId=...",
            // so they carry no host.
            adServerPath = "";
        }

        return instance;
    }

    /**
     * Returns null for null or empty input, for text that is not valid JSON, and when adList holds
     * a non-object element. Otherwise it returns an AdvData whose string fields hold "" for absent
     * keys, since optString defaults to the empty string.
     */
    public AdvData  parseAdvData(String jsonData) {
        AdvData data = null;
        if (StringUtils.isEmpty(jsonData)) {
            return null;
        }
        try {
            JSONObject dataJson = new JSONObject(jsonData);

            data = new AdvData();
            dataJson.optString("adNum");
            data.creativeType = dataJson.optString("creativeType");
            data.duration = dataJson.optString("duration");
            data.closeDuration = dataJson.optString("closeDuration");
            dataJson.optString("width");
            dataJson.optString("height");
            dataJson.optString("left");
            dataJson.optString("top");

            // A missing or JSON-null adList, or an empty array, leaves advList null rather than an
            // empty list, so consumers must check for null.
            if (!dataJson.isNull("adList")) {
                JSONArray array = dataJson.getJSONArray("adList");
                if (array != null && array.length() > 0) {
                    data.advList = new ArrayList<AdvDataList>();
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws JSONException if an element is not an object, which
                        // aborts the whole parse and discards the entries already read.
                        JSONObject objectList = array.getJSONObject(i);

                        AdvDataList list = new AdvDataList();
                        list.adId = objectList.optString("adId");
                        list.adPositionId = objectList.optString("adPositionId");
                        list.adHostId = objectList.optString("adHostId");
                        list.creativeId = objectList.optString("creativeId");
                        list.creativeUrl = objectList.optString("creativeUrl");
                        list.duration = objectList.optString("duration");
                        list.gotoUrl = objectList.optString("gotoUrl");
                        list.subtitle = objectList.optString("subtitle");
                        list.rollspeed = objectList.optString("rollspeed");
                        list.channelId = objectList.optString("channelId");
                        list.serviceId =  objectList.optString("serviceId");
                        list.freq = objectList.optString("freq");
                        list.symbolRate = objectList.optString("symbolRate");
                        list.modulation = objectList.optString("modulation");
                        list.videoPID =  objectList.optString("videoPID");
                        list.audioPID =  objectList.optString("audioPID");

                        data.advList.add(list);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.tag("AdvManager").error(e,"Exception");
            return null;
        }


        return data;
    }



    /**
     * Unlike URLEncoder.encode, this accepts null and encodes it as an empty value. For example,
     * "a b&c" becomes "a+b%26c".
     */
    public final String urlEncode(String url , String charset) throws UnsupportedEncodingException {
        if (url == null) url = "";

        return URLEncoder.encode(url, charset);

    }

    //广告数据采集

    public void dataCollection (AdvCollectBean advCollectBean){

        // A null bean sends nothing. Otherwise every bean field goes through urlEncode, so a null
        // field becomes an empty value such as "adId=&adPositionId=..." rather than an error.
        if (advCollectBean == null)  return;

        // When the configured base URL is null or empty, the URL is still built and logged, but
        // the worker thread skips the GET.
        final String  baseUrl = BeanConfig.configMap.get("210");

        String param = "";
        // If any encoding throws, param keeps its initial empty value and the report URL becomes
        // the base URL followed by a bare "?".
        try {
            // Bean field clientNo is sent as clientNO and regionId as regioncode; the other
            // parameter names match their fields.
            param = "adId="+ urlEncode(advCollectBean.adId,"UTF-8") +
                    "&adPositionId="+urlEncode(advCollectBean.adPositionId,"UTF-8")+
                    "&adHostId="+urlEncode(advCollectBean.adHostId,"UTF-8")+
                    "&creativeId="+urlEncode(advCollectBean.creativeId,"UTF-8")+
                    "&startTime="+urlEncode(advCollectBean.startTime,"UTF-8")+
                    "&endTime="+urlEncode(advCollectBean.endTime,"UTF-8")+
                    "&duration="+urlEncode(advCollectBean.duration,"UTF-8")+
                    "&actionType="+urlEncode(advCollectBean.actionType,"UTF-8")+
                    "&columnId="+urlEncode(advCollectBean.columnId,"UTF-8")+
                    "&itemId="+urlEncode(advCollectBean.itemId,"UTF-8")+
                    "&clientNO="+urlEncode(advCollectBean.clientNo,"UTF-8")+
                    "&regioncode="+urlEncode(advCollectBean.regionId,"UTF-8")+
                    "&channelId="+urlEncode(advCollectBean.channelId,"UTF-8") ;
        }catch(Exception e ){

            Logger.tag("AdvManager").error(e,"Exception");
        }

        final String fullUrl = baseUrl +"?"+ param;

        Logger.tag("AdvManager").debug("datacollection  config map: " + BeanConfig.configMap+ "---url: "+fullUrl,new Object[0]);
        // The GET runs on its own thread so the caller does not wait on the network. The response
        // body is only logged, and a null result is dropped without notice.
        new Thread(new Runnable(){

            public void run() {

                String resultString = null;
                if (baseUrl != null && !baseUrl.isEmpty()) {

                    resultString = HttpClientHelper.get(fullUrl);
                }

                if (resultString != null) {

                    Logger.tag("AdvManager").debug("DataCollection string \n" + resultString, new Object[0]);
                }
            }
        })
                .start();
    }

    //公共数据
    public void requestCommonAdv(final String hostOppId, String areaId,
                                 String hotelId, final AdvCallback callback) {

        String param = "";

        // Created on the caller's thread before the worker starts, so the worker finds it set.
        if (commonCache == null) {
            commonCache = new CommonAdvCache();
        }

        try {

            // URLEncoder.encode throws NullPointerException on a null argument. A null hostOppId,
            // areaId or hotelId therefore ends in the catch below: the error is logged, no thread
            // starts and the callback is never called.
            param = "hostOpptId=" + URLEncoder.encode(hostOppId, "UTF-8")
                    + "&bizId=" + URLEncoder.encode("4", "UTF-8")
                    + "&regioncode=" + URLEncoder.encode(areaId, "UTF-8")
                    + "&clientNO=" + URLEncoder.encode(hotelId, "UTF-8");

            // Example: hostOppId "A1", areaId "10" and hotelId "H7" give adServerPath +
            // "?hostOpptId=A1&bizId=4&regioncode=10&clientNO=H7".
            final String url = adServerPath + "?" + param;
            Logger.tag("AdvManager").info("CommonUrl=" + url);

            new Thread( new Runnable() {

                @Override
                public void run() {
                    String resultString = HttpClientHelper.get(url);
                    // A null body is treated as a failed GET. The last successfully parsed ad for
                    // this key is served instead, and onAdvNotFound fires only when there is none.
                    if (resultString == null) {

                        String advStringLog = "common get data is null";
                        // The cache key and the id given to the callback are both hostOppId
                        // followed by hotelId, e.g. "A1H7".
                        AdvData data = commonCache.get(hostOppId + hotelId);
                        if (callback != null) {
                            if (data == null) {
                                callback.onAdvNotFound(hostOppId + hotelId);
                            } else {
                                callback.onAdvReceived(hostOppId + hotelId, data);
                            }
                        }
                        Logger.tag("AdvManager").error(advStringLog);
                    } else {

                        String commonStringLog = "common retrun  hostOppId = " + hostOppId + "\n" + resultString;
                        // An unparsable body yields null, which is not cached but is still passed
                        // to onAdvReceived.
                        AdvData data = parseAdvData(resultString);
                        if (data != null) {
                            commonCache.put(hostOppId + hotelId, data);
                        }
                        if (callback != null) {
                            callback.onAdvReceived(hostOppId + hotelId, data);
                        }
                    }
                }

            }).start();


        } catch (Exception e) {
            Logger.tag("AdvManager").error(e,"Exception");
        }



    }

    //回看数据
    public void requestPlaybackAdv(final String hostOppId, String channelId, String
            absTime, String hotelId, final AdvCallback callback) {

        String param = "";

        if (playbackCache == null) {
            playbackCache = new PlaybackAdvCache();
        }


        try {
            // Same null rule as the common request: any null argument is logged by the catch below
            // and no callback follows. This request sends bizId 3 plus channelId and absTime.
            param = "hostOpptId=" + URLEncoder.encode(hostOppId, "UTF-8")
                    + "&bizId=" + URLEncoder.encode("3",
                            "UTF-8") + "&channelId="
                    + URLEncoder.encode(channelId, "UTF-8")
                    + "&absTime=" + URLEncoder.encode(absTime, "UTF-8") + "&clientNO="
                    + URLEncoder.encode(hotelId, "UTF-8");

            final String url = adServerPath + "?" + param;
            String urlLog = "hostOppId = "+hostOppId+"  PlayBackUrl=" + url;

            new Thread(new Runnable() {

                @Override
                public void run() {
                    String resultString = HttpClientHelper.get(url);
                    if (resultString == null) {
                        String advStringLog = "backlook  adv data return is null hostOppId = "
                                + hostOppId;

                        // The cache key adds channelId and absTime, e.g. "A1" + "H7" + "5" +
                        // "1200" = "A1H751200", while the callback id stays "A1H7". Callers
                        // therefore cannot tell from the id alone which channel or time a result
                        // belongs to.
                        AdvData data = playbackCache.get(hostOppId + hotelId + channelId + absTime);
                        if (callback != null) {
                            if (data == null) {
                                callback.onAdvNotFound(hostOppId + hotelId);
                            } else {
                                callback.onAdvReceived(hostOppId
                                        + hotelId, data);
                            }
                        }
                    } else {

                        String advStringLog = "backlook  adv data return string hostOppId = "
                                + hostOppId + "\n" + resultString;

                        // A null from parseAdvData leaves any older cached entry for this key in
                        // place and reaches the callback as null data.
                        AdvData data = parseAdvData(resultString);
                        if (data != null) {
                            playbackCache.put(hostOppId + hotelId + channelId + absTime, data);
                        }
                        if (callback != null) {
                            callback.onAdvReceived(hostOppId + hotelId, data);
                        }
                    }

                }

            }).start();


        } catch (Exception e) {
            Logger.tag("AdvManager").error(e,"Exception");
        }


    }

    //点播广告数据
    public void requestVodAdv(final String hostOppId, String columnId, String itemId,
                              String areaId, String hotelId, final AdvCallback callback) {

        String param = "";

        if (vodCache == null) {
            vodCache = new VodAdvCache();
        }


        try {
            // Sends bizId 1 with columnId, itemId and the region. As in the other requests, any
            // null argument ends in the catch with no callback.
            param = "hostOpptId=" + URLEncoder.encode(hostOppId, "UTF-8")
                    + "&bizId=" + URLEncoder.encode("1", "UTF-8")
                    + "&columnId=" + URLEncoder.encode(columnId, "UTF-8")
                    + "&itemId=" + URLEncoder.encode(itemId, "UTF-8")
                    + "&regioncode=" + URLEncoder.encode(areaId, "UTF-8")
                    + "&clientNO=" + URLEncoder.encode(hotelId, "UTF-8");

            final String url = adServerPath + "?" + param;

            String vodAdvUrl = "hostOppId =  "+ hostOppId +"  VodAdvUrl=" + url;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String resultString = HttpClientHelper.get(url);
                    if (resultString == null) {
                        String vodStringLog;
                        vodStringLog = "vod http return data is null   hostOppId = " + hostOppId;

                        // Keyed by hostOppId, hotelId, columnId and itemId in that order, while
                        // the callback id leaves out the column and item.
                        AdvData data = vodCache.get(hostOppId + hotelId + columnId + itemId);
                        if (callback != null) {
                            if (data == null) {
                                callback.onAdvNotFound(hostOppId + hotelId);
                            } else {
                                callback.onAdvReceived(hostOppId
                                        + hotelId, data);
                            }
                        }
                    } else {

                        String vodStringLog = "vod http return string  hostOppId = " + hostOppId + "\n" + resultString;
                        // Only successful parses replace the cached entry, so an unparsable body
                        // after a good one still leaves the good one for a later failed GET.
                        AdvData data = parseAdvData(resultString);
                        if (data != null) {
                            vodCache.put(hostOppId + hotelId + columnId + itemId, data);
                        }
                        if (callback != null) {
                            callback.onAdvReceived(hostOppId + hotelId, data);
                        }

                    }
                }

            }).start();


        } catch (Exception e) {
            Logger.tag("AdvManager").error(e,"Exception");
        }


    }

    //公共广告数据

    public void requestCommonAdvCached(final String hostOppId, String areaId, String hotelId, final
                                       AdvCallback callback) {

        // Reads the last raw response kept in preferences rather than commonCache, which this
        // method never touches.
        String advStringSave = Prefs.getString("advstringsave");
        // An absent or unparsable stored string gives null and sends the call down the
        // fetch-and-wait branch below.
        AdvData data = parseAdvData(advStringSave);

        String param = "";

        try {

            param = "hostOpptId=" + URLEncoder.encode(hostOppId, "UTF-8")
                    + "&bizId=" + URLEncoder.encode("4", "UTF-8")
                    + "&regioncode=" + URLEncoder.encode(areaId, "UTF-8")
                    + "&clientNO=" + URLEncoder.encode(hotelId, "UTF-8");

            final String url = adServerPath + "?" + param;
            String adUrl = " hostOppId = "+hostOppId +"  CommonUrl=\n" + url;

            // With stored data, the callback fires at once on the caller's thread with the stored
            // ad. The background GET then only overwrites the stored string for the next call, and
            // its result never reaches this callback.
            if (data != null) {
                String commonAdvSaveStringLog = "common save string   hostOppId = " + hostOppId + "\n" + advStringSave;
                if (callback != null) {
                    callback.onAdvReceived(hostOppId + hotelId, data);
                }

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        String resultString = HttpClientHelper.get(url);

                        if (resultString != null) {
                            // Any non-null body is saved, even one that will not parse. The next
                            // call then gets null from parseAdvData and takes the fetch branch
                            // again.
                            Prefs.putString("advstringsave", resultString);
                        }


                    }

                }).start();
            } else {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        String resultString = HttpClientHelper.get(url);
                        // Unlike the other request methods, this branch has no fallback: a null
                        // body reports onAdvNotFound.
                        if (resultString == null) {


                            if (callback != null) {
                                callback.onAdvNotFound(hostOppId + hotelId);
                            }

                        } else {
                            String advStringLog;
                            advStringLog = "common save http return string  hostOppId = " + hostOppId + "\n" + resultString;

                            AdvData data = parseAdvData(resultString);

                            // The raw body is stored whether or not it parsed. A later call serves
                            // it immediately only if it parses then.
                            Prefs.putString("advstringsave", resultString);

                            if (callback != null) {
                                // data is null here when the body was not valid ad JSON, so the
                                // callback receives onAdvReceived with null rather than
                                // onAdvNotFound.
                                callback.onAdvReceived(hostOppId + hotelId, data);
                            }


                        }

                    }

                }).start();
            }


        } catch (Exception e) {
            Logger.tag("AdvManager").error(e,"Exception");
        }
    }

    // 直播数据
    public void requestLiveAdv (final String hostOppId, String channelId,
                                String hotelId, final AdvCallback callback) {

        String param = "";

        if (liveCache == null) {
            liveCache = new LiveAdvCache();
        }
        try {
            // Sends bizId 2 with channelId. As in the other requests, a null argument is only
            // logged by the catch, and no callback follows.
            param = "hostOpptId=" + URLEncoder.encode(hostOppId, "UTF-8")
                    + "&bizId=" + URLEncoder.encode("2", "UTF-8")
                    + "&channelId=" + URLEncoder.encode(channelId, "UTF-8")
                    + "&clientNO=" + URLEncoder.encode(hotelId, "UTF-8");

            final String url = adServerPath + "?" + param;

            String liveAdvString = "hostOppId = "+hostOppId + "  LiveAdvUrl=" + url;

            Logger.tag("AdvManager").info(liveAdvString);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String resultString = HttpClientHelper.get(url);
                    if (resultString == null) {
                        String liveAdvStringLog = "live adv http return data is null" + "hostOppId = " + hostOppId;


                        // Keyed by hostOppId, hotelId and channelId, e.g. "A1" + "H7" + "5" =
                        // "A1H75", while callbacks receive "A1H7".
                        AdvData data = liveCache.get(hostOppId + hotelId + channelId);
                        if (callback != null) {
                            if (data == null) {
                                callback.onAdvNotFound(hostOppId + hotelId);
                            } else {
                                callback.onAdvReceived(hostOppId
                                        + hotelId, data);
                            }
                        }
                    } else {

                        String liveAdvStringLog = "live adv return string" + "hostOppId = " + hostOppId + "\n" + resultString;

                        // As in the other cached requests, only a successful parse replaces the
                        // stored entry, and a null parse still goes to onAdvReceived.
                        AdvData data = parseAdvData(resultString);
                        if (data != null) {
                            liveCache.put(hostOppId + hotelId + channelId, data);
                        }
                        if (callback != null) {
                            callback.onAdvReceived(hostOppId + hotelId, data);
                        }
                    }

                }

            }).start();


        } catch (Exception e) {
            Logger.tag("AdvManager").error(e,"Exception");

        }

    }


}
