package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import java.util.Date;

/**
 * What the player and user screens ask of the app around playback: look-back of a programme,
 * reporting a programme, buying it, the promoter page and changing the password.
 * LiveEpgPresenter is the app's implementation; the screens get it injected.
 */
public interface PlayerConfig {

    /** Plays the programme of the channel between playStart and playEnd as look-back. */
    void openProgram(int requestCode, Activity activity, String channelId, DPrivateUrl dPrivateUrl, Date playStart, Date playEnd);

    /** Shows reportView only when the content has report reasons. */
    void updateReportVisibility(Activity activity, View reportView, String contentType, String contentId);

    void openGoodsList(Activity activity, String contentType, String contentId, int requestCode);

    void changePassword(Activity activity, String oldPassword, String newPassword, String contentName);

    void openReport(Activity activity, String contentType, String contentId, String programName, String episodeId, String episodeName);

    void openPromoter(Context context);
}
