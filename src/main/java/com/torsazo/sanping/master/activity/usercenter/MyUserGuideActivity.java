/*
 * Shows a four-page image guide in a ViewPager, with a row of dots marking the current page.
 * onCreate decodes each drawable into a downsampled bitmap. initPages then builds one ImageView
 * per bitmap plus one dot each and hands the page list to GuidePagerAdapter. Page changes call
 * setSelectedDot, which keeps the current dot disabled and the rest enabled. The play button's
 * rotation ends in onAnimationEnd, which hides the button and runs initPages again.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MyUserGuideActivity extends Activity implements Animation.AnimationListener {

    public ViewPager viewPager;
    public ImageView backButton;
    public ImageView playButton;
    public GuidePagerAdapter pagerAdapter;
    public LinearLayout dotContainer;
    public ImageView[] dotImages;
    public Bitmap[] guideBitmaps;
    public List<View> pageViews;
    public int[] guideImageIds = {DrawableIds.help_guide_1, DrawableIds.help_guide_2,
            DrawableIds.help_guide_3, DrawableIds.help_guide_4};

    public CollectionManager pageTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.user_guide_frg);
        // Translucent status and navigation bars, tinted with SystemBarTintManager, are applied
        // only on KitKat and later, where these window flags exist.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tint = new SystemBarTintManager(this);
            tint.setStatusBarTintEnabled(true);
            tint.setStatusBarTintResource(R.color.color5);
            tint.setNavigationBarTintEnabled(true);
            tint.setNavigationBarTintResource(R.color.color1);
        }
        dotContainer = (LinearLayout) findViewById(ViewIds.llDot);
        backButton = (ImageView) findViewById(ViewIds.iv_myuserguide_back);
        playButton = (ImageView) findViewById(ViewIds.iv_button);
        playButton.setVisibility(View.INVISIBLE);
        // Bitmaps are decoded before initPages because it reads guideBitmaps at the same index as
        // guideImageIds.
        guideBitmaps = new Bitmap[guideImageIds.length];
        for (int i = 0; i < guideBitmaps.length; i++) {
            guideBitmaps[i] = decodeGuideBitmap(this, guideImageIds[i]);
        }
        initPages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        final Handler handler = HandlerManager.getInstance().getHandler(-2);
        if (handler != null) {
            handler.sendEmptyMessage(4099);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker = CollectionManager.obtain(this);
        pageTracker.sendAppPage("0708", getResources().getString(StringResources.page_helpnotes),
                DateFormatter.format2(System.currentTimeMillis()));
    }

    /**
     * Decodes a raw resource at half width and half height in RGB_565 (2 bytes per pixel). For
     * example, a 1080x1920 image becomes 540x960 and takes about 1 MB instead of about 8 MB as
     * ARGB_8888. The stream is closed in finally with close errors ignored, and null comes back if
     * decoding fails.
     */
    public final Bitmap decodeGuideBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 2;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * Rebuilds pageViews and dotImages from scratch; the dots are added to dotContainer, the pages
     * go to a new adapter, and the first dot is marked before the listeners are attached.
     */
    public final void initPages() {
        pageViews = new ArrayList<View>();
        dotImages = new ImageView[guideImageIds.length];

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setImageBitmap(guideBitmaps[i]);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pageViews.add(img);

            ImageView dotImg = new ImageView(this);
            // All dots share one LayoutParams object, so every dot gets the same 15-pixel side
            // margins.
            params.setMargins(15, 0, 15, 0);
            dotImg.setLayoutParams(params);
            dotImg.setImageResource(DrawableIds.guide_dot);
            dotImages[i] = dotImg;

            dotImages[i].setEnabled(true);

            dotContainer.addView(dotImg);
            dotContainer.setVisibility(View.VISIBLE);
        }

        pagerAdapter = new GuidePagerAdapter();

        viewPager = (ViewPager) findViewById(ViewIds.vpGuide);
        viewPager.setAdapter(pagerAdapter);
        setSelectedDot(0);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rotates the play button a full turn over one second around a pivot built from
                // half its height and half its width; the listener set afterwards makes
                // onAnimationEnd run when the rotation finishes.
                RotateAnimation animation = new RotateAnimation(
                        0f,
                        360f,
                        getPlayButton(MyUserGuideActivity.this).getHeight() / 2,
                        getPlayButton(MyUserGuideActivity.this).getWidth() / 2);
                animation.setDuration(1000);
                getPlayButton(MyUserGuideActivity.this).startAnimation(
                        animation);
                animation.setAnimationListener(MyUserGuideActivity.this);
            }
        });
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPage(MyUserGuideActivity.this, position);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyUserGuideActivity.this.finish();

            }
        });

    }

    private ImageView getPlayButton(MyUserGuideActivity myUserGuideActivity) {
        return myUserGuideActivity.playButton;
    }

    /**
     * Serves the prebuilt views in pageViews rather than creating new ones. instantiateItem adds
     * the view for a position and returns that same view as the key, which is why isViewFromObject
     * can compare by identity; destroyItem removes that view again. getCount is the size of
     * pageViews.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView((View) getPageViews(MyUserGuideActivity.this)
                    .get(position));
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public int getCount() {
            return getPageViews(MyUserGuideActivity.this).size();
        }

        @Override
        public Object instantiateItem(View view, final int position) {
            ((ViewPager) view).addView(
                    (View) getPageViews(MyUserGuideActivity.this).get(position), 0);
            return getPageViews(MyUserGuideActivity.this).get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void restoreState(Parcelable p, ClassLoader loader) {
        }

        /**
         * Returning null means the adapter keeps no state across recreation, and restoreState
         * ignores whatever is passed in.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View view) {
        }

    }

    private List getPageViews(MyUserGuideActivity myUserGuideActivity) {
        return myUserGuideActivity.pageViews;
    }

    /**
     * Leaves the selected dot as the only disabled one; selectedPosition must lie between 0 and
     * the number of dots minus one, or the array access throws.
     */
    public final void setSelectedDot(int selectedPosition) {
        for (ImageView dotImage : dotImages) {
            dotImage.setEnabled(true);
        }
        dotImages[selectedPosition].setEnabled(false);
    }

    private void selectPage(MyUserGuideActivity myUserGuideActivity,
            int position) {
        myUserGuideActivity.setSelectedDot(position);
    }

    /**
     * Hides the play button and calls initPages again, which builds fresh page and dot views and a
     * new adapter.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        playButton.setVisibility(View.INVISIBLE);
        initPages();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
