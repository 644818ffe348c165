// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.android.JSONSource
// (a renderer).
// A plain stand-in written from the app's calls, not the library's code. A JSON array of comments.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.parser.IDataSource;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONSource implements IDataSource<JSONArray> {

    private final JSONArray array;

    public JSONSource(String json) throws JSONException {
        array = new JSONArray(json);
    }

    @Override
    public JSONArray data() {
        return array;
    }
}
