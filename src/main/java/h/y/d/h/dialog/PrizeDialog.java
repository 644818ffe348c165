/*
 * Shows a prize notice whose title, text and button label come from a Prize, sized to the full
 * screen width. Confirm opens the prize's target URL in SimpleWebActivity. The HeaderListener's
 * values are appended as query parameters, together with a URL-safe Base64 JSON copy of the same
 * map; cancel only dismisses. buildParams fills a new map from the provider on each call, so each
 * confirm click builds the map twice.
 */
package h.y.d.h.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.data.bean.user.Prize;

import app.net.HeaderInterceptor.HeaderListener;
import com.torsazo.sanping.gudou.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

import timber.log.Timber;

/**
 * 描述：唤起中奖通知框 <br>
 */

public class PrizeDialog extends Dialog {
    public static final int themeRes = R.style.dialog;
    public Prize prize;

    // 标题

    public TextView titleView;
    // 内容
    public TextView contentTextView;

    // 确定按钮
    public Button confirmButton;
    public Button cancelButton;
    public HeaderListener paramsProvider;

    public View contentView;

    public Context context;

    /**
     * prize must be non-null, because bindViews reads it during construction.
     */
    public PrizeDialog(Context context, Prize prize, HeaderListener provider) {
        super(context, themeRes);
        this.context = context;
        this.prize = prize;
        this.paramsProvider = provider;
        int dialogRes = R.layout.dialog_prize;
        initLayout(dialogRes);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Returns the default display's width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    public final void initLayout(int dialogRes) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        contentView = inflater.inflate(dialogRes, null);

        this.setContentView(contentView);
        Window window = this.getWindow();
        bindViews(contentView);
        // Only outside touches are blocked; back still cancels, because setCancelable is never
        // called.
        this.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;


        lp.gravity = Gravity.CENTER;


        window.setAttributes(lp);

        // This overwrites the MATCH_PARENT width with the screen's pixel width, and the attributes
        // are then set again.
        applyWidth(lp);
        window.setAttributes(lp);


    }

    public WindowManager.LayoutParams applyWidth(WindowManager.LayoutParams layoutParams) {

        layoutParams.width = getScreenWidth(context);
        return layoutParams;
    }

    public final void bindViews(View contentView) {

        confirmButton = contentView.findViewById(R.id.btn_confirm);
        titleView = contentView.findViewById(R.id.tv_prize_title);
        contentTextView = contentView.findViewById(R.id.tv_prize_text);
        cancelButton = contentView.findViewById(R.id.btn_cancel);


        contentTextView.setText(prize.getActivityText());
        titleView.setText(prize.getActivityTitle());
        confirmButton.setText(prize.getActivityActionTitle());

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty target URL makes confirm do nothing, and the dialog stays open.
                if (!TextUtils.isEmpty(getPrize(PrizeDialog.this).getActivityTargetUrl())) {
                    //拼接参数
                    HttpUrl.Builder httpUrl = HttpUrl.parse(getPrize(PrizeDialog.this).getActivityTargetUrl()).newBuilder();

                    // Each provider entry becomes a query parameter with the same key and value.
                    for (Map.Entry entry : (Set<Map.Entry>) getParams(PrizeDialog.this).entrySet()) {

                        httpUrl.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
                    }
                    Map map = getParams(PrizeDialog.this);
                    // Gson turns the map into JSON; an empty map gives "{}".
                    String value = new Gson().toJson(map);

                    // NO_WRAP keeps the output on one line, and getBytes uses the platform default
                    // charset.
                    String encoded = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
                    Timber.tag("test").d("base64处理前: " + encoded.toString());
                    // Padding is removed and + and / become - and _, giving URL-safe Base64. For
                    // example, "{}" encodes to "e30=" and is sent as "e30".
                    String personInfoJson = encoded.replaceAll("=", "").replace("+", "-").replace("/", "_");

                    httpUrl.addQueryParameter("personInfoJson", personInfoJson.toString());
                    SimpleWebActivity.start(context, httpUrl.toString());
                    // Closes the dialog only after the web page has been started.
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static Prize getPrize(PrizeDialog prize) {
        return prize.prize;
    }

    /**
     * Returns a raw Map, which is why the loop above casts its entries.
     */
    public static Map getParams(PrizeDialog prize) {


        return prize.buildParams();
    }

    public final Map<String, String> buildParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        // With no provider the map is empty, so only personInfoJson, built from "{}", is added.
        if (paramsProvider != null) {
            paramsProvider.addHeaders(map);
        }

        return map;
    }

    @Override
    public void dismiss() {
        // Returns early when not showing, so repeated dismiss calls have no effect.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Returns early when already showing, so a second show does nothing.
        if (isShowing()) {
            return;

        }
        super.show();
    }
}
