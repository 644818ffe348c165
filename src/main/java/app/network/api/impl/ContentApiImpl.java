/*
 * Adapts ContentService to ContentApi by supplying the client and account values that every call
 * needs from a GetConfigResult. The constructor hands gatewayApi.getConfig() to BaseRepository as
 * its source. Each method passes flatMapObservable a function that receives a GetConfigResult and
 * reads getClient() and getAccount(). The function then issues one ContentService call with those
 * values plus the caller's arguments. How often configuration is fetched is decided by
 * BaseRepository.
 */
package app.network.api.impl;

import com.torsazo.omc.data.gateway.bean.SelectableItem;

import api.datetime.FormattedDate;
import api.selection.ContentService;

import app.catalog.xml.ChannelSelectionStart;
import app.catalog.xml.FolderContents;
import app.catalog.xml.GetConfigResult;
import app.catalog.xml.PlayEligibility;
import app.catalog.xml.StartResponse;

import app.network.api.ContentApi;
import app.network.api.GatewayApi;

import app.network.request.ValidatePlayEligibilityRequest;

import app.portal.api.BaseRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ContentApiImpl extends BaseRepository<GetConfigResult> implements ContentApi {

    public ContentService contentService;

    public ContentApiImpl(ContentService service, GatewayApi gatewayApi) {
        // getConfig() is called once, while this instance is built, so gatewayApi must already be
        // usable here. The methods below map from whatever this source emits.
        super(gatewayApi.getConfig());
        this.contentService = service;
    }

    @Override
    public Observable<SelectableItem> getSelectableItems(final String assetId, final String client) {
        return flatMapObservable(new Function<GetConfigResult, Observable<SelectableItem>>() {
            @Override
            public Observable<SelectableItem> apply(GetConfigResult getConfigResult) throws Exception {
                // The config's client goes first and the caller's client parameter last. They are
                // separate values and must not be swapped.
                return contentService.getItemData(getConfigResult.getClient(), getConfigResult.getAccount(), assetId, client);
            }
        });
    }

    @Override
    public Observable<ChannelSelectionStart> queryItems(final String assetId, final String ids, final FormattedDate begin, final FormattedDate end) {
        return flatMapObservable(new Function<GetConfigResult, Observable<ChannelSelectionStart>>() {
            @Override
            public Observable<ChannelSelectionStart> apply(GetConfigResult getConfigResult) throws Exception {
                // ids, begin and end are forwarded unchanged after the config's client and
                // account.
                return contentService.channelSelectionStart(getConfigResult.getClient(), getConfigResult.getAccount(), assetId, ids, begin, end);
            }
        });
    }

    @Override
    public Observable<FolderContents> getSessionInfo(final String assetId, final String client) {
        return flatMapObservable(new Function<GetConfigResult, Observable<FolderContents>>() {
            @Override
            public Observable<FolderContents> apply(GetConfigResult getConfigResult) throws Exception {
                return contentService.getFolderContents(getConfigResult.getClient(),
                        getConfigResult.getAccount(), assetId, client);
            }
        });
    }

    @Override
    public Observable<PlayEligibility> validatePlayEligibility(final String assetId) {
        return flatMapObservable(new Function<GetConfigResult, Observable<PlayEligibility>>() {
            @Override
            public Observable<PlayEligibility> apply(GetConfigResult getConfigResult) throws Exception {
                // The request constructor takes client, assetId, account in that order. This
                // differs from the client, account, assetId order of the other calls here.
                return contentService.validatePlayEligibility(new ValidatePlayEligibilityRequest(getConfigResult.getClient(), assetId, getConfigResult.getAccount()));
            }
        });
    }

    @Override
    public Observable<StartResponse> play(final String assetId, final String asSessionId) {
        return flatMapObservable(new Function<GetConfigResult, Observable<StartResponse>>() {
            @Override
            public Observable<StartResponse> apply(GetConfigResult getConfigResult) throws Exception {
                // selectionStart takes account last, after assetId and asSessionId, unlike
                // getItemData and getFolderContents, which take it second.
                return contentService.selectionStart(getConfigResult.getClient(), assetId, asSessionId, getConfigResult.getAccount());
            }
        });
    }
}
