package core.app.base.frame.event;

/**
 * EventBus event: the user asks to go back to the home tab.
 */
public class GoToHomeEvent {
}
