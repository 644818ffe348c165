package com.torsazo.omc.recommend.presenter;

import java.util.List;

/**
 * The page of a "look" card that the home list shows now: its page number and its rows.
 */
public class LookCardView {
    public int curPage;
    public List<CardView> cardView;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public List<CardView> getCardView() {
        return cardView;
    }

    public void setCardView(List<CardView> cardView) {
        this.cardView = cardView;
    }
}
