package app.http;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 of a local media file, the key the media server stores uploads under. */
public class FileHashes {
    /** Hex MD5 of the file; the dialog, when given, shows the share hashed so far in percent. */
    public static String computeHash(String path, ProgressDialog progressDialog) throws IOException {
        File file = new File(path);
        long total = file.length();
        long done = 0;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        if (progressDialog != null) {
            progressDialog.setMax(100);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                md5.update(buf, 0, n);
                done += n;
                if (progressDialog != null && total > 0) {
                    progressDialog.setProgress((int) (done * 100 / total));
                }
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
