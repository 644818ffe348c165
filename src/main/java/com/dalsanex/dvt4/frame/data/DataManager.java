package com.dalsanex.dvt4.frame.data;

import app.async.task.CallbackTask;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.bridge.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Runs the portal requests and keeps their parsed results. request sends the payload in the
 * background; the answer is parsed by a new instance of the request's handler class, which is
 * kept under the class and the caller's arguments, and the caller's sink is told through
 * forward. The caller then reads the result with getData and the same arguments. A request that
 * gets no answer, or whose answer the handler rejects, is reported to the sink instead.
 */
public class DataManager implements ResultCallback {

    /** Reported to the sink when a request gets no answer. */
    public static final int NO_RESPONSE = -16773118;

    private static DataManager instance;

    private final Map<String, RequestHandler> results = new HashMap<String, RequestHandler>();

    private final Map<String, RequestHandler> latest = new HashMap<String, RequestHandler>();

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void request(Class<?> type, Payload payload, EventSink sink, String... args) {
        new CallbackTask(type, payload, this, sink, args).enqueue();
    }

    public void requestData(Class<?> type, Payload payload, EventSink sink, String... args) {
        request(type, payload, sink, args);
    }

    public void sendRequest(Class<?> type, Payload payload, EventSink sink, String... args) {
        request(type, payload, sink, args);
    }

    public void loadData(Class<?> type, Payload payload, EventSink sink, String... args) {
        request(type, payload, sink, args);
    }

    /**
     * The parsed result of the last answer for type and args (the handler's execute()); with no
     * args, of the last answer for type. Null when there is none.
     */
    public synchronized Object getData(Class<?> type, String... args) {
        RequestHandler handler = (args == null || args.length == 0) ? latest.get(type.getName()) : results.get(key(type, args));
        return handler == null ? null : handler.execute();
    }

    public Object doPullData(Class<?> type, String... args) {
        return getData(type, args);
    }

    public synchronized void clearData(Class<?> type, String... args) {
        RequestHandler removed = results.remove(key(type, args));
        if (removed != null && removed == latest.get(type.getName())) {
            latest.remove(type.getName());
        }
    }

    public void removeData(Class<?> type, String... args) {
        clearData(type, args);
    }

    @Override
    public void onResult(Class<?> target, Payload request, String result, EventSink sink, String... args) {
        RequestHandler handler;
        try {
            handler = (RequestHandler) target.newInstance();
        } catch (Exception e) {
            Timber.tag("DataManager").e(e, "No handler for %s", target.getName());
            return;
        }
        handler.setSink(sink);
        if (!handler.invoke(result, args)) {
            // The handler has reported the rejected answer to the sink itself.
            return;
        }
        synchronized (this) {
            results.put(key(target, args), handler);
            latest.put(target.getName(), handler);
        }
        if (sink != null) {
            sink.forward(target, handler, args);
        }
    }

    @Override
    public void onFailure(Class<?> target, EventSink sink, String... args) {
        if (sink != null) {
            sink.report(target, NO_RESPONSE, "", "request cancelled", args);
        }
    }

    @Override
    public void onErrorResult(Class<?> target, String result, String errorCode, String errorMsg, EventSink sink, String... args) {
        if (sink != null) {
            sink.report(target, NO_RESPONSE, errorCode, errorMsg, args);
        }
    }

    private static String key(Class<?> type, String... args) {
        StringBuilder key = new StringBuilder(type.getName());
        if (args != null) {
            for (String arg : args) {
                key.append('\u0001').append(arg);
            }
        }
        return key.toString();
    }
}
