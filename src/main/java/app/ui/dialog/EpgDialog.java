/*
 * Shows a bottom-right, fullscreen program-guide dialog made of one horizontally scrolling row of
 * day labels and a ViewPager of per-day ListViews, with the label at index i tied to page i.
 * onCreate runs computeViewport, which fixes the number of past days (firstDayOffset) and the
 * total column count from the weekday and a config value, and then buildTimeHeader, which creates
 * the labels and lists and opens on today's page. Selecting a page, by swipe or by clicking a
 * label, goes through onPageSelected. That method highlights the label, scrolls the header when
 * needed, refreshes the page's adapter and sends message 4100 with the day offset to the owner's
 * Handler. The owner replies with data through updateChannel, which maps the day offset back to a
 * column. setChannelAdapters must supply one adapter per column before onCreate so each list
 * receives its adapter.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;

import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.StringResources;
import app.main.ViewIds;
import app.config3.AppConfig;
import app.epg.callback.EpgCallback;
import app.util.DensityUtils;
import live.epg.adapter.EpgListAdapter;
import app.report.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Electronic Program Guide dialog — swipeable weekly schedule view.
 */
public class EpgDialog extends Dialog implements android.view.View.OnClickListener {
    private ArrayList timeViews;
    private ArrayList channelListViews;
    private ViewPager viewPager;
    private HorizontalScrollView timeScrollView;
    private int todayIndex = 0;
    /**
     * Static, so every instance shares it, and each call to computeViewport overwrites it. It
     * holds how many whole columns fit in viewportWidth.
     */
    private static int visibleColumnCount;
    private LinearLayout timeContainer;
    private int columnCount = 0;
    /**
     * Number of past days shown. It is also the column and page index of today.
     */
    private int firstDayOffset = 0;
    private int unselectedColor = 0;
    private int lineColor = 0;
    private int selectedTextColor = 0;
    /**
     * Each column is one seventh of the screen width. For example, a screen 1920 wide gives
     * columns 274 wide.
     */
    private int columnWidth = BaseApplication.getScreenWidth() / 7;
    private int viewportWidth = 0;
    private boolean initialized = false;
    /**
     * Limits the centering scroll in show() to the first time the dialog is shown.
     */
    private boolean scrollPending = true;
    private BeanChannelList channelList;
    private Context context;
    private String logTag = "";
    private ArrayList channelAdapters;
    private HashMap remindQueries;
    private Handler handler;
    private int lastSelectedColumn = 0;
    private LinearLayout rootLayout;
    /**
     * Slot of the selected column inside the visible header window, kept between 0 and
     * visibleColumnCount - 1 by selectColumn.
     */
    private int pageOffset = 0;

