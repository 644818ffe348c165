package vendor.portal.core.media.detail.widget;

/** Presents the detail of a program (its field is declared but not yet used). */
public class DetailPresenter {
}
