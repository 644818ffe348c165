package com.torsazo.omc.app.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

import com.torsazo.sanping.gudou.R

/**
 * Contextual tab layout that can change style such as text color and indicator color and
 * background drawable. Instead of setting style to layout it is possible to specify its values
 * directly by invoking [applyAttributes], [applyColors] methods.
 */
class StylableTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Style of tab layout. Defines colors and background of layout.
     */
    var style: Int = 0
        set(value) {
            // Reads only the style resource with no AttributeSet, so any attribute the style
            // leaves out falls back to 0 (transparent).
            field = value
            applyAttributes(readAttributes(style = field))
        }

    private val arrowDrawable = context.resources.getDrawable(R.drawable.right_arrow)
    private var pager: ViewPager? = null
    private var scrollState: Int = 0
    private var previousScrollState: Int = 0

    private fun createTabTextColors(normalColor: Int, selectedColor: Int): ColorStateList {

        // The selected set must come first: ColorStateList takes the first matching entry, and the
        // empty set matches every state.
        val states = arrayOf(selectedStateSet(), emptyStateSet())
        val colors = intArrayOf(selectedColor, normalColor)
        return ColorStateList(states, colors)
    }

    private fun selectedStateSet() = View.SELECTED_STATE_SET

    private fun emptyStateSet() = View.EMPTY_STATE_SET

    fun readAttributes(
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        style: Int = 0
    ): Attributes {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.StyledTabLayout,
            defStyleAttr,
            style
        )
        // Missing attributes default to 0; all reads must finish before recycle().
        val tabIndicatorColor =
            a.getColor(R.styleable.StyledTabLayout_tabIndicatorColor, 0)
        val tabTextColor = a.getColor(R.styleable.StyledTabLayout_tabTextColor, 0)
        val tabSelectedTextColor =
            a.getColor(R.styleable.StyledTabLayout_tabSelectedTextColor, 0)
        val background: Drawable? = a.getDrawable(R.styleable.StyledTabLayout_background)
        a.recycle()
        return Attributes(
            tabIndicatorColor,
            tabTextColor,
            tabSelectedTextColor,
            background
        )
    }

    /**
     * Sets colors of tab layout elements
     * @param normalColor color of unselected text
     * @param selectedColor color of selected text
     * @param indicatorColor color of indicator
     */
    fun applyColors(normalColor: Int, selectedColor: Int, indicatorColor: Int) {
        setSelectedTabIndicatorColor(indicatorColor)
        setTabTextColors(createTabTextColors(normalColor, selectedColor))
        // SRC_ATOP keeps the arrow's own alpha shape and tints it with the unselected text color.
        val colorFilter = PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP)
        arrowDrawable.colorFilter = colorFilter
    }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        // Detaches from the previous pager first, so its page scrolls no longer rescale these
        // tabs.
        pager?.removeOnPageChangeListener(pageListener)
        super.setupWithViewPager(viewPager, autoRefresh)
        viewPager?.addOnPageChangeListener(pageListener)
        pager = viewPager
    }

    /**
     * Applies attributes to currently tab layout
     * @param attrs value of attributes to apply
     */
    fun applyAttributes(attrs: Attributes) {
        with(attrs) {
            applyColors(tabTextColor, tabSelectedTextColor, tabIndicatorColor)
            this@StylableTabLayout.background = background
        }
    }

    init {
        addOnTabSelectedListener(ScaleTabListener())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dw = arrowDrawable.intrinsicWidth
        val dh = arrowDrawable.intrinsicHeight
        // Centres the arrow vertically, e.g. height 48 and dh 24 give a top of 12.
        val translateY = (height - dh) / 2
        // Adding scrollX keeps the arrow at the visible right edge while the tab strip scrolls,
        // inset by a third of the right padding.
        arrowDrawable.setBounds(
            width + scrollX - dw - paddingRight / 3,
            translateY,
            width + scrollX - paddingRight / 3,
            translateY + dh
        )
        arrowDrawable.draw(canvas)
    }

    private val pageListener = object : ViewPager.OnPageChangeListener {

        private val scaleFactor: Float = 1.2f

        override fun onPageScrollStateChanged(state: Int) {
            previousScrollState = scrollState
            scrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Going from idle straight to settling skips scaling, so a jump over several pages
            // does not enlarge each tab passed on the way.
            if (!(scrollState == ViewPager.SCROLL_STATE_SETTLING && previousScrollState == ViewPager.SCROLL_STATE_IDLE)) {
                (getTabAt(position)?.view as View?)?.apply {
                    // The current tab shrinks from 1.2 to 1.0 as the offset grows, and the next
                    // tab grows from 1.0 to 1.2. At an offset of 0.5 both are 1.1.
                    val scale =
                        1.toFloat() + (scaleFactor - 1) * (1 - positionOffset)
                    scaleX = scale
                    scaleY = scale
                }
                (getTabAt(position + 1)?.view as View?)?.apply {
                    val scale = 1.toFloat() + (scaleFactor - 1) * positionOffset
                    scaleX = scale
                    scaleY = scale
                }
            }
        }

        override fun onPageSelected(position: Int) {
        }
    }

    class ScaleTabListener : OnTabSelectedListener {
        /**
         * Selection and reselection set the enlarged scale. Unselection resets it to 1.
         */
        override fun onTabReselected(tab: Tab) {
            (tab.view as View).apply {
                scaleX = 1.2f
                scaleY = 1.2f
            }
        }

        override fun onTabSelected(tab: Tab) {
            (tab.view as View).apply {
                scaleX = 1.2f
                scaleY = 1.2f
            }
        }

        override fun onTabUnselected(tab: Tab) {
            (tab.view as View).apply {
                scaleX = 1f
                scaleY = 1f
            }
        }
    }

    /**
     * Attributes for configuring [StylableTabLayout] object
     * @param tabIndicatorColor defines color of selected tab indicator
     * @param tabTextColor defines color of unselected tab text
     * @param tabSelectedTextColor defines color of seleted tab text
     * @param background background drawable of layout
     */
    data class Attributes(
        val tabIndicatorColor: Int,
        val tabTextColor: Int,
        val tabSelectedTextColor: Int,
        val background: Drawable?
    )
}
