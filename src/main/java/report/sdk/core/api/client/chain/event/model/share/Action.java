package report.sdk.core.api.client.chain.event.model.share;

import report.sdk.core.api.client.chain.event.node.Node;

/** What the user did: shared the program to the TV, or pulled it from the TV. */
public class Action extends Node {
    public final String name;

    public Action(String name) {
        super("action");
        this.name = name;
        put("name", name);
    }

    public static Action share() {
        return new Action("share");
    }

    public static Action pull() {
        return new Action("pull");
    }
}
