/*
 * ButterKnife binding for RightMenuView: the constructor fills the four like and dislike view
 * fields by id and attaches debounced click listeners that call onLike, onLikeNot, more and share.
 * Each clickable view is kept in a field so unbind can detach its listener; unbind clears
 * everything and works only once.
 */
package com.torsazo.omc.recommend.player.nicevideoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.home.vod.ViewIds;

public class RightMenuView_ViewBinding implements Unbinder {
  public RightMenuView target;

  public View likeView;

  public View shareView;

  public View likeNotView;

  public View moreView;

  public RightMenuView_ViewBinding(final RightMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so
    // item_menuview must contain every id used here.
    target.mTextLike = Utils.findRequiredViewAsType(source, ViewIds.text_like, "field 'mTextLike'", TextView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, ViewIds.img_like, "field 'mImageLike'", ImageView.class);
    target.mTextLikeNot = Utils.findRequiredViewAsType(source, ViewIds.text_like_not, "field 'mTextLikeNot'", TextView.class);
    target.mImageLikeNot = Utils.findRequiredViewAsType(source, ViewIds.img_like_not, "field 'mImageLikeNot'", ImageView.class);
    view = Utils.findRequiredView(source, ViewIds.ll_like, "method 'onLike'");
    likeView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a double tap calls onLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.like_not, "method 'onLikeNot'");
    likeNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeNot();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.header_large_more_iv, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.img_share_header, "method 'share'");
    shareView = view;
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
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextLike = null;
    target.mImageLike = null;
    target.mTextLikeNot = null;
    target.mImageLikeNot = null;

    likeView.setOnClickListener(null);
    likeView = null;
    likeNotView.setOnClickListener(null);
    likeNotView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
