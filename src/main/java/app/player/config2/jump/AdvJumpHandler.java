package app.player.config2.jump;

import android.content.Context;

import java.util.Map;

/**
 * Opens the target of an advert: a web page or a programme, described by the advert's link.
 */
public interface AdvJumpHandler {

    void jump(Context context, String url);

    void jump(Context context, String url, Map<String, String> params);
}
