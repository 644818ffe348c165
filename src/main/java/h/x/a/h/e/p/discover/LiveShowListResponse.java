/*
 * Reads a live-show list reply into a BeanLiveShow whose shows list holds one BeanLiveShowData per
 * object entry. Unlike the comment parser, any non-null data keeps a result even when the list is
 * missing. Only null data makes showList, and so the value execute returns, null.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveShow;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveShowData;

import app.config2.PortalConfig;
import app.pay.service.model.LiveShowHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveShowListResponse extends LiveShowHolder {
    private static final String REQUEST_URL_DNS = PortalConfig.noticeHost + "/liveShow/getShowList";

    public BeanLiveShow showList;

    @Override
    public BeanLiveShow execute() {
        return showList;
    }

    @Override
    public void parse(JSONObject data) {
        if (null != data) {
            // Created for any non-null data. If liveShowList is missing or empty, shows stays
            // unset but showList itself is still returned.
            showList = new BeanLiveShow();
            // title is filled from the "total" key of the reply.
            showList.title = data.optString("total");
            JSONArray jShows = data.optJSONArray("liveShowList");
            if (null != jShows && jShows.length() > 0) {
                showList.shows = new ArrayList<BeanLiveShowData>();
                for (int i = 0; i < jShows.length(); i++) {
                    JSONObject jShow = jShows.optJSONObject(i);
                    // Entries that are not objects are skipped, so shows can hold fewer items than
                    // the JSON array.
                    if (null != jShow) {
                        BeanLiveShowData show = new BeanLiveShowData();
                        show.showId = jShow.optString("showId");
                        show.showName = jShow.optString("showName");
                        show.showDesc = jShow.optString("showDesc");
                        show.showUrl = jShow.optString("showUrl");
                        show.startTime = jShow.optString("startTime");
                        show.endTime = jShow.optString("endTime");
                        show.viewNumber = jShow.optString("viewNumber");
                        show.showStatus = jShow.optString("showStatus");
                        show.posterImageUrl = jShow.optString("posterImageUrl");
                        show.isHost = jShow.optString("isHost");
                        showList.shows.add(show);
                    }
                }
            }
        } else {
            showList = null;
        }
    }
}
