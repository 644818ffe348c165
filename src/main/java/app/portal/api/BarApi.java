package app.portal.api;

import com.torsazo.omc.data.bean.tabbar.BarItem;

import java.util.List;

import app.annotation.Legacy;
import l.b.p_2;

import r.r.f_2;

public interface BarApi {

    /**
     * It takes no arguments, so the item list comes wholly from ptl_ipvp_cmn_cmn210.
     */
    @Legacy
    @f_2("ptl_ipvp_cmn_cmn210")
    p_2<List<BarItem>> getBarItems();

}
