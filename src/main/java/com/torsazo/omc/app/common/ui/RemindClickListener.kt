/*
 * Starts MyRemindActivity on a tap with the page name extra "home_menu". It matches
 * HistoryClickListener except for the target screen.
 */
package com.torsazo.omc.app.common.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.torsazo.sanping.master.activity.usercenter.MyRemindActivity

class RemindClickListener(private val context: Context) : View.OnClickListener {

  override fun onClick(view: View) {
    val intent = Intent(context, MyRemindActivity::class.java)
    intent.putExtra("pagename", "home_menu")
    context.startActivity(intent)
  }
}
