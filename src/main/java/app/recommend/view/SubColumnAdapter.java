/*
 * Shows the sub-columns of a card as image-and-name rows and routes each tap by the item's action
 * type. Category items open VodCategoryActivity over the list built by filterContents. Web items
 * go through TargetUrlHelper and are reported as clicks, and content items start
 * RecommendLiveFragment. The constructor builds the filtered list from the same contents the
 * adapter displays.
 */
package app.recommend.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfoCategory;
import com.torsazo.omc.recommend.VodCategoryActivity;
import com.torsazo.omc.recommend.presenter.CardView;

import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.home.vod.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.home.vod.RecommendLiveFragment;
import app.home.vod.ViewIds;
import app.recommend.router.ReportTracker;
import app.jump.TargetUrlHelper;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.LayoutListAdapter;
import app.ui.util.ImageLoader2;
import app.user.binding.CardListener;

import java.util.ArrayList;
import java.util.List;

public class SubColumnAdapter extends LayoutListAdapter<Content> {
    public OrderApi orderApi;
    public CardListener callback;
    public ImageLoader2 imageLoader;
    public List<Content> contents;
    public Context context3;
    public ReportTracker reportTracker;
    public LiveApi liveApi;
    public ArrayList<Content> filteredContents;
    public String columnName;
    public CardView cardView;

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setCardView(CardView cardView) {
        this.cardView = cardView;
    }


    /**
     * contents must be non-null, and each item's extra info must be an ExtraInfoCategory, because
     * filterContents runs here and casts every item.
     */
    public SubColumnAdapter(Context context, List<Content> contents, OrderApi orderApi, CardListener callback, LiveApi liveApi, ReportTracker reportTracker) {
        // The id order makes findOptionalView(0) the image and findOptionalView(1) the name, which
        // matches the casts in onBindViewHolder.
        super(context, new int[]{ViewIds.sub_column_ic, ViewIds.sub_column_name});
        this.context3 = context;
        this.orderApi = orderApi;
        this.callback = callback;
        this.contents = contents;
        this.imageLoader = new ImageLoader2(context);
        this.liveApi = liveApi;
        this.reportTracker = reportTracker;
        // Runs last so the filtered list exists before any click reads it; if contents changes
        // later, filterContents must run again or category taps pass the old list.
        filterContents();
    }

    @Override
    public int getItemCount() {
        // Counts all contents, web items included, so every item gets a row even though only
        // non-web items go into filteredContents.
        return contents.size();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_sub_column, parent, false);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final Content content = contents.get(position);
        TextView textView = (TextView) this.findOptionalView(1);
        textView.setText(content.getContentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context viewContext = v.getContext();
                // The cast throws if the extra info is not an ExtraInfoCategory; an action type
                // matching none of the three strings makes the tap do nothing.
                ExtraInfoCategory info = (ExtraInfoCategory) content.getExtraInfo();
                if ("showCardsWithCategory".equals(info.getAcitonType())) {
                    String arrId = content.getContentID();
                    reportTracker.reportContentExposure(content, arrId);
                    Intent intent = new Intent(viewContext, VodCategoryActivity.class);
                    intent.putExtra("contents", filteredContents);
                    // The index is taken in filteredContents, not in the adapter: with contents
                    // [web A, category B, category C], tapping C sends position 1 because A was
                    // filtered out.
                    intent.putExtra("position", filteredContents.indexOf(content));
                    viewContext.startActivity(intent);
                } else if ("showWeb".equals(info.getAcitonType())) {
                    String url = info.getTargetUrl();
                    // If the helper reports an error through this callback, its tip string is
                    // opened in SimpleWebActivity; the click report below is sent right after the
                    // helper call returns.
                    TargetUrlHelper.handleTargetUrl(context3, url, orderApi, callback, liveApi, (errorCode, tipString) -> {
                        SimpleWebActivity.start(viewContext, tipString);
                    });
                    reportTracker.reportContentClick(content, url);
                } else if ("showContents".equals(info.getAcitonType())) {
                    RecommendLiveFragment.start(getContext2(), content);
                }
            }
        });
        imageLoader.displayWithPlaceholderAndFade(content.getContentImageUrl(), (ImageView) this.findOptionalView(0), DrawableIds.ic_home_live_sub_column_place_holder);
    }

    public void onCardBound(CardView card) {

    }

    public void onTitleBound(String title) {

    }

    // Collects the contents that do not open a web page.
    public final void filterContents() {
        // Reuses the list on later calls and clears it first, so items from an earlier run are not
        // added twice.
        if (filteredContents == null) {
            filteredContents = new ArrayList<>();
        } else {
            filteredContents.clear();
        }
        for (Content content : contents) {
            ExtraInfoCategory extraInfo = (ExtraInfoCategory) content.getExtraInfo();
            if ("showWeb".equals(extraInfo.getAcitonType())) {
                continue;
            }
            filteredContents.add(content);
        }
    }
}
