/*
 * Single-pane screen with a back-navigable toolbar that hosts BindCardByListFragment for choosing
 * among a list of cards. Unlike BindCardActivity, launch adds no intent flags.
 */
package com.torsazo.omc.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsazo.omc.user.model.CardNo;

import com.torsazo.sanping.gudou.R;
import app.report.res.StringIds;
import h.y.d.b.di.ModuleMarker;
import com.torsazo.omc.common.ui.SinglePaneActivity;
import app.ui.util.ToolbarHelper;

import java.util.List;

public class BindCardByPhoneActivity extends SinglePaneActivity implements ModuleMarker {
    /**
     * Extras are built with BindCardByListFragment.newArguments, the same bundle shape that
     * fragment reads in onCreate.
     */
    public static void launch(Context context, List<CardNo> cards) {
        Intent intent = new Intent(context, BindCardByPhoneActivity.class);
        intent.putExtras(BindCardByListFragment.newArguments(cards));
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_singlepane_with_toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        // The title uses StringIds.bind rather than the title_bind_card string used by
        // BindCardActivity.
        toolbarHelper.setTitleRes(StringIds.bind);
    }

    @Override
    public Fragment onCreatePane() {
        return new BindCardByListFragment();
    }
}
