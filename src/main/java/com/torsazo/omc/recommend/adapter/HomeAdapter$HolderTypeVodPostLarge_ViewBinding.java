/*
 * Binds the large post card holder: eight views, among them a CardView, an AspectRatioView and
 * several LinearLayouts, are found by ID in the source view and then nulled by unbind. Unlike the
 * regular post holder, it binds no title or view count, and it adds the ll_share wrapper.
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

public class HomeAdapter$HolderTypeVodPostLarge_ViewBinding implements Unbinder {
    public HomeAdapter.HolderTypeVodPostLarge target;

    public HomeAdapter$HolderTypeVodPostLarge_ViewBinding(HomeAdapter.HolderTypeVodPostLarge target, View source) {
        this.target = target;

        // The field item_img_type2 takes the view with ID image. If the lookup fails, the message
        // names the field, not the ID.
        target.item_img_type2 = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'item_img_type2'", ImageView.class);
        target.ratioView = Utils.findRequiredViewAsType(source, ViewIds.ratioview, "field 'ratioView'", AspectRatioView.class);
        target.likeCount = Utils.findRequiredViewAsType(source, ViewIds.like_count, "field 'likeCount'", TextView.class);
        target.posterOverlay = Utils.findRequiredViewAsType(source, ViewIds.posteroverlay, "field 'posterOverlay'", RelativeLayout.class);
        target.llLikeCount = Utils.findRequiredViewAsType(source, ViewIds.ll_like_count, "field 'llLikeCount'", LinearLayout.class);
        // Here subtitle is the LinearLayout with ID ll_subtitle, whereas the regular post holder
        // binds subtitle as a TextView with ID subtitle.
        target.subtitle = Utils.findRequiredViewAsType(source, ViewIds.ll_subtitle, "field 'subtitle'", LinearLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, ViewIds.cardView, "field 'cardView'", CardView.class);
        target.share = Utils.findRequiredViewAsType(source, ViewIds.ll_share, "field 'share'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeAdapter.HolderTypeVodPostLarge target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind throws because target is now null.
        this.target = null;

        target.item_img_type2 = null;
        target.ratioView = null;
        target.likeCount = null;
        target.posterOverlay = null;
        target.llLikeCount = null;
        target.subtitle = null;
        target.cardView = null;
        target.share = null;
    }
}
