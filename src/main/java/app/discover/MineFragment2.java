/*
 * Drives a user-centre screen: it inflates a layout of entry rows and routes every tap through one
 * onClick to an activity, a dialog, a web page or a login prompt, and many taps also issue a query
 * through the collection manager's channel service. Login state comes from an AccountViewModel
 * built in onCreate with the injected factory, and its observer toggles the logout button and
 * redraws the name and avatar through refreshUserInfo. The fragment registers with a shared
 * UserServiceDelegate, whose onCallBack results show toasts, open the scan-bind screen or set the
 * account state. It detaches from that delegate on hide, on destroy, on each click and on each
 * callback. A location callback turns the device's city into regionCode, which openOnlineService
 * appends to the support URL; injected fields must be set before onCreate, and onCreateView must
 * run initViews before any view field is used.
 */
package app.discover;
import android.support.v4.content.ContextCompat;
import timber.log.Timber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.arch.lifecycle.ViewModelProviders;

import app.account.AccountLoginManager;
import app.collection.CollectionManager;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.player.config2.AccountInfo;
import app.portal.util2.ServiceMessageUtil;
import app.query.codes.CodeQuery;
import app.rx.dialog.DialogTransformers;
import app.start.AppConfig;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.ImageLoader2;
import app.ui.util.PermissionHelper;
import com.dalsanex.dvt4.logic.xa.bean.BeanVIPCode;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.account.AccountViewModel;
import com.torsazo.sanping.master.activity.usercenter.MyAboutUsActivity;
import com.torsazo.sanping.master.activity.usercenter.MyBasicGoodsActivity;
import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyFavoriteActivity;
import com.torsazo.sanping.master.activity.usercenter.MyFeedbackActivity;
import com.torsazo.sanping.master.activity.usercenter.MyHistoryActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLocalMediaActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MyMemberCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRemindActivity;
import com.torsazo.sanping.master.activity.usercenter.MyScanBindActivity;
import com.torsazo.omc.user.BindCardActivity;
import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;
import com.torsazo.sanping.master.activity.usercenter.friends.MineCircleActivity;
import com.torsazo.sanping.master.fragment.util.LocationUtil;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zxing.activity.CaptureActivity;

import app.toast.ToastUtil;
import app.sync.listener.AdvListener;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import com.google.common.base.Objects;

public abstract class MineFragment2 extends UserVisibleFragment implements View.OnClickListener, AdvListener {
    /**
     * Injected by MineFragmentInjector; its getSecond() value is the base URL that
     * openOnlineService extends with query parameters.
     */
    public AccountInfo serviceUrlProvider;
    /**
     * Host activity captured in onCreate; it is null until then, so click handlers and
     * refreshUserInfo rely on onCreate having run.
     */
    public Context context;
    public ImageLoader2 imageLoader;
    public ImageView userLogoImage;
    public TextView usernameText;

    public TextView settingsText;
    public LinearLayout scanLayout;
    public RelativeLayout cacheLayout;
    public RelativeLayout memberCenterLayout;
    public RelativeLayout caCardLayout;
    public RelativeLayout friendsCircleLayout;
    public RelativeLayout historyLayout;
    public RelativeLayout remindLayout;
    public RelativeLayout localMediaLayout;
    public RelativeLayout favoriteLayout;
    public RelativeLayout goodsLayout;
    public RelativeLayout sysConfigLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout userGuideLayout;
    public RelativeLayout onlineServiceLayout;
    public RelativeLayout aboutUsLayout;
    /**
     * Shared delegate from UserServiceDelegate.getInstance(); the fragment adds and removes itself
     * as a listener across the lifecycle and clicks, and receives onCallBack only while
     * registered.
     */
    public UserServiceDelegate loginManager;
    public FrameLayout logoLayout;
    public ImageView myInfoImage;
    public Button logoutButton;
    /**
     * Set in onCreateView before initViews, which looks up every view from it.
     */
    public View rootView;
    /**
     * Starts at "9" and is replaced only when the location callback resolves an address;
     * openOnlineService reads the current value, so a tap before any location fix sends "9".
     */
    public String regionCode = "9";
    public AccountLoginManager appConfig;
    /**
     * Created in onCreate from viewModelFactory; its isLoggedIn() decides the login-dependent
     * branches throughout the fragment.
     */
    public AccountViewModel accountViewModel;
    public LocationUtil locationUtil;

