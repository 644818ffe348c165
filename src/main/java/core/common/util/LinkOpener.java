package core.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the link of an ad in the browser; the report parameters go along as query "params". */
public class LinkOpener {
    public void open(Context context, String url, String params) {
        Uri uri = Uri.parse(url);
        if (params != null && !params.isEmpty()) {
            uri = uri.buildUpon().appendQueryParameter("params", params).build();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
