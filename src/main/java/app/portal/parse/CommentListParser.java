/*
 * Builds a BeanCommentList from a comment-list response. parse() creates a new list object, copies
 * the three counts and, when "comments" is present, adds one BeanComment per array element,
 * including the optional head image sizes; execute() returns the result. The request key is fixed
 * when the class loads.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanCommentList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.base.BaseNoValue;
import app.report.util.Logger2;

/**
 * 评论列表
 */
public class CommentListParser extends BaseNoValue {

    /**
     * Built once in the static initializer from serverUrl and newApiPath as they stand when the
     * class loads.
     */
    public static final String commentListKey;

    /**
     * Null until parse runs, then replaced wholesale by each later parse.
     */
    public BeanCommentList commentList;

    static {
        String commentKeyBefore = PortalConfig.serverUrl + "/Portal/portal/feedback/appendFeedback";
        commentListKey = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_comment_001";
    }

    @Override
    public Object execute() {
        return commentList;
    }

    @Override
    public void parse(JSONObject json) {
        commentList = new BeanCommentList();
        // optInt gives 0 for a missing or non-numeric count.
        commentList.count = json.optInt("count");
        commentList.peopleCount = json.optInt("peopleCount");
        commentList.countForAll = json.optInt("countForAll");

        try {
            // isNull is true for an absent key or a JSON null, and then comments stays null rather
            // than empty; an empty array gives an empty list.
            if (!json.isNull("comments")) {
                JSONArray ja = json.optJSONArray("comments");
                commentList.comments = new ArrayList<>();
                if (ja.length() > 0) {
                    for (int i = 0; i < ja.length(); i++) {
                        BeanComment bean = new BeanComment();
                        // A non-object element throws JSONException, which ends the loop; the
                        // counts and the comments already added remain.
                        JSONObject jo = ja.getJSONObject(i);
                        bean.commentId = jo.optString("commentID");
                        bean.userName = jo.optString("userName");
                        bean.nickname = jo.optString("nickname");
                        // The image object is optional; without it the three size fields keep
                        // their bean defaults.
                        JSONObject headImage = jo.optJSONObject("headImageUrl");
                        if (headImage != null) {
                            bean.headImageHigh = headImage.optString("high");
                            bean.headImageMiddle = headImage.optString("middle");
                            bean.headImageLow = headImage.optString("low");
                        }
                        bean.content = jo.optString("content");
                        bean.releaseTime = jo.optString("releaseTime");
                        commentList.comments.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.tag("DCommentList").error(e.getMessage());
            Logger2.error(e);
        }
    }
}
