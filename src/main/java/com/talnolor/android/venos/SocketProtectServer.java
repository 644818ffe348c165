/*
 * Serves the socket name it is given (VenosService passes /venos/sockq) for the venos process. On
 * command 3 it takes the file descriptors sent with the message, exempts each from the VPN with
 * VpnService.protect, and closes the local copy. Two reflected methods are looked up on first use
 * and kept in fields: one turns a FileDescriptor into its int, the other closes it.
 */
package com.talnolor.android.venos;

import android.util.Log;

import java.io.FileDescriptor;
import java.lang.reflect.Method;

public class SocketProtectServer extends VenosService.CommandServer {
    VenosService service;
    public Method getIntMethod = null;
    public Method closeQuietlyMethod = null;

    public SocketProtectServer(VenosService service, String socketName) {
        service.super(socketName);
        this.service = service;
    }

    @Override
    public int handleCommand(int cmd) throws Exception {
        if (cmd == 3) {
            // A client that sends command 3 with no attached descriptors gets -1, which makes the
            // base loop drop the connection.
            FileDescriptor[] fds = clientSocket.getAncillaryFileDescriptors();
            if (fds == null) {
                VenosService.log(Log.ERROR, "Venos.S", "%s failed to read file descriptors", socketName);
                return -1;
            }
            if (getIntMethod == null) {
                try {
                    getIntMethod = FileDescriptor.class.getMethod("getInt$");
                }
                catch (Exception e) {
                    VenosService.log(Log.ERROR, "Venos.S", "getInt exception: %s", e.getMessage());
                    throw e;
                }
            }
            if (closeQuietlyMethod == null) {
                try {
                    closeQuietlyMethod = Class.forName("libcore.io.IoUtils").getMethod("closeQuietly", FileDescriptor.class);
                }
                catch (Exception e) {
                    VenosService.log(Log.ERROR, "Venos.S", "closeFD exception: %s", e.getMessage());
                    throw e;
                }
            }
            // Each descriptor is protected and then closed. A failed protect is only logged and
            // the loop goes on. A reflection failure aborts the rest of the batch and, once
            // rethrown, ends the client connection in the base loop.
            try {
                for (int i = 0; i < fds.length; ++i) {
                    int fd = (Integer) getIntMethod.invoke(fds[i]);
                    if (!service.protect(fd)) {
                        VenosService.log(Log.ERROR, "Venos.S", "socket protect failed");
                    }
                    closeQuietlyMethod.invoke(null, fds[i]);
                }
            }
            catch (Exception e) {
                VenosService.log(Log.ERROR, "Venos.S", "invoke exception: %s", e.getMessage());
                throw e;
            }
            // 0 makes the base loop answer with the two bytes {3, 0}.
            return 0;
        }
        // Any other command gets the base behavior: it is logged as unknown and the connection is
        // closed.
        return super.handleCommand(cmd);
    }
}
