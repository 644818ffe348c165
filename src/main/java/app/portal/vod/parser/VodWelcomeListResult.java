/*
 * Parses the VOD welcome list into BeanWelcomeListInfos beans and hands out cloned copies. The
 * constructor creates the list once, and parse clears and refills it, reading identifier fields by
 * PlayerConfig.mode and display fields shared by both modes. execute copies each element into a
 * new list, so callers cannot change the stored beans.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfos;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.vod.response.WelcomeListInfosModel;
import app.player.config.PlayerConfig;
import app.json.JsonFields;

/**
 * VOD欢迎页面接口
 */
public class VodWelcomeListResult extends WelcomeListInfosModel {

	public ArrayList<BeanWelcomeListInfos> welcomeInfos;

	static {
		// 接口地址，仅被计算，未被使用
		String portalUrl = PortalConfig.serverUrl
				+ "/Portal/portal/welcome/getVodWelcomeListInfos";
		String apiUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath + "ptl_ipvp_vod_vod006";
	}

	/**
	 * Allocating here lets parse call clear without a null check.
	 */
	public VodWelcomeListResult() {
		super();
		welcomeInfos = new ArrayList<BeanWelcomeListInfos>();
	}

	@Override
	public ArrayList<BeanWelcomeListInfos> execute() {
		// This class never sets the field to null, so after construction this returns a list,
		// which stays empty until parse adds entries.
		ArrayList<BeanWelcomeListInfos> arrayList = null;
		if (welcomeInfos != null) {
			arrayList = new ArrayList<BeanWelcomeListInfos>(
					welcomeInfos.size());
			for (int i = 0; i < welcomeInfos.size(); i++) {
				BeanWelcomeListInfos bean = (BeanWelcomeListInfos) welcomeInfos
						.get(i).clone();
				arrayList.add(bean);
			}
		}
		return arrayList;
	}

	@Override
	public void parse(JSONObject root) {
		// Clearing first means a response without a "welcomeList" array, which makes getJSONArray
		// throw, leaves the list empty rather than holding old entries.
		welcomeInfos.clear();
		try {
			JSONArray array = root.getJSONArray("welcomeList");
			for (int index = 0; index < array.length(); index++) {
				JSONObject bean = array.getJSONObject(index);
				BeanWelcomeListInfos welcomeInfo = new BeanWelcomeListInfos();
				// Mode 0 reads "programId" and "description"; other modes read "programID" plus
				// category and column fields and skip the description.
				if (PlayerConfig.mode == 0) {
					welcomeInfo.setProgramId(JsonFields.optString(bean, "programId"));
					welcomeInfo.setDescription(JsonFields.optString(bean, "description"));
				} else {
					welcomeInfo.setProgramId(JsonFields.optString(bean, "programID"));
					welcomeInfo.categoryId = (JsonFields.optString(bean, "categoryID"));
					welcomeInfo.columnId = (JsonFields.optString(bean, "columnID"));
					welcomeInfo.columnName = (JsonFields.optString(bean, "columnName"));
				}
					welcomeInfo.setImageUrl(JsonFields.optString(bean, "imageUrl"));
					welcomeInfo.setProgramName(JsonFields.optString(bean, "programName"));
					welcomeInfo
							.setProgramDes(JsonFields.optString(bean, "programDes"));
					welcomeInfo.setActors(JsonFields.optString(bean, "actors"));
					welcomeInfo
							.setDirector(JsonFields.optString(bean, "director"));
					welcomeInfo
							.setProgramTime(JsonFields.optString(bean, "programTime"));
					welcomeInfo
							.setProvider(JsonFields.optString(bean, "provider"));
					welcomeInfo.setCategoryName(JsonFields.optString(bean, "categoryName"));
				welcomeInfos.add(welcomeInfo);
			}
		} catch (Exception e) {
			// 解析失败时保留已解析的部分
		}
	}
}
