/*
 * Shows a grid of selectable cities and the user's current city, and opens a payment web page for
 * the city the user picks. onViewCreated requests the city list. onLocationsLoaded stores the
 * response and its target URL, matches the user's city name to one entry, and builds a
 * three-column grid. Picking a city asks a logged-out user to log in. A logged-in user is asked to
 * confirm, the bound device identifier is fetched, and openPaymentPage builds the final URL. The
 * services and the two view fields must be assigned before onViewCreated runs. Each time the
 * fragment becomes visible after a load, a one-second timer re-matches the selected city.
 */
package com.torsazo.omc.recommend;
import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.util.ObjectsCompat;

import com.google.common.collect.Iterables;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.util.ItemClickSupport;
import app.client.core.base.util.SizeUtils;
import app.ui.util.ToolbarHelper;
import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.api.city.CityItem;
import app.api.city.CityListResponse;
import com.torsazo.sanping.gudou.R;
import app.home.vod.StringRes;
import app.home.vod.ViewIds;
import app.recommend.ui.GridSpacingDecoration;
import app.user.binding.CardListener;
import app.ui.ConfirmDialog;
import app.home.HomeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

public class LocationChooserFragment extends UserVisibleFragment implements ModuleMarker {
    /**
     * Stays null until the first load completes, and the visibility listener skips refreshing
     * while it is null.
     */
    public CityListResponse locationResponse = null;
    /**
     * The list entry whose name equals the user's city name. openPaymentPage compares against it
     * by reference.
     */
    public CityItem selectedLocation;
    /**
     * Target URL from the response; when it is null or empty, openPaymentPage uses its built-in
     * fallback address.
     */
    public String url;

    public TextView mTextView;
    public RecyclerView mRecyclerView;

    public PortalConfigApi locationService;
    public CardListener userService;
    public OrderApi paymentService;