    private class EpgPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Runs for every page change, including those caused by label clicks through
         * setCurrentItem.
         */
        public void onPageSelected(int position) {
            Logger2.forTag(logTag).debug("MyOnPageChangeListener-》onPageSelected->index：" + position, new Object[0]);
            selectColumn(position);
            if (position < columnCount) {
                if (channelAdapters != null) {
                    EpgListAdapter fAdapter = (EpgListAdapter) channelAdapters.get(position);
                    fAdapter.setRemindMap(remindQueries);
                    fAdapter.notifyDataSetChanged();
                }
                Message msg = handler.obtainMessage();
                // Converts the page index to a day offset relative to today. For example, page 5
                // with firstDayOffset 7 sends -2, and updateChannel adds the offset back to find
                // the column.
                msg.arg1 = position - firstDayOffset;
                msg.what = 4100;
                handler.sendMessage(msg);
            }
            int i = firstDayOffset;
            ArrayList adapters = channelAdapters;
            if (position == i) {
                if (adapters == null) {
                    return;
                }
                // Both branches wait 200 ms before scrolling the list so the playing entry sits
                // three rows below the top. The Handler is created on the calling thread, the UI
                // thread here. Only the branch for pages other than today also refreshes the
                // remind map.
                final EpgListAdapter adapter = (EpgListAdapter) channelAdapters.get(position);
                Handler handler = new Handler();
                final int position1 = position;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ((ListView) channelListViews.get(position1)).setSelection(adapter.findPlayingIndex() - 3);
                    }
                }, 200);
            } else {
                if (adapters == null) {
                    return;
                }
                final EpgListAdapter adapter = (EpgListAdapter) channelAdapters.get(position);
                adapter.setRemindMap(remindQueries);
                Handler handler = new Handler();
                final int position1 = position;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ((ListView) channelListViews.get(position1)).setSelection(adapter.findPlayingIndex() - 3);
                    }
                }, 200);
            }
        }
    }

    /**
     * Pages are the ListViews prebuilt in buildTimeHeader and are never inflated here.
     * instantiateItem returns the view itself, which is why isViewFromObject compares by identity.
     */
    private class EpgPagerAdapter extends PagerAdapter {
        private EpgPagerAdapter() {
        }

        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) channelListViews.get(i));
            Logger2.forTag(logTag).debug("MyPagerAdapter-》destroyItem->position" + i, new Object[0]);
        }

        public Object instantiateItem(ViewGroup viewGroup, int i) {
            Logger2.forTag(logTag).debug("MyPagerAdapter-》instantiateItem->position:" + i, new Object[0]);
            viewGroup.addView((View) channelListViews.get(i));
            return channelListViews.get(i);
        }

        public int getCount() {
            return channelListViews == null ? 0 : channelListViews.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @SuppressLint("RtlHardcoded")
    public EpgDialog(Context context, int i, Handler handler,
                     EpgCallback epgProgramListener,
                     HashMap<String, BeanTblRemindQuery> hashMap) {
        super(context, i);
        this.context = context;
        this.handler = handler;
        remindQueries = hashMap;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Stores the screen height in the layout params object after setAttributes has already
        // been called with it.
        params.height = BaseApplication.getScreenHeight();
        // The unselected label color and the line color come from the same color resource.
        unselectedColor = context.getResources().getColor(R.color.color1);
        lineColor = context.getResources().getColor(R.color.color1);
        selectedTextColor = context.getResources().getColor(R.color.color9);
    }

    /**
     * 获取今天是星期几，索引表示
     *
     * @return 索引从0到6, 依次为星期日到星期六
     */
    public int getTodayIndex() {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(new Date(System.currentTimeMillis()));
        return localCalendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 生成日期标签：星期名（今天显示为“今天”），换行后接格式化的日期
     *
     * @param format 日期格式
     * @param index  相对今天的天数偏移
     * @return 日期标签字符串
     */
    public String formatDateLabel(String format, int index) {
        @SuppressLint("SimpleDateFormat")
        final SimpleDateFormat formatter = new SimpleDateFormat(format,
                Locale.getDefault());
        // The millisecond product is computed in int arithmetic, so it stays correct only for
        // offsets of up to 24 days in either direction.
        final Date date = new Date(System.currentTimeMillis() + index * 3600
                * 24 * 1000);

        //如果是今天，就显示“今天”而不是星期名
        final String weekDays = index == 0 ? context
                .getString(StringResources.totay) : this
                .getWeekdayName(date);
        String showString = weekDays + "\n" + formatter.format(date);
        return showString;
    }

    /**
     * Maps DAY_OF_WEEK to the same 0 = Sunday to 6 = Saturday index that getTodayIndex uses.
     */
    public String getWeekdayName(Date paramDate) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(paramDate);
        switch (localCalendar.get(Calendar.DAY_OF_WEEK) - 1) {
        default:
            return "";
        case 0:
            return this.context.getString(StringResources.sunday_str);
        case 1:
            return this.context.getString(StringResources.monday_str);
        case 2:
            return this.context.getString(StringResources.tuesday_str);
        case 3:
            return this.context.getString(StringResources.wednesday_str);
        case 4:
            return this.context.getString(StringResources.thursday_str);
        case 5:
            return this.context.getString(StringResources.friday_str);
        case 6:
            return this.context.getString(StringResources.saturday_str);
        }
    }

    /**
     * 向前查询的天数取自配置项“41”（默认7天），之后的天数由今天星期几决定
     *
     * @param dayIndex 表示今天星期几的索引
     */
    public void initDayRange(int dayIndex) {
        // Integer.valueOf throws NumberFormatException if the config value is set but is not a
        // number.
        String configuredOffset = AppConfig.getInstance().getConfig("41");
        if (configuredOffset == null || configuredOffset.equals("")) {
            configuredOffset = "7";
        }

        this.firstDayOffset = Integer.valueOf(configuredOffset).intValue();
        // For Sunday to Friday this yields firstDayOffset + 8 - dayIndex columns. For example,
        // Wednesday (3) with 7 past days gives 12 columns: 7 past, today and 4 ahead. Saturday
        // gives firstDayOffset + 9. An index outside 0 to 6 leaves columnCount unchanged.
        switch (dayIndex) {
        case 0:
            this.columnCount = (this.firstDayOffset + 8);
            return;
        case 1:
            this.columnCount = (this.firstDayOffset + 7);
            return;
        case 2:
            this.columnCount = (this.firstDayOffset + 6);
            return;
        case 3:
            this.columnCount = (this.firstDayOffset + 5);
            return;
        case 4:
            this.columnCount = (this.firstDayOffset + 4);
            return;
        case 5:
            this.columnCount = (this.firstDayOffset + 3);
            return;
        case 6:
            this.columnCount = (9 + this.firstDayOffset);
            return;
        }
    }

    /**
     * rootLayout is assigned in onCreate, so call this only after the dialog has been created. The
     * new width becomes viewportWidth for later scroll math, while visibleColumnCount keeps its
     * earlier value.
     */
    public void setContainerSize(int width, int height)
    {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = width;
        this.viewportWidth = width;
        layoutParams.height = height;
        rootLayout.setLayoutParams(layoutParams);
    }

    public void updateChannel(BeanChannelList channel, String date, int dayOffset) {
        // Inverse of the day offset sent with message 4100. For example, dayOffset -2 with
        // firstDayOffset 7 maps to column 5.
        int column = dayOffset + this.firstDayOffset;
        if (this.channelAdapters != null) {
            this.channelList = channel;

            // Offsets whose column falls outside the built range are ignored, although channelList
            // is still replaced.
            if (column >= 0 && column < this.columnCount) {
                EpgListAdapter adapter = (EpgListAdapter) this.channelAdapters.get(column);
                adapter.setChannelEpgs(channel, date, dayOffset);
                adapter.setRemindMap(remindQueries);
                adapter.notifyDataSetChanged();
                Logger2.forTag(logTag).debug("notifyDataSetChanged   offset: " + dayOffset, new Object[]{});
            }
        }
    }

    /**
     * The list's order defines the columns, and it needs at least columnCount entries because
     * columns index it directly. A null list throws in the loop.
     */
    public void setChannelAdapters(ArrayList<EpgListAdapter> channelAdapters) {
        this.channelAdapters = channelAdapters;
        for (Object obj : this.channelAdapters) {
            ((EpgListAdapter) obj).flag = true;
        }
    }

    public void setRemindQueries(HashMap<String, BeanTblRemindQuery> remindQueries) {
        this.remindQueries = remindQueries;
    }

    /**
     * Must run before buildTimeHeader, because columnCount, firstDayOffset and the header geometry
     * all come from here.
     */
    public void computeViewport() {
        if (this.initialized) {
        } else {
            this.todayIndex = getTodayIndex();
            initDayRange(this.todayIndex);
            // The initial viewport width is derived from the screen height.
            this.viewportWidth = BaseApplication.getScreenHeight() * 3 / 5;
            this.lastSelectedColumn = this.firstDayOffset;
            // Worked example on a 1920x1080 screen: viewportWidth is 1080 * 3 / 5 = 648, 648 / 274
            // gives 2 visible columns, and pageOffset starts at 1.
            visibleColumnCount = this.viewportWidth / this.columnWidth;
            this.pageOffset = visibleColumnCount / 2;
        }
    }

    private void selectColumn(int p_selected) {
        for(int i = 0; i < columnCount; ++i) {
            TextView tmp_tv = (TextView)timeViews.get(i);
            if(i == p_selected) {
                tmp_tv.setTextColor(selectedTextColor);
                // The underline is as wide as a column and 2 dp tall, drawn below the selected
                // label only.
                Drawable tmp_d = context.getResources().getDrawable(DrawableIds.yellow_line);
                tmp_d.setBounds(0, 0, columnWidth, DensityUtils.toPixels(context, 2.0F));
                ((TextView)timeViews.get(i)).setCompoundDrawables(null, null, null, tmp_d);
            } else {
                tmp_tv.setTextColor(unselectedColor);
                ((TextView)timeViews.get(i)).setCompoundDrawables(null, null, null, null);
            }
        }
        // Positive when the selection moves right and negative when it moves left. The header
        // scrolls only when the previous selection already sat at the edge slot in that direction.
        int lastColumn = p_selected - this.lastSelectedColumn;
        if(lastColumn > 0 && this.pageOffset == visibleColumnCount - 1) {
            // Aligns the selected column's right edge with the viewport's right edge. With
            // 274-wide columns and a 648 viewport, selecting column 9 scrolls to 2466 - 648 + 274
            // = 2092, which shows 2092 to 2740.
            int tmp_page = columnWidth * p_selected - viewportWidth + columnWidth;
            this.timeScrollView.scrollTo(tmp_page, 0);
        }

        // Moving left from the first slot scrolls so the selected column starts at the viewport's
        // left edge.
        if(lastColumn < 0 && this.pageOffset == 0) {
            int tmp_page = p_selected * columnWidth;
            this.timeScrollView.scrollTo(tmp_page, 0);
        }

        // The slot moves by the full step and is clamped, so a jump of several columns stops at
        // the window edge.
        pageOffset += lastColumn;
        if(pageOffset < 0) {
            pageOffset = 0;
        }

        if(pageOffset > visibleColumnCount - 1) {
            pageOffset = visibleColumnCount - 1;
        }

        lastSelectedColumn = p_selected;
    }

    public void buildTimeHeader() {
        this.timeContainer = (LinearLayout) findViewById(ViewIds.time_container);
        this.timeScrollView = (HorizontalScrollView) findViewById(ViewIds.horizontalScrollView1);
        // Builds one label and one ListView per column in the same order, so index i links label
        // i, page i and adapter i.
        this.timeViews = new ArrayList(this.columnCount);
        this.channelListViews = new ArrayList(this.columnCount);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(this.columnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < this.columnCount; i++) {
            final TextView textView = new TextView(this.context);
            textView.setText(formatDateLabel("", i - this.firstDayOffset));
            textView.setTag(Integer.valueOf(i));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(5, 0, 5, 0);
            // Ids are consecutive from a fixed base, and onClick matches clicks against them.
            textView.setId(i + 151003136);
            this.timeViews.add(textView);
            this.timeContainer.addView(textView, params);
            textView.setOnClickListener(this);
            final ListView listView = new ListView(this.context);
            listView.setDivider(null);
            listView.setDividerHeight(5);
            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
                }
            });
            // Without adapters set beforehand, the lists are created empty and stay without an
            // adapter.
            if (this.channelAdapters != null) {
                listView.setAdapter((EpgListAdapter) this.channelAdapters.get(i));
            }
            this.channelListViews.add(listView);
        }
        this.viewPager = ((ViewPager) findViewById(ViewIds.viewPagerEpg));
        EpgPagerAdapter adapter = new EpgPagerAdapter();
        EpgPageChangeListener changeListener = new EpgPageChangeListener();
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOnPageChangeListener(changeListener);
        // A limit equal to the page count keeps every day's list attached while swiping.
        this.viewPager.setOffscreenPageLimit(this.timeViews.size());
        // Opens on today's page.
        this.viewPager.setCurrentItem(this.firstDayOffset);
    }

    /**
     * Tells the owner's Handler with message 4105 that the dialog has closed, after the window is
     * gone.
     */
    public void dismiss() {
        super.dismiss();
        if (this.handler != null) {
            this.handler.sendEmptyMessage(4105);
        }
    }

    /**
     * Switching the page here triggers onPageSelected, which handles the highlight and the data
     * request.
     */
    public void onClick(View view) {
        for (int i = 0; i < this.columnCount; i++) {
            if (view.getId() == ((TextView) this.timeViews.get(i)).getId()) {
                this.viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epg);
        rootLayout = (LinearLayout) findViewById(ViewIds.epg_ll);
        findViewById(ViewIds.epg_title_ll).setVisibility(View.GONE);
        findViewById(ViewIds.line1).setVisibility(View.GONE);
        findViewById(ViewIds.line2).setVisibility(View.GONE);
        findViewById(ViewIds.line3).setBackgroundResource(R.color.color8);
        // computeViewport must run first so buildTimeHeader knows how many columns to create.
        computeViewport();
        buildTimeHeader();
    }

    public void show() {
        super.show();
        // Requests today's data with day offset 0 on every show. The handler must not be null
        // here, unlike in dismiss.
        Message message = this.handler.obtainMessage();
        message.arg1 = 0;
        message.what = 4100;
        this.handler.sendMessage(message);

        if (this.channelAdapters != null) {
            for (Object object : this.channelAdapters) {
                ((EpgListAdapter) object).applyWindowStyle(this.unselectedColor, this.lineColor, this.selectedTextColor, true);
            }
        }

        // After 500 ms the header scrolls to center today's label. With firstDayOffset 7, width
        // 274 and viewport 648, that is 1918 - 324 + 137 = 1731, placing column 7's center (2055)
        // at 1731 + 324.
        if (this.scrollPending) {
            this.scrollPending = false;
            this.handler.postDelayed(new Runnable() {
                public void run() {

                    int scrollX = firstDayOffset * columnWidth - viewportWidth / 2 + columnWidth / 2;
                    EpgDialog.this.timeScrollView.scrollTo(scrollX, 0);
                }
            }, 500L);
        }
    }
}
