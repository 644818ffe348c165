package shared.app.main.ui;

/** Error codes of the play authorization that have their own help page. */
public class AuthHelpPages {
    public static final String CODE_0662 = "0662";
    public static final String CODE_0702 = "0702";
    public static final String CODE_9982 = "9982";
}
