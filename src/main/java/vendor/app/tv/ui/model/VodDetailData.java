package vendor.app.tv.ui.model;

/** The detail data of the VOD screen (its field is declared but not yet used). */
public class VodDetailData {
}