    /**
     * Must be injected before onCreate, which passes it to ViewModelProviders.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Static bridges used from the anonymous dialog listeners below, which reach the fragment
     * through MineFragment2.this.
     */
    public static AccountViewModel getAccountViewModel(MineFragment2 fragment) {
        return fragment.accountViewModel;
    }

    /**
     * Same as calling openOnlineService directly; the free-user dialog's cancel path calls it with
     * an empty user id.
     */
    public static void openOnlineServiceForUser(MineFragment2 fragment, String name) {
        fragment.openOnlineService(name);
    }

    // Maps the located city to the region code sent to the online service; "9" is the fallback.
    public final String getRegionCode(String city) {
        // Address.getLocality() may return null, and this check returns before any contains() call
        // could throw.
        if (city == null) {
            return "9";
        }
        // Checks run in order and the first substring match wins, so a locality such as "佛山市"
        // returns "10"; a match on this first branch gives the same "9" as an unmatched city.
        if (city.contains("广州")) {
            return "9";
        } else if (city.contains("佛山")) {
            return "10";
        } else if (city.contains("东莞")) {
            return "11";
        } else if (city.contains("中山")) {
            return "12";
        } else if (city.contains("珠海")) {
            return "13";
        } else if (city.contains("惠州")) {
            return "14";
        } else if (city.contains("江门")) {
            return "15";
        } else if (city.contains("湛江")) {
            return "16";
        } else if (city.contains("韶关")) {
            return "17";
        } else if (city.contains("清远")) {
            return "18";
        } else if (city.contains("茂名")) {
            return "19";
        } else if (city.contains("潮州")) {
            return "20";
        } else if (city.contains("揭阳")) {
            return "21";
        } else if (city.contains("云浮")) {
            return "22";
        } else if (city.contains("梅州")) {
            return "23";
        } else if (city.contains("汕尾")) {
            return "24";
        } else if (city.contains("河源")) {
            return "25";
        } else if (city.contains("汕头")) {
            return "26";
        } else if (city.contains("肇庆")) {
            return "27";
        } else {
            return "9";
        }
    }

