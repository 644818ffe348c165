package core.app.base.frame.event;

import app.model2.StringHolder;

/**
 * EventBus event: the user asks to go back to the home tab, at the column whose id it holds
 * (MainActivity shows the tab, HomeFragment turns to the column).
 */
public class GoToHomeEvent extends StringHolder {

    public GoToHomeEvent(String columnId) {
        super(columnId);
    }
}
