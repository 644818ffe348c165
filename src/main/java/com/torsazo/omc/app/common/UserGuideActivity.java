/*
 * Shows a swipeable guide of Lottie animations with a page indicator, then sends the user to
 * login, registration or the main screen. The stored userName is read once during setup and
 * decides the button labels, whether login is shown and where register leads. Every exit is gated
 * on policyAccepted, which only the checkbox changes. Two automatic paths press the login button:
 * a 15-second timer, started on create and restarted whenever the box is ticked, and a delay after
 * the last page's animation.
 */
package com.torsazo.omc.app.common;
import io.reactivex.functions.BiConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.di2.StringRes;
import app.di2.ViewIds;
import app.platform.common.ui.ActivityComponent;
import app.ui.lifecycle.BaseActivity;
import h.y.d.b.di.ModuleMarker;
import app.main.BaseApplication;
import app.util.Prefs;
import app.player.config2.AccountInfo;

import android.support.v4.view.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.torsazo.omc.common.ui.widget.CirclePageIndicator;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

/**
 * The activity is added to the BaseApplication registry on create and removed on destroy.
 */
public class UserGuideActivity extends BaseActivity implements ModuleMarker {

    /**
     * One view per entry of guideAnimationFiles, in the same order, so a pager position is also an
     * index into this list.
     */
    public List<LottieAnimationView> animationViews;
    /**
     * Four names give four pages; the adapter count and the last-page check both follow this
     * length.
     */
    public String[] guideAnimationFiles = {"guide_1.json", "guide_2.json", "guide_3.json", "guide_4.json"};
    public ViewPager viewPager;
    public TextView registerButton;
    public TextView agreementButton;
    public CheckBox policyCheckBox;
    public CirclePageIndicator pageIndicator;
    /**
     * Every button handler and both automatic paths read this flag at the moment they run.
     */
    public boolean policyAccepted = true;
    public TextView loginButton;
    public TextView goMainButton;
    public GuidePagerAdapter adapter;
    public ActivityComponent component;

    /**
     * Holds the pending timer so that a restart or an untick can dispose of it.
     */
    public Disposable autoAdvanceDisposable;
    /** Set by UserGuideActivityInjector; nothing here reads it. */
    public AccountInfo accountInfo;

    /**
     * Target of go-main, and of register when a real userName is stored.
     */
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication.addActivity(this);

        // Entry animation for this screen, set before the layout is inflated.
        overridePendingTransition(R.anim.guide_left_in, R.anim
                .guide_right_out);
        setContentView(R.layout.user_guide);
        initViews();

