package app.portal.api;

import app.net.HeaderInterceptor;
import app.annotation.Legacy;
import app.annotation.ResponseFields;
import app.install.params.InstallParam;

import l.b.f0.h_2;
import l.b.p_2;
import l.b.w;

import r.r.a_2;
import r.r.f_2;
import r.r.m_2;
import r.r.r_2;
import r.r.v;

public class QrCodeRepository extends BaseRepository<String> {

    public final QrCodeService service;
    public final HeaderInterceptor.HeaderListener urlStore;

    public QrCodeRepository(QrCodeService service, p_2<String> gatewayUrl, HeaderInterceptor.HeaderListener urlStore) {
        super(gatewayUrl);
        this.service = service;
        this.urlStore = urlStore;
    }

    public w<Object> syncCustomParameters(final InstallParam installParam) {

        return flatMapObservable(new h_2<String, w<Object>>() {
            @Override
            public w<Object> apply(String s) throws Exception {
                // The path is joined to the gateway string with no separator, as in
                // getActivityList.
                return service.syncCustomParameters(s + "sync/sync_custom_parameters", installParam);
            }
        });
    }

    public w<String> getDownloadQrCodeUrl(
            final String userName, final String phone, final String jobNo, final String locationName, final String address) {

        return flatMapObservable(new h_2<String, w<String>>() {
            @Override
            public w<String> apply(String s) throws Exception {
                // channel_mark and channelCode are fixed at 1 inside the url itself, so callers
                // cannot vary them.
                String url = s + "qrCode/getDownLoadQRcodeUrl?channel_mark=1&channelCode=1";

                // This must run before the request, with the exact url string that is then sent,
                // so one change to url covers both.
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
        @m_2
        w<Object> syncCustomParameters(@v String url, @a_2 InstallParam params);

        /**
         * Each argument goes under a snake_case key, and phoneNumber is sent as phone.
         */
        @Legacy
        @f_2()
        w<String> submitLocationInfo(@v String url,
                                     @r_2(value = "user_name") String userName,
                                     @r_2("phone") String phoneNumber,
                                     @r_2("job_no") String jobNo,
                                     @r_2("location_name") String locationName,
                                     @r_2("address") String address);
    }

}
