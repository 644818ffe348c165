/*
 * Starts SearchActivity on any tap with no extras. HeaderBar attaches this listener to its search
 * bar.
 */
package com.torsazo.omc.app.common.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.torsazo.sanping.master.activity.SearchActivity

class SearchClickListener(private val context: Context) : View.OnClickListener {

  override fun onClick(view: View) {
    val intent = Intent(context, SearchActivity::class.java)
    context.startActivity(intent)
  }
}
