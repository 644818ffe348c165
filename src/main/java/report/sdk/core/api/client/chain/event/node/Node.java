package report.sdk.core.api.client.chain.event.node;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import report.sdk.core.api.client.chain.event.Reporter;

/**
 * One node of a report trace (session -> identity -> action -> position). A node knows its
 * parent, so the leaf can submit the whole chain from the root.
 */
public class Node {
    public final String kind;
    public final JSONObject values = new JSONObject();
    public final List<Node> children = new ArrayList<>();
    public Node parent;
    public Reporter.Trace trace;

    public Node(String kind) {
        this.kind = kind;
    }

    public void add(Node child) {
        child.parent = this;
        child.trace = trace;
        children.add(child);
    }

    public Node put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            // only a non-finite double fails; nodes hold strings and ints
        }
        return this;
    }

    public Node root() {
        Node node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("kind", kind);
            object.put("values", values);
            JSONArray array = new JSONArray();
            for (Node child : children) {
                array.put(child.toJson());
            }
            object.put("children", array);
        } catch (JSONException e) {
            // see put
        }
        return object;
    }

    /** Hands the whole trace this node belongs to to its reporter. */
    public void submit() {
        Node root = root();
        if (root.trace != null) {
            root.trace.reporter.send(root.toJson());
        }
    }
}
