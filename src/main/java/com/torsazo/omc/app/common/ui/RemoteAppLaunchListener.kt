/*
 * On a tap, sends a VIEW intent with a custom-scheme URI. When no installed activity matches it,
 * the intent is pointed at an app store details page instead.
 */
package com.torsazo.omc.app.common.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View

class RemoteAppLaunchListener(private val context: Context) : View.OnClickListener {

  override fun onClick(view: View) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("smarthome://?token=abc")
    // queryIntentActivities returns an empty list when nothing matches, so a size of 0 selects the
    // store fallback.
    if (context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).size <= 0) {
      intent.data = Uri.parse("market://details?id=com.example.smarthome")
    }
    context.startActivity(intent)
  }
}
