package app.client.main.ui.activity.adapter;

/** The related programs of the detail screen. (Its field on the detail screen is declared but not yet used.) */
public class RelatedAdapter {
}
