/*
 * Hosts a web page in a WebView and gives it a JavaScript bridge for native work: camera
 * permission checks, ID-card and bank-card OCR scans, a blink liveness check, screen-capture
 * blocking, clipboard writes, an encrypted face-verification request and a two-step upload of the
 * scanned ID-card images. Each native result goes back to the page by loading a javascript: URL.
 * That URL calls a named page function with a JSON-quoted argument, or calls errorHandle on
 * failure. A scan request passes through initPermission and the permission listener, which
 * launches the scan activity. The scan result then arrives in onActivityResult under the same
 * request code. Scanned data stays in fields so that later bridge calls such as createPicture and
 * requestFaceInfo can use it, and cookies the page receives are copied into an HTTP cookie store
 * that the upload uses.
 */
package com.symetor.companybank;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;

import com.symetor.companybank.Listener.CheckPermissionListener;
import com.symetor.companybank.base.OcrlibInterfaceImpl;
import com.symetor.companybank.constant.CcbConstant;
import com.torsazo.sanping.gudou.R;
import com.symetor.companybank.controller.MainController;
import com.symetor.companybank.entity.BankEntity;
import com.symetor.companybank.entity.FileUploadEntity;
import com.symetor.companybank.entity.IDCardEntity;
import com.symetor.companybank.entity.SecurityReq;
import com.symetor.companybank.entity.SecurityReqBody;
import com.symetor.companybank.utils.DateUtils;
import com.symetor.companybank.utils.DeviceUtils;
import com.symetor.companybank.utils.EsafeUtils;
import com.symetor.companybank.utils.FileUtils;
import com.symetor.companybank.utils.JsonUtils;
import com.symetor.companybank.utils.LoadingDialogUtils;
import com.symetor.crypto.tp.tool.eSafeLib;
import com.symetor.js.CcbAndroidJsInterface;
import com.pelrofen.ccrengine.ISCardScanActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torsazo.omc.common.ui.widget.WebViewFragment;
import com.tendyron.facelib.impl.FacelibInterface;
import com.tendyron.facelib.impl.IBank;
import com.tendyron.ocrlib.impl.OcrlibInterface;

import java.io.File;
import java.util.Calendar;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Extends WebViewFragment and overrides its layout, web settings, client, reload and setup hooks,
 * adding permission and activity-result handling for the bridge.
 */
public class CcbMainFragment extends WebViewFragment {

    /**
     * Request codes do two jobs: the same value names a camera permission request in
     * initPermission and the scan activity started once that permission is granted, so
     * onRequestPermissionsResult and onActivityResult both dispatch on it.
     */
    public static final int OCR_CAMERA_REQUEST_CODE = 6;
    public static final int FACE_CAMERA_REQUEST_CODE = 7;
    public static final int REQUEST_CODE_IDCARD_SIDE_FRONT = 1;
    public static final int REQUEST_CODE_IDCARD_SIDE_BACK = 2;
    public static final int REQUEST_CODE_BANK_CARD = 3;
    /**
     * Used for the batch of permissions requested in setDefaultWebView; the listener takes no
     * action for this code.
     */
    public static final int READ_PHONE_STATE_CODE = 5;
    /**
     * Request code passed to the secondary web view activity opened by openWebView; for this code,
     * onActivityResult forwards the PARAMS extra to closeWebViewResult.
     */
    public static final int WEBVIEW_ACTIVITY_CODE = 4;

