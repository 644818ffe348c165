/*
 * Shows the about screen with the app version and device ID, and hosts hidden developer settings.
 * Fast repeated taps on the logo reveal a backdoor panel, where a radio group picks one of two
 * portal service styles and fills the address fields from saved preferences or config defaults.
 * Confirming the restart dialog saves those fields and ends the process, so the new values take
 * effect on the next launch. Two buttons start logcat to clear or dump the device log and report
 * the outcome through logHandler. Other controls write a debug flag pair, an interval and two
 * switches straight into storage as they change.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.lifecycle.BaseActivity;

import pay.ui.PayActivity2;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.cache.FileUtils2;
import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.entity.storage.StoragePaths;
import app.home.AppManager;
import app.report.util.Logger2;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.player.config.PlayerConfig;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.ui.util.AdvJumpManager;
import app.ui.util.ToolbarHelper;
import app.util.DeviceUtils2;
import app.util.Prefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAboutUsActivity extends BaseActivity implements android.view.View.OnClickListener, CustomAlertDialog.CustomAlertDialogListener
{
    public RadioGroup serviceRadioGroup;
    public CustomAlertDialog aboutDialog;
    public ImageView logoImage;
    public EditText ipEdit;
    public EditText portEdit;
    public EditText varsEdit;
    public Button okButton;
    public TextView aboutMsgText;
    public TextView aboutUsText;
    public LinearLayout backDoorLayout;
    public CollectionManager statAgent;
    public RadioButton webserviceRadio;
    public RadioButton httpRadio;
    /**
     * clickCount and lastClickTime together track a run of fast logo taps for countTap; both start
     * at zero, so the first tap always starts a fresh run.
     */
    public int clickCount = 0;
    public long lastClickTime = 0;
    public String restartMessage = "修改需要重启应用生效，是否立即重启？";
    public Button grabButton;
    public Button clearButton;
    public TextView consoleText;
    /**
     * Written by executeCommand when dumping logs and read by logHandler case 3; an empty value
     * means the OMC folder could not be made.
     */
    public String logPath = "";
    public TextView deviceIdText;
    public TextView portalHintOne;
    public TextView portalHintTwo;
    
    /**
     * Shared by the clear and grab buttons; each branch turns the boolean from executeCommand into
     * a result code and posts it to logHandler, which sets the console text.
     */
    public View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == clearButton.getId())
            {
                // logcat -c empties the device log buffer; true only means the process was
                // started, since exec does not wait for it to finish.
                if (executeCommand("logcat -c", false))
                {
                    logHandler.sendEmptyMessage(1);
                }
                else
                {
                    logHandler.sendEmptyMessage(2);
                }
            }
            else if (v.getId() == grabButton.getId())
            {
                // With writeToFile set, executeCommand appends the OMC file path to this string
                // before running it.
                if (executeCommand("logcat -v time -d -f", true))
                {
                    logHandler.sendEmptyMessage(3);
                }
                else
                {
                    logHandler.sendEmptyMessage(4);
                }
            }
            else if (v.getId() == aboutUsText.getId()) {

                Intent i = new Intent(MyAboutUsActivity.this, PayActivity2.class);
                startActivity(i);
            }
        }
    };
    
    /**
     * Each switch stores the style both in preferences and in the static
     * PlayerConfig.serviceStyle, which onConfirm later reads to decide which keys to save. The
     * same two EditTexts are reused: style 0 shows host, port and varsEdit for the path, while
     * style 1 shows the main and backup portal URLs and hides varsEdit.
     */
    public RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener()
    {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            if (checkedId == webserviceRadio.getId())
            {
                Prefs.putInt("portal.service.style", 0);
                PlayerConfig.serviceStyle = 0;
                String temp = Prefs.getString3("backdoor.host");
                String defaultIp = PortalConfig.backupHost;
                // A saved non-empty value wins over the config default; with nothing saved under
                // backdoor.host, for example, ipEdit shows PortalConfig.backupHost.
                defaultIp = TextUtils.isEmpty(temp) ? defaultIp : temp;
                ipEdit.setText(defaultIp);
                
                temp = Prefs.getString3("backdoor.port");
                defaultIp = PortalConfig.backupPort;
                defaultIp = TextUtils.isEmpty(temp) ? defaultIp : temp;
                portEdit.setText(defaultIp);
                
                temp = Prefs.getString3("backdoor.vars");
                defaultIp = PortalConfig.soapPath;
                defaultIp = TextUtils.isEmpty(temp) ? defaultIp : temp;
                varsEdit.setText(defaultIp);
                varsEdit.setVisibility(View.VISIBLE);
                portalHintOne.setVisibility(View.GONE);
                portalHintTwo.setVisibility(View.GONE);
            }
            else if (checkedId == httpRadio.getId())
            {
                Prefs.putInt("portal.service.style", 1);
                PlayerConfig.serviceStyle = 1;
                String temp = Prefs.getString3("main.portal");
                // Fully qualified because the imported AppConfig is the one in app.config3, a
                // different class.
                String defaultIp = app.start.AppConfig.mainPortalUrl;
                defaultIp = TextUtils.isEmpty(temp) ? defaultIp : temp;
                ipEdit.setText(defaultIp);
                
                temp = Prefs.getString3("backup.portal");
                defaultIp = app.start.AppConfig.backupPortalUrl;
                defaultIp = TextUtils.isEmpty(temp) ? defaultIp : temp;
                portEdit.setText(defaultIp);
                varsEdit.setVisibility(View.GONE);
                portalHintOne.setVisibility(View.VISIBLE);
                portalHintTwo.setVisibility(View.VISIBLE);
            }
            
        }
    };
    
    /**
     * Returns true once the command is launched, or with logPath empty if the log folder cannot be
     * created, and false only if building the path or exec throws. When writeToFile is set, the
     * log file path is appended to the command.
     */
    public final boolean executeCommand(String command, boolean writeToFile)
    {
        try
        {
            if (writeToFile)
            {
                // Logs go into an OMC folder at the external storage root; mkdir creates only that
                // one level.
                File path = new File(Environment.getExternalStorageDirectory(), "OMC");
                
                // Returning true here makes the grab branch post code 3, and logHandler then shows
                // the folder failure text because logPath was just emptied.
                if (!path.exists() && !path.mkdir())
                {
                    logPath = "";
                    return true;
                }
                
                logPath = path.toString();
                
                // Each dump is named logcat- plus a yyyyMMdd-HHmmss timestamp, so dumps taken in
                // different seconds go to different files.
                SimpleDateFormat time = new SimpleDateFormat("yyyyMMdd-HHmmss");
                command += path + File.separator + "logcat-" + time.format(new Date()) + ".txt";
            }
            
            Logger2.tag("MyAboutUsActivity").log("command is " + command, new Object[0]);
            // exec returns as soon as the process starts, so the file may still be filling when
            // the result text appears.
            Runtime.getRuntime().exec(command);
            return true;
        }
        catch (Exception e)
        {
            Logger2.error(e);
            return false;
        }
    }
    
    /**
     * Created by a field initializer with the no-argument constructor, so it binds to the looper
     * of the thread building the activity, the main thread. Codes 1 and 2 report clearing, 3 and 4
     * report grabbing, and any other code is ignored.
     */
    public Handler logHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    consoleText.setText("清除成功");
                    break;
                case 2:
                    consoleText.setText("清除失败，您的手机可能不支持日志抓取，\r\n 华为以及一些品牌手机需要一些特殊配置打开日志输出，请百度");
                    break;
                case 3:
                    // logPath holds what the grab call that posted this code just set, so an empty
                    // value here always means the folder step failed.
                    if (logPath != null && logPath.length() != 0)
                    {
                        consoleText.setText("日志文件已输出到：\r\n" + logPath);
                    }
                    else
                    {
                        consoleText.setText("创建文件夹失败");
                    }
                    break;
                case 4:
                    consoleText.setText("清除输出，您的手机可能不支持日志抓取，\r\n 华为以及一些品牌手机需要一些特殊配置打开日志输出，请百度");
                    break;
            }
            
        }
    };
    
    
    
    // 保存后台设置，然后退出应用以便重启后生效
    @Override
    public void onConfirm()
    {
        // The style is read before the cache clear and written back right after it, so the stored
        // choice is kept whatever the clear removes.
        int serviceStyle = Prefs.getInt("portal.service.style");
        FileUtils2.clearCache(this, StoragePaths.rootPath);
        Prefs.putInt("app_veision", Integer.parseInt(DeviceUtils2.getVersionCode(this)));
        Prefs.putInt("portal.service.style", serviceStyle);
        String host = ipEdit.getText().toString();
        String port = portEdit.getText().toString();
        String vars = varsEdit.getText().toString();
        // Branches on the static style last set by checkedListener, not on the stored preference.
        // Empty fields are skipped, so the value saved before stays in place.
        if (PlayerConfig.serviceStyle == 1)
        {
            if (!StringUtils.isEmpty(host))
            {
                Prefs.putString("main.portal", host);
            }
            
            if (!StringUtils.isEmpty(port))
            {
                Prefs.putString("backup.portal", port);
            }
        }
        else
        {
            if (!StringUtils.isEmpty(host))
            {
                Prefs.putString("backdoor.host", host);
            }
            
            if (!StringUtils.isEmpty(port))
            {
                Prefs.putString("backdoor.port", port);
            }
            
            if (!StringUtils.isEmpty(vars))
            {
                Prefs.putString("backdoor.vars", vars);
            }
            
            // Unlike the preference writes above, setBackdoor receives all three field values as
            // typed, empty ones included.
            AppConfig.getInstance().setBackdoor(host, port, vars);
        }
        
        setBackDoorVisible(false);
        finish();
        AppManager.getInstance().exitApp();
        // Ending the process after finish and exitApp means static state such as
        // PlayerConfig.serviceStyle starts fresh on the next launch.
        System.exit(0);
    }
    
    @Override
    public void onCancel2()
    {
        // Only the dialog closes; the style preference that checkedListener already wrote stays
        // changed.
        aboutDialog.cancel();
    }
    
    public final void setBackDoorVisible(boolean flag)
    {
        if (flag)
        {
            backDoorLayout.setVisibility(View.VISIBLE);
            // bringToFront lets the panel draw above its sibling views.
            backDoorLayout.bringToFront();
        }
        else
        {
            backDoorLayout.setVisibility(View.GONE);
        }
    }
    
    // 连续快速点击Logo超过15次后显示后台设置
    public void countTap()
    {
        // A gap over 500 ms starts a new run at 0, and each faster tap adds one. The panel needs
        // clickCount above 15, so 17 taps in a row are required: the first sets 0 and the next 16
        // bring it to 16.
        if (System.currentTimeMillis() - lastClickTime > 500)
        {
            clickCount = 0;
        }
        else
        {
            clickCount++;
        }
        
        lastClickTime = System.currentTimeMillis();
        
        if (clickCount > 15)
        {
            setBackDoorVisible(true);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        if (v.getId() == ViewIds.btnAboutUsOk)
        {
            // The isShowing check keeps repeated OK presses from stacking the same restart dialog.
            if (aboutDialog != null && !aboutDialog.isShowing())
            {
                aboutDialog.show();
            }
        }
        else if (v.getId() == logoImage.getId())
        {
            countTap();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so BaseApplication's activity list only holds
        // live screens.
        BaseApplication.addActivity(this);
        setContentView(R.layout.about_us);
        
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setBackNavigation();
        toolbarHelper.setTitleText(getString(StringResources.about_us_str));
        
        // From API 19 the status and navigation bars turn translucent, and SystemBarTintManager
        // paints the color resources behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager barTint = new SystemBarTintManager(this);
            barTint.setStatusBarTintEnabled(true);
            barTint.setStatusBarTintResource(R.color.color5);
            barTint.setNavigationBarTintEnabled(true);
            barTint.setNavigationBarTintResource(R.color.color1);
        }
        
        // These lookups must come before the setChecked calls below, because those can fire
        // checkedListener, which writes into ipEdit, portEdit, varsEdit and both hint views.
        backDoorLayout = (LinearLayout)findViewById(ViewIds.llBackDoor);
        ipEdit = (EditText)findViewById(ViewIds.edtAboutUsIp);
        portEdit = (EditText)findViewById(ViewIds.edtAboutUsPort);
        varsEdit = (EditText)findViewById(ViewIds.edtOther);
        aboutUsText = (TextView)findViewById(ViewIds.tv_about_us);
        aboutMsgText = (TextView)findViewById(ViewIds.tvAboutUsMsg);
        portalHintOne = (TextView)findViewById(ViewIds.portalHint1);
        portalHintTwo = (TextView)findViewById(ViewIds.portalHint2);
        
        String versionName = "";
        try
        {
            // The leading space separates the label from the version name; if the lookup throws,
            // aboutMsgText keeps its layout text.
            versionName = " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            aboutMsgText.setText(getResources().getString(StringResources.current_vision) + versionName);
        }
        catch (Exception e)
        {
            Logger2.error(e);
        }
        
        serviceRadioGroup = (RadioGroup)findViewById(ViewIds.rg);
        serviceRadioGroup.setOnCheckedChangeListener(checkedListener);
        
        webserviceRadio = (RadioButton) findViewById(ViewIds.rb_webservice);
        httpRadio = (RadioButton) findViewById(ViewIds.rb_http);
        
        // Any stored value other than 0 checks the HTTP button, and only 0 checks the webservice
        // button.
        int serviceStyle = Prefs.getInt("portal.service.style");
        if (serviceStyle != 0)
        {
            webserviceRadio.setChecked(false);
            httpRadio.setChecked(true);
        }
        else
        {
            webserviceRadio.setChecked(true);
            httpRadio.setChecked(false);
        }
        
        logoImage = (ImageView)findViewById(ViewIds.ivAboutUsLogo);
        okButton = (Button)findViewById(ViewIds.btnAboutUsOk);
        clearButton = (Button) findViewById(ViewIds.btn_clear);
        grabButton = (Button) findViewById(ViewIds.btn_grab);
        consoleText = (TextView) findViewById(ViewIds.console);
        clearButton.setOnClickListener(clickListener);
        grabButton.setOnClickListener(clickListener);
        
        deviceIdText = (TextView) findViewById(ViewIds.deviceId);
        deviceIdText.setText("设备ID(推送别名)：" + DeviceUtils2.getDeviceId2(this));
        
        okButton.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        // The backdoor panel starts hidden and only countTap makes it visible.
        backDoorLayout.setVisibility(View.GONE);
        // Passing this as listener routes the dialog's confirm and cancel to onConfirm and
        // onCancel2.
        aboutDialog = new CustomAlertDialog(this, R.style.dialog, restartMessage);
        aboutDialog.setListener(this);
        
        // A long press opens a dialog that sets AdvJumpManager's environment address from the
        // prefilled text field.
        findViewById(ViewIds.tvAboutUsMsg2).setOnLongClickListener(new View.OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                LinearLayout ll = new LinearLayout(MyAboutUsActivity.this);
                ll.setPadding(15, 10, 15, 10);
                final EditText et = new EditText(MyAboutUsActivity.this);
                ll.addView(et);
                et.setText("http://203.0.113.10:8008/mobile/");
    
                new AlertDialog.Builder(MyAboutUsActivity.this)
                        .setTitle("请输入ip，确认后刷新下拉刷新页面即可")
                        .setView(ll)
                        .setPositiveButton("更换ip",  new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // These are static fields, so the choice holds for the whole
                                // process until changed again or the process ends.
                                AdvJumpManager.appEnvironment = et.getText().toString();
                                AdvJumpManager.debugEnabled = true;
                                Toast.makeText(MyAboutUsActivity.this, "ip: " + et.getText(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("更换为原有ip", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Only the flag is cleared; appEnvironment keeps the last address
                                // entered.
                                AdvJumpManager.debugEnabled = false;
                                Toast.makeText(MyAboutUsActivity.this, "已换为原有ip", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .create().show();
                return true;
            }
        });

        EditText cibnTimeEditText = (EditText) findViewById(ViewIds.cibn_time_interval);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // 3600 is shown when the key has never been saved.
        cibnTimeEditText.setText(String.valueOf(sp.getInt("cibn_time_interval", 3600)));
        cibnTimeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Empty or non-numeric text makes parseInt throw, the error
                // is logged, and the last valid number stays stored.
                try {
                    int time = Integer.parseInt(s.toString());
                    sp.edit().putInt("cibn_time_interval", time).apply();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        });

        Switch ccbTestSwitch = (Switch) findViewById(ViewIds.ccb_test_switch);
        ccbTestSwitch.setChecked(sp.getBoolean("ccb_text_switch", false));
        // Both switches save on each toggle with apply, which writes to disk in the background.
        ccbTestSwitch.setOnCheckedChangeListener((button, isChecked) -> sp.edit().putBoolean("ccb_text_switch", isChecked).apply());

        Switch debugLogSwitch = (Switch) findViewById(ViewIds.debug_log);
        debugLogSwitch.setChecked(sp.getBoolean("debug_log_switch", false));
        debugLogSwitch.setOnCheckedChangeListener((button, isChecked) -> sp.edit().putBoolean("debug_log_switch", isChecked).apply());
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        statAgent = CollectionManager.obtain(MyAboutUsActivity.this);
        // A page view with the current formatted time is reported on every resume, not only the
        // first.
        statAgent.sendAppPage("070a", getResources().getString(StringResources.page_about_our), DateFormatter.format2(System.currentTimeMillis()));
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // The handler under key -2 may not be registered, hence the null check before sending
        // 4099.
        Handler handler = HandlerManager.getInstance().getHandler(-2);
        if (handler != null)
        {
            handler.sendEmptyMessage(4099);
        }
    }
}
