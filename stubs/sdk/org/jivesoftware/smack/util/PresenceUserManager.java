// Stand-in for PresenceUserManager, a class the app's XMPP build adds to Smack 3 (it is in no Smack
// release on Maven Central; the rest of Smack is the real org.igniterealtime.smack:smack). It keeps the
// full addresses (user@domain/resource) of every sender whose last presence on the connection said
// available, and tells one listener, on the main thread, when that list changes. It hooks into each
// connection Smack makes once Smack starts (META-INF/smack-config.xml names this class).
package org.jivesoftware.smack.util;

import android.os.Handler;
import android.os.Looper;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

import java.util.ArrayList;
import java.util.List;

public class PresenceUserManager {

    public interface OnUserListChangeListener {
        void onUserListChange();
    }

    private static final PresenceUserManager INSTANCE = new PresenceUserManager();
    private static volatile OnUserListChangeListener userListener;

    private final List<String> presences = new ArrayList<>();

    static {
        Connection.addConnectionCreationListener(new ConnectionCreationListener() {
            @Override
            public void connectionCreated(Connection connection) {
                connection.addPacketListener(new PacketListener() {
                    @Override
                    public void processPacket(Packet packet) {
                        INSTANCE.onPresence((Presence) packet);
                    }
                }, new PacketTypeFilter(Presence.class));
            }
        });
    }

    public static PresenceUserManager getInstance() {
        return INSTANCE;
    }

    public static void setOnUserChangeListener(OnUserListChangeListener listener) {
        userListener = listener;
    }

    public synchronized List<String> getPresenceList() {
        return new ArrayList<>(presences);
    }

    private void onPresence(Presence presence) {
        String from = presence.getFrom();
        if (from == null) {
            return;
        }
        boolean changed;
        synchronized (this) {
            if (presence.isAvailable()) {
                changed = !presences.contains(from) && presences.add(from);
            } else {
                changed = presences.remove(from);
            }
        }
        final OnUserListChangeListener listener = userListener;
        if (changed && listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserListChange();
                }
            });
        }
    }
}
