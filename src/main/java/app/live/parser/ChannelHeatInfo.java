/*
 * Holds one channel's heat value: parse always builds a fresh BeanChannelHeat from the body's
 * "channelID" and "heat" fields, replacing any earlier result.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelHeat;

import org.json.JSONObject;

/**
 * 频道热度
 */
public class ChannelHeatInfo extends BaseEntity{
	static {
		// 接口地址，只拼接不保存
		String channelHeatUrl = PortalConfig.serverUrl + "/Portal/portal/revision_channelHeat_ch001";
		String channel_Heat_Url = PortalConfig.serverUrl + PortalConfig.newApiPath + "revision_channelHeat_ch001";
	}

	public BeanChannelHeat channelHeat;

	@Override
	public BeanChannelHeat execute() {
		// Hands out a clone so callers cannot change the stored bean.
		return (BeanChannelHeat) channelHeat.clone();
	}


	@Override
	public void parse(JSONObject body) {
		channelHeat = new BeanChannelHeat();
		channelHeat.channelId = JsonFields.optString(body, "channelID");
		channelHeat.heat = JsonFields.optString(body, "heat");
	}

}
