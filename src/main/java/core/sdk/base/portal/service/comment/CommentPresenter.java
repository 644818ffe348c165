package core.sdk.base.portal.service.comment;


/** The comment requests of the detail screen (list, config, operations); sent requests wait in pending, answers go to the callback. */
public class CommentPresenter {
    private static CommentPresenter instance;
    public Object callback;
    public final java.util.List<String> pending = new java.util.ArrayList<>();
    public static synchronized CommentPresenter getInstance() {
        if (instance == null) {
            instance = new CommentPresenter();
        }
        return instance;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void request(String params) {
        pending.add(params);
    }

    public void requestComments(String params) {
        pending.add(params);
    }

    public void requestCommentConfig(String params) {
        pending.add(params);
    }

    public void sendOperation(String params) {
        pending.add(params);
    }
}
