/*
 * Shows the user's favorite VOD programs in a grid, with an edit mode that removes favorites one
 * by one or all at once. SyncNewManager loads the favorites and answers on this fragment's handler
 * with a map whose values fill a new grid adapter. Tapping a program outside edit mode does not
 * open it directly. The tapped program and column ids are stored, a category request goes to
 * VodManager, and the later ProgramStatus callback decides whether to start the detail screen or
 * show a toast. The fragment listens on VodManager only between onResume and onPause, and loads
 * the favorites again on resume, when shown, and once shortly after its view is created.
 */
package app.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramStatus;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.MyGridView;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import app.portal.util2.LegacyCheck;
import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import app.toast.SingleToast;
import app.toast.ToastUtil;
import app.ui.adapter.VodFavoriteAdapter;
import app.util.AppState;
import app.util.Prefs;
import app.vod.data.VodManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.report.util.Logger2;

public class VodFavFragment extends Fragment implements View.OnClickListener, AdvListener {

    private Context context;
    private TextView editButton, totalCountView, deleteAllButton;
    private MyGridView gridView;
    private RelativeLayout emptyView;
    /**
     * Shown as the total. It is set from the map size or to 0 on load, and decremented by each
     * single removal.
     */
    private int favCount = 0;
    private boolean dataLoaded = false;
    private boolean editMode = false;

    private VodFavoriteAdapter favAdapter;
    /**
     * Favorites as received. Only the values are shown, and the keys are not read here.
     */
    private HashMap<String, BeanTblVodFavQuery> favMap;

    private CustomAlertDialog confirmDialog;
    private View rootView;

    private VodManager vodManager;
    /**
     * Ids of the last tapped program. They are kept until the status callback arrives, since that
     * callback carries only statuses.
     */
    private String programId = "";
    private String columnId = "";

    private LegacyCheck accessChecker;

    /**
     * Callback from VodManager, which holds this listener only while the fragment is resumed. Both
     * handled codes end by opening the detail screen for the stored ids, unless the fragment is
     * not the visible page.
     */
    @Override
    public void onCallBack(Class<?> clazz, int resCode, Bundle bundle, String... tags) {
        switch (resCode) {
            case 983042: {
                if ("ProgramStatus".equals(bundle.getString("dataType"))) {
                    ArrayList<BeanProgramStatus> programStatus = bundle
                            .getParcelableArrayList("data");
                    // 非当前页
                    if (!getUserVisibleHint()) {
                        return;
                    }

                    Intent intent = new Intent(context, VodDetailNewActivity.class);
                    if (programStatus != null && programStatus.size() > 0) {
                        for (BeanProgramStatus status : programStatus) {
                            // Only the status whose code equals the stored program id counts. The
                            // first match decides, and the loop then returns.
                            if (status != null && status.statusCode.equals(programId)) {
                                // A status text of "0" opens the detail screen. Any other text
                                // shows the toast and opens nothing.
                                if (status.statusText.equals("0")) {
                                    intent.putExtra("ProgramId", programId);
                                    intent.putExtra("CurrentColumnId", columnId);
                                    startActivity(intent);
                                } else {
                                    SingleToast.showToast(
                                            AppState.application.getApplicationContext(),
                                            AppState.application.getApplicationContext().getString(
                                                    StringResources.inserting_coil), Toast.LENGTH_SHORT);
                                }
                                return;
                            }
                        }
                    }
                    // Reached when the list is null, empty or has no matching status. The detail
                    // screen opens without a status check.
                    intent.putExtra("ProgramId", programId);
                    intent.putExtra("CurrentColumnId", columnId);
                    startActivity(intent);
                }
            }
            break;
            // This code opens the detail screen without reading any status data.
            case 983043: {
                if ("ProgramStatus".equals(bundle.getString("dataType"))) {
                    if (!getUserVisibleHint()) {
                        return;
                    }

                    Intent intent = new Intent(context, VodDetailNewActivity.class);
                    intent.putExtra("ProgramId", programId);
                    intent.putExtra("CurrentColumnId", columnId);
                    startActivity(intent);
                }
            }
            break;

        }
    }

