/*
 * Controls the VenosService VPN component through four jobs: one-time native asset setup per app
 * version, user VPN consent, starting the service with settings from default shared preferences,
 * and binding or unbinding it. init copies the CPU-specific files into the app's files directory
 * on a background thread and records success under the version name, so later calls without
 * withConfig skip the work. prepareAndStart asks for VPN permission when needed and then goes
 * through startVenosWithConfig, which binds once and sends the settings as intent extras. The
 * static bound flag and serviceConnection pair each bind with at most one unbind.
 */
package app.vpn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import app.cache3.DiskCache;
import app.rx.dialog.result.ActivityResultRequester;

import com.talnolor.android.venos.VenosService;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.report.util.Logger2;

public class VenosManager {

    public interface LinkedUserProvider {
        String get();
    }

    /**
     * Set from bindService's return value and cleared by unbindVenosService; it is static, so
     * every caller in the process shares it.
     */
    public static boolean bound = false;
    public static LinkedUserProvider linkedUserProvider;

    public static LinkedUserProvider getLinkedUserProvider() {
        return linkedUserProvider;
    }

    /**
     * Stops by delivering a disconnect extra through startService, leaving shutdown to the
     * service's own handling of that flag.
     */
    public static void stopVenosService(Context context) {
        log("service stop");
        Bundle bundle = new Bundle();
        bundle.putBoolean("disconnect", true);
        Intent intent = new Intent(context, VenosService.class);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public static void unbindFromActivity(Activity activity) {
        unbindVenosService(activity);
    }

    /**
     * Without withConfig, a true flag stored under the current version name ends the call early;
     * with it, setup always reruns.
     */
    public static void init(Context context, boolean withConfig) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log("failed to get version name: %s", e.getMessage());
            // Fallback key, so every install whose version lookup fails shares one flag.
            versionName = "NONE";
        }
        final String versionCopy = versionName;
        log("init version: %s", versionName);
        if (!withConfig) {
            if (pref.getBoolean(versionName, false)) {
                return;
            }
        }
        log("start init");
        new Thread() {
            @Override
            public void run() {
                VenosService.killVenos(context, false, 500);

                // The flag is cleared before copying, so an interrupted or failed run leaves it
                // false and the next init retries.
                pref.edit().putBoolean(versionCopy, false).apply();

                int success = 0;
                // Two attempts with a one-second pause between them; an interrupt during the pause
                // abandons setup.
                for (int i = 0; i < 2; i++) {
                    if (prepareAssets(context)) {
                        success = 1;
                        break;
                    }
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (success == 0) return;

                if (!VenosService.initAndroid(context, false)) return;

                // Success is recorded only after both the asset copy and initAndroid succeed.
                pref.edit().putBoolean(versionCopy, true).apply();
                VenosService.killVenos(context, false, 5000);
                logMessage("init done");
            }
        }.start();
    }

    public static void setLinkedUserProvider(LinkedUserProvider provider) {
        linkedUserProvider = provider;
    }

    public static void startVenosService(FragmentActivity activity) {
        startVenosWithConfig(activity);
    }


    public static void logMessage(String message, Object... args) {
        log(message, args);
    }

    /**
     * Copies the shared venos asset folder and one CPU-specific folder flat into getFilesDir,
     * overwriting same-named files. It returns false on the first failure and does not remove
     * files already copied.
     */
    public static boolean copyAssets(Context context){
        AssetManager assetManager = context.getAssets();
        int success;
        String[] assetsArray = new String[]{"venos", "venos" + File.separator + "arch" + File.separator};
        // Only 32-bit ABIs are considered, in the device's preference order; older releases expose
        // just the primary and secondary ABI.
        String[] abis = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_32_BIT_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};

        success = 0;
        // The first ABI whose folder can be listed wins: armeabi-v7a selects venos/arch/arm and
        // x86 selects venos/arch/i686. Unrecognised ABIs and list failures fall through to the
        // next entry.
        for (String abi : abis) {
            if (abi.startsWith("arm")) {
                try {
                    assetManager.list(assetsArray[1] + "arm");
                } catch (IOException e) {
                    continue;
                }

                assetsArray[1] += "arm";
                success = 1;
                break;
            } else if (abi.startsWith("x86")) {
                try {
                    assetManager.list(assetsArray[1] + "i686");
                } catch (IOException e) {
                    continue;
                }

                assetsArray[1] += "i686";
                success = 1;
                break;
            } else if (abi.startsWith("mips")) {
                try {
                    assetManager.list(assetsArray[1] + "mips");
                } catch (IOException e) {
                    continue;
                }

                assetsArray[1] += "mips";
                success = 1;
                break;
            } else {
                continue;
            }
        }

        // Reached when no ABI matched, including when the ABI array is empty.
        if (success == 0) {
            log("Device CPU arch not supported");
            return false;
        }

