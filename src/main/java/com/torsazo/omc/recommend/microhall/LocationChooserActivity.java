/*
 * Lets the user pick a city from a server-provided list and then opens a web page for it. onCreate
 * requests the list and keeps an optional "url" extra, and bindLocations fills a three-column grid
 * and marks the entry matching the account's city. Tapping a grid cell or the marked label shows a
 * confirm dialog whose negative button fetches a device identifier before calling openPaymentPage.
 * That method builds the final URL from selectedLocation, fallbackUrl and targetUri, closes this
 * screen and starts the web screen.
 */
package com.torsazo.omc.recommend.microhall;
import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ObjectsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.Iterables;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.api.city.CityItem;
import app.api.city.CityListResponse;
import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import com.torsazo.sanping.gudou.R;
import app.home.vod.StringRes;
import app.home.vod.ViewIds;
import app.recommend.ui.GridSpacingDecoration;
import com.app.client.common.di.Injectable;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.lifecycle.BaseActivity;
import com.app.client.common.util.DataSource;
import app.ui.util.ItemClickSupport;
import app.ui.util.ToolbarHelper;
import app.user.binding.CardListener;
import app.ui.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class LocationChooserActivity extends BaseActivity implements Injectable {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LocationChooserActivity.class));
    }

    /**
     * The Uri goes under the "url" extra; openPaymentPage checks whether that key is present, not
     * its value, to decide whether to use it instead of the server URL.
     */
    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, LocationChooserActivity.class);
        intent.putExtra("url", uri);
        context.startActivity(intent);
    }

    public RecyclerView mRecyclerView;

    public TextView mTextView;

    @Inject
    public PortalConfigApi dataService;

    @Inject
    public CardListener accountManager;

    @Inject
    public OrderApi paymentService;

    /**
     * Target URL from the city-list response; if it is null or empty, openPaymentPage falls back
     * to its built-in address.
     */
    public String fallbackUrl;

    public Uri targetUri;

    /**
     * Entry whose name equals the account's city name, or null; openPaymentPage compares against
     * it by reference.
     */
    public CityItem selectedLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_chooser);
        final ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleRes(StringRes.title_location_chooser);

        // The request is bound to the activity lifecycle, and results are delivered on the main
        // thread so bindLocations can update views.
        dataService.getMicroHallLocation()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindLocations);

        final Intent intent = getIntent();
        if (intent != null) {
            targetUri = intent.getParcelableExtra("url");
        }
    }

    public final void bindLocations(final CityListResponse response) {
        String name = accountManager.getCityName();
        final List<CityItem> cityList = response.cityList;
        // A null list returns before the grid, the label and fallbackUrl are set up.
        if (cityList == null) {
            return;
        }

        // ObjectsCompat.equals is null-safe. For a list [A, B] and account city "B",
        // selectedLocation becomes B; with no match it is null and the label keeps no text or
        // click handler.
        selectedLocation = Iterables.tryFind(cityList, item -> ObjectsCompat.equals(item.name, name)).orNull();
        if (selectedLocation != null) {
            mTextView.setText(Html.fromHtml(getString(StringRes.micro_hall_location, selectedLocation.name)));
            mTextView.setOnClickListener(v -> showThirdPartyDialog(selectedLocation));
        }

        fallbackUrl = response.targetUrl;
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 10dp spacing, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3, DataSource.dpToPx(this, 10), true));
        final LocationAdapter adapter = new LocationAdapter(this, cityList);
        mRecyclerView.setAdapter(adapter);
        ItemClickSupport.getOrCreate(mRecyclerView).setOnItemClickListener((parent, position, v) -> {
            // A click on a view that no longer has an adapter position is ignored, so getItem is
            // never called with NO_POSITION.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            showThirdPartyDialog(adapter.getItem(position));
        });
    }

    public final void showThirdPartyDialog(CityItem cityItem) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(StringRes.jump_to_third_party);
        // The negative button looks up the device bound to the user. On an error the page still
        // opens, with an empty identifier. The chain stops on DESTROY so its callbacks do not run
        // after the activity is gone.
        confirmDialog.setNegativeListener((dialog, which) -> paymentService.searchBindDevice(accountManager.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(identifier -> openPaymentPage(cityItem, identifier), e -> {
                    Timber.e(e);
                    openPaymentPage(cityItem, "");
                }));
        confirmDialog.show();
    }

    public final void openPaymentPage(CityItem item, String identifier) {
        // If the intent holds a "url" extra, targetUri is used even when it is null, which then
        // returns below. Otherwise fallbackUrl is used, or the built-in address when fallbackUrl
        // is empty.
        final Uri uri = getIntent().hasExtra("url") ? targetUri : Uri.parse(TextUtils.isEmpty(fallbackUrl) ? "https://www.pay.example/mcrweb/pages/fastpaymentByGood/fastpayment.shtml?identifiertype=2&syscd=2&type=GoodTVPay&channel=good" : fallbackUrl);
        if (uri == null) {
            return;
        }
        // The identifier is only sent along for the user's own city
        final String url = uri.buildUpon()
                .appendQueryParameter("city", item.code)
                .appendQueryParameter("identifier", selectedLocation == item ? (identifier == null ? "" : identifier) : "")
                .toString();
        // Finishing first keeps the chooser off the back stack, so leaving the web page does not
        // return here.
        finish();
        SimpleWebActivity.start(this, url);
    }

    public static class LocationAdapter extends BaseListAdapter<CityItem, BaseViewHolder> {
        public LocationAdapter(Context context, List<CityItem> data) {
            super(context, data);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_micro_hall_location, parent, false);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Each cell shows only the city name.
            holder.getHelper().setText3(ViewIds.text, getItem(position).name);
        }
    }
}
