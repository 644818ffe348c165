package app.http;

import android.app.ProgressDialog;
import android.os.Build;

import app.config2.PortalConfig;
import app.util.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the match server that pairs the phone with a set-top box by its CA card number
 * (scanned QR code: card number + captcha), relays command packets to the paired box, and keeps
 * the local photos and videos that are pushed to the TV. Every reply is JSON with "result"
 * ("success" or an error text); a relayed packet comes back as raw bytes.
 */
public class HttpTool {
    /** Base address of the match server; null means the portal's server plus "/stb/". */
    public static String serverUrl;
    /** The boxes paired with this phone (a copy of the remote screen's list). */
    public static ArrayList<MatchEntry> matches = new ArrayList<MatchEntry>();
    /** Set by unmatch: the box removed was the one currently in use, whose pairing prefs are now cleared. */
    public static boolean matchCleared;
    /** Set by each call: true when the server could not be reached (as opposed to refusing). */
    public static boolean networkError;
    /** Name this phone reports to the server with each request. */
    public static String deviceName = getDeviceName();

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static void setDeviceName(String name) {
        deviceName = name;
    }

    static String url(String path) {
        String base = serverUrl != null ? serverUrl : PortalConfig.serverUrl + "/stb/";
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    private static JSONObject postForm(String path, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        form.add("device", deviceName == null ? "" : deviceName);
        String body = execute(new Request.Builder().url(url(path)).post(form.build()).build());
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String execute(Request request) {
        try {
            Response response = client.newCall(request).execute();
            try {
                networkError = !response.isSuccessful();
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (IOException e) {
            networkError = true;
            return null;
        }
    }

    private static boolean succeeded(JSONObject json) {
        return json != null && "success".equals(json.optString("result"));
    }

    /** Pairs with the box of the card; on success the key the server gives is saved as "matchkey". */
    public static boolean match(String cardNo, String captcha) {
        if (cardNo == null) {
            networkError = false;
            return false;
        }
        JSONObject json = postForm("match", "cardno", cardNo, "captcha", captcha);
        if (!succeeded(json)) {
            return false;
        }
        Prefs.putString("matchkey", json.optString("key"));
        return true;
    }

    /** Ends the pairing with the box of the card; clears the current pairing when it was that box. */
    public static boolean unmatch(String cardNo) {
        matchCleared = false;
        String key = Prefs.getString3("matchkey");
        for (MatchEntry entry : matches) {
            if (entry.ip != null && entry.ip.equals(cardNo)) {
                key = entry.key;
            }
        }
        if (!succeeded(postForm("unmatch", "cardno", cardNo, "key", key))) {
            return false;
        }
        if (cardNo.equals(Prefs.getString3("matchca"))) {
            Prefs.putString("matchca", "");
            Prefs.putString("matchkey", "");
            Prefs.putBoolean("hasmatched", false);
            matchCleared = true;
        }
        return true;
    }

    /** Unmatch run from a worker thread, whose caller does not wait for the answer. */
    public static void unmatchAsync(String cardNo) {
        unmatch(cardNo);
    }

    /** Relays one command packet to the paired box and returns its reply packet, or null. */
    public static byte[] sendAndReceive(byte[] packet) {
        Request request = new Request.Builder()
                .url(url("send") + "?cardno=" + Prefs.getString3("matchca") + "&key=" + Prefs.getString3("matchkey")
                        + "&device=" + deviceName)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), packet)).build();
        try {
            Response response = client.newCall(request).execute();
            try {
                networkError = !response.isSuccessful();
                return response.isSuccessful() ? response.body().bytes() : null;
            } finally {
                response.close();
            }
        } catch (IOException e) {
            networkError = true;
            return null;
        }
    }

    /** Which of the hashes the server holds already (hash -> true/false); null when the query failed. */
    public static HashMap<String, Boolean> queryMedia(String fileHash, String thumbHash) {
        JSONObject json = postForm("media/query", "hash", fileHash, "thumb", thumbHash);
        if (!succeeded(json)) {
            return null;
        }
        HashMap<String, Boolean> result = new HashMap<String, Boolean>();
        JSONObject media = json.optJSONObject("media");
        if (media != null) {
            for (Iterator<String> it = media.keys(); it.hasNext();) {
                String hash = it.next();
                result.put(hash, media.optBoolean(hash));
            }
        }
        return result;
    }

    public static String uploadMedia(String path, String fileHash, ProgressDialog progressDialog) {
        return uploadMediaWithThumb(path, null, fileHash, "", progressDialog);
    }

    /**
     * Sends the media (and its thumbnail) stored under the hashes; without paths it only asks for
     * the address of media the server holds. The reply carries "media", the address the TV plays.
     */
    public static String uploadMediaWithThumb(String path, String thumbPath, String fileHash, String thumbHash,
            ProgressDialog progressDialog) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("hash", fileHash).addFormDataPart("thumb", thumbHash == null ? "" : thumbHash)
                .addFormDataPart("device", deviceName == null ? "" : deviceName);
        MediaType stream = MediaType.parse("application/octet-stream");
        if (path != null) {
            File file = new File(path);
            body.addFormDataPart("file", file.getName(), RequestBody.create(stream, file));
        }
        if (thumbPath != null) {
            File thumb = new File(thumbPath);
            body.addFormDataPart("thumbfile", thumb.getName(), RequestBody.create(stream, thumb));
        }
        String result = execute(new Request.Builder().url(url("media/upload")).post(body.build()).build());
        if (result != null && progressDialog != null) {
            progressDialog.setProgress(progressDialog.getMax());
        }
        return result;
    }
}
