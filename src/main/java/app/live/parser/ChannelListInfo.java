/*
 * Parses the live channel list into BeanChannelList objects and keeps only channels that have a
 * playable URL. onData passes the raw response text to the LiveInfo singleton, parse refills the
 * channels list through parseChannel, and execute returns a new list of clones.
 * parseChannelFromStrings builds the same bean from an object whose URL and category arrays arrive
 * as JSON text rather than as arrays. Both parsers pick some field names by
 * PlayerConfig.portalVersion.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.ChannelListRequest;
import logging.core.Logger;
import app.player.config.PlayerConfig;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道信息列表
 * 
 */
public class ChannelListInfo extends ChannelListRequest{
	
	public ArrayList<BeanChannelList> channels;
	/**
	 * The only endpoint address this class keeps; it is final and set once when the class loads,
	 * from PortalConfig.serverUrl and newApiPath as they stand at that moment.
	 */
	public static final String channelListUrl;

	static {
		// 旧接口地址，只拼接不保存
		String channelInfoListUrl = PortalConfig.serverUrl + "/Portal/portal/channel/getChannelInfoList";
		channelListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live005";
	}

	@Override
	public void onData(String body){
		// Stores the unparsed body on the LiveInfo singleton, so the full text is kept even for
		// channels that parse later drops.
		LiveInfo.getInstance().setChannelString(body);
	}
	@Override
	public void parse(JSONObject body) {
		JSONArray channelInfos = null;
		try {
			channelInfos = body.getJSONArray("channelInfos");
		} catch (JSONException e1) {
			Logger.error(e1, "DChannelInfoList");
		}
		// A body without "channelInfos" is logged above and clears channels to null, while an
		// empty array leaves an empty list; execute returns null or an empty list to match.
		if (null != channelInfos) {
			if (null == channels) {
				channels = new ArrayList<BeanChannelList>();
			}
			channels.clear();
			for (int i = 0; i < channelInfos.length(); i++) {
				try {
					JSONObject object = channelInfos.getJSONObject(i);
					BeanChannelList channel = parseChannel(this, object);
					// 只保留有可用播放地址的频道
					if (channel.privateUrl != null ) {
						Object sourceUrl = channel.privateUrl.selectUrls(PlayerConfig.preferAscending, -1);
						if (sourceUrl != null)
							channels.add(channel);
					}
				} catch (JSONException e) {
					Logger.error(e, "DChannelInfoList");
				}
			}
		} else {
			channels = null;
		}
	}

	@Override
	public ArrayList<BeanChannelList> execute(){
			// Each element is cloned into a new list, so callers can edit what they get back
			// without touching channels.
			ArrayList<BeanChannelList> channelList = null;
			if (null != this.channels) {
				channelList = new ArrayList<BeanChannelList>(this.channels.size());
				for (int i = 0; i < this.channels.size(); i++) {
					channelList.add((BeanChannelList) this.channels.get(i).clone());
				}
			}
			return channelList;
	}