    /**
     * The result returns as a 11468802 message on this fragment's handler.
     */
    private void syncFavorites() {
        SyncNewManager manager = SyncNewManager.getInstance(context,
                handler);
        manager.loadVodFavs();
    }

    private void removeVodFav(BeanTblVodFavQuery fav) {
        SyncNewManager manager = SyncNewManager.getInstance(context,
                handler);
        manager.removeVodFav(fav.programId, fav.columnId);

    }

    /**
     * This only triggers the request. Navigation happens later in onCallBack.
     */
    private void notifyProgramStatus(String programId, String columnId) {
        if (vodManager != null)
            vodManager.loadCategory(programId, columnId);
    }

    /**
     * Sends one removal per item to the sync manager. An empty list sends none.
     */
    private void removeVodFavs(ArrayList<BeanTblVodFavQuery> favs) {
        SyncNewManager manager = SyncNewManager.getInstance(context,
                handler);
        for (BeanTblVodFavQuery fav : favs) {
            manager.removeVodFav(fav.programId, fav.columnId);
        }

    }

    /**
     * Receives the favorites result from SyncNewManager and this fragment's own 4353 count
     * refresh.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Updates only the count text. The grid itself is rebuilt in the result case.
                case 4353: {
                    if (dataLoaded) {
                        totalCountView.setText(favCount + "");
                    }
                }
                break;

                // dataLoaded is set before 4353 is sent so the count is shown. For a null or empty
                // map the empty view is shown and the count and grid are cleared.
                case 11468802: {
                    dataLoaded = true;
                    favMap = (HashMap<String, BeanTblVodFavQuery>) msg.obj;
                    Logger2.tag("MyFavouriteFragment").d(
                            "mVodMap=" + favMap + "");
                    if (favMap != null && favMap.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        favCount = favMap.size();
                        refreshVodGrid();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        favCount = 0;
                        if (favAdapter != null) {
                            // Clears the existing adapter's list rather than replacing the
                            // adapter, so a grid from an earlier load is emptied too.
                            favAdapter.getItems().clear();
                            favAdapter.notifyDataSetChanged();
                        }
                    }
                    handler.sendEmptyMessage(4353);
                }
                break;

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made once per fragment instance, and checked on every non-edit tap.
        accessChecker = new LegacyCheck(getContext());
    }

    /**
     * Each load builds a new list and a new adapter. Grid order follows the HashMap's iteration
     * order, not the order of the stored favorites.
     */
    private void refreshVodGrid() {
        ArrayList<BeanTblVodFavQuery> list = new ArrayList<BeanTblVodFavQuery>();
        list.clear();
        for (Map.Entry<String, BeanTblVodFavQuery> entry : favMap.entrySet()) {
            list.add(entry.getValue());
        }
        favAdapter = new VodFavoriteAdapter(context, list);
        gridView.setAdapter(favAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_collection_vod,
                container, false);
        vodManager = VodManager.getInstance();
        initViews();
        // Loads the favorites 1500 ms after the view is created, in addition to the load in
        // onResume, so the grid is filled twice on a first start.
        if (handler != null)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncFavorites();
                }
            }, 1500);
        return rootView;
    }

    private void initViews() {
        // Sets context, which the sync calls, the dialog and the intents rely on.
        // setUserVisibleHint checks it to skip loading before the view exists.
        context = getActivity();

        emptyView = (RelativeLayout) rootView
                .findViewById(ViewIds.rl_fav_vodemptyview);
        totalCountView = (TextView) rootView
                .findViewById(ViewIds.frg_mycollection_totalnum);
        gridView = (MyGridView) rootView.findViewById(ViewIds.frg_fav_gridview_vod);
        editButton = (TextView) rootView
                .findViewById(ViewIds.frg_mycollection_edit);
        deleteAllButton = (TextView) rootView
                .findViewById(ViewIds.frg_mycollection_deleteall);
        editButton.setOnClickListener(this);
        deleteAllButton.setOnClickListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode) {
                    // The item is read before its row is removed, because afterwards the position
                    // points at the next item.
                    BeanTblVodFavQuery favVod = (BeanTblVodFavQuery) favAdapter.getItem(position);
                    favAdapter.getItems().remove(position);

                    favAdapter.notifyDataSetChanged();
                    // 取消收藏
                    removeVodFav(favVod);
                    favCount--;
                    totalCountView.setText(favCount + "");
                    // The empty view is shown when the count reaches 0. The grid is not hidden,
                    // and it is already empty at that point.
                    if (favCount == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // If the access check fails, the tap is ignored with no message.
                    if (!accessChecker.isAvailable())
                    {
                        return;
                    }
                    if (PlayerConfig.playing && PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched")) {
                        ToastUtil.showIconToast(context.getResources().getString(StringResources.please_match_first));
                        return;
                    }
                    BeanTblVodFavQuery favVod = (BeanTblVodFavQuery) favAdapter.getItem(position);
                    // Saved in fields because the answer in onResult carries only statuses and
                    // needs the tapped program to match against and to build the intent. A second
                    // tap before the answer comes back replaces them. When vodManager is null, the
                    // tap does nothing.
                    programId = favVod.programId;
                    columnId = favVod.columnId;
                    notifyProgramStatus(programId, columnId);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == editButton.getId()) {
            if (editMode) {
                editMode = false;
                editButton.setText(getResources().getString(
                        StringResources.my_remind_delete));
            } else {
                editMode = true;
                editButton.setText(getResources().getString(
                        StringResources.my_remind_finish));
            }
            // A static flag, so every VodFavoriteAdapter shares it. Rows only change after
            // notifyDataSetChanged.
            VodFavoriteAdapter.deleteMode = editMode;
            if (favAdapter != null)
                favAdapter.notifyDataSetChanged();
        } else if (view.getId() == deleteAllButton.getId()) {
            if (null == confirmDialog) {
                String message = getResources().getString(
                        StringResources.my_collection_confirm_vod);
                confirmDialog = new CustomAlertDialog(context,
                        R.style.MyDialog, message);
                confirmDialog
                        .setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                // With no adapter yet, no favorites have been loaded, so
                                // confirming only closes the dialog and edit mode stays as it was.
                                if (favAdapter == null)
                                    return;
                                editMode = false;
                                VodFavoriteAdapter.deleteMode = editMode;

                                editButton
                                        .setText(getResources()
                                                .getString(
                                                        StringResources.my_remind_delete));

                                // Removal runs over the adapter's list before it is cleared, since
                                // clearing first would leave nothing to remove.
                                removeVodFavs(favAdapter.getItems());

                                favAdapter.getItems().clear();
                                favAdapter.notifyDataSetChanged();

                                favCount = 0;
                                totalCountView.setText(favCount + "");
                                emptyView.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onCancel2() {
                                confirmDialog.dismiss();
                            }
                        });
            }

            confirmDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs on every resume, so removals made elsewhere are reflected when the user
        // comes back.
        syncFavorites();
        if (vodManager != null)
            vodManager.addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends message 4099 to the handler HandlerManager holds under key -2, if one is
        // registered.
        Handler h = HandlerManager.getInstance().getHandler(-2);
        if (h != null) {
            h.sendEmptyMessage(4099);
        }
        if (vodManager != null)
            vodManager.removeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving edit mode on stop keeps the shared static flag from holding delete mode in other
        // grids.
        editMode = false;
        VodFavoriteAdapter.deleteMode = editMode;
        // The null check covers stops that come before onCreateView has found the button.
        if (editButton != null)
            editButton.setText(getResources().getString(
                    StringResources.my_remind_delete));
        if (favAdapter != null)
            favAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The live tab's load takes SyncNewManager's handler, so the list is loaded again once this tab is shown.
        if (isVisibleToUser && context != null) {
            syncFavorites();
        }
    }

}
