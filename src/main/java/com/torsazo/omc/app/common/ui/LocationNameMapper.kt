package com.torsazo.omc.app.common.ui

import com.torsazo.omc.data.bean.config.Location

import h.l.b.a.c_2

object LocationNameMapper : c_2<Location, String> {

  override fun apply(location: Location?): String {
    // A null location throws NullPointerException here.
    return location!!.locationName
  }
}
