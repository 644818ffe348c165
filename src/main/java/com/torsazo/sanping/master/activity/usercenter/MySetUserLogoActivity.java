/*
 * Lets the user change their avatar from a full-width sheet pinned to the bottom of the screen,
 * offering gallery, camera or cancel. A picked or captured image is cropped by UCrop to a square
 * of at most 150×150 in a cache file. The cropped file is read, Base64-encoded and sent as
 * {"photo": ...} through the shared UserServiceDelegate while a spinner shows. Request codes 1
 * (gallery) and 2 (camera) start the crop, and the crop result starts the upload. Callbacks with
 * dataType "UploadPhoto" close the screen on success or offer a retry dialog on failure.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yalantis.ucrop.UCrop;

import app.log.DebugLog;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.portal.util2.ApkInstaller;
import app.sync.listener.AdvListener;
import app.toast.ToastUtil;
import app.player.config2.ConfigProvider;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.PermissionHelper;
import user.session.UserServiceDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置头像
 */
public class MySetUserLogoActivity extends BaseActivity implements ModuleMarker,View.OnClickListener, AdvListener {
    public TextView galleryButton;
    public TextView cameraButton;
    public TextView cancelButton;
    public UserServiceDelegate presenter;
    public ProgressDialog progressDialog;
    public CustomAlertDialog alertDialog;
    /**
     * cameraFile is kept across the camera round trip because onActivityResult rebuilds the source
     * Uri from it; tempImageFile is the fixed crop destination.
     */
    public File cameraFile,tempImageFile;
    public Uri cameraImageUri,cropOutputUri;
    public ConfigProvider storageHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.dialog_set_user_logo);
        // Every crop writes to this same cache path, overwriting the previous result.
        tempImageFile = new File(storageHelper.getCacheDir(), "faceImage_temp.jpg");
        setDialogWindow();
        initViews();
        setFinishOnTouchOutside(true);
        presenter = UserServiceDelegate.getInstance();
        presenter.addListener(this);

        //用户信息上传带文件,
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String title = getResources().getString(StringResources.logintitle);
        String message = getResources().getString(StringResources.sysconf_updating);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.removeListener(this);
        BaseApplication.removeActivity(this);
    }

    public final void initViews() {
        galleryButton = (TextView) findViewById(ViewIds.textView3);
        cameraButton = (TextView) findViewById(ViewIds.textView2);
        cancelButton = (TextView) findViewById(ViewIds.textView4);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * Stretches the window to the display width and anchors it at the bottom, so the activity
     * appears as a bottom sheet.
     */
    public final void setDialogWindow() {
        Display d = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    public final void handleClick(View v) {
        Observable<Boolean> permissionFolow = null;
        int i = v.getId();
        if (i == ViewIds.textView3) {
            // bindUntilEvent(DESTROY) ends the permission stream when the activity is destroyed,
            // so the subscriber never starts an activity afterwards.
            permissionFolow = PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, StringResources.permission_desc_storage).compose(this.bindUntilEvent(ActivityEvent.DESTROY));
            permissionFolow.subscribe((Consumer<Boolean>) agree -> {
                //添加相片
                Intent choosePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
                choosePictureIntent.setType("image/*");
                choosePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(choosePictureIntent, getString(StringResources.choose_picture)), 1);
            });
        } else if (i == ViewIds.textView2) {
            permissionFolow = PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, StringResources.permission_desc_camera).compose(this.bindUntilEvent(ActivityEvent.DESTROY));
            permissionFolow.subscribe((Consumer<Boolean>) agree -> {
                if (!agree) {
                    return;
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = ApkInstaller.getAvatarFile(storageHelper);
                // The old file is removed so the camera writes a fresh image into the same path.
                if (cameraFile.exists()) {
                    cameraFile.delete();
                }
                cameraImageUri = ApkInstaller.getApkUri(MySetUserLogoActivity.this, cameraFile);
                // With EXTRA_OUTPUT set, the camera writes to this Uri, and the result Intent may
                // carry no data; case 2 therefore reads cameraFile instead.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                ApkInstaller.grantInstallPermissions(MySetUserLogoActivity.this, cameraImageUri, cameraIntent);
                startActivityForResult(cameraIntent, 2);
            });
        } else if (i == ViewIds.textView4) {
            this.finish();
        }
    }

    public void startCrop(Uri source) {
        // Source and destination are passed as Uris; the result arrives in onActivityResult with
        // UCrop.REQUEST_CROP.
        UCrop.of(source, Uri.fromFile(tempImageFile))
                .withMaxResultSize(150, 150)
                .withAspectRatio(1,1)//创造宽高比
                .start(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri originalUri = null;
        // The crop result is handled before the switch, which only reacts to request codes 1 and
        // 2.
        if(resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //收到设置头像的结果码
            cropOutputUri = UCrop.getOutput(data);
            progressDialog.show();
            uploadImage();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            timber.log.Timber.d(cropError);
            ToastUtil.showContextToast(this, cropError.getMessage());
        }

        switch (requestCode) {
            case 1:
                //相册
                if (resultCode == Activity.RESULT_OK) {
                    // Gallery pick: the chosen content Uri is passed straight to the cropper.
                    originalUri = data.getData();
                    startCrop(originalUri);
                }
                break;
            case 2:
                //拍照
                if (resultCode == Activity.RESULT_OK) {
                    originalUri = Uri.fromFile(cameraFile);
                    startCrop(originalUri);
                }
                break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 上传头像图片，JSON格式
     */
    public void uploadImage() {
        DebugLog.logVerboseTagged("xiaomingLogo", "uploadImage");

        JSONObject object = new JSONObject();
        try {
            // readImageAsBase64 returns null on any read error; org.json's put with a null value
            // stores no "photo" key.
            object.put("photo", readImageAsBase64());
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        // Called both after a crop and from the retry dialog, each time re-reading the current
        // cropOutputUri.
        presenter.parseCustomerInfo(object);

    }

    /**
     * 读取图片，并转换为string字符串
     */
    public final String readImageAsBase64() {
        FileInputStream fis = null;
        try {
            // cropOutputUri is a file Uri for tempImageFile, so its path opens the cropped JPEG
            // directly.
            fis = new FileInputStream(new File(cropOutputUri.getPath()));
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            byte[] chunck = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop; each pass copies exactly
            // count bytes, so a short last chunk adds no stale bytes.
            while ((count = fis.read(chunck)) >= 0) {
                outStream.write(chunck, 0, count);
            }
            byte[] data = outStream.toByteArray();
            // NO_WRAP yields a single line with no newlines. Each 3 bytes become 4 characters, so
            // a 3000-byte image becomes 4000 characters.
            String imgData = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
            timber.log.Timber.tag("SetUserLogoActivity").w("生成上传头像文件字符串");
            fis.close();
            return imgData;
        } catch (Exception e) {
            timber.log.Timber.e(e);
            if (fis != null) {
                try {
                    fis.close();
                } catch (java.io.IOException ignored) {
                }
            }
            return null;
        }
    }
    @Override
    public void onCallBack(Class<?> clazz, int event, Bundle vals, String... args) {
        String type = vals.getString("dataType");
        // The spinner is cancelled for any callback, even one for another dataType, before the
        // type is checked.
        progressDialog.cancel();
        switch (event) {
            case 983042: {
                if ("UploadPhoto".equals(type)) {
                    ToastUtil.showToastLong("头像修改成功！");
                    this.finish();
                }

                break;
            }
            case 983043: {
                if (!"UploadPhoto".equals(type)) {
                    break;
                }
                // The failure dialog is built once and reused. Like code 983042, code 983043
                // checks dataType. Confirm re-uploads the same cropped file, and cancel
                // closes the screen.
                if (alertDialog == null) {
                    // Created lazily on the first failure and reused afterwards, so its listener
                    // is only attached once.
                    alertDialog = new CustomAlertDialog(this, R.style.dialog,
                            "头像更新失败，是否继续更新？");
                    alertDialog
                            .setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                                @Override
                                public void onConfirm() {
                                    uploadImage();
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onCancel2() {
                                    alertDialog.dismiss();
                                    MySetUserLogoActivity.this.finish();
                                }
                            });
                }
                alertDialog.show();
                break;
            }
            default:
                break;
        }

    }
}
