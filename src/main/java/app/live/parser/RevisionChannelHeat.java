/*
 * Yields no data: execute returns null and parse ignores whatever object it is given.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import org.json.JSONObject;

public class RevisionChannelHeat extends BaseEntity {

    static {
        // 接口地址，计算后未使用
        String getRevisionUrl = PortalConfig.serverUrl +"/Portal/portal/revision_channelHeat_ch002";
        String getRevisionUrlNew = PortalConfig.serverUrl +PortalConfig.newApiPath + "revision_channelHeat_ch002";
    }

    @Override
    public Object execute() {
        return null;
    }
    @Override
    public void parse(JSONObject jsonObject) {
    }
}
