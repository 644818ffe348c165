/*
 * Serves the control socket VenosService names /venos/ctrl, the same path the venos script
 * receives as VENOS_TUNCTRL. Command 1 builds and establishes the VPN interface from the prefixes
 * the venos thread chose, then sends its descriptor back over the socket. Command 4 reads an IPv6
 * address for that interface to use. The two commands share state through the service: command 4
 * sets ip6Base and the next command 1 consumes it.
 */
package com.talnolor.android.venos;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileDescriptor;

public class TunControlServer extends VenosService.CommandServer {
    VenosService service;

    public TunControlServer(VenosService service, String socketName) {
        service.super(socketName);
        this.service = service;
    }

    @Override
    public int handleCommand(int cmd) throws Exception {
        switch (cmd) {
            // Bring-up: the MTU matches VENOS_TUNMTU and the two DNS servers match
            // VENOS_MAP_NAME_SERVERS, both passed to the script by the venos thread.
            case 1:
                ParcelFileDescriptor descriptor = null;
                VenosService.log(Log.DEBUG, "Venos.S", "bring up tun");
                try {
                    VpnService.Builder builder = service.new Builder()
                            .setSession("VenoService")
                            .setConfigureIntent(service.configureIntent)
                            .setMtu(16384);

                    builder.addDnsServer(VenosService.getIpv4Prefix(service) + "0.1");
                    VenosService.log(Log.VERBOSE, "Venos.S", "add dns %s%s", VenosService.getIpv4Prefix(service), "0.1");
                    builder.addDnsServer(VenosService.getIpv4Prefix(service) + "0.2");
                    VenosService.log(Log.VERBOSE, "Venos.S", "add dns %s%s", VenosService.getIpv4Prefix(service), "0.2");

                    builder.addAddress(VenosService.getIpv4Prefix(service) + "0.3", 30);
                    VenosService.log(Log.VERBOSE, "Venos.S", "add route %s%s/30", VenosService.getIpv4Prefix(service), "0.3");
                    builder.addRoute(VenosService.getIpv4Prefix(service) + "0.0", 30);
                    // An address received by command 4 is used once and then cleared. Otherwise
                    // the address is ip6Prefix followed by ":2", such as "2100:cccc::2".
                    if (VenosService.getIp6Base(service) != null && !VenosService.getIp6Base(service).isEmpty()) {
                        builder.addAddress(VenosService.getIp6Base(service), 64);
                        VenosService.log(Log.VERBOSE, "Venos.S", "add addr %s/64", VenosService.getIp6Base(service));
                        VenosService.setIp6Base(service, null);
                    }
                    else {
                        builder.addAddress(VenosService.getIp6Prefix(service) + ":2", 64);
                        VenosService.log(Log.VERBOSE, "Venos.S", "add addr %s%s/64", VenosService.getIp6Prefix(service), ":2");
                    }
                    // All IPv6 traffic goes through the interface in both routing modes.
                    builder.addRoute("::", 0);
                    VenosService.log(Log.VERBOSE, "Venos.S", "add route ::/0");
                    if (VenosService.isFullTunnel(service)) {
                        builder.addRoute("0.0.0.0", 0);
                        VenosService.log(Log.VERBOSE, "Venos.S", "add route 0.0.0.0/0");
                    } else {
                        // Split mode routes each IPv4 /8 except 10, 127 and 224 to 239, with
                        // special cases for 172 and 192.
                        VenosService.log(Log.VERBOSE, "Venos.S", "add route non private");
                        for (int r = 0; r < 256; ++r) {
                            if (r == 10 || r == 127) {
                                continue;
                            }
                            if (r == 172) {
                                builder.addRoute("172.0.0.0", 12);
                                for (int s = 32; s < 256; ++s) {
                                    builder.addRoute("172." + s + ".0.0", 16);
                                }
                            }
                            else if (r == 192) {
                                builder.addRoute("192.0.0.0", 9);
                                for (int s = 128; s < 256; ++s) {
                                    if (s != 168) {
                                        builder.addRoute("192." + s + ".0.0", 16);
                                    }
                                }
                            }
                            else if (r < 224 || r > 239) {
                                builder.addRoute(Integer.toString(r) + ".0.0.0", 8);
                            }
                        }
                        // The venos thread sets the remap prefix only on some Android versions;
                        // otherwise it stays "".
                        if (!VenosService.getRemapPrefix(service).isEmpty()) {
                            builder.addRoute(VenosService.getRemapPrefix(service), 16);
                            VenosService.log(Log.VERBOSE, "Venos.S", "add route %s/16", VenosService.getRemapPrefix(service));
                        }
                    }
                    // establish returns null when the app is not prepared as the VPN. That case
                    // and any builder exception both take the failure path below.
                    descriptor = builder.establish();
                } catch (Exception e) {
                    VenosService.log(Log.ERROR, "Venos.S", "tun exception: %s", e.getMessage());
                }
                if (descriptor == null) {
                    VenosService.log(Log.ERROR, "Venos.S", "failed to establish tun");
                    // Message 3 makes the service stop the connection and show halted. Returning 1
                    // makes the base loop reply {1, 1}.
                    VenosService.getHandler(service).sendEmptyMessage(3);
                    return 1;
                }
                try {
                    // The descriptor travels as ancillary data with the two-byte reply written
                    // here. The local ParcelFileDescriptor is closed afterwards either way, since
                    // the receiving process holds its own copy.
                    FileDescriptor[] fds = { descriptor.getFileDescriptor() };
                    clientSocket.setFileDescriptorsForSend(fds);
                    byte[] respond = { (byte) cmd, 0 };
                    output.write(respond);
                } finally {
                    descriptor.close();
                }
                // 256 is above 255, so the base loop writes no second reply.
                return 256;
            case 4:
                // The address arrives as one length byte followed by that many bytes, each taken
                // as one char. A length of 0 leaves ip6Base empty, so the next bring-up uses the
                // fallback address.
                int addrLen = input.read();
                // -1 means the peer closed before sending the length.
                if (addrLen < 0) {
                    VenosService.log(Log.ERROR, "Venos.S", "tuncmd addr6 failed");
                    return -1;
                }
                VenosService.setIp6Base(service, "");
                while (addrLen > 0) {
                    int ch = input.read();
                    if (ch < 0) {
                        VenosService.log(Log.ERROR, "Venos.S", "tuncmd addr6 failed");
                        return -1;
                    }
                    VenosService.setIp6Base(service, VenosService.getIp6Base(service) + (char) ch);
                    addrLen -= 1;
                }
        }
        return super.handleCommand(cmd);
    }
}
