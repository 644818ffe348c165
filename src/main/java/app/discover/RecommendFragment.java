package app.discover;

import android.support.v4.app.Fragment;

/**
 * The home screen's "recommended for me" page (page 4).
 * HomeActivity only creates it and switches it in and out of ll_content; the
 * tree holds no content for it, so it shows an empty page.
 */
public class RecommendFragment extends Fragment {
}
