package app.portal.api;

import com.torsazo.omc.data.bean.config.Config01;

import app.annotation.ResponseFields;
import app.cache3.Cacheable;
import l.b.p_2;

import r.r.c_2;
import r.r.e_2;
import r.r.m_2;

/**
 * 配置类
 */
public interface ConfigApi {

    /**
     * Its single argument goes under c_2 rather than r_2, alongside e_2.
     */
    @ResponseFields
    @e_2
    @m_2("ptl_ipvp_term_config01")
    @Cacheable
    p_2<Config01> getConfig01(@c_2("what") String what);

}
