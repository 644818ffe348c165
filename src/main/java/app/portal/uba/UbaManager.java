package app.portal.uba;

import app.live.uba.UbaProvider;
import app.sync.AuthHandler;
import app.sync.BaseManager;

public class UbaManager extends BaseManager {

    public static UbaManager instance;
    public UbaEventSink reporter;

    public UbaManager() {
        super();
    }

    /**
     * Each call recreates a missing authHandler or reporter, so fields cleared elsewhere come back
     * on the next call.
     */
    public static UbaManager getInstance() {
        if (instance == null) {
            instance = new UbaManager();
        }
        // The handler is set up first so the reporter below is always given a non-null one.
        if (instance.authHandler == null) {
            instance.authHandler = new AuthHandler();
        }
        if (instance.reporter == null) {
            instance.reporter = UbaProvider.getDefault();
            instance.reporter.setAuthHandler(instance.authHandler);
        }
        return instance;
    }

    /**
     * Every event method passes its string unchanged to the reporter.
     */
    public void report(String param) {
        reporter.report(param);
    }

    public void record(String param) {
        reporter.record(param);
    }

    public void track(String param) {
        reporter.track(param);
    }

    public void upload(String param) {
        reporter.upload(param);
    }

    public void submit(String param) {
        reporter.submit(param);
    }

    public void send(String param) {
        reporter.send(param);
    }

    public void post(String param) {
        reporter.post(param);
    }

    public void push(String param) {
        reporter.push(param);
    }
}
