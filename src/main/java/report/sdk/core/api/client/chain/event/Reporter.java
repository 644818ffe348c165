package report.sdk.core.api.client.chain.event;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import report.sdk.core.api.client.chain.event.model.share.Session;
import report.sdk.core.api.client.chain.event.node.Node;
import timber.log.Timber;

/**
 * Entry point of the report traces: with(context).newTrace().begin(session) gives the root node,
 * and submitting any node of the chain sends the whole trace (kept in sent() and logged).
 */
public class Reporter {
    private static Reporter instance;
    public final Context context;
    private final List<JSONObject> sent = new ArrayList<>();

    private Reporter(Context context) {
        this.context = context;
    }

    public static synchronized Reporter with(Context context) {
        if (instance == null) {
            instance = new Reporter(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Trace newTrace() {
        return new Trace(this);
    }

    public void send(JSONObject trace) {
        sent.add(trace);
        Timber.tag("Reporter").d(trace.toString());
    }

    public List<JSONObject> sent() {
        return sent;
    }

    public static class Trace {
        public final Reporter reporter;

        Trace(Reporter reporter) {
            this.reporter = reporter;
        }

        public Node begin(Session session) {
            session.trace = this;
            return session;
        }
    }
}
