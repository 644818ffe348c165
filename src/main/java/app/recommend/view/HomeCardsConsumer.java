/*
 * Receives the cards loaded for one row of the home list and updates the shared HomeAdapter at
 * that row's position. An empty result reaches the adapter only for medium and small card styles,
 * through fillCardList. A non-empty result goes to setLoadDataMix and is also stored, with its
 * page number, in the adapter's lookCardViews under the same position.
 */
package app.recommend.view;

import com.torsazo.omc.recommend.adapter.HomeAdapter;
import com.torsazo.omc.recommend.presenter.CardView;
import com.torsazo.omc.recommend.presenter.LookCardView;

import java.util.List;

import io.reactivex.functions.Consumer;

public class HomeCardsConsumer implements Consumer<List<CardView>> {

    public final HomeAdapter adapter;
    public final CardView card;
    public final int position;
    public final LookCardView lookCard;

    public HomeCardsConsumer(HomeAdapter adapter, CardView card, int position, LookCardView lookCard) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
        this.lookCard = lookCard;
    }

    @Override
    public void accept(List<CardView> cards) throws Exception {
        // For an empty result, medium style calls fillCardList with 4 and small style with 6; any
        // other style leaves the adapter unchanged.
        if (cards.size() == 0) {
            if ("medium".equals(card.getStyle())) {
                adapter.fillCardList(position, 4);
            } else if ("small".equals(card.getStyle())) {
                adapter.fillCardList(position, 6);
            }
        } else {
            LookCardView lookCardView = new LookCardView();
            // Pages count up from the earlier state: a previous page of 2 gives 3, and with no
            // earlier LookCardView the stored page is 1.
            lookCardView.setCurPage((lookCard != null ? lookCard.getCurPage() : 0) + 1);
            lookCardView.setCardView(cards);
            adapter.setLoadDataMix(position, cards);
            adapter.lookCardViews.put(position, lookCardView);

        }
    }
}
