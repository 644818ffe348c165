package app.media.core.vod;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of VodRankTabFragment: the rank list of one card. The tree holds no list view for it,
 * so the page keeps only its card id.
 */
public class RankListFragment extends Fragment {
    private static final String CARD_ID_KEY = "card_id";

    public static RankListFragment newInstance(String cardId) {
        Bundle bundle = new Bundle();
        bundle.putString(CARD_ID_KEY, cardId);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
