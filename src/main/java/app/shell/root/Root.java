package app.shell.root;

import java.io.IOException;

import app.root.shell.RootShell;
import app.shell.root.command.Shell;

/** The shared shells of the VPN scripts: one root shell ("su") and one plain shell ("sh"), started on first use. */
public class Root {
    public static Shell rootShell;
    public static Shell shell;

    public static boolean isRooted() {
        return RootShell.isSuAvailable() && RootShell.isRootGranted();
    }

    public static synchronized Shell shell(boolean needRoot) throws IOException {
        if (needRoot) {
            if (rootShell == null || !alive(rootShell)) {
                rootShell = new Shell("su");
            }
            return rootShell;
        }
        if (shell == null || !alive(shell)) {
            shell = new Shell("sh");
        }
        return shell;
    }

    public static boolean alive(Shell s) {
        try {
            s.process.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }
}
