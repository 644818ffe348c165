package app.portal.api;

import com.torsazo.omc.data.bean.config.DConfigV1;
import com.torsazo.omc.data.bean.config.JumpConfig;

import app.annotation.ResponseFields;
import app.api.city.CityListResponse;
import l.b.p_2;
import l.b.w;

import r.r.f_2;
import r.r.m_2;
import r.r.r_2;

/**
 * 门户一些公共配置
 */

public interface PortalConfigApi {

    /**
     * These three calls share ptl_ipvp_cmn_cmn017 and differ only in which single key they send.
     */
    @ResponseFields
    @m_2("ptl_ipvp_cmn_cmn017")
    p_2<DConfigV1> getMicroVideoConfig(@r_2("microVideoPlays") String microVideoPlays);

    @ResponseFields
    @m_2("ptl_ipvp_cmn_cmn017")
    p_2<DConfigV1> getVsswConfig(@r_2("VSSWPath") String VSSWPath);

    @ResponseFields
    @m_2("ptl_ipvp_cmn_cmn017")
    p_2<DConfigV1> getWatchNumberConfig(@r_2("watchNumber") String watchNumber);

    /**
     * The fixed key in the path string and the field in path match, so change them together.
     */
    @ResponseFields(path = "$.FAQ.toVisitorChat")
    @f_2("ptl_ipvp_cmn_cmn017?FAQ=toVisitorChat")
    w<String> getVisitorChatFaqUrl();

    @ResponseFields(path = "$.privacyPolicy.urlForGD")
    @f_2("ptl_ipvp_cmn_cmn017?privacyPolicy=urlForGD")
    w<String> getPrivacyPolicyUrl();

    @ResponseFields(path = "$.jumpColumnChannel")
    @m_2("ptl_ipvp_cmn_cmn017?jumpColumnChannel=jumpColumnChannel")
    w<JumpConfig> getJumpColumnConfig();

    @ResponseFields(path = "$.MicroHallLocation")
    @f_2("ptl_ipvp_cmn_cmn017?MicroHallLocation=MicroHallLocation")
    w<CityListResponse> getMicroHallLocation();

}
