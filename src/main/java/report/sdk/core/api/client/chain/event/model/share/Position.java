package report.sdk.core.api.client.chain.event.model.share;

import report.sdk.core.api.client.chain.event.node.Node;

/** Where in the program the action happened, in whole seconds. */
public class Position extends Node {

    public Position() {
        super("position");
    }

    public static Entry at(int seconds) {
        Entry entry = new Entry();
        entry.put("seconds", seconds);
        return entry;
    }

    public static class Entry extends Position {
    }
}
