/*
 * Turns server Card and Content beans into a flat list of CardView rows, each tagged with an int
 * typeView that the list uses to choose a row layout. convertCards walks the cards, adds bare rows
 * typed 65285 around them, and hands each card to addCardViews. addCardViews branches on the
 * card's type and style and, for untyped non-theme cards, calls addContentViews to assign types by
 * position. The pageType set through setPageType changes the mapping: under "dependencyPage",
 * content items get 65286 regardless of their content type, and no message row is added.
 * convertCardContent and convertCardContentWithId map one CardContent page of items into rows.
 */
package app.recommend.mapper;

import android.text.TextUtils;

import com.torsazo.omc.data.bean.recommend.Card;
import com.torsazo.omc.data.bean.recommend.CardContent;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ContentImageUrlList;
import com.torsazo.omc.recommend.presenter.CardView;

import app.report.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class CardViewMapper {
    /**
     * Null until setPageType is called; the only value compared against is "dependencyPage".
     */
    public String pageType;

    /**
     * Copies only card-level fields and leaves typeView for the caller to set.
     */
    public final CardView convertCard(Card originCard) {
        CardView cardView = new CardView();
        cardView.setId(originCard.getId());
        cardView.setTitle(originCard.getTitle());
        cardView.setType(originCard.getType());
        cardView.setStyle(originCard.getStyle());
        cardView.setContents(originCard.getContents());
        cardView.setSort(originCard.getSort());
        cardView.setContentSize(originCard.getContentSize());
        return cardView;
    }

    /**
     * Copies only content-level fields; id, type and style stay unset.
     */
    public CardView convertContent(Content originContent) {
        CardView cardView = new CardView();
        cardView.setContentName(originContent.getContentName());
        cardView.setContentImageUrl(originContent.getContentImageUrl());
        cardView.setContentType(originContent.getContentType());
        cardView.setContentID(originContent.getContentID());
        cardView.setExtraInfo(originContent.getExtraInfo());
        cardView.setContentImageUrlList(originContent.getContentImageUrlList());
        return cardView;
    }


    /**
     * Combines the card's type, style and title with the content's fields. Callers set the id
     * afterwards.
     */
    public CardView convertContentWithCard(Content originContent, Card card) {
        CardView cardView = new CardView();
        cardView.setType(card.getType());
        cardView.setStyle(card.getStyle());
        cardView.setTitle(card.getTitle());
        cardView.setContentName(originContent.getContentName());
        cardView.setContentImageUrl(originContent.getContentImageUrl());
        cardView.setContentType(originContent.getContentType());
        cardView.setContentID(originContent.getContentID());
        cardView.setExtraInfo(originContent.getExtraInfo());
        cardView.setContentImageUrlList(originContent.getContentImageUrlList());
        return cardView;

    }

    /**
     * A header row carrying the card's id and title, with type fixed to "vod" and typeView 65284.
     */
    public final CardView convertCardHeader(String headerTitle, Card card) {
        CardView cardView = new CardView();
        cardView.setId(card.getId());
        cardView.setTitle(card.getTitle());
        cardView.setType("vod");
        cardView.setTypeView(65284);
        return cardView;
    }

    /**
     * Each content item becomes one row carrying the page's contentSize. A null or empty list
     * returns an empty list with no message row.
     */
    public List<CardView> convertCardContent(CardContent cardContent) {
        List<CardView> cardViewList = new ArrayList<>();
        List<Content> originalContentList = cardContent.getContents();
        if (originalContentList != null && originalContentList.size() > 0) {
            for (int i = 0; i < originalContentList.size(); i++) {
                CardView contentCardView = convertContent(originalContentList.get(i));
                contentCardView.setContentSize(cardContent.getContentSize());
                // Under "dependencyPage" every item gets 65286, and the content-type checks are
                // skipped.
                if ("dependencyPage".equals(pageType)) {
                    contentCardView.setTypeView(65286);
                } else if ("1".equals(originalContentList.get(i).getContentType())) {
                    List<ContentImageUrlList> contentImageUrlList = originalContentList.get(i).getContentImageUrlList();
                    contentCardView.setTypeView(65314);
                    if (contentImageUrlList != null) {
                        if (contentImageUrlList.size() > 1) {
                            contentCardView.setTypeView(65315);
                        } else {
                            contentCardView.setTypeView(65314);
                        }
                    }
                } else if ("2".equals(originalContentList.get(i).getContentType())) {
                    contentCardView.setTypeView(65304);
                } else if ("3".equals(originalContentList.get(i).getContentType())) {
                    contentCardView.setTypeView(65305);
                } else if ("5".equals(originalContentList.get(i).getContentType())) {
                    // Content types other than "1", "2", "3" and "5" get no typeView set here.
                    contentCardView.setTypeView(65312);
                }
                cardViewList.add(contentCardView);
            }
            boolean isDependencyPage = "dependencyPage".equals(pageType);
            // At most one message row is appended, after all items, and only when the message is
            // non-empty.
            if (!isDependencyPage && !TextUtils.isEmpty(cardContent.getShowMessage())) {
                CardView showCard = new CardView();
                showCard.setShowMessage(cardContent.getShowMessage());
                showCard.setTypeView(65313);
                cardViewList.add(showCard);
            }
        }
        return cardViewList;
    }

    /**
     * A null content list returns an empty list. Each row takes the given id, an empty type,
     * "medium" style and the item's content fields.
     */
    public List<CardView> convertCardContentWithId(CardContent cardContent, String id) {
        List<Content> originalContentList = cardContent.getContents();
        List<CardView> cardViewList = new ArrayList<>();
        if (originalContentList == null) {
            return cardViewList;
        }
        for (int i = 0; i < originalContentList.size(); i++) {
            CardView cardView = new CardView();
            cardView.setId(id);
            cardView.setType("");
            cardView.setStyle("medium");
            cardView.setContentName(originalContentList.get(i).getContentName());
            cardView.setContentImageUrl(originalContentList.get(i).getContentImageUrl());
            cardView.setContentType(originalContentList.get(i).getContentType());
            cardView.setContentID(originalContentList.get(i).getContentID());
            cardView.setExtraInfo(originalContentList.get(i).getExtraInfo());
            cardView.setContentImageUrlList(originalContentList.get(i).getContentImageUrlList());
            cardView.setTypeView(65283);
            // every second item goes to the right
            if ((i + 1) % 2 == 0) {
                cardView.setTypeView(65289);
            }
            cardViewList.add(cardView);
        }
        return cardViewList;
    }


    /**
     * Adds a leading 65285 row when cardTotal > 0 and cards is non-empty, then adds another 65285
     * after each card whose index is neither 0 nor the last. For 4 cards the result is 65285, c0,
     * c1, 65285, c2, 65285, c3. For a single card it is 65285, c0.
     */
    public List<CardView> convertCards(List<Card> cards, int cardTotal) {
        List<CardView> cardViewList = new ArrayList<>();
        if (cardTotal > 0 && cards.size() > 0) {
            CardView cardView = new CardView();
            cardView.setTypeView(65285);
            cardViewList.add(cardView);
        }
        for (int i = 0; i < cards.size(); i++) {
            addCardViews(cards.get(i), cardViewList);
            if (i > 0 && i != cards.size() - 1) {
                CardView cardView = new CardView();
                cardView.setTypeView(65285);
                cardViewList.add(cardView);
            }
        }
        return cardViewList;
    }

    public void addCardViews(Card card, List<CardView> cardViewList) {
        // "carousel" and "category" cards each become one row copied from the card, typed 65281
        // and 65282 respectively.
        if ("carousel".equals(card.getType())) {
            CardView headerCard = convertCard(card);
            headerCard.setTypeView(65281);
            cardViewList.add(headerCard);
        } else if ("category".equals(card.getType())) {
            CardView headerCard = convertCard(card);
            headerCard.setTypeView(65282);
            cardViewList.add(headerCard);
        } else if ("".equals(card.getType())) {
            if ("theme".equals(card.getStyle())) {
                CardView headerCard = convertCard(card);
                headerCard.setTypeView(65302);
                cardViewList.add(headerCard);
            } else {
                List<Content> contentList = card.getContents();
                if (!TextUtils.isEmpty(card.getTitle())) {
                    CardView header = convertCardHeader(card.getTitle(), card);
                    cardViewList.add(header);
                }
                addContentViews(contentList, card, cardViewList);
                if ("1".equals(card.getShowChangePageFlg())) {
                    CardView contentCardView = new CardView();
                    contentCardView.setTypeView(65300);
                    contentCardView.setId(card.getId());
                    cardViewList.add(contentCardView);
                }
            }
        } else if ("mix".equals(card.getType())) {
            List<Content> contentList = card.getContents();
            // "mix" cards produce one row per content item, each carrying the card's id.
            for (Content content : contentList) {
                if ("dependencyPage".equals(pageType)) {
                    CardView contentCardView = convertContentWithCard(content, card);
                    contentCardView.setId(card.getId());
                    contentCardView.setTypeView(65286);
                    cardViewList.add(contentCardView);
                    Logger2.log("test", "title: " + content.getContentName());
                }else{
                    CardView contentCardView = convertContentWithCard(content, card);

                    if ("1".equals(content.getContentType())) {
                        List<ContentImageUrlList> contentImageUrlLists = content.getContentImageUrlList();
                        Logger2.log("test","contentImageUrlLists: "+contentImageUrlLists);
                        contentCardView.setTypeView(65314);
                        // Same image-count rule as convertCardContent: more than one image URL
                        // gives 65315.
                        if (contentImageUrlLists != null && 	contentImageUrlLists.size() > 1) {
                            contentCardView.setTypeView(65315);
                        }
                    } else if ("2".equals(content.getContentType())) {
                        contentCardView.setTypeView(65304);
                    } else if ("3".equals(content.getContentType())) {
                        contentCardView.setTypeView(65305);
                    } else if ("5".equals(content.getContentType())) {
                        Logger2.log("test","TYPE_CONTENT_ADS");
                        contentCardView.setTypeView(65312);
                    }
                    Logger2.log("test","name: "+ contentCardView.getContentName()+ " type: "+ contentCardView.getTypeView()+ "  65315");
                    contentCardView.setId(card.getId());
                    cardViewList.add(contentCardView);
                }
            }
        } else if ("live".equals(card.getType())) {
            // "live" cards produce one row per content item, each typed 65287.
            List<Content> contentList = card.getContents();
            for (Content content : contentList) {
                CardView contentCardView = convertContentWithCard(content, card);
                contentCardView.setId(card.getId());
                contentCardView.setTypeView(65287);
                cardViewList.add(contentCardView);
            }
        } else {
            CardView headerView = convertCard(card);
            // The empty type is handled earlier in the chain, so any other type reaching here
            // becomes a single row typed 65280.
            int itemType = "".equals(card.getType())
                    ? 65301
                    : 65280;
            headerView.setTypeView(itemType);
            cardViewList.add(headerView);
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public final void addContentViews(List<Content> contentList, Card card, List<CardView> cardViewList) {
        // count is the 1-based position of the item; start counts the groups of three used by the
        // "small" style.
        int count = 1;
        int start = 1;

        for (int i = 0; i < contentList.size(); i++) {
            CardView contentCardView = convertContentWithCard(contentList.get(i), card);
            contentCardView.setId(card.getId());

            // "medium": odd positions (count 1, 3, …) get 65283 and even positions get 65289.
            if ("medium".equals(card.getStyle())) {
                contentCardView.setTypeView(65283);
                if ((count) % 2 == 0) {
                    contentCardView.setTypeView(65289);
                }
            } else if ("small".equals(card.getStyle())) {
                contentCardView.setTypeView(65296);
                if (i == ((start * 3) - 2)) {
                    contentCardView.setTypeView(65288);
                } else if ((count) % 3 == 0) {
                    start += 1;
                    contentCardView.setTypeView(65297);
                }
            } else if ("large".equals(card.getStyle())) {
                // "large" and "tiny" each map every item to one fixed value. Any other style
                // leaves typeView unset.
                contentCardView.setTypeView(65298);
            } else if ("tiny".equals(card.getStyle())) {
                contentCardView.setTypeView(65299);
            }
            count += 1;
            cardViewList.add(contentCardView);
        }
    }
}
