/*
 * Declares Retrofit endpoints that check play eligibility, start a selection for a title or for a
 * channel time window, list a folder's contents and fetch one item's data. Each method returns an
 * Observable, so the call adapters and converters registered on the Retrofit instance handle
 * parsing, caching and threading. Query arguments are appended to the relative URL, and the
 * eligibility request is sent as the body.
 */
package api.selection;

import com.torsazo.omc.data.gateway.bean.SelectableItem;

import api.datetime.FormattedDate;
import app.network.request.ValidatePlayEligibilityRequest;
import app.catalog.xml.ChannelSelectionStart;
import app.catalog.xml.FolderContents;
import app.catalog.xml.PlayEligibility;
import app.catalog.xml.StartResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContentService {

    @POST("u1/a7/ValidatePlayEligibility")
    Observable<PlayEligibility> validatePlayEligibility(@Body ValidatePlayEligibilityRequest request);

    @GET("u1/SelectionStart")
    Observable<StartResponse> selectionStart(
            @Query("client") String client,
            @Query("titleAssetId") String titleAssetId,
            @Query("serviceId") String serviceId,
            @Query("account") String account);


    /**
     * Retrofit's default string conversion calls toString on FormattedDate, so both times are sent
     * as yyyy-MM-dd HH:mm:ss; Retrofit leaves any null query argument out of the URL.
     */
    @GET("u1/ChannelSelectionStart")
    Observable<ChannelSelectionStart> channelSelectionStart(
            @Query("client") String client,
            @Query("account") String account,
            @Query("channelId") String channelId,
            @Query("assetId") String assetId,
            @Query("startDateTime") FormattedDate startDate,
            @Query("endDateTime") FormattedDate endDate);

    @GET("u1/GetFolderContents")
    Observable<FolderContents> getFolderContents(
            @Query("client") String client,
            @Query("account") String account,
            @Query("assetId") String assetId,
            @Query("folderType") String folderType);

    @GET("u1/GetItemData")
    Observable<SelectableItem> getItemData(
            @Query("client") String client,
            @Query("account") String account,
            @Query("titleAssetId") String titleAssetId,
            @Query("providerId") String providerId);
}
