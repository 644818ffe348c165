package core.app.main.ui.activity.adapter;

/** The actors of a program. (Its field on the detail screen is declared but not yet used.) */
public class ActorAdapter {
}
