/*
 * Sends recommendation and playback reports for live-reservation cards through
 * CollectionManager.sendRecommendPosition. Each call passes an ID, a title or an empty string, a
 * name, a context string and an integer code. Card and content reports differ only in which fields
 * and which code they send, while reportPlayback picks both the context string and the code from
 * the programme's time range. The Context given to the constructor is used for every call.
 */
package app.client.main.module.home.livereserve;

import android.content.Context;

import app.epg.time.EpgTimeUtils;
import app.recommend.router.ReportTracker;
import app.collection.CollectionManager;

import com.torsazo.omc.app.common.util.EpgType;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.recommend.presenter.CardView;

import java.util.Date;

public class LiveReserveReportTracker implements ReportTracker {

    private final Context context;

    public LiveReserveReportTracker(Context context) {
        this.context = context;
    }

    @Override
    public void reportContentClick(Content content, String channelId) {
        CollectionManager.obtain(context).sendRecommendPosition(content.getContentID(), "", content.getContentName(), channelId, 2);
    }

    @Override
    public void reportCardClick(CardView cardView, String channelId) {
        // Unlike the other card reports, this one sends cardView.getId() instead of the content
        // ID, together with the card title.
        CollectionManager.obtain(context).sendRecommendPosition(cardView.getId(), cardView.getTitle(), cardView.getContentName(), channelId, 260);
    }

    @Override
    public void reportPlayback(String contentID, String ContentName, String channelID, Date startTime, Date endTime) {
        EpgType liveType = EpgTimeUtils.getEpgTypeByDate(startTime, endTime);
        // Equal start and end times always send the formatted start with the time-shift code,
        // whatever type was computed. A null startTime skips this branch.
        if (startTime != null && startTime.equals(endTime)) {
            CollectionManager.obtain(context).sendRecommendPosition(contentID, "", ContentName, EpgTimeUtils.formatDateTime(startTime), 258);
        } else {
            // Reservation and live report the channel ID, time shift reports the formatted start,
            // and look-back reports the channel, start and end joined by underscores. Any other
            // type sends nothing.
            switch (liveType) {
                case RESERVATION:
                case LIVE:
                    CollectionManager.obtain(context).sendRecommendPosition(contentID, "", ContentName, channelID, 257);
                    break;
                case TIME_SHIFT:
                    CollectionManager.obtain(context).sendRecommendPosition(contentID, "", ContentName, EpgTimeUtils.formatDateTime(startTime), 258);
                    break;
                case LOOK_BACK:
                    CollectionManager.obtain(context).sendRecommendPosition(contentID, "", ContentName, channelID + "_" + EpgTimeUtils.formatDateTime(startTime) + "_" + EpgTimeUtils.formatDateTime(endTime), 259);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void reportContentExposure(Content content, String channelId) {
        CollectionManager.obtain(context).sendRecommendPosition(content.getContentID(), "", content.getContentName(), channelId, 260);
    }

    @Override
    public void reportCardExposure(CardView cardView, String channelId) {
        CollectionManager.obtain(context).sendRecommendPosition(cardView.getContentID(), "", cardView.getContentName(), channelId, 257);
    }

    @Override
    public void reportCardShow(CardView cardView, String channelId) {
        CollectionManager.obtain(context).sendRecommendPosition(cardView.getContentID(), "", cardView.getContentName(), channelId, 2);

    }

    @Override
    public void reportCardDuration(CardView cardView, String channelId) {
        CollectionManager.obtain(context).sendRecommendPosition(cardView.getContentID(), cardView.getTitle(), cardView.getContentName(), channelId, 260);
    }
}
