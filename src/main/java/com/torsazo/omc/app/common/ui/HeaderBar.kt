/*
 * Builds a header strip from a layout and switches it between three preset layouts, each a row of
 * flags that shows or hides nine child views in one animated transition. Text color, icon tint,
 * the search bar background, the udgj icon and the bar background come from a style resource:
 * readAttributes reads them and applyAttributes pushes them to the views whenever style is
 * assigned. While attached, the bar listens on the default EventBus for a location list, fills
 * locationChooser with it, and a pick posts the chosen location back on the bus. Taps on the
 * search bar, history, reservation, udgj and favorite views each start another screen.
 */
package com.torsazo.omc.app.common.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.transition.AutoTransition
import android.support.transition.TransitionSet
import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import android.support.transition.TransitionManager

import com.torsazo.omc.common.ui.widget.TextSpinner
import com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity

import com.bumptech.glide.Glide
import com.google.common.collect.Collections2

import com.torsazo.sanping.gudou.R
import app.ui.location.spinner.LocationSpinnerAdapter

import app.location.model.LocationListHolder

import java.util.Arrays

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HeaderBar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  private val rootView: ViewGroup

  private val logoView: ImageView

  val avatar: ImageView

  private val favoriteView: View

  val locationChooser: TextSpinner

  val remoteControllerView: ImageView

  private val searchBar: View

  private val searchIcon: ImageView

  private val searchHotWord: TextView

  private var historyView: View

  private var reservationView: View

  private var udgjView: ImageView

  // Assigning a style resource re-reads every header attribute from that style alone, since no XML
  // attributes are passed, and applies them at once.
  var style: Int = 0
    set(value) {
      field = value
      applyAttributes(readAttributes(null, 0, value))
    }

  // Index i here pairs with index i of each mode array below, so reordering this list means
  // reordering all three arrays the same way.
  private val visibilityTargets: Array<View>

  private val defaultVisibility: BooleanArray

  private val secondaryVisibility: BooleanArray

  private val tertiaryVisibility: BooleanArray

  init {
    val layoutInflater = LayoutInflater.from(context)
    layoutInflater.inflate(R.layout.header_bar, this, true)

    rootView = findViewById(R.id.root)

    logoView = findViewById(R.id.logo)
    Glide.with(context).load(R.drawable.common_banner_logo_tiger).asGif().into(logoView)

    avatar = findViewById(R.id.user)

    favoriteView = findViewById(R.id.favorite)

    locationChooser = findViewById(R.id.location_chooser)

    remoteControllerView = findViewById(R.id.remote_controller)

    searchBar = findViewById(R.id.search_bar)
    searchBar.setOnClickListener(SearchClickListener(context))

    searchIcon = findViewById(R.id.icon_search)

    searchHotWord = findViewById(R.id.search_hot_word)

    historyView = findViewById(R.id.history)
    historyView.setOnClickListener(HistoryClickListener(context))

    reservationView = findViewById(R.id.reservation)
    reservationView.setOnClickListener(RemindClickListener(context))

    udgjView = findViewById(R.id.udgj)
    udgjView.setOnClickListener(RemoteAppLaunchListener(context))

    // The page name follows the current mode. Tertiary shows history and sends "home_menu_vod",
    // and secondary shows reservation and sends "home_menu_tv". If neither view is visible, no
    // extra is added.
    favoriteView.setOnClickListener {
      val intent = Intent(context, MyFavoriteActivity::class.java)
      when {
        historyView.visibility == View.VISIBLE -> intent.putExtra("pagename", "home_menu_vod")
        reservationView.visibility == View.VISIBLE -> intent.putExtra("pagename", "home_menu_tv")
      }
      context.startActivity(intent)
    }

    // Each mode array holds one visibility flag per entry of visibilityTargets.
    visibilityTargets = arrayOf(avatar, logoView, searchBar, remoteControllerView, udgjView, favoriteView, reservationView, historyView, locationChooser)
    defaultVisibility = booleanArrayOf(true, false, true, true, true, false, false, false, true)
    secondaryVisibility = booleanArrayOf(false, true, true, false, false, true, true, false, false)
    tertiaryVisibility = booleanArrayOf(false, true, true, false, false, true, false, true, false)
    // A length mismatch fails here during construction, not later as an index error inside
    // setMode.
    require(visibilityTargets.size == defaultVisibility.size)
    require(visibilityTargets.size == secondaryVisibility.size)
    require(visibilityTargets.size == tertiaryVisibility.size)

    // This runs before style is first assigned, so the background it reads comes from style 0. The
    // next line then replaces it with the style's own background through applyAttributes.
    applyDefaultMode()
    style = R.style.Stylable_HeaderBar
  }

  // Attributes the style does not set come back as 0 for colors and ints and as null for
  // drawables, and applyAttributes treats those values as unset.
  fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Attributes {
    val a = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar, defStyleAttr, defStyleRes)
    val textColor = a.getColor(R.styleable.HeaderBar_android_textColor, 0)
    val iconTint = a.getColor(R.styleable.HeaderBar_iconTint, 0)
    val iconTintMode = a.getInt(R.styleable.HeaderBar_iconTintMode, 0)
    val searchBarBackground = a.getDrawable(R.styleable.HeaderBar_searchBarBackground)
    val iconUdgj = a.getDrawable(R.styleable.HeaderBar_iconUdgj)
    val background = a.getDrawable(R.styleable.HeaderBar_background)
    // Recycling must follow the last read, because the typed array cannot be used afterwards.
    a.recycle()
    return Attributes(textColor, iconTint, iconTintMode, searchBarBackground, iconUdgj, background)
  }

  // A textColor of 0 leaves text colors unchanged, so a style cannot set fully transparent black.
  // An iconTint of 0 removes any earlier tint instead. The udgj icon, search bar background and
  // background are always replaced, so a null value clears them.
  fun applyAttributes(attributes: Attributes) {
    if (attributes.textColor != 0) {
      setTextColor(attributes.textColor)
    }

    if (attributes.iconTint != 0) {
      setIconTint(attributes.iconTint)
    } else {
      resetIconTints()
    }

    udgjView.setImageDrawable(attributes.iconUdgj)
    searchBar.setBackgroundDrawable(attributes.searchBarBackground)
    background = attributes.background
  }

  fun applyDefaultMode() {
    setMode(defaultVisibility)
  }

  fun applySecondaryMode() {
    setMode(secondaryVisibility)
  }

  fun applyTertiaryMode() {
    setMode(tertiaryVisibility)
  }

  private fun setMode(visibilities: BooleanArray) {
    val autoTransition: TransitionSet = AutoTransition()
    // Ordering 0 runs the fade and bounds parts of the transition together rather than one after
    // another.
    autoTransition.setOrdering(0)
    // This must come before the visibility changes so the transition records the starting layout
    // and animates to the new one.
    TransitionManager.beginDelayedTransition(rootView, autoTransition)
    visibilityTargets.forEachIndexed { i, v -> v.visibility = if (visibilities[i]) View.VISIBLE else View.GONE }
    // Arrays.equals compares contents, so the secondary and tertiary flags get the fixed color,
    // while the default flags fall back to the current style's background.
    if (Arrays.equals(visibilities, tertiaryVisibility) || Arrays.equals(visibilities, secondaryVisibility)) {
      setBackgroundColor(resources.getColor(R.color.color16))
    } else {
      background = readAttributes(null, 0, style).background
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registration is paired with onDetachedFromWindow, so the bar receives events only while
    // attached and is not registered twice.
    EventBus.getDefault().register(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    EventBus.getDefault().unregister(this)
  }

  // Each event rebuilds the chooser as a five-column grid. names[i] is the name of locations[i]
  // because the transform keeps list order, and LocationSelectListener maps a tapped index
  // straight back into that same list.
  @Subscribe
  fun onSelectLocaleLocationEvent(event: LocationListHolder) {
    locationChooser.run {
      val locations = event.locations
      val names = Collections2.transform(locations, LocationNameMapper).toTypedArray()
      setLayoutManager(GridLayoutManager(this@HeaderBar.context, 5))
      setAdapter(LocationSpinnerAdapter(this@HeaderBar.context, names))
      setOnItemSelectedListener(LocationSelectListener(locations))
    }
  }

  fun setTextColor(color: Int) {
    locationChooser.setTextColor(color)
    searchHotWord.setTextColor(color)
  }

  // On Lollipop and later, the remote controller icon takes a state list: the selected state shows
  // a fixed color and every other state shows the given color. Earlier versions get a plain
  // filter, so selection does not change the icon's color there.
  fun setIconTint(color: Int) {
    searchIcon.colorFilter = createIconTintFilter(color)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      remoteControllerView.imageTintList = ColorStateList(
          arrayOf(
              // selected
              intArrayOf(android.R.attr.state_selected),
              StateSet.WILD_CARD
          ),
          intArrayOf(Color.parseColor("#77DA00"), color)
      )
    } else {
      remoteControllerView.colorFilter = createIconTintFilter(color)
    }
    // compoundDrawables has four slots, one per side, with null where no drawable is set, which is
    // why the ?. call is used.
    locationChooser.compoundDrawables.forEach { it?.colorFilter = createIconTintFilter(color) }
  }

  // Undoes both kinds of tint setIconTint may apply: the color filters, and on Lollipop and later
  // the tint list on the remote controller icon.
  fun resetIconTints() {
    arrayOf(searchIcon, remoteControllerView).forEach { it.clearColorFilter() }
    locationChooser.compoundDrawables.forEach { it?.clearColorFilter() }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      remoteControllerView.imageTintList = null
    }
  }

  // SRC_ATOP keeps each icon's own alpha and paints the color over its opaque pixels, so an icon
  // keeps its outline but becomes a single color.
  fun createIconTintFilter(color: Int): ColorFilter {
    return PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
  }

  // Holds the values exactly as readAttributes found them, where 0 and null mean the style did not
  // set that attribute.
  data class Attributes(val textColor: Int, val iconTint: Int, val iconTintMode: Int,
      val searchBarBackground: Drawable?, val iconUdgj: Drawable?, val background: Drawable?)

}
