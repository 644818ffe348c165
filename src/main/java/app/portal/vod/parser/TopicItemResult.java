/*
 * Parses a topic's item list from a portal response into BeanProgram objects and exposes them
 * through execute. parse reads the "topicItems" array and builds one bean per object with its text
 * fields and a poster DPrivateUrl. execute returns the stored list itself, not a copy, so callers
 * share it with this object.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.vod.response.ProgramListModel;
import app.json.JsonFields;
import app.log.LogWrapper;

/**
 * 专题内容项
 */
public class TopicItemResult extends ProgramListModel {
	/**
	 * Set on each parse: a new list when items exist, null when the array is missing or empty, so
	 * callers must check for null rather than for an empty list.
	 */
	public ArrayList<BeanProgram> programs;

	static {
		// 接口地址，仅被计算，未被使用
		String portalUrl = PortalConfig.serverUrl
				+ "/Portal/portal/program/getTopicItem";
		String apiUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath + "ptl_ipvp_vod_vod212";
	}

	@Override
	public ArrayList<BeanProgram> execute() {
		return programs;
	}

	@Override
	public void parse(JSONObject root) {
		JSONArray array = root.optJSONArray("topicItems");
		if (array != null) {
			// An empty array is treated the same as a missing one, so execute never returns an
			// empty list.
			if (array.length() == 0) {
				programs = null;
			} else {
				// A new list on each call, so a list handed out earlier by execute is left
				// unchanged by a later parse.
				programs = new ArrayList<BeanProgram>();
				for (int i = 0; i < array.length(); i++) {
					try {
						// 得到节目单个节目信息
						JSONObject object = array.getJSONObject(i);
						BeanProgram program = new BeanProgram();
						program.id = JsonFields.optString(object, "programID");
						program.assertId = JsonFields.optString(object,
								"assertID");
						program.providerId = JsonFields.optString(object,
								"providerID");
						program.name = JsonFields.optString(object,
								"programName");
						program.description = JsonFields.optString(object,
								"programDes");
						program.columnId = JsonFields.optString(object,
								"columnID");
						program.columnName = JsonFields.optString(object,
								"columnName");
						program.categoryId = JsonFields.optString(object,
								"categoryID");
						program.categoryName = JsonFields.optString(object,
								"categoryName");
						program.length = JsonFields.optString(object, "time");
						program.rank = JsonFields.optString(object, "rank");
						program.updateTime = JsonFields.optString(object,
								"updateTime");
						program.stars = JsonFields.optString(object, "actors");
						program.director = JsonFields.optString(object,
								"director");
						program.hdFlag = JsonFields.optString(object, "hdFlag");
						program.location = JsonFields.optString(object,
								"location");
						program.playCount = JsonFields.optString(object,
								"peopleCount");
						program.charges = JsonFields.optString(object,
								"charges");

						// getJSONArray throws when "imageUrl" is missing or not an array; the
						// catch keeps the program, only without a poster.
						try {
							// 节目单个节目海报信息
							JSONArray imgs = object.getJSONArray("imageUrl");
							program.imageUrl = new DPrivateUrl(this, imgs, 1);
						} catch (Exception e) {
							LogWrapper.error("DGetTopicItemSD-"
									+ e.getMessage());
						}

						// These two fields are set after the poster step, so they are filled even
						// when the poster fails.
						program.programType = JsonFields.optString(object,
								"programType");
						program.videoType = JsonFields.optString(object,
								"videoType");
						programs.add(program);
					} catch (JSONException e) {
						LogWrapper.error("DGetTopicItemSD-" + e.getMessage());
					}
				}
			}
		} else {
			programs = null;
		}
	}

}
