/*
 * A Guava function that turns a Location into its name. A null element throws at the !! operator.
 */
package com.torsazo.omc.app.common.ui

import com.torsazo.omc.data.bean.config.Location

import com.google.common.base.Function

object LocationNameMapper : Function<Location, String> {

  override fun apply(location: Location?): String {
    return location!!.locationName
  }
}
