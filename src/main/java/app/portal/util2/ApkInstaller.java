/*
 * Builds and launches the system package-install screen for an APK path and also resolves the
 * cache location of an avatar image. createInstallIntent picks the URI form by platform level: on
 * Android 7.0 and later it wraps the file in a FileProvider content URI and grants that URI to
 * every activity able to handle the intent; on older releases it passes a plain file URI with the
 * APK MIME type. installApk only starts the activity that createInstallIntent describes.
 */
package app.portal.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import app.player.config2.ConfigProvider;

import java.io.File;
import java.util.List;

public class ApkInstaller {    //apk安装的类

    /**
     * 安装APK
     *
     * @param context
     * @param filePath
     */
    public static void installApk(Context context, String filePath) {   //安装APK安装包
        // Starts from the given Context with FLAG_ACTIVITY_NEW_TASK already set on the intent, so
        // a non-activity context can also launch it.
        context.startActivity(createInstallIntent(context, filePath));
    }

    public static Intent createInstallIntent(Context context, String filePath) {    //安装页面Intent
        Intent localIntent;     //定义一个Intent对象
        File file = new File(filePath); //文件对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //适配7.0及以上版本的文件访问
            Uri localUri = getApkUri(context, file);    //getApkUri，获取ApkUri路径
            localIntent = new Intent("android.intent.action.INSTALL_PACKAGE");  //安装包
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    //标志
            localIntent.setData(localUri);  //设置数据
            // Must come after setData, because the activity query inside grantInstallPermissions
            // matches on the intent's data.
            grantInstallPermissions(context, localUri, localIntent);    //为其ResolveInfo包授予指定Uri的权限
        } else {    //适配6.0及以下版本的文件访问
            localIntent = new Intent("android.intent.action.VIEW"); //VIEW
            Uri localUri = Uri.fromFile(file);  //文件对象
            String mimeType = "application/vnd.android.package-archive"; //APK的MIME类型
            localIntent.setDataAndType(localUri, mimeType);  //设置数据
            // setFlags replaces any flags, which is harmless here because the intent was just
            // created.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    //设置Flag
        }
        return localIntent; //返回页面Intent
    }

    /**
     * The authority is the app's package name plus ".fileprovider", so a provider with exactly
     * that authority must be declared in the manifest. getUriForFile throws
     * IllegalArgumentException if the file lies outside the provider's configured paths.
     */
    public static Uri getApkUri(Context context, File file) {  //获取apkUri路径
        String packageName = context.getPackageName();  //获取包名
        return FileProvider.getUriForFile(context /* context */,
                packageName + ".fileprovider" /* authority */,
                file);
    }


    /**
     * Adds the read and write grant flags to the intent itself. It then also grants the URI by
     * package to each activity that resolves the intent, so whichever installer the user picks can
     * open the file.
     */
    public static void grantInstallPermissions(Context context, Uri uri, Intent intent) { //为其ResolveInfo包授予指定Uri的读写权限。
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Uri读取
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);    //Uri写入

        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(
                        intent, PackageManager.MATCH_DEFAULT_ONLY);  //查询打开相应Intent意图的Activity列表

        for (ResolveInfo resolveInfo : resInfoList) {   //遍历Activity搜索列表
            String packageName = resolveInfo.activityInfo.packageName;  //获取包名
            //授予指定Uri的读写权限
            context.grantUriPermission(packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Creates the "avatar" folder under the configured cache directory if it is missing and
     * returns the path of avatar.jpg inside it; the image file itself is not created here.
     */
    public static File getAvatarFile(ConfigProvider config) {
        File dir = new File(config.getCacheDir(), "avatar");
        if (!dir.exists())
            dir.mkdirs();

        return new File(dir, "avatar.jpg");
    }

}
