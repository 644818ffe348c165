package media.sdk.screen;

import java.util.ArrayList;
import java.util.List;

/**
 * The link between the phone screen and the linked set-top box: sendUp() pushes what the phone
 * plays to the box, sendDown() pulls what the box plays to the phone. Stand-in for the box side:
 * the requests are kept in order in sent.
 */
public class ScreenLink {
    public static final String UP = "up";
    public static final String DOWN = "down";
    private static ScreenLink instance;
    public final List<String> sent = new ArrayList<>();

    public static synchronized ScreenLink getInstance() {
        if (instance == null) {
            instance = new ScreenLink();
        }
        return instance;
    }

    public void sendUp() {
        sent.add(UP);
    }

    public void sendDown() {
        sent.add(DOWN);
    }
}
