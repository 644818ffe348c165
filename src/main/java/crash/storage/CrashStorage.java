/*
 * Keeps the list of crash reports as one JSON array string in PrefsStore. loadReports parses that
 * string into CrashReport2 objects, saveReports serializes a whole list and overwrites the stored
 * string, and addReport chains the two to append one report. Every write replaces the full array,
 * so each add reads and rewrites all stored reports.
 */
package crash.storage;

import android.text.TextUtils;

import app.report.util.Logger2;
import app.report.util.PrefsStore;
import crash.model.ClientNetworkInfo;
import crash.model.CrashReport2;
import crash.model.ServerNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：本地数据库操作
 */
public class CrashStorage {
    /**
     * Returns an empty list when nothing is stored or the stored text does not parse as a JSON
     * array; the parse error is only logged.
     */
    public static List<CrashReport2> loadReports() {

        String data = PrefsStore.getInstance().getCrashData();
        Logger2.logDebug("DBManager", "数据库中保存的内容:" + data);
        List<CrashReport2> list = new ArrayList<CrashReport2>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray objects = new JSONArray(data);
                for (int i = 0; i < objects.length(); i++) {
                    JSONObject json = objects.optJSONObject(i);
                    // Fields are read with optString under the same keys CrashReport2.toJson
                    // writes, then stored through setters that apply StringUtil.orUnknown.
                    CrashReport2 itemBean = new CrashReport2();
                    itemBean.setTime(json.optString("time"));
                    itemBean.setErrorReqUrl(json.optString("errorReqUrl"));
                    itemBean.setErrorType(json.optString("errorType"));
                    itemBean.setNetworkError(json.optString("networkError"));
                    JSONObject clientInfoJson = json.optJSONObject("crashClientInfo");
                    // A bean is attached even when the nested object is missing, so loaded reports
                    // never have null clientInfo or serverInfo; its fields then stay null.
                    ClientNetworkInfo clientInfoBean = new ClientNetworkInfo();
                    if (clientInfoJson != null)
                    {
                        clientInfoBean.setNetworkType(clientInfoJson.optString("cClientNetworkType"));
                        clientInfoBean.setIp(clientInfoJson.optString("cClientIP"));
                        clientInfoBean.setGateway(clientInfoJson.optString("cClientGateway"));
                        clientInfoBean.setDns(clientInfoJson.optString("cClientDNS"));
                    }
                    itemBean.setClientInfo(clientInfoBean);
                    JSONObject serverInfoJson = json.optJSONObject("crashServerInfo");
                    ServerNetworkInfo serverInfoBean = new ServerNetworkInfo();
                    if (serverInfoJson != null)
                    {
                        serverInfoBean.setResolution(serverInfoJson.optString("cServerResolution"));
                        serverInfoBean.setPing(serverInfoJson.optString("cServerPing"));
                        serverInfoBean.setTcpPing(serverInfoJson.optString("cServerTCPPing"));
                        serverInfoBean.setTrace(serverInfoJson.optString("cServerTrace"));
                    }
                    itemBean.setServerInfo(serverInfoBean);
                    list.add(itemBean);
                }
            } catch (JSONException e) {
                Logger2.logError("DBManager","解析数据库内容异常！");
            }
        }
        Logger2.logInfo("DBManager", "list===" + list);
        return list;
    }


    /**
     * Loads the current list, appends the report last and saves everything back.
     */
    public static void addReport(CrashReport2 bean) {
        Logger2.logDebug("DBManager", "add:" + bean);
        List<CrashReport2> list = loadReports();
        list.add(bean);
        saveReports(list);
    }


    /**
     * Each report's toJson may fill its null nested objects; the result of PrefsStore.setCrashData
     * is returned as is.
     */
    public static boolean saveReports(List<CrashReport2> list) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).toJson());
        }
        Logger2.logDebug("DBManager", "save:" + array);
        return PrefsStore.getInstance().setCrashData(array.toString());
    }

}
