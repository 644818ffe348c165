package vendor.app.tv.ui;

/** Request codes of the activities that the TV screens start for a result. */
public class RequestResponseCode {
    public static final int LOGIN_REQUEST = 1001;
}
