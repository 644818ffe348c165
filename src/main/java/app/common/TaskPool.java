package app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared pool the remote-control and XMPP code run their short network jobs on. */
public class TaskPool {
    private static TaskPool instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static synchronized TaskPool getInstance() {
        if (instance == null) {
            instance = new TaskPool();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
