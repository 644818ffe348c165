// The start's host (not part of the app): Robolectric can't open the Linux-abstract local sockets through which
// the device-side venos program hands its tun device to VenosService (there is no tun device here either). The
// server socket is created, and accept() reports that no client can come.
package launcher;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
    @Implementation
    protected void __constructor__(String name) {
    }

    @Implementation
    protected LocalSocket accept() throws IOException {
        throw new IOException("no local sockets on this host");
    }

    @Implementation
    protected void close() {
    }
}
