package report.sdk.core.api.client.chain.event.model.share;

import java.util.UUID;

import report.sdk.core.api.client.chain.event.node.Node;

/** Root node of a trace: one id per reported user action. */
public class Session extends Node {

    public Session() {
        super("session");
    }

    public static Session create() {
        Session session = new Session();
        session.put("id", UUID.randomUUID().toString());
        session.put("time", System.currentTimeMillis());
        return session;
    }
}
