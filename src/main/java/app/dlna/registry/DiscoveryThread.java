package app.dlna.registry;

import org.cybergarage.upnp.ControlPoint;

/**
 * Runs a ControlPoint's device discovery on its own thread: start() starts the control point
 * (which sends a first search), then a new SSDP search goes out every SEARCH_INTERVAL_MS for
 * MAX_ROUNDS rounds. After that the thread waits until resume(); reset(n) sets the round count
 * back to n, so a reset followed by resume searches again. stopSearch() ends the thread.
 */
public class DiscoveryThread implements Runnable {

    public static final long SEARCH_INTERVAL_MS = 3000;
    public static final int MAX_ROUNDS = 10;

    public final ControlPoint controlPoint;
    public final Thread thread;
    public volatile boolean running = true;
    public int round = 0;

    public DiscoveryThread(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
        this.thread = new Thread(this, "DiscoveryThread");
        this.thread.setDaemon(true);
    }

    public void start() {
        thread.start();
    }

    public boolean isAlive() {
        return thread.isAlive();
    }

    public synchronized void reset(int round) {
        this.round = round;
    }

    /** Wakes a thread that has run its rounds or is waiting between two searches. */
    public synchronized void resume() {
        notifyAll();
    }

    public synchronized void stopSearch() {
        running = false;
        notifyAll();
    }

    @Override
    public void run() {
        controlPoint.start();
        try {
            while (running) {
                synchronized (this) {
                    if (!running) {
                        break;
                    }
                    if (round >= MAX_ROUNDS) {
                        wait();
                    } else {
                        wait(SEARCH_INTERVAL_MS);
                    }
                    if (!running || round >= MAX_ROUNDS) {
                        continue;
                    }
                    round++;
                }
                controlPoint.search();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
