/*
 * Fetches the activity list from a gateway whose base URL arrives asynchronously. The inherited
 * flatMapSingle takes the first URL emitted by the source Observable and appends activityList. It
 * then hands the full URL, together with the phone number, to the Retrofit service.
 */
package app.portal.api;

import com.torsazo.omc.data.bean.activity.ActivityData;

import java.util.List;

import app.annotation.ResponseFields;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class ActivityRepository extends BaseRepository<String> {

    public final ActivityService activityService;

    public ActivityRepository(Observable<String> gatewayUrl, ActivityService activityService) {
        super(gatewayUrl);
        this.activityService = activityService;
    }

    public Single<List<ActivityData>> getActivityList(final String phoneNum) {

        return flatMapSingle(new Function<String, Single<List<ActivityData>>>() {
            @Override
            public Single<List<ActivityData>> apply(String gatewayUrl) throws Exception {
                // The path is joined by plain concatenation, so gatewayUrl must already end with a
                // separator. For example, a base of gw/ yields gw/activityList, while a base of gw
                // yields gwactivityList.
                return activityService.fetchActivityList(gatewayUrl + "activityList", phoneNum);
            }
        });
    }

    public interface ActivityService {

        /**
         * 获取活动列表
         */
        @ResponseFields(data = "result", message = "message")
        @GET
        Single<List<ActivityData>> fetchActivityList(@Url String url, @Query("userName") String phoneNum);

    }

}
