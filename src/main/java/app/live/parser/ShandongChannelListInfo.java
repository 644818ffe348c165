/*
 * Parses the Shandong channel list from the body's "channelInfoList" array into BeanChannelList
 * objects, and execute returns clones of them. Unlike the general channel list parser, it stores
 * the play URL in channelUrl and keeps every entry without checking for a playable source. It also
 * reads viewer-count and uniqueID fields, and ignores the raw text passed to onData.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.ShandongChannelListRequest;
import app.log.LogWrapper;
import logging.core.Logger;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道信息列表 山东版
 * 
 */
public class ShandongChannelListInfo extends ShandongChannelListRequest{

	static {
		// 接口地址，只拼接不保存
		String shandong_Channel_List = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live203";
	}
	
	/**
	 * Null before the first parse and after a body without "channelInfoList"; otherwise cleared
	 * and refilled on each parse.
	 */
	public ArrayList<BeanChannelList> channels;
	
	@Override
	public void onData(String body){
	}
	@Override
	public void parse(JSONObject body) {
		// optJSONArray returns null instead of throwing when the key is missing or not an array,
		// so that case sets channels to null with no log line.
		JSONArray channelInfos = body.optJSONArray("channelInfoList");
		if (null != channelInfos) {
			if (null == channels) {
				channels = new ArrayList<BeanChannelList>();
			}
			channels.clear();
			for (int i = 0; i < channelInfos.length(); i++) {
				try {
					JSONObject object = channelInfos.getJSONObject(i);
					BeanChannelList channel = new BeanChannelList();
					channel.channelId = JsonFields.optString(object, "channelID");
					channel.channelName = JsonFields.optString(object, "channelName");
					
					//url
					try {
						// optJSONArray gives null for a missing array, and that null is still
						// handed to DPrivateUrl. Any exception from building it is logged, and
						// only this field is skipped.
						JSONArray jsonArray = object.optJSONArray("channelUrl");
						channel.channelUrl = new DPrivateUrl(this, jsonArray, 0);
					} catch (Exception e) {
						LogWrapper.error("DChannelInfoListShanDong-" + e.getMessage());
					}
					//时移
					try {
						JSONArray jsonTimeshift = object.optJSONArray("timeshiftUrl");
						channel.timeshiftUrl = new DPrivateUrl(this, jsonTimeshift, 0);
					} catch (Exception e) {
						LogWrapper.error("DChannelInfoListShanDong-" + e.getMessage());
					}
					//图片
					try {
						JSONArray jsonImage = object.optJSONArray("imageUrl");
						// Image URLs are built with 1 where play and timeshift URLs use 0, as in
						// the general channel parser.
						channel.imageUrl = new DPrivateUrl(this, jsonImage, 1);
					} catch (Exception e) {
						LogWrapper.error("DChannelInfoListShanDong-" + e.getMessage());
					}
					
					channel.channelDes = JsonFields.optString(object, "channelDes");
					channel.freq = JsonFields.optString(object, "freq");
					channel.tsId = JsonFields.optString(object, "tsID");
					channel.serviceId = JsonFields.optString(object, "serviceID");
					channel.modulation = JsonFields.optString(object, "modulation");
					channel.symbolRate = JsonFields.optString(object, "symbolRate");
					channel.programNumber = JsonFields.optString(object, "programNumber");
					channel.videoPid = JsonFields.optString(object, "videoPID");
					channel.audioPid = JsonFields.optString(object, "audioPID");
					channel.rank = JsonFields.optString(object, "rank");
					channel.hdFlag = JsonFields.optString(object, "hdFlag");
					channel.liveRealImg = JsonFields.optString(object, "liveRealImg");
					channel.otherInfo = JsonFields.optString(object, "otherInfo");
					channel.timeshiftEnable = JsonFields.optString(object, "timeshiftEnable");
					channel.realTimeViewerNum = JsonFields.optString(object, "realTimeViewerNum");
					channel.totalViewerNum = JsonFields.optString(object, "totalViewerNum");
					channel.showViewerType = JsonFields.optString(object, "showViewerType");
					channel.uniqueId = JsonFields.optString(object, "uniqueID");
					// The channel is added only after every field is read, so an entry that throws
					// JSONException is logged and left out whole.
					channels.add(channel);
				} catch (JSONException e) {
					Logger.error(e, "ShandongChannelListInfo");
				}
			}
		} else {
			channels = null;
		}
	}

	@Override
	public ArrayList<BeanChannelList> execute(){
		
		ArrayList<BeanChannelList> channelList = null;
		if (null != channels) {
			channelList = new ArrayList<BeanChannelList>(channels.size());
			for (int i = 0; i < channels.size(); i++) {
				channelList.add((BeanChannelList) channels.get(i).clone());
			}
		}
		return channelList;
	}
}
