package app.recommend.router;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.omc.recommend.presenter.CardView;

import java.util.Date;

/**
 * Every open method takes an activity Context from the caller. newFragment only returns a Fragment
 * and leaves showing it to the caller.
 */
public interface CardNavigator {

    /**
     * The listener gets no arguments, so it learns only that something completed, not the result.
     */
    void setCompleteListener(CompleteListener listener);

    /**
     * open url in system browser
     * @param context activity
     * @param url url
     */
    void openBrowser(Context context, String url);

    /**
     * open live or vod
     * @param context activity
     * @param code vod code
     * @param title title
     * @param isLive if is live
     * @param spinner spinner
     * @param contentCode live code
     */
    void openPlayer(Context context, String code, String title,
                    boolean isLive, String spinner, String contentCode);

    void reload();

    void dismiss();

    /**
     * open self page of CardView
     * @param context activity
     * @param card card
     * @return if handled
     */
    boolean canOpen(Context context, CardView card);

    /**
     * Has no return value, unlike canOpen, so it cannot report whether the card was handled.
     */
    void bindCard(Context context, CardView card, TextView titleView, LinearLayout spinner);

    /**
     * open a new web page
     * @param context activity
     * @param url url
     */
    void openUrl(Context context, String url);

    /**
     * open home page
     * @param context activity
     */
    void openHome(Context context);

    /**
     * open a new recommend page
     * @param url url
     * @param cursor cursor
     * @return return fragment
     */
    Fragment newFragment(String url, String cursor);

    /**
     * open sub url
     * @param context activity
     * @param code contentCode
     * @param startDate startDate
     * @param endDate endDate
     */
    void openRecord(Context context, String code, Date startDate, Date endDate);

    /**
     * Nested so implementations and callers share one callback type without a separate file.
     */
    interface CompleteListener{
        void onComplete();
    }

}
