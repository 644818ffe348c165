/*
 * Parses a "commentInfoList" JSON array into BeanEventInfo beans held in the public commentList
 * field. getData returns a new list holding a clone of each bean, or null if no non-empty array
 * was ever parsed. onData is empty, so data enters only through parse.
 */
package app.net.response.impl;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.net.response.base.CommentEventListResult;
import timber.log.Timber;

public class CommentEventListApi extends CommentEventListResult {

    /**
     * Built once at class initialization from PortalConfig.serverUrl and newApiPath; later changes
     * to those fields do not reach this value.
     */
    public static final String commentEventUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri008";

    public ArrayList<BeanEventInfo> commentList;

    @Override
    public ArrayList<BeanEventInfo> getData() {
        ArrayList<BeanEventInfo> commentListCopy = null;
        if (commentList != null) {
            commentListCopy = new ArrayList<BeanEventInfo>(commentList.size());
            for (int i = 0; i < commentList.size(); i++) {
                commentListCopy.add((BeanEventInfo) commentList.get(i).clone());
            }
        }
        return commentListCopy;
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {
        JSONArray array = obj.optJSONArray("commentInfoList");

        if (null != array) {
            try {
                // A missing, non-array or empty "commentInfoList" leaves commentList as it was;
                // only a non-empty array replaces it with a fresh list.
                if (array.length() > 0) {
                    commentList = new ArrayList<BeanEventInfo>();

                    for (int i = 0; i < array.length(); i++) {
                        BeanEventInfo commentInfo = new BeanEventInfo();

                        // A non-object element throws JSONException, which stops the loop; the
                        // beans added before it stay in commentList.
                        JSONObject object = array.getJSONObject(i);
                        commentInfo.createTime = (object.optString("createTime"));
                        commentInfo.programId = (object.optString("programID"));
                        // "programType" lands in type and "content" in commentContent; optString
                        // turns any missing key into "".
                        commentInfo.type = (object.optString("programType"));
                        commentInfo.eventId = (object.optString("eventID"));
                        commentInfo.userName = (object.optString("userName"));
                        commentInfo.commentContent = (object.optString("content"));
                        
                        this.commentList.add(commentInfo);
                    }
                }
            } catch (JSONException e) {
                Timber.tag("DGetCommentEventInfo").e(e.getMessage());
                Timber.e(e);
            }
        }
    }
}
