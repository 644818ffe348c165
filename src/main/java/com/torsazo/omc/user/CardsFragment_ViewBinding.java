/*
 * Binds the card list and its optional card-number text, edit button and unbind-self button into
 * CardsFragment. Clicks on edit and unbind_mine go to openEditor and unBindMine. The buttons are
 * optional, so they get listeners only when present, and unbind checks each one before detaching.
 */
package com.torsazo.omc.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsazo.sanping.gudou.R;

public class CardsFragment_ViewBinding implements Unbinder {
  public CardsFragment target;

  public View editView;
  public View unbindMineView;

  public CardsFragment_ViewBinding(final CardsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Uses caCard_no, a different id from the tv_cardNo view that the editor binding reads.
    target.mTvCardNo = Utils.findOptionalViewAsType(source, R.id.caCard_no, "field 'mTvCardNo'", TextView.class);
    view = source.findViewById(R.id.edit);
    if (view != null) {
      editView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.openEditor();
        }
      });
    }
    view = source.findViewById(R.id.unbind_mine);
    if (view != null) {
      unbindMineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.unBindMine();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CardsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvCardNo = null;

    // Null when the layout had no edit button.
    if (editView != null) {
      editView.setOnClickListener(null);
      editView = null;
    }
    if (unbindMineView != null) {
      unbindMineView.setOnClickListener(null);
      unbindMineView = null;
    }
  }
}
