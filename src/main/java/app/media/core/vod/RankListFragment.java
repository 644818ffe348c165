package app.media.core.vod;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.recommend.VodRankTabFragment;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.lifecycle.BaseFragment;
import app.ui.util.ImageLoader2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * One page of VodRankTabFragment: the programmes of one card in the order the card gives them,
 * each with its rank, name and poster; a tap opens the programme's detail, as the other cards'
 * openBrowser does. The card's contents come through the tab page's recommend API, as the other
 * card pages load them (the card id as columnID, the first page).
 */
public class RankListFragment extends BaseFragment {
    private static final String TAG = "RankListFragment";
    private static final String CARD_ID_KEY = "card_id";

    public RecyclerView mRecyclerView;
    public RankAdapter adapter;

    public static RankListFragment newInstance(String cardId) {
        Bundle bundle = new Bundle();
        bundle.putString(CARD_ID_KEY, cardId);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_list, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle s) {
        super.onViewCreated(v, s);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        ((VodRankTabFragment) getParentFragment()).contentRepository
                .getCardContent(getArguments().getString(CARD_ID_KEY), 0, "", "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    adapter.setItems(content.getContents());
                    adapter.notifyDataSetChanged();
                }, r -> Timber.tag(TAG).e(r, ""));
    }

    /** One row per programme: its rank (position + 1), poster and name. */
    public static class RankAdapter extends BaseListAdapter<Content, BaseViewHolder> {
        public final ImageLoader2 imageLoader;

        public RankAdapter(Context context) {
            super(context);
            imageLoader = new ImageLoader2(context);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.item_rank_list, parent, false);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final Content content = getItem(position);
            setText2(R.id.tv_rank, String.valueOf(position + 1));
            setText2(R.id.title, content.getContentName());
            imageLoader.displayWithPlaceholderAndFade(content.getContentImageUrl(), (ImageView) findView(R.id.image), R.drawable.loading_place_holder_vertical);
            holder.itemView.setOnClickListener(v -> VodDetailNewActivity.start(getContext2(), content.getContentID()));
        }
    }
}
