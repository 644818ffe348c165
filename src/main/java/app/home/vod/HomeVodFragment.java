/*
 * Shows one home column as a paged 12-span grid of CardView items; newInstance builds the argument
 * bundle and onCreate reads it back into fields. Pages come from the column's card list until a
 * page contains a card of type "mix". From then on the data source requests that card's content,
 * using cardId and contentSize as shared cursor state, until resetState clears it. The adapter
 * subclass compares each non-empty delivery with the previous one and toasts whether the content
 * changed, except for the first delivery after creation or retry. onViewCreated resets the
 * repository and paging state and registers for location events, and onDestroyView unregisters
 * them.
 */
package app.home.vod;
import com.torsazo.sanping.gudou.R;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.util.ObjectsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import h.y.d.b.di.ModuleMarker;
import h.y.d.b.misc.Placeholder;
import app.paging.core.PageCounter;
import app.paging.core.PageDataSource;
import app.paging.core.PagedAdapter;
import app.paging.core.PagedListFragment;
import app.util.DensityUtils;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.jump.AdJumper;
import app.jump.LivePlayer;
import app.jump.UrlOpener;
import app.location.model.LocationHolder;
import app.recommend.mapper.CardViewMapper;
import app.recommend.presenter.LikePresenter;
import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;
import app.user.binding.CardListener;

import app.collection.EventPoster;
import app.report.util.Logger2;

