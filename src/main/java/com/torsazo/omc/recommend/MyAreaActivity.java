/*
 * Shows a browsable catalog area. A root folder is taken from the intent, or a fixed default id,
 * and its contents are requested. The response either fills a three-column grid with subfolders
 * and selectable items or, when it has no content of its own but has child folders, adds a row of
 * radio buttons for those children. Checking a button records the choice for that row's level and
 * loads the chosen folder one level deeper. Rows in typeChoseContainer, entries in
 * childCategoryLists and selectedCategories all share the same level index. Responses are applied
 * only while their folder is still currentCategory, and grid taps hand the item's ids to the
 * navigator.
 */
package com.torsazo.omc.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.FragmentTransaction;

import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ImageLoader2;
import app.media.client.base.util.StatusBarUtils;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.network.api.ContentApi;
import app.catalog.xml.ChildFolder;
import app.catalog.xml.FolderContents;
import app.catalog.xml.XmlNamespace;
import com.torsazo.sanping.gudou.R;
import app.recommend.ui.GridSpacingDecoration;
import app.recommend.router.CardNavigator;

import com.torsazo.omc.data.gateway.bean.SelectableItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MyAreaActivity extends BaseActivity implements ModuleMarker, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public ImageLoader2 imageLoader;
    public ContentApi dataService;
    public ToastHelper toaster;
    public CardNavigator navigator;

    public android.support.v7.widget.RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public AreaAdapter adapter;
    public LinearLayout typeChoseContainer;

    /**
     * Child folder lists keyed by the requested folder, written in loadCategory when a response
     * carries no content of its own.
     */
    public Map<ChildFolder, List<ChildFolder>> childCategoriesMap = new HashMap<>();
    /**
     * Folder of the most recent loadCategory call; callbacks compare against it by reference and
     * drop responses for any earlier request.
     */
    public ChildFolder currentCategory;

    /**
     * One child-folder list per chooser row, indexed by level and kept aligned with the children
     * of typeChoseContainer.
     */
    public List<List<ChildFolder>> childCategoryLists = new ArrayList<>();
    /**
     * Folder picked at each level; the index matches the Integer tag that showTypeChooser puts on
     * each RadioGroup.
     */
    public List<ChildFolder> selectedCategories = new ArrayList<>();

    /**
     * Builds a grid cell for a playable item; the image URL is the namespace base joined to the
     * item's image location, e.g. base "B/" plus "p.jpg" gives "B/p.jpg".
     */
    public final AreaItem toAreaItem(SelectableItem item) {
        AreaItem result = new AreaItem();

        result.imageUrl = getImageBaseUrl() + item.getImageLocation();
        result.name = item.getTitleFull();
        result.selectableItem = item;

        return result;
    }

    public final AreaItem toAreaItem(ChildFolder item) {
        AreaItem result = new AreaItem();

        // Prefers the poster URL of the folder's image object and falls back to the plain image
        // file name when there is no image object.
        String imageUrl = item.getImage()!= null ? getImageBaseUrl() + item.getImage().getPosterUrl() : getImageBaseUrl() + item.getImageFile();
        result.imageUrl = imageUrl;
        result.name = item.getTitle();
        result.category = item;

        return result;
    }

    /**
     * Folders come first, then items, so 2 folders and 3 items fill positions 0-1 with folders and
     * 2-4 with items; a null or empty list adds nothing, and both null yields an empty list.
     */
    public final List<AreaItem> buildAreaItems(List<ChildFolder> childFolders, List<SelectableItem> selectableItems) {
        List<AreaItem> result = new ArrayList<>();

        if (childFolders != null && childFolders.size() > 0) {
            for (int i = 0; i < childFolders.size(); i++) {
                ChildFolder item = childFolders.get(i);
                result.add(toAreaItem(item));
            }
        }

        if (selectableItems != null && selectableItems.size() > 0) {
            for (int i = 0; i<selectableItems.size(); i++) {
                SelectableItem item = selectableItems.get(i);
                result.add(toAreaItem(item));
            }
        }

        return result;
    }

    /**
     * Level is the chooser row index where this folder's children would appear: 0 for the root,
     * and the parent row's level plus one when called from onCheckedChanged.
     */
    public final void loadCategory(final ChildFolder childFolder, final int level) {
        currentCategory = childFolder;
        setRefreshingIndicator(true);

        dataService.getSessionInfo(childFolder.getAssetId(), childFolder.getNodeType())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.tag("Dev.c").d("列表项数据解析出错");
                        if (childFolder != currentCategory) {
                            return;
                        }
                        showCategoryContent(null, level);
                        toaster.showToast("此分类为网关内容，请连接网关环境后重试", Toast.LENGTH_SHORT);
                        setRefreshingIndicator(false);
                    }
                })
                .compose(MyAreaActivity.this.<FolderContents>bindToLifecycle())
                .subscribe(new Consumer<FolderContents>() {
                    @Override
                    public void accept(FolderContents rsp) throws Exception {
                        // 评估返回的内容是否是所请求的分类
                        if (childFolder != currentCategory) {
                            return;
                        }

                        // hasSubCategories is false only when a folder frame exists with type "0";
                        // such a response is treated as a folder listing rather than content.
                        if (!hasSubCategories(rsp)) {
                            childCategoriesMap.put(childFolder, rsp.getChildFolders());

                            // 没有内容，有子分类
                            if (rsp.getChildFolders() != null && rsp.getChildFolders().size() > 0) {
                                showTypeChooser(rsp.getChildFolders(), level);
                                return;
                            }

                            // Neither content nor child folders: the grid is emptied.
                            showCategoryContent(null, level);
                        } else {
                            showCategoryContent(rsp, level);
                        }

                        setRefreshingIndicator(false);
                    }
                });
    }

    /**
     * Each showTypeChooser(null, level) call removes the row at index level if one exists, so
     * later rows shift down and the three calls drop up to three rows starting at this level.
     */
    public final void showCategoryContent(FolderContents rsp, int level) {
        showTypeChooser(null, level);
        showTypeChooser(null, level);
        showTypeChooser(null, level);

        // A null response yields an empty grid, and the empty message is shown whenever the
        // adapter ends up with no items.
        if (rsp == null) {
            adapter.setItems(new ArrayList<AreaItem>());
        } else {
            List<AreaItem> items = buildAreaItems(rsp.getChildFolders(), rsp.getSelectableItems());
            adapter.setItems(items);
        }
        adapter.notifyDataSetChanged();

        if (adapter.getItems().size() <= 0) {
            findViewById(R.id.am_empty_msg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.am_empty_msg).setVisibility(View.GONE);
        }
    }

    /**
     * With null items, removes the row and list entry at index when present. Otherwise it builds a
     * RadioGroup tagged with index and one button per folder, using the folder's position as the
     * button id and the folder as its tag.
     */
    public final void showTypeChooser(List<ChildFolder> items, int index) {
        // 无子分类时将分类选择框清除
        if (items == null) {
            if (typeChoseContainer.getChildCount() > index) {
                typeChoseContainer.removeViewAt(index);
            }
            if (childCategoryLists.size() > index) {
                childCategoryLists.remove(index);
            }
            return;
        }

        // 先创建容器
        View container = getLayoutInflater().inflate(R.layout.layout_myarea_typechose, null);
        RadioGroup group = (RadioGroup) container.findViewById(R.id.imt_group);
        group.setTag(index);

        // 根据传入的子分类列表项生成子分类选择按钮
        for (int i = 0; i < items.size(); i++) {
            ChildFolder childFolder = items.get(i);
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.item_myarea_typechose, null);
            radioButton.setText(childFolder.getTitle());
            radioButton.setId(i);
            radioButton.setTag(childFolder);
            group.addView(radioButton);
        }
        // The listener is attached before check(0), so checking the first button immediately runs
        // onCheckedChanged and loads that child folder one level deeper.
        group.setOnCheckedChangeListener(this);
        group.check(0);
        // List.set needs an existing entry at index; the onCheckedChanged call triggered by
        // check(0) either finds one there or sets or adds one.
        selectedCategories.set(index, items.get(0));
        // A new level is inserted at index in both the container and childCategoryLists, while an
        // existing level is replaced in place, so the two stay aligned.
        if (typeChoseContainer.getChildAt(index) == null) {
            typeChoseContainer.addView(container, index);
            childCategoryLists.add(index, items);
        } else {
            typeChoseContainer.removeViewAt(index);
            typeChoseContainer.addView(container, index);
            childCategoryLists.set(index, items);
        }
    }

    /**
     * Returns true when the response has no folder frame.
     */
    public final boolean hasSubCategories(FolderContents FolderContents) {
        return FolderContents.getFolderFrame() != null ? !FolderContents.getFolderFrame().getFolderType().equals("0") : true;
    }

    /**
     * Posted to the UI thread so it can be called from any thread.
     */
    public final void setRefreshingIndicator(final boolean refreshing) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public final void showTitle(String title) {
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleText(title);
    }

    /**
     * The image base comes from the catalog XML namespace.
     */
    public final String getImageBaseUrl() {
        String url = XmlNamespace.getNamespace();
        if (url.endsWith("/")) {
            url.substring(url.length());
        }
        return url;
    }

    /**
     * checkedId is the button's position, set via setId in showTypeChooser, and the group tag is
     * its level.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton typeButton = (RadioButton) group.findViewById(checkedId);
        ChildFolder childFolder = (ChildFolder) typeButton.getTag();
        Timber.tag("Dev.c").d("checked change: " + childFolder.getTitle() + "---" + childFolder.getAssetId());

        // 存在该层级的选择分类，并且选择分类项未发生改变，则不发送查看内容请求
        if (selectedCategories.size() > (int)group.getTag() && childFolder.getAssetId().equals(selectedCategories.get((int)group.getTag()))) {
            return;
        }

        // 替换掉这个层级原有的选择
        if (selectedCategories.size() > (int)group.getTag()) {
            selectedCategories.set((int)group.getTag(), childFolder);
        } else {
            selectedCategories.add((int)group.getTag(), childFolder);
        }

        // 选择了某一个分类标签，查询之
        loadCategory(childFolder, (int)group.getTag() + 1);
    }

    /**
     * Folder cells pass the asset id and node type with isChildFolder true and empty service and
     * provider values. Item cells pass their service type (empty when absent), provider and node
     * type. A cell with neither passes empty strings.
     */
    @Override
    public void onClick(View v) {
        AreaItem item = (AreaItem) v.getTag();
        if (null != item) {
            String id, serviceInfo, providerID, nodeType;
            boolean isChildFolder;
            if (item.category != null) {
                id = item.category.getAssetId();
                nodeType = item.category.getNodeType();
                isChildFolder = true;

                serviceInfo = "";
                providerID = "";
            } else if (item.selectableItem != null) {
                id = item.selectableItem.getAssetId();
                serviceInfo = item.selectableItem.getServiceInfo()!=null ? item.selectableItem.getServiceInfo().getServiceType(): "";
                providerID = item.selectableItem.getProviderId();
                nodeType = item.selectableItem.getNodeType();
                isChildFolder = false;
            } else {
                nodeType = id = serviceInfo = providerID = "";
                isChildFolder = false;
            }
            navigator.openPlayer(MyAreaActivity.this, id, serviceInfo, isChildFolder, providerID, nodeType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing intent or absent "start mode" extra means the grid screen is built; status bar
        // setup runs in both modes.
        boolean startVod = intent != null && intent.getBooleanExtra("start mode", false);
        StatusBarUtils.setupStatusBar(this);

        if (startVod) {
            showVodFragment();
        } else {
            initView();
        }
    }

    /**
     * Root id comes from the "area id" extra and falls back to "gd_thzq" when it is missing or
     * empty; loading at level 0 puts its children in the first chooser row.
     */
    public final void loadDefaultCategory() {
        ChildFolder childFolder = new ChildFolder();
        String areaId = getIntent().getStringExtra("area id");
        if (areaId == null || areaId.isEmpty()) {
            childFolder.setAssetId("gd_thzq");
        } else {
            childFolder.setAssetId(areaId);
        }
        childFolder.setNodeType("0");
        loadCategory(childFolder, 0);
    }

    /**
     * Pull-to-refresh is disabled, so the layout serves only as the loading spinner driven by
     * setRefreshingIndicator.
     */
    public final void setupRecyclerView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_vertical_discover);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, spacing, true));

        int color9 = R.color.color9;
        int color10 = R.color.color10;
        int color11 = R.color.color11;
        refreshLayout.setColorSchemeColors(
                getResources().getColor(color9),
                getResources().getColor(color10),
                getResources().getColor(color11)
        );

        refreshLayout.setEnabled(false);
    }

    public final void setupEmptyView() {

    }

    /**
     * Views and the adapter must exist before loadDefaultCategory, because its callbacks use the
     * adapter, refreshLayout and typeChoseContainer.
     */
    public final void initView() {
        setContentView(R.layout.activity_myarea);

        recyclerView = (android.support.v7.widget.RecyclerView) findViewById(R.id.am_grid);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fhm_swipe);
        typeChoseContainer = (LinearLayout) findViewById(R.id.am_typechose);
        adapter = new AreaAdapter();

        String title = getIntent().getStringExtra("area name");
        if (title == null || title.isEmpty()) {
            title = "专区列表";
        }

        setupRecyclerView();
        setupEmptyView();
        showTitle(title);
        loadDefaultCategory();
    }

    /**
     * Reads the same extras as the grid mode but leaves loading to the navigator's fragment inside
     * amv_frame; the grid fields stay unset in this mode.
     */
    public final void showVodFragment() {
        String areaId = getIntent().getStringExtra("area id");
        String title = getIntent().getStringExtra("area name");
        setContentView(R.layout.activity_myarea_vod);

        Fragment fragment = navigator.newFragment(areaId, title);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.amv_frame, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();

        showTitle(title);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * A grid cell; each toAreaItem overload sets either category or selectableItem, and onClick
     * branches on which one is non-null.
     */
    public class AreaItem {
        public String imageUrl;
        public String name;
        public ChildFolder category;
        public SelectableItem selectableItem;
    }

    /**
     * setItems swaps the list reference without notifying; callers follow it with
     * notifyDataSetChanged.
     */
    public class AreaAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public List<AreaItem> items = new ArrayList<>();
        public View.OnClickListener clickListener;

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(getLayoutInflater().inflate(R.layout.item_vod_recommend, null));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            AreaItem item = items.get(position);
            imageLoader.displayWithPlaceholderAndFade(item.imageUrl, holder.imageView,
                    R.drawable.loading_place_holder_vertical);
            holder.titleView.setText(item.name);
            // The tag carries the item to onClick; the activity is the default click handler,
            // replaced by clickListener when that is set.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(MyAreaActivity.this);
            if (clickListener != null) {
                holder.itemView.setOnClickListener(clickListener);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are the positions themselves.
            return position;
        }

        public List<AreaItem> getItems() {
            return items;
        }

        public void setItems(List<AreaItem> items) {
            this.items = items;
        }
    }
}
