package vendor.app.tv.ui.activity.adapter;

/** The episodes of the detail screen in a grid. (Its field on the detail screen is declared but not yet used.) */
public class DetailGridAdapter {
}
