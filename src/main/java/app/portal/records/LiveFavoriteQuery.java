/*
 * Turns a live favorites response into BeanTblLiveFavQuery items held in favorites, which execute
 * returns. parse reuses the list, finds the item array under Live or else live, copies each item's
 * fields, converts the two timestamps to epoch milliseconds, and empties the list if anything
 * throws.
 */
package app.portal.records;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblLiveFavQuery;

import java.util.ArrayList;

import app.report.util.Logger2;
import app.json.JsonFields;
import app.ui.util.DateUtils2;
import app.entity.BaseEntity;
import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the live026 favorite response into favorites. execute hands out this same list.
 */
public class LiveFavoriteQuery extends BaseEntity {

	static {
		// unused endpoint addresses
		String liveFavoriteQueryUrl = PortalConfig.serverUrl + "/Portal/portal/liveFavorite/queryLiveFavorite";
		String liveFavoriteQueryCode = PortalConfig.serverUrl +
				PortalConfig.newApiPath + "ptl_ipvp_live_live015";
	}
	public static final String liveFavoriteQueryCode2 = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_live_live026";

	/**
	 * Public and shared with every caller of execute; its contents are replaced on each parse.
	 */
	public ArrayList<BeanTblLiveFavQuery> favorites = new ArrayList<BeanTblLiveFavQuery>();

	@Override
	public Object execute() {
		return favorites;
	}

	@Override
	public void parse(JSONObject jsonObject) {
		try {
			// Clearing rather than replacing keeps references already taken from execute pointing
			// at the current data.
			if(favorites!=null)
			 favorites.clear();
			else
				favorites = new ArrayList<BeanTblLiveFavQuery>();


			@SuppressWarnings("unused")
			String isFullQuery = JsonFields.optString(jsonObject, "isFullQuery");
			@SuppressWarnings("unused")
			long count = JsonFields.optLong(jsonObject, "count").longValue();
			JSONArray jsArray = JsonFields.optJSONArray(jsonObject, "Live");

			if(jsArray==null || jsArray.equals("")){
				// The lowercase key is only consulted when the capitalized one yields no array.
				jsArray = JsonFields.optJSONArray(jsonObject, "live");
			}

			// No array under either key leaves favorites empty.
			if(jsArray==null || jsArray.equals("")) return;

			for(int i=0;i<jsArray.length();i++){
				BeanTblLiveFavQuery dbfav = new BeanTblLiveFavQuery();

				JSONObject favobject = jsArray.getJSONObject(i);

				// the two modes spell the id key differently
				if (PlayerConfig.idKeyMode == 0) {
					// Any nonzero idKeyMode selects the capitalized channelID key below.
					dbfav.channelId = JsonFields.optString(favobject, "channelId");
				} else {
					dbfav.channelId = JsonFields.optString(favobject, "channelID");
				}
                 dbfav.channelName = JsonFields.optString(favobject, "channelName");
                 dbfav.imageUrl = JsonFields.optString(favobject, "imageUrl");

				// Favorite表 创建时间和更新时间
                if(JsonFields.optString(favobject, "createTime")!=null && !JsonFields.optString(favobject, "createTime").equals("")){
                    // A 14-digit yyyyMMddHHmmss string is parsed and stored as its epoch
                    // millisecond value in decimal; a missing or empty time leaves createTime
                    // untouched.
                    dbfav.createTime = String.valueOf(DateUtils2.parse(JsonFields.optString(favobject, "createTime"), "yyyyMMddHHmmss").getTime());
                }

                if(JsonFields.optString(favobject, "updateTime")!=null && !JsonFields.optString(favobject, "updateTime").equals("")){
                    dbfav.updateTime = String.valueOf(DateUtils2.parse(JsonFields.optString(favobject, "updateTime"), "yyyyMMddHHmmss").getTime());
                }
				dbfav.localModifyTime = JsonFields.optString(favobject, "localModifyTime");
				dbfav.serverModifyTime = JsonFields.optString(favobject, "serverModifyTime");
				dbfav.status = JsonFields.optString(favobject, "status");
				favorites.add(dbfav);
			}
		}
		catch (Exception e) {
			// Any failure, even one partway through the array, discards every item parsed so far,
			// so after a failed parse the list is empty rather than partly filled.
			Logger2.tag("DTableLiveFavQuery").error(e, "JSONException");
			if(favorites != null){
				favorites.clear();
			}
		}
	}
}