        // Started only here and on ticking the box; since it ends at pause, a paused guide has no
        // timer until the box is ticked again.
        startAutoAdvanceTimer();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
        System.gc();
    }

    public final void initViews() {
        // Every view is built up front; only page 0 starts playing here, because the page listener
        // is attached later and the others play when selected.
        animationViews = new ArrayList<>();
        for (int i = 0; i < guideAnimationFiles.length; i++) {
            LottieAnimationView animationView = new LottieAnimationView(this);
            animationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            animationView.setAnimation(guideAnimationFiles[i]);
            if (i == 0)
                animationView.playAnimation();
            animationViews.add(animationView);
        }

        adapter = new GuidePagerAdapter();
        viewPager = findViewById(ViewIds.vpGuide);
        viewPager.setAdapter(adapter);
        pageIndicator = findViewById(ViewIds.page_indicator);
        pageIndicator.setViewPager(viewPager);

        // Read once and captured by the listeners below, so later changes to the preference are
        // not seen on this screen.
        final String userName = Prefs.getString("userName");
        policyCheckBox = findViewById(ViewIds.checkBox);
        registerButton = findViewById(ViewIds.tv_regiester);

        agreementButton = findViewById(ViewIds.tv_agreement);
        agreementButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        loginButton = findViewById(ViewIds.tv_login);

        goMainButton = findViewById(ViewIds.go_main);

        // Null, "" or "freeuser" gets go_home_immediate, register and a visible login; any other
        // value gets gudoutv, experience_now and no login.
        if (TextUtils.isEmpty(userName) || userName.equals("freeuser")) {
            goMainButton.setText(StringRes.go_home_immediate);
            registerButton.setText(StringRes.register);
            loginButton.setVisibility(View.VISIBLE);
        } else {
            goMainButton.setText(StringRes.gudoutv);
            registerButton.setText(StringRes.experience_now);
            loginButton.setVisibility(View.GONE);
        }

        // The automatic paths go through performClick, so they pass the same policy check as a
        // tap.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!policyAccepted) {
                    Toast.makeText(UserGuideActivity.this, StringRes
                            .please_select_policy, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                Intent intent = new Intent(UserGuideActivity.this, MyLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


        goMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!policyAccepted) {
                    Toast.makeText(UserGuideActivity.this, StringRes
                            .please_select_policy, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                Intent intent = new Intent(UserGuideActivity.this, getMainActivityClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TOP recreates home with this intent: the push the splash handed on goes with it.
                intent.putExtras(getIntent());
                startActivity(intent);
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page plays its animation again, including on returning to an earlier
                // page.
                LottieAnimationView animationView = animationViews.get(position);
                animationView.playAnimation();
                // With four files this fires only on index 3, and only for an empty or "freeuser"
                // userName.
                if (position == animationViews.size() - 1 && (TextUtils.isEmpty(userName) || userName
                        .equals("freeuser"))) {
                    // Waiting for the animation's own duration lets the last animation finish
                    // before login opens.
                    long delayMillis = animationView.getDuration();
                    animationView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // policyAccepted, the page and the screen are read when the delayed
                            // task runs, not when it is posted: a page left or a guide already
                            // closed opens nothing.
                            if (policyAccepted && viewPager.getCurrentItem() == position && !isFinishing())
                                loginButton.performClick();
                        }
                    }, delayMillis);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        policyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored under "agreement_privacy_policy" as the splash reads it (the accepted
                // version, 0 when unticked) and also starts or stops the auto-advance timer.
                Prefs.putInt("agreement_privacy_policy", isChecked ? app.ui.util.AppUtils.getVersionCode(UserGuideActivity.this) : 0);
                // Unticking cancels the pending timer; ticking restarts the full 15 seconds from
                // zero.
                policyAccepted = isChecked;
                if (isChecked)
                    startAutoAdvanceTimer();
                else
                    cancelAutoAdvanceTimer();
            }
        });

        // The underlined agreement text has an empty handler and opens nothing.
        agreementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!policyAccepted) {
                    Toast.makeText(UserGuideActivity.this, StringRes.please_select_policy, Toast
                            .LENGTH_SHORT).show();
                    return;
                }

                Intent intent;
                // Same userName test as the labels; this path adds no CLEAR_TOP and, unlike
                // go-main, passes no extras on to the main screen.
                if (TextUtils.isEmpty(userName) || userName.equals("freeuser")) {
                    intent = new Intent(UserGuideActivity.this, MyRegisterActivity.class);
                } else {
                    intent = new Intent(UserGuideActivity.this, getMainActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                startActivity(intent);
                finish();
            }
        });
    }

    // After 15 seconds, opens the login screen if the policy is accepted and login is shown.
    public final void startAutoAdvanceTimer() {

        // Cancelling first leaves at most one timer pending, however often the box is ticked.
        cancelAutoAdvanceTimer();

        // The timer ends at the PAUSE event; the result is moved to the main thread because
        // performClick touches views.
        autoAdvanceDisposable = Single.timer(15000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<Long, Throwable>() {
                    @Override
                    public void accept(Long tick, Throwable error) throws Exception {

                        // The BiConsumer gets either a tick or an error; an error is only logged
                        // and nothing opens.
                        if (error != null)
                            Timber.e(error);
                        else {
                            // The visibility check limits the automatic login to the empty or
                            // "freeuser" case, where the button is shown.
                            if (policyAccepted && loginButton.getVisibility() == View.VISIBLE)
                                loginButton.performClick();
                        }
                    }
                });
    }

    /**
     * Does nothing when no timer was started or it has already ended.
     */
    public final void cancelAutoAdvanceTimer() {
        if (autoAdvanceDisposable != null && !autoAdvanceDisposable.isDisposed())
            autoAdvanceDisposable.dispose();
    }

    /**
     * Serves the prebuilt animation views directly; each page object is the view itself.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(animationViews.get(position), 0);
            return animationViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(animationViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the very view it added.
            return view == object;
        }

        @Override
        public int getCount() {
            return animationViews.size();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }
}
