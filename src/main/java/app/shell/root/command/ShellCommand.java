package app.shell.root.command;

/**
 * Lines of shell script run together in a Shell. Each output line goes to onLine; waitFor blocks
 * until the lines have run and gives the exit status of the last one.
 */
public class ShellCommand {
    public final int id;
    public final String[] command;
    public boolean finished;
    public int exitCode = -1;

    public ShellCommand(int id, String... command) {
        this.id = id;
        this.command = command;
    }

    /** One line the command printed (type 0: its output, standard error included). */
    public void onLine(int type, String line) {
    }

    public synchronized void finish(int exitCode) {
        this.exitCode = exitCode;
        this.finished = true;
        notifyAll();
    }

    public int waitFor() throws InterruptedException {
        return waitFor(-1);
    }

    /** The exit status, or -1 when it is not done within timeout ms (a negative timeout waits without end). */
    public synchronized int waitFor(int timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while (!finished) {
            if (timeout < 0) {
                wait();
            } else {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return -1;
                }
                wait(left);
            }
        }
        return exitCode;
    }
}
