package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import app.util.DensityUtils;
import app.log.DebugLog;
import app.main.StringResources;
import app.main.ViewIds;
import live.epg.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dialog to select user access type for content release.
 *
 * 发布权限dialog
 */

public class AccessSettingDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private String selectedItem;
	private String selectedValue;
	private ArrayList<String> options = new ArrayList<String>();
	private LocationAdapter adapter = null;
	private GridView gridView;
	private HashMap<String, String> valueMap = new HashMap<String, String>();
	private SelectListener listener;

	/**
	 * Constructs the access setting dialog.
	 *
	 * @param context The activity context.
	 * @param style The theme style for the dialog.
	 * @param mAccess The currently selected access item.
	 * @param listener Callback for selection changes.
	 */
	public AccessSettingDialog(Context context, int style, String mAccess, SelectListener listener) {
		super(context, style);
		this.context = context;
		// The context must be an Activity; anything else makes this cast throw ClassCastException.
		this.context = (Activity)this.context;
		selectedItem = mAccess;
		this.listener = listener;
	}

	/** Initializes the access options and value mapping. */
	private void initOptions() { // 当有条目增删改时，只要不改变key=0,1,2这个关系，在这里添加即可
		// Cleared so that a repeated onCreate does not duplicate the options.
		options.clear();
		options.add(context.getString(StringResources.sysconf_accessSetting_all));
		options.add(context.getString(StringResources.sysconf_accessSetting_follow));
		options.add(context.getString(StringResources.sysconf_accessSetting_self));

		valueMap.put(context.getString(StringResources.sysconf_accessSetting_all), "0");
		valueMap.put(context.getString(StringResources.sysconf_accessSetting_follow), "1");
		valueMap.put(context.getString(StringResources.sysconf_accessSetting_self), "2");
	}

	/**
	 * Handles OK and Cancel button clicks.
	 *
	 * @param v The clicked button view.
	 */
	@Override
	public void onClick(View v) {

		switch(v.getId()) {
		case ViewIds.btnOk:
			// selectedValue is set only by a grid tap, so pressing OK before any tap passes null.
			// The initial mAccess is never translated into a value.
			listener.onSelected(selectedValue);
			cancel();
			break;
		case ViewIds.btnCancel:
			cancel();
			break;
		}
	}

	/** Builds the dialog views and initializes the grid with access options. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectcity);

		((TextView) findViewById(ViewIds.tvDlgSCTitle)).setText(context.getString(StringResources.sysconf_accessSetting));

		findViewById(ViewIds.btnOk).setOnClickListener(this);
		findViewById(ViewIds.btnCancel).setOnClickListener(this);
		gridView = ((GridView)findViewById(ViewIds.gridView1));
		initOptions();
		if(options != null && options.size() > 0) {
			int height = 0;
			// For 3 options: 3/2 = 1, so (1+2)*50+100 = 250dp.
			height = DensityUtils.dpToPx(context ,(options.size()/2+2)*50+100);
			findViewById(ViewIds.rl).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
		// The adapter is created only once and starts with the item passed to the constructor
		// marked as selected.
		if(adapter == null) {
			adapter = new LocationAdapter(context , options, selectedItem);
			DebugLog.logVerboseTagged ( "lisiAccess","LanguageGridAdapter mAccess:"+selectedItem);
			gridView.setAdapter(adapter);
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0 , View arg1 , int position , long arg3) {
				// The position indexes options directly, so the grid must show options in list
				// order.
				selectedItem = options.get(position);
				selectedValue = valueMap.get(selectedItem);
				adapter.setSelected(selectedItem); // 设置相应的status
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	/** Callback interface for access selection changes. */
	public interface SelectListener{
		public void onSelected(String selectedItem);
	}
}
