/*
 * Welcome banner built on the same header layout as the discover banner, but numbered with an
 * extra page at each end. Page 0 stands for the last item and page dots.length + 1 for the first,
 * so the real items sit at 1 to dots.length. showPage moves the pager and lights the matching dot,
 * and onPageSelected, when a handler is present, jumps from an end page to its real page after 500
 * ms. loopTask advances one page and relies on the page-change callbacks to post it again after
 * delayMillis, which loadDelayFromConfig can replace.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfosGD;
import com.torsazo.sanping.master.views.adapter.ViewPagerAdapter;

import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.start.AppConfig;
import app.config2.PortalConfig;
import app.report.util.Logger2;

import java.util.ArrayList;

public class ViewPagerWelcome extends LinearLayout implements ViewPager.OnPageChangeListener {
    public TextView nameText;

    public Context context;
    public ArrayList<BeanWelcomeListInfosGD> items = new ArrayList<>();
    public ViewPager viewPager;

    public LinearLayout fastScrollLayout;
    public ImageView[] dots;
    /**
     * Starts at 1, the first real page in the padded numbering; showPage keeps it in step.
     */
    public int currentPosition = 1;

    /**
     * Static and shared by all instances; loadDelayFromConfig overwrites it on each init.
     */
    public static long delayMillis = 5000L;
    public boolean started = false;
    public Handler handler;
    public ViewPagerAdapter adapter;

    public long lastTouchTime = 0L;

    /**
     * The $3 and $4 click classes choose one of these methods from the item's recommend type.
     */
    public interface OnViewPagerWelcomeItemClick {
        void onLinkClick(String link);

        void onProgramClick(String programId);

        void onVodClick(String vodId);
    }

    public interface OnFastClick {
    }

    public OnViewPagerWelcomeItemClick itemClickListener;

    // 定时器，用于自动播放图片
    public Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // Does not re-post itself; the scroll that setCurrentItem starts fires onPageScrolled
            // and onPageSelected, and those post it again.
            showPage(++currentPosition, true);
        }
    };


    public ViewPagerWelcome(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        new ArrayList<>();
        new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (handler == null) {
                            break;
                        }
                        lastTouchTime = System.currentTimeMillis();
                        handler.removeCallbacks(loopTask);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (handler == null) {
                            break;
                        }
                        handler.removeCallbacks(loopTask);
                        handler.postDelayed(loopTask, delayMillis);
                        if (System.currentTimeMillis() - lastTouchTime > 500) {
                            Logger2.tag("ViewPagerDiscover").log("long touch", new Object[0]);
                            return true;
                        }
                        break;
                }
                return false;
            }
        };
        init(context);
    }

    /**
     * Static accessors that the $3 and $4 click classes use to reach this view's listener and item
     * list.
     */
    public static OnViewPagerWelcomeItemClick getItemClickListener(ViewPagerWelcome welcome) {
        return welcome.itemClickListener;
    }

    public static ArrayList<BeanWelcomeListInfosGD> getItems(ViewPagerWelcome welcome) {
        return welcome.items;
    }

    /**
     * 显示指定页面
     */
    public final void showPage(int number, boolean smoothScroll) {
        // Records the padded position so that loopTask continues from here.
        currentPosition = number;
        viewPager.setCurrentItem(number, smoothScroll);
        setCurrentDot(number);
    }

    /**
     * 设置当前活跃点
     */
    private void setCurrentDot(int positon) {
        if (dots == null) {
            return;
        }
        int which;

        // Maps a padded page to a dot index: with three dots, page 0 lights dot 2, page 4 lights
        // dot 0 and page 2 lights dot 1.
        if (positon == 0) {
            which = dots.length - 1;
        } else if (positon == dots.length + 1) {
            which = 0;
        } else {
            which = positon - 1;
        }

        for (ImageView dot : dots) {
            dot.setImageResource(DrawableIds.recommend_point_1);
        }

        dots[which].setImageResource(DrawableIds.recommend_point_2);
        // The title is read at which + 1, the padded page number of that dot.
        nameText.setText(adapter.getItemTitle(which + 1));
    }


    /**
     * 初始化控件
     */
    @SuppressLint("InflateParams")
    public final void init(Context context) {
        this.context = context;
        // Inflated without a parent and attached by addView at the end of init.
        View root = LayoutInflater.from(this.context).inflate(R.layout.item_fragment_home_header, null);

        viewPager = (ViewPager) root.findViewById(ViewIds.viewPager);

        int width = BaseApplication.getScreenWidth();
        // Height is the screen width scaled by AppConfig.posterWidth over AppConfig.posterHeight,
        // multiplied before dividing so that integer precision is kept.
        viewPager.getLayoutParams().height = width * AppConfig.posterWidth / AppConfig.posterHeight;

        // 点的容器
        LinearLayout dotContainer = (LinearLayout) root.findViewById(ViewIds.ll_dot_container);

        nameText = (TextView) root.findViewById(ViewIds.tv_name);

        // 快速滚动
        fastScrollLayout = (LinearLayout) root.findViewById(ViewIds.ll_home_fastscroll);
        // The fast-scroll row of the shared layout is hidden.
        fastScrollLayout.setVisibility(GONE);

        WelcomeScroller welcomeScroller = (WelcomeScroller) root.findViewById(ViewIds.welcome_scroller);

        MyGridView mediaGridView = (MyGridView) root.findViewById(ViewIds.media_gridview);

        root.findViewById(ViewIds.view_pager_container);

        root.findViewById(ViewIds.ll_home_fragment_more);
        // Runs during init, so each new instance reads the configured delay into the static field
        // again.
        loadDelayFromConfig();
        addView(root);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Handler getmHandler() {
        return handler;
    }

    public TextView getmTvName() {
        return nameText;
    }

    /**
     * 切换 ViewPager页面时触发
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Every change of scroll state defers the next automatic advance by a full delay.
        if (handler != null) {
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, delayMillis);
        }
    }

    /**
     * 切换 ViewPager页面时触发
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Runs on every scroll frame, so advances stay deferred while a page moves.
        if (handler != null) {
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, delayMillis);
        }
    }

    /**
     * 切换 ViewPager 页面时触发
     */
    @Override
    public void onPageSelected(final int position) {
        // Without a handler nothing happens here, not even the dot update.
        if (handler != null) {
            // After 500 ms an end page is swapped for its real page without animation, e.g. with
            // three dots page 4 jumps to page 1 and page 0 jumps to page 3. dots must already be
            // set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position == 0) {
                        // 首页 调到 尾页
                        showPage(dots.length, false);
                    } else if (position == dots.length + 1) {
                        // 尾页 调到 首页
                        showPage(1, false);
                    }
                }
            }, 500);
            if (handler != null) {
                handler.removeCallbacks(loopTask);
                handler.postDelayed(loopTask, delayMillis);
            }
            // Updates currentPosition and the dot at once; the pager is already on this page.
            showPage(position, false);
        }
    }

    public void setOnItemClickListener(OnViewPagerWelcomeItemClick listener) {
        itemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }

    public void setmHandler(Handler mHandler) {
        // Stops the loop on the old handler before the swap.
        if (this.handler != null && started) {
            this.handler.removeCallbacks(loopTask);
        }
        this.handler = mHandler;
        // Once started, the banner restarts from page 1, the first real item, and the next advance
        // is scheduled.
        if (this.handler != null && started) {
            showPage(1, false);
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, delayMillis);
        }
    }

    public void setmTvName(TextView mTvName) {
        this.nameText = mTvName;
    }

    /**
     * Takes the interval in seconds from PortalConfig.maxRetries; zero or a negative value keeps
     * the current delay, and e.g. 3 gives 3000 ms.
     */
    public final void loadDelayFromConfig() {
        int delay = PortalConfig.maxRetries;
        if (delay > 0) {
            delayMillis = delay * 1000;
            Logger2.tag("首页横幅推荐循环间隔").d("DELAY_MILLIS: " + delayMillis);
        }
    }
}
