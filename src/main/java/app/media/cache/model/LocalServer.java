package app.media.cache.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Local HTTP file server on 127.0.0.1: serves the files under a root folder (the downloaded
 * playlists and segments) so the player can open them as http://127.0.0.1:port/path. It starts
 * serving when constructed and runs until stop().
 */
public class LocalServer {

    public final File root;
    private final ServerSocket serverSocket;
    private final Thread thread;

    public LocalServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        thread = new Thread(this::acceptLoop, "LocalServer-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isAlive() {
        return !serverSocket.isClosed() && thread.isAlive();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread(() -> serve(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            long from = 0;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase().startsWith("range: bytes=")) {
                    String start = line.substring(13, line.indexOf('-'));
                    from = start.isEmpty() ? 0 : Long.parseLong(start.trim());
                }
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            File file = parts.length < 2 ? null : resolve(parts[1]);
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long length = file.length();
            from = Math.min(from, length);
            String head = (from > 0 ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (length - 1) + "/" + length + "\r\n" : "HTTP/1.1 200 OK\r\n")
                    + "Content-Type: " + mimeType(file.getName()) + "\r\nContent-Length: " + (length - from)
                    + "\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if ("HEAD".equals(parts[0])) {
                return;
            }
            try (InputStream fis = new FileInputStream(file)) {
                fis.skip(from);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            out.flush();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /** The request path under root; null for a path that leaves root. */
    private File resolve(String uri) throws IOException {
        int q = uri.indexOf('?');
        String path = URLDecoder.decode(q < 0 ? uri : uri.substring(0, q), "UTF-8");
        File file = new File(root, path).getCanonicalFile();
        return file.toPath().startsWith(root.toPath()) ? file : null;
    }

    private static String mimeType(String name) {
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".ts")) return "video/mp2t";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
