/*
 * Declares the operations a VOD provider implements on top of BaseBridge: loading one program, its
 * categories or a page of programs, selecting or removing by video URL, and releasing.
 */
package app.vod.data;

import app.sync.bridge.BaseBridge;

public abstract class VodDataSource extends BaseBridge {

    public abstract void release();

    public abstract void loadProgram(String programId);

    public abstract void loadCategory(String columnId, String programId);

    public abstract void loadPrograms(String pageIndex, String... params);

    public abstract void select(String videoUrlString);

    public abstract void remove(String videoUrlString);

    /** Hands a result to the manager's listeners (the name the VOD provider calls). */
    public void sendBundle(Class<?> caller, int what, android.os.Bundle bundle, String... params) {
        // Passes the arguments on to dispatchBundle unchanged.
        dispatchBundle(caller, what, bundle, params);
    }

}
