/*
 * Holds the Application it is built with and hands it back both as an Application and as a
 * Context.
 */
package h.y.d.b.di;

import android.app.Application;
import android.content.Context;

public class AppModule {

    public Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
