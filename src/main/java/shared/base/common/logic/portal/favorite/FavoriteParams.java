package shared.base.common.logic.portal.favorite;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of a favourite request: query whether a program is a favourite, or add it. */
public class FavoriteParams {
    public final String action;
    public final String programId;

    public FavoriteParams(String action, String programId) {
        this.action = action;
        this.programId = programId;
    }

    public static FavoriteParams forQuery(String programId) {
        return new FavoriteParams("query", programId);
    }

    public static FavoriteParams create(String programId) {
        return new FavoriteParams("add", programId);
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("programID", programId);
        } catch (JSONException e) {
            // strings only
        }
        return object.toString();
    }
}
