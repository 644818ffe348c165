/*
 * Binds the regular post card holder's ten views by ID in the source view and nulls them in
 * unbind. Each lookup is typed and required, so the layout must contain every ID with a view of
 * the named class, or construction ends in IllegalStateException.
 */
package com.torsazo.omc.recommend.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torsazo.omc.common.ui.widget.AspectRatioView;

import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class HomeAdapter$HolderTypeVodPost_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeVodPost target;

    public HomeAdapter$HolderTypeVodPost_ViewBinding(HomeAdapter.HolderTypeVodPost target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        // item_img_type2 is filled from the image ID; any error message quotes the field name.
        target.item_img_type2 = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'item_img_type2'", ImageView.class);
        // ratioView must be the app's AspectRatioView under the ratioview ID.
        target.ratioView = Utils.findRequiredViewAsType(source, ViewIds.ratioview, "field 'ratioView'", AspectRatioView.class);
        target.viewNumber = Utils.findRequiredViewAsType(source, ViewIds.view_number, "field 'viewNumber'", TextView.class);
        target.likeCount = Utils.findRequiredViewAsType(source, ViewIds.like_count, "field 'likeCount'", TextView.class);
        target.posterOverlay = Utils.findRequiredViewAsType(source, ViewIds.posteroverlay, "field 'posterOverlay'", RelativeLayout.class);
        // Counts are bound twice, as a number TextView and a surrounding LinearLayout: the like
        // count here, and the view count through viewNumber and llViewNumber.
        target.llLikeCount = Utils.findRequiredViewAsType(source, ViewIds.ll_like_count, "field 'llLikeCount'", LinearLayout.class);
        target.llViewNumber = Utils.findRequiredViewAsType(source, ViewIds.ll_view_number, "field 'llViewNumber'", LinearLayout.class);
        target.subtitle = Utils.findRequiredViewAsType(source, ViewIds.subtitle, "field 'subtitle'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, ViewIds.cardView, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeVodPost target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this reset, a second unbind finds no target and throws.
        this.target = null;

        target.title = null;
        target.item_img_type2 = null;
        target.ratioView = null;
        target.viewNumber = null;
        target.likeCount = null;
        target.posterOverlay = null;
        target.llLikeCount = null;
        target.llViewNumber = null;
        target.subtitle = null;
        target.cardView = null;
    }
}
