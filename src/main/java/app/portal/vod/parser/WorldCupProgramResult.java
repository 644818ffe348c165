/*
 * Parses the "programs" array of a response into BeanWorldCupProgram objects with text fields, a
 * poster and an optional full-length movie URL; execute returns the stored list itself. A null
 * root or a missing array sets programs to null, and otherwise the existing list is cleared and
 * refilled.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWorldCupProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.vod.response.WorldCupProgramModel;
import app.log.LogWrapper;

public class WorldCupProgramResult extends WorldCupProgramModel {
	static {
		// 接口地址，仅被计算，未被使用
		String apiUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath + "ptl_ipvp_vod_vod040";
	}

	public ArrayList<BeanWorldCupProgram> programs;

	@Override
	public ArrayList<BeanWorldCupProgram> execute() {
		return this.programs;
	}

	@Override
	public void parse(JSONObject root) {
		if (root != null) {
			JSONArray program = root.optJSONArray("programs");
			if (program != null) {
				// Reusing and clearing the list means the object returned by an earlier execute is
				// emptied and refilled by this call.
				if (programs == null) {
					programs = new ArrayList<BeanWorldCupProgram>();
				}
				programs.clear();
				for (int i = 0; i < program.length(); i++) {
					JSONObject jo = program.optJSONObject(i);
					// Non-object entries are skipped without logging; absent keys give the
					// optString default rather than an exception.
					if (jo != null) {
						BeanWorldCupProgram p = new BeanWorldCupProgram();
						p.id = jo.optString("programID");
						p.assertId = jo.optString("assertID");
						p.providerId = jo.optString("providerID");
						p.name = jo.optString("programName");
						p.description = jo.optString("programDes");
						p.columnId = jo.optString("columnID");
						p.columnName = jo.optString("columnName");
						p.categoryId = jo.optString("categoryID");
						p.categoryName = jo.optString("categoryName");
						p.length = jo.optString("time");
						p.rank = jo.optString("rank");
						p.updateTime = jo.optString("updateTime");
						p.stars = jo.optString("actors");
						p.director = jo.optString("director");
						p.hdFlag = jo.optString("hdFlag");
						p.location = jo.optString("location");
						p.charges = jo.optString("charges");
						p.programType = jo.optString("programType");
						p.playCount = jo.optString("peopleCount");

						// The poster step passes 1 and the movie step passes 0 to DPrivateUrl,
						// each in its own try, so a failure in one still keeps the other and the
						// program.
						try {
							JSONArray imgUrl = jo.optJSONArray("imageUrl");
							DPrivateUrl posterurl = new DPrivateUrl(this,
									imgUrl, 1);
							p.posterImage = posterurl;
						} catch (Exception e) {
							LogWrapper.error("DProgramInfo-" + e.getMessage());
						}
						try {
							JSONArray movieUrl = jo.optJSONArray("movieUrl");
							// fullUrl is set only when "movieUrl" is an array; otherwise it keeps
							// its default.
							if (movieUrl != null) {
								DPrivateUrl fullurl = new DPrivateUrl(this,
										movieUrl, 0);
								p.fullUrl = fullurl;
							}
						} catch (Exception e2) {
							LogWrapper.error("DProgramInfoList-"
									+ e2.getMessage());
						}

						programs.add(p);
					}
				}
			} else {
				programs = null;
			}
		} else {
			programs = null;
		}
		return;
	}
}
