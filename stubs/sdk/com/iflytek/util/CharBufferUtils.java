// Stand-in for the iFlytek voice-control SDK's CharBufferUtils (not on Maven Central): cuts the text
// read from a socket into messages, one per line ("\n", an ending "\r" dropped).
package com.iflytek.util;

import java.util.List;

public class CharBufferUtils {

    /**
     * Adds each whole line in buf[offset, end) to out and moves what is left of an unfinished line
     * to buf[offset]. Returns the offset where the next read should go. At the end of the stream
     * (eof), or when the buffer is full without a line end, the rest is a message too.
     */
    public static int dealWithCharBuffer(char[] buf, int offset, int end, boolean eof, List<String> out) {
        int start = offset;
        for (int i = offset; i < end; i++) {
            if (buf[i] == '\n') {
                addLine(buf, start, i, out);
                start = i + 1;
            }
        }
        if (start < end && (eof || (start == offset && end == buf.length))) {
            addLine(buf, start, end, out);
            start = end;
        }
        int left = end - start;
        System.arraycopy(buf, start, buf, offset, left);
        return offset + left;
    }

    private static void addLine(char[] buf, int from, int to, List<String> out) {
        if (to > from && buf[to - 1] == '\r') {
            to--;
        }
        if (to > from) {
            out.add(new String(buf, from, to - from));
        }
    }
}
