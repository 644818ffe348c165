/*
 * Builds two gateway requests from the first base URL emitted by the source Observable. One POSTs
 * an InstallParam as the request body. The other GETs a QR-code download URL, sending location
 * details as query parameters. Before that GET, the full URL is passed to the header listener's
 * removeHeader.
 */
package app.portal.api;

import app.net.HeaderInterceptor;
import app.annotation.Legacy;
import app.annotation.ResponseFields;
import app.install.params.InstallParam;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class QrCodeRepository extends BaseRepository<String> {

    public final QrCodeService service;
    /**
     * Must be non-null whenever getDownloadQrCodeUrl is used, because its mapper calls
     * removeHeader on it.
     */
    public final HeaderInterceptor.HeaderListener urlStore;

    public QrCodeRepository(QrCodeService service, Observable<String> gatewayUrl, HeaderInterceptor.HeaderListener urlStore) {
        super(gatewayUrl);
        this.service = service;
        this.urlStore = urlStore;
    }

    public Single<Object> syncCustomParameters(final InstallParam installParam) {

        return flatMapSingle(new Function<String, Single<Object>>() {
            @Override
            public Single<Object> apply(String gatewayUrl) throws Exception {
                return service.syncCustomParameters(gatewayUrl + "sync/sync_custom_parameters", installParam);
            }
        });
    }

    public Single<String> getDownloadQrCodeUrl(
            final String userName, final String phone, final String jobNo, final String locationName, final String address) {

        return flatMapSingle(new Function<String, Single<String>>() {
            @Override
            public Single<String> apply(String gatewayUrl) throws Exception {
                // The fixed channel_mark and channelCode keys sit in the URL itself. Retrofit adds
                // the user_name, phone, job_no, location_name and address keys after them.
                String url = gatewayUrl + "qrCode/getDownLoadQRcodeUrl?channel_mark=1&channelCode=1";

                // Runs inside the mapper, so it happens only after subscription and once the
                // gateway URL has arrived. It runs just before the request is built, using the
                // exact URL string that is then requested.
                urlStore.removeHeader(url);

                return service.submitLocationInfo(url, userName, phone, jobNo, locationName, address);
            }
        });
    }

    public interface QrCodeService {
        /**
         * 同步自定义参数
         */
        @ResponseFields
        @POST
        Single<Object> syncCustomParameters(@Url String url, @Body InstallParam params);

        @Legacy
        @GET()
        Single<String> submitLocationInfo(@Url String url,
                                     @Query(value = "user_name") String userName,
                                     @Query("phone") String phoneNumber,
                                     @Query("job_no") String jobNo,
                                     @Query("location_name") String locationName,
                                     @Query("address") String address);
    }

}
