/*
 * Shows a dialog with two panels, one taking an ID and password and one taking a name and
 * password, switched by two tabs. The confirm button reads whichever panel is visible and checks
 * its inputs. It then registers the dialog as a listener on the CacheFacade singleton and starts a
 * call on it. Results come back through onCallBack, which unregisters the dialog and then either
 * dismisses it with a success toast and a message to handler 3, or keeps it open and shows the
 * error text. onCreate must run before resize or any click, since it assigns every view field.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.cache2.CacheFacade;
import h.x.a.h.e.b0.group.AddGroupInfoRequest;
import h.x.a.h.e.b0.group.AddGroupRelationshipRequest;
import app.sync.listener.AdvListener;
import app.main.DrawableIds;
import app.main.StringResources;
import app.main.ViewIds;
import app.toast.ToastUtil;
import app.util.DensityUtils;
import app.collection.StringUtils;

public class FamilyJoinDialog extends Dialog implements View.OnClickListener, AdvListener {

    public TextView joinTab; //切换家庭组加入
    public TextView addTab; //切换家庭组创建
    public TextView confirmButton; //确认
    public TextView cancelButton; //取消
    public LinearLayout addPanel; //创建面板
    public LinearLayout joinPanel; //加入面板
    public EditText joinIdInput; //输入家庭组号码
    public EditText joinPasswordInput; //输入家庭组密码
    public EditText addNameInput; //输入家庭组名称
    public EditText addPasswordInput; //输入家庭组密码
    public View rootView;
    public Context context;

    /**
     * Keeps the context for resource lookups in onClick and for the dp conversion in onCreate.
     */
    public FamilyJoinDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    /**
     * Overwrites the root view's layout size in pixels; rootView is assigned only in onCreate, so
     * this needs onCreate to have run.
     */
    public void resize(int width, int height) {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = width;
        params.height = height;
        rootView.setLayoutParams(params);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_family_add_join, null);
        joinTab = (TextView) rootView.findViewById(ViewIds.dlg_family_joinone);
        addTab = (TextView) rootView.findViewById(ViewIds.dlg_family_addone);
        confirmButton = (TextView) rootView.findViewById(ViewIds.dlg_family_add_join);
        cancelButton = (TextView) rootView.findViewById(ViewIds.dlg_family_cancel);

        joinPanel = (LinearLayout) rootView.findViewById(ViewIds.ll_dlg_family_join);
        addPanel = (LinearLayout) rootView.findViewById(ViewIds.ll_dlg_family_add);
        joinIdInput = (EditText) rootView.findViewById(ViewIds.et_join_family_id);
        joinPasswordInput = (EditText) rootView.findViewById(ViewIds.et_join_family_password);
        addNameInput = (EditText) rootView.findViewById(ViewIds.et_add_family_name);
        addPasswordInput = (EditText) rootView.findViewById(ViewIds.et_add_family_password);
        joinTab.setOnClickListener(this);
        addTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(rootView);
        // Runs after setContentView because the view was inflated without a parent and only has
        // layout params once attached; 300 dp becomes 600 px at density 2.0, and the height wraps
        // the content.
        resize(DensityUtils.dpToPx(context, 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onClick(View v) {
        // Each tab shows its own panel, hides the other, gives the other tab a background drawable
        // and clears its own, and relabels the confirm button; the visible panel later decides
        // what confirm does.
        if (v.getId() == joinTab.getId()) {//切换到加入家庭组
            joinPanel.setVisibility(View.VISIBLE);
            addPanel.setVisibility(View.GONE);
            addTab.setBackgroundResource(DrawableIds.family_bg_righttop);
            joinTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            confirmButton.setText(context.getResources().getString(StringResources.my_family_join));
        } else if (v.getId() == addTab.getId()) {//切换到创建家庭组
            addPanel.setVisibility(View.VISIBLE);
            joinPanel.setVisibility(View.GONE);
            joinTab.setBackgroundResource(DrawableIds.family_bg_lefttop);
            addTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            confirmButton.setText(context.getResources().getString(StringResources.my_family_add));
        } else if (v.getId() == confirmButton.getId()) {//确认
            // 加入或者创建
            if (joinPanel.getVisibility() == View.VISIBLE) {
                // The join path needs both fields non-empty, and the ID is checked first.
                String id = joinIdInput.getText().toString();//获取输入的家庭组ID
                String joinPassword = joinPasswordInput.getText().toString(); //获取输入的家庭组密码
                if (StringUtils.isEmpty(id)) {
                    ToastUtil.showIconToast("请输入家庭组ID");
                } else if (StringUtils.isEmpty(joinPassword)) {
                    ToastUtil.showIconToast("请输入家庭组密码");
                } else {
                    //加入家庭组
                    CacheFacade.getInstance().addListener(this);
                    // Registering before the call lets onCallBack see the reply; the ID and
                    // password go to remove, with no length rule on the password.
                    CacheFacade.getInstance().remove(id, joinPassword);
                }
            } else {
                String name = addNameInput.getText().toString();//获取输入的家庭组名称
                String password = addPasswordInput.getText().toString(); //获取输入的家庭组密码
                // The password rule is checked before the name, so an empty name with password
                // "abc" shows the six-character message, while "abcdef" with an empty name shows
                // the name message instead.
                if (!StringUtils.isEmpty(password) && password.length() >= 6) {
                    if (StringUtils.isEmpty(name)) {
                        ToastUtil.showIconToast("家庭组名称不能为空");
                    } else if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(password)) {
                        //创建家庭组
                        CacheFacade.getInstance().addListener(this);
                        // Same registration as the join path; the name and password go to load.
                        CacheFacade.getInstance().load(name, password);
                    }
                } else {
                    ToastUtil.showIconToast("密码不能少于6位");
                }
            }
        } else if (v.getId() == cancelButton.getId()) {//取消
            dismiss();
        }
    }

    @Override
    public void onCallBack(Class<?> clazz, int result, Bundle data, String... payload) {
        // 请求成功
        if (result == 983042) {
            // Success is signalled by result 983042; the class of the finished request picks the
            // toast, and both kinds send message 4608 to handler 3.
            if (clazz.getName().equals(AddGroupRelationshipRequest.class.getName())) {
                ToastUtil.showIconToast("加入成功");
                HandlerManager.getInstance().getHandler(3).
                        sendEmptyMessage(4608);
            } else if (clazz.getName().equals(AddGroupInfoRequest.class.getName())) {
                ToastUtil.showIconToast("创建成功");
                HandlerManager.getInstance().getHandler(3).
                        sendEmptyMessage(4608);
            }
            // Any success result, even for another request class, unregisters the dialog and
            // dismisses it.
            CacheFacade.getInstance().removeListener(this);
            dismiss();
            return;
        }
        // On any other result for these requests the listener is removed and the dialog stays
        // open; data must be non-null and carry errorMsg.
        if (clazz.getName().equals(AddGroupRelationshipRequest.class.getName())
                || clazz.getName().equals(AddGroupInfoRequest.class.getName())) {
            CacheFacade.getInstance().removeListener(this);
            ToastUtil.showIconToast(data.getString("errorMsg"));
        }

    }
}
