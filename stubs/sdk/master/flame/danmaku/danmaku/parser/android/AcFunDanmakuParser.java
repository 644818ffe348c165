// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser
// (a renderer).
// A plain stand-in written from the app's calls, not the library's code. It reads the form the app writes: objects whose "c" is
// "seconds,colour,mode,size,user,sent" and whose "m" is the text.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcFunDanmakuParser extends BaseDanmakuParser {

    @Override
    public Danmakus parse() {
        Danmakus result = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof JSONArray)) {
            return result;
        }
        JSONArray array = (JSONArray) mDataSource.data();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String[] fields = item == null ? new String[0] : item.optString("c").split(",");
            if (fields.length < 4) {
                continue;
            }
            try {
                BaseDanmaku danmaku = new BaseDanmaku();
                danmaku.time = (long) (Double.parseDouble(fields[0]) * 1000);
                danmaku.textColor = (int) (Long.parseLong(fields[1]) | 0xFF000000L);
                danmaku.textSize = Float.parseFloat(fields[3]);
                danmaku.text = item.optString("m");
                result.addItem(danmaku);
            } catch (NumberFormatException e) {
                // A comment whose fields are not numbers is left out.
            }
        }
        return result;
    }
}
