package app.portal.api;

import com.torsazo.omc.data.bean.activity.ActivityData;

import java.util.List;

import app.annotation.ResponseFields;
import l.b.f0.h_2;
import l.b.p_2;
import l.b.w;

import r.r.f_2;
import r.r.r_2;
import r.r.v;

public class ActivityRepository extends BaseRepository<String> {

    public final ActivityService activityService;

    public ActivityRepository(p_2<String> gatewayUrl, ActivityService activityService) {
        super(gatewayUrl);
        this.activityService = activityService;
    }

    public w<List<ActivityData>> getActivityList(final String phoneNum) {

        return flatMapObservable(new h_2<String, w<List<ActivityData>>>() {
            @Override
            public w<List<ActivityData>> apply(String s) throws Exception {
                // "activityList" is joined to the gateway string with no separator, so that string
                // must already end in one.
                return activityService.fetchActivityList(s + "activityList", phoneNum);
            }
        });
    }

    /**
     * fetchActivityList names its fields result and message instead of using the ResponseFields
     * defaults, and takes its full address from url.
     */
    public interface ActivityService {

        /**
         * 获取活动列表
         */
        @ResponseFields(data = "result", message = "message")
        @f_2
        w<List<ActivityData>> fetchActivityList(@v String url, @r_2("userName") String phoneNum);

    }

}
