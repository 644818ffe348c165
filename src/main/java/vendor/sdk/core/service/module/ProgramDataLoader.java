package vendor.sdk.core.service.module;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.sync.SyncNewManager;

/**
 * Queues the user data loads of a detail screen and start() runs them in order through the
 * SyncNewManager, whose answers go to the screen's handler: the favourite state of the program for
 * a signed-in user (11468805), the local favourites of a free user (11468802), and the play
 * history (11468801). One loader per handler, so the calls of one screen add to the same queue.
 */
public class ProgramDataLoader {
    private static final WeakHashMap<Handler, ProgramDataLoader> loaders = new WeakHashMap<>();

    public final Context context;
    public final Handler handler;
    private final List<Runnable> queue = new ArrayList<>();

    ProgramDataLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static synchronized ProgramDataLoader with(Context context, Handler handler) {
        ProgramDataLoader loader = loaders.get(handler);
        if (loader == null) {
            loader = new ProgramDataLoader(context, handler);
            loaders.put(handler, loader);
        }
        return loader;
    }

    SyncNewManager sync() {
        return SyncNewManager.getInstance(context, handler);
    }

    public void loadUserState(final String programId) {
        queue.add(new Runnable() {
            @Override
            public void run() {
                sync().fetchVodFavDetail(programId);
            }
        });
    }

    public void loadFreeUserState() {
        queue.add(new Runnable() {
            @Override
            public void run() {
                sync().loadVodFavs();
            }
        });
    }

    /** The play history of the program (returnAll true) or of all programs. */
    public void loadProgram(final String programId, final boolean returnAll) {
        queue.add(new Runnable() {
            @Override
            public void run() {
                sync().queryHistory(programId, returnAll);
            }
        });
    }

    public void start() {
        synchronized (ProgramDataLoader.class) {
            if (loaders.get(handler) == this) {
                loaders.remove(handler);
            }
        }
        List<Runnable> steps = new ArrayList<>(queue);
        queue.clear();
        for (Runnable step : steps) {
            step.run();
        }
    }
}
