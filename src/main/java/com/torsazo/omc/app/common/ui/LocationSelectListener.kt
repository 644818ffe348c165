/*
 * Turns a tap in the location chooser into a LocationHolder event on the default EventBus. The
 * tapped index must follow the order of the list given at construction, which is the same list
 * HeaderBar used to build the displayed names.
 */
package com.torsazo.omc.app.common.ui

import android.support.v7.widget.RecyclerView
import android.view.View

import com.torsazo.omc.data.bean.config.Location

import app.location.model.LocationHolder
import app.webview.RecyclerPopupSpinner

import org.greenrobot.eventbus.EventBus

class LocationSelectListener(private val list: List<Location>) : RecyclerPopupSpinner.ItemClickListener {

  override fun onItemClick(view: RecyclerView, i: Int, itemView: View) {
    val location = list[i]
    EventBus.getDefault().post(LocationHolder(location))
  }
}
