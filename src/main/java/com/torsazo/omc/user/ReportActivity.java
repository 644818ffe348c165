/*
 * Lets the user report content by picking a reason from a server-supplied list or by writing free
 * text. onCreate reads the content and episode details from the intent and calls loadReportTypes.
 * Its reply goes to bindReports, which copies it into reportList and shows it with one extra
 * trailing "other" row. Tapping a row stores its report type in selectedReportType, using "0" for
 * the extra row, and redraws the list so that only the chosen row looks selected. The extra row's
 * text box writes into reportContent, and the confirm button submits everything and closes the
 * screen on success.
 */
package com.torsazo.omc.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.portal.api.ServiceReportApi;
import app.rx.dialog.DialogObserver;
import com.torsazo.sanping.gudou.R;
import app.report.res.ResourceIds;
import app.report.res.StringIds;
import app.report.res.ViewIds;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.PortalResponse;
import com.torsazo.omc.data.bean.user.ReportList;
import com.torsazo.omc.user.widgets.NoScrollListView;
import h.y.d.b.di.ModuleMarker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class ReportActivity extends BaseActivity implements ModuleMarker {
    public NoScrollListView mNoScrollListView;
    public Button mConfirm;
    @Inject public ServiceReportApi reportService;
    @Inject public ToastHelper toaster;

    /**
     * These five values are read once in onCreate and sent unchanged with every report.
     */
    public String contentId;
    public String contentType;
    public String programName;
    public String episodeId;
    public String episodeName;

    public ReportTypeAdapter adapter;
    /**
     * The same list instance is cleared and refilled, so the adapter always reads the current
     * data.
     */
    public List<ReportList> reportList = new ArrayList<>();
    /**
     * It stays null until a row is tapped; "0" marks the free-text row.
     */
    public String selectedReportType;
    /**
     * Updated on every edit of the free-text box and reset to "" when a listed type is submitted.
     */
    public String reportContent;

    private static final String CONTENT_ID = "contentID";
    private static final String CONTENT_TYPE = "contentType";
    private static final String PROGRAME_NAME = "programName";
    private static final String EPISODE_ID = "episodeId";
    private static final String EPISODE_NAME = "episodeName";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens; the text box stays hidden until
        // the last row is chosen.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_report);
        contentId = getIntent().getStringExtra(CONTENT_ID);
        contentType = getIntent().getStringExtra(CONTENT_TYPE);
        programName = getIntent().getStringExtra(PROGRAME_NAME);
        episodeId = getIntent().getStringExtra(EPISODE_ID);
        episodeName = getIntent().getStringExtra(EPISODE_NAME);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleRes(StringIds.title_report);
        loadReportTypes();
    }

    public final void loadReportTypes() {
        // Only success is handled here; the reply goes straight to bindReports.
        reportService
                .getReportList(contentType, contentId)
                .subscribe(new Consumer<List<ReportList>>() {
                    @Override public void accept(List<ReportList> reportLists)
                            throws Exception {
                        bindReports(reportLists);
                    }
                });
    }

    public final void bindReports(List<ReportList> reports) {
        // A null or empty reply changes nothing. On a first load this means there is no adapter
        // and no confirm listener.
        if (reports != null && reports.size() != 0) {
            reportList.clear();
            reportList.addAll(reports);
            // The adapter and the row listener are created only on the first non-empty load.
            if (adapter == null) {
                adapter = new ReportTypeAdapter();
                mNoScrollListView.setAdapter(adapter);
                mNoScrollListView.setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {
                            @Override public void onItemClick(AdapterView<?> adapterView,
                                    View view, int position, long l) {
                                // The last position is the extra row because getCount is size + 1.
                                // For example, with 3 types, positions 0 to 2 map to reportList
                                // and position 3 selects "0".
                                if (position == adapter.getCount() - 1) {
                                    selectedReportType = "0";
                                } else {
                                    selectedReportType =
                                            reportList.get(position).getReportType();
                                }

                                // The redraw lets getView move the selected icon and show or hide
                                // the text box.
                                adapter.setSelectedPosition(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                );
            }
            // The listener is replaced on every non-empty load. It reads the fields only when
            // clicked, so it sees the latest selection and text.
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Does nothing until a row has been tapped, because selectedReportType stays
                    // null until then. The "other" type needs non-empty text.
                    if (selectedReportType == null) {
                        return;
                    }
                    if (selectedReportType.equals("0") && TextUtils.isEmpty(reportContent)) {
                        toaster.showText("请输入举报内容");
                        return;
                    }
                    // Text typed before switching to a listed type is dropped, so only the "other"
                    // row sends content.
                    if (!selectedReportType.equals("0")) {
                        reportContent = "";
                    }
                    // The super calls in both callbacks run first, so the base observer built with
                    // this activity does its own handling before the toast.
                    reportService.submitReport(contentType, contentId,
                            programName, episodeId, episodeName,
                            selectedReportType, reportContent, "")
                            .subscribe(new DialogObserver<PortalResponse<EmptyData>>(
                                    ReportActivity.this) {
                                @Override
                                public void onNext(PortalResponse<EmptyData> response) {
                                    super.onNext(response);
                                    toaster.showResId(StringIds.submit_sucessfully);
                                    // The screen closes only on success; after an error it stays
                                    // open so the user can submit again.
                                    finish();
                                }

                                @Override public void onError(Throwable error) {
                                    super.onError(error);
                                    toaster.showError(error);
                                }
                            });
                }
            });
        }
    }

    /**
     * Adapts reportList plus one trailing row, reading the outer activity's fields directly.
     */
    public class ReportTypeAdapter extends BaseAdapter {
        public final class ReportTypeViewHolder {
            public TextView titleView;
            public ImageView playerIcon;
            public EditText reportEditText;
        }

        /**
         * -1 means no row is selected, so no row starts highlighted and no text box is shown.
         */
        public int selectedPosition = -1;

        public void setSelectedPosition(int p) {
            selectedPosition = p;
        }

        // One extra row at the end for the free-text "other" report
        @Override public int getCount() {
            return reportList.size() + 1;
        }

        @Override public Object getItem(int position) {
            return reportList.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            ReportTypeViewHolder holder;
            // A reused row keeps its holder in the tag, so the three views are looked up only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(ReportActivity.this).inflate(
                        R.layout.item_report, null);
                holder = new ReportTypeViewHolder();
                holder.titleView = convertView.findViewById(ViewIds.tv_title);
                holder.playerIcon = convertView.findViewById(ViewIds.btn_player);
                holder.reportEditText = convertView.findViewById(ViewIds.edit_report);
                convertView.setTag(holder);
            } else {
                holder = (ReportTypeViewHolder) convertView.getTag();
            }
            // The text box is visible only when the selected row is also the last one.
            if (selectedPosition == position) {
                holder.playerIcon.setImageResource(ResourceIds.player_selected_smallwindow);
                holder.reportEditText.setVisibility(
                    selectedPosition == getCount() - 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.reportEditText.setVisibility(View.GONE);
                holder.playerIcon.setImageResource(ResourceIds.player_unselected_smallwindow);
            }

            if (position == getCount() - 1) {
                holder.titleView.setText(StringIds.other);
            } else {
                holder.titleView.setText(reportList.get(position).getReportText());
            }
            // Each getView call adds another watcher to the box, including on a reused row. Every
            // watcher writes the same value into reportContent.
            holder.reportEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit overwrites reportContent with the box's full current text.
                    reportContent = s.toString();
                }

                @Override public void afterTextChanged(Editable editable) {
                }
            });

            return convertView;
        }
    }
}
