/*
 * Relays screen broadcasts to one ScreenListener. register builds a filter for screen off, screen
 * on and user present and registers the inner receiver on the stored context. The receiver then
 * calls the matching listener method for each of those actions and ignores any other. register
 * must come before unregister, because Android throws IllegalArgumentException when unregistering
 * a receiver that is not registered.
 */
package app.screen.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateMonitor {

    public Context context;
    public ScreenReceiver receiver;
    public ScreenListener listener;

    /**
     * The receiver is created once here, so register and unregister always use the same instance.
     * The listener stays null until register is given one.
     */
    public ScreenStateMonitor(Context context){
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /**
     * 解除注册
     */
    public void unregister(){

        if(receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    public void register(ScreenListener screenListener){

        // A null argument keeps any listener set earlier, and the receiver is registered
        // regardless. If no listener was ever set, broadcasts are dropped by the null checks
        // below.
        if(screenListener != null){
            listener = screenListener;
        }

        if(receiver != null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);//锁屏
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);//开屏
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);//解锁

            context.registerReceiver(receiver, intentFilter);
        }
    }

    public class ScreenReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                String action = intent.getAction();
                if(Intent.ACTION_SCREEN_ON.equals(action)){
                    // The listener is read on each broadcast, so one supplied by a later register
                    // call takes effect at once.
                    if(getListener(ScreenStateMonitor.this) != null){
                        getListener(ScreenStateMonitor.this).onScreenOn();//调用接口打开屏幕后做的事情
                    }
                }
                else if(Intent.ACTION_SCREEN_OFF.equals(action)){
                    if(getListener(ScreenStateMonitor.this) != null){
                        getListener(ScreenStateMonitor.this).onScreenOff();//调用接口锁屏后做的事情
                    }
                }
                else if(Intent.ACTION_USER_PRESENT.equals(action)){
                    if(getListener(ScreenStateMonitor.this) != null){
                        getListener(ScreenStateMonitor.this).onUserPresent();//调用接口解锁后做的事情
                    }
                }
            }
        }
    }

    public static ScreenListener getListener(ScreenStateMonitor monitor){
        return monitor.listener;
    }

    public interface ScreenListener{
        void onScreenOff();
        void onScreenOn();
        void onUserPresent();
    }
}
