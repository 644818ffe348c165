/*
 * Wires RightMenuView to its inflated layout and is created by ButterKnife.bind in
 * RightMenuView.init. The constructor fills the like and dislike icon and count fields and sets
 * debounced click listeners that call onLike, onLikeNot, more and share. unbind clears those
 * fields and listeners, and it can run only once.
 */
package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.di2.ViewIds;

public class RightMenuView_ViewBinding implements Unbinder {
  public RightMenuView target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  public View viewLike;

  public View viewLikeNot;

  public View viewMore;

  public View viewShare;

  public RightMenuView_ViewBinding(RightMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted name in its message, if
    // the id is missing or the view is of another type.
    target.mTextLike = Utils.findRequiredViewAsType(source, ViewIds.text_like, "field 'mTextLike'", TextView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, ViewIds.img_like, "field 'mImageLike'", ImageView.class);
    target.mTextLikeNot = Utils.findRequiredViewAsType(source, ViewIds.text_like_not, "field 'mTextLikeNot'", TextView.class);
    target.mImageLikeNot = Utils.findRequiredViewAsType(source, ViewIds.img_like_not, "field 'mImageLikeNot'", ImageView.class);
    view = Utils.findRequiredView(source, ViewIds.ll_like, "method 'onLike'");
    viewLike = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables on the next
    // main-thread pass, so a double tap runs onLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.like_not, "method 'onLikeNot'");
    viewLikeNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeNot();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.header_large_more_iv, "method 'more'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.img_share_header, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    RightMenuView target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextLike = null;
    target.mImageLike = null;
    target.mTextLikeNot = null;
    target.mImageLikeNot = null;

    // Listeners are removed as well, because they hold the target.
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewLikeNot.setOnClickListener(null);
    viewLikeNot = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
