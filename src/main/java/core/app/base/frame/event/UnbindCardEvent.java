package core.app.base.frame.event;

/**
 * EventBus event: the account's card has been unbound.
 */
public class UnbindCardEvent {
}
