package app.episodes.card.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torsazo.omc.data.bean.recommend.AutoValue_ExtraInfoVod;
import com.torsazo.omc.data.bean.recommend.AutoValue_Like;
import com.torsazo.omc.data.bean.recommend.AutoValue_LikeOrNot;
import com.torsazo.omc.recommend.presenter.CardView;
import com.torsazo.sanping.gudou.R;

import app.portal.api.RecommendApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A micro-video card's like button: the count the portal answers stays with the card when its row is bound again. */
@RunWith(RobolectricTestRunner.class)
public class VodCardHolderTest {

    @Test
    public void likedCountShowsAgainWhenTheRowIsRebound() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(host);
        host.setContentView(list);
        View row = LayoutInflater.from(host).inflate(R.layout.item_video, list, false);
        list.addView(row);
        VodCardHolder holder = new VodCardHolder(row, new SparseArray<>(), host);
        // The portal: 41 likes and "3" (may like) for the card; 42 likes and "1" (liked) once the user likes it.
        RecommendApi api = (RecommendApi) Proxy.newProxyInstance(RecommendApi.class.getClassLoader(), new Class<?>[]{RecommendApi.class},
                (proxy, method, args) -> Observable.just(new AutoValue_Like(method.getName().equals("getLikeStatus")
                        ? new AutoValue_LikeOrNot("41", "0", "0", "3", "5")
                        : new AutoValue_LikeOrNot("42", "0", "0", "1", "5"))));
        CardView card = new CardView();
        card.setContentID("p1");
        card.setContentName("Harbour Chase");
        card.setExtraInfo(new AutoValue_ExtraInfoVod(new Date(), "5", null, "p1", "00:01:30", "", "", ""));

        holder.bind(card, api, 0, Collections.emptyList());
        assertEquals("41", holder.likeCountView.getText().toString());
        // The layout's like box is an empty wrap_content box (0x0), so no finger reaches it: its click is performed.
        holder.likeLayout.performClick();
        assertEquals("42", holder.likeCountView.getText().toString());

        // The user scrolls away and back: the row is bound anew from the card.
        holder.bind(card, api, 0, Collections.emptyList());
        assertEquals("42", holder.likeCountView.getText().toString());
    }

    @Test
    public void lateLikeAnswerForAnEarlierCardLeavesTheRecycledRowAlone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(host).inflate(R.layout.item_video, new FrameLayout(host), false);
        VodCardHolder holder = new VodCardHolder(row, new SparseArray<>(), host);
        // The first card's like answer is still on its way; the second card's comes at once.
        PublishSubject<Object> firstAnswer = PublishSubject.create();
        RecommendApi api = (RecommendApi) Proxy.newProxyInstance(RecommendApi.class.getClassLoader(), new Class<?>[]{RecommendApi.class},
                (proxy, method, args) -> "l1".equals(args[0]) ? firstAnswer
                        : Observable.just(new AutoValue_Like(new AutoValue_LikeOrNot("7", "0", "0", "3", "5"))));
        CardView first = new CardView();
        first.setExtraInfo(new AutoValue_ExtraInfoVod(new Date(), "5", null, "l1", "00:01:30", "", "", ""));
        CardView second = new CardView();
        second.setExtraInfo(new AutoValue_ExtraInfoVod(new Date(), "5", null, "l2", "00:02:00", "", "", ""));

        holder.bind(first, api, 0, Collections.emptyList());
        // The user scrolls on: the row is recycled for the second card before the first answer arrives.
        holder.bind(second, api, 6, Collections.emptyList());
        firstAnswer.onNext(new AutoValue_Like(new AutoValue_LikeOrNot("900", "0", "0", "3", "5")));

        assertEquals("7", holder.likeCountView.getText().toString());
        assertEquals("900", first.getLike());
    }
}