	/**
	 * 解析频道对象
	 */
	public static BeanChannelList parseChannel(ChannelListInfo dChannelInfoList, JSONObject object){
		// Each optional array is read in its own try block, so a missing or malformed
		// "channelUrl", "imageUrl", "timeshiftUrl" or "categoryID" is logged and leaves only that
		// field unassigned while the rest of the channel is still filled.
		BeanChannelList channel = new BeanChannelList();
		channel.channelId = JsonFields.optString(object, "channelID");
		channel.channelUniqueId = JsonFields.optString(object, "channelUniqueID");
		channel.channelName = JsonFields.optString(object, "channelName");
		channel.channelDes = JsonFields.optString(object, "channelDes");
		// With portalVersion 0, channelType comes from "channelType" and otherInfo is read. Any
		// other version takes channelType from "categoryID", the same key that is read as an array
		// for categoryIds below.
		if(PlayerConfig.portalVersion == 0){
			channel.otherInfo = JsonFields.optString(object, "otherInfo");
			channel.channelType = JsonFields.optString(object, "channelType");
		}else{
			channel.channelType = JsonFields.optString(object, "categoryID");
		}
		channel.onetId = JsonFields.optString(object, "onetID");
		channel.freq = JsonFields.optString(object, "freq");
		channel.networkId = JsonFields.optString(object, "networkID");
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
		channel.charges = JsonFields.optString(object, "charges");
		channel.peopleCount = JsonFields.optString(object, "peopleCount");
		channel.timeshiftEnable = JsonFields.optString(object, "timeshiftEnable");
		try {
			JSONArray jsonArray = object.getJSONArray("channelUrl");
			// The owning ChannelListInfo is passed to each DPrivateUrl; image URLs get 1 where
			// play and timeshift URLs get 0.
			channel.privateUrl = new DPrivateUrl(dChannelInfoList, jsonArray, 0);
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		try {
			JSONArray jsonImage = object.getJSONArray("imageUrl");
			channel.imageUrl = new DPrivateUrl(dChannelInfoList, jsonImage, 1);
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		try {
			JSONArray jsonTimeshift = object.getJSONArray("timeshiftUrl");
			channel.timeshiftUrl = new DPrivateUrl(dChannelInfoList, jsonTimeshift, 0);
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		try {
			// categoryIds is created before the array is read, so a missing "categoryID" leaves an
			// empty list, and a failure midway keeps the entries added so far.
			channel.categoryIds = new ArrayList<String>();
			JSONArray categoryID = object.getJSONArray("categoryID");
			// Each element is stored via String.valueOf, so a numeric ID such as 12 becomes "12".
			for(int i=0; i<categoryID.length(); i++){
				channel.categoryIds.add(String.valueOf(categoryID.get(i)));
			}
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		// These four use org.json optString directly, which gives an empty string for a missing
		// key.
		channel.channelSource = object.optString("channelSource");
		channel.channelSourceCode = object.optString("channelSourceCode");
		channel.outerNetSetting = object.optString("outerNetSetting");
		channel.intranetSetting = object.optString("intranetSetting");
		return channel;
	}

	/**
	 * 解析频道对象
	 */
	public static BeanChannelList parseChannelFromStrings(JSONObject object){
		// A new ChannelListInfo serves as the owner passed to each DPrivateUrl, since no instance
		// is passed in.
		ChannelListInfo dChannelInfoList = new ChannelListInfo();
		BeanChannelList channel = new BeanChannelList();
		channel.channelId = JsonFields.optString(object, "channelID");
		channel.channelUniqueId = JsonFields.optString(object, "channelUniqueID");
		channel.channelName = JsonFields.optString(object, "channelName");
		channel.channelDes = JsonFields.optString(object, "channelDes");
		if(PlayerConfig.portalVersion == 0){
			channel.otherInfo = JsonFields.optString(object, "otherInfo");
			channel.channelType = JsonFields.optString(object, "channelType");
		}else{
			channel.channelType = JsonFields.optString(object, "categoryID");
		}
		channel.onetId = JsonFields.optString(object, "onetID");
		channel.freq = JsonFields.optString(object, "freq");
		channel.networkId = JsonFields.optString(object, "networkID");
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
		channel.charges = JsonFields.optString(object, "charges");
		channel.peopleCount = JsonFields.optString(object, "peopleCount");
		channel.timeshiftEnable = JsonFields.optString(object, "timeshiftEnable");
		try {

			// Here the URL arrays arrive as strings holding JSON text, so each is read as a string
			// and parsed with new JSONArray. Text that is not a JSON array throws, is logged, and
			// leaves the field unassigned.
			String jsonString = JsonFields.optString(object, "channelUrl");
			JSONArray jsonArray = new JSONArray(jsonString);
			channel.privateUrl = new DPrivateUrl(dChannelInfoList, jsonArray, 0);
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		try {
			String imageString = JsonFields.optString(object, "imageUrl");
			JSONArray jsonImage = new JSONArray(imageString);
			channel.imageUrl = new DPrivateUrl(dChannelInfoList, jsonImage, 1);
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		try {
			String timeshiftString = JsonFields.optString(object, "timeshiftUrl");
			JSONArray jsonTimeshift = new JSONArray(timeshiftString);
			channel.timeshiftUrl = new DPrivateUrl(dChannelInfoList, jsonTimeshift, 0);
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		try {
			channel.categoryIds = new ArrayList<String>();
			// As in parseChannel, categoryIds is created first, so unparseable category text
			// leaves an empty list.
			String categoryIdString = JsonFields.optString(object, "categoryID");
			JSONArray categoryID = new JSONArray(categoryIdString);
			for(int i=0; i<categoryID.length(); i++){
				channel.categoryIds.add(String.valueOf(categoryID.get(i)));
			}
		} catch (Exception e) {
			Logger.error(e, "DChannelInfoList");
		}
		channel.channelSource = object.optString("channelSource");
		channel.channelSourceCode = object.optString("channelSourceCode");
		channel.outerNetSetting = object.optString("outerNetSetting");
		channel.intranetSetting = object.optString("intranetSetting");
		return channel;
	}
}
