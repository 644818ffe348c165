/*
 * Pages a list of discover actions as full-size image views. The constructor stores the actions
 * and builds every view at once, one ImageView per action. Each view loads the action's image, is
 * tagged with the action's link, and passes clicks and touches to listeners set on the adapter.
 * Views are built only here while getCount reads the list live, so the actions list should keep
 * its size after construction.
 */
package com.torsazo.sanping.master.views.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v4.view.PagerAdapter;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanAction;
import com.torsazo.sanping.master.views.ViewPagerDiscover;

import app.image.ImageLoader2;
import app.main.DrawableIds;
import app.start.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterDiscover extends PagerAdapter {
    public Context context;
    public ArrayList<BeanAction> actions;
    public ViewPagerDiscover.OnViewPagerDiscoverItemClick itemClickListener;
    public View.OnTouchListener touchListener;
    public List<View> views;

    public ViewPagerAdapterDiscover(Context context, ArrayList<BeanAction> items) {
        this.context = context;
        this.actions = items;
        // The field has no initializer, so this branch always creates the list.
        if (this.views == null) {
            this.views = new ArrayList();
        }
        createViews();
    }

    /**
     * The position must be a valid index into actions.
     */
    public String getItemName(int position) {
        return this.actions.get(position).name;
    }

    public final void createViews() {
        // A null or empty actions list builds no views; getCount maps null to 0, so the loop never
        // touches a null list.
        if (getCount() > 0) {
            // -1 is MATCH_PARENT for both width and height, and this one params object is shared
            // by every image view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            for (int i = 0; i < this.actions.size(); i++) {
                ImageView imageView = new ImageView(this.context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(params);
                imageView.setFocusable(true);
                imageView.setClickable(true);
                // Passes the action's image URL, the target view, a default drawable id and the
                // configured thumbnail height and width.
                ImageLoader2.getInstance(this.context).displayImage(this.actions.get(i).imageUrl, imageView, DrawableIds.common_default_crossrange, AppConfig.thumbHeight, AppConfig.thumbWidth, null);
                // The link is stored as the view's tag so that the shared click handler below can
                // read it back from whichever view was clicked; it is cast to String there.
                imageView.setTag(this.actions.get(i).link);
                imageView.setFocusable(true);
                imageView.setClickable(true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after construction still
                        // receives clicks.
                        if (ViewPagerAdapterDiscover.this.itemClickListener != null) {
                            ViewPagerAdapterDiscover.this.itemClickListener.onLinkClick((String) v.getTag());
                        }
                    }
                });
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false when no touch listener is set leaves the event
                        // unconsumed, so the click listener still fires.
                        if (ViewPagerAdapterDiscover.this.touchListener != null) {
                            return ViewPagerAdapterDiscover.this.touchListener.onTouch(v, event);
                        }
                        return false;
                    }
                });
                this.views.add(imageView);
            }
        }
    }

    public void setOnItemClickListener(ViewPagerDiscover.OnViewPagerDiscoverItemClick listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.views.get(position));
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        // A null actions list counts as zero pages.
        return this.actions == null ? 0 : this.actions.size();
    }

    /**
     * View indices match action indices because both lists are filled in the same loop.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
