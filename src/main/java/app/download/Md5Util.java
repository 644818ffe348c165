/*
 * Turns bytes into a lowercase hex MD5 string, which the download code uses for file names and
 * task ids.
 */
package app.download;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.report.util.Logger2;

public class Md5Util {

    public static String md5Hex(byte[] src) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(src);

            byte[] bytes = md.digest();

            return toHex(bytes, "");
        } catch (NoSuchAlgorithmException e) {
            Logger2.tag("BaseSecurityMD5").error(e, "");
            Logger2.report(e);
            // A missing MD5 provider is logged, reported and rethrown unchecked, so callers need
            // no checked exception.
            throw new RuntimeException(e);
        }
    }

    public static String toHex(byte[] bytes, String split) {
        StringBuilder sb = new StringBuilder();
        int size = bytes.length;
        for (int i = 0; i < size; i++) {
            // & 0xff reads the signed byte as unsigned, so -1 prints as "ff" rather than
            // "ffffffff".
            sb.append(Integer.toHexString(bytes[i] & 0xff));
            sb.append(split);
        }

        return sb.toString();
    }

}
