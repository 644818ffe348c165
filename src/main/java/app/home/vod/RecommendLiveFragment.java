/*
 * Shows the live-program cards inside one Content as a paged list, opened through start in a
 * SinglePaneActivity with the Content as a parcelable argument. The data source loads the
 * content's cards page by page, feeding each response's size value back as the next request's
 * cursor in cardId, which resetRefresh clears. LiveAdapter maps each card's live type to a status
 * and binds title, start time, audience count, image and a status label. On click it opens the
 * live channel, a recording via openLiveChannel, or the reservation flow. The refresh-complete
 * listener on refreshHelper is set in onViewCreated and removed in onDestroyView.
 */
package app.home.vod;
import com.torsazo.sanping.gudou.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import h.y.d.b.di.ModuleMarker;
import app.ui.holder.BaseViewHolder;
import app.paging.core.PageCounter;
import app.paging.core.PageDataSource;
import app.paging.core.PagedAdapter;
import app.paging.core.PagedListFragment;
import app.ui.util.DateUtils2;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.ui.util.ViewHolder;
import app.recommend.mapper.CardViewMapper;
import app.recommend.presenter.SubColumnPresenter;
import app.recommend.router.CardNavigator;

import app.report.util.Logger2;

import com.torsazo.omc.common.ui.SinglePaneActivity;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfoLive;
import com.torsazo.omc.recommend.presenter.CardView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecommendLiveFragment extends PagedListFragment<CardView> implements ModuleMarker {
    /**
     * Bundle key for the parcelable Content that createArguments writes and onCreate reads.
     */
    private static final String KEY_CONTENT_ID = "content";
    /**
     * 14-digit timestamp pattern, used both to format times for openRecord and to parse times
     * embedded in content ids.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    public ImageLoader2 imageLoader;
    public LiveAdapter adapter;
    public CardNavigator refreshHelper;
    public SubColumnPresenter liveRepository;
    public ToastHelper toastMaker;
    public Content content;
    public CardViewMapper contentMapper;
    /**
     * Cursor for content paging: starts empty, takes each response's content-size value, and is
     * sent as the third argument of the next load.
     */
    public String cardId = "";

    public static Bundle createArguments(Content content) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_CONTENT_ID, content);
        return args;
    }

    public static void start(Context context, Content content) {
        // The activity instantiates this fragment by class name with the Content bundle.
        SinglePaneActivity.start(context, RecommendLiveFragment.class.getName(), createArguments(content));
    }

    @Override
    public PagedAdapter<CardView, ? extends RecyclerView.ViewHolder> createAdapter() {
        adapter = new LiveAdapter(imageLoader, refreshHelper);
        return adapter;
    }

    /**
     * 打开录制
     */
    public final void openLiveChannel(String channelId, Date playTime, Date endTime, String contentId) {
        String starTime = DateUtils2.format(playTime, dateFormat);
        String endTimeNew = DateUtils2.format(endTime, dateFormat);
        // The fallback runs only when the start time formats to an empty string and a content id
        // exists.
        if (TextUtils.isEmpty(starTime) && !TextUtils.isEmpty(contentId)) {
            // The content id is read as channel and time separated by "_"; with fewer than two
            // parts nothing changes. For example, "c7_" followed by a 14-digit time sets channelId
            // to "c7" if it was empty, and sets playTime to that time.
            String[] parts = contentId.split("_");
            if (parts != null && parts.length > 1) {
                if (TextUtils.isEmpty(channelId)) {
                    channelId = parts[0];
                }
                try {
                    playTime = dateFormat.parse(parts[1]);
                    // The end time falls back to the same embedded time as the start when it also
                    // formatted empty.
                    if (TextUtils.isEmpty(endTimeNew)) {
                        endTime = dateFormat.parse(parts[1]);
                    }
                } catch (ParseException e) {
                    // An unparsable time is logged and the passed-in dates are kept.
                    Timber.e(e);
                }
            }
        }
        Logger2.log("test", "channelId: " + channelId + "  newStarTime: " + DateUtils2.format(playTime, dateFormat) + " end: " + DateUtils2.format(endTime, dateFormat));
        // Receives either the original or the recovered values; no further validation happens
        // here.
        refreshHelper.openRecord(getActivity(), channelId, playTime, endTime);
    }

    @Override
    public PageDataSource<CardView> createDataSource() {
        return new PageDataSource<CardView>() {
            public Disposable disposable;

            @Override
            public void load(PageCounter current, LoadResultCallback<CardView> callback) {
                // Cancels a pending request so an older page cannot reach the callback after a
                // newer load.
                if (disposable != null) {
                    disposable.dispose();
                }
                // Requires content, which onCreate sets only when arguments exist; the location
                // argument is always null here.
                disposable = liveRepository.loadCardContent(content.getContentID(), current.getOffset(), cardId, "", null)
                        .compose(RecommendLiveFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(cardContent -> {
                            // Stored before delivering the page so the next load continues from
                            // this response.
                            cardId = cardContent.getContentSize();
                            callback.onResult(contentMapper.convertCardContent(cardContent));
                        }, callback::onError);
            }
        };
    }

    @Override
    public void resetRefresh() {
        // Clearing the cursor before the base refresh makes the reload start from the first page.
        cardId = "";
        super.resetRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, content stays null and later loads and the title setup throw.
            content = args.getParcelable(KEY_CONTENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_live, container, false);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener set in onViewCreated so refreshHelper stops calling into this
        // fragment's adapter once the view is gone.
        refreshHelper.setCompleteListener(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebinds every row when refreshHelper reports completion.
        this.refreshHelper.setCompleteListener(() -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        ToolbarHelper helper = new ToolbarHelper(this);
        helper.setBackNavigation();
        // The title is the content's name, so content must be present.
        helper.setTitleText(content.getContentName());
    }

    /**
     * Liveadaper
     */
    public class LiveAdapter extends PagedAdapter<CardView, BaseViewHolder> {
        /**
         * Hour and minute of the program start, shown before the content name in the subtitle.
         */
        public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        public final ImageLoader2 imageLoader;
        public final CardNavigator reservationHelper;

        public LiveAdapter(ImageLoader2 imageLoader, CardNavigator reservationHelper) {
            super(null, false);
            this.imageLoader = imageLoader;
            this.reservationHelper = reservationHelper;
        }


        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            CardView recommend = getItem(position);
            // Each item must carry an ExtraInfoLive; any other extra-info type throws
            // ClassCastException.
            ExtraInfoLive info = (ExtraInfoLive) recommend.getExtraInfo();

            final ViewHolder viewHolder = holder.getHelper();
            viewHolder.setText3(ViewIds.title, info.getChannelName());
            String timeString = String.format("%s %s", DateUtils2.format(info.getEpgStartTime(), timeFormat), recommend.getContentName());
            viewHolder.setText3(ViewIds.subtitle, timeString);
            viewHolder.setText3(ViewIds.count, getContext().getString(StringRes.recommend_audience_count, info.getViewNumber()));

            int liveStatus;
            // Live type codes map to statuses: "0" gives 1 (look back), "1" gives 0 (live), "2"
            // gives 2 (reservation), and anything else gives -1. A null code throws
            // NullPointerException in the string switch.
            switch (info.liveType()) {
                case "0":
                    liveStatus = 1;
                    break;
                case "1":
                    liveStatus = 0;
                    break;
                case "2":
                    liveStatus = 2;
                    break;
                default:
                    liveStatus = -1;
                    break;
            }
            // An unknown status keeps this empty-text resource and leaves the status background
            // and color as they were.
            int reservation = StringRes.empty;
            switch (liveStatus) {
                case 0:
                    //直播
                    viewHolder.setBackground(ViewIds.ll_status, DrawableIds.home_recommend_live);
                    viewHolder.setTextColor2(ViewIds.status, getResources().getColor(R.color.color1));
                    reservation = StringRes.recommend_status_live;
                    break;
                case 1:
                    //回看
                    viewHolder.setBackground(ViewIds.ll_status, DrawableIds.home_recommend_live_withe);
                    viewHolder.setTextColor2(ViewIds.status, getResources().getColor(R.color.color7));
                    reservation = StringRes.recommend_status_look_back;
                    break;
                case 2:
                    //预约
                    if (reservationHelper.canOpen(getContext(), recommend)) {
                        viewHolder.setBackground(ViewIds.ll_status, DrawableIds.home_recommend_live);
                        viewHolder.setTextColor2(ViewIds.status, getResources().getColor(R.color.color1));
                        reservation = StringRes.recommend_status_reserved;
                    } else {
                        viewHolder.setBackground(ViewIds.ll_status, DrawableIds.home_recommend_live_withe);
                        viewHolder.setTextColor2(ViewIds.status, getResources().getColor(R.color.color7));
                        reservation = StringRes.recommend_status_reserve;
                    }
                    break;
                default:
                    break;
            }
            viewHolder.setTextRes(ViewIds.status, reservation);

            String url = recommend.getContentImageUrl();
            imageLoader.loadWithPlaceholder(getContext(),
                    url,
                    (ImageView) viewHolder.findView(ViewIds.image),
                    DrawableIds.loading_place_holder_horizontal);


            // Click handling recomputes the status from the live type instead of reusing the bound
            // value, reading the info and recommend captured at bind time; an unknown status does
            // nothing.
            holder.itemView.setOnClickListener(v -> {


                int liveStatus2;
                switch (info.liveType()) {
                    case "0":
                        liveStatus2 = 1;
                        break;
                    case "1":
                        liveStatus2 = 0;
                        break;
                    case "2":
                        liveStatus2 = 2;
                        break;
                    default:
                        liveStatus2 = -1;
                        break;
                }
                switch (liveStatus2) {
                    case 0:
                        // Live: opens the channel by id through the card navigator.
                        reservationHelper.openUrl(getContext(), info.getChannelID());
                        break;
                    case 1:
                        openLiveChannel(info.getChannelID(), info.getEpgStartTime(), info.getEpgEndTime(), recommend.getContentID());
                        break;
                    case 2:
                        /*预约*/
                        reservationHelper.bindCard(getContext(), recommend, (TextView) holder.getHelper().findView(ViewIds.status),
                                (LinearLayout) holder.getHelper().findView(ViewIds.ll_status));
                        break;
                }
            });

        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the item_live_recommend layout.
            return new BaseViewHolder(parent, R.layout.item_live_recommend);
        }
    }
}
