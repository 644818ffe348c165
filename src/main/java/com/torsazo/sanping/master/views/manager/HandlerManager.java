package com.torsazo.sanping.master.views.manager;

import android.os.Handler;
import android.util.SparseArray;

/**
 * Process-wide registry of screen handlers by key, so that dialogs, services and other screens
 * can post messages to a screen that registered itself. A key holds the handler registered last;
 * an unregistered key gives null.
 */
public final class HandlerManager {

    public static final HandlerManager instance = new HandlerManager();

    public final SparseArray<Handler> handlers = new SparseArray<>();

    public static HandlerManager getInstance() {
        return instance;
    }

    public synchronized void register(int key, Handler handler) {
        handlers.put(key, handler);
    }

    public void addHandler(int key, Handler handler) {
        register(key, handler);
    }

    public synchronized Handler getHandler(int key) {
        return handlers.get(key);
    }
}
