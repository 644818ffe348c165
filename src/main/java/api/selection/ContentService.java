package api.selection;

import com.torsazo.omc.data.gateway.bean.SelectableItem;

import api.datetime.FormattedDate;
import app.network.request.ValidatePlayEligibilityRequest;
import app.catalog.xml.ChannelSelectionStart;
import app.catalog.xml.FolderContents;
import app.catalog.xml.PlayEligibility;
import app.catalog.xml.StartResponse;

import l.b.p_2;

import r.r.a_2;
import r.r.f_2;
import r.r.m_2;
import r.r.r_2;

/**
 * Requests for eligibility checks and catalog lookups. Every method except validatePlayEligibility
 * passes client and account as separate arguments.
 */
public interface ContentService {

    /**
     * This path has an extra a7 segment that the other methods lack, and it takes one request
     * object instead of separate strings.
     */
    @m_2("u1/a7/ValidatePlayEligibility")
    p_2<PlayEligibility> validatePlayEligibility(@a_2 ValidatePlayEligibilityRequest request);

    @f_2("u1/SelectionStart")
    p_2<StartResponse> selectionStart(
            @r_2("client") String client,
            @r_2("titleAssetId") String titleAssetId,
            @r_2("serviceId") String serviceId,
            @r_2("account") String account);


    /**
     * startDate and endDate are written as text by FormattedDate.toString as yyyy-MM-dd HH:mm:ss.
     */
    @f_2("u1/ChannelSelectionStart")
    p_2<ChannelSelectionStart> channelSelectionStart(
            @r_2("client") String client,
            @r_2("account") String account,
            @r_2("channelId") String channelId,
            @r_2("assetId") String assetId,
            @r_2("startDateTime") FormattedDate startDate,
            @r_2("endDateTime") FormattedDate endDate);

    @f_2("u1/GetFolderContents")
    p_2<FolderContents> getFolderContents(
            @r_2("client") String client,
            @r_2("account") String account,
            @r_2("assetId") String assetId,
            @r_2("folderType") String folderType);

    @f_2("u1/GetItemData")
    p_2<SelectableItem> getItemData(
            @r_2("client") String client,
            @r_2("account") String account,
            @r_2("titleAssetId") String titleAssetId,
            @r_2("providerId") String providerId);
}
