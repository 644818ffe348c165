/*
 * Converts VodFilter to and from JSON by streaming through Moshi's JsonReader and JsonWriter,
 * handing each list property to a Moshi list adapter resolved once in the constructor. Writing
 * emits all six keys in a fixed order. Reading matches names against a prebuilt option table and
 * records in a bit mask which properties arrived. It then builds VodFilter through its primary
 * constructor when all six arrived, or else through a reflectively found default-filling
 * constructor cached for later calls.
 */
package com.torsazo.omc.data.bean.portal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VodFilter>() {
    /**
     * Name order fixes the indexes selectName returns (0 filter, 1 category, 2 location, 3
     * sorttype, 4 generes, 5 year), and the when branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "category", "location",
        "sorttype", "generes", "year")

    /**
     * Each adapter is looked up for a List of the element class with no qualifier annotations, so
     * elements parse with whatever adapter Moshi holds for that class.
     */
    private val filterAdapter: JsonAdapter<List<Filter>> = moshi.adapter(newParameterizedType(MutableList::class.java,
        Filter::class.java), emptySet(), "filter")

    private val categoryAdapter: JsonAdapter<List<FilterCategory>> = moshi.adapter(newParameterizedType(MutableList::class.java,
        FilterCategory::class.java), emptySet(), "category")

    private val locationAdapter: JsonAdapter<List<FilterLocation>> = moshi.adapter(newParameterizedType(MutableList::class.java,
        FilterLocation::class.java), emptySet(), "location")

    private val sortTypeAdapter: JsonAdapter<List<FilterSortType>> = moshi.adapter(newParameterizedType(MutableList::class.java,
        FilterSortType::class.java), emptySet(), "sortType")

    private val genresAdapter: JsonAdapter<List<FilterGenres>> = moshi.adapter(newParameterizedType(MutableList::class.java,
        FilterGenres::class.java), emptySet(), "genres")

    private val yearAdapter: JsonAdapter<List<FilterYear>> = moshi.adapter(newParameterizedType(MutableList::class.java,
        FilterYear::class.java), emptySet(), "year")

    /**
     * Volatile, so a constructor looked up on one thread is visible to others; concurrent first
     * uses may each do the lookup, and the last assignment wins.
     */
    @Volatile
    private var constructorRef: Constructor<VodFilter>? = null

    /**
     * A null value throws NullPointerException instead of writing JSON null; empty lists are still
     * written, as [].
     */
    override fun toJson(writer: JsonWriter, value: VodFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)

        writer.name("category")
        categoryAdapter.toJson(writer, value.category)

        writer.name("location")
        locationAdapter.toJson(writer, value.location)

        writer.name("sorttype")
        sortTypeAdapter.toJson(writer, value.sortType)

        writer.name("generes")
        genresAdapter.toJson(writer, value.genres)

        writer.name("year")
        yearAdapter.toJson(writer, value.year)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VodFilter {
        var filter: List<Filter>? = null
        var category: List<FilterCategory>? = null
        var location: List<FilterLocation>? = null
        var sortType: List<FilterSortType>? = null
        var genres: List<FilterGenres>? = null
        var year: List<FilterYear>? = null
        // Starts with every bit set; reading a property clears its bit (filter bit 0 through year
        // bit 5). A repeated key overwrites the earlier value, and its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a known key throws a JsonDataException naming the
                    // property and the JSON key, rather than falling back to the empty default.
                    filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filter",
                        "filter",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category",
                        "category",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    sortType = sortTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sortType",
                        "sorttype",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    genres = genresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "genres",
                        "generes",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    year = yearAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is the mask with bits 0 to 5 cleared, meaning all six keys were read; with
        // only filter and year present, bits 0 and 5 clear to give 0xffffffde, taking the else
        // branch.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters are present.
            @Suppress("UNCHECKED_CAST")
            return VodFilter(
                filter = filter!!,
                category = category!!,
                location = location!!,
                sortType = sortType!!,
                genres = genres!!,
                year = year!!
            )
        }
        else {
            // Some values are missing: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<VodFilter> = this.constructorRef ?:
                VodFilter::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Kotlin's synthetic constructor takes the mask after the six values, then a marker;
            // each set bit selects that parameter's default, so for 0xffffffde the four unread
            // lists become empty and their null arguments are ignored.
            return localConstructor.newInstance(
                filter,
                category,
                location,
                sortType,
                genres,
                year,
                mask0,
                null
            )
        }
    }

    /**
     * Capacity 31 is the exact length of GeneratedJsonAdapter(VodFilter).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VodFilter").append(')')
    }
}
