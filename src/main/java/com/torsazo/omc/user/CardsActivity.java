/*
 * Hosts a CardsFragment in a single-pane layout with a toolbar that has a back button and a title.
 * It reads the card number from the intent extras. The share menu item passes that number to
 * QRCodeActivity.
 */
package com.torsazo.omc.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.torsazo.omc.common.ui.SinglePaneActivity;
import h.y.d.b.di.ModuleMarker;
import app.ui.util.ToolbarHelper;
import com.torsazo.sanping.gudou.R;

/**
 * 绑定设备
 */

public class CardsActivity extends SinglePaneActivity implements ModuleMarker {

  public ToolbarHelper toolbarHelper;
  public String cardNumber;//卡号

  @Override
  public int getContentViewResId() {
    return R.layout.activity_singlepane_with_toolbar;
  }

  @Override
  public Fragment onCreatePane() {
    return new CardsFragment();
  }


  @Override
  public void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without extras, cardNumber stays null, and share passes null on.
    Bundle args = this.getIntent().getExtras();
    if (null != args) {
      //获取卡号
      cardNumber = args.getString("card_number");
    }
    toolbarHelper = new ToolbarHelper(this);
    toolbarHelper.setBackNavigation();
    toolbarHelper.setTitleRes(R.string.title_bind_card);
    // Returning false leaves the click unconsumed for other handlers.
    toolbarHelper.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.share) {
          QRCodeActivity.start(CardsActivity.this, cardNumber);
        }
        return false;
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_share, menu);
    // Returning true makes the inflated share menu visible.
    return true;
  }
}
