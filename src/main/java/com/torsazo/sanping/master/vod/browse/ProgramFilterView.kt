/*
 * Shows a row of up to four toggles, and each toggle opens a drop-down list of filter choices.
 * setFilter takes the server's filter definitions, or the four built-in ones when there are none,
 * and pairs each with the toggle at the same position. It then fills, measures and hides the
 * matching list. Tapping a toggle selects only that toggle, shows its list and hides the list
 * shown before. Tapping an item marks it selected and forwards it to the listener for that filter
 * kind. Listeners must be set before setFilter, because it reads them only once.
 */
package com.torsazo.sanping.master.vod.browse

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.category.FilterItem
import app.ui.util.ItemClickSupport
import com.torsazo.sanping.gudou.R
import com.torsazo.omc.data.bean.portal.Filter
import com.torsazo.omc.data.bean.portal.VodFilter

class ProgramFilterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val sortView: RecyclerView
    private val locationView: RecyclerView
    private val genreView: RecyclerView
    private val yearView: RecyclerView
    private val categoryView: RecyclerView

    private val toggleViews: Array<TextView>

    private val filters: Array<Filter>
    private var activeView: RecyclerView? = null

    interface OnFilterClickListener {
        fun onFilterSelected(item: FilterItem)
    }

    var onSortClickListener: OnFilterClickListener? = null
    var onLocationClickListener: OnFilterClickListener? = null
    var onCategoryClickListener: OnFilterClickListener? = null
    var onYearClickListener: OnFilterClickListener? = null


    class FilterAdapter(
            items: List<FilterItem>,
            @LayoutRes private val layoutResId: Int
    ) : ListAdapter<FilterItem, FilterViewHolder>(object : DiffUtil.ItemCallback<FilterItem>() {
        /**
         * Every old item counts as the same item as every new one, but its contents never count as
         * equal, so no row is ever treated as unchanged.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = true

        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = false
    }) {

        // Index of the highlighted row. It starts at 0, so the first item shows as selected before
        // any tap.
        private var selectedPosition = 0

        init {
            submitList(items)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                    layoutResId, parent, false)
            return FilterViewHolder(view)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.bindItem(getItem(position))
            // Highlighting uses the view's selected state and is set again on every bind, so
            // recycled views never keep an old highlight.
            holder.itemView.isSelected = selectedPosition == position
        }

        // Made public so the click handler in setupFilterList can read the tapped item.
        public override fun getItem(position: Int): FilterItem {
            return super.getItem(position)
        }

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            // Rebinds every row so that both the old and the new selected row update.
            notifyDataSetChanged()
        }
    }

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Every item layout must contain a TextView with the id android.R.id.text1.
         */
        private val titleView: TextView = view.findViewById(android.R.id.text1)

        fun bindItem(item: FilterItem) {
            titleView.text = item.name
        }
    }

    /**
     * Holds one row for setFilter: t is the item list, t1 the list view, t2 the listener, t3 the
     * toggle label and t4 the filter definition.
     */
    data class Tuple4<T, T1, T2, T3, T4>(
            val t: T,
            val t1: T1,
            val t2: T2,
            val t3: T3,
            val t4: T4
    )

    init {
        LayoutInflater.from(context).inflate(
                R.layout.widget_vod_filter2, this, true)
        sortView = findViewById<RecyclerView>(R.id.sort).apply {
            setHasFixedSize(true)
        }
        locationView = findViewById<RecyclerView>(R.id.location).apply {
            setHasFixedSize(true)
        }
        genreView = findViewById<RecyclerView>(R.id.genre).apply {
            setHasFixedSize(true)
        }
        yearView = findViewById<RecyclerView>(R.id.year).apply {
            setHasFixedSize(true)
        }
        categoryView = findViewById<RecyclerView>(R.id.category).apply {
            setHasFixedSize(true)
        }
        toggleViews = arrayOf(
                findViewById(R.id.toggle_filter_1),
                findViewById(R.id.toggle_filter_2),
                findViewById(R.id.toggle_filter_3),
                findViewById(R.id.toggle_filter_4)
        )
        // 和toggleViews中的顺序保持一样，接口中没有筛选条件时使用:分类,排序,年度,地区
        filters = arrayOf(
                Filter("category",
                        context.getString(R.string.filter_category)),
                Filter("sorttype",
                        context.getString(R.string.filter_sorting)),
                Filter("year",
                        context.getString(R.string.filter_year)),
                Filter("location",
                        context.getString(R.string.filter_locale))
        )
        /**
         * The two arrays are matched by index, so adding a toggle needs a matching default filter,
         * and a mismatch fails at construction.
         */
        require(toggleViews.size == filters.size)
    }

    private fun measureHeight(view: RecyclerView): Int {
        // Measures at this view's full width with unbounded height to get the list's content
        // height, which setFilter then fixes as the list's layout height.
        view.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    private fun setupFilterList(
            view: RecyclerView,
            items: List<FilterItem>,
            listener: OnFilterClickListener?,
            @LayoutRes layoutResId: Int
    ) {
        val adapter = FilterAdapter(items, layoutResId)
        view.adapter = adapter
        // The listener is notified before the highlight moves. When the listener is null, the
        // highlight still moves.
        ItemClickSupport.getOrCreate(view).setOnItemClickListener(
                object : ItemClickSupport.OnItemClickListener {
                    override fun onItemClick(parent: RecyclerView, position: Int, v: View) {
                        listener?.let {
                            it.onFilterSelected(adapter.getItem(position))
                        }
                        adapter.setSelectedPosition(position)
                    }
                })
    }

    fun hideView(view: RecyclerView, noAnimation: Boolean = false) {
        animateViewVisibility(view, true, noAnimation)
    }

    private fun animateViewVisibility(
            view: RecyclerView,
            hide: Boolean,
            noAnimation: Boolean = false
    ) {
        // The immediate path sets the final state directly. Hidden means transparent, shifted up
        // by this view's height, and GONE.
        if (noAnimation) {
            if (hide) {
                view.alpha = 0f
                view.translationY = -height.toFloat()
                view.visibility = GONE
            } else {
                view.alpha = 1f
                view.translationY = 0f
                view.visibility = View.VISIBLE
            }
        } else {
            // On the animated path the view becomes visible when the animation starts, so the
            // slide can be seen, and turns GONE only at the end of a hide.
            view.animate().apply {
                if (hide) {
                    translationY(-view.height.toFloat())
                    alpha(0f)
                } else {
                    translationY(0f)
                    alpha(1f)
                }
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        view.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = if (hide) View.GONE else View.VISIBLE
                    }
                })
            }.start()
        }
    }

    private fun setActiveView(view: RecyclerView) {
        // If the tapped list is already active, it is only shown again. Otherwise the old list
        // slides away first and the new one becomes active.
        activeView.let {
            if (view != it) {
                // 先隐藏活动的视图
                it?.let {
                    animateViewVisibility(it, true, false)
                }
                activeView = view
            }
        }
        animateViewVisibility(view, false, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object

    fun setFilter(vodFilter: VodFilter) {
        // Each filter is paired with the toggle at the same index. For example, an empty server
        // list gives category with toggle 1, sorttype with toggle 2, year with toggle 3 and
        // location with toggle 4.
        val keyViews = vodFilter.filter.toTypedArray()
            .let { if (it.isEmpty()) filters else it }
            .run {
                indices.zip(this.asIterable()).map { it.second to toggleViews[it.first] }
            }
        // Keys other than the four known ones are dropped, so their toggle keeps its label and
        // gets no list and no click handler.
        val entries = keyViews.mapNotNull {
            when (it.first.key) {
                "year" -> Tuple4(vodFilter.year, yearView, onYearClickListener, it.second, it.first)
                "category" -> Tuple4(vodFilter.category, categoryView, onCategoryClickListener, it.second, it.first)
                "sorttype" -> Tuple4(vodFilter.sortType, sortView, onSortClickListener, it.second, it.first)
                "location" -> Tuple4(vodFilter.location, locationView, onLocationClickListener, it.second, it.first)
                else -> null
            }
        }

        entries.forEach {
            val view = it.t1
            // The wrapper calls the listener captured above. Reassigning the property afterwards
            // has no effect until setFilter runs again.
            setupFilterList(view, it.t, object : OnFilterClickListener {
                override fun onFilterSelected(item: FilterItem) {
                    it.t2?.onFilterSelected(item)
                }
            }, if (view === sortView) {
                R.layout.item_program_filter_sort
            } else {
                R.layout.item_program_filter
            })
            val title = it.t4
            it.t3.text = title.name
            // Each list gets a fixed height equal to its measured content, then starts hidden
            // without animation until its toggle is tapped.
            val h = measureHeight(view)
            view.layoutParams.height = h
            view.requestLayout()
            hideView(view, true)

            (it.t3.parent as? View)?.let { v ->
                v.setOnClickListener { v ->
                    val selected = !v.isSelected
                    // The selected state is kept on the toggle's parent container, which is the
                    // view that receives the click.
                    v.isSelected = selected
                    // 每个条件都保持单选
                    toggleViews.forEach { view ->
                        if (view.parent != v) {
                            (view.parent as View).isSelected = false
                        }
                    }
                    if (selected) {
                        // Selecting opens this list and hides whichever list was open. Tapping the
                        // same toggle again deselects it and hides its list.
                        setActiveView(view)
                    } else {
                        hideView(view)
                    }
                }
            }
        }
    }
}
