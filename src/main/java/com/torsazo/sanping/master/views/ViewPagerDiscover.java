/*
 * Banner carousel for discover actions. It inflates a header layout that holds a ViewPager, a row
 * of indicator dots and a name label, and setItems then fills the pager from a list of actions.
 * Automatic paging runs autoScrollTask on a Handler supplied from outside, so nothing moves until
 * a handler is present; setItems and setmHandler both start the loop, and the started flag lets a
 * handler that arrives late start it. Touches and every page-change callback cancel and re-post
 * the task, so the banner advances only after autoScrollDelay with no activity. Page numbers wrap
 * modulo the item count in showPage and setCurrentDot.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanAction;
import com.torsazo.sanping.master.views.adapter.ViewPagerAdapterDiscover;

import app.main.BaseApplication;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.start.AppConfig;
import app.report.util.Logger2;

import java.util.ArrayList;

public class ViewPagerDiscover extends LinearLayout implements ViewPager.OnPageChangeListener {
    public TextView nameText;

    public Context context;
    public ArrayList<BeanAction> actions;
    public ViewPager viewPager;

    public LinearLayout fastScrollLayout;
    public ImageView[] dots;
    /**
     * Starts at 1 but is overwritten from the pager's current item each time autoScrollTask runs;
     * showPage does not update it.
     */
    public int currentPosition = 1;

    /**
     * Static, so every instance shares this delay of 2000 ms between automatic advances.
     */
    public static long autoScrollDelay = 2000L;
    /**
     * Set once setItems has built the adapter; setmHandler restarts the loop only after that.
     */
    public boolean started = false;
    public Handler handler;
    public ViewPagerAdapterDiscover adapter;
    public LinearLayout dotContainer;

    /**
     * Handed to the adapter in setItems and in setOnItemClickListener; the adapter decides when
     * onLinkClick is called.
     */
    public interface OnViewPagerDiscoverItemClick {
        void onLinkClick(String link);
    }

    public OnViewPagerDiscoverItemClick itemClickListener;

    // 定时器，用于自动播放图片
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Removes any other queued copy so that just one copy stays queued once this run
            // re-posts itself.
            if (handler != null) {
                handler.removeCallbacks(autoScrollTask);
            }

            if (viewPager != null) {
                // Resynchronises with the pager because the user may have swiped since the last
                // run; e.g. on page 2 the next call asks for page 3, which showPage wraps to 0
                // when there are three banners.
                currentPosition = viewPager.getCurrentItem();
            }
            showPage(++currentPosition, true);
            if (handler != null) {
                handler.postDelayed(autoScrollTask, autoScrollDelay);
            }
        }
    };

    public ViewPagerDiscover(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerDiscover(Context context) {
        super(context);
        init(context);
    }

    /**
     * 显示指定页面
     */
    public final void showPage(int number, boolean smoothScroll) {
        // The number wraps over the banner count: with three banners, 4 gives page 1.
        int count = adapter == null ? 0 : adapter.getCount();
        // Integer modulo by a zero count would throw, so an empty or missing adapter falls back to
        // page 0.
        int which = count > 0 ? number % count : 0;
        viewPager.setCurrentItem(which, smoothScroll);
        // The unwrapped number is passed on; setCurrentDot applies its own modulo over the dot
        // array.
        setCurrentDot(number);
    }

    /**
     * 设置当前活跃点
     */
    private void setCurrentDot(int positon) {
        // Dots exist only after setItems has seen at least one item, so earlier calls change
        // nothing.
        if (dots == null) {
            return;
        }
        // Wraps over the dot count as showPage does, so the dot matches the page; with two
        // banners, position 3 lights dots[1].
        int which = positon % dots.length;
        // Resets every dot to the inactive image before lighting the selected one.
        for (ImageView dot : dots) {
            dot.setImageResource(DrawableIds.recommend_point_1);
        }
        dots[which].setImageResource(DrawableIds.recommend_point_2);
        // Also refreshes the name label, which init hides unless setmTvName swaps in another view.
        nameText.setText(adapter.getItemName(which));
    }

    /**
     * Time of the last ACTION_DOWN seen by touchListener, used to tell a long press from a tap.
     */
    public long lastTouchTime = 0;


    /**
     * 初始化控件
     */
    @SuppressLint("InflateParams")
    public final void init(Context context) {
        this.context = context;
        // Inflated without a parent and added with addView at the end of init, so the layout
        // root's own layout params are not applied.
        View root = LayoutInflater.from(this.context).inflate(R.layout.item_fragment_home_header, null);

        viewPager = (ViewPager) root.findViewById(ViewIds.viewPager);

        int width = BaseApplication.getScreenWidth();
        // Height is the screen width times AppConfig.posterWidth divided by
        // AppConfig.posterHeight; multiplying first keeps integer precision, e.g. a 1080-pixel
        // width with a 1 to 2 ratio gives 540.
        viewPager.getLayoutParams().height = width * AppConfig.posterWidth / AppConfig.posterHeight;

        // Down and move stop automatic paging while the finger is on the pager, up re-arms it
        // after the full delay, and cancel stops it without re-arming. Returning false leaves the
        // pager's own swipe handling in place.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Logger2.tag("lu").log("down", new Object[0]);
                        if (handler == null) {
                            break;
                        }
                        handler.removeCallbacks(autoScrollTask);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (handler == null) {
                            break;
                        }
                        handler.removeCallbacks(autoScrollTask);
                        break;
                    case MotionEvent.ACTION_UP:
                        Logger2.tag("lu").log("up", new Object[0]);
                        if (handler == null) {
                            break;
                        }
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, autoScrollDelay);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Logger2.tag("lu").log("canel", new Object[0]);
                        if (handler == null) {
                            break;
                        }
                        handler.removeCallbacks(autoScrollTask);
                        break;
                }
                return false;
            }
        });
        // Zoom-style transition: pages within one page width of the centre shrink to no less than
        // MIN_SCALE and fade toward MIN_ALPHA, and pages farther out become invisible.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.85F;
            private static final float MIN_ALPHA = 0.5F;

            @Override
            public void transformPage(View page, float position) {
                //如果系统版本为 android 3.0 及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    int pageWidth = page.getWidth();
                    int pageHeight = page.getHeight();

                    if (position < -1) { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(0);

                    } else if (position <= 1) { // [-1,1]
                        // Modify the default slide transition to shrink the page as well
                        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                        // Margins lost by scaling; the translation below pulls the shrunken page
                        // back toward the centre by the horizontal margin less half the vertical
                        // one. E.g. position 0.1 gives scale 0.9 and alpha 0.5 + 0.05 / 0.15 * 0.5
                        // ≈ 0.67; from 0.15 outward the scale stays at 0.85 and the alpha at 0.5.
                        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                        if (position < 0) {
                            page.setTranslationX(horzMargin - vertMargin / 2);
                        } else {
                            page.setTranslationX(-horzMargin + vertMargin / 2);
                        }

                        // Scale the page down (between MIN_SCALE and 1)
                        page.setScaleX(scaleFactor);
                        page.setScaleY(scaleFactor);

                        // Fade the page relative to its size.
                        page.setAlpha(MIN_ALPHA +
                                (scaleFactor - MIN_SCALE) /
                                        (1 - MIN_SCALE) * (1 - MIN_ALPHA));

                    } else { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(0);
                    }
                }
            }
        });

        // 点的容器
        dotContainer = (LinearLayout) root.findViewById(ViewIds.ll_dot_container);

        // The label starts hidden, but setCurrentDot still writes the item name to it.
        nameText = (TextView) root.findViewById(ViewIds.tv_name);
        nameText.setVisibility(GONE);
        // 快速滚动
        fastScrollLayout = (LinearLayout) root.findViewById(ViewIds.ll_home_fastscroll);
        // The divider lines and the fast-scroll row of the shared header layout are hidden here.
        root.findViewById(ViewIds.v_lines).setVisibility(GONE);
        fastScrollLayout.setVisibility(GONE);
        addView(root);
    }

    /**
     * Passed to the adapter in setItems for its pages. Down records the time and pauses paging; up
     * re-arms paging and returns true to consume the event when the press lasted over 500 ms, e.g.
     * a 700 ms press is consumed while a 200 ms tap passes through.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (handler == null) {
                        break;
                    }
                    lastTouchTime = System.currentTimeMillis();
                    handler.removeCallbacks(autoScrollTask);
                    break;
                case MotionEvent.ACTION_UP:
                    if (handler == null) {
                        break;
                    }
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, autoScrollDelay);
                    long currentTime = System.currentTimeMillis();
                    long seconds = currentTime - lastTouchTime;
                    if (seconds > 500) {
                        Logger2.tag("ViewPagerDiscover").log("long touch", new Object[0]);
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * 添加多条广告
     */
    public void setItems(ArrayList<BeanAction> actions) {
        // A null list is stored and the method returns early, leaving any earlier adapter on the
        // pager.
        this.actions = actions;
        if (this.actions == null) {
            return;
        }
        adapter = new ViewPagerAdapterDiscover(context, this.actions);
        adapter.touchListener = touchListener;

        // One dot per item, built only for a non-empty list; all dots share a single 10 by 10
        // pixel LayoutParams with 8-pixel side margins.
        if (adapter.getCount() > 0) {
            dots = new ImageView[adapter.getCount()];
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);

            // Clears the dots from an earlier call before the new ones are added.
            dotContainer.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                ImageView dot = new ImageView(context);
                lp.setMargins(8, 0, 8, 0);
                Logger2.tag("lu").log("生成点", new Object[0]);
                dot.setLayoutParams(lp);
                dot.setImageResource(DrawableIds.recommend_point_1);
                dots[i] = dot;
                dotContainer.addView(dot);
            }
        }

        // Forwards a listener that was set before the items arrived; setOnItemClickListener
        // handles the reverse order.
        adapter.setOnItemClickListener(itemClickListener);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        // Starts on the first banner without animation, then schedules the first automatic advance
        // if a handler is already present.
        showPage(0, false);
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollDelay);
        }
        // Lets a handler supplied later through setmHandler start the loop.
        started = true;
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
        // Any change of scroll state pushes the next automatic advance a full delay away.
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollDelay);
        }
    }

    /**
     * 切换 ViewPager页面时触发
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Called on every scroll frame, so the advance keeps being deferred while a page is
        // moving.
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollDelay);
        }

    }

    /**
     * 切换 ViewPager 页面时触发
     */
    @Override
    public void onPageSelected(int position) {

        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollDelay);
        }
        // Re-selects the same item and lights its dot; the modulo in showPage leaves positions
        // below the count unchanged.
        showPage(position, true);
    }

    public void setOnItemClickListener(OnViewPagerDiscoverItemClick listener) {
        // Stored so that setItems can pass it on, and forwarded at once when an adapter already
        // exists.
        itemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }

    public void setmHandler(Handler mHandler) {
        // Unschedules the task on the old handler so that swapping handlers does not leave a loop
        // running on the old one.
        if (this.handler != null && started) {
            this.handler.removeCallbacks(autoScrollTask);
        }
        this.handler = mHandler;
        // Before setItems has run, started is false and the handler is only stored; after that,
        // the banner restarts at page 0.
        if (this.handler != null && started) {
            showPage(0, false);
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollDelay);
        }
    }

    public void setmTvName(TextView mTvName) {
        this.nameText = mTvName;
    }

}
