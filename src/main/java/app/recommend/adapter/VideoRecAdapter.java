/*
 * Adapts a paged list of CardView items to rows built by VideoRecViewHolder. A single SparseArray
 * of like states, keyed by adapter position, is handed by reference to every holder it creates, so
 * all holders read and write the same map. Binding goes through the payloads overload, which
 * passes the item, the RecommendApi and the position to the holder.
 */
package app.recommend.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsazo.omc.recommend.presenter.CardView;

import com.torsazo.sanping.gudou.R;
import app.paging.core.PagedAdapter;
import app.portal.api.RecommendApi;
import app.recommend.holder.VideoRecViewHolder;
import app.recommend.router.ReportTracker;

import java.util.List;

public class VideoRecAdapter extends PagedAdapter<CardView, VideoRecViewHolder> {
    /**
     * Keys are adapter positions, not content IDs. Holders store fetched and sent like states
     * here, and clearLikeStates empties it.
     */
    public SparseArray<String> likeStates = new SparseArray<String>();
    public RecommendApi dataSource;
    public Context context;

    public VideoRecAdapter(Context context, RecommendApi dataSource, ReportTracker reportTracker, String pageName) {
        super(null);
        this.context = context;
        this.dataSource = dataSource;
    }

    public void setLikeState(int position, String likeState) {
        if (likeStates != null) {
            likeStates.put(position, likeState);
        }
    }

    /**
     * The two-argument overload does no binding; all row filling goes through the payloads
     * overload below.
     */
    @Override
    public void onBindViewHolder(VideoRecViewHolder holder, int position) {
        // Intentionally left blank
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public VideoRecViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The row is inflated against the parent for its layout params but not attached, leaving
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_video_rec, parent, false);
        return new VideoRecViewHolder(itemView, likeStates, context);
    }

    @Override
    public void onBindViewHolder(final VideoRecViewHolder holder, final int position, List<Object> payloads) {
        // The holder chooses between a full bind (empty payloads) and a refresh of only the like
        // count and icon (non-empty payloads).
        holder.bindData(getItem(position), dataSource, position, payloads);
    }

    public void clearLikeStates() {
        if (likeStates != null) {
            likeStates.clear();
        }
    }
}
