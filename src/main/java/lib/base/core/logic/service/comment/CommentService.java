package lib.base.core.logic.service.comment;

import java.util.ArrayList;
import java.util.List;

/** Comment operations (like, report) of the detail screen; sent ones wait in pending. */
public class CommentService {
    public final List<Object> listeners = new ArrayList<>();
    public final List<String> pending = new ArrayList<>();

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void submit(String params) {
        pending.add(params);
    }

    public void requestOperate(String params) {
        pending.add(params);
    }
}
