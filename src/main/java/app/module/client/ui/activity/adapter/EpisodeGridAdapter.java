package app.module.client.ui.activity.adapter;

/** The episodes in a grid. (Its field on the detail screen is declared but not yet used.) */
public class EpisodeGridAdapter {
}
