/*
 * Collects a feedback report from six problem checkboxes, a detail text and an optional contact,
 * then submits it. The send button checks in order: a special keyword first, then that at least
 * one box is ticked, then that the trimmed detail is non-empty, at most 300 characters and at
 * least 5. The first ticked label in array order becomes the problem. If ReportManager is
 * initialized it is sent through ApiCollection with a callback; otherwise it goes as JSON through
 * ConfigManager, whose reply arrives in onCallBack. Both paths clear the form right after sending,
 * without waiting for the result.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.report.api.ApiCollection;
import com.torsazo.omc.report.api.ApiCollection.FeedbackType;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.player.PlayerConfig;
import app.home.StatusBarActivity;
import app.toast.ToastUtil;
import app.portal.util2.StatusBarUtil;
import h.y.d.b.di.ModuleMarker;
import app.report.ReportManager;
import crash.upload.UploadCallback;
import app.config3.ConfigManager;
import app.sync.listener.AdvListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.collection.CollectionManager;
import app.collection.DateFormatter;

import org.json.JSONObject;

/**
 * 反馈界面
 */
public class MyFeedbackActivity extends StatusBarActivity implements ModuleMarker, AdvListener {

	public CheckBox adCheckBox; // 广告多
	public CheckBox crashCheckBox; // 应用闪退
	public CheckBox slowCheckBox; // 播放卡顿
	public CheckBox syncCheckBox; // 声画不同步
	public CheckBox downloadCheckBox; // 下载出错
	public CheckBox otherCheckBox; // 其他问题

	public TextView submitView; // 发送按钮
	public EditText detailEdit; // 详细问题
	public EditText contactEdit; // 联系方式

	public ImageView backButton; // 返回控件

	/**
	 * The array order is ad, crash, download, other, slow, sync, which differs from the field
	 * order. This order decides which label wins when several boxes are ticked.
	 */
	public CheckBox[] problemCheckBoxes;

	/**
	 * The shared ConfigManager carries the JSON submission. This activity listens to it from
	 * onCreate until onDestroy and receives its replies in onCallBack.
	 */
	public ConfigManager feedbackPresenter;

	public PlayerConfig promotionHelper;