import com.google.common.base.Preconditions;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.omc.recommend.HomeVodViewModel;
import com.torsazo.omc.recommend.adapter.HomeAdapter;
import com.torsazo.omc.recommend.presenter.CardView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeVodFragment extends PagedListFragment<CardView> implements ModuleMarker {
    /**
     * Keys of the argument bundle that newInstance fills. onCreate reads all of them but the style
     * key, which still reaches the view model because onViewCreated hands it the whole bundle.
     */
    private static final String KEY_COLUMN_ID = "columnID";
    private static final String KEY_CARD_TITLE = "title";
    private static final String KEY_CARD_STYLE = "style";
    private static final String KEY_CARD_NAV = "nav";
    private static final String KEY_LOCATION_ID = "location-id";
    private static final String KEY_IPV6 = "ipv6";
    /**
     * Id of the first "mix" card seen in a column page. Once hasMixCard is true, every load asks
     * for this card's content instead of the column list; resetState sets it back to an empty
     * string.
     */
    public String cardId;
    /**
     * Starts false and is set false again by retry. setItems copies it and then sets it true, so
     * exactly the next delivery after creation or retry skips the changed/not-changed toast.
     */
    public boolean needsRefresh;
    public String nav;
    public ImageLoader2 imageLoader;
    public ReportTracker reportTracker;
    public String columnId;
    public String title;
    public String locationId;
    public boolean ipv6;
    public LivePlayer livePlayer;
    public AdJumper adJumper;
    public HomeAdapter adapter;
    public UrlOpener urlOpener;
    public HeaderInterceptor.HeaderListener headerListener;
    public boolean showHeader;
    public CardNavigator refreshHelper;
    public LiveApi liveApi;
    public OrderApi orderApi;
    public LikePresenter recommendRepository;
    public HomeVodViewModel viewModel;
    public CardListener cardListener;
    public ViewModelFactory viewModelFactory;
    public ToastHelper toastMaker;
    public CardViewMapper cardMapper;
    /**
     * True from onViewCreated until the next column-list request is built. It is passed to
     * loadCardList and then cleared, so only the first list request per view creation carries
     * true.
     */
    public boolean viewCreated;
    public boolean hasMixCard;
    /**
     * Cursor for mix-card paging: taken from the mix card when that card is found, replaced by
     * each loaded content's size value, and sent back with the next content request.
     */
    public String contentSize;

    public static HomeVodFragment newInstance(int style, String columnID, String title, String nav, String locationId) {
        // Same as the six-argument form with ipv6 set to false.
        return newInstance(style, columnID, title, nav, locationId, false);
    }

    public static HomeVodFragment newInstance(int style, String columnID, String title, String nav, String locationId, boolean ipv6) {

        // Fails fast with a NullPointerException for a missing column id, which onCreate, the
        // header rule and the list load depend on; the other strings may be null.
        Preconditions.checkNotNull(columnID);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_COLUMN_ID, columnID);
        bundle.putString(KEY_CARD_TITLE, title);
        bundle.putString(KEY_CARD_NAV, nav);
        bundle.putString(KEY_LOCATION_ID, locationId);
        bundle.putBoolean(KEY_IPV6, ipv6);
        bundle.putInt(KEY_CARD_STYLE, style);

        HomeVodFragment fragment = new HomeVodFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public PagedAdapter<CardView, RecyclerView.ViewHolder> createAdapter() {
        // Kept in a field because resetState clears its caches and the refresh-complete listener
        // redraws it.
        adapter = new HomeAdapter(livePlayer, adJumper, getActivity(), viewModel,
                reportTracker, refreshHelper, imageLoader, recommendRepository, cardListener,
                title, showHeader, urlOpener, orderApi, liveApi, ipv6) {
            // Copy of the list from the previous setItems call, used as the baseline for the
            // change check.
            public List<CardView> lastItems;

            @Override
            public void setItems(List<CardView> items) {
                // 首次加载及每次重试后的首次加载不弹出提示
                boolean locationToast = needsRefresh;
                // Set before any other check, so every later delivery can show the toast until
                // retry clears the flag again.
                needsRefresh = true;

                if (items == null) {
                    items = Collections.emptyList();
                }
                // The toast needs four things: items already in the adapter (getItemCount is read
                // before super.setItems), a non-empty new list, a visible fragment, and a delivery
                // that is not the first since creation or retry.
                if (getItemCount() > 0 && items.size() > 0 && isVisibleForUser() && locationToast) {
                    List<CardView> newItems = new ArrayList<>(items);
                    List<CardView> oldItems = this.lastItems;
                    // Lists of different sizes count as changed without comparing items. With
                    // equal sizes, items are compared position by position on contentID
                    // concatenated with id. For example, with three items each and only the second
                    // pair differing, same becomes false and the loop stops there.
                    boolean same = newItems.size() == oldItems.size();
                    if (same) {
                        for (int i = 0; i < newItems.size(); i++) {
                            CardView newItem = newItems.get(i);
                            CardView oldItem = oldItems.get(i);
                            boolean change = !ObjectsCompat.equals(newItem.getContentID() + newItem.getId(), oldItem.getContentID() + oldItem.getId());
                            same = !change;
                            if (change) {

                                Timber.d("home page data changed: o1 = [%s], o2 = [%s]", newItem, oldItem);
                                break;
                            }
                        }
                    }

                    /*
                      显示 Changed / Not Changed 的提示框
                     */
                    Toast toast = toastMaker.makeToast(getString(!same ? StringRes.home_recommend_content_changed : StringRes.home_recommend_content_not_changed), Toast.LENGTH_SHORT);
                    // Places the toast at the top, shifted down by the pixel value
                    // DensityUtils.toPixels returns for 100.
                    toast.setGravity(Gravity.TOP, 0, DensityUtils.toPixels(requireContext(), 100));
                    toast.show();
                }
                // Stored before super.setItems so the next call compares against this list; the
                // copy keeps later changes to the caller's list out of the baseline.
                this.lastItems = new ArrayList<>(items);
                super.setItems(items);
            }
        };
        return adapter;
    }

    @Override
    public void setupAdapter(RecyclerView rv) {
        // Vertical grid with 12 spans per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 12, GridLayoutManager.VERTICAL, false));
        //刷新
        refreshHelper.setCompleteListener(() -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        super.setupAdapter(rv);
    }

    public final boolean shouldShowHeader(String title) {
        // The header is hidden when the title is exactly "微视频" or the column id is "004". This
        // reads the columnId field, so onCreate calls it only after assigning columnId.
        return !"微视频".equals(title) && !"004".equals(columnId);
    }

    @Override
    public PageDataSource<CardView> createDataSource() {
        return new PageDataSource<CardView>() {
            public Disposable disposable;

            @Override
            public void load(PageCounter mPager, LoadResultCallback<CardView> callback) {
                // Cancels the previous request so a slow earlier page cannot deliver into the
                // callback after a newer load has started.
                if (disposable != null) {
                    disposable.dispose();
                }
                Observable<List<CardView>> call;
                if (hasMixCard) {
                    Logger2.log("test", "cardId: " + cardId + " mPager.getCurrentPage(): " + mPager.getOffset() + " contentSize: " + contentSize);
                    // Mix branch: requests the stored card's content from the page offset, with
                    // contentSize as the cursor and an empty string in the fourth position.
                    call = recommendRepository.loadCardContent(cardId, mPager.getOffset(), contentSize, "", locationId)
                            .map(card -> {
                                // Overwrites the cursor with the response's value before mapping,
                                // so the next load continues from it.
                                contentSize = card.getContentSize();
                                Logger2.log("test", "contentSize: " + contentSize);
                                return cardMapper.convertCardContent(card);
                            });
                } else {
                    // The fourth argument combines column and offset; for example, column "12" at
                    // offset 20 gives "getCards1220".
                    call = recommendRepository.loadCardList(columnId, mPager.getOffset(), viewCreated, "getCards" + columnId + mPager.getOffset(), locationId)
                            .map(cards -> {
                                List<CardView> cardViews = cardMapper.convertCards(cards, mPager.getOffset());
                                // Only the first "mix" card is recorded. The current page is still
                                // returned from the list, and content loading takes over from the
                                // next load.
                                for (int i = 0; i < cards.size(); i++) {
                                    if ("mix".equals(cards.get(i).getType())) {
                                        hasMixCard = true;
                                        cardId = cards.get(i).getId();
                                        contentSize = cards.get(i).getContentSize();
                                        break;
                                    }
                                }
                                Timber.tag("HomeVodFragment").d("onLoad: ");
                                return cardViews;
                            });
                    // Cleared when the request is built rather than when it answers, so a second
                    // load never repeats the true flag.
                    viewCreated = false;
                }
                // Bound to DESTROY_VIEW so results stop once the view is torn down; successes and
                // errors both go to the paging callback.
                disposable = call.compose(HomeVodFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(callback::onResult, callback::onError);
            }
        };
    }

    @Override
    public void resetRefresh() {
        // Clears mix paging before the base refresh so the reload starts again from the column's
        // card list.
        resetState();
        super.resetRefresh();
    }

    @Override
    public void retry() {
        // Makes the next delivered list skip the change toast.
        needsRefresh = false;
        super.retry();
    }

    public boolean isIpv6() {
        return ipv6;
    }

    public final void resetState() {
        hasMixCard = false;
        cardId = "";
        contentSize = "";
        // Needs the adapter to exist, since it is dereferenced without a null check.
        adapter.clearCaches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle from newInstance; without arguments, args is null and the next line
        // throws.
        Bundle args = getArguments();
        columnId = args.getString(KEY_COLUMN_ID);
        title = args.getString(KEY_CARD_TITLE);
        nav = args.getString(KEY_CARD_NAV);
        locationId = args.getString(KEY_LOCATION_ID);
        ipv6 = args.getBoolean(KEY_IPV6);

        // cardMapper and recommendRepository must be injected before onCreate, which uses both
        // here.
        this.cardMapper.setPageType(nav);
        this.recommendRepository.setSource(nav);

        showHeader = shouldShowHeader(title);
        // Scoped to this fragment and built through the injected viewModelFactory.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeVodViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_home, container, false);
    }

    @Override
    public void onDestroyView() {
        // Matches the registration at the end of onViewCreated, so each view lifetime registers
        // once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLocationChangedEvent(Placeholder event) {
        // Any Placeholder event reloads the list and suppresses the next change toast.
        retry();
    }

    @Subscribe
    public void onSetLocaleLocationEvent(LocationHolder holder) {
        // Only columns created with a non-empty location id adopt the new location; others ignore
        // the event.
        if (!TextUtils.isEmpty(locationId)) {
            locationId = holder.location.getLocationID();
            retry();
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean userVisibility) {
        super.onUserVisibilityChanged(userVisibility);
        if (userVisibility) {
            // Publishes this column's id each time the fragment becomes visible to the user.
            EventPoster.post("recommend.column.id", columnId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The style comes from the argument bundle, including the style value that newInstance
        // stored.
        viewModel.applyStyleAttributes(requireContext(), getArguments());
        view.setBackground(viewModel.getBackground());
        refreshHelper.openHome(getActivity());
        // Resets the repository and marks the view as freshly created, so the first list request
        // carries true. It then clears mix paging and hands over the column id, all before event
        // registration starts.
        recommendRepository.reset();
        viewCreated = true;
        resetState();
        recommendRepository.setColumnId(columnId);
        EventBus.getDefault().register(this);
    }
}
