/*
 * Parses the "homeColumnList" array of a home page response into BeanHomeCategory entries. Each
 * entry holds its column identity, type and image, plus the URLs used to fetch its content or open
 * more. parse builds the categories list and execute returns it; an absent or empty array sets it
 * to null.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.HomeCategoryPage;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanHomeCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeCategoryRequest extends HomeCategoryPage {

    /**
     * Replaced on every parse; null means no columns were returned.
     */
    public ArrayList<BeanHomeCategory> categories;

    // endpoint addresses, only built when the class loads
    static {
        String categoryUrl = PortalConfig.serverUrl + "/PortalServer-App/services/";
        String categoryApiUrl = PortalConfig.serverUrl + PortalConfig.newApiPath
                + "ptl_ipvp_live_live205_v2";
    }

    @Override
    public ArrayList<BeanHomeCategory> execute() {
        return categories;
    }

    @Override
    public void parse(JSONObject json) {
        // json has to be non-null, because optJSONArray is called on it directly with no check.
        JSONArray jsonArray = json.optJSONArray("homeColumnList");
        if (jsonArray != null && jsonArray.length() > 0) {
            categories = new ArrayList<BeanHomeCategory>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is taken to be an object; a non-object gives null, and the setter
                // calls below would then dereference it.
                JSONObject columnJson = jsonArray.optJSONObject(i);
                // Every value is read with optString, so an absent key becomes "" and the sort
                // value stays text; for example, 10 becomes "10".
                BeanHomeCategory category = new BeanHomeCategory();
                // ID
                category.setColumnId(columnJson.optString("columnID"));

                // 名称
                category.setColumnName(columnJson.optString("columnName"));

                // 栏目类型
                category.setColumnType(columnJson.optString("columnType"));

                // 图片URL
                category.setImageUrl(columnJson.optString("imageUrl"));

                // 获得推荐内容请求URL
                category.setContentReqUrl(columnJson.optString("contentReqUrl"));

                // 更多跳转URL
                category.setMoreActionUrl(columnJson.optString("moreActionUrl"));

                // id
                category.setId(columnJson.optString("id"));
                // 排序
                category.setSort(columnJson.optString("sort"));
                // Entries keep the order of the JSON array.
                categories.add(category);
            }
        } else {
            categories = null;
        }
    }

}
