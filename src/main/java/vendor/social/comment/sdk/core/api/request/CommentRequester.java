package vendor.social.comment.sdk.core.api.request;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Sends comments and status reports (e.g. "02" with an auth error code); they wait in pending. */
public class CommentRequester {
    private static CommentRequester instance;
    public final Context context;
    public final List<Object> pending = new ArrayList<>();

    private CommentRequester(Context context) {
        this.context = context;
    }

    public static synchronized CommentRequester getInstance(Context context) {
        if (instance == null) {
            instance = new CommentRequester(context);
        }
        return instance;
    }

    public void addComment(JSONObject comment) {
        pending.add(comment);
    }

    public void reportStatus(String status, String code) {
        pending.add(status + ":" + code);
    }
}
