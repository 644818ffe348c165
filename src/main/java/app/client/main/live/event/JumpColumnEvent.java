package app.client.main.live.event;

import core.app.base.frame.event.GoToHomeEvent;

/**
 * Posted on the EventBus when a channel of the world-cup column is tapped in the live list: the
 * column with this id is opened on the home tab instead of the live player.
 */
public class JumpColumnEvent extends GoToHomeEvent {

    public JumpColumnEvent(String columnId) {
        super(columnId);
    }
}