	public CollectionManager statsTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		// The keyboard starts hidden. Tapping the detail box switches the window to resize mode so
		// the keyboard does not cover the form.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		feedbackPresenter = ConfigManager.getInstance();
		feedbackPresenter.addListener(this);
		setContentView(R.layout.feedback);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); // 透明导航栏
			// 透明状态栏必需项，沉浸模式
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.color5);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setNavigationBarTintResource(R.color.color1);
			StatusBarUtil.setStatusBarColor2(this, R.color.color2);
		}
		adCheckBox = (CheckBox) this.findViewById(ViewIds.checkBox1);
		crashCheckBox = (CheckBox) this.findViewById(ViewIds.checkBox2);
		downloadCheckBox = (CheckBox) this.findViewById(ViewIds.checkBox3);
		otherCheckBox = (CheckBox) this.findViewById(ViewIds.checkBox4);
		slowCheckBox = (CheckBox) this.findViewById(ViewIds.checkBox5);
		syncCheckBox = (CheckBox) this.findViewById(ViewIds.checkBox6);

		submitView = (TextView) this.findViewById(ViewIds.tvFedBack);
		detailEdit = (EditText) this.findViewById(ViewIds.edtFedBack);
		contactEdit = (EditText) this.findViewById(ViewIds.addressFedBack);

		// Both hints get a leading space before the localized text.
		detailEdit.setHint(" " + getResources().getString(StringResources.feedback_detail_hint));
		detailEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		});
		contactEdit.setHint(" " + getResources().getString(StringResources.feedback_add_hint));

		backButton = (ImageView) this.findViewById(ViewIds.iv_myfeedback_back);
		problemCheckBoxes = new CheckBox[] { adCheckBox, crashCheckBox, downloadCheckBox, otherCheckBox, slowCheckBox,
				syncCheckBox };
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 发送按钮
		submitView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关键字跳转运营推广
				if (detailEdit.getText().toString().equals("##运营推广")) {
					promotionHelper.openPromoter(MyFeedbackActivity.this);
					return;
				}
				// 是否选择了问题列表
				if (isNoProblemSelected()) {
					ToastUtil.showToast(MyFeedbackActivity.this, getResources().getString(StringResources.feedback_checkboxNull));
					return;
				}
				// 详细问题是否为空
				if (isDetailEmpty()) {
					ToastUtil.showToast(MyFeedbackActivity.this, getResources().getString(StringResources.feedback_detailNull));
					return;
				}
				// 详细问题是否超过最大字数
				if (isDetailTooLong()) {
					ToastUtil.showToast(MyFeedbackActivity.this, getResources().getString(StringResources.feedback_detailBeyondLimits));
					return;
				}
				// 详细问题是否没有达到最小字数
				if (isDetailTooShort()) {
					ToastUtil.showToast(MyFeedbackActivity.this, getResources().getString(StringResources.feedback_detailNotEnough));
					return;
				}

				// Only one label is sent even if several boxes are ticked. For example, with ad
				// and sync both ticked, the ad label is used.
				String result = findCheckedProblem();
				// 上传json
				if (ReportManager.getInstance().isInitialized()) {
					submitApiFeedback(result);
				} else {
					submitJsonFeedback(result);
				}

			}
		});
	}

	/**
	 * 返回第一个选中的问题
	 */
	public final String findCheckedProblem() {
		// Scans in array order and returns the label of the first ticked box. It returns "" when
		// none is ticked, which the send button prevents by checking isNoProblemSelected first.
		for (int i = 0; i < problemCheckBoxes.length; i++) {
			if (problemCheckBoxes[i].isChecked()) {
				return problemCheckBoxes[i].getText().toString();
			}
		}
		return "";
	}

	/**
	 * 是否选择了问题列表
	 */
	public final boolean isNoProblemSelected() {
		for (int i = 0; i < problemCheckBoxes.length; i++) {
			if (problemCheckBoxes[i].isChecked()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseApplication.removeActivity(this);
		feedbackPresenter.removeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Handler handler = HandlerManager.getInstance().getHandler(-2);
		if (handler != null) {
			handler.sendEmptyMessage(4099);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		statsTracker = CollectionManager.obtain(this);
		statsTracker.sendAppPage("0709", getResources().getString(StringResources.page_feedback),
				DateFormatter.format2(System.currentTimeMillis()));
	}

	/**
	 * 详细问题是否为空
	 */
	public final boolean isDetailEmpty() {
		// Trimming makes whitespace-only input count as empty.
		String content = detailEdit.getText().toString().trim();
		if (content == null || content.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * 详细问题是否超过最大字数限制
	 */
	public final boolean isDetailTooLong() {
		String content = detailEdit.getText().toString().trim();
		if (content != null && !content.isEmpty()) {
			// Length counts UTF-16 chars after trimming. For example, 300 passes and 301 is too
			// long.
			if (content.length() > 300) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 详细问题是否小于最小字数限制
	 */
	public final boolean isDetailTooShort() {
		String content = detailEdit.getText().toString().trim();
		if (content != null && !content.isEmpty()) {
			// Leading and trailing spaces don't count. For example, "  abcd  " trims to 4 chars
			// and is rejected, while "abcde" passes.
			if (content.length() < 5) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onCallBack(Class<?> reqt, int respType, Bundle resp, String... message) {
		// A reply without a bundle is ignored for every response type.
		if (resp == null) {
			return;
		}
		String dataType = resp.getString("dataType");
		switch (respType) {

		// 成功返回
		case 983042:
			// ConfigManager is shared, so a success is toasted only when its dataType marks it as
			// feedback, and other requests' successes are ignored.
			if (!"PLSystemFeedBack".equals(dataType)) {
				return;
			}

			ToastUtil.showToast(this, getResources().getString(StringResources.feedback_ok));
			break;
		// 出错返回
		case 983043:
			// This case shows the error toast without checking dataType.
			ToastUtil.showToast(this, getResources().getString(StringResources.feedback_error));
			break;

		default:
			break;
		}
	}

	public final void submitApiFeedback(String problem) {
		// The ticked box's label is turned back into an API enum by matching it against string
		// resources.
		FeedbackType ft = toFeedbackType(problem);
		String contact = contactEdit.getText().toString().trim();
		ApiCollection ac = new ApiCollection();
		// The contact is trimmed but the detail text is sent as typed.
		ac.submitFeedback(ft, contact, detailEdit.getText().toString(), new UploadCallback() {
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				ToastUtil.showToast(MyFeedbackActivity.this, getResources().getString(StringResources.feedback_error));
			}

			@Override
			public void onSuccess(JSONObject result) {
				ToastUtil.showToast(MyFeedbackActivity.this, getResources().getString(StringResources.feedback_ok));
			}
		});

		// The form is cleared right after the call is made, before either callback runs.
		for (int i = 0; i < problemCheckBoxes.length; i++) {
			problemCheckBoxes[i].setChecked(false);
		}
		detailEdit.setText("");
		contactEdit.setText("");
	}

	public final FeedbackType toFeedbackType(String problem) {
		// Labels are compared with the localized resource strings, so checkbox text must equal
		// these resources. Any label that matches none, including "", maps to ADVISE.
		if (getString(StringResources.feedback_problem_ad).equals(problem)) {
			return FeedbackType.TOO_MANY_ADS;
		} else if (getString(StringResources.feedback_problem_backout).equals(problem)) {
			return FeedbackType.APP_CRASH;
		} else if (getString(StringResources.feedback_problem_download).equals(problem)) {
			return FeedbackType.DOWNLOAD_ERROR;
		} else if (getString(StringResources.feedback_problem_other).equals(problem)) {
			return FeedbackType.UNKNOWN;
		} else if (getString(StringResources.feedback_problem_slow).equals(problem)) {
			return FeedbackType.PLAYBACK_STALLING;
		} else if (getString(StringResources.feedback_problem_syn).equals(problem)) {
			return FeedbackType.PLAYBACK_OUT_OF_SYNC;
		} else {
			// 意见建议
			return FeedbackType.ADVISE;
		}
	}

	public final void submitJsonFeedback(String problem) {
		// 获取数据
		// 请求
		JSONObject json = new JSONObject();
		try {
			// 判断联系方式
			String contact = contactEdit.getText().toString().trim();
			String phone = "";
			String email = "";
			// An address containing "@" goes to email, and exactly 11 digits such as "12345678901"
			// goes to phone. Anything else leaves both empty, so that contact is not sent.
			if (contact != null && !contact.isEmpty()) {
				if (contact.contains("@")) {
					email = contact;
				} else if (contact.length() == 11 && contact.matches("[0-9]+")) {
					phone = contact;
				}
			}

			json.put("email", email);
			json.put("phone", phone);
			// The problem label and the detail text are sent together as the suggestion.
			json.put("suggestion", problem + ": " + detailEdit.getText().toString());
			// The "mode" key carries the device model name.
			json.put("mode", android.os.Build.MODEL);
			json.put("appVersion", getAppVersion(this));
			json.put("sdkVersion", "" + android.os.Build.VERSION.SDK_INT);
			json.put("manufacturer", android.os.Build.BRAND);
			// The JSON goes as one string, and the outcome arrives later in onCallBack.
			feedbackPresenter.requestConfig(json.toString());

			// Clearing happens inside the try after the request, so if anything above throws, the
			// user's input stays in place.
			for (int i = 0; i < problemCheckBoxes.length; i++) {
				problemCheckBoxes[i].setChecked(false);
			}
			detailEdit.setText("");
			contactEdit.setText("");
		} catch (Exception e) {
			if (e instanceof PortalException) {
				PortalException ee = (PortalException) e;
				ee.getPortalMessage();
				
			}
			// Every exception, whether or not it is a PortalException, ends with the same error
			// toast.
			ToastUtil.showToast(this, getResources().getString(StringResources.feedback_error));
		}
	}

	/**
	 * 获取版本号名称
	 */
	public final String getAppVersion(Context context) {
		// Returns "" when the package lookup fails.
		String versionName = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
