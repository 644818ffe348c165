package app.portal.api;

import app.annotation.Legacy;
import l.b.p_2;

import r.r.f_2;
import r.r.r_2;

/**
 * 绑定CA以及ca分享
 */

public interface CaShareApi {

    /**
     * The phone number is sent under the userName key, not a phone key.
     */
    @Legacy
    @f_2("bandCAShare")
    p_2<String> bindCaShare(@r_2(value = "caNumber") String caNumber, @r_2("userName") String phoneNum);

}
