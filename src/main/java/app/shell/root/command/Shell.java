package app.shell.root.command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * One running shell process ("sh", or "su" for root). Commands run one after another: after each
 * one's lines the shell echoes a marker with the exit status, which ends that command.
 */
public class Shell {
    public static final String MARKER = "--shell-command-end--";

    public final Process process;
    public final Writer input;
    public final BufferedReader output;

    public Shell(String binary) throws IOException {
        process = new ProcessBuilder(binary).redirectErrorStream(true).start();
        input = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
        output = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
    }

    public synchronized void execute(ShellCommand command) throws IOException {
        try {
            for (String line : command.command) {
                input.write(line);
                input.write('\n');
            }
            input.write("echo " + MARKER + " $?\n");
            input.flush();
            String line;
            while ((line = output.readLine()) != null) {
                int at = line.indexOf(MARKER);
                if (at >= 0) {
                    if (at > 0) {
                        command.onLine(0, line.substring(0, at));
                    }
                    command.finish(Integer.parseInt(line.substring(at + MARKER.length()).trim()));
                    return;
                }
                command.onLine(0, line);
            }
            throw new IOException("shell ended");
        } catch (IOException | RuntimeException e) {
            command.finish(-1);
            throw e;
        }
    }

    public void close() {
        process.destroy();
    }
}
