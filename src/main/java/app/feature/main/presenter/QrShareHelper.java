/*
 * An image source in which the bitmap is a QR code encoding the given string, sharing goes through
 * ShareActivity, and picking means scanning with CaptureActivity after a camera permission
 * request.
 */
package app.feature.main.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.zxing.WriterException;
import com.torsazo.sanping.master.activity.share.ShareActivity;
import com.zxing.activity.CaptureActivity;

import app.ui.util.PermissionHelper;
import app.di2.StringRes;
import h.y.d.h.image.ImageSource;
import app.qrcode.encode.QrCodeEncoder;

import java.io.File;

import timber.log.Timber;

public class QrShareHelper implements ImageSource {

    @Override
    public Bitmap loadBitmap(Activity activity, String path, int size) {
        Bitmap qrBitmap = null;
        try {
            qrBitmap = QrCodeEncoder.createQrCode(path, size);
        } catch (WriterException e) {
            Timber.e(e);
        }

        return qrBitmap;
    }

    @Override
    public void saveImage(Activity activity, String content, File target, boolean delete) {
        ShareActivity.launchFileShare(activity,
                content,
                false,
                target,
                delete);
    }

    @Override
    public void launchPicker(final Fragment fragment, final int code) {
        // The activity is read once, before the request; the intent is built from it, while the
        // scan result is delivered to the fragment under code.
        final FragmentActivity activity = fragment.getActivity();
        PermissionHelper.request(activity, Manifest.permission.CAMERA,StringRes.permission_desc_camera)
                .subscribe(result -> {
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    fragment.startActivityForResult(intent, code);
                });
    }

}
