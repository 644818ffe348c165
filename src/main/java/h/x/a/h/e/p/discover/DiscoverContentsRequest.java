/*
 * Maps the "contents" array of a discover response into BeanContents items. A BeanExtraInfo is
 * attached when an entry carries an "extraInfo" object. parse replaces the contents list on each
 * call and execute simply returns it. Null input, or an absent or empty array, leaves contents
 * null; non-object elements are skipped, so the list can be shorter than the array.
 */
package h.x.a.h.e.p.discover;

import app.pay.service.model.ContentsList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanContents;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanExtraInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverContentsRequest extends ContentsList {

    /**
     * Null until parse runs, and null again after any parse that finds no contents.
     */
    public ArrayList<BeanContents> contents;

    @Override
    public ArrayList<BeanContents> execute() {
        return contents;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // Guards against a null response, which sets contents to null instead of throwing.
        if (jsonObject != null) {
            JSONArray contentsList = jsonObject.optJSONArray("contents");
            if (contentsList != null && contentsList.length() > 0) {
                contents = new ArrayList<>();
                for (int i = 0; i < contentsList.length(); i++) {
                    JSONObject item = contentsList.optJSONObject(i);
                    // Skipping non-objects keeps the optString calls from meeting null; for
                    // example, [obj, 5, obj] yields two items.
                    if (item != null) {
                        BeanContents beanContents = new BeanContents();
                        // ID
                        beanContents.contentId = item.optString("contentID");
                        // 图片地址
                        beanContents.contentImgUrl = item.optString("contentImageUrl");
                        // 名称
                        beanContents.contentName = item.optString("contentName");
                        // 类型
                        beanContents.contentType = item.optString("contentType");
                        // extraInfo details info
                        JSONObject extraInfoObj = item.optJSONObject("extraInfo");
                        // Without extraInfo the bean's extraInfo is left unassigned, so code that
                        // reads it has to handle that case.
                        if (extraInfoObj != null) {
                            // The view, comment and like counts are kept as strings as optString
                            // returns them, and each becomes "" when absent.
                            BeanExtraInfo extraInfo = new BeanExtraInfo();
                            // targetURL
                            extraInfo.targetUrl = extraInfoObj.optString("targetUrl");
                            // actionType
                            extraInfo.actionType = extraInfoObj.optString("actionType");
                            // inforeqUrl
                            extraInfo.infoReqUrl = extraInfoObj.optString("infoReqUrl");
                            // rootURL
                            extraInfo.rootUrl = extraInfoObj.optString("rootUrl");
                            // viewNumber
                            extraInfo.viewNumber = extraInfoObj.optString("viewNumber");
                            // comment
                            extraInfo.commentNumber = extraInfoObj.optString("commentNumber");
                            // ishost
                            extraInfo.isHost = extraInfoObj.optString("isHost");
                            // likenumber
                            extraInfo.likeNumber = extraInfoObj.optString("likeNumber");
                            beanContents.extraInfo = extraInfo;
                        }
                        // Added whether or not extraInfo was present.
                        contents.add(beanContents);
                    }
                }
            } else {
                contents = null;
            }
        } else {
            contents = null;
        }
    }
}
