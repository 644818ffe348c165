package app.portal.api;

import com.torsazo.omc.data.bean.config.Config01;

import app.annotation.ResponseFields;
import app.cache3.Cacheable;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 配置类
 */
public interface ConfigApi {

    /**
     * Its single argument goes under @Field rather than @Query, alongside @FormUrlEncoded.
     */
    @ResponseFields
    @FormUrlEncoded
    @POST("ptl_ipvp_term_config01")
    @Cacheable
    Observable<Config01> getConfig01(@Field("what") String what);

}
