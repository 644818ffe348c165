/*
 * Static setter that writes a PlayerConfig into MyFeedbackActivity's promotionHelper field.
 */
package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MyFeedbackActivity;

import app.player.PlayerConfig;



public final class FeedbackActivityInjector {

	public static void injectPromotionHelper(MyFeedbackActivity instance, PlayerConfig promotionHelper) {
		instance.promotionHelper = promotionHelper;
	}
}
