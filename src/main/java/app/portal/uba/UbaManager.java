/*
 * Singleton front for UBA queries. Each public method passes its string to one abstract query of
 * the UbaEventSink taken from UbaProvider.getDefault(); for example, queryHotWords goes to
 * getFirstWordSearch. getInstance sets up the instance, its AuthHandler and the reporter, in that
 * order.
 */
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

    public static UbaManager getInstance() {
        if (instance == null) {
            instance = new UbaManager();
        }
        if (instance.authHandler == null) {
            instance.authHandler = new AuthHandler();
        }
        // The reporter is created after authHandler so that it can be handed that handler. The
        // public methods rely on getInstance having set reporter.
        if (instance.reporter == null) {
            instance.reporter = UbaProvider.getDefault();
            instance.reporter.setAuthHandler(instance.authHandler);
        }
        return instance;
    }

    public void queryHotWords(String param) {
        reporter.getFirstWordSearch(param);
    }

    public void record(String param) {
        reporter.getLiveChannelTop(param);
    }

    public void track(String param) {
        reporter.getLiveEpgSeriesDesInfo(param);
    }

    public void upload(String param) {
        reporter.getLiveSeriesInfoList(param);
    }

    public void submit(String param) {
        reporter.getProByArtist(param);
    }

    public void send(String param) {
        reporter.getRecommendList(param);
    }

    public void post(String param) {
        reporter.getRelevantRecommendList(param);
    }

    public void push(String param) {
        reporter.getVodRankList(param);
    }
}
