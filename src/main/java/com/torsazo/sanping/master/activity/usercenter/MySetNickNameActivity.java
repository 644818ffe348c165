/*
 * Lets the user edit their nickname in a screen that closes when tapped outside. A TextWatcher
 * strips every character that is not a CJK ideograph, ASCII letter, digit or underscore, and shows
 * or hides the clear button. On save, the trimmed text must be 2 to 20 characters long. It is then
 * sent as {"nickname": ...} through the shared UserServiceDelegate. The activity registers as that
 * delegate's listener for its whole lifetime and reacts only to callbacks whose dataType is
 * "UpdateUserInfo".
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.sync.listener.AdvListener;
import app.toast.ToastUtil;
import app.ui.lifecycle.BaseActivity;
import user.session.UserServiceDelegate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MySetNickNameActivity extends BaseActivity implements View.OnClickListener, AdvListener {
    public ImageView backImage;
    public Context context;
    /**
     * Trimmed text captured by onClick just before submitNickName reads it.
     */
    public String nickName;
    public EditText nickNameEdit;
    public LinearLayout cleanButton;

    public Button saveButton;
    public UserServiceDelegate presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.dialog_set_nick_name);
        context = this;
        initViews();
        setFinishOnTouchOutside(true);
        presenter = UserServiceDelegate.getInstance();
        // The delegate is a shared instance, so this registration is paired with removeListener in
        // onDestroy; otherwise callbacks would keep reaching a destroyed activity.
        presenter.addListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.removeListener(this);
        BaseApplication.removeActivity(this);
    }

    public final void initViews() {
        backImage = (ImageView) findViewById(ViewIds.iv_nickname_back);
        nickNameEdit = (EditText) findViewById(ViewIds.edit_nick_name);
        cleanButton = (LinearLayout) findViewById(ViewIds.ll_clean_btn);
        cleanButton.setOnClickListener(this);
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            // Text as it stood before the current edit, overwritten with the filtered result at
            // the end of each pass.
            public String lastStr = "";  //输入的原始文本
            public String patternStr = "[\u4e00-\u9fa5\\w]"; //正则表达式，中文，包括数字英文下划线
            public Pattern p = Pattern.compile(patternStr);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                lastStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every change, so an edit in the middle of the text still leaves the
                // cursor at the end.
                nickNameEdit.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // setText below re-enters this watcher, and this check ends the recursion. For
                // example, typing "!" after "ab" filters to "ab"; the re-entrant pass sees "ab"
                // against "ab!" and filters again; the next pass sees "ab" equal to "ab" and
                // returns.
                if (str.equals(lastStr)) {//对输入字符串进行判断，防止重新弹了从其他地方输入的字符串

                    return;
                }

                StringBuffer sb = new StringBuffer();
                //获得所有输入的字符与相应的正则表达式进行匹配
                for (int i = 0; i < str.length(); i++) {
                    // Each character is matched on its own, so one bad character is dropped while
                    // the rest are kept, with a toast for each rejected character.
                    Matcher m = p.matcher(str.substring(i, i + 1));
                    if (!m.matches()) {//如果输入的不是与正则表达式匹配的，则弹出提示

                        Toast.makeText(context, "不可输入特殊字符！", Toast.LENGTH_SHORT).show();
                    } else {

                        sb.append(str.charAt(i));
                    }

                }
                //对于或从其他地方输入的新的字符串，重新进行赋值。
                lastStr = sb.toString();
                // Visibility follows the filtered text, so clearing the field through the clean
                // button also hides that button.
                if (lastStr.length() > 0) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.INVISIBLE);
                }
                nickNameEdit.setText(lastStr);
            }
        });

        saveButton = (Button) findViewById(ViewIds.ll_nickname_save);

        backImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ViewIds.iv_nickname_back) {
            finish();
        } else if (i == ViewIds.ll_nickname_save) {
            // Length is counted after trimming, so "  a " is rejected as too short, and 21
            // characters is rejected as too long.
            nickName = nickNameEdit.getText().toString().trim();

            if (nickName == null || nickName.length() == 0) {
                ToastUtil.showIconToastOnMainThread(getResources().getString(StringResources.information_incomplete));
                return;
            }else if(nickName.length() < 2 || nickName.length() > 20){
                ToastUtil.showIconToastOnMainThread(getResources().getString(StringResources.nick_name));
                return;
            }
            submitNickName();

        } else if (i == ViewIds.ll_clean_btn) {
            // Routed through the TextWatcher like any other edit.
            nickNameEdit.setText("");

        }

    }

    /**
     * 提交设置昵称
     */
    public final void submitNickName() {

        JSONObject object = new JSONObject();

        try {
            // A JSONException is only logged, so the user sees no feedback and the screen stays
            // open.
            object.put("nickname", nickName);
            presenter.parseFriendList(object);
        } catch (JSONException e) {
            timber.log.Timber.tag("Nick").e("setNick.JSONException");
        }


    }

    @Override
    public void onCallBack(Class<?> clazz, int event, Bundle vals, String... args) {
        // Events from the shared delegate may belong to other requests; only dataType
        // "UpdateUserInfo" is acted on.
        String type = vals.getString("dataType");
        switch (event) {
            case 983042: {
                if ("UpdateUserInfo".equals(type)) {
                    ToastUtil.showIconToastOnMainThread("昵称修改成功！");
                    this.finish();

                }
                break;
            }
            case 983043: {
                if ("UpdateUserInfo".equals(type)) {
                    String errorMsg = "";
                    // The server's message is shown only when it mentions sensitive words (敏感词);
                    // any other failure shows the generic failure text.
                    if (vals.getString("errorMsg") != null && vals.getString("errorMsg").contains("敏感词")) {
                        errorMsg = vals.getString("errorMsg");
                    } else {
                        errorMsg = "昵称修改失败！";
                    }
                    ToastUtil.showIconToastOnMainThread(errorMsg);
                }
                break;
            }
            default:
                break;
        }
    }
}
