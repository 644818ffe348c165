package app.portal.api;

import com.torsazo.omc.data.bean.user.Prize;

import app.annotation.ResponseFields;
import l.b.p_2;

import r.r.f_2;

public interface ActivityPrizeApi {

    /**
     * It takes no arguments, so every call sends getActivity the same request.
     */
    @ResponseFields
    @f_2("getActivity")
    p_2<Prize> getActivityPrize();

}
