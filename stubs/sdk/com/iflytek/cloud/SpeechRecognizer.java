// Stand-in for the iFlytek MSC speech SDK's SpeechRecognizer (com.iflytek.cloud, not on Maven
// Central). There is no speech service here: a session "hears" the text set in the system property
// stubs.iflytek.text. It answers on the main thread as the service does: begin and end of speech,
// then the text as one result and the closing punctuation "。" as the last one, each in iFlytek's
// JSON form {"sn":..,"ls":..,"ws":[{"cw":[{"w":..}]}]}. With no text set, the session ends with
// error 10118 (nothing was said).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    public static final String TEXT_PROPERTY = "stubs.iflytek.text";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Runnable session;

    private SpeechRecognizer(final InitListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /** "params" with a null value clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int updateLexicon(final String name, String content, final LexiconListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLexiconUpdated(name, null);
                }
            });
        }
        return 0;
    }

    public int startListening(final RecognizerListener listener) {
        cancel();
        final String text = System.getProperty(TEXT_PROPERTY, "");
        session = new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                if (text.isEmpty()) {
                    listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                    return;
                }
                listener.onResult(new RecognizerResult(resultJson(1, false, text)), false);
                listener.onResult(new RecognizerResult(resultJson(2, true, "。")), true);
            }
        };
        handler.post(session);
        return 0;
    }

    public void cancel() {
        if (session != null) {
            handler.removeCallbacks(session);
            session = null;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String resultJson(int sn, boolean last, String word) {
        try {
            JSONObject cw = new JSONObject().put("sc", 0).put("w", word);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw));
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
