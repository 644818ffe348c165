/*
 * Gives each activity a Handler that passes every message to the subclass's onMessage after the
 * default handling.
 */
package app.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.ui.lifecycle.BaseActivity;

public abstract class BaseHandlerActivity extends BaseActivity
{
    /**
     * Created by the no-argument Handler constructor while the activity is constructed, so it uses
     * the looper of the constructing thread, which is the main thread for activities the framework
     * creates.
     */
    public final Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message message)
            {
                super.handleMessage(message);
                onMessage(message);
            }
        };

    // Abstract method that must be implemented by subclasses
    public abstract void onMessage(Message message);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