        // 0 while copying the common folder, non-zero for the arch folder, which gets the pie
        // filtering.
        int commonAsset = 0;
        for(String assets : assetsArray){
            String[] fileNames;
            try {
                fileNames = assetManager.list(assets);
            } catch (IOException e) {
                log("failed to copy asset: %s", e.getMessage());
                return false;
            }
            if (fileNames == null) return false;

            for (String fileName : fileNames) {
                String outFileName;
                if (commonAsset != 0) {

                    // Before Jelly Bean, -pie files are skipped and -nopie suffixes dropped; from
                    // Jelly Bean on it is the reverse, so tool-pie becomes tool and tool-nopie is
                    // skipped.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        if (fileName.endsWith("-pie")) continue;
                        else if (!fileName.endsWith("-nopie")) {
                            outFileName = fileName;
                        } else {
                            outFileName = fileName.substring(0, fileName.length() - 6);
                        }
                    } else {
                        if (fileName.endsWith("-nopie")) continue;
                        else if (!fileName.endsWith("-pie")) {
                            outFileName = fileName;
                        } else {
                            outFileName = fileName.substring(0, fileName.length() - 4);
                        }
                    }
                } else {
                    // The arch subfolder itself appears in the common listing and is skipped here;
                    // its contents come from the second pass.
                    if (fileName.equals("arch")) continue;
                    outFileName = fileName;
                }
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(assets + File.separator + fileName);
                    out = new FileOutputStream(context.getFilesDir() + File.separator + outFileName);
                    // copyStream throws rather than returning false, so failures land in the catch
                    // block; finally still closes both streams.
                    if (!copyStream(in, out)) return false;
                    in.close();
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    log("Failed to copy assets %s: %s", fileName, e.getMessage());
                    return false;
                } finally {
                    DiskCache.closeQuietly(in);
                    DiskCache.closeQuietly(out);
                }
            }
            commonAsset++;
        }
        return true;
    }

    /**
     * Copies in 10240-byte chunks until read returns -1; it always returns true and leaves both
     * streams open for the caller to close.
     */
    public static boolean copyStream(InputStream in, OutputStream out) throws IOException {
        int read;
        byte[] buffer = new byte[10240];
        while (true) {
            read = in.read(buffer);
            if (read == -1) break;
            out.write(buffer, 0, read);
        }
        return true;
    }


    public static void prepareAndStart(final FragmentActivity activity) {
        log("service start:%s",activity);
        // A non-null intent means the user must still grant VPN consent; null means consent is
        // already granted and the service can start now.
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            ActivityResultRequester.of(activity).startForResult(intent)
                    .subscribe(new Consumer<app.rx.dialog.result.ActivityResult>() {
                        @Override
                        public void accept(app.rx.dialog.result.ActivityResult result) throws Exception {
                            // Any other result code, such as the user declining, leaves the
                            // service unstarted.
                            if (result.resultCode == Activity.RESULT_OK) startVenosService(activity);
                        }
                    });
        } else {
            startVenosWithConfig(activity);
        }
    }


    public static void log(String message, Object... args){
        Logger2.write(message,args);
    }

    public static boolean prepareAssets(Context context) {
        return  copyAssets(context);
    }

    /**
     * Shared by bind and unbind, since unbindService must receive the same connection object that
     * was bound.
     */
    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            logMessage("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logMessage("onServiceDisconnected");
        }
    };

    public static void bindVenosService(Context context) {
        if (!bound) {
            log("binding service");
            Intent intent = new Intent(context, VenosService.class);
            // A failed bind leaves bound false, so the next call tries again.
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Binds, then builds the extras from default shared preferences and delivers them with
     * startService.
     */
    public static void startVenosWithConfig(FragmentActivity activity){
        bindVenosService(activity);
        //use profile
        final SharedPreferences userInfoPrefs = PreferenceManager.getDefaultSharedPreferences(activity);

        Bundle bundle = new Bundle();
        // The stored profile number is prefixed, so a stored 2 becomes profile2, and the default
        // is profile1.
        bundle.putString("profile", "profile" + userInfoPrefs.getString("profile", "1"));
        bundle.putString("url", userInfoPrefs.getString("url", ""));
        bundle.putString("username", userInfoPrefs.getString("username", ""));
        bundle.putString("password", userInfoPrefs.getString("password", ""));
        bundle.putBoolean("needRoot", userInfoPrefs.getBoolean("needRoot", false));
        if(linkedUserProvider != null) {
            // A stored linkeduser wins and the provider's value is only the fallback, though get()
            // is called in either case.
            bundle.putString("linkeduser", userInfoPrefs.getString("linkeduser", linkedUserProvider.get()));
        } else {
            bundle.putString("linkeduser", userInfoPrefs.getString("linkeduser", ""));
        }

        bundle.putString("logLevel", userInfoPrefs.getString("logLevel", ""));

        Intent intent = new Intent(activity, VenosService.class);
        intent.putExtras(bundle);

        activity.startService(intent);
    }



    public static void unbindVenosService(Context context) {

        if (bound) {
            log("unbinding service");
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                Logger2.writeError(e, "doUnbindService: failed");

            }
            // Cleared even when unbindService threw, so a later bind is attempted afresh.
            bound = false;
        }
    }

}
