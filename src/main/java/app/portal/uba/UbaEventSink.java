package app.portal.uba;

import app.sync.bridge.BaseBridge;

/**
 * Abstract sink for event strings. UbaManager forwards each of its event methods to the matching
 * one here.
 */
public abstract class UbaEventSink extends BaseBridge {

    public abstract void report(String event);

    public abstract void record(String event);

    public abstract void track(String event);

    public abstract void upload(String event);

    public abstract void submit(String event);

    public abstract void send(String event);

    public abstract void post(String event);

    public abstract void push(String event);
}
