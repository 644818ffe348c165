package app.portal.api;

import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.PortalResponse;
import com.torsazo.omc.data.bean.user.ReportList;
import com.torsazo.omc.data.bean.user.Service;

import java.util.List;

import app.annotation.Legacy;
import l.b.p_2;
import l.b.w;

import r.r.f_2;
import r.r.m_2;
import r.r.r_2;

public interface ServiceReportApi {

    @Legacy
    @f_2("ptl_ipvp_term_service01")
    p_2<List<Service>> getServices();

    @Legacy
    @f_2("ptl_ipvp_cmn_cmn019")
    p_2<List<ReportList>> getReportList(@r_2(value = "contentType") String reportType,
                                        @r_2("contentID") String contentId);

    /**
     * reportType here is sent as contentType, while reportContentType is the one sent as
     * reportType. Unlike the others, this has neither Legacy nor ResponseFields and returns the
     * whole PortalResponse wrapper.
     */
    @m_2("ptl_ipvp_cmn_cmn020")
    p_2<PortalResponse<EmptyData>> submitReport(@r_2("contentType") String reportType,
                              @r_2("contentID") String contentId,
                              @r_2("contentName") String contentName,
                              @r_2("contentSubID") String contentSubId,
                              @r_2("contentSubName") String contentSubName,
                              @r_2("reportType") String reportContentType,
                              @r_2("reportText") String reportText,
                              @r_2("contactInfo") String contactInfo);


    /**
     * The registration status comes back as a plain Integer.
     */
    @Legacy
    @f_2("aaa_usr_usr005")
    w<Integer> getRegisterStatus(@r_2("type") String type,
                                 @r_2("phoneNumber") String phoneNumber);

}