    public FacelibInterface face;
    public OcrlibInterface ocr;
    public IDCardEntity idCardEntity;
    /**
     * Raw front and back images are kept from the ID-card scans until createPicture compresses
     * them and writes them to cache for upload.
     */
    public byte[] imageBytesFront;
    public byte[] imageBytesBack;
    public BankEntity bankEntity;
    /**
     * Built by initESafe and completed for each request by initSecurityReq; while it is null,
     * initSecurityReq runs initESafe first.
     */
    public SecurityReq securityReq;
    public SecurityReqBody securityReqBody;
    /**
     * Set in initESafe and used by sendSecurityReq to decrypt Ret_Enc_Inf.
     */
    public eSafeLib safe;
    public FileUploadEntity fileUploadEntity;
    /**
     * Base64 liveness photo set by handleFaceResult; it is one of the two images initSecurityReq
     * can place in the request body, the other being cardFace.
     */
    public String photo = "";
    /**
     * Holds the latest security response text; it is a field because the UI-thread runnables in
     * sendSecurityReq read it after the callback has reassigned it.
     */
    public String result = "";
    /**
     * Base64 portrait cut from the front of the ID card; initSecurityReq uses it when FaceType is
     * 1.
     */
    public String cardFace = "";
    /**
     * Maps FrontPicPath and BackPicPath to the cache files written by saveIdCardPic2Cache;
     * uploadFiles reads and deletes those files through these keys.
     */
    public JSONObject jsonPicPath = new JSONObject();
    /**
     * Base file name from the page's File_Nm, used by uploadFiles to build the per-side upload
     * names.
     */
    public String fileNm = "";
    /**
     * Filled from WebView cookies in onPageFinished and passed to the HTTP upload, so the upload
     * carries the page's session cookies.
     */
    public CookieStore cookieStore = new BasicCookieStore();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // The face and OCR engines are obtained here, so the bridge calls and activity results
        // that use face and ocr depend on the view having been created.
        face = IBank.getInstance(context);
        ocr = OcrlibInterfaceImpl.getInstance(context);
        // Registers the OCR service with the app key from the constants class before any scan
        // activity can be started.
        ocr.ocrService("", CcbConstant.getOcrAppKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_view_with_refresh_toolbar, container, false);
    }

    /**
     * 暂停时将 Cookie 写入持久存储
     */
    @Override
    public void onPause() {
        super.onPause();
        // Before Lollipop, cookies reach storage through CookieSyncManager; later versions use
        // flush. Either way, cookies set during the session are persisted before the fragment may
        // be killed in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public WebViewClient createWebViewClient() {
        // Extends the base error-aware client, so its error handling is kept while cookie capture
        // is added.
        return new ErrorAwareWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.d("polling:onPageFinished request url:%s", url);
                super.onPageFinished(view, url);
                // Copies the WebView's cookies for the finished URL into cookieStore, because the
                // upload request is made outside the WebView and would otherwise lack them.
                String cookieString = CookieManager.getInstance().getCookie(url);
                if (null != cookieString) {
                    Timber.d("polling %s", cookieString);
                    String[] split = cookieString.split(";");
                    for (String key : split) {
                        // Splits on the first '=' only, so values that contain '=' survive. For
                        // example, the header "a=1; b=x=y" gives a→1 and b→x=y, while a piece
                        // without '=' such as "flag" is skipped.
                        String[] split1 = key.trim().split("=", 2);
                        if (split1.length > 1) {
                            BasicClientCookie cookie = new BasicClientCookie(split1[0], split1[1]);
                            // The cookie header string carries no domain, so each cookie gets the
                            // page host. BasicCookieStore replaces an existing cookie with the
                            // same name, domain and path, so repeated page loads do not pile up
                            // duplicates.
                            cookie.setDomain(android.net.Uri.parse(url).getHost());
                            cookieStore.addCookie(cookie);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void reload(WebView webView, String url) {
        // A reload always loads the given URL afresh instead of calling WebView.reload.
        webView.loadUrl(url);
    }

    @Override
    public void setDefaultWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8"); //设置文本编码
        // JavaScript must be on for the page to call the bridge registered in setDefaultWebView.
        webSettings.setJavaScriptEnabled(true); //设置允许执行Js脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置允许JS弹窗
        webSettings.setDomStorageEnabled(true);
        // With no cache, every load fetches from the network, so the page never shows stale
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 禁止使用缓存
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小按钮
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webSettings.setSupportZoom(true);
        webSettings.setDefaultFontSize(18);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局.
        // The wide viewport together with overview mode fits pages designed for wider screens to
        // the device width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        webSettings.setAllowFileAccess(false); // 限制从file url读取数据
        webSettings.setAllowFileAccessFromFileURLs(false); // 限制在file url跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false); // 限制在file url跨域访问
    }

    @Override
    public void setDefaultWebView() {
        // The cast requires the fragment's root view to be a LinearLayout; the bridge gets the
        // application context rather than the activity.
        WebAppInterface webAppInterface = new WebAppInterface(
                requireContext().getApplicationContext(),
                (LinearLayout) getView(),
                getWebView()
        );
        // The whole batch is requested up front under READ_PHONE_STATE_CODE. Its result goes
        // through onRequestPermissionsResult, where the listener does nothing for this code, so no
        // scan starts from it.
        requestPermission(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }, READ_PHONE_STATE_CODE);
        WebView webView = this.getWebView();
        webView.setHorizontalScrollBarEnabled(false); //Set whether the horizontal scrollbar should be drawn or not
        webView.setVerticalScrollBarEnabled(true); // Set whether the vertical scrollbar should be drawn or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Remote inspection of web contents is enabled only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The page reaches every @JavascriptInterface method of WebAppInterface through the global
        // ccb_android_js_object. The interface is registered before the base setup runs.
        webView.addJavascriptInterface(webAppInterface, "ccb_android_js_object");

        super.setDefaultWebView();
    }

    /**
     * @param requestCode 请求的requestCode
     */
    private void requestPermission(String[] permissions, int requestCode) {
        // Uses the fragment's requestPermissions, so the result is delivered to this fragment's
        // onRequestPermissionsResult rather than only to the activity.
        requestPermissions(permissions, requestCode);
    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides, so for the batch request the outcome follows
        // READ_PHONE_STATE alone. An empty array, which Android returns when the request is
        // interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionListener.onPermissionGranted(requestCode);
        } else {
            permissionListener.onPermissionDeny(requestCode);
        }
        // The listener gets the full result arrays after the granted or denied callback; its
        // handler here is empty.
        permissionListener.onPermissionRequestResult(requestCode, permissions, grantResults);
    }

    /**
     * 用户主动拍摄回调响应处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_CODE_IDCARD_SIDE_FRONT == requestCode) {
            // The OCR library handles the result first, even when data is null or the scan was
            // cancelled.
            ocr.ScanIDCardActivityResult(resultCode, data);
            // The entity is created before the null check, so idCardEntity is non-null after any
            // front or back result, which is what initSecurityReq tests for FaceType 1.
            if (idCardEntity == null) {
                idCardEntity = new IDCardEntity();
            }
            if (data==null) {
                return;
            }
            idCardEntity.cardName = data.getStringExtra("com.tendyron.ocrlib.name");// 姓名
            idCardEntity.cardDate = data.getStringExtra("com.tendyron.ocrlib.date");// 日期
            if (idCardEntity.cardDate != null) {
                // Calendar.MONTH counts from zero, so a March date yields 2 and is stored from 3.
                // The year and day are used as returned.
                Calendar mCalendar = DateUtils.strToCalendar(idCardEntity.cardDate, DateUtils.dateFormatYMD3);
                idCardEntity.cardYear = mCalendar.get(Calendar.YEAR) + "";
                idCardEntity.cardMonth = DateUtils.fillZero(mCalendar.get(Calendar.MONTH) + 1);
                idCardEntity.cardDay = DateUtils.fillZero(mCalendar.get(Calendar.DAY_OF_MONTH));
            }
            idCardEntity.cardSex = data.getStringExtra("com.tendyron.ocrlib.sex");// 性别
            idCardEntity.cardNation = data.getStringExtra("com.tendyron.ocrlib.nation"); // 民族
            idCardEntity.cardAddress = data.getStringExtra("com.tendyron.ocrlib.address"); // 地址
            idCardEntity.cardID = data.getStringExtra("com.tendyron.ocrlib.id"); // 身份证号
            imageBytesFront = data
                    .getByteArrayExtra("com.tendyron.ocrlib.picture");// 身份证正面图片数据
            if (imageBytesFront != null) {
                BitmapFactory.decodeByteArray(imageBytesFront, 0,
                        imageBytesFront.length);
                // Base64.DEFAULT inserts line breaks every 76 characters; stripping CR and LF
                // keeps the value on one line in the JSON and the JS string.
                idCardEntity.cardImage = Base64.encodeToString(imageBytesFront, Base64.DEFAULT).replaceAll("\r|\n", "");
            }
            byte[] faceBytes = data.getByteArrayExtra("com.tendyron.ocrlib.avatar");// 人像图片数据
            if (faceBytes != null) {
                BitmapFactory.decodeByteArray(faceBytes, 0, faceBytes.length);
                // Kept apart from the entity so initSecurityReq can send the card portrait when
                // the page asks for FaceType 1.
                cardFace = Base64.encodeToString(faceBytes, Base64.DEFAULT).replaceAll("\r|\n", "");
            }

            // Serialised only after all fields are set; the page receives it through
            // scanIdCardFrontResult.
            final String json = JsonUtils.toJson(idCardEntity);
            Timber.d(json);
            // WebView.loadUrl must run on the UI thread; the runnable captures the final json
            // string.
            requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String url = "javascript:scanIdCardFrontResult(" + toJsString(json) + ")";
                    getWebView().loadUrl(url);
                }
            });

        } else if (REQUEST_CODE_IDCARD_SIDE_BACK == requestCode) {
            ocr.ScanIDCardActivityResult(resultCode, data);
            if (idCardEntity == null) {
                idCardEntity = new IDCardEntity();
            }
            if (data==null) {
                return;
            }
            // The back scan adds the issuing authority and validity to the same entity that the
            // front scan filled.
            idCardEntity.cardAuthority = data
                    .getStringExtra("com.tendyron.ocrlib.authority"); // 签发机关
            idCardEntity.cardValidity = data
                    .getStringExtra("com.tendyron.ocrlib.validity").replace(".",""); // 有效期限
            imageBytesBack = data
                    .getByteArrayExtra("com.tendyron.ocrlib.picture"); // 背面图片数据
            if (imageBytesBack != null) {
                BitmapFactory.decodeByteArray(imageBytesBack, 0,
                        imageBytesBack.length);
                // cardImage is overwritten, so the entity sent to the page holds the image of
                // whichever side was scanned last. imageBytesFront and imageBytesBack keep both
                // sides for the upload.
                idCardEntity.cardImage = Base64.encodeToString(imageBytesBack, Base64.DEFAULT).replaceAll("\r|\n", "");
            }

            final String json = JsonUtils.toJson(idCardEntity);
            Timber.d(json);

            requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String url = "javascript:scanIdCardBackResult(" + toJsString(json) + ")";
                    getWebView().loadUrl(url);
                }
            });

        } else if (REQUEST_CODE_BANK_CARD == requestCode) {

            // For bank cards, the entity is created before the OCR library sees the result, and it
            // is reused across scans, so fields from an earlier scan are overwritten.
            if (bankEntity == null) {
                bankEntity = new BankEntity();
            }

            ocr.ScanBankCardActivityResult(resultCode, data);
            if (data==null) {
                return;
            }
            // Spaces are removed from the card number, so "1234 5678" is stored as "12345678".
            bankEntity.bankcardNumber = data
                    .getStringExtra("com.tendyron.ocrlib.number")// 卡号
                    .replace(" ","");
            bankEntity.bankcardBankName = data
                    .getStringExtra("com.tendyron.ocrlib.bankname");// 银行名称
            bankEntity.bankcardBandIdentificationNumber = data
                    .getStringExtra("com.tendyron.ocrlib.bankidentificationnumber"); // 标识代码
            bankEntity.bankcardCardName = data
                    .getStringExtra("com.tendyron.ocrlib.cardname"); // 卡名
            bankEntity.bankcardCardType = data
                    .getStringExtra("com.tendyron.ocrlib.cardtype"); // 卡片类型

            byte[] bankcardImageBytes = data
                    .getByteArrayExtra("com.tendyron.ocrlib.bitmap"); // 图片数据
            if (bankcardImageBytes != null) {
                BitmapFactory.decodeByteArray(bankcardImageBytes, 0,
                        bankcardImageBytes.length);
            }

            final String json = JsonUtils.toJson(bankEntity);
            Timber.d(json);

            requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String url = "javascript:scanBankCardResult(" + toJsString(json) + ")";
                    getWebView().loadUrl(url);
                }
            });

        } else if (WEBVIEW_ACTIVITY_CODE == requestCode) {
            if (data==null) {
                return;
            }
            // Only the PARAMS extra is forwarded. A missing extra arrives in toJsString as null
            // and is sent to the page as the string "null".
            String params = data.getStringExtra("PARAMS");
            requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String url = "javascript:closeWebViewResult(" + toJsString(params) + ")";
                    getWebView().loadUrl(url);
                }
            });
        }
    }


    /**
     * android 6.0 以上需要动态申请权限
     */
    public void initPermission(String permission, int requestCode) {
        // When the permission is already held, the listener starts the action at once. Otherwise
        // the listener is told of the denial first (its handler is empty), and then the system
        // request is made; a later grant reaches onPermissionGranted through
        // onRequestPermissionsResult. For example, scanIdCardFront with the camera already granted
        // calls scanIDCard(1) straight away.
        String permissions[] = {permission};

        if (android.support.v4.content.ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            //已经授权
            if (permissionListener != null) {
                permissionListener.onPermissionGranted(requestCode);
            }
        } else {
            //未授权，申请权限
            if (permissionListener != null) {
                permissionListener.onPermissionDeny(requestCode);
            }
            requestPermission(permissions, requestCode);
        }
    }

    /**
     * 权限申请回调接口
     */
    public CheckPermissionListener permissionListener = new CheckPermissionListener() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case REQUEST_CODE_IDCARD_SIDE_FRONT:
                    scanIDCard(REQUEST_CODE_IDCARD_SIDE_FRONT);
                    break;
                case REQUEST_CODE_IDCARD_SIDE_BACK:
                    scanIDCard(REQUEST_CODE_IDCARD_SIDE_BACK);
                    break;
                case REQUEST_CODE_BANK_CARD:
                    scanBandCard();
                    break;
                // The startup batch needs no follow-up action.
                case READ_PHONE_STATE_CODE:

                    break;
                // The face check has no activity result; its outcome arrives through the liveness
                // callback in startfaceScan.
                case FACE_CAMERA_REQUEST_CODE:
                    startfaceScan();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPermissionDeny(int requestCode) {
        }

        @Override
        public void onPermissionRequestResult(int requestCode, String[] requestPermissions, int[] grantResults) {
        }
    };

    /**
     * 扫描银行卡
     */
    private void scanBandCard() {
        // The OCR library configures the intent before it is launched; the result returns to
        // onActivityResult under REQUEST_CODE_BANK_CARD.
        Intent intent = new Intent(requireContext(), ISCardScanActivity.class);
        ocr.startScanBankCardActivity(intent);
        startActivityForResult(intent, REQUEST_CODE_BANK_CARD);
    }

    /**
     * 扫描身份证
     */
    private void scanIDCard(int type) {
        int sideType;
        int requestCode;
        // Uses the ID-card scanner activity from the idcardscan sdk package, not the class of the
        // same simple name imported for bank cards.
        Intent intent = new Intent(requireContext(), com.pelrofen.idcardscan.sdk.ISCardScanActivity.class);
        // Any type other than the front code is treated as the back side; for example,
        // scanIDCard(2) gives side type 2 and request code 2.
        if (REQUEST_CODE_IDCARD_SIDE_FRONT == type) {
            sideType = 1;
            requestCode = REQUEST_CODE_IDCARD_SIDE_FRONT;
        } else {
            sideType = 2;
            requestCode = REQUEST_CODE_IDCARD_SIDE_BACK;
        }
        ocr.startScanIDCardActivity(intent, sideType,
                80);
        startActivityForResult(intent, requestCode);
    }

    public class WebAppInterface extends CcbAndroidJsInterface {

        /**
         * Instantiate the interface and set the context
         *
         * @param appContext
         */
        public WebAppInterface(Context appContext, LinearLayout networkAlert, WebView webView) {
            // The base class receives the eSafe key from EsafeUtils together with the view and
            // WebView it works with.
            super(appContext, EsafeUtils.eSafeKey, networkAlert, webView);
        }

        /**
         * 关闭APP
         */
        @JavascriptInterface
        public void closeMainWebview() {
            // Two overloads let the page call closeMainWebview with or without an argument; both
            // finish the hosting activity, and the argument is ignored.
            Timber.tag("closeMainWebview").d("closeMainWebview with no data");
            requireActivity().finish();
        }

        /**
         * 关闭APP
         */
        @JavascriptInterface
        public void closeMainWebview(String params) {
            final FragmentActivity activity = requireActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Timber.tag("closeMainWebview").d("closeMainWebview with data");
                    activity.finish();
                }
            });
        }

        /***
         * 打开webviewActivity
         */
        @JavascriptInterface
        public void openWebView(String paramsUrl) {
            // The URL is passed through unchanged to the secondary web view activity, started from
            // the hosting activity with WEBVIEW_ACTIVITY_CODE.
            CcbWebViewActivity.startForResult(requireActivity(), WEBVIEW_ACTIVITY_CODE, paramsUrl);
        }

        /***
         * JS 防录屏
         */
        @JavascriptInterface
        public void forBidScreenCap(String text) {
            final FragmentActivity fragmentActivity = requireActivity();
            fragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // FLAG_SECURE keeps this window out of screenshots and screen recordings; the
                    // text argument is not read.
                    fragmentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                }
            });

        }

        /**
         * 拷贝到剪贴板
         */
        @JavascriptInterface
        public void copyToClipboard(String string) {
            // 写入粘贴板
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is plain text under a fixed label; it replaces whatever the clipboard held.
            String label = "Label";
            clipboard.setPrimaryClip(ClipData.newPlainText(label, string));
        }

        @JavascriptInterface
        public void showToast(String text) {
            Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void scanIdCardFront() {
            // Each scan entry point goes through initPermission with the camera permission and its
            // own request code, and that code decides which scan starts once the permission is
            // granted.
            initPermission(Manifest.permission.CAMERA, REQUEST_CODE_IDCARD_SIDE_FRONT);
        }

        @JavascriptInterface
        public void scanIdCardBack() {
            initPermission(Manifest.permission.CAMERA, REQUEST_CODE_IDCARD_SIDE_BACK);
        }

        @JavascriptInterface
        public void scanBankCard() {
            initPermission(Manifest.permission.CAMERA, REQUEST_CODE_BANK_CARD);
        }

        /**
         * html中调用的方法:开始人脸验证
         */
        @JavascriptInterface
        public void scanFace(String... num) {
            // Any arguments are ignored; the liveness check starts once the camera permission is
            // granted.
            initPermission(Manifest.permission.CAMERA, FACE_CAMERA_REQUEST_CODE);
        }

        /**
         * eSafe初始化
         */
        @JavascriptInterface
        public void createESafe(String string) {
            // The argument is ignored; each call builds a fresh securityReq, whose JSON the page
            // receives through createESafeResult.
            initESafe();
        }

        /**
         * 保存图片到本地，等待上传
         *
         * @param requestParams Json String
         */
        @JavascriptInterface
        public void createPicture(String requestParams) {
            // Compresses and caches the scanned ID-card images, then uploads the front and the
            // back in turn.
            saveIdCardPic2Cache(requestParams);
        }

        /**
         * 发送eSafe报文
         *
         * @param requestParams Json string
         */
        @JavascriptInterface
        public void requestFaceInfo(String requestParams) {
            // The request objects must be built before sending, because sendSecurityReq reads
            // securityReq and securityReqBody.
            initSecurityReq(requestParams);
            sendSecurityReq();
        }

        @JavascriptInterface
        public void requestFaceInfoZX02(String requestParams) {
            // Any non-null type selects the alternative transaction code; the value "02" itself is
            // never read.
            initSecurityReq(requestParams, "02");
            sendSecurityReq();
        }

        @JavascriptInterface
        public void sendParams(final String params) {
            requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // The text " success" is appended to the page's value, so "abc" comes back as
                    // scanFaceResult("abc success").
                    String url = "javascript:scanFaceResult(" + toJsString(params + " success") + ")";
                    getWebView().loadUrl(url);
                }
            });
        }

    }

    /**
     * 活体检测Callback回调处理
     */
    private void handleFaceResult(int retCode, FacelibInterface.faceInfo[] infos) {
        Timber.d("handleFaceResult success");
        // A retCode of 0 counts as success. Only the first faceInfo image is kept, in photo. The
        // page receives fixed JSON with an empty picture, so the image leaves the device only
        // inside a later requestFaceInfo body.
        if (retCode == 0) {
            this.photo = Base64.encodeToString(infos[0].img, Base64.DEFAULT);
            photo = photo.replaceAll("\r|\n", "");
            requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String url = "javascript:scanFaceResult('{\"picture\":\"\"}')";
                    getWebView().loadUrl(url);
                }
            });

        } else {
            // 返回错误
            final int errCode = retCode;
            requireActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Any non-zero code is passed to errorHandle along with a fixed user-cancelled
                    // message.
                    String url = "javascript:errorHandle(" + errCode + ",'用户取消操作。')";
                    getWebView().loadUrl(url);
                }
            });
        }

    }

    /**
     * 发送安全认证请求并处理返回结果
     */
    private void sendSecurityReq() {
        // Posts securityReq and securityReqBody. Every callback dismisses the loading dialog
        // before reporting to the page. A transport failure, an empty response or unparsable JSON
        // goes to errorHandle with the network message; Res_Rtn_Code "000000" sends the decrypted
        // Ret_Enc_Inf to requestFaceInfoResult; any other code goes to errorHandle with that code
        // and Res_Rtn_Msg.
        MainController.getInstance().postSecurity(requireContext(),
                securityReq, securityReqBody, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Timber.tag("Polling").d("send security failure responString" + error.toString() + msg);
                        LoadingDialogUtils.getInstance().dismissLoading();
                        requireActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // Concatenating null writes the JS literal null as the error code.
                                String url = "javascript:errorHandle(" + null + ",'网络异常，请稍后尝试。')";
                                getWebView().loadUrl(url);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responInfo) {
                        Timber.d("xutils post security success." + responInfo);
                        LoadingDialogUtils.getInstance().dismissLoading();
                        if (responInfo == null || TextUtils.isEmpty(responInfo.result)) {
                            requireActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    String url = "javascript:errorHandle(" + null + ",'网络异常，请稍后尝试。')";
                                    getWebView().loadUrl(url);
                                }
                            });
                            return;
                        }
                        result = responInfo.result.toString();
                        Timber.tag("解密前" + "Polling").d("responString.result ：" + result);
                        try {
                            JSONObject obj = new JSONObject(responInfo.result);
                            // A missing Res_Rtn_Code, Ret_Enc_Inf or Res_Rtn_Msg throws
                            // JSONException and is reported in the same way as a network error.
                            if ("000000".equals(obj.getString("Res_Rtn_Code"))) {
                                result = safe.tranDecrypt(obj.getString("Ret_Enc_Inf"));//解密
                                // A null or empty decryption result becomes "", so the page gets
                                // an empty string rather than the text "null".
                                result = TextUtils.isEmpty(result) ? "" : result;
                                Timber.i("responString.result ：%s", result);
                                requireActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        String url = "javascript:requestFaceInfoResult(" + toJsString(result) + ")";
                                        getWebView().loadUrl(url);
                                    }
                                });
                            } else {
                                result = obj.getString("Res_Rtn_Msg");
                                final String errorCode = obj.getString("Res_Rtn_Code");
                                requireActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        String url = "javascript:errorHandle(" + toJsString(errorCode) + "," + toJsString(result) + ")";
                                        getWebView().loadUrl(url);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            Timber.e(e);
                            requireActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    String url = "javascript:errorHandle(" + null + ",'网络异常，请稍后尝试。')";
                                    getWebView().loadUrl(url);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 检测配置 eSafeLib
     */
    private void initESafe() {
        // Replaces securityReq with a new one filled from the library; initSecurityReq adds the
        // branch and transaction code later.
        safe = EsafeUtils.getESafeLib(requireContext());
        securityReq = new SecurityReq();
        securityReq.SYS_CODE = safe.getSYS_CODE();
        securityReq.APP_NAME = safe.getAPP_NAME();
        securityReq.MP_CODE = safe.getMP_CODE();
        securityReq.SEC_VERSION = safe.getVersion();// sec控件版本信息
        // An empty or null IMEI or GPS value becomes "", so the serialised request always carries
        // a string in these fields.
        securityReq.APP_IMEI = TextUtils.isEmpty(safe.getIMEI()) ? "" : safe.getIMEI();// IMEI信息
        securityReq.GPS_INFO = !TextUtils.isEmpty(safe.getGPS()) ? safe.getGPS() : "";// GPS值
        final String json = JsonUtils.toJson(securityReq);

        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:createESafeResult(" + toJsString(json) + ")";
                getWebView().loadUrl(url);
            }
        });
    }

    /**
     * 上传图片参数初始化
     */
    private void initFileUpload(String requestParams) {
        // A missing key defaults to "". File_Nm goes to fileNm instead of the entity, because
        // uploadFiles sets the entity's File_Nm separately for each side.
        fileUploadEntity = new FileUploadEntity();
        fileUploadEntity.USERID = JsonUtils.getString(requestParams, "USERID", "");
        fileUploadEntity.BRANCHID = JsonUtils.getString(requestParams, "BRANCHID", "");
        fileUploadEntity.TXCODE = JsonUtils.getString(requestParams, "TXCODE", "");
        fileUploadEntity.File_Date = JsonUtils.getString(requestParams, "File_Date", "");
        fileUploadEntity.CCB_IBSVersion = JsonUtils.getString(requestParams, "CCB_IBSVersion", "");
        fileUploadEntity.ACTION = JsonUtils.getString(requestParams, "ACTION", "");
        fileNm = JsonUtils.getString(requestParams, "File_Nm", "");
    }

    /**
     * 身份证图片处理
     *
     * @param requestParams Json string
     */
    private void saveIdCardPic2Cache(String requestParams) {
        // A side that was never scanned keeps an empty path.
        String frontPicPath = "";
        String backPicPath = "";
        try {
            // A File_Nm of "abc" names the cached files abc_ZM and abc_FM.
            String picName = JsonUtils.getString(requestParams, "File_Nm", "");
            if (imageBytesFront != null) {
                // The compressed bytes replace the stored image.
                imageBytesFront = FileUtils.compressBitmap(imageBytesFront, 200);
                frontPicPath = FileUtils.writeImage2Cache(requireContext(), imageBytesFront, picName + "_ZM");
            }

            if (imageBytesBack != null) {
                imageBytesBack = FileUtils.compressBitmap(imageBytesBack, 200);
                backPicPath = FileUtils.writeImage2Cache(requireContext(), imageBytesBack, picName + "_FM");
            }
            // Both paths are recorded before the upload chain reads them back by key.
            jsonPicPath.put("FrontPicPath", frontPicPath);
            jsonPicPath.put("BackPicPath", backPicPath);
            initFileUpload(requestParams);
            // The chain always begins with the front image; uploadFiles continues to the back by
            // itself.
            uploadFiles(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传身份证照片，1：正面，2：背面
     */
    private void uploadFiles(int requestFlag) {
        // Runs the upload as a chain. Flag 1 sends the front file, and its success callback starts
        // flag 2 for the back and deletes the front file. Flag 2's success deletes the back file
        // and calls createPictureResult. With fileNm "abc", the uploads are named abc_ZM.jpg and
        // then abc_FM.jpg.
        try {
            File file = null;
            String fileName = "";
            String filePath = "";
            switch (requestFlag) {
                case 1:
                    filePath = jsonPicPath.getString("FrontPicPath");
                    fileName = fileNm + "_ZM";
                    fileUploadEntity.File_Nm = fileName + ".jpg";
                    break;
                case 2:
                    filePath = jsonPicPath.getString("BackPicPath");
                    fileName = fileNm + "_FM";
                    fileUploadEntity.File_Nm = fileName + ".jpg";
                    break;
                default:
                    break;
            }

            // Both stages test the front path, so the chain stops with the upload error whenever
            // no front picture was cached, whatever the flag.
            String frontPicPath = jsonPicPath.getString("FrontPicPath");
            // 判断是否为空 frontPicPath 不为空

            if (TextUtils.isEmpty(frontPicPath)) {
                requireActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        String url = "javascript:errorHandle(" + null + ",'上传图片失败，请稍后尝试。')";
                        getWebView().loadUrl(url);
                    }
                });
                return;
            }
            file = new File(filePath);
            // Passing cookieStore sends the cookies captured from the WebView with the upload.
            MainController.getInstance().uploadFiles(cookieStore, file, fileUploadEntity,
                    new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            Timber.i("upload file failure responString" + error.toString() + msg);
                            LoadingDialogUtils.getInstance().dismissLoading();
                            requireActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    String url = "javascript:errorHandle(" + null + ",'网络异常，请稍后尝试。')";
                                    getWebView().loadUrl(url);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(ResponseInfo responInfo) {

                            Timber.i("upload file success responString%s", responInfo.result);
                            LoadingDialogUtils.getInstance().dismissLoading();
                            boolean success = false; //默认初始化值为(false)
                            // The success flag defaults to false, so a missing result or a missing
                            // or false SUCCESS ends the chain in errorHandle with the upload
                            // message.
                            if (responInfo.result != null) {
                                success = JsonUtils.getBoolean(responInfo.result.toString(), "SUCCESS", false);
                            }
                            if (success && 1 == requestFlag) {
                                // The back upload is started before the front file is deleted; the
                                // deletion runs as soon as that call returns.
                                uploadFiles(2);
                                try {
                                    FileUtils.deleteFile(jsonPicPath.getString("FrontPicPath"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (success && 2 == requestFlag) {
                                try {
                                    FileUtils.deleteFile(jsonPicPath.getString("BackPicPath"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                requireActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        String url = "javascript:createPictureResult()";
                                        getWebView().loadUrl(url);
                                    }
                                });
                            } else {
                                requireActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        String url = "javascript:errorHandle(" + null + ",'上传图片失败，请稍后尝试。')";
                                        getWebView().loadUrl(url);
                                    }
                                });
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initSecurityReq(String requestParams) {
        // A null type selects the default transaction code.
        initSecurityReq(requestParams,null);
    }

    /**
     * 将文本转换为 javascript: URL 中使用的 JS 字符串字面量
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    private void initSecurityReq(String requestParams, String type) {
        // The body is built first. securityReq is then created if needed; initESafe also sets
        // safe, which sendSecurityReq needs. Finally the branch and transaction code are filled
        // in.
        initSecurityReqBody(requestParams);

        if (securityReq == null) {
            initESafe();
        }

        securityReq.BRANCHID = JsonUtils.getString(requestParams, "BRANCHID", "");
        // FaceType defaults to 2. FaceType 1 with an ID card scanned sends cardFace; any other
        // value, or no key at all, sends the liveness photo.
        int faceType = JsonUtils.getInt(requestParams, "FaceType", 2);// 1：使用身份证人像，其他：使用活体照片
        if (type != null) {
            securityReq.TXCODE = CcbConstant.getTxcodeZx02();
        } else {
            securityReq.TXCODE = CcbConstant.getTxcode();
        }
        securityReqBody.base64_Ecrp_Txn_Inf = faceType == 1 && idCardEntity != null ? cardFace : photo;
    }

    private void initSecurityReqBody(String requestParams) {
        securityReqBody = JsonUtils.jsonToBean(requestParams, SecurityReqBody.class);
        // The time and hardware serial always overwrite whatever values the page sent for these
        // fields.
        securityReqBody.SYSTEM_TIME = DateUtils.getCurrentDate(DateUtils.dateFormatTimeStamp);
        securityReqBody.HARDWARESN = DeviceUtils.getDeviceId(requireContext());
    }

    /**
     * 开始人脸检测控件
     */
    public void startfaceScan() {
        // Starts an asynchronous blink liveness check whose callback goes to handleFaceResult,
        // which moves to the UI thread itself. An exception while starting is only logged, so the
        // page then gets no callback.
        try {
            //调用活体检测
            face.startLivenessAsync(requireContext(), "BLINK",
                    new FacelibInterface.FaceCallback<FacelibInterface.faceInfo[]>() {
                        @Override
                        public void onResult(int retCode, FacelibInterface.faceInfo[] infos) {
                            handleFaceResult(retCode, infos);
                        }
                    });
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
