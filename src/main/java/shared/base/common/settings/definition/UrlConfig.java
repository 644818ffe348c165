package shared.base.common.settings.definition;

/** Which URL list a download takes: true picks the download URLs of a private URL. */
public class UrlConfig {
    public static boolean downloadFlag = true;
}