    /**
     * Fills each grid cell's text view with the CityItem's name.
     */
    public static class LocationAdapter extends
            BaseListAdapter<CityItem, BaseViewHolder> {

        public LocationAdapter(
                Context context, List<CityItem> list) {
            super(context, list);
        }

        @Override
        public View createView(
                LayoutInflater inflater, ViewGroup parent, int viewType) {

            return inflater.inflate(
                    R.layout.item_micro_hall_location, parent, false);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.getHelper().setText3(ViewIds.text, getItem(position).name);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_location_chooser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar title and back arrow are set only outside HomeActivity.
        if (!(requireActivity() instanceof HomeActivity)) {
            final ToolbarHelper helper = new ToolbarHelper(this);
            helper.setBackNavigation();
            helper.setTitleRes(StringRes.title_location_chooser);
        }

        // Results arrive on the main thread because onLocationsLoaded touches views, and the
        // subscription is tied to the fragment lifecycle.
        locationService.getMicroHallLocation()
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocationsLoaded);

        // 手动处理刷新
        setOnUserVisibilityChangedListener(new OnUserVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Waits 1000 ms after becoming visible before re-reading the user's city, so a
                // city changed while the fragment was hidden is shown.
                if (visible && null != locationResponse) {
                    Single.timer(1000L, TimeUnit.MILLISECONDS)
                            .compose(LocationChooserFragment.this.bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(v -> refreshSelectedLocation(LocationChooserFragment.this));
                }
            }
        });
    }

    /**
     * Relies on locationResponse being non-null, which the visibility check guarantees. Unlike
     * onLocationsLoaded, it clears the label and its click handler when no city matches.
     */
    public final void updateSelectedLocation() {
        final String name = userService.getCityName();
        final List<CityItem> cities = locationResponse.cityList;
        if (cities == null) {
            return;
        }

        // tryFind returns the first match, so duplicate names resolve to the earliest entry.
        // ObjectsCompat.equals lets a null city name match an entry whose name is null. For a user
        // city "B" in [A, B], B is chosen.
        selectedLocation = Iterables
                .tryFind(cities, v -> ObjectsCompat.equals(v.name, name))
                .orNull();

        if (selectedLocation != null) {
            mTextView.setText(Html.fromHtml(getString(StringRes.micro_hall_location, selectedLocation.name)));
            mTextView.setOnClickListener(v -> chooseLocation(selectedLocation));
        } else {
            mTextView.setText(Html.fromHtml(getString(StringRes.micro_hall_location, "")));
            mTextView.setOnClickListener(null);
        }
    }

    public final void onLocationsLoaded(final CityListResponse response) {
        // Stored before the null check, so later refreshes still see the response even when its
        // city list is null.
        this.locationResponse = response;
        final String name = userService.getCityName();
        final List<CityItem> cities = response.cityList;
        // With no city list, the URL is not stored and the grid is never built.
        if (cities == null) {
            return;
        }

        selectedLocation = Iterables
                .tryFind(cities, v -> ObjectsCompat.equals(v.name, name))
                .orNull();

        // With no match, this first load leaves the label as the layout set it.
        if (selectedLocation != null) {
            // 添加小区的显示
            mTextView.setText(Html.fromHtml(getString(StringRes.micro_hall_location, selectedLocation.name)));
            mTextView.setOnClickListener(v -> chooseLocation(selectedLocation));
        }

        url = response.targetUrl;

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns spaced 10 dp, converted to pixels for this context.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3, SizeUtils.dpToPx(this, 10), true));
        final LocationAdapter adapter = new LocationAdapter(getContext(), cities);
        mRecyclerView.setAdapter(adapter);
        ItemClickSupport.getOrCreate(mRecyclerView)
                .setOnItemClickListener((parent, pos, v) -> {
                    // NO_POSITION is reported for an item no longer bound to an adapter position,
                    // so such a click is ignored.
                    if (pos != RecyclerView.NO_POSITION) {
                        chooseLocation(adapter.getItem(pos));
                    }
                });
    }

    /**
     * Both branches act only from the dialog's negative button. In the logged-in branch, a lookup
     * failure still opens the page, with an empty identifier.
     */
    public final void chooseLocation(final CityItem item) {
        if (!userService.isLoggedIn()) {
            final ConfirmDialog dialog = new ConfirmDialog(this.getContext());
            dialog.setTitle(StringRes.ccb_login_hint);
            dialog.setNegativeListener((d, which) -> {
                Intent loginIntent = new Intent(getContext(), MyLoginActivity.class);
                getContext().startActivity(loginIntent);
            });
            dialog.show();
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(this.getContext());
            dialog.setTitle(StringRes.jump_to_third_party);
            // bindUntilEvent(DESTROY) drops the result if the fragment is destroyed before the
            // device lookup finishes.
            dialog.setNegativeListener((d, which) -> paymentService
                    .searchBindDevice(userService.getUserId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(v -> openPaymentPage(item, v), e -> {
                        Timber.e(e);
                        openPaymentPage(item, "");
                    }));
            dialog.show();
        }
    }

    public final void openPaymentPage(final CityItem cityItem, final String identifier) {
        Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "https://payment.example/mcrweb/pages/fastpaymentByGood/fastpayment.shtml?identifiertype=2&syscd=2&type=GoodTVPay&channel=good" : url);
        if (uri == null) {
            return;
        }

        // Appends the chosen city's code. The device identifier is sent only when the chosen item
        // is the same object as selectedLocation; otherwise it is empty. For example, with user
        // city A and pick B, the result is city=B's code and identifier="".
        String targetUrl = uri.buildUpon()
                .appendQueryParameter("city", cityItem.code)
                .appendQueryParameter("identifier", selectedLocation == cityItem ? TextUtils.isEmpty(identifier) ? "" : identifier : "")
                .toString();

        SimpleWebActivity.start(getContext(), targetUrl);
    }

    /**
     * Static entry point used by the visibility timer to call updateSelectedLocation on the given
     * fragment.
     */
    public static void refreshSelectedLocation(final LocationChooserFragment self) {
        self.updateSelectedLocation();
    }
}
