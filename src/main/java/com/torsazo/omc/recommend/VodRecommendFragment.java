/*
 * Shows recommended content for a column and sub-column in a three-column grid with swipe refresh.
 * onCreate reads both ids from the arguments. onViewCreated builds the grid and a Debouncer whose
 * attempt callback requests content and then either replaces or appends the adapter's items. The
 * columnSize field is shared state: each request sends it, each response overwrites it, and a
 * refresh resets it to empty before reloading. The static accessors give the anonymous callbacks
 * access to the fragment's fields.
 */
package com.torsazo.omc.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsazo.omc.common.utils.Refreshable;
import com.torsazo.omc.data.bean.recommend.ImageUrl;
import com.torsazo.omc.data.bean.recommend.RecommendContent;
import com.torsazo.omc.data.bean.recommend.RecommendContentList;

import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.ui.holder.SpaceItemDecoration;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.holder.adapter.HeaderFooterAdapter;
import app.paging.ui.Debouncer;
import app.paging.ui.DebouncerFactory;
import app.portal.api.RecommendApi;
import app.recommend.router.CardNavigator;
import com.torsazo.sanping.gudou.R;
import app.home.vod.DrawableIds;
import app.home.vod.StringRes;
import app.home.vod.ViewIds;
import com.torsazo.sanping.gudou.R;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class VodRecommendFragment extends UserVisibleFragment implements ModuleMarker {
  private static final String COLUMN_KEY = "columnID";
  private static final String SUB_COLUMN_KEY = "subColumnID";

  public RecommendApi contentRepository;
  public CardNavigator clickHandler;
  public ToastHelper loadingView;
  public ImageLoader2 imageLoader;

  public String columnId;
  public String subColumnId;
  public RecyclerView mRecyclerView;
  public RecommendAdapter contentAdapter;
  public String columnSize = "";

  public static RecommendAdapter getContentAdapter(VodRecommendFragment fragment) {
    return fragment.contentAdapter;
  }

  public static String setColumnSize(VodRecommendFragment fragment, String columnSize) {
    fragment.columnSize = columnSize;
    return columnSize;
  }

  public static String getColumnSize(VodRecommendFragment fragment) {
    return fragment.columnSize;
  }

  public static String getColumnId(VodRecommendFragment fragment) {
    return fragment.columnId;
  }

  public static String getSubColumnId(VodRecommendFragment fragment) {
    return fragment.subColumnId;
  }

  /**
   * The grid has three spans. contentAdapter is kept as a field because the load callback updates
   * it directly, not the HeaderFooterAdapter wrapper that is set on the list.
   */
  public void setupRecyclerView(RecyclerView recyclerView) {
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    int space = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
    recyclerView.addItemDecoration(new SpaceItemDecoration(space, 0, space, space));
    recyclerView.setLayoutManager(layoutManager);
    contentAdapter = new RecommendAdapter(getContext(), imageLoader, clickHandler);
    recyclerView.setAdapter(new HeaderFooterAdapter(contentAdapter));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    // The arguments bundle must be present here, because getString on a null bundle would throw a
    // NullPointerException.
    columnId = args.getString(COLUMN_KEY);
    subColumnId = args.getString(SUB_COLUMN_KEY);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recommend_vod, container, false);
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // mRecyclerView must already be filled by VodRecommendFragment_ViewBinding when this runs.
    setupRecyclerView(mRecyclerView);

    ToolbarHelper toolbarHelper = new ToolbarHelper(this);
    toolbarHelper.setBackNavigation();

    final Refreshable refreshable = new Refreshable(view, loadingView);

    Debouncer<List<RecommendContent>> debouncer = new Debouncer<>(
      new Debouncer.AttemptCallback<List<RecommendContent>>() {
        @Override
        public void onAttempt(final Debouncer<List<RecommendContent>> debouncer) {
          // Each attempt passes the two column ids, the debouncer's current scaled and backoff
          // delays and the stored columnSize. It then applies the refresh, debounce and lifecycle
          // transformers in that order.
          contentRepository
            .getRecommendContentList(getColumnId(VodRecommendFragment.this)
              , getSubColumnId(VodRecommendFragment.this)
              , debouncer.currentScaledDelay()
              , debouncer.currentBackoffDelay()
              , getColumnSize(VodRecommendFragment.this)
            )
            .compose(refreshable.newTransformer())
            .compose(debouncer.createTransformer())
            .compose(bindToLifecycle())
            .map(new Function<RecommendContentList, List<RecommendContent>>() {
              @Override
              public List<RecommendContent> apply(RecommendContentList contentList) throws Exception {
                // The returned column size is stored before the items reach the adapter, so the
                // next attempt sends the new value.
                setColumnSize(VodRecommendFragment.this, contentList.getColumnSize());
                return contentList.getItems();
              }
            })
            .subscribe(new Consumer<List<RecommendContent>>() {
              @Override
              public void accept(List<RecommendContent> items) throws Exception {
                // A cancelled debouncer marks a refresh, so the list is replaced. Otherwise the
                // new items are appended; for example, 20 shown items plus 10 new ones give 30.
                if(debouncer.isCancelled()) {
                  getContentAdapter(VodRecommendFragment.this).setItems(items);
                } else {
                  getContentAdapter(VodRecommendFragment.this).addAll2(items);
                }
                getContentAdapter(VodRecommendFragment.this).notifyDataSetChanged();
              }
            });
        }
      }
    );

    refreshable.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The order matters. columnSize is emptied so the reload sends "", cancel makes the
        // subscriber replace rather than append, and only then is the request fired.
        setColumnSize(VodRecommendFragment.this, "");
        debouncer.cancel();
        debouncer.invokeCallback();
      }
    });

    // Apart from the refresh listener, further attempts are triggered through whatever
    // DebouncerFactory attaches to the list.
    DebouncerFactory.create(debouncer).attachTo(mRecyclerView);
  }

  /**
   * Binds each RecommendContent to an item_vod_recommend cell with its first cover image, audience
   * count and name, plus a click that opens its content id.
   */
  public static class RecommendAdapter extends BaseListAdapter<RecommendContent, BaseViewHolder> {

    @Override public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
      return inflater.inflate(R.layout.item_vod_recommend, parent, false);
    }

    public final ImageLoader2 imageLoader;
    public final CardNavigator clickHandler;

    public RecommendAdapter(Context context, ImageLoader2 loader, CardNavigator handler) {
      super(context);
      imageLoader = loader;
      clickHandler = handler;
    }

    public static CardNavigator getClickHandler(RecommendAdapter adapter) {
      return adapter.clickHandler;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
      final RecommendContent content = getItem(position);
      List<ImageUrl> imageUrls = content.getImageUrlList();
      // Only the first image URL is used, and with an empty list the image view is not touched.
      if(imageUrls.size() > 0) {
        imageLoader.displayWithPlaceholderAndFade(imageUrls.get(0).getImageUrl(), (ImageView) findView(ViewIds.image), DrawableIds.loading_place_holder_vertical);
      }

      // The audience count is formatted into the recommend_audience_count string as its single
      // argument.
      setText2(ViewIds.count, getString2(StringRes.recommend_audience_count, new Object[]{content.getPeopleCount()}));
      setText2(ViewIds.title, content.getContentName());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The listener captures this position's content, and rebinding the holder replaces it
          // with the new item's listener.
          clickHandler.openBrowser(getContext2(), content.getContentID());
        }
      });
    }

  }

}
