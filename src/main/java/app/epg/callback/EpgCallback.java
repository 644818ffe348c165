/*
 * Callback delivering one EPG info list to its implementer.
 */
package app.epg.callback;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

public interface EpgCallback {
    void onEpgInfo(BeanEPGInfoList epgList);
}
