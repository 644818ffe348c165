package app.root.shell;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Root checks of the VPN settings: whether an su binary is installed and whether it grants root.
 */
public final class RootShell {

    public static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/vendor/bin/su"};

    private RootShell() {
    }

    public static boolean isSuAvailable() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Runs "su -c id"; root is granted when it answers with uid=0. */
    public static boolean isRootGranted() {
        Process process = null;
        try {
            process = new ProcessBuilder("su", "-c", "id").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            process.waitFor();
            return line != null && line.contains("uid=0");
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
