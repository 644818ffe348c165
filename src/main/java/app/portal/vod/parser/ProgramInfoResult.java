/*
 * Turns a portal program-info response into a list of BeanProgram objects and hands out copies of
 * it. parse picks the JSON shape by PlayerConfig.mode and fills one bean per entry with text
 * fields, a poster DPrivateUrl and poster overlays. It stores them in the programs field, and
 * execute then returns a new list of clones, so callers never hold the stored list itself. execute
 * returns null until a parse has found entries.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.vod.response.ProgramListModelA;
import app.player.config.PlayerConfig;
import app.json.JsonFields;
import app.log.LogWrapper;

/**
 * 节目信息接口
 */
public class ProgramInfoResult extends ProgramListModelA {

	/**
	 * Address built from PortalConfig.serverUrl, the new API path and a fixed suffix; it is public
	 * so other code can read it.
	 */
	public static final String programInfoUrl;

	static {
		// 旧接口地址，仅被计算，未被使用
		String portalUrl = PortalConfig.serverUrl
				+ "/Portal/portal/program/getProgramInfo";
		programInfoUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath + "ptl_ipvp_vod_vod013";
	}

	/**
	 * Null before the first parse and after a parse that found no array; otherwise holds the
	 * entries from the latest parse.
	 */
	public ArrayList<BeanProgram> programs;

	@Override
	public ArrayList<BeanProgram> execute() {
		// Stays null when programs is null, so a failed or missing parse yields null, not an empty
		// list.
		ArrayList<BeanProgram> arrayList = null;
		if (programs != null) {
			arrayList = new ArrayList<BeanProgram>(programs.size());
			for (int i = 0; i < programs.size(); i++) {
				BeanProgram bean = (BeanProgram) programs.get(i).clone();
				arrayList.add(bean);
			}
		}
		return arrayList;
	}

	@Override
	public void parse(JSONObject root) {
		JSONArray programinfos = null;
		try {

			// Mode 0 expects an array under "programinfos"; any other mode expects a single object
			// under "programinfo".
			if (PlayerConfig.mode == 0) {
				programinfos = root.getJSONArray("programinfos");
			} else {
				// 单个节目对象包装成数组统一处理
				JSONObject infos = root.getJSONObject("programinfo");
				if (infos != null) {
					programinfos = new JSONArray();
					programinfos.put(infos);
				} else {
					programinfos = null;
				}
			}
		} catch (JSONException e) {
			// A missing or mistyped key lands here and leaves programinfos null, so the else
			// branch below sets programs to null.
			LogWrapper.error("DProgramInfo-" + e.getMessage());
		}
		if (programinfos != null) {
			// The list is reused and cleared, so a second parse replaces the entries rather than
			// appending to them.
			if (programs == null) {
				programs = new ArrayList<BeanProgram>();
			}
			programs.clear();
			for (int i = 0; i < programinfos.length(); i++) {
				// Each entry has its own try, so a bad entry is logged and skipped while the rest
				// are still added.
				try {
					// 得到节目单个节目信息
					JSONObject object = programinfos.getJSONObject(i);
					BeanProgram program = new BeanProgram();
					program.id = JsonFields.optString(object, "programID"); // 节目ID
					program.assertId = JsonFields.optString(object, "assertID");

					program.providerId = JsonFields.optString(object,
							"providerID"); // 内容提供商ID
					program.name = JsonFields.optString(object, "programName"); // 节目名称
					program.description = JsonFields.optString(object,
							"programDes"); // 节目描述
					program.columnId = JsonFields.optString(object, "columnID"); // 栏目ID

					program.columnName = JsonFields.optString(object,
							"columnName"); // 【节目所属栏目名称】
					program.categoryId = JsonFields.optString(object,
							"categoryID"); // 【节目所属分类ID】
					program.categoryName = JsonFields.optString(object,
							"categoryName"); // 【节目所属分类名称】
					program.length = JsonFields.optString(object, "time"); // 节目时长

					program.copyrightType = JsonFields.optString(object, "copyrightType"); // 节目版权
					program.copyrightProvider = JsonFields.optString(object, "provider");// 节目提供方
					program.rank = JsonFields.optString(object, "rank"); // 节目【热点指数】
					program.updateTime = JsonFields.optString(object, "updateTime"); // 【节目更新时间】

					program.stars = JsonFields.optString(object, "actors"); // 节目【演员】
					program.director = JsonFields.optString(object, "director"); // 节目【导演】
					program.year = JsonFields.optString(object, "year"); // 节目【年份】
					program.otherInfo = JsonFields.optString(object, "otherInfo"); // 其他信息
					program.hdFlag = JsonFields.optString(object, "hdFlag"); // 节目【标记】

					program.location = JsonFields.optString(object, "location");// 节目【产地】
					program.label = JsonFields.optString(object, "programLabels"); // 节目标签
					program.charges = JsonFields.optString(object, "charges"); // 节目【价格】
					
					program.doubanId = JsonFields.optString(object, "doubanId");
					program.doubanScore = JsonFields.optString(object, "doubanScore");
					program.programType = JsonFields.optString(object, "programType");
					program.videoType = JsonFields.optString(object, "videoType");

					// Poster failures are caught separately, so the program is still added, only
					// without an imageUrl set here.
					try {
						// 节目海报信息
						JSONArray imgs = object.optJSONArray("imageUrl");
						program.imageUrl = new DPrivateUrl(this, imgs, 1);
					} catch (Exception e) {
						LogWrapper.error("DProgramInfo-" + e.getMessage());
					}
					// A non-object overlay entry makes getJSONObject throw, which skips the whole
					// program through the outer catch rather than only that overlay.
					JSONArray jsonArray = JsonFields.optJSONArray(object,
							"posterOverlay");
					if (jsonArray != null) {
						for (int j = 0; j < jsonArray.length(); j++) {
							BeanPosterOverlay beanPosterOverlay = new BeanPosterOverlay();
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							beanPosterOverlay.setPosition(JsonFields.optString(
									jsonObject, "overlayImageUrl"));
							beanPosterOverlay.setType(JsonFields.optString(
									jsonObject, "overlayPosition"));
							beanPosterOverlay.setText(JsonFields.optString(
									jsonObject, "overlayTextBackgroundColor"));
							beanPosterOverlay.setIcon(JsonFields.optString(
									jsonObject, "overlayText"));
							program.posterOverlays.add(beanPosterOverlay);
						}
					}
					programs.add(program);
				} catch (JSONException e) {
					LogWrapper.error("DProgramInfo-" + e.getMessage());
				}
			}
		} else {
			programs = null;
		}
	}

}
