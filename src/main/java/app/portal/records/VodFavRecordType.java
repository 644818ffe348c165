package app.portal.records;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.player.config.PlayerConfig;
import timber.log.Timber;

/**
 * VOD favourites of the user (vod031): the list under "vod", as the update sends it.
 * execute hands out this same list.
 */
public class VodFavRecordType extends BaseEntity {
	public static final String vodFavQueryCode = PortalConfig.serverUrl +
			PortalConfig.newApiPath + "ptl_ipvp_vod_vod031";

	public ArrayList<BeanTblVodFavQuery> favorites = new ArrayList<BeanTblVodFavQuery>();

	@Override
	public Object execute() {
		return favorites;
	}

	@Override
	public void parse(JSONObject jsonObject) {
		favorites.clear();
		JSONArray jsArray = JsonFields.optJSONArray(jsonObject, "vod");
		if (jsArray == null) {
			return;
		}
		try {
			for (int i = 0; i < jsArray.length(); i++) {
				JSONObject favObject = jsArray.getJSONObject(i);
				BeanTblVodFavQuery fav = new BeanTblVodFavQuery();
				if (PlayerConfig.idKeyMode == 0) {
					fav.programId = JsonFields.optString(favObject, "programId");
				} else {
					fav.programId = JsonFields.optString(favObject, "programID");
				}
				// the update sends the column as "columnID" in both modes
				fav.columnId = JsonFields.optString(favObject, "columnID");
				fav.programName = JsonFields.optString(favObject, "programName");
				fav.columnName = JsonFields.optString(favObject, "columnName");
				fav.imageUrl = JsonFields.optString(favObject, "imageUrl");
				fav.localModifyTime = JsonFields.optString(favObject, "localModifyTime");
				fav.serverModifyTime = JsonFields.optString(favObject, "serverModifyTime");
				fav.status = JsonFields.optString(favObject, "status");
				favorites.add(fav);
			}
		} catch (JSONException e) {
			Timber.tag("VodFavRecordType").e(e, "JSONException");
			favorites.clear();
		}
	}
}
