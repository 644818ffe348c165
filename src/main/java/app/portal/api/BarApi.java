/*
 * Declares one Retrofit GET, tagged @Legacy, that emits the list of bar items as an Observable.
 */
package app.portal.api;

import com.torsazo.omc.data.bean.tabbar.BarItem;

import java.util.List;

import app.annotation.Legacy;
import io.reactivex.Observable;

import retrofit2.http.GET;

public interface BarApi {

    @Legacy
    @GET("ptl_ipvp_cmn_cmn210")
    Observable<List<BarItem>> getBarItems();

}
