/*
 * Holds six lists of VOD filter options read from portal JSON; any absent key yields an empty
 * list, and JSON keys "sorttype" and "generes" map to sortType and genres.
 */
package com.torsazo.omc.data.bean.portal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodFilter(
    @Json(name = "filter")
    val filter: List<Filter> = emptyList(),
    @Json(name = "category")
    val category: List<FilterCategory> = emptyList(),
    @Json(name = "location")
    val location: List<FilterLocation> = emptyList(),
    @Json(name = "sorttype")
    val sortType: List<FilterSortType> = emptyList(),
    @Json(name = "generes")
    val genres: List<FilterGenres> = emptyList(),
    @Json(name = "year")
    val year: List<FilterYear> = emptyList()
)
