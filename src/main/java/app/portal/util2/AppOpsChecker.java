/*
 * Reports whether the app may post notifications by reading the app-op mode for it. It looks up
 * the OP_POST_NOTIFICATION constant and the checkOpNoThrow method on AppOpsManager through
 * reflection, then calls that method with the app's uid and package name. Any lookup or invocation
 * failure is logged and turns into false.
 */
package app.portal.util2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import timber.log.Timber;

public class AppOpsChecker {
    /**
     * Returns true only when checkOpNoThrow answers MODE_ALLOWED. Every other mode, and every
     * exception, gives false.
     */
    public static boolean isPostNotificationAllowed(Context context) {
        // 获取AppOpsManager服务
        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        
        // 获取应用程序信息
        ApplicationInfo appInfo = context.getApplicationInfo();
        
        // 获取应用程序包名
        String pkg = context.getApplicationContext().getPackageName();
        
        // 获取用户ID
        int uid = appInfo.uid;
        
        // 声明变量
        Class<?> appOpsClass = null; /* 通过反射获取AppOpsManager类 */
        Method checkOpNoThrowMethod = null; /* 检查操作是否被允许 */
        // For a static field the object passed to get is ignored. The method takes (op, uid,
        // packageName), and its boxed int result is cast before being compared with MODE_ALLOWED.
        try {
            // 通过反射获取AppOpsManager类
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // 获取checkOpNoThrow方法
            checkOpNoThrowMethod = appOpsClass.getMethod(OP_METHOD,
                    Integer.TYPE, Integer.TYPE, String.class);
            // 获取OP_POST_NOTIFICATION字段
            Field opPostNotificationValue = appOpsClass
                    .getDeclaredField(OP_FIELD);
            // 获取OP_POST_NOTIFICATION字段的值
            int value = (int) opPostNotificationValue.get(Integer.class);
            // 检查操作是否被允许
            return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) 
                    == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // 记录异常
            Timber.e(e);
        }
        // Reached only when the reflective lookup or the call threw.
        return false;
    }

    // 操作方法
    private static final String OP_METHOD = "checkOpNoThrow";
    // 操作字段
    private static final String OP_FIELD = "OP_POST_NOTIFICATION";
}
