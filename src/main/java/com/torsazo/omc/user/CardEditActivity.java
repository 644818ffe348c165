/*
 * Hosts CardEditFragment in a single pane under a toolbar with back navigation. The two start
 * methods differ only in how the extras are built. startCardEdit uses
 * CardsFragment.createArguments with the card and name. startCardEditWithExtra uses
 * CardEditFragment.createArguments, which also takes phoneDate.
 */
package com.torsazo.omc.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsazo.sanping.gudou.R;
import h.y.d.b.di.ModuleMarker;
import com.torsazo.omc.common.ui.SinglePaneActivity;
import app.ui.util.ToolbarHelper;

import com.torsazo.omc.data.bean.user.BoundCardResponse;

public class CardEditActivity extends SinglePaneActivity implements ModuleMarker {

  /**
   * Content layout handed to SinglePaneActivity; it includes the toolbar that onCreate configures.
   */
  @Override public int getContentViewResId() {
    return R.layout.activity_singlepane_with_toolbar;
  }

  @Override public Fragment onCreatePane() {
    return new CardEditFragment();
  }

  public static void startCardEdit(Context context, BoundCardResponse boundCard, String CardName) {
    Intent intent = new Intent();
    intent.setClass(context, CardEditActivity.class);
    // Extras here come from CardsFragment's builder, not from CardEditFragment's as in the method
    // below.
    intent.putExtras(CardsFragment.createArguments(boundCard, CardName));
    context.startActivity(intent);
  }

  public static void startCardEditWithExtra(Context context, BoundCardResponse card,
      String cardName, String phoneDate) {

    Intent intent = new Intent();
    intent.setClass(context, CardEditActivity.class);
    intent.putExtras(CardEditFragment.createArguments(card, cardName, phoneDate));

    context.startActivity(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ToolbarHelper helper = new ToolbarHelper(this);
    helper.setBackNavigation();
    helper.setTitleRes(R.string.title_bind_card);
  }
}
