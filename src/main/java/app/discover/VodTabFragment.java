/*
 * Runs the video-on-demand discovery screen: a row of column tabs over a pager of
 * VodFilterFragment pages, two sort tabs, and a slide-down filter container with area, type and
 * year pickers. onCreateView builds the views, initFilterViews wires the three pickers, and then
 * loadColumns reads the cached column list and creates one tab view and one page per column before
 * it installs the pager adapter. The static fields hold the sort tab, current page, selected
 * column and a pending page jump, so they outlive any one instance of the fragment. A picker click
 * flows into filterChangeListener, which copies the choice into the current page and rewrites the
 * summary text. Filter data is reloaded when VodManager reports a FilterList event, and only
 * between onResume and onPause.
 */
package app.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanFilterList;

import app.collection.CollectionManager;

import live.epg.adapter.VodSelectedRecyclerAdapter;
import live.epg.adapter.VodSelectedRecyclerAdapter.ItemViewHolder;
import app.epg.callback.TripleStringCallback;

import app.report.util.Logger2;

import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;

import app.sync.listener.AdvListener;

import app.collection.StringUtils;

import app.vod.data.VodCache;
import app.vod.data.VodManager;

import java.util.ArrayList;
import java.util.List;

public class VodTabFragment extends Fragment implements View.OnClickListener,AdvListener {
	/**
	 * Set from getActivity() in onCreate, so it is null before onCreate runs.
	 */
	public Context context;
	
	public ViewPager viewPager;
	public ScrollIndicatorView indicatorView;
	public IndicatorViewPager indicatorViewPager;
	public LayoutInflater inflater;
	
	/**
	 * tabViews, tabStates and columns run in parallel: index i of each belongs to the same column,
	 * and TabPagerAdapter reads them by position.
	 */
	public ArrayList<View> tabViews = new ArrayList<View>();
	public ArrayList<VodFilterFragment> tabStates = new ArrayList<VodFilterFragment>();
	public ArrayList<BeanColumn> columns;
	/**
	 * True when the column constructor was used or arguments were restored; then the indicator is
	 * hidden and only that one column is shown.
	 */
	public boolean useSingleColumn = false;
	
	public String columnId = "";
	public String columnName = "";
	public View rootView;
	
	/**
	 * A page jump waiting to be applied; onCreateView or onHiddenChanged applies it once and then
	 * clears pendingPageSelect.
	 */
	public static int pendingPageIndex;
	public static boolean pendingPageSelect;
	/**
	 * 0 selects newTextView and 1 selects hotTextView, the order in which they are added to
	 * tabTextViews; each page is synced to this value.
	 */
	public static int selectedTabIndex;
	/**
	 * The page for the pager's current item; loadColumns sets it to the first page and the
	 * page-change listener moves it.
	 */
	public static VodFilterFragment currentTab;
	// 当前选取的栏目
	public static String selectedColumnId;
	public static String selectedColumnName;
	
	/**--------Tab切换的TextView---------**/
	public TextView newTextView;
	public TextView hotTextView;
	/**
	 * Its index order matches selectedTabIndex and the index passed to highlightTab.
	 */
	public List<TextView> tabTextViews;
	/**--------全局筛选的UI控件---------**/

	public LinearLayout filterLayout;
	public LinearLayout filterContainer;
	public TextView filterText;
	public TextView filterValueText;
	public ImageView filterIcon;
	
	/**----------按钮动画-----------**/
	public TranslateAnimation slideInAnimation;
	public TranslateAnimation slideOutAnimation;
	
	/**------------筛选适配器----------------**/
	public LinearLayout yearPanel;
	public LinearLayout areaPanel;
	public LinearLayout typePanel;
	public View localeButton;
	public View categoryButton;
	public View yearButton;
	public View sortingButton;
	public View sortingPanel;
	
	
	/**------------筛选的内容---------------**/
	public ArrayList<String> yearItems;
	public ArrayList<String> areaItems;
	public ArrayList<String> typeItems;
	public BeanFilterList filterList;
	public RecyclerView yearRecycler;
	public RecyclerView areaRecycler;
	public RecyclerView typeRecycler;
	public VodSelectedRecyclerAdapter yearAdapter;
	public VodSelectedRecyclerAdapter areaAdapter;
	public VodSelectedRecyclerAdapter typeAdapter;
	
	public VodTabFragment() {
	}

