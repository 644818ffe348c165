package shared.app.main.ui.activity.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

/** Downloads the (authorized) play URL of the current program with the system download manager. */
public class DetailDownloadHelper {
    public long lastDownloadId = -1;

    public void download(View anchor, String url) {
        Context context = anchor.getContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || url == null) {
            return;
        }
        lastDownloadId = manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
    }
}
