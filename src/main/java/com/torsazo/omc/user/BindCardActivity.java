/*
 * Hosts BindCardFragment in a single-pane screen whose toolbar has back navigation and a bind-card
 * title. The three static starters differ only in the extras they attach: none, a bundle built by
 * BindCardFragment from a card, or one built from a phone number. Each starter sets
 * FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is brought forward and the screens
 * above it are cleared.
 */
package com.torsazo.omc.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsazo.omc.user.model.CaCard;

import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import h.y.d.b.di.ModuleMarker;
import com.torsazo.omc.common.ui.SinglePaneActivity;
import app.ui.util.ToolbarHelper;

public class BindCardActivity extends SinglePaneActivity implements ModuleMarker {
    public static void launch(Context context) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void launchWithCard(Context context, CaCard cardInfo) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(BindCardFragment.buildCardArguments(cardInfo));
        context.startActivity(intent);
    }

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(BindCardFragment.buildPhoneArguments(phone));
        context.startActivity(intent);
    }

    /**
     * Layout resource id that the base class requests through this override.
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_singlepane_with_toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleRes(StringIds.title_bind_card);
    }

    @Override
    public Fragment onCreatePane() {
        return new BindCardFragment();
    }
}
