package app.client.main.ui.listener;

/** A page that can be asked to reload its content. */
public interface PageListener {

    void onRefresh();
}
