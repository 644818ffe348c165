package media.sdk.player.request;

import java.util.ArrayList;
import java.util.List;

/** The program detail request of the player; executed bodies wait in pending. */
public class RequestTask {
    public final List<String> pending = new ArrayList<>();

    public void execute(String body, String... args) {
        pending.add(body);
    }
}
