/*
 * Declares Retrofit calls for the service list, report reasons, report submission and registration
 * status. submitReport is the only call with neither @Legacy nor @ResponseFields. Its declared
 * type is the whole PortalResponse wrapper rather than a bare payload.
 */
package app.portal.api;

import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.PortalResponse;
import com.torsazo.omc.data.bean.user.ReportList;
import com.torsazo.omc.data.bean.user.Service;

import java.util.List;

import app.annotation.Legacy;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceReportApi {

    @Legacy
    @GET("ptl_ipvp_term_service01")
    Observable<List<Service>> getServices();

    /**
     * The Java parameter reportType is sent under the contentType key.
     */
    @Legacy
    @GET("ptl_ipvp_cmn_cmn019")
    Observable<List<ReportList>> getReportList(@Query(value = "contentType") String reportType,
                                        @Query("contentID") String contentId);

    /**
     * A POST whose eight fields all travel as query parameters, not as a body. The Java names and
     * keys are crossed: reportType fills contentType, and reportContentType fills reportType.
     */
    @POST("ptl_ipvp_cmn_cmn020")
    Observable<PortalResponse<EmptyData>> submitReport(@Query("contentType") String reportType,
                              @Query("contentID") String contentId,
                              @Query("contentName") String contentName,
                              @Query("contentSubID") String contentSubId,
                              @Query("contentSubName") String contentSubName,
                              @Query("reportType") String reportContentType,
                              @Query("reportText") String reportText,
                              @Query("contactInfo") String contactInfo);


    @Legacy
    @GET("aaa_usr_usr005")
    Single<Integer> getRegisterStatus(@Query("type") String type,
                                 @Query("phoneNumber") String phoneNumber);

}
