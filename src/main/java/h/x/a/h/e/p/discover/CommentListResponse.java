/*
 * Turns a comment-list JSON reply into one BeanSiteComment that holds comments, each comment's
 * replies and each reply's reply-to target. parse stores the result in commentInfo and execute
 * hands it back, so parse must run first; before that, or after a parse that finds nothing,
 * execute returns null. Every text field is read with optString, so a missing key gives an empty
 * string rather than null.
 */
package h.x.a.h.e.p.discover;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCommentSD;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanReplies;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanReplyTo;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanSiteComment;

import app.config2.PortalConfig;
import app.pay.service.model.SiteCommentHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListResponse extends SiteCommentHolder {
    /**
     * Endpoint string built once, at class load, from PortalConfig.imagePort and a fixed path.
     */
    private static final String REQUEST_URL_DNS = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live011";

    /**
     * Holds the result of the most recent parse. It is null when data was null or the comments
     * array was missing or empty.
     */
    public BeanSiteComment commentInfo;

    @Override
    public BeanSiteComment execute() {
        return commentInfo;
    }

    @Override
    public void parse(JSONObject data) {
        // Both guards must pass to keep a result. For example, {"total":"5","comments":[]} creates
        // a BeanSiteComment at the next line, then falls through to the end, where commentInfo is
        // set back to null.
        if (null != data) {
            commentInfo = new BeanSiteComment();
            // siteId is filled from the "total" key of the reply.
            commentInfo.siteId = data.optString("total");
            JSONArray jComments = data.optJSONArray("comments");
            if (null != jComments && jComments.length() > 0) {
                commentInfo.comments = new ArrayList<BeanCommentSD>();
                for (int i = 0; i < jComments.length(); i++) {
                    BeanCommentSD entity = new BeanCommentSD();
                    // optJSONObject returns null for an entry that is not an object. Such an entry
                    // is skipped, and the BeanCommentSD made just above is dropped, so comments
                    // can be shorter than the JSON array.
                    JSONObject jComment = jComments.optJSONObject(i);
                    if (null != jComment) {
                        entity.content = jComment.optString("content");
                        entity.headImageUrl = jComment.optString("headImageUrl");
                        entity.commentImageUrl = jComment.optString("commentImageUrl");
                        entity.createAt = jComment.optString("createAt");
                        entity.liked = jComment.optString("liked");
                        entity.nickname = jComment.optString("nickname");
                        entity.commentId = jComment.optString("commentId");
                        entity.userName = jComment.optString("userName");
                        entity.releaseTime = jComment.optString("releaseTime");
                        entity.likeNumber = jComment.optString("likeNumber");
                        JSONArray jReplies = jComment.optJSONArray("replies");
                        // When replies is missing or empty, entity.replies is left unset.
                        if (null != jReplies && jReplies.length() > 0) {
                            ArrayList<BeanReplies> replies = new ArrayList<BeanReplies>();
                            for (int j = 0; j < jReplies.length(); j++) {
                                JSONObject jReply = jReplies.optJSONObject(j);
                                if (null != jReply) {
                                    BeanReplies reply = new BeanReplies();
                                    reply.content = jReply.optString("content");
                                    reply.commentId = jReply.optString("commentId");
                                    reply.userName = jReply.optString("userName");
                                    reply.nickname = jReply.optString("nickname");
                                    JSONObject jReplyTo = jReply.optJSONObject("replyTo");
                                    // reply.replyTo stays unset when the reply has no replyTo
                                    // object.
                                    if (null != jReplyTo) {
                                        BeanReplyTo replyTo = new BeanReplyTo();
                                        replyTo.userName = jReplyTo.optString("userName");
                                        replyTo.content = jReplyTo.optString("content");
                                        reply.replyTo = replyTo;
                                    }
                                    replies.add(reply);
                                }
                            }
                            entity.replies = replies;
                        }
                        commentInfo.comments.add(entity);
                    }
                }
                // Returning here keeps the filled commentInfo. Falling through would reset it to
                // null.
                return;
            }
        }
        commentInfo = null;
    }
}
