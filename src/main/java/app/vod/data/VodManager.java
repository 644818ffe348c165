/*
 * Gives one shared entry point for VOD loading and forwards each call to a VodDataSource built by
 * VodProviderFactory. On every call, getInstance fills in a missing AuthHandler and data source,
 * and hands that handler to the new provider. The other methods use dataSource directly, so they
 * need it to have been set, normally through getInstance.
 */
package app.vod.data;

import app.sync.AuthHandler;
import app.sync.BaseManager;
import app.vod.defaults.VodProviderFactory;

public class VodManager extends BaseManager {

    public static VodManager instance = null;
    public VodDataSource dataSource;

    public static VodManager getInstance() {
        if (null == instance)
            instance = new VodManager();
        // These checks run on every call, so an authHandler or dataSource that was set to null is
        // created again on the next getInstance.
        if (null == instance.authHandler)
            instance.authHandler = new AuthHandler();
        if (null == instance.dataSource) {
            instance.dataSource = VodProviderFactory.getProvider();
            // The provider gets the manager's handler only at the moment the provider is created
            // here.
            instance.dataSource.setAuthHandler(instance.authHandler);
        }
        return instance;
    }

    public void release() {
        dataSource.release();
    }

    public void loadProgram(String id) {
        dataSource.loadProgram(id);
    }

    public void loadCategory(String columnId, String programId) {
        dataSource.loadCategory(columnId, programId);
    }

    public void loadPrograms(String pageIndex, String... params) {
        dataSource.loadPrograms(pageIndex, params);
    }

    public void select(String videoUrlString) {
        dataSource.select(videoUrlString);
    }

    public void remove(String videoUrlString) {
        dataSource.remove(videoUrlString);
    }
}
