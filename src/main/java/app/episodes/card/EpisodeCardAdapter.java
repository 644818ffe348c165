/*
 * Paged RecyclerView adapter that shows card items in the item_video layout, with a VodCardHolder
 * binding each cell. Position labels live in one SparseArray, and every holder this adapter
 * creates receives that same reference. setLabel and clearLabels change the array those holders
 * were given. Binding goes only through the payload overload.
 */
package app.episodes.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsazo.sanping.gudou.R;
import app.episodes.card.holder.VodCardHolder;
import app.paging.core.PagedAdapter;
import app.portal.api.RecommendApi;
import app.recommend.router.ReportTracker;

import com.torsazo.omc.recommend.presenter.CardView;

import java.util.List;

public class EpisodeCardAdapter extends PagedAdapter<CardView, VodCardHolder> {

    public RecommendApi listener;
    public Context context;
    public SparseArray<String> labels = new SparseArray<>();

    public EpisodeCardAdapter(final Context context, final RecommendApi listener, final ReportTracker userSession, final String label) {
        // Passes null as the PagedAdapter argument.
        super(null);
        this.context = context;
        this.listener = listener;
    }

    public void setLabel(int pos, String label){
        if (labels != null) {
            labels.put(pos, label);
        }
    }

    /**
     * RecyclerView calls the payload overload for each bind, so this two-argument version is left
     * empty.
     */
    @Override
    public void onBindViewHolder(VodCardHolder holder, int position) {
        //  do nothing
    }

    @Override
    public void onBindViewHolder(VodCardHolder holder, int position, List<Object> payloads) {
        // getItem supplies the card at this position; by RecyclerView convention an empty payload
        // list means a full bind, and a non-empty one a partial update left to the holder.
        holder.bind(getItem(position), listener, position, payloads);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public VodCardHolder onCreateViewHolder(final ViewGroup parent, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_video, parent, false);

        VodCardHolder holder = new VodCardHolder(itemView, labels, context);

        return holder;
    }

    public void clearLabels() {
        if(labels != null){
            labels.clear();
        }
    }
}
