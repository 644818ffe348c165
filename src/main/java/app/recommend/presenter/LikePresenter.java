/*
 * Recommend presenter that also fetches the like status of one content item through the inherited
 * service. It keeps a string map that reset clears together with the inherited cursor and carousel
 * flag.
 */
package app.recommend.presenter;

import com.torsazo.omc.data.bean.recommend.Like;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

import io.reactivex.Observable;

public class LikePresenter extends RecommendPresenter {

    public HashMap<String, String> likeCache = new HashMap<>();

    public LikePresenter(LifecycleProvider context) {
        super(context);
    }

    public Observable<Like> loadLike(String contentId) {
        return service.getLikeStatus(contentId);
    }

    @Override
    public void reset() {
        super.reset();
        likeCache.clear();
    }

}
