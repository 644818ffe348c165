package core.app.base.frame.event;

/**
 * EventBus event: a card has been bound to the account.
 */
public class BindCardEvent {
}