    /**
     * Needs rootView inflated first; every looked-up view gets this fragment as its click
     * listener, so onClick can dispatch by view id.
     */
    public final void initViews() {
        userLogoImage = (ImageView) rootView.findViewById(ViewIds.iv_mine_user_logo);
        usernameText = (TextView) rootView.findViewById(ViewIds.tv_mine_username);
        usernameText.setOnClickListener(this);
        logoLayout = (FrameLayout) rootView.findViewById(ViewIds.frg_mine_fl_logo);
        myInfoImage = (ImageView) rootView.findViewById(ViewIds.frg_mine_iv_myinfo);
        scanLayout = (LinearLayout) rootView.findViewById(ViewIds.mine_ll_scan_gd);
        favoriteLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_fav);
        memberCenterLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_member_center);
        caCardLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_ca_card);
        friendsCircleLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_friends_circle);
        cacheLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_cache);
        historyLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_his);
        remindLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_remind);
        localMediaLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_localmedia);
        goodsLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_goods);
        sysConfigLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_sysconfig);
        feedbackLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_fedback);
        userGuideLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_userguide);
        onlineServiceLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_online_service);
        aboutUsLayout = (RelativeLayout) rootView.findViewById(ViewIds.frg_mine_aboutus);
        settingsText = (TextView) rootView.findViewById(ViewIds.text_mine_set);
        settingsText.setOnClickListener(this);
        logoLayout.setOnClickListener(this);
        myInfoImage.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        memberCenterLayout.setOnClickListener(this);
        caCardLayout.setOnClickListener(this);
        friendsCircleLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        localMediaLayout.setOnClickListener(this);
        goodsLayout.setOnClickListener(this);
        sysConfigLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        userGuideLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        // This button's visibility is set later by the login-state observer, onResume and
        // onLogout.
        logoutButton = (Button) rootView.findViewById(ViewIds.frg_mylogin_logout);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onCallBack(Class<?> cls, int msgType, Bundle bundle, String... keyId) {
        // Each callback first detaches the fragment from the delegate, so no further callbacks
        // arrive until onResume or onHiddenChanged registers it again.
        loginManager.removeListener(this);
        // The bundle must be non-null here; dataType picks the branch inside each message type.
        String dataType = bundle.getString("dataType");
        Timber.d("onCallBack() called with: cls = [" + cls + "], msgCode = [" + msgType + "], data = [" + bundle + "], keys = [" + keyId + "]", new Object[0]);
        switch (msgType) {
            case 983042:
                if ("bandDevUserForLoginID".equals(dataType)) {
                    ToastUtil.show("机顶盒登录成功！");
                }

                if ("SearchVIPProduct".equals(dataType)) {
                    BeanVIPCode vipCode = (BeanVIPCode) bundle.getParcelable("data");
                    // Precondition: the callback passes the key number as the first key; it is
                    // read before the null check on vipCode.
                    String keyno = keyId[0];
                    // A null product code opens nothing; otherwise the key number and VIP code go
                    // to MyScanBindActivity as extras.
                    if (vipCode != null) {
                        Intent intent = new Intent(context, MyScanBindActivity.class);
                        intent.putExtra("keyno", keyno);
                        intent.putExtra("vipcode", vipCode.code);
                        startActivity(intent);
                    }
                }
                if ("UserInfo".equals(dataType)) {
                    loginManager.removeListener(this);
                    // Sets account state 1 on the view model; this is the only branch here that
                    // changes login state.
                    accountViewModel.setAccountState(1);
                }
                break;

            case 983043:
                // Only the login-for-device response is reported as a failure; other data types on
                // this message type are ignored.
                if ("bandDevUserForLoginID".equals(dataType))
                    Toast.makeText(context, "登录失败！", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }

    }

    /**
     * Called when a user other than "freeuser" taps the friends-circle row; subclasses decide what
     * happens.
     */
    public abstract void onLoginRequired();

    /**
     * Runs from the login-state observer when logged out, so refreshUserInfo takes its logged-out
     * branch and shows the default avatar and name.
     */
    public void onLogout() {
        Timber.d("onLogOut() called", new Object[0]);
        logoutButton.setVisibility(View.GONE);
        refreshUserInfo();
    }

    /**
     * The URL is the provider's base plus fixed parameters. For example, with region 10 and user
     * u1 it ends "?ivrMark=0&widgetCode.widgetId=280&visitorSource=TVAPP&region=10&userId=u1". The
     * base must not carry its own query string, because "?" is always appended. userId is appended
     * as given and may be empty.
     */
    public final void openOnlineService(String userId) {
        String baseUrl = serviceUrlProvider.getSecond();
        Timber.d("online service:%s", baseUrl);
        StringBuilder url = new StringBuilder(baseUrl)
                .append("?ivrMark=0&widgetCode.widgetId=280&visitorSource=TVAPP")
                .append("&region=").append(regionCode)
                .append("&userId=").append(userId);

        // requireActivity() throws if the fragment is detached, so this must run while attached,
        // as it does from click handling.
        SimpleWebActivity.start(requireActivity(), url.toString());
    }

    public final void showLogoutDialog() {
        String hintString = getString(StringResources.confirm_logout);
        final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.MyDialog, hintString);
        dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {

            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The dialog is dismissed first; the logout stream is tied to DESTROY_VIEW, so it
                // is disposed if the view goes away, and a loading dialog is shown through the
                // child fragment manager while it runs. subscribe() attaches no handlers, so the
                // result is not read here.
                getAccountViewModel(MineFragment2.this).logout()
                        .compose(MineFragment2.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .compose(DialogTransformers.withLoadingDialog(getChildFragmentManager()))
                        .subscribe();
            }

            @Override
            public void onCancel2() {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    public final void refreshUserInfo() {
        // Display data comes from UserSession; only the logged-in test comes from
        // accountViewModel.
        if (accountViewModel.isLoggedIn()) {
            String nickname = UserSession.getInstance().getNickname();
            // TextUtils.isEmpty treats null and "" alike, so a missing nickname falls back to the
            // user name.
            if (TextUtils.isEmpty(nickname)) {
                usernameText.setText(UserSession.getInstance().getUserName());
            } else {
                usernameText.setText(nickname);
            }
            usernameText.setTypeface(Typeface.DEFAULT_BOLD);
            usernameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color9));
            // The member level value is passed to the image loader as the image source, with the
            // default avatar as placeholder.
            imageLoader.displayWithPlaceholder(UserSession.getInstance().getMemberLevel(), userLogoImage, DrawableIds.my_userpic);
        } else {
            // Logged-out state: default avatar and name in normal weight and color7, the
            // counterpart of the bold color9 styling above.
            userLogoImage.setImageDrawable(context.getResources().getDrawable(DrawableIds.my_userpic));
            String defName = context.getResources().getString(StringResources.mylogin_defaultname);
            usernameText.setText(defName);
            usernameText.setTypeface(Typeface.DEFAULT);
            usernameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color7));
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        // Every tap detaches the delegate listener; it is re-added by onResume, or when the
        // fragment is shown while logged in.
        loginManager.removeListener(this);
        // Avatar area and name: logged-in users go through a contacts permission request to the
        // circle screen, others to the login screen for a result.
        if (v.getId() == logoLayout.getId() || v.getId() == usernameText.getId()) {
            if (accountViewModel.isLoggedIn()) {
                PermissionHelper.requestPermission(getActivity(), "android.permission.READ_CONTACTS", StringResources.permission_desc_contacts)
                        .subscribe(granted -> {
                            Intent frameIntent = new Intent(context, MineCircleActivity.class);
                            context.startActivity(frameIntent);
                        });
            } else {
                Intent intent = new Intent(context, MyLoginActivity.class);
                startActivityForResult(intent, AppConfig.requestCodeHistory);
            }
        } else {
            CollectionManager collectionManager = CollectionManager.getInstance();
            CodeQuery codeQuery;
            CodeQuery.CodeQueryArgs queryArgs;
            // Each branch below either returns early, which skips the query, or sets codeQuery and
            // queryArgs for the single query(queryArgs).finish() call at the end; for example, a
            // history tap opens MyHistoryActivity and then queries with twoCode().
            if (v.getId() == myInfoImage.getId() || v.getId() == settingsText.getId()) {
                Intent intent = new Intent(context, MySysConfigActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.sixCode();
            } else if (v.getId() == favoriteLayout.getId()) {
                Intent intent = new Intent(context, MyFavoriteActivity.class);
                context.startActivity(intent);
                return;
            } else if (v.getId() == memberCenterLayout.getId()) {
                Intent intent = new Intent(context, MyMemberCenterActivity.class);
                context.startActivity(intent);
                return;
            } else if (v.getId() == friendsCircleLayout.getId()) {
                // Objects.equal is null-safe, so a missing user name just fails the free-user
                // test; free users get a dialog whose confirm opens login, and everyone else goes
                // to onLoginRequired.
                if (Objects.equal(UserSession.getInstance().getUserName(), "freeuser")) {
                    final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.MyDialog, getString(StringResources.login_hint));
                    dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {

                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(requireContext(), MyLoginActivity.class));
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel2() {
                            dialog.dismiss();
                        }

                    });
                    dialog.show();
                } else {
                    onLoginRequired();
                }
                return;
            } else if (v.getId() == caCardLayout.getId()) {
                Intent intent = new Intent(context, BindCardActivity.class);
                context.startActivity(intent);
                return;
            } else if (v.getId() == cacheLayout.getId()) {
                // Free users are sent to login; others get a toast and no navigation whenever
                // ServiceMessageUtil returns a non-empty message for "1", and only an empty
                // message opens the cache centre and records the query.
                if (Objects.equal(UserSession.getInstance().getUserName(), "freeuser")) {
                    startActivity(new Intent(getActivity(), MyLoginActivity.class));
                    return;
                }
                String serviceMessage = ServiceMessageUtil.getServiceMessage(getActivity(), "1");
                if (!TextUtils.isEmpty(serviceMessage)) {
                    Toast.makeText(getActivity(), serviceMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(context, MyBufferCenterActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.threeCode();
            } else if (v.getId() == historyLayout.getId()) {
                Intent intent = new Intent(context, MyHistoryActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.twoCode();
            } else if (v.getId() == remindLayout.getId()) {
                Intent intent = new Intent(context, MyRemindActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.fourCode();
            } else if (v.getId() == localMediaLayout.getId()) {
                Intent intent = new Intent(context, MyLocalMediaActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.fiveCode();
            } else if (v.getId() == goodsLayout.getId()) {
                Intent intent = new Intent(context, MyBasicGoodsActivity.class);
                context.startActivity(intent);
                return;
            } else if (v.getId() == sysConfigLayout.getId()) {
                // Same target and query arguments as the settings entry above.
                Intent intent = new Intent(context, MySysConfigActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.sixCode();
            } else if (v.getId() == feedbackLayout.getId()) {
                Intent intent = new Intent(context, MyFeedbackActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.eightCode();
            } else if (v.getId() == userGuideLayout.getId()) {
                // The user guide row opens nothing and records no query.
                return;
            } else if (v.getId() == aboutUsLayout.getId()) {
                Intent intent = new Intent(context, MyAboutUsActivity.class);
                context.startActivity(intent);
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.nineCode();
            } else if (v.getId() == onlineServiceLayout.getId()) {
                // For a free user this branch returns before the shared query, so the cancel path
                // issues the sevenCode query itself after opening the service page with an empty
                // user id; confirm goes to login with no query.
                if (Objects.equal(UserSession.getInstance().getUserName(), "freeuser")) {
                    final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.MyDialog, getString(StringResources.login_hint_2));
                    dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {

                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(requireContext(), MyLoginActivity.class));
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel2() {
                            dialog.dismiss();
                            openOnlineServiceForUser(MineFragment2.this, "");
                            collectionManager.getChannelService()
                                    .query(CodeQuery.CodeQueryArgs.sevenCode())
                                    .finish();
                        }

                    });
                    dialog.show();
                    return;
                }
                // Logged-in path: the user name becomes userId in the URL.
                openOnlineService(UserSession.getInstance().getUserName());
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.sevenCode();
            } else if (v.getId() == scanLayout.getId()) {
                if (Objects.equal(UserSession.getInstance().getUserName(), "freeuser")) {
                    startActivity(new Intent(getActivity(), MyLoginActivity.class));
                    return;
                }
                // The query below runs as soon as the permission request is made, without waiting
                // for its result; the scanner is started for a result.
                PermissionHelper.requestPermission(getActivity(), "android.permission.CAMERA", StringResources.permission_desc_camera)
                        .subscribe(granted -> {
                            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1213);
                        });
                codeQuery = collectionManager.getChannelService();
                queryArgs = CodeQuery.CodeQueryArgs.elevenCode();
            } else if (v.getId() == logoutButton.getId()) {
                showLogoutDialog();
                return;
            } else {
                return;
            }
            // Shared tail for every branch that did not return.
            codeQuery.query(queryArgs).finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and loginManager are set here, before any view exists, so callbacks and clicks
        // can use them.
        context = getActivity();
        loginManager = UserServiceDelegate.getInstance();
        // Registers as soon as the fragment is created; later lifecycle steps and clicks remove
        // and re-add it.
        loginManager.addListener(this);
        accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
        // LiveData delivers to a lifecycle owner only while it is at least started, which is after
        // onCreateView has bound logoutButton and the other views.
        accountViewModel.getLoginState().observe(this, state -> {
            Timber.d("%s:accountState: %s", accountViewModel, state);
            if (accountViewModel.isLoggedIn()) {
                logoutButton.setVisibility(View.VISIBLE);
                refreshUserInfo();
            } else {
                onLogout();
            }
        });
        locationUtil = new LocationUtil(context);
        // Reverse-geocodes each fix; a null address keeps the previous regionCode, and a null
        // locality maps to "9" through getRegionCode.
        locationUtil.setLocationCallBack(location -> {
            Address address = locationUtil.reverseGeocode(context, location);
            Timber.d("address:%s", address);
            if (address != null) {
                regionCode = getRegionCode(address.getLocality());
            }
            return null;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine_action, container, false);
        imageLoader = new ImageLoader2(getActivity());
        // initViews must follow inflation because it reads every view from rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the fragment stops listening; when shown, it reloads and listens again only
        // if logged in, so a logged-out user stays detached.
        if (hidden) {
            loginManager.removeListener(this);
            return;
        }
        if (accountViewModel.isLoggedIn()) {
            loginManager.reload();
            loginManager.addListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (accountViewModel.isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
            // The remove-then-add pair re-registers the fragment whether or not a click or
            // callback had detached it.
            loginManager.removeListener(this);
            loginManager.addListener(this);
            loginManager.reload();
        } else {
            logoutButton.setVisibility(View.GONE);
        }
        // Runs on every resume, logged in or not, so the name and avatar match the current
        // session.
        refreshUserInfo();
        // Location updates restart on each resume, so regionCode can change between visits.
        locationUtil.startLocationUpdates(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.tag("MineFragment").d("onStop()", new Object[0]);
    }

    @Override
    public void onDestroy() {
        // Final detach, so the shared delegate stops calling back into this fragment.
        loginManager.removeListener(this);
        super.onDestroy();
    }
}
