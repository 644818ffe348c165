package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MyFeedbackActivity;

import app.player.PlayerConfig;

import dagger.MembersInjector;

public final class FeedbackActivityInjector implements MembersInjector<MyFeedbackActivity> {

	/**
	 * Writes the PlayerConfig argument into the activity's promotionHelper field.
	 */
	public static void injectPresenter(MyFeedbackActivity instance, PlayerConfig presenter) {
		instance.promotionHelper = presenter;
	}
}
