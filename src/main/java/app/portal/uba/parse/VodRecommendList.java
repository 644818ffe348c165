/*
 * Turns a VOD recommendation JSON response into a list of recommendation beans and hands callers
 * copies of it. parse rebuilds the shared recommends list from the "welcomeList" array, execute
 * returns a clone of each stored item, and onData puts the raw response text into
 * RecommendStringCache. execute returns null until parse has run at least once.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanVodRecommend;

import java.util.ArrayList;

import app.portal.uba.RecommendStringCache;
import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.uba.base.VodRecommendBase;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * UBA 推荐接口
 */
public class VodRecommendList extends VodRecommendBase {
	
	static {
		String recommendUrl = PortalConfig.serverUrl
				+ "/Portal/portal/welcome/getVodWelcomeListInfos";
		String UBARecommendUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath
				+ "ptl_ipvp_vod_vod006";
	}

	/**
	 * Null until the first parse, then reused and cleared on every later parse.
	 */
	public ArrayList<BeanVodRecommend> recommends;

	@Override
	public void onData( String data ) {
		RecommendStringCache.getInstance().setRcmString( data );
	}

	@Override
	public ArrayList<BeanVodRecommend> execute() {
		ArrayList<BeanVodRecommend> rcls = null;
		// With no parse yet, the result is null rather than an empty list.
		if (recommends != null) {
			int count = recommends.size();
			rcls = new ArrayList<BeanVodRecommend>(count);
			for (int i = 0; i< count;i++) {
				rcls.add((BeanVodRecommend) recommends.get(i).clone());
			}
		}
		return rcls;
	}

	@Override
	public void parse(JSONObject js) {
		if (recommends == null) {
			recommends = new ArrayList<BeanVodRecommend>();
		}
		// The list is cleared before reading, so a parse that fails partway leaves only the items
		// added before the failure.
		recommends.clear();
		try {
			// getJSONArray throws if "welcomeList" is missing or is not an array; the catch below
			// then leaves the list empty.
			JSONArray jsonArray = js.getJSONArray("welcomeList");
			for( int i=0; i<jsonArray.length(); i++ ) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				BeanVodRecommend recommend = new BeanVodRecommend();
				recommend.json = jsonObj.toString();
				
				// Mode 0 reads "programId" and description; any other mode reads "programID" plus
				// the category and column fields, and leaves description unset.
				if (PlayerConfig.mode == 0) {
					recommend.programId = JsonFields.optString( jsonObj, "programId"); // 节目ID
					recommend.description = JsonFields.optString( jsonObj, "description"); // 节目描述
				} else {
					recommend.programId = JsonFields.optString( jsonObj, "programID");
					recommend.categoryId = JsonFields.optString(jsonObj, "categoryID");
					recommend.columnId = JsonFields.optString(jsonObj, "columnID");
					recommend.columnName = JsonFields.optString(jsonObj, "columnName");
				}
				
				recommend.imageUrl = JsonFields.optString( jsonObj, "imageUrl"); // 节目图片地址
				recommend.programName = JsonFields.optString( jsonObj, "programName"); // 节目名称
				recommend.programDes = JsonFields.optString( jsonObj, "programDes"); // 节目简介
				recommend.actors = JsonFields.optString( jsonObj, "actors"); // 演员
				recommend.director = JsonFields.optString( jsonObj, "director"); // 导演
				recommend.programTime = JsonFields.optString( jsonObj, "programTime"); // 影片时长
				recommend.provider = JsonFields.optString( jsonObj, "provider"); // 节目提供商
				recommend.categoryName = JsonFields.optString( jsonObj, "categoryName"); // 栏目分类名称
				recommends.add(recommend);
			}
		} catch (Exception e) {
			// The error is only logged, not rethrown, so callers see whatever was parsed up to
			// that point.
			LogWrapper.error("DVodRecommend:" + e.getMessage());
		}
	}

}
