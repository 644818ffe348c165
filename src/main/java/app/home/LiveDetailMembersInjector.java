/*
 * Static helpers that write one dependency straight into a public field of a LiveDetailActivity.
 * Each call overwrites that field with the argument, with no null check and no ordering between
 * the four setters. The activity's fields therefore hold whatever was passed last to each method.
 */
package app.home;

import com.torsazo.sanping.master.activity.LiveDetailActivity;

import app.account.AccountLoginManager;
import app.media.vod.presenter.PlaybackPresenter;
import app.player.PlayerConfig;
import app.ui.util.AdvJumpManager;

import dagger.MembersInjector;

public final class LiveDetailMembersInjector {
	public static void injectJumpManager(LiveDetailActivity instance, AdvJumpManager advJumpManager) {
		instance.jumpManager = advJumpManager;
	}

	public static void injectAccountManager(LiveDetailActivity instance, AccountLoginManager accountLoginManager) {
		instance.accountManager = accountLoginManager;
	}

	public static void injectPlaybackPresenter(LiveDetailActivity instance, PlaybackPresenter playbackPresenter) {
		instance.playbackPresenter = playbackPresenter;
	}

	public static void injectPlayerConfig(LiveDetailActivity instance, PlayerConfig playerConfig) {
		instance.playerConfig = playerConfig;
	}
}
