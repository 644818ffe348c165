package h.y.d.b.di;

import android.app.Application;

import i.d.c_2;
import i.d.d_2;

public final class ApplicationProvider implements c_2<Application> {

    public final AppModule module;

    public ApplicationProvider(AppModule module) {
        this.module = module;
    }

    public static ApplicationProvider create(AppModule module) {
        return new ApplicationProvider(module);
    }

    /**
     * The application goes through d_2.a with the non-null message before it is returned.
     */
    public static Application provideApplication(AppModule module) {
        Application application = module.getApplication();
        d_2.a(
                application,
                "Cannot return null from a non-@Nullable @Provides method"
        );
        return application;
    }

    @Override
    public Application get() {
        // Each call reads the module again, so a changed module field shows up here.
        return provideApplication(module);
    }
}
