/*
 * Shows one VOD column as a three-wide paged grid of program covers and opens a detail screen on
 * tap. The column id comes in through the fragment arguments. onCreate reads it, and it is handed
 * to the ProgramDataSource created for paging. A view model loads the column's filter options into
 * a filter view. Picking a filter updates the data source and calls retry, which reloads the list.
 * The injected ViewModelFactory must be set before onViewCreated, which uses it.
 */
package app.vod.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import h.y.d.b.di.ModuleMarker;
import app.ui.util.ImageLoader2;
import app.paging.core.PageDataSource;
import app.paging.core.PagedAdapter;
import app.paging.core.PagedListFragment;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.util.DiffUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.omc.data.bean.portal.FilterCategory;
import com.torsazo.omc.data.bean.portal.FilterLocation;
import com.torsazo.omc.data.bean.portal.FilterSortType;
import com.torsazo.omc.data.bean.portal.FilterYear;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.vod.browse.ProgramFilterView;
import com.torsazo.sanping.master.vod.browse.VodBrowseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProgramListFragment extends PagedListFragment<BeanProgram>
        implements ModuleMarker {

    /**
     * Passing the column id through the arguments bundle lets it survive when the system
     * re-creates the fragment.
     */
    public static ProgramListFragment newInstance(String columnId) {
        Bundle args = new Bundle();
        args.putString(COLUMN_ID, columnId);

        ProgramListFragment fragment = new ProgramListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ViewModelFactory viewModelFactory;

    public String columnId;
    public String categoryId;

    /**
     * Assigned in createAdapter and createDataSource. The filter listeners in onViewCreated write
     * to dataSource.
     */
    public ProgramAdapter adapter;
    public ProgramDataSource dataSource;
    public VodBrowseViewModel viewModel;

    private static final String COLUMN_ID = "arg-column-id";

    @Override
    public PagedAdapter<BeanProgram, ProgramViewHolder> createAdapter() {
        adapter = new ProgramAdapter();
        adapter.setItemClickListener(this);

        return adapter;
    }

    @Override
    public void setupAdapter(RecyclerView recyclerView) {
        super.setupAdapter(recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);

        recyclerView.setLayoutManager(gridLayoutManager);


        // With no item animator, list reloads after a filter change show no change animations.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view, BeanProgram program) {
        if (program == null) {
            return;
        }
        Intent intent = new Intent(requireContext(), VodDetailNewActivity.class);
        intent.putExtra("ProgramId", program.programId);
        intent.putExtra("CurrentColumnId", program.columnId);
        intent.putExtra("CurrentColumnName", program.columnName);
        // Category "0" is sent as an empty string. Until a category is clicked, categoryId is null
        // and is passed as null.
        String cateGory = "0".equals(categoryId) ? "" : categoryId;
        intent.putExtra("CurrentCategoryId", cateGory);
        startActivity(intent);
    }

    @Override
    public PageDataSource<BeanProgram> createDataSource() {
        // columnId comes from onCreate. It is null when the fragment has no arguments, and it is
        // passed on as null.
        dataSource = new ProgramDataSource(columnId);
        return dataSource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            columnId = args.getString(COLUMN_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_program_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProgramFilterView filterView = view.findViewById(ViewIds.filter);
        SmartRefreshLayout layout = view.findViewById(ViewIds.swipe_refresh_layout);

        // Scoped to this fragment, so each column tab gets its own view model instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VodBrowseViewModel.class);

        // Filters are delivered on the main thread, and bindToLifecycle ends the subscription with
        // the fragment.
        viewModel.getFilters(columnId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(filterView::setFilter);

        // Each filter click stores its choice on the same data source and retries, so the next
        // load combines every filter chosen so far.
        filterView.setOnSortClickListener(item -> {
            dataSource.setSortType((FilterSortType) item);
            retry();
        });

        filterView.setOnLocationClickListener(item -> {
            dataSource.setLocation((FilterLocation) item);
            retry();
        });

        filterView.setOnYearClickListener(item -> {
            dataSource.setYear((FilterYear) item);
            retry();
        });

        filterView.setOnCategoryClickListener(item -> {
            dataSource.setCategory((FilterCategory) item);

            // Kept here as well so onItemClick can forward the category to the detail screen.
            categoryId = item.getId();

            retry();
        });
    }

    /**
     * Holds the title and cover views of one grid cell; its image loader is the one shared by the
     * adapter.
     */
    public static class ProgramViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView coverView;

        public ImageLoader2 imageLoader;

        public ProgramViewHolder(View itemView, ImageLoader2 imageLoader) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.title);
            coverView = itemView.findViewById(ViewIds.cover);

            this.imageLoader = imageLoader;
        }

        public void bind(BeanProgram program) {
            titleView.setText(program.programName);

            // Only the first default URL is shown. The vertical placeholder appears while it
            // loads, and the image fades in when it arrives.
            String imagePath = program.imageUrl.getDefaultUrls()[0];
            //加载特定的图标
            imageLoader.displayWithPlaceholderAndFade(imagePath, coverView, DrawableIds.common_default_vertical);
        }
    }

    public static class ProgramAdapter extends PagedAdapter<BeanProgram, ProgramViewHolder> {

        public ImageLoader2 imageLoader;

        public ProgramAdapter() {
            // Both callbacks return false, so DiffUtil treats every item as new. Any list change
            // rebinds all rows instead of keeping or moving them.
            super(new DiffUtil.ItemCallback<BeanProgram>() {
                @Override
                public boolean areItemsTheSame(BeanProgram oldItem, BeanProgram newItem) {
                    return false;
                }

                @Override
                public boolean areContentsTheSame(BeanProgram oldItem, BeanProgram newItem) {
                    return false;
                }
            });
        }

        @Override
        public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View seriesView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vod_program, parent, false);

            // One ImageLoader2 is created from the first parent's context and shared by all later
            // view holders.
            if (imageLoader == null) {
                imageLoader = new ImageLoader2(parent.getContext());
            }


            return new ProgramViewHolder(seriesView, imageLoader);
        }

        @Override
        public void onBindViewHolder(ProgramViewHolder holder, int position) {
            BeanProgram program = getItem(position);
            // Positions with no item yet are left with whatever the holder showed before.
            if (program != null) {
                holder.bind(program);
            }
        }
    }

}
