/*
 * Declares the content operations callers use: item lookup, channel selection over a begin and end
 * date, folder contents, play eligibility and play start. Each result is an RxJava Observable.
 * ContentApiImpl implements them on top of gateway configuration.
 */
package app.network.api;

import com.torsazo.omc.data.gateway.bean.SelectableItem;

import api.datetime.FormattedDate;

import app.catalog.xml.ChannelSelectionStart;
import app.catalog.xml.FolderContents;
import app.catalog.xml.PlayEligibility;
import app.catalog.xml.StartResponse;

import io.reactivex.Observable;

public interface ContentApi {

    Observable<SelectableItem> getSelectableItems(String assetId, String client);

    Observable<ChannelSelectionStart> queryItems(String assetId, String ids, FormattedDate begin, FormattedDate end);

    Observable<FolderContents> getSessionInfo(String assetId, String client);

    Observable<PlayEligibility> validatePlayEligibility(String assetId);

    Observable<StartResponse> play(String assetId, String asSessionId);

}
