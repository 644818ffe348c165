/*
 * Status-bar helpers across API levels. applyDarkStatusBar tries two vendor-specific reflection
 * routes for dark status-bar text, then the platform light-status-bar flag, and reports which one
 * worked. setStatusBarColor2 colors the bar directly on API 21+, or uses a transparent bar plus a
 * SystemBarTintManager tint on API 19-20. Each reflection helper returns false on failure instead
 * of throwing, so the caller moves on to the next route. The other helpers make the status bar
 * transparent and check for hardware menu and back keys.
 */
package app.portal.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 设置状态栏深色字体
     *@return
     *  result = 1：已通过MIUI接口设置
     *  result = 2：已通过MeiZu接口设置
     *  result = 3：已通过系统接口设置
     *  result = 0：未设置
     * */
    public static int applyDarkStatusBar(Activity activity) {
        // Below API 19 nothing is tried and 0 is returned. On API 19-22, 0 is also returned when
        // both vendor routes fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The vendor routes are tried first even on API 23+, so the result is 1 rather than 3
            // whenever the first route's hidden class exists.
            if (setMiuiDarkMode(activity, true)) {
                return 1;
            } else if (setMeizuDarkMode(activity.getWindow(), true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LAYOUT_FULLSCREEN lets content draw under the status bar. setSystemUiVisibility
                // replaces all existing flags rather than adding to them.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return 0;
    }

    /**
     *通用方法设置状态栏背景色
     */
    public static void setStatusBarColor2(Activity activity, int statusColor) {
        if(Build.VERSION.SDK_INT >= 21){
            Window window = activity.getWindow();
            // statusColor is a color resource id, not a color value, and getColor resolves it. On
            // API 21+ only the color changes and no window flags are set.
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
            return ;
        }

        // API 19 and 20 use the tint library, which draws a colored view behind the transparent
        // status bar.
        if(Build.VERSION.SDK_INT >= 19){
            //1. 透明化状态栏，并调整主界面
            setTransparentStatusBar(activity);
            //2. 设置状态栏的颜色
            SystemBarTintManager mStatusBarTint = new SystemBarTintManager(activity);
            mStatusBarTint.setStatusBarTintEnabled(true);
            mStatusBarTint.setStatusBarTintResource(statusColor);
        }
    }


    /**
     * 小米修改状态栏字符颜色
     * */
    public static boolean setMiuiDarkMode(Activity activity, boolean darkmode) {
        // Returns false when the window is null or any reflection step fails (missing class, field
        // or method). Returns true once the extra flags are set, even if the later visibility call
        // fails.
        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask. Passing the flag as both sets it;
                // passing 0 with the flag as mask clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                return false;
            }
            try {
                // On API 23+ the platform light-status-bar flag is also set or cleared. Clearing
                // writes 0, which removes every other visibility flag too.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }
            return true;
        }
        return false;
    }
    /**
     * 判断是否存在NavigationBar
     * */
    public static boolean hasNoMenuKey(Context mContext) {
        // Returns true only when the device has neither a permanent menu key nor a back key, which
        // is treated as meaning a navigation bar is present.
        boolean hasMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /*
     * Mz设置状态栏字体颜色
     * */
    public static boolean setMeizuDarkMode(Window window, boolean darkFont) {
        // result becomes true only after the changed attributes are written back. The hidden
        // fields are looked up on the platform LayoutParams class and made accessible first.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field extraFlagField = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                extraFlagField.setAccessible(true);
                // The bit is set or cleared in the flags field. For example, flags 0b0100 with bit
                // 0b0001 become 0b0101 for dark icons, and go back to 0b0100 for light ones.
                int bit = darkFlag.getInt(null);
                int value = extraFlagField.getInt(lp);
                if (darkFont) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                extraFlagField.setInt(lp, value);
                // The changed LayoutParams must be passed back through setAttributes for the
                // window to apply it.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 透明状态栏，并调整界面
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        // On API 21+ the translucent flag is cleared, system-bar backgrounds are enabled and the
        // bar is painted transparent, with LAYOUT_STABLE keeping the content insets fixed. API
        // 19-20 can only use the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
