package app.client.main.live.event;

/**
 * Posted on the EventBus when a channel of the world-cup column is tapped in the live list: the
 * column with this id is opened instead of the live player.
 */
public class JumpColumnEvent {

    public final String columnId;

    public JumpColumnEvent(String columnId) {
        this.columnId = columnId;
    }
}
