package report.sdk.core.api.client.chain.event.model.share;

import report.sdk.core.api.client.chain.event.node.Node;

/** Who acted: the user id and name. */
public class Identity {

    public static Entry of(String userId, String userName) {
        Entry entry = new Entry();
        entry.put("userId", userId);
        entry.put("userName", userName);
        return entry;
    }

    public static class Entry extends Node {
        public Entry() {
            super("identity");
        }
    }
}
