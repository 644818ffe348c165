package app.net.diagnose;

/**
 * Receives each line a network probe prints while it runs.
 */
public interface PingOutput {

    void write(String line);
}
