/*
 * Turns the "comments" array of a response into BeanWorldCupComment objects holding nickname, head
 * image URL and content text; execute returns the stored list itself.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWorldCupComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.vod.response.WorldCupCommentModel;

public class WorldCupCommentResult extends WorldCupCommentModel {
	static {
		// 接口地址，仅被计算，未被使用
		String apiUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath + "ptl_ipvp_comment_004";
	}

	public ArrayList<BeanWorldCupComment> comments;

	@Override
	public ArrayList<BeanWorldCupComment> execute() {
		return this.comments;
	}

	@Override
	public void parse(JSONObject root) {
		if (root != null) {
			JSONArray program = root.optJSONArray("comments");
			if (program != null) {
				// The list is reused and cleared, and execute hands out this same object, so a
				// later parse changes a list that a caller already holds.
				if (comments == null) {
					comments = new ArrayList<BeanWorldCupComment>();
				}
				comments.clear();
				for (int i = 0; i < program.length(); i++) {
					JSONObject jo = program.optJSONObject(i);
					// Entries that are not JSON objects are skipped without logging; missing keys
					// give the optString default instead of throwing.
					if (jo != null) {
						BeanWorldCupComment comment = new BeanWorldCupComment();

						String nickname = jo.optString("nickname");
						comment.nickname = nickname;

						String headImageUrl = jo.optString("headImageUrl");
						comment.headImageUrl = headImageUrl;

						String content = jo.optString("content");
						comment.content = content;

						comments.add(comment);
					}
				}
			} else {
				comments = null;
			}
		} else {
			comments = null;
		}
	}
}
