/*
 * Maps each payment screen element to a resource ID, so callers get layout, view, string and style
 * IDs through static getters instead of the generated R class. All getters but getPlaceholderId
 * read the app's own R class.
 */
package pay.res;

import com.torsazo.sanping.gudou.R;

public class PayResources {
	public static int getBtnCancelId() {
		return R.id.btnCancel;
	}

	public static int getBtnOkId() {
		return R.id.btnOk;
	}

	public static int getPlaceholderId() {
		// This ID comes from the framework's android.R, so it resolves to the platform's
		// transparent color.
		return android.R.color.transparent;
	}

	public static int getContentId() {
		return R.id.content;
	}

	public static int getEditContentId() {
		return R.id.pay_et_content;
	}

	public static int getImageId() {
		return R.id.pay_img;
	}

	public static int getReverseLayoutId() {
		return R.id.pay_lay_revers;
	}

	public static int getMoneyId() {
		return R.id.pay_money;
	}

	public static int getOrderNoId() {
		return R.id.pay_order_no;
	}

	public static int getStopId() {
		return R.id.pay_stop;
	}

	public static int getTitleId() {
		return R.id.title;
	}

	public static int getPromptTitleId() {
		return R.string.dialog_title_prompt;
	}

	public static int getDialogTextId() {
		return R.id.pay_tv_dialog;
	}

	public static int getProgressLayoutId() {
		return R.layout.dialog_progressinfo;
	}

	public static int getDialogLayoutId() {
		return R.layout.dialog_info;
	}

	public static int getDialogStyleId() {
		return R.style.my_dialog;
	}

}
