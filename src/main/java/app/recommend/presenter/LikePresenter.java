package app.recommend.presenter;

import com.torsazo.omc.data.bean.recommend.Like;

import h.d0.a.b_2;

import java.util.HashMap;

import l.b.p_2;

/**
 * Adds like-status lookup; likeCache belongs to this presenter and is emptied together with the
 * paging state.
 */
public class LikePresenter extends RecommendPresenter {

    public HashMap<String, String> likeCache = new HashMap<>();

    public LikePresenter(b_2 context) {
        super(context);
    }

    /**
     * Not cached: every call goes to the service.
     */
    public p_2<Like> loadLike(String contentId) {
        return service.getLikeStatus(contentId);
    }

    @Override
    public void reset() {
        super.reset();
        likeCache.clear();
    }

}
