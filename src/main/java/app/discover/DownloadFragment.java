/*
 * Shows the download list in a grid, with a header for starting or pausing all downloads, an edit
 * mode for selecting and deleting items, and a bar comparing space used by the download folder
 * with free external storage. The adapter reports progress and selection changes as messages to
 * this fragment's handler. It is connected through setHandler and register in onResume and when
 * the fragment is shown, and disconnected, with pending messages dropped, in onPause and when
 * hidden. The three header views change meaning with editMode, so the click listener checks that
 * flag before acting.
 */
package app.discover;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;

import app.download.DownloadInfoTable;
import app.download.DownloadManager2;
import app.entity.storage.StoragePaths;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.portal.adapter.DownloadMediaAdapter;
import app.portal.util2.FileSizeUtil;
import app.report.util.Logger2;

import java.io.File;

public class DownloadFragment extends Fragment {

	private DownloadMediaAdapter adapter;

	/**
	 * Runs on the main thread. Message 4096 refreshes the grid, the space info and the empty-state
	 * layouts. Message 4097 rewrites the delete label with the adapter's current selection count.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// download progress changed
			case 4096:
				adapter.notifyDataSetChanged();

				updateSpaceInfo();

				if (adapter.getCount() == 0) {
					captionLayout.setVisibility(View.GONE);
					noDownloadLayout.setVisibility(View.VISIBLE);
				} else {
					captionLayout.setVisibility(View.VISIBLE);
					noDownloadLayout.setVisibility(View.GONE);
				}
				break;
			// selection count changed
			case 4097:
				// dl_del is a format string that takes the count, so 3 selected items puts 3 into
				// the label.
				String delText = String.format(
						getResources().getString(StringResources.dl_del),
						adapter.getSelectedCount());
				pauseAllText.setText(delText);
				break;
			}
		}
	};
	private TextView spaceInfoText;
	private ProgressBar progressBar;
	private LinearLayout captionLayout;
	private LinearLayout noDownloadLayout;

	/**
	 * Free bytes are blocks times block size; the used figure is the total size of the download
	 * directory. Both are shown formatted, and the bar is set to the used share of their sum.
	 */
	private void updateSpaceInfo() {
		String root = Environment.getExternalStorageDirectory().getPath();

		StatFs sf = new StatFs(root);
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getAvailableBlocks();
		// For example, 4096-byte blocks times 250000 available blocks gives 1,024,000,000 bytes.
		long availCount = blockSize * blockCount;
		String availSize = Formatter.formatFileSize(getActivity(), availCount);
		try {
			long totalSize = FileSizeUtil.getInstance().getDirectorySize(
					new File(StoragePaths.downloadPath));
			String sizeUsed = Formatter.formatFileSize(getActivity(), totalSize);
			String spaceInfo = String.format(
					getResources().getString(StringResources.dl_space_info), sizeUsed,
					availSize);
			spaceInfoText.setText(spaceInfo);
			// Multiplying before dividing keeps integer precision: 1 GB used and 3 GB free gives
			// 100*1/4 = 25. If both are zero, the division throws and the catch logs it.
			int percentage = (int) (100 * totalSize / (totalSize + availCount));
			progressBar.setProgress(percentage);
		} catch (Exception e) {
			Logger2.error(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is created once per fragment instance, so onCreateView can attach it and
		// read its count.
		adapter = new DownloadMediaAdapter(getActivity());
	}

	private boolean editMode = false;
	private TextView startAllText;
	private TextView pauseAllText;
	private TextView editText;
	private GridView gridView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_download, container,
				false);
		captionLayout = (LinearLayout) view.findViewById(ViewIds.ll_caption);
		startAllText = (TextView) view.findViewById(ViewIds.tv_all_start);
		pauseAllText = (TextView) view.findViewById(ViewIds.tv_all_pause);
		editText = (TextView) view.findViewById(ViewIds.tv_edit);
		gridView = (GridView) view.findViewById(ViewIds.gridview);
		progressBar = (ProgressBar) view.findViewById(ViewIds.progressbar);
		spaceInfoText = (TextView) view.findViewById(ViewIds.tv_space_info);
		noDownloadLayout = (LinearLayout) view
				.findViewById(ViewIds.ll_no_download);

		startAllText.setOnClickListener(clickListener);
		pauseAllText.setOnClickListener(clickListener);
		editText.setOnClickListener(clickListener);

		gridView.setAdapter(adapter);

		editMode = false;
		// Only the empty case is set here. INVISIBLE keeps the header's space, unlike the GONE
		// used elsewhere.
		if (adapter.getCount() == 0) {
			// 没有已下载的视频
			captionLayout.setVisibility(View.INVISIBLE);
			noDownloadLayout.setVisibility(View.VISIBLE);
		}

		return view;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View view) {
			// Edit toggles editMode, passes it to the adapter and relabels the header: select-all,
			// delete with a count of 0, and cancel in edit mode, or the normal labels otherwise.
			if (view.getId() == editText.getId()) {
				editMode = !editMode;
				adapter.setEditMode(editMode);
				adapter.notifyDataSetChanged();
				if (editMode) {
					// 编辑模式
					startAllText.setText(StringResources.dl_all);
					String delText = String.format(
							getResources().getString(StringResources.dl_del), 0);
					pauseAllText.setText(delText);
					editText.setText(StringResources.dl_cancel);
				} else {
					// 非编辑模式
					startAllText.setText(StringResources.dl_start_all);
					pauseAllText.setText(StringResources.dl_pause_all);
					editText.setText(StringResources.dl_edit);
				}
			} else if (view.getId() == startAllText.getId()) {
				if (editMode) {
					// 编辑模式
					String delText;
					// The current label text serves as the toggle state. After select-all, the
					// delete count equals adapter.getCount().
					if (startAllText
							.getText()
							.equals(getResources().getString(StringResources.dl_all))) {
						adapter.selectAll();
						startAllText.setText(getResources().getString(
								StringResources.dl_cancel_all));
						delText = String.format(getResources().getString(
								StringResources.dl_del), adapter.getCount());

					} else {
						adapter.clearSelection();
						startAllText.setText(getResources().getString(
								StringResources.dl_all));
						delText = String.format(
								getResources().getString(StringResources.dl_del), 0);
					}
					pauseAllText.setText(delText);
					adapter.notifyDataSetChanged();
				} else {
					// 非编辑模式
					for (BeanTableProgramInfoItem info : DownloadInfoTable
							.getInstance().getAllItems()) {
						// Outside edit mode, startNext is called for every item in the download
						// table, not only the items the adapter shows.
						DownloadManager2.getInstance2().startNext(info);
					}
				}
			} else if (view.getId() == pauseAllText.getId()) {
				if (editMode) {
					// 编辑模式
					DownloadManager2.getInstance2().syncTasks(adapter.getSelectedItems());
					clickListener.onClick(editText);
				} else {
					// 非编辑模式
					for (BeanTableProgramInfoItem info : DownloadInfoTable
							.getInstance().getAllItems()) {
						DownloadManager2.getInstance2().markIdle(info);
					}
				}
			}
		}
	};

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When hidden, updates stop and queued messages are removed so none touch the views. When
		// shown, data is reloaded, the handler is reattached, and the space and empty state are
		// refreshed.
		if (hidden) {
			adapter.unregister();
			handler.removeCallbacksAndMessages(null);
		} else {
			adapter.loadData();
			adapter.notifyDataSetChanged();

			adapter.setHandler(handler);
			adapter.register();
			updateSpaceInfo();

			if (adapter.getCount() == 0) {
				captionLayout.setVisibility(View.GONE);
				noDownloadLayout.setVisibility(View.VISIBLE);
			} else {
				captionLayout.setVisibility(View.VISIBLE);
				noDownloadLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Mirrors onResume by unregistering and clearing pending messages.
		adapter.unregister();
		handler.removeCallbacksAndMessages(null);
		Logger2.tag("DownloadFragment").log("onPause()：");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The handler is set before register, so the adapter has a target for messages once it is
		// registered.
		adapter.setHandler(handler);
		adapter.register();
		updateSpaceInfo();
	}
}
