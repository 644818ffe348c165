package app.jump;

import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;

import i.d.c_2;

import m.a.a_2;

public final class LivePlayerFactory implements c_2<LivePlayer> {
    public final a_2<CardNavigator> liveRepositoryProvider;

    public final a_2<ReportTracker> playbackReporterProvider;

    public LivePlayerFactory(a_2<CardNavigator> liveRepositoryProvider,
                             a_2<ReportTracker> playbackReporterProvider) {
        this.liveRepositoryProvider = liveRepositoryProvider;
        this.playbackReporterProvider = playbackReporterProvider;
    }

    @Override
    public LivePlayer get() {
        return newLivePlayer(liveRepositoryProvider.get(), playbackReporterProvider.get());
    }

    public static LivePlayer newLivePlayer(CardNavigator liveRepository,
                                           ReportTracker playbackReporter) {
        return new LivePlayer(liveRepository, playbackReporter);
    }

    public static LivePlayerFactory create(a_2<CardNavigator> liveRepositoryProvider,
                                           a_2<ReportTracker> playbackReporterProvider) {
        return new LivePlayerFactory(liveRepositoryProvider, playbackReporterProvider);
    }


}