	public VodTabFragment(String columnId, String columnName) {
		this.columnId = columnId;
		this.columnName = columnName;
		this.useSingleColumn = true;
		// The system rebuilds the fragment through the no-argument constructor; onCreate takes the column back from these.
		Bundle args = new Bundle();
		args.putString("columnId", columnId);
		args.putString("columnName", columnName);
		setArguments(args);
	}

	/**
	 * Applies a pending page jump when the fragment is shown again; if the indicator pager is not
	 * built yet, the flag stays set so onCreateView can apply it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && pendingPageSelect) {
			if (indicatorViewPager != null) {
				indicatorViewPager.setCurrentItem(pendingPageIndex, false);
				pendingPageSelect = false;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Arguments exist only when the column constructor was used, so their presence alone turns
		// on single-column mode.
		if (getArguments() != null) {
			columnId = getArguments().getString("columnId");
			columnName = getArguments().getString("columnName");
			useSingleColumn = true;
		}
		
	}
	/**
	 * The order of steps matters: initFilterViews must run before loadColumns, because loadColumns
	 * calls resetSelections, which fills the picker adapters, and indicatorViewPager must exist
	 * before loadColumns installs its adapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_vod_tab_main, container, false);
		indicatorView = (ScrollIndicatorView) rootView.findViewById(ViewIds.vod_main_indicator);
		newTextView = (TextView)rootView.findViewById(ViewIds.vod_new_txt);
		newTextView.setOnClickListener(this);
		hotTextView = (TextView)rootView.findViewById(ViewIds.vod_hot_txt);
		hotTextView.setOnClickListener(this);
		
		/**----------初始化筛选组件-------------**/
		filterLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_vod_filter);
		filterIcon = (ImageView)rootView.findViewById(ViewIds.iv_vod_filter);
		filterText = (TextView) rootView.findViewById(ViewIds.vod_filter_txt);
		filterLayout.setOnClickListener(this);
		filterValueText = (TextView)rootView.findViewById(ViewIds.tv_filter_text);
		filterContainer = (LinearLayout) rootView.findViewById(ViewIds.filter_container);
		
		tabTextViews = new ArrayList<TextView>();
		tabTextViews.add(newTextView);
		tabTextViews.add(hotTextView);
		
		// Uses the static tab index, so a recreated view shows the same sort tab as before.
		highlightTab(selectedTabIndex);
		
		int duration = 300;
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInAnimation.setDuration(duration);
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		slideOutAnimation.setDuration(duration);
		
		viewPager = (ViewPager) rootView.findViewById(ViewIds.vod_main_viewPager);
		
		// Even when hidden, the indicator is still styled and still drives the pager below.
		if(useSingleColumn)
		{
			indicatorView.setVisibility(View.GONE);
		}
		
		indicatorView.setScrollBar(new ColorBar(context, context.getResources().getColor(R.color.color9), 5));
		indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context,R.color.color9,R.color.color7));
		indicatorView.setSplitAuto(false);
		
		indicatorViewPager = new IndicatorViewPager(indicatorView,viewPager);
		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
				//is filter text view not blank
				if(filterValueText!=null && !StringUtils.isEmpty(filterValueText.getText().toString()))
				{
					//clear and reset filter params
					clearFilters();
					currentTab.resetFilters();
					//set the tab index
					currentTab.selectTab(selectedTabIndex);
					filterValueText.setText("");
				}

				//get new program list
				VodManager.getInstance().loadProgram(columns.get(currentItem).id);
				selectedColumnId = columns.get(currentItem).id;
				selectedColumnName = columns.get(currentItem).name;
				currentTab = tabStates.get(currentItem);
				
				// Each page keeps its own tabIndex; a sort tab chosen while another page was
				// showing is pushed to this page here.
				if (currentTab.tabIndex != selectedTabIndex){
					currentTab.selectTab(selectedTabIndex);
				}
				//hide the filter
				if(filterContainer!=null && filterContainer.getVisibility()==View.VISIBLE){
					filterContainer.startAnimation(slideOutAnimation);
					filterContainer.setVisibility(View.GONE);
					filterText.setTextColor(getResources().getColor(R.color.color7));
					filterIcon.setBackgroundResource(DrawableIds.movie_filter_1);
				}
				CollectionManager.obtain(context).sendClassify(selectedColumnId, "","02","",selectedColumnName);
			}
		});
		this.inflater = LayoutInflater.from(context);
		
		initFilterViews();
		loadColumns();
		
		// Runs after loadColumns has installed the adapter, so the jump can reach any page; the
		// selected column is then read from wherever the pager ended up.
		if(pendingPageSelect){
			indicatorViewPager.setCurrentItem(pendingPageIndex, false);
			pendingPageSelect = false;
		}
		if(columns!=null && columns.size()>0)
		{
			// Guards the lookup so that a current item past the end of the list leaves the
			// selected column unchanged.
			if(indicatorViewPager!=null&&columns.size()>indicatorViewPager.getCurrentItem())
			{
				selectedColumnName = columns.get(indicatorViewPager.getCurrentItem()).name;
				selectedColumnId = columns.get(indicatorViewPager.getCurrentItem()).id;
			}
		}
		sortingPanel = rootView.findViewById(ViewIds.filter_sorting_view);
		yearButton = rootView.findViewById(ViewIds.filter_year);
		yearButton.setOnClickListener(this);
		localeButton = rootView.findViewById(ViewIds.filter_locale);
		localeButton.setOnClickListener(this);
		categoryButton = rootView.findViewById(ViewIds.filter_category);
		categoryButton.setOnClickListener(this);
		sortingButton = rootView.findViewById(ViewIds.filter_sorting);
		sortingButton.setOnClickListener(this);

		return rootView;
	}
	
	/**
	 * Each picker is a single horizontal row. A click resets the styles, marks the position, takes
	 * the item text, colours it, looks up the matching id through filterList, and then reports all
	 * three current values so the summary covers every filter. Items reach these adapters only in
	 * refreshFilterData, after filterList has been checked as non-null.
	 */
	public final void initFilterViews() {
		typePanel = (LinearLayout) rootView.findViewById(ViewIds.ll_type);
		areaPanel = (LinearLayout)rootView.findViewById(ViewIds.ll_area);
		yearPanel = (LinearLayout) rootView.findViewById(ViewIds.ll_year);
		
		areaRecycler = (RecyclerView)rootView.findViewById(ViewIds.dlg_area_recyclerview);
		areaRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
		areaAdapter = new VodSelectedRecyclerAdapter(context);
		areaRecycler.setAdapter(areaAdapter);
		areaAdapter.setListener(new VodSelectedRecyclerAdapter.OnItemActionListener() {
			@Override
			public void onItemLongClick(ItemViewHolder holder, int id) {
			}
			@Override
			public void onItemClick(ItemViewHolder holder, int id) {
				areaAdapter.resetItemStyles();
				areaAdapter.setSelectedPosition(id);
				selectedArea = areaAdapter.getItemAt(id);
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));
				// Compares display names from areaMap against the clicked text; if several entries
				// share the name, the last match decides.
				for (int i = 0; i < filterList.areas.size(); i++) {
					String areaId = filterList.areas.get(i);
					String areaName = filterList.areaMap.get(areaId);
					if (areaName.equals(selectedArea)) {
						selectedAreaId = filterList.areas.get(i);
						selectedTypeId = selectedArea;
						Logger2.tag("tttt").print("location "+filterList.areas.get(i));
					}
				}
				if(filterChangeListener !=null){
					filterChangeListener.onTriple(selectedArea, selectedType, selectedYear);
				}
			}
		});
		
		typeRecycler = (RecyclerView)rootView.findViewById(ViewIds.dlg_type_recyclerview);
		typeRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
		typeAdapter = new VodSelectedRecyclerAdapter(context);
		typeRecycler.setAdapter(typeAdapter);
		typeAdapter.setListener(new VodSelectedRecyclerAdapter.OnItemActionListener() {
			@Override
			public void onItemLongClick(ItemViewHolder holder, int id) {
			}
			@Override
			public void onItemClick(ItemViewHolder holder, int id) {
				typeAdapter.resetItemStyles();
				typeAdapter.setSelectedPosition(id);
				selectedType = typeAdapter.getItemAt(id);
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));
				// Same lookup as for the area picker, here over categories and categoryMap.
				for (int i = 0; i < filterList.categories.size(); i++) {
					String typeId = filterList.categories.get(i);
					String typeName = filterList.categoryMap.get(typeId);
					if (typeName.equals(selectedType)) {
						selectedAreaId = filterList.categories.get(i);
						selectedTypeId = selectedType;
					}
				}
				if(filterChangeListener !=null){
					filterChangeListener.onTriple(selectedArea, selectedType, selectedYear);
				}
			}
		});
		
		yearRecycler = (RecyclerView)rootView.findViewById(ViewIds.dlg_year_recyclerview);
		yearRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
		yearAdapter = new VodSelectedRecyclerAdapter(context);
		yearRecycler.setAdapter(yearAdapter);
		yearAdapter.setListener(new VodSelectedRecyclerAdapter.OnItemActionListener() {
			@Override
			public void onItemLongClick(ItemViewHolder holder, int id) {
			}
			@Override
			public void onItemClick(ItemViewHolder holder, int id) {
				yearAdapter.resetItemStyles();
				yearAdapter.setSelectedPosition(id);
				selectedYear = yearAdapter.getItemAt(id);
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color9));
				// Same lookup as for the area picker, here over years and yearMap.
				for (int i = 0; i < filterList.years.size(); i++) {
					String yearId = filterList.years.get(i);
					String yearName = filterList.yearMap.get(yearId);
					if (yearName.equals(selectedYear)) {
						selectedAreaId = filterList.years.get(i);
						selectedTypeId = selectedYear;
					}
				}
				if(filterChangeListener !=null){
					filterChangeListener.onTriple(selectedArea, selectedType, selectedYear);
				}
			}
		});
	}
	
	/**
	 * On a null cached list it returns before any tab, page or adapter is set up, so the pager
	 * stays empty.
	 */
	public final void loadColumns(){
		columns = VodCache.getInstance().getColumnList();
		if(columns == null)
			return;
		
		// Finds the column with this fixed name; if several match, only the last one found is
		// removed.
		int toBeDeleted = -1;
		for(int i = 0;i<columns.size();i++)
		{
			if("4K专区".equals(columns.get(i).name))
			{
				toBeDeleted = i;
			}
		}
		if(toBeDeleted > -1)
		{
			columns.remove(toBeDeleted);
		}
		
		
		
		//当外部传入的参数指定了只使用单个ColumnId时
		//将只使用指定的ID加载筛选信息
		if(useSingleColumn)
		{
			BeanColumn column = new BeanColumn();
			column.id = columnId;
			column.name = columnName;
			columns = new ArrayList<BeanColumn>();
			columns.add(column);
		}

		// A recreated view builds its own tab views; those of the earlier view still sit in its indicator.
		tabViews.clear();
		for(BeanColumn column: columns)
		{
			View tabView = inflater.inflate(R.layout.item_vod_tab_text, null);
			TextView textView = (TextView)tabView.findViewById(ViewIds.tv_vod_tab_text);
			textView.setText(column.name);
			textView.setTextColor(context.getResources().getColor(R.color.color7));
			tabViews.add(tabView);
			VodFilterFragment fragment = new VodFilterFragment(column.id, column.name);
			fragment.setHandler(messageHandler);
			tabStates.add(fragment);
		}

		// Before any page change happens, the first page becomes current and its programs are
		// requested.
		if(tabStates!=null&&tabStates.size()>0)
		{
			currentTab = tabStates.get(0);
			resetSelections();
			VodManager.getInstance().loadProgram(columns.get(0).id);
			CollectionManager.getInstance().sendClassify(columns.get(0).name,"","02","",columns.get(0).name);
		}
		
		// Must come after both lists are filled, because the adapter reads tabViews and tabStates
		// by position.
		indicatorViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
		
	}
	

	public void bindFilterItems(RecyclerView recyclerView, final ArrayList<String> items){

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * A sort-tab click matches none of the filter branches below, so it only switches the tab. A
	 * filter-button click passes the inverse of its activated state, so pressing an open panel's
	 * button closes it and pressing any other button opens that panel.
	 */
	@Override
	public void onClick(View v) {
		if(tabTextViews != null){
			for (int i = 0; i < tabTextViews.size(); i++) {
				if(tabTextViews.get(i).getId() == v.getId()){
					if(currentTab != null)
						currentTab.selectTab(i);
					highlightTab(i);
					selectedTabIndex = i;
				}
			}
		}
		int viewId = v.getId();
		if(v == filterLayout){
			if(filterContainer!=null && filterContainer.getVisibility()==View.VISIBLE){
				hideFilterContainer();
			}else
			{
				showFilterContainer();
			}
		}else if(viewId == ViewIds.filter_locale){
			toggleFilterPanel(areaPanel, !v.isActivated(), v);
		}else if (viewId == ViewIds.filter_category) {
			toggleFilterPanel(typePanel, !v.isActivated(), v);
		}else if (viewId == ViewIds.filter_sorting) {
			toggleFilterPanel(sortingPanel, !v.isActivated(), v);
		}else if (viewId == ViewIds.filter_year) {
			toggleFilterPanel(yearPanel, !v.isActivated(), v);
		}
	}
	
	/**
	 * Every page gets this handler in loadColumns; message 563 closes the filter container if it
	 * is open, and every other message is ignored.
	 */
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 563:
				if(filterContainer !=null && filterContainer.getVisibility() == View.VISIBLE)
					hideFilterContainer();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Moves all three pickers back to position 0 and sets the texts to the "all" resource string.
	 * It does not call filterChangeListener; the caller clears the summary text itself.
	 */
	public void clearFilters(){
		areaAdapter.resetItemStyles();
		areaAdapter.setSelectedPosition(0);
		
		typeAdapter.resetItemStyles();
		typeAdapter.setSelectedPosition(0);
		
		yearAdapter.resetItemStyles();
		yearAdapter.setSelectedPosition(0);
		
		selectedArea = context.getResources().getString(StringResources.vod_selected_all_str);
		selectedType = context.getResources().getString(StringResources.vod_selected_all_str);
		selectedYear = context.getResources().getString(StringResources.vod_selected_all_str);

	}

	/**
	 * Shows the container with the slide-in and switches the filter label and icon to their active
	 * look; hideFilterContainer reverses this.
	 */
	public final void showFilterContainer() {
		filterText.setTextColor(getResources().getColor(R.color.color9));
		filterIcon.setBackgroundResource(DrawableIds.movie_filter_2);
		filterContainer.startAnimation(slideInAnimation);
		filterContainer.setVisibility(View.VISIBLE);
	}

	public final void hideFilterContainer() {
		filterContainer.startAnimation(slideOutAnimation);
		filterContainer.setVisibility(View.GONE);
		filterText.setTextColor(getResources().getColor(R.color.color7));
		filterIcon.setBackgroundResource(DrawableIds.movie_filter_1);
	}
	
	/**
	 * The count comes from columns, while the tab views and pages come from the parallel lists, so
	 * all three must have the same length.
	 */
	public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		@Override
		public int getCount() {
			if (columns == null) {
				return 0;
			}
			return columns.size();
		}
		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			return tabViews.get(position);
		}
		@Override
		public Fragment getFragmentForPage(int position) {
			return tabStates.get(position);
		}
	}
	
	//-------------------------------------
	// 条件筛选相关代码
	//-------------------------------------
	public String selectedArea = "";
	public String selectedType = "";
	public String selectedYear = "";
	
	public String selectedAreaId = "";
	public String selectedTypeId = "";
	
	/**
	 * Stores the three choices, and for each one sets the current page's filter to that value, or
	 * to the "all" resource when it is empty or equal to the fixed all-label. It then builds the
	 * summary with "/" only between present parts. For example, area "A", type all, year "2020"
	 * gives "A/2020"; only type "T" and year "2020" give "T/2020". A non-empty summary is what
	 * makes the page-change listener clear the filters.
	 */
	public TripleStringCallback filterChangeListener = new TripleStringCallback() {
		@Override
		public void onTriple(String area, String type, String year) {
			selectedArea = area;
			selectedType = type;
			selectedYear = year;
			boolean isAreatxt =false;
			boolean isTypetxt =false;
			boolean isYeartxt =false;
			
			if (!StringUtils.isEmpty(area) && !area.equals("全部")){
				isAreatxt = true;
				if(currentTab !=null)
				currentTab.areaFilter = area; // 地区
			}else{
				isAreatxt = false;
				if(currentTab !=null)
				currentTab.areaFilter = context.getResources().getString(StringResources.vod_selected_all_str);
			}
			
			
			if (!StringUtils.isEmpty(type) && !type.equals("全部")){
				isTypetxt=true;
				if(currentTab !=null)
				currentTab.typeFilter = type;
			}else{
				isTypetxt=false;
				if(currentTab !=null)
				currentTab.typeFilter = context.getResources().getString(StringResources.vod_selected_all_str);
			}
			
			if (!StringUtils.isEmpty(year) && !year.equals("全部")){
				isYeartxt=true;
				if(currentTab !=null)
				currentTab.yearFilter = year;
			}else{
				isYeartxt=false;
				if(currentTab !=null)
				currentTab.yearFilter = context.getResources().getString(StringResources.vod_selected_all_str);
			}
			
			StringBuilder sb=new StringBuilder ();

			if (isAreatxt) {
					sb.append(area);
					if(isTypetxt){
					sb.append("/");
					}
			    }
			  if(isTypetxt){
				  sb.append(type);
			  }
			  if(isYeartxt && (isAreatxt || isTypetxt)){
				  sb.append("/");
			  }
			  if(isYeartxt){
				  sb.append(year);
			  }
	 
			// Reports the lookup ids that the picker clicks stored, together with the current
			// column.
			CollectionManager.obtain(context).sendClassify(selectedAreaId, selectedColumnId,"02","",selectedTypeId);
			filterValueText.setText( sb.toString());
			if(currentTab !=null)
			currentTab.selectTab(selectedTabIndex);
		}
	};

	/**
	 * Only event 983042 whose info bundle has dataType "FilterList" reloads the pickers; every
	 * other event is ignored.
	 */
	@Override
	public void onCallBack(Class<?> caller, int eventCode, Bundle info, String... params) {
		if(eventCode == 983042)
		{
			if("FilterList".equals(info.getString("dataType")))
			{
				refreshFilterData();
			}
		}
	}
	
	
	/**
	 * An index at or past the list size changes nothing; a negative index removes the highlight
	 * from every tab.
	 */
	public final void highlightTab(int index){
		if (tabTextViews != null && tabTextViews.size() > index){
			for (int i = 0; i < tabTextViews.size(); i++) {
				TextView tab = tabTextViews.get(i);
				if (index == i){
					tab.setBackgroundResource(DrawableIds.tab_round_conner);
					tabTextViews.get(i).setTextColor(context.getResources().getColor(R.color.color1));
				}else{
					tab.setBackgroundResource(0);
					tabTextViews.get(i).setTextColor(context.getResources().getColor(R.color.color7));
				}
			}
		}
	}
	
	/**
	 * Sets the area and type texts back to "all" and then reloads picker data for the current
	 * page.
	 */
	public final void resetSelections()
	{
		selectedArea = context.getResources().getString(StringResources.vod_selected_all_str);
		selectedType = context.getResources().getString(StringResources.vod_selected_all_str);
		refreshFilterData();
	}
	
	/**
	 * Picks the column from the pager's current item, so columns must be non-null and that index
	 * must be in range. If the cache has no filter list for the column, the pickers keep their
	 * earlier items.
	 */
	public void refreshFilterData(){
		filterList = VodCache.getInstance().getFilterList(columns.get(viewPager.getCurrentItem()).id);
		if(filterList==null){
			return;
		}
		
		areaItems = filterList.sortOptions;
		typeItems = filterList.types;
		yearItems = filterList.letters;
		if(typeItems!=null&&typeItems.size()>0){
			for(int i = 0;i<typeItems.size();i++){
				String type = typeItems.get(i);
				Logger2.tag("VodTabFragment").log(i+"---"+type);
			}
		}
		
		// selectedColumnName is static, so once any column has been selected this is true for
		// every later instance.
		if(selectedColumnName!=null){
			areaAdapter.setItems(areaItems);
			bindFilterItems(areaRecycler,areaItems);
			areaAdapter.notifyDataSetChanged();
			
			typeAdapter.setItems(typeItems);
			bindFilterItems(typeRecycler,typeItems);
			typeAdapter.notifyDataSetChanged();
			
			yearAdapter.setItems(yearItems);
			bindFilterItems(yearRecycler,yearItems);
			yearAdapter.notifyDataSetChanged();
		}

	}
	
	/**
	 * Pairs with the registration in onResume, so cache events only reach this fragment while it
	 * is on screen.
	 */
	@Override
	public void onPause() {
		super.onPause();
		VodManager.getInstance().removeListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		VodManager.getInstance().addListener(this);
	}
    
	/**
	 * Closes all four panels and clears every button's activated state, so that at most one panel
	 * is open after a toggle.
	 */
	public final void hideFilterPanels(){
		yearButton.setActivated(false);
		categoryButton.setActivated(false);
		sortingButton.setActivated(false);
		localeButton.setActivated(false);
		yearPanel.setVisibility(View.GONE);
		areaPanel.setVisibility(View.GONE);
		typePanel.setVisibility(View.GONE);
		sortingPanel.setVisibility(View.GONE);
	}
	
	/**
	 * useEffect true opens the given panel with the slide-in and marks its button active; false
	 * plays the slide-out and leaves every panel closed.
	 */
	public final void toggleFilterPanel(View view, boolean useEffect, View button){
		hideFilterPanels();
		if(useEffect){
			view.startAnimation(slideInAnimation);
			view.setVisibility(View.VISIBLE);
			button.setActivated(true);
		}else{
			view.startAnimation(slideOutAnimation);
			view.setVisibility(View.GONE);
			button.setActivated(false);
		}
	}
}
