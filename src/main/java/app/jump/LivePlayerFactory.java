/*
 * Dagger factory for LivePlayer. It keeps providers for the navigator and the report tracker, and
 * get() builds a new LivePlayer from one instance of each through newLivePlayer; create() is the
 * static way to construct the factory.
 */
package app.jump;

import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePlayerFactory implements Factory<LivePlayer> {
    public final Provider<CardNavigator> liveRepositoryProvider;

    public final Provider<ReportTracker> playbackReporterProvider;

    public LivePlayerFactory(Provider<CardNavigator> liveRepositoryProvider,
                             Provider<ReportTracker> playbackReporterProvider) {
        this.liveRepositoryProvider = liveRepositoryProvider;
        this.playbackReporterProvider = playbackReporterProvider;
    }

    @Override
    public LivePlayer get() {
        // Each call yields a separate LivePlayer with its own SimpleDateFormat, so players made
        // here never share a formatter.
        return newLivePlayer(liveRepositoryProvider.get(), playbackReporterProvider.get());
    }

    /**
     * Direct construction from ready instances; get() uses this method, and it also works without
     * providers.
     */
    public static LivePlayer newLivePlayer(CardNavigator liveRepository,
                                           ReportTracker playbackReporter) {
        return new LivePlayer(liveRepository, playbackReporter);
    }

    /**
     * Stores the providers only; nothing is resolved until get().
     */
    public static LivePlayerFactory create(Provider<CardNavigator> liveRepositoryProvider,
                                           Provider<ReportTracker> playbackReporterProvider) {
        return new LivePlayerFactory(liveRepositoryProvider, playbackReporterProvider);
    }


}
