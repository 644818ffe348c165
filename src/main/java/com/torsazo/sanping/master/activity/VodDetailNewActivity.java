package com.torsazo.sanping.master.activity;

import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigV1;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.sanping.master.activity.data.PlayerMoreBean;
import com.torsazo.sanping.master.activity.share.ShareActivity;
import com.torsazo.sanping.master.activity.usercenter.MyBufferCenterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.dlna.CastTVActivity;
import com.torsazo.sanping.master.download.DownloadDramaActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.LoadingView;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.torsazo.sanping.gudou.R;
import app.ui.lifecycle.BaseActivity;
import app.ui.adapter.CommentListAdapter;
import app.module.client.ui.activity.adapter.EpisodeGridAdapter;
import app.ui.activity.adapter.RecommendClickListener;
import app.ui.activity.adapter.RecommendGridAdapter;
import app.ui.dialog.DownloadDialog;
import app.ui.dialog.QualityDialog;
import app.ui.util.AccessChecker;
import app.portal.util2.BitmapUtil;
import app.ui.util.TimeText;
import core.common.util.AnimUtil;
import core.common.util.LinkOpener;
import core.common.util.NetSpeedProbe;
import media.sdk.player.account.AccountManager;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.views.VodInfomationShowLL;
import core.app.data.ad.AdItem;
import vendor.app.common.base.callback.ActivityCallback;
import lib.app.base.common.util.TimeUtils;
import app.ui.adapter.CommentAdapter;
import lib.app.ui.vod.activity.helper.CommentLoader;
import lib.app.ui.vod.activity.helper.CommentSender;
import app.ui.adapter.EpisodeAdapter;
import app.ui.adapter.EpisodeCacheAdapter;
import lib.app.ui.vod.activity.helper.PlaybackController;
import sdk.app.main.ui.cast.device.CastDevice;
import app.client.main.ui.listener.PageListener;
import lib.app.ui.vod.player.AdPlayerHelper;
import app.player.events.PlayerController;
import app.client.main.ui.util.ScreenPoint;
import lib.media.sdk.core.ad.data.AdResponse;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import core.sdk.base.portal.service.comment.CommentPresenter;
import app.common.base.media.view.callback.DetailViewCallback;
import master.flame.danmaku.controller.IDanmakuView;
import org.cybergarage.upnp.Device;
import vendor.social.comment.sdk.core.api.request.CommentRequester;
import android.content.IntentFilter;
import android.hardware.SensorEvent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import com.torsazo.sanping.master.payment.PaymentActivity;
import org.greenrobot.eventbus.EventBus;
import ext.media.player.screen.session.core.impl.ScreenSession;
import lib.base.core.cert.Cert;
import lib.base.core.cert.CertStore;
import lib.base.core.config.play.PlayConfig;
import lib.base.core.global.GlobalHandler;
import lib.base.core.global.state.PlayerState;
import lib.base.core.logic.auth.DrmClient;
import lib.base.core.logic.auth.base.DrmRequester;
import app.player.events.PlayerController;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import lib.base.core.logic.service.barrage.BarrageService;
import lib.base.core.logic.service.client.ClientManager;
import lib.base.core.logic.service.client.ClientService;
import lib.base.core.logic.service.comment.CommentService;
import lib.base.core.logic.service.drm.DrmState;
import lib.base.core.logic.service.favorite.FavoriteService;
import lib.base.core.logic.service.license.LicenseManager;
import lib.base.core.logic.service.record.RecordService;
import lib.base.core.util.log.ErrorLog;
import app.core.base.util.log.LogUtil;
import lib.base.core.util.text.StatusText;
import lib.media.ads.AdInfoListener;
import lib.media.ads.AdManager;
import lib.media.ads.AdPlayListener;
import lib.media.ads.cache.AdCache;
import app.main.BaseApplication;
import lib.media.app.ui.notify.NotifyCenter;
import app.portal.util2.PlaybackHelper;
import app.toast.ToastUtil;
import app.player.events.PlayerEventListener;
import logging.tree.TreeLog;
import android.os.Environment;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import core.app.data.ad.AdItem;
import lib.base.core.config.play.PlayConfig;
import core.app.main.ui.activity.adapter.ActorAdapter;
import app.module.client.ui.activity.adapter.EpisodeGridAdapter;
import app.ui.adapter.RecommendAdapter;
import app.client.main.ui.activity.adapter.RelatedAdapter;
import app.client.main.ui.listener.PageListener;
import core.app.main.ui.loader.PlayInfoFetcher;
import core.app.main.ui.util.TimeParser;
import vendor.app.common.base.callback.ActivityCallback;
import app.player.core.VideoPlayer;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import core.sdk.base.portal.service.comment.CommentPresenter;
import core.sdk.base.portal.service.config.FeatureFlags;
import core.sdk.base.portal.service.danmaku.DanmakuRequester;
import app.common.base.media.view.callback.DetailViewCallback;
import core.sdk.base.portal.service.douban.DoubanComment;
import core.sdk.base.portal.service.report.DataReporter;
import app.portal.uba.UbaParamBuilder;
import core.sdk.base.prefs.SettingsStore;
import lib.media.core.util.log.AppLog;
import support.log.TraceLog;
import logging.core.Logger;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.net.TrafficStats;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.waynejo.androidndkgif.GifEncoder;
import app.client.main.ui.activity.adapter.EpisodeListAdapter;
import app.client.main.ui.activity.adapter.RelatedAdapter;
import app.client.main.ui.activity.adapter.ResolutionAdapter;
import app.client.main.ui.cast.control.CastController;
import app.client.main.ui.listener.PageListener;
import app.client.main.ui.util.ScreenPoint;
import app.ui.dialog.LoadingDialog;
import app.client.main.ui.view.listener.EpisodeClickListener;
import vendor.app.common.base.callback.ActivityCallback;
import app.sdk.core.base.util.DisplayUtils;
import app.collection.StringUtils;
import app.sdk.core.logic.player.PlaybackManager;
import app.sdk.core.logic.player.item.PlaybackState;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import core.sdk.base.portal.service.comment.CommentPresenter;
import app.common.base.media.view.callback.DetailViewCallback;
import app.media.vod.presenter.VodProgramPresenter;
import lib.core.framework.logic.portal.session.SessionManager;
import core.sdk.base.prefs.SettingsStore;
import java.io.FileNotFoundException;
import java.util.Map;
import media.player.config.PlayerSettings;
import android.hardware.Sensor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.torsazo.sanping.master.views.EpiGridView;
import app.start.AppConfig;
import app.module.client.ui.activity.adapter.EpisodeGridAdapter;
import vendor.app.main.ui.activity.adapter.EpisodeRecyclerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.client.main.ui.listener.PageListener;
import app.ui.gesture.RecyclerItemClickListener;
import shared.base.common.settings.NetworkUtil;
import vendor.client.app.ui.util.ViewUtil;
import app.player.base.util.AnimationUtil;
import vendor.app.common.base.callback.ActivityCallback;
import vendor.display.window.style.WindowStyle;
import app.client.main.ui.activity.presenter.AdPresenter;
import app.common.base.media.view.callback.DetailViewCallback;
import core.sdk.base.portal.service.douban.DoubanComment;
import vendor.portal.core.media.detail.widget.DetailPresenter;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import core.sdk.base.prefs.SettingsStore;
import vendor.core.base.device.DeviceInfo;
import vendor.portal.core.util.text.TextUtil;
import java.io.IOException;
import java.net.SocketTimeoutException;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.torsazo.sanping.master.views.PlayerCtrlView;
import com.torsazo.sanping.master.views.WrapContentHeightViewPager;
import app.base.lib.player.core.control.manager.PlayerManager;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import app.common.base.media.view.callback.DetailViewCallback;
import core.sdk.base.portal.service.config.FeatureFlags;
import core.sdk.base.prefs.SettingsStore;
import app.tv.client.base.util.DensityUtil;
import vendor.portal.core.util.text.TextUtil;
import app.gesture.GestureCallback;
import app.gesture.GestureHandler;
import vendor.core.base.device.DeviceInfo;
import app.client.main.ui.activity.presenter.AdPresenter;
import lib.app.base.common.util.TimeUtils;
import vendor.app.common.base.callback.ActivityCallback;
import playback.settings.PlaybackSettings;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4GuangZhou;
import com.dalsanex.dvt4.logic.portal.bean.BeanCommentInfo4FuZhou;
import java.util.Iterator;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import vendor.app.cache.CacheManager;
import vendor.app.cache.InitListener;
import vendor.app.cache.SliceListener;
import vendor.app.cache.entry.CacheEntry;
import vendor.app.common.base.callback.ActivityCallback;
import vendor.app.common.base.utils.HandlerUtil;
import lib.media.ads.AdManager;
import vendor.app.tv.comment.CommentDialog;
import vendor.app.tv.ui.RequestResponseCode;
import vendor.app.tv.ui.activity.adapter.DetailGridAdapter;
import app.client.main.ui.activity.presenter.AdPresenter;
import vendor.app.tv.ui.headset.HeadsetListener;
import vendor.app.tv.ui.listener.HeadsetReceiver;
import app.client.main.ui.listener.PageListener;
import vendor.app.tv.ui.listener.VodDataProvider;
import vendor.app.tv.ui.model.VodDetailData;
import app.ui.util.ToastHelper;
import vendor.sdk.core.media.MediaInit;
import vendor.sdk.core.media.constant.MediaConstants;
import vendor.sdk.core.net.NetDispatcher;
import vendor.sdk.core.net.constant.NetConstants;
import vendor.sdk.core.net.request.BroadcastRequest;
import lib.core.framework.config.ConfigManager;
import vendor.sdk.core.service.module.ProgramDataLoader;
import vendor.sdk.core.service.module.account.AdController;
import lib.core.framework.logic.portal.session.SessionManager;
import app.common.base.media.view.callback.DetailViewCallback;
import core.sdk.base.portal.service.comment.CommentPresenter;
import core.sdk.base.portal.service.danmaku.DanmakuRequester;
import vendor.sdk.core.service.module.device.DeviceIdProvider;
import vendor.sdk.core.service.module.favorite.FavoriteApi;
import shared.base.common.logic.portal.favorite.FavoriteParams;
import core.sdk.base.portal.service.config.FeatureFlags;
import vendor.sdk.core.service.module.record.PlayRecordManager;
import core.sdk.base.portal.service.report.DataReporter;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import vendor.sdk.core.util.helper.ParamHelper;
import vendor.portal.core.util.text.TextUtil;
import lib.base.core.util.log.ErrorLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import lib.base.core.util.log.ErrorLog;
import sdk.base.core.common.screen.ScreenHelper;
import app.lib.common.text.StringUtil;
import app.sync.SyncNewManager;
import app.common.base.media.view.callback.DetailViewCallback;
import app.sdk.core.logic.player.PlaybackManager;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import core.sdk.base.prefs.SettingsStore;
import app.player.config.PlayerConfig;
import sdk.app.main.ScreenUtil;
import app.util.AppState;
import sdk.app.main.ui.cast.device.CastDevice;
import sdk.app.main.ui.cast.report.CastReporter;
import app.client.main.ui.listener.PageListener;
import sdk.app.main.ui.player.AdPlayer;
import sdk.app.main.ui.player.PlayHelper;
import sdk.app.main.ui.player.ResolutionDialog;
import app.ui.dialog.ScaleDialog;
import sdk.app.main.ui.player.dialog.SettingsDialogFragment;
import app.portal.util2.TimeUtil;
import core.app.data.ad.AdItem;
import app.catalog.xml.GetConfigResult;
import app.network.api.GatewayApi;
import vendor.app.common.base.callback.ActivityCallback;
import timber.log.Timber;
import android.app.Dialog;
import android.graphics.Color;
import com.torsazo.sanping.master.activity.player.VodProgramFinishedException;
import analytics.tracker.core.report.event.vod.player.action.PlayerAction;
import io.reactivex.disposables.Disposable;
import app.rx.dialog.LoggingObserver;
import lib.app.data.model.ListItem;
import lib.app.main.PlayerSize;
import app.player.config.PlayerConfig;
import app.episodes.EpisodesPresenter;
import lib.app.main.ui.dialog.OptionDialog;
import sdk.app.main.ui.player.ResolutionDialog;
import app.ui.dialog.ScaleDialog;
import app.client.main.ui.listener.PageListener;
import lib.core.framework.config.ConfigItem;
import lib.core.framework.logic.common.task.TaskHandle;
import lib.core.framework.logic.player.control.PlayInfo;
import app.player.events.PlayerController;
import lib.core.framework.logic.player.model.vod.VodDto;
import lib.core.framework.logic.player.model.vod.VodPlayTask;
import core.sdk.base.portal.service.comment.CommentPresenter;
import lib.core.framework.logic.portal.request.SessionRequester;
import lib.core.framework.logic.portal.session.SessionManager;
import app.common.base.media.view.callback.DetailViewCallback;
import lib.core.framework.setting.drm.DrmConfig;
import lib.core.framework.util.common.NumberUtil;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import okhttp3.HttpUrl;
import android.app.Activity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmaku;
import com.torsazo.sanping.master.views.IjkMiniPlayerView;
import com.torsazo.sanping.master.views.MiniPlayerView;
import app.client.ui.callback.DetailCallback;
import app.client.ui.util.TimeFormat;
import app.core.common.data.AdvertConfig;
import app.advert.AdvCallback;
import app.advert.AdvManager;
import app.core.logic.advert.player.AdvertPlayer;
import core.sdk.base.portal.service.config.FeatureFlags;
import app.core.logic.engine.user.UserManager;
import app.core.logic.feature.vod.episode.EpisodeController;
import app.util.Prefs;
import app.player.base.util.AnimationUtil;
import android.os.Bundle;
import android.os.Message;
import android.widget.BaseAdapter;
import logging.tree.TagLogger;
import report.sdk.core.api.client.chain.event.Reporter;
import report.sdk.core.api.client.chain.event.model.share.Action;
import report.sdk.core.api.client.chain.event.model.share.Identity;
import report.sdk.core.api.client.chain.event.model.share.Position;
import report.sdk.core.api.client.chain.event.model.share.Session;
import report.sdk.core.api.client.chain.event.node.Node;
import vendor.app.base.common.anim.AnimationHelper;
import vendor.app.common.base.callback.ActivityCallback;
import app.client.main.ui.activity.adapter.EpisodeListAdapter;
import vendor.app.main.ui.activity.adapter.EpisodeRecyclerAdapter;
import vendor.app.main.ui.activity.adapter.ProgramGridAdapter;
import app.ui.adapter.RemindAdapter;
import vendor.app.main.ui.dialog.SettingDialog;
import vendor.app.main.ui.dialog.StbMatchDialog;
import vendor.app.main.ui.dialog.model.ViewConfig;
import app.client.main.ui.listener.PageListener;
import vendor.app.main.ui.media.state.PlayState;
import vendor.app.main.ui.toast.ToastUtils;
import lib.app.base.common.util.TimeUtils;
import vendor.core.base.cast.CastManager;
import vendor.core.base.device.DeviceInfo;
import vendor.core.base.device.DeviceScanner;
import vendor.core.base.module.advert.data.AdvertData;
import app.common.base.media.view.callback.DetailViewCallback;
import app.base.lib.player.core.control.manager.PlayerManager;
import vendor.core.base.module.player.control.vod.VodPlayerController;
import vendor.core.base.module.player.item.vod.VodPlayItem;
import vendor.core.base.system.NetworkUtils;
import core.sdk.base.prefs.SettingsStore;
import app.player.config.PlayerConfig;
import app.client.ui.util.TimeFormat;
import vendor.widget.immersion.bar.StatusBar;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.torsazo.sanping.master.activity.player.VodGateWayProgram;
import app.sync.SyncNewManager;
import app.sdk.core.logic.data.column.ColumnCache;
import app.common.base.media.view.callback.DetailViewCallback;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import vendor.app.common.base.callback.ActivityCallback;
import app.rx.dialog.LoggingObserver;
import app.episodes.EpisodesPresenter;
import app.media.vod.presenter.PlayProgramList;
import app.client.main.ui.capture.ScreenshotCallback;
import app.toast.ToastUtil;
import app.client.main.ui.utils.ImageUtils;
import app.core.logic.engine.user.UserManager;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmakuList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanCommentList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;
import com.torsazo.sanping.master.views.manager.HandlerManager;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import shared.base.common.logic.portal.AccountLogic;
import app.common.base.media.view.callback.DetailViewCallback;
import app.config2.PortalConfig;
import shared.base.common.logic.portal.favorite.FavoriteParams;
import app.live.uba.DefaultUba;
import shared.base.common.logic.portal.recommend.logic.InterestRecommendLogic;
import lib.core.framework.logic.portal.session.SessionManager;
import shared.base.common.settings.NetworkUtil;
import core.sdk.base.prefs.SettingsStore;
import shared.base.common.settings.definition.UrlConfig;
import app.common.base.util.display.DisplayUtil;
import app.lib.common.text.StringUtil;
import vendor.app.common.base.callback.ActivityCallback;
import shared.app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.server.LocalServerManager;
import app.download2.DownloadPaths;
import sdk.app.main.ScreenUtil;
import shared.app.main.ui.AuthHelpPages;
import shared.app.main.ui.activity.adapter.DetailDownloadHelper;
import shared.app.main.ui.activity.adapter.ProgramClickListener;
import app.ui.activity.adapter.RecommendGridAdapter;
import shared.app.main.ui.activity.adapter.RecommendListAdapter;
import app.media.cache.model.AuthMessage;
import shared.app.main.ui.cast.ad.AdPlayState;
import app.client.main.ui.cast.control.CastController;
import shared.app.main.ui.cast.dlna.DlnaCastController;
import app.dlna.registry.DeviceRegistry;
import app.client.main.ui.listener.PageListener;
import com.squareup.moshi.Moshi;
import vendor.social.comment.sdk.core.api.request.CommentRequester;
import java.text.DecimalFormat;
import java.util.Collections;
import app.sdk.core.logic.player.PlaybackManager;
import app.sdk.core.logic.player.item.PlaybackState;
import app.sdk.core.logic.player.item.vod.PlaylistController;
import app.common.base.media.view.callback.DetailViewCallback;
import app.common.base.media.view.session.SessionHelper;
import app.common.base.util.display.DisplayUtil;
import lib.base.core.util.log.ErrorLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.fetch.ImageFetcher;
import lib.imageloader.listener.LoadingCallback;
import vendor.app.cache.entry.CacheEntry;
import app.catalog.xml.GetConfigResult;
import app.module.client.dialog.PlayDialog;
import app.module.client.ui.activity.adapter.EpisodeGridAdapter;
import app.client.main.ui.listener.PageListener;
import app.module.client.ui.util.AdvReportBuilder;
import app.client.main.ui.utils.ImageUtils;
import app.module.client.ui.widget.PlayToast;
import vendor.app.common.base.callback.ActivityCallback;
import app.module.service.logic.helper.AdvReporter;
import app.module.service.logic.helper.GifLoader;
import app.tools.lang.convert.NumberParser;
import net.api.sdk.data.request.core.client.RequestHelper;
import net.api.sdk.data.request.core.client.bitrate.request.BitrateQuery;
import net.api.sdk.data.request.core.client.bitrate.request.BitrateRequest;
import net.api.sdk.data.request.core.client.bitrate.request.BitrateRequestIndex;
import net.api.sdk.data.request.core.client.comment.CommentData;
import net.api.sdk.data.request.core.client.detail.request.DetailQuery;
import net.api.sdk.data.request.core.client.detail.request.DetailRequest;
import net.api.sdk.data.request.core.client.detail.request.DetailRequestIndex;
import net.api.sdk.data.request.core.client.queue.RequestQueue;

/**
 * Detail and player page for one on-demand program. It covers episodes, ads, comments, chat,
 * capture and share, casting and gestures, and hands most UI steps to handler messages by code.
 * 4660 hides the player controls, and 4673 is posted 5 s after the lock button is shown.
 */
public class VodDetailNewActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener, ActivityCallback {

    public RelativeLayout gestureLayout;
    public TextView titleView;
    public EpisodeGridAdapter episodeGridAdapter;
    public ImageView favoriteIcon;
    public ImageView coverImage;
    public SeekBar seekBar;
    public TextView directorText;
    public TextView timeText;
    public TextView actorText;
    public app.ui.dialog.ShareScreenDialog deviceDialog;
    public ImageView playIcon;
    public TextView areaText;
    public HashMap<String, BeanTblRemindQuery> reminders;
    public LinearLayout controlLayout;
    public TextView yearText;
    public TextView scoreText;
    public TextView typeText;
    public app.ui.dialog.sheet.BottomSheet moreSheet;
    public RelativeLayout infoLayout;
    public app.ui.dialog.sheet.BottomSheet captureSheet;
    public ImageView backIcon;
    public ImageView shareIcon;
    public ImageView menuIcon;
    public ImageView downloadIcon;
    public ImageView nextIcon;
    public TextView downloadText;
    public ImageView lockIcon;
    public EditText commentEdit;
    public View divider;
    public LinearLayout topLayout;
    public LinearLayout commentInputLayout;
    public View shadowView;
    public LinearLayout bottomLayout;
    public PullToRefreshListView refreshList;
    public EditText chatEdit;
    public String commentContent;
    public TextView chatSend;
    public String programName;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public ImageView fullScreenIcon;
    public ImageView exitFullScreenIcon;
    public LinearLayout emptyLayout;
    public LoadingView loadingView;
    public ImageView emptyIcon;
    public BeanConfigV1 config;
    public VolumeControlView volumeControl;
    public ListView chatList;
    public ImageView adImageView;
    public WebView webView;
    public LinearLayout webLayout;
    public ImageView likeIcon;
    public LinearLayout likeLayout;
    public app.report.ProgramReporter reporter;
    public LinearLayout speedLayout;
    public ImageView dislikeIcon;
    public ImageView collectIcon;
    public TextView reportText;
    public LinearLayout episodeLayout;
    public GridView episodeGrid;
    public int currentTab;
    public LinearLayout recommendLayout;
    public GridView recommendGrid;
    public View introView;
    public boolean introExpanded;
    public LinearLayout relatedLayout;
    public LinearLayout tagLayout;
    public ImageView closeIcon;
    public LinkOpener linkOpener;
    public Runnable hideTask;
    public PlayerSpeedView speedView;
    public TextView descText;
    public Context context;
    public boolean controllerShown;
    public ImageView qualityIcon;
    public ImageView scaleIcon;
    public String currentUrl;
    public ImageView settingIcon;
    public boolean urlReady;
    public ImageView moreIcon;
    public LinearLayout titleLayout;
    public CustomAlertDialog alertDialog;
    public ImageView captureIcon;
    public FrameLayout playerContainer;
    public ImageView episodeIcon;
    public media.sdk.model.vod.entity.ProgramDetail programDetail;
    public TextView favoriteLabel;
    public ImageView fullBackIcon;
    public RelativeLayout chatLayout;
    public ImageView cacheIcon;
    public RelativeLayout adLayout;
    public int videoWidth;
    public TextView speedText;
    public RelativeLayout qualityLayout;
    public RelativeLayout dlnaLayout;
    public int videoHeight;
    public ImageView netIcon;
    public TextView qualityLabel;
    public int statusBarHeight;
    public TextView episodeLabel;
    public HashMap<String, BeanTblVodFavQuery> favorites;
    public TextView scaleLabel;
    public TextView dlnaDeviceName;
    public TextView dlnaState;
    public ImageView playPauseIcon;
    public TextView dlnaExitText;
    public TextView dlnaSwitchText;
    public LinearLayout sideBar;
    public TextView introTitle;
    public View gestureBar;
    public LinearLayout leftBar;
    public ImageView pauseAdImage;
    public ImageView pauseAdClose;
    public TextView gestureText;
    public ImageView startAdImage;
    public ImageView startAdClose;
    public TextView adSkipText;
    public LinearLayout favoriteLayout;
    public GridView tabGrid;
    public RecommendGridAdapter recommendAdapter;
    public LinearLayout netLayout;
    public LinearLayout tabLayout;
    public TextView bufferText;
    public ImageView gestureIcon;
    public GridView relatedGrid;
    public TextView gestureTime;
    public SurfaceView surfaceView;
    public GridView subTabGrid;
    public RelativeLayout gestureSeekLayout;
    public LinearLayout captureLayout;
    public boolean favoriteLoaded = false;
    public boolean remindLoaded = false;
    public String refreshInterval = "60000";
    public String pageSize = "50";
    public boolean commentLoading = false;
    public ArrayList<BeanComment> comments = new ArrayList<>();
    public ArrayList<BeanComment> newComments = new ArrayList<>();
    public boolean commentEnd = false;
    public boolean chatEnd = false;
    public boolean isRefreshing = false;
    public float brightness;
    public boolean brightnessChanged;
    public int touchCount;
    public boolean touching;
    public int retryTimes;
    public List<Bitmap> frames;
    public String sharePath;
    public UMShareListener shareListener;
    public int shareCount;
    public media.sdk.player.request.RequestTask detailTask;
    public media.sdk.player.data.DataLoader dataLoader;
    public String praiseCount;
    public boolean adLoaded;
    public boolean adPlaying;
    public boolean adClosed;
    public boolean pauseAdLoaded;
    public boolean startAdLoaded;
    public boolean dlnaConnected;
    public Animation showAnimation;
    public Animation hideAnimation;
    public String adUrl;
    public String adLink;
    public String adId;
    public boolean receiverRegistered;
    public BroadcastReceiver receiver;
    public boolean firstPlay;
    public boolean historyLoaded;
    public boolean activityPaused;
    public boolean surfaceReady;
    public boolean episodeSwitched;
    public boolean completed;

    /**
     * Sets field defaults and builds every listener up front. Each anonymous listener keeps a
     * reference to this activity for as long as it is registered.
     */
    public VodDetailNewActivity() {
        new ArrayList<>();
        brightness = -1.0F;
        brightnessChanged = false;
        touchCount = 0;
        touching = false;
        retryTimes = 0;
        frames = new ArrayList<>();
        // The GIF recording's frames: the frame grabs, the preview and the encoder read them as gifBitmaps,
        // and recycleBitmaps clears them as mBitmapList.
        gifBitmaps = frames;
        mBitmapList = frames;
        sharePath = "";
        // The first flag is true only for a result. The second flag is false only for an error, so
        // a cancel passes (false, true). A start is ignored.
        shareListener = new UMShareListener() {
            @Override
            public void onCancel(SHARE_MEDIA media) {
                VodDetailNewActivity.handleShareResult(VodDetailNewActivity.this, false, true);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable error) {
                VodDetailNewActivity.handleShareResult(VodDetailNewActivity.this, false, false);
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                VodDetailNewActivity.handleShareResult(VodDetailNewActivity.this, true, true);
            }

            @Override
            public void onStart(SHARE_MEDIA media) {}
        };
        shareCount = 0;
        detailTask = null;
        dataLoader = null;
        praiseCount = "0";
        adLoaded = false;
        adPlaying = false;
        adClosed = false;
        pauseAdLoaded = false;
        startAdLoaded = false;
        dlnaConnected = false;
        showAnimation = null;
        hideAnimation = null;
        adUrl = "";
        adLink = "";
        adId = "";
        linkOpener = new LinkOpener();
        receiverRegistered = false;
        receiver = null;
        firstPlay = false;
        historyLoaded = false;
        activityPaused = false;
        surfaceReady = false;
        episodeSwitched = false;
        completed = false;
        autoNext = true;
        playState = 0;
        playSpeed = 1.0F;
        collectCount = "0";
        // "3" is the only like state in which the like and dislike controls submit a vote.
        likeState = "3";
        seekLocked = false;
        columnId = "";
        categoryId = "";
        isVip = false;
        isCharged = false;
        errorCount = 0;
        payUrl = "";
        orderChecked = false;
        showComment = true;
        commentSending = false;
        canComment = true;
        commentPage = 0;
        searchKey = "";
        searchShown = false;
        moreBean = null;
        sensorLocked = false;
        sensorEnabled = true;
        // Confirm seeks only when seeking is allowed: it pauses a playing player and resumes from
        // the seek bar's progress. The confirm-showing flag is cleared on confirm and on cancel
        // alike.
        confirmListener = new app.ui.listener.ConfirmListener() {
            @Override
            public void onCancel() {
                VodDetailNewActivity.setConfirmShowing(VodDetailNewActivity.this, false);
            }

            @Override
            public void onConfirm() {
                if (!VodDetailNewActivity.isSeekDisabled(VodDetailNewActivity.this)) {
                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                    }
                    VodDetailNewActivity.resumeAt(VodDetailNewActivity.this,
                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress());
                }
                VodDetailNewActivity.setConfirmShowing(VodDetailNewActivity.this, false);
            }
        };
        new Runnable() {
            @Override
            public void run() {}
        };
        // One listener serves every clickable view of the page, so it dispatches on view identity
        // or id. Its checks are not a single else-chain. The blocks near the top (clear, keyboard,
        // panel, chat, comment, ad), the main dispatch below, and the share and episode-list
        // checks at the end can all run for the same click, unless an earlier return stops it.
        clickListener = new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                // This runs before the ad gate, so the clear button still empties the input while
                // an ad is showing.
                if (view == VodDetailNewActivity.getClearButton(VodDetailNewActivity.this)) {
                    VodDetailNewActivity.getClearableInput(VodDetailNewActivity.this).setText("");
                }
                // While an ad is shown only the ad controls and the back buttons react
                if (VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)
                        && view.getId() != VodDetailNewActivity.getPlayerBackButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getTitleBackButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getAdImage(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getStartAdImage(VodDetailNewActivity.this).getId()
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 2
                        && view.getId() != VodDetailNewActivity.getAdCloseButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getAdFullScreenButton(VodDetailNewActivity.this).getId()) {
                    // A type 2 ad never reaches this return, so every control reacts while it is
                    // shown. For any other ad type, a view not listed above is ignored.
                    return;
                }
                // The lock button must be handled before the locked check below, or a locked
                // player could never be unlocked again.
                if (view == VodDetailNewActivity.getLockButton(VodDetailNewActivity.this)) {
                    VodDetailNewActivity.toggleLock(VodDetailNewActivity.this);
                    return;
                }
                boolean locked = VodDetailNewActivity.isLocked(VodDetailNewActivity.this);
                // index is the start of the tab colour loops further down and must still be 0 when
                // they run.
                int index = 0;
                // While locked, every other click is swallowed. It only brings the lock button
                // back and restarts the 5 s timer for 4673; the old message is removed first, so
                // only one is queued. Visibility values used in this file are 0 VISIBLE, 4
                // INVISIBLE and 8 GONE.
                if (locked) {
                    if (VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).getVisibility() != 0) {
                        VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                    }
                    VodDetailNewActivity.this.handler.removeMessages(4673);
                    VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4673, 5000L);
                    return;
                }
                // This is not part of the else-chain: hiding the keyboard does not stop the click
                // from being dispatched further below. "input_method" is the input method service,
                // and flag 0 means no extra hide flags.
                if (view.getId() == VodDetailNewActivity.getKeyboardCloser(VodDetailNewActivity.this).getId()) {
                    ((InputMethodManager) VodDetailNewActivity.this.getSystemService("input_method"))
                            .hideSoftInputFromWindow(VodDetailNewActivity.getCommentInput(VodDetailNewActivity.this).getWindowToken(),
                            0);
                }
                // Closing the side panel also shows the button that opens it again and hides the
                // keyboard of the comment input.
                if (view.getId() == VodDetailNewActivity.getPanelCloseButton(VodDetailNewActivity.this).getId()) {
                    VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                            .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                    VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this).setVisibility(View.GONE);
                    VodDetailNewActivity.getPanelOpenButton(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                    Logger.debug("test", "VISIBLE");
                    ((InputMethodManager) VodDetailNewActivity.this.getSystemService("input_method"))
                            .hideSoftInputFromWindow(VodDetailNewActivity.getCommentInput(VodDetailNewActivity.this).getWindowToken(),
                            0);
                }
                // The button text and the chat flag change together, and the emoji panel is hidden
                // both when entering and when leaving chat.
                if (view.getId() == VodDetailNewActivity.getChatButton(VodDetailNewActivity.this).getId()) {
                    if (!VodDetailNewActivity.isChatting(VodDetailNewActivity.this)) {
                        VodDetailNewActivity.getChatButton(VodDetailNewActivity.this)
                                .setText(VodDetailNewActivity.this.getResources().getString(R.string.exit_chat));
                        VodDetailNewActivity.setEmojiShown(VodDetailNewActivity.this, false);
                        VodDetailNewActivity.setChatting(VodDetailNewActivity.this, true);
                    } else {
                        VodDetailNewActivity.getChatButton(VodDetailNewActivity.this)
                                .setText(VodDetailNewActivity.this.getResources().getString(R.string.enter_chat));
                        VodDetailNewActivity.setEmojiShown(VodDetailNewActivity.this, false);
                        VodDetailNewActivity.setChatting(VodDetailNewActivity.this, false);
                    }
                } else if (view.getId() == VodDetailNewActivity.getCommentBarButton(VodDetailNewActivity.this).getId()) {
                    if (VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this) != null) {
                        VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                    }
                } else if (view.getId() == VodDetailNewActivity.getCommentListButton(VodDetailNewActivity.this).getId()) {
                    VodDetailNewActivity.showCommentList(VodDetailNewActivity.this);
                } else if (view.getId() == VodDetailNewActivity.getSendButton(VodDetailNewActivity.this).getId()) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    // The text is trimmed before the empty check, so input made only of spaces
                    // counts as empty. In that case the input is left as typed, a toast is shown
                    // and nothing is sent.
                    VodDetailNewActivity.setCommentText(activity, VodDetailNewActivity.getCommentEdit(activity).getText().toString().trim());
                    if (VodDetailNewActivity.getCommentText(VodDetailNewActivity.this) == null) {
                        VodDetailNewActivity.setCommentText(VodDetailNewActivity.this, "");
                    }
                    if (VodDetailNewActivity.getCommentText(VodDetailNewActivity.this).equals("")) {
                        VodDetailNewActivity toastContext = VodDetailNewActivity.this;
                        Toast.makeText(toastContext, toastContext.getResources().getString(R.string.comment_cannot_be_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The input is cleared before sendComment; the trimmed text stored just above
                    // is what gets sent.
                    VodDetailNewActivity.getCommentEdit(VodDetailNewActivity.this).setText("");
                    VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                    VodDetailNewActivity.sendComment(activity1, VodDetailNewActivity.getCommentText(activity1));
                    // The comment bar is closed only after a send attempt, and only when it exists
                    // and is visible.
                    if (VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this).getVisibility() == 0) {
                        VodDetailNewActivity.getCommentBar(VodDetailNewActivity.this).setVisibility(View.GONE);
                    }
                } else if (view.getId() == VodDetailNewActivity.getAdCloseButton(VodDetailNewActivity.this).getId()) {
                    // Closing the ad hides it and resets all four ad layout flags to false.
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                    VodDetailNewActivity.updateAdLayout(VodDetailNewActivity.this, false, false, false, false);
                } else if (view.getId() == VodDetailNewActivity.getAdFullScreenButton(VodDetailNewActivity.this).getId()) {
                    // The ad full-screen button does nothing unless an ad is showing.
                    if (!VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)) {
                        return;
                    }
                    // Every user-driven full-screen change sets orientation-by-user to true first.
                    // The full-screen buttons, the back buttons and the full-screen gestures
                    // follow the same order.
                    if (VodDetailNewActivity.isFullScreen()) {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.exitFullScreen();
                    } else {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.enterFullScreen();
                    }
                }
                // The two back buttons skip the whole dispatch below and land in the else branch
                // near the end. There they leave full screen first, and call onBackPressed only
                // when already in the small window.
                if (view.getId() != VodDetailNewActivity.getPlayerBackButton(VodDetailNewActivity.this).getId()
                        && view.getId() != VodDetailNewActivity.getTitleBackButton(VodDetailNewActivity.this).getId()) {
                    if (view.getId() == VodDetailNewActivity.getFullScreenButton(VodDetailNewActivity.this).getId()) {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.enterFullScreen();
                    } else if (view.getId() == VodDetailNewActivity.getExitFullScreenButton(VodDetailNewActivity.this).getId()) {
                        VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                        VodDetailNewActivity.this.exitFullScreen();
                    } else if (view.getId() == VodDetailNewActivity.getVideoContainer(VodDetailNewActivity.this).getId()) {
                        // Tapping the video shows or hides the player controls
                        if (VodDetailNewActivity.getBottomBar(VodDetailNewActivity.this).getVisibility() == 0) {
                            // A visible bottom bar means the controls are up, so 4660, the hide
                            // step, is sent at once.
                            VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                        } else if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                            // When locked, a tap on the video only toggles the side bar and lock
                            // button, and 4673 is posted again for 5 s later.
                            if (VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).getVisibility() == 0) {
                                VodDetailNewActivity.this.sideBar.setVisibility(View.INVISIBLE);
                                VodDetailNewActivity.this.sideBar.setAnimation(AnimUtil.rightOut());
                            } else {
                                VodDetailNewActivity.this.sideBar.setVisibility(View.VISIBLE);
                                VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                                VodDetailNewActivity.this.sideBar.setAnimation(AnimUtil.rightIn());
                            }
                            VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4673, 5000L);
                        } else {
                            VodDetailNewActivity.getBottomBar(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                            VodDetailNewActivity.getTopBar(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                            // Showing the controls also puts the system bars into full-screen mode
                            // through the bar config.
                            ui.bars.SystemBars.Config barConfig = ui.bars.SystemBars.config();
                            barConfig.setFullScreen(true);
                            barConfig.attach(VodDetailNewActivity.this).apply();
                            // The lock, capture, title and both side bars are shown only in full
                            // screen. In the small window the portrait bar is left as it is.
                            if (VodDetailNewActivity.isFullScreen()) {
                                VodDetailNewActivity.getPlayerBackButton(VodDetailNewActivity.this)
                                        .setImageResource(R.drawable.player_back_largewindow);
                                VodDetailNewActivity.getTopBar(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                                VodDetailNewActivity.getPortraitBar(VodDetailNewActivity.this).setVisibility(View.GONE);
                                VodDetailNewActivity.getLockButton(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                                VodDetailNewActivity.getFullScreenTitle(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                                VodDetailNewActivity.this.captureIcon.setVisibility(View.VISIBLE);
                                VodDetailNewActivity.this.sideBar.setVisibility(View.VISIBLE);
                                VodDetailNewActivity.this.leftBar.setVisibility(View.VISIBLE);
                            }
                            VodDetailNewActivity.getTopBar(VodDetailNewActivity.this).setAnimation(AnimUtil.topIn());
                            // The side bar animates in only when it is not marked hidden.
                            if (!VodDetailNewActivity.isSideBarHidden(VodDetailNewActivity.this)) {
                                VodDetailNewActivity.this.sideBar.setAnimation(AnimUtil.rightIn());
                            }
                            VodDetailNewActivity.this.leftBar.setAnimation(AnimUtil.leftIn());
                            VodDetailNewActivity.getBottomBar(VodDetailNewActivity.this).setAnimation(AnimUtil.bottomIn());
                            // Any queued 4660 is dropped first, so every tap restarts the full 8 s
                            // before the controls hide again.
                            VodDetailNewActivity.this.handler.removeMessages(4660);
                            VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4660, 8000L);
                        }
                    } else if (view.getId() != VodDetailNewActivity.getFavoriteButton(VodDetailNewActivity.this).getId()
                            && view.getId() != VodDetailNewActivity.this.favoriteLabel.getId()
                            && view.getId() != VodDetailNewActivity.this.favoriteLayout.getId()
                            && view.getId() != VodDetailNewActivity.this.favoriteIcon.getId()) {
                        // The three play buttons share one toggle in the branch near the end:
                        // pause when playing, otherwise resume.
                        if (view.getId() != VodDetailNewActivity.getPlayButton(VodDetailNewActivity.this).getId()
                                && view.getId() != VodDetailNewActivity.getFullPlayButton(VodDetailNewActivity.this).getId()
                                && view.getId() != VodDetailNewActivity.getCenterPlayButton(VodDetailNewActivity.this).getId()) {
                            if (VodDetailNewActivity.getStartAdImage(VodDetailNewActivity.this).getId() == view.getId()) {
                                // An ad image click opens its link only when one is set. The
                                // parameters carry the ad id, the program code and "2".
                                if (!TextUtils.isEmpty(VodDetailNewActivity.getStartAdLink(VodDetailNewActivity.this))) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    activity.linkOpener.open(activity, VodDetailNewActivity.getStartAdLink(activity),
                                            app.ui.util.ParamBuilder.build(VodDetailNewActivity.getStartAdId(VodDetailNewActivity.this), "",
                                            VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getProgramCode(), "2", ""));
                                }
                            } else if (VodDetailNewActivity.getAdImage(VodDetailNewActivity.this).getId() == view.getId()) {
                                if (!TextUtils.isEmpty(VodDetailNewActivity.getAdLink(VodDetailNewActivity.this))) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    activity.linkOpener.open(activity, VodDetailNewActivity.getAdLink(activity),
                                            app.ui.util.ParamBuilder.build(VodDetailNewActivity.getAdId(VodDetailNewActivity.this), "",
                                            VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getProgramCode(), "2", ""));
                                }
                            } else if (view.getId() == VodDetailNewActivity.getNextButton(VodDetailNewActivity.this).getId()) {
                                // The switching flag is set before the next-episode check is made.
                                VodDetailNewActivity.setSwitching(VodDetailNewActivity.this, true);
                                if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this) != null
                                        && VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).hasNext()) {
                                    // Both the "06" play report and saveHistory use the current
                                    // index and position. They must run before moveNext moves the
                                    // playlist to the next episode.
                                    VodDetailNewActivity.reportPlay(VodDetailNewActivity.this, "06",
                                            "" + VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getIndex(), "01");
                                    VodDetailNewActivity.saveHistory(VodDetailNewActivity.this);
                                    VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).moveNext();
                                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                                            && VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                                    }
                                    if (VodDetailNewActivity.getPlayType(VodDetailNewActivity.this) == "5") {
                                        if (VodDetailNewActivity.getPlayingList(VodDetailNewActivity.this)
                                                != VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)) {
                                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                                            VodDetailNewActivity.setPlayingList(activity, VodDetailNewActivity.getPlaylist(activity));
                                        }
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        VodDetailNewActivity.startPlay(activity, VodDetailNewActivity.getPlaylist(activity).getStartPosition());
                                    } else {
                                        VodDetailNewActivity.startDrmPlay(VodDetailNewActivity.this);
                                        Logger.debug("test", "drm()!");
                                    }
                                    // The tip reads the playlist name after moveNext, so it names
                                    // the episode about to start.
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    activity.showPlayTip(VodDetailNewActivity.getContext(activity), "\u5373\u5c06\u64ad\u653e\uff1a",
                                            VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getName());
                                    ToastUtil.show(VodDetailNewActivity.this.getResources()
                                            .getString(R.string.under_the_upcoming_episode));
                                } else {
                                    // On the last episode nothing is stopped, reported or saved;
                                    // only a toast is shown.
                                    ToastUtil.show(VodDetailNewActivity.this.getResources()
                                            .getString(R.string.current_program_is_he_lastepisode));
                                }
                            } else if (view == VodDetailNewActivity.getScaleButton(VodDetailNewActivity.this)) {
                                // Controls are hidden before any option dialog opens over the
                                // player.
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                // Each option dialog is built once on first use and then kept. Its
                                // dismiss and cancel listeners are attached only at that moment,
                                // so they are never added twice.
                                if (VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setScaleDialog(activity,
                                            new app.ui.dialog.ScaleDialog(VodDetailNewActivity.getContext(activity),
                                            R.style.settingdialog, VodDetailNewActivity.getOptionListener(VodDetailNewActivity.this)));
                                    VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                    VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                }
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                        .setScale(VodDetailNewActivity.getScaleMode(VodDetailNewActivity.this));
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                // The video container height is read before show() and the size is
                                // applied after it. The width is 192 dp and the height is the
                                // container's height.
                                int height = VodDetailNewActivity.getVideoContainer(VodDetailNewActivity.this).getHeight();
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this).show();
                                VodDetailNewActivity.getScaleDialog(VodDetailNewActivity.this)
                                        .setSize(media.sdk.common.util.DensityUtil.dp2px(VodDetailNewActivity.getContext(VodDetailNewActivity.this), 192.0F),
                                        height);
                            } else if (view.getId() == VodDetailNewActivity.getQualityButton(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                if (VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setQualityDialog(activity,
                                            new QualityDialog(VodDetailNewActivity.getContext(activity), R.style.settingdialog,
                                            VodDetailNewActivity.getOptionListener(VodDetailNewActivity.this)));
                                    VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                    VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                }
                                // The quality list is handed over only when a playlist and the
                                // current item's quality map exist; otherwise the dialog keeps
                                // whatever list it held before.
                                if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this) != null
                                        && VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().movieUrl != null) {
                                    // The quality that is playing now is not offered again
                                    if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().movieUrl.asMap()
                                            .containsKey(String.valueOf(VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                            .getQuality()))) {
                                        VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().movieUrl
                                                .remove(String.valueOf(VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getQuality()));
                                    }
                                    VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                            .setQualities(VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getCurrentItem().movieUrl);
                                }
                                VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                VodDetailNewActivity.getVideoContainer(VodDetailNewActivity.this).getHeight();
                                VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this).show();
                                // Unlike the scale dialog, the quality dialog takes the screen
                                // height rather than the video container's.
                                VodDetailNewActivity.getQualityDialog(VodDetailNewActivity.this)
                                        .setSize(media.sdk.common.util.DensityUtil.dp2px(VodDetailNewActivity.getContext(VodDetailNewActivity.this), 192.0F),
                                        app.ScreenMetrics.height());
                            } else if (view.getId() == VodDetailNewActivity.getEpisodeButton(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                if (VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setEpisodeDialog(activity,
                                            new app.ui.dialog.EpisodeDialog(VodDetailNewActivity.getContext(activity),
                                            R.style.settingdialog, VodDetailNewActivity.getEpisodePickListener(VodDetailNewActivity.this)));
                                    VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                    VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this)
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            VodDetailNewActivity.isFullScreen();
                                        }
                                    });
                                }
                                // The episode list is passed each time the dialog opens, so it
                                // shows the list as it is at the moment of the click.
                                VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this)
                                        .setEpisodes(VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                                VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).show();
                            } else if (view.getId() == VodDetailNewActivity.getDownloadButton(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                if (VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this) == null) {
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.setDownloadDialog(activity,
                                            new DownloadDialog(VodDetailNewActivity.getContext(activity), R.style.settingdialog));
                                }
                                // The download dialog takes id, name and type from the current
                                // detail on every open, so the detail must not be null when this
                                // button is pressed.
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setProgramId(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).id);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setProgramName(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setProgramType(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).programType);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                        .setEpisodes(VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this).setCanceledOnTouchOutside(true);
                                VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this).show();
                            } else if (view.getId() == VodDetailNewActivity.this.moreIcon.getId()) {
                                VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                // moreBean is created on first use and refilled on every open, so
                                // the sheet always starts from the current brightness, volume,
                                // scale, favourite and speed.
                                if (activity.moreBean == null) {
                                    activity.moreBean = new PlayerMoreBean();
                                }
                                Logger.trace("KaiRowan",
                                        "PlayerMoreBean whScale="
                                        + VodDetailNewActivity.getScaleMode(VodDetailNewActivity.this));
                                Logger.trace("KaiRowan",
                                        "PlayerMoreBean player_speed="
                                        + VodDetailNewActivity.getSpeed(VodDetailNewActivity.this));
                                // A window brightness of -1 means the window follows the system
                                // setting. The system value is then applied to the window and
                                // converted from its 0-255 scale to a percent: 128 gives 128 × 100
                                // / 255 ≈ 50.2. Otherwise the window value in 0..1 is scaled
                                // directly: 0.4 gives 40.
                                if (VodDetailNewActivity.this.getWindow().getAttributes().screenBrightness == -1.0F) {
                                    float systemBrightness = VodDetailNewActivity.getSystemBrightness(VodDetailNewActivity.this);
                                    VodDetailNewActivity.applyBrightness(VodDetailNewActivity.this, systemBrightness);
                                    PlayerMoreBean bean = VodDetailNewActivity.this.moreBean;
                                    float percent = systemBrightness * 100.0F / 255.0F;
                                    bean.setBrightness(percent);
                                    Logger.debug("test", "screenBrightness*100f/255: " + percent);
                                } else {
                                    float screenBrightness = VodDetailNewActivity.this.getWindow().getAttributes().screenBrightness;
                                    PlayerMoreBean bean = VodDetailNewActivity.this.moreBean;
                                    float percent = screenBrightness * 100.0F;
                                    bean.setBrightness(percent);
                                    Logger.debug("test", "100f*screenBrightness: " + percent);
                                }
                                Logger.debug("test",
                                        "mVolumeController.getVolume(): "
                                        + VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getVolume());
                                VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                                // Integer percent with the multiply first: volume 7 with max 15
                                // gives 700 / 15 = 46.
                                activity1.moreBean.setVolume(VodDetailNewActivity.getVolumeControl(activity1).getVolume() * 100
                                        / VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getMaxVolume());
                                VodDetailNewActivity activity2 = VodDetailNewActivity.this;
                                activity2.moreBean.setWhScale(VodDetailNewActivity.getScaleMode(activity2));
                                VodDetailNewActivity activity3 = VodDetailNewActivity.this;
                                activity3.moreBean.setFaved(VodDetailNewActivity.isFaved(activity3));
                                // The sheet is opened as neither gateway nor live, since this page
                                // plays on-demand content.
                                VodDetailNewActivity.this.moreBean.setGateWay(false);
                                VodDetailNewActivity.this.moreBean.setLive(false);
                                VodDetailNewActivity activity4 = VodDetailNewActivity.this;
                                activity4.moreBean.setPlaySpeed(VodDetailNewActivity.getSpeed(activity4));
                                VodDetailNewActivity activity5 = VodDetailNewActivity.this;
                                // The sheet is kept in a field so the download and close actions
                                // can dismiss it later.
                                activity5.moreSheet = app.ui.dialog.sheet.BottomSheets.showMore(activity5, activity5.getSupportFragmentManager(),
                                        true, new app.ui.dialog.sheet.BottomSheet.OnCancelListener() {
                                    @Override
                                    public void onCancel() {}
                                }, new app.ui.listener.MoreActionListener() {
                                    @Override
                                    public void onFavorite(View view) {
                                        VodDetailNewActivity.toggleFavorite(VodDetailNewActivity.this, (ImageView) view);
                                    }

                                    @Override
                                    public void onBrightness(float progress) {
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        // The sheet reports brightness as a percent, which is
                                        // turned back into the 0-255 scale that applyBrightness
                                        // takes: 50 gives 127.5.
                                        float level = progress * 255.0F / 100.0F;
                                        VodDetailNewActivity.applyBrightness(activity, level);
                                        Logger.debug("test", "progress*255/100: " + level);
                                        Logger.debug("test",
                                                "newBrightnessProgress: "
                                                + VodDetailNewActivity.this.getWindow().getAttributes().screenBrightness);
                                    }

                                    @Override
                                    public void onVolume(float progress) {
                                        Logger.debug("test",
                                                "slideVolume: " + VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this)
                                                .getMaxVolume() * progress / 100.0F);
                                        // Percent to device volume, truncated by the cast: 33 % of
                                        // max 15 is 4.95 and sets 4.
                                        VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this)
                                                .setVolume((int) (progress
                                                * VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getMaxVolume()
                                                / 100.0F));
                                    }

                                    @Override
                                    public void onDownload() {
                                        // Downloads are gated in this order: a "freeuser" account
                                        // goes to the login page; then the download permission is
                                        // checked; then AccessChecker runs with "1", and a
                                        // non-empty message from it is shown and ends the action.
                                        // The cache button uses the same order.
                                        if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                            Intent intent = new Intent(VodDetailNewActivity.this, MyLoginActivity.class);
                                            VodDetailNewActivity.this.startActivity(intent);
                                            return;
                                        }
                                        if (!VodDetailNewActivity.canDownload(VodDetailNewActivity.this)) {
                                            ToastUtil.showLong("\u5bf9\u4e0d\u8d77,\u60a8\u6682\u65f6\u6ca1\u6709\u6743\u9650\u4e0b\u8f7d");
                                            return;
                                        }
                                        String message = AccessChecker.check(VodDetailNewActivity.this, "1");
                                        if (!TextUtils.isEmpty(message)) {
                                            Toast.makeText(VodDetailNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Controls are hidden and the sheet dismissed before the
                                        // download dialog opens.
                                        VodDetailNewActivity.this.handler.sendEmptyMessage(4660);
                                        app.ui.dialog.sheet.BottomSheet sheet = VodDetailNewActivity.this.moreSheet;
                                        if (sheet != null) {
                                            sheet.dismiss();
                                        }
                                        if (VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this) == null) {
                                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                                            VodDetailNewActivity.setDownloadDialog(activity,
                                                    new DownloadDialog(VodDetailNewActivity.getContext(activity), R.style.settingdialog));
                                        }
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setProgramId(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).id);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setProgramName(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setProgramType(VodDetailNewActivity.getDetail(VodDetailNewActivity.this).programType);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setEpisodes(VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this)
                                                .setCanceledOnTouchOutside(true);
                                        VodDetailNewActivity.getDownloadDialog(VodDetailNewActivity.this).show();
                                    }

                                    @Override
                                    public void onClose() {
                                        app.ui.dialog.sheet.BottomSheet sheet = VodDetailNewActivity.this.moreSheet;
                                        if (sheet != null) {
                                            sheet.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onSpeed(float speed) {
                                        // The speed is stored first and then the stored value is
                                        // applied, so the player and the saved state cannot
                                        // differ. The change is reported afterwards.
                                        VodDetailNewActivity.setSpeed(VodDetailNewActivity.this, speed);
                                        VodDetailNewActivity.getVideoPlayer(VodDetailNewActivity.this)
                                                .setSpeed(VodDetailNewActivity.getSpeed(VodDetailNewActivity.this));
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        VodDetailNewActivity.reportAction(activity, VodDetailNewActivity.getPlaylist(activity),
                                                VodDetailNewActivity.getDetail(VodDetailNewActivity.this),
                                                stats.ActionCodes.Vod.speed());
                                    }

                                    @Override
                                    public void onScale(int scaleMode) {
                                        // Scale follows the same rule as speed: stored first, then
                                        // applied.
                                        VodDetailNewActivity.setScaleMode(VodDetailNewActivity.this, scaleMode);
                                        VodDetailNewActivity.applyScale(VodDetailNewActivity.this, scaleMode);
                                    }

                                    @Override
                                    public void onReset() {}
                                }, VodDetailNewActivity.this.moreBean);
                            } else if (view.getId() == VodDetailNewActivity.this.captureIcon.getId()) {
                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                // captureFrame answers with a file path. Path and captured flag
                                // are stored before the sheet opens, because the share handlers
                                // read the file from that path.
                                activity.captureFrame(VodDetailNewActivity.getVideoPlayer(activity), new app.ui.listener.CaptureListener() {
                                    @Override
                                    public void onCaptured(String path) {
                                        VodDetailNewActivity.setCapturePath(VodDetailNewActivity.this, path);
                                        VodDetailNewActivity.setCaptured(VodDetailNewActivity.this, true);
                                        VodDetailNewActivity activity6 = VodDetailNewActivity.this;
                                        // The preview gets a target size of a ninth of the screen
                                        // width and a tenth of its height: a 1080 × 1920 screen
                                        // gives 120 × 192.
                                        activity6.captureSheet = app.ui.dialog.sheet.BottomSheets.showCapture(activity6,
                                                activity6.getSupportFragmentManager(),
                                                BitmapUtil.decodeThumbnail(path, VodDetailNewActivity.getScreenWidth(VodDetailNewActivity.this) / 9,
                                                VodDetailNewActivity.getScreenHeight(VodDetailNewActivity.this) / 10), true,
                                                VodDetailNewActivity.getCaptureShareHandler(VodDetailNewActivity.this),
                                                new app.ui.dialog.sheet.BottomSheet.OnCancelListener() {
                                            @Override
                                            public void onCancel() {}
                                        }, new app.ui.listener.CaptureActionListener() {
                                            @Override
                                            public void onEdit() {
                                                app.ui.dialog.sheet.BottomSheet sheet = VodDetailNewActivity.this.captureSheet;
                                                if (sheet != null) {
                                                    sheet.dismiss();
                                                }
                                                // Editing dismisses the sheet, pauses playback, and
                                                // shows the captured file as the preview background
                                                // together with the capture layout.
                                                VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                                                VodDetailNewActivity.getCapturePreview(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                                                VodDetailNewActivity.getCapturePreview(VodDetailNewActivity.this)
                                                        .setBackground(Drawable.createFromPath(path));
                                                VodDetailNewActivity.this.captureLayout.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed() {
                                        ToastUtil.showLong("\u622a\u56fe\u5931\u8d25\u4e86( \u02c7\u02cd\u02c7 )");
                                    }
                                });
                            } else if (view.getId() == VodDetailNewActivity.getIntroTab(VodDetailNewActivity.this).getId()) {
                                VodDetailNewActivity.selectTab(VodDetailNewActivity.this, view);
                            } else if (view.getId() == VodDetailNewActivity.getCacheButton(VodDetailNewActivity.this).getId()) {
                                Logger.tag("test").d("drmStauts: " + VodDetailNewActivity.canDownload(VodDetailNewActivity.this));
                                if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                    Intent intent = new Intent(VodDetailNewActivity.this, MyLoginActivity.class);
                                    VodDetailNewActivity.this.startActivity(intent);
                                    return;
                                }
                                if (!VodDetailNewActivity.canDownload(VodDetailNewActivity.this)) {
                                    ToastUtil.showLong("\u5bf9\u4e0d\u8d77,\u60a8\u6682\u65f6\u6ca1\u6709\u6743\u9650\u4e0b\u8f7d");
                                    return;
                                }
                                String message = AccessChecker.check(VodDetailNewActivity.this, "1");
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(VodDetailNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A series goes to the per-episode download page with "programID",
                                // "programName" and "programType" extras; anything else is cached
                                // as a single item.
                                if (VodDetailNewActivity.isSeries(VodDetailNewActivity.this)) {
                                    Logger.trace("-tomasCache",
                                            "\u70b9\u51fb\u4e86\u52a0\u8f7d\u66f4\u591a");
                                    Intent intent = new Intent(VodDetailNewActivity.getContext(VodDetailNewActivity.this),
                                            DownloadDramaActivity.class);
                                    intent.putExtra("programID", VodDetailNewActivity.getDetail(VodDetailNewActivity.this).id);
                                    intent.putExtra("programName", VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name);
                                    intent.putExtra("programType", VodDetailNewActivity.getDetail(VodDetailNewActivity.this).programType);
                                    VodDetailNewActivity.this.startActivity(intent);
                                } else {
                                    VodDetailNewActivity.cacheSingle(VodDetailNewActivity.this);
                                }
                            } else if (view.getId() != VodDetailNewActivity.getExpandButton(VodDetailNewActivity.this).getId()
                                    && view.getId() != VodDetailNewActivity.getExpandText(VodDetailNewActivity.this).getId()) {
                                if (view.getId() == VodDetailNewActivity.getCommentTab(VodDetailNewActivity.this).getId()) {
                                    VodDetailNewActivity.selectTab(VodDetailNewActivity.this, view);
                                } else if (view.getId() != VodDetailNewActivity.getLikeButton(VodDetailNewActivity.this).getId()
                                        && view.getId() != VodDetailNewActivity.getLikeText(VodDetailNewActivity.this).getId()) {
                                    if (view.getId() != VodDetailNewActivity.getDislikeButton(VodDetailNewActivity.this).getId()
                                            && view.getId()
                                            != VodDetailNewActivity.getDislikeText(VodDetailNewActivity.this).getId()) {
                                        if (view.getId() != VodDetailNewActivity.getCollectButton(VodDetailNewActivity.this).getId()
                                                && view.getId()
                                                != VodDetailNewActivity.getCollectText(VodDetailNewActivity.this).getId()) {
                                            if (view.getId()
                                                    != VodDetailNewActivity.getShareButton(VodDetailNewActivity.this).getId()
                                                    && view.getId()
                                                    != VodDetailNewActivity.getShareText(VodDetailNewActivity.this).getId()) {
                                                if (view.getId()
                                                        != VodDetailNewActivity.getTvButton(VodDetailNewActivity.this).getId()
                                                        && view.getId()
                                                        != VodDetailNewActivity.getTvText(VodDetailNewActivity.this).getId()
                                                        && view != VodDetailNewActivity.getTvIcon(VodDetailNewActivity.this)) {
                                                    if (view != VodDetailNewActivity.getPushButton(VodDetailNewActivity.this)
                                                            && view
                                                            != VodDetailNewActivity.getPushText(VodDetailNewActivity.this)) {
                                                        if (view.getId()
                                                                != VodDetailNewActivity.getQualityLabel(VodDetailNewActivity.this)
                                                                .getId() && view.getId()
                                                                != VodDetailNewActivity.getQualityArrow(VodDetailNewActivity.this)
                                                                .getId() && view.getId()
                                                                != VodDetailNewActivity.getQualityEntry(VodDetailNewActivity.this)
                                                                .getId()) {
                                                            if (view.getId()
                                                                    == VodDetailNewActivity.getSearchButton(VodDetailNewActivity.this)
                                                                    .getId()) {
                                                                // Search closes the player and clears the playing
                                                                // flag before the search layout replaces it.
                                                                // INVISIBLE keeps the player's space in the layout.
                                                                if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this)
                                                                        != null) {
                                                                    VodDetailNewActivity.getPlayer(VodDetailNewActivity.this)
                                                                            .close();
                                                                    VodDetailNewActivity.setPlaying(VodDetailNewActivity.this,
                                                                            false);
                                                                }
                                                                VodDetailNewActivity.getSearchLayout(VodDetailNewActivity.this)
                                                                        .setVisibility(View.VISIBLE);
                                                                VodDetailNewActivity.getPlayerLayout(VodDetailNewActivity.this)
                                                                        .setVisibility(View.INVISIBLE);
                                                                catalog.CatalogService.getInstance()
                                                                        .query(VodDetailNewActivity.getSearchQuery(VodDetailNewActivity.this));
                                                            } else if (view.getId()
                                                                    == VodDetailNewActivity.getEpgToggle(VodDetailNewActivity.this)
                                                                    .getId()) {
                                                                // The EPG list toggles between VISIBLE and
                                                                // INVISIBLE, and the arrow image changes to match.
                                                                if (VodDetailNewActivity.getEpgList(VodDetailNewActivity.this)
                                                                        .getVisibility() == 0) {
                                                                    VodDetailNewActivity.getEpgList(VodDetailNewActivity.this)
                                                                            .setVisibility(View.INVISIBLE);
                                                                    VodDetailNewActivity.getEpgToggle(VodDetailNewActivity.this)
                                                                            .setImageResource(R.drawable.search_epg_touch_down);
                                                                } else {
                                                                    VodDetailNewActivity.getEpgList(VodDetailNewActivity.this)
                                                                            .setVisibility(View.VISIBLE);
                                                                    VodDetailNewActivity.getEpgToggle(VodDetailNewActivity.this)
                                                                            .setImageResource(R.drawable.search_epg_touch_up);
                                                                }
                                                            } else if (view.getId() >= 1118481
                                                                    && view.getId() <= 1118485) {
                                                                // Tab ids run from 1118481 to 1118485 and map to
                                                                // indexes 0 to 4: 1118483 gives 2. Every tab is
                                                                // reset to the normal colour before the clicked one
                                                                // is highlighted.
                                                                int tabIndex = view.getId() - 1118481;
                                                                VodDetailNewActivity.getTabAdapter(VodDetailNewActivity.this).select(tabIndex);
                                                                for (; index
                                                                        < VodDetailNewActivity.getTabBar(VodDetailNewActivity.this)
                                                                        .getChildCount(); index++) {
                                                                    ((TextView) VodDetailNewActivity.getTabBar(VodDetailNewActivity.this)
                                                                            .getChildAt(index))
                                                                            .setTextColor(VodDetailNewActivity.this.getResources()
                                                                            .getColor(R.color.footer_text_color1));
                                                                }
                                                                ((TextView) view)
                                                                        .setTextColor(VodDetailNewActivity.this.getResources()
                                                                        .getColor(R.color.yellow));
                                                            } else if (view.getId() >= 1118481
                                                                    && view.getId() <= 1118485) {
                                                                int tabIndex = view.getId() - 1118481;
                                                                VodDetailNewActivity.getSubTabAdapter(VodDetailNewActivity.this).selectSub(tabIndex);
                                                                for (; index
                                                                        < VodDetailNewActivity.getSubTabBar(VodDetailNewActivity.this)
                                                                        .getChildCount(); index++) {
                                                                    ((TextView) VodDetailNewActivity.getSubTabBar(VodDetailNewActivity.this)
                                                                            .getChildAt(index))
                                                                            .setTextColor(VodDetailNewActivity.this.getResources()
                                                                            .getColor(R.color.gray));
                                                                }
                                                                ((TextView) view)
                                                                        .setTextColor(VodDetailNewActivity.this.getResources()
                                                                        .getColor(R.color.color9));
                                                            } else if (view
                                                                    != VodDetailNewActivity.getUltraButton(VodDetailNewActivity.this)
                                                                    && view
                                                                    != VodDetailNewActivity.getUltraText(VodDetailNewActivity.this)) {
                                                                if (view != VodDetailNewActivity.getHighButton(VodDetailNewActivity.this)
                                                                        && view
                                                                        != VodDetailNewActivity.getHighText(VodDetailNewActivity.this)) {
                                                                    if (view != VodDetailNewActivity.getStandardButton(VodDetailNewActivity.this)
                                                                            && view
                                                                            != VodDetailNewActivity.getStandardText(VodDetailNewActivity.this)) {
                                                                        if (view != VodDetailNewActivity.getSmoothButton(VodDetailNewActivity.this)
                                                                                && view
                                                                                != VodDetailNewActivity.getSmoothText(VodDetailNewActivity.this)) {
                                                                            if (view != VodDetailNewActivity.getAutoButton(VodDetailNewActivity.this)
                                                                                    && view
                                                                                    != VodDetailNewActivity.getAutoText(VodDetailNewActivity.this)) {
                                                                                if (view == VodDetailNewActivity.getDlnaExitButton(VodDetailNewActivity.this)) {
                                                                                    Logger.trace("VodDetailNewActivity",
                                                                                            "\u70b9\u51fb\u4e86DLNA\u9000\u51fa~~~");
                                                                                    // Leaving DLNA stops the renderer, clears both the page flag and the
                                                                                    // global DLNA flags, hides the DLNA layout, shows
                                                                                    // the scale button again and restores local play.
                                                                                    // The local player is then paused, with the
                                                                                    // DLNA-paused flag cleared.
                                                                                    VodDetailNewActivity.this.stopDlna();
                                                                                    VodDetailNewActivity.setDlnaActive(VodDetailNewActivity.this,
                                                                                            false);
                                                                                    app.ui.dlna.DlnaFlags.connected = false;
                                                                                    app.ui.dlna.DlnaFlags.playing = false;
                                                                                    VodDetailNewActivity.getDlnaLayout(VodDetailNewActivity.this)
                                                                                            .setVisibility(View.GONE);
                                                                                    VodDetailNewActivity.getScaleButton(VodDetailNewActivity.this)
                                                                                            .setVisibility(View.VISIBLE);
                                                                                    VodDetailNewActivity.restoreLocalPlay(VodDetailNewActivity.this);
                                                                                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this)
                                                                                            != null) {
                                                                                        VodDetailNewActivity.pausePlayer(VodDetailNewActivity.this);
                                                                                        VodDetailNewActivity.setDlnaPaused(VodDetailNewActivity.this,
                                                                                                false);
                                                                                    }
                                                                                } else if (view
                                                                                        == VodDetailNewActivity.getDlnaSwitchButton(VodDetailNewActivity.this)) {
                                                                                    Logger.trace("VodDetailNewActivity",
                                                                                            "\u70b9\u51fb\u4e86DLNA\u5207\u6362\u8bbe\u5907~~~");
                                                                                    // Switching device needs a playlist; without one the
                                                                                    // click does nothing.
                                                                                    if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                            != null) {
                                                                                        CastTVActivity.start(VodDetailNewActivity.this,
                                                                                                app.ui.AppGlobals.castInfo);
                                                                                    }
                                                                                } else if (view
                                                                                        != VodDetailNewActivity.getCacheCenterButton(VodDetailNewActivity.this)
                                                                                        && view
                                                                                        != VodDetailNewActivity.getCacheCenterText(VodDetailNewActivity.this)) {
                                                                                    if (VodDetailNewActivity.getReportButton(VodDetailNewActivity.this)
                                                                                            .getId() == view.getId()) {
                                                                                        // The report button sends a program report only when
                                                                                        // a playlist exists, using the playlist's item id
                                                                                        // and name.
                                                                                        if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                                != null) {
                                                                                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                                                            activity.reporter.reportProgram(activity, "vod",
                                                                                                    VodDetailNewActivity.getProgramId(activity),
                                                                                                    VodDetailNewActivity.getDetail(VodDetailNewActivity.this).name,
                                                                                                    VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                                    .getItemId(),
                                                                                                    VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this)
                                                                                                    .getName());
                                                                                        }
                                                                                    } else if (VodDetailNewActivity.this.reportText.getId()
                                                                                            == view.getId()) {
                                                                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                                                        activity.reporter.openReportPage(activity,
                                                                                                VodDetailNewActivity.getProgramId(activity), "2",
                                                                                                1231);
                                                                                    } else if (VodDetailNewActivity.getBackButton(VodDetailNewActivity.this)
                                                                                            .getId() == view.getId()) {
                                                                                        // The back button leaves full screen first and
                                                                                        // closes the page only from the small window.
                                                                                        if (VodDetailNewActivity.isFullScreen()) {
                                                                                            VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this,
                                                                                                    true);
                                                                                            VodDetailNewActivity.this.exitFullScreen();
                                                                                        } else {
                                                                                            VodDetailNewActivity.this.onBackPressed();
                                                                                        }
                                                                                    } else if (VodDetailNewActivity.getRetryButton(VodDetailNewActivity.this)
                                                                                            .getId() == view.getId()) {
                                                                                        VodDetailNewActivity.retryLoad(VodDetailNewActivity.this,
                                                                                                true);
                                                                                    }
                                                                                } else {
                                                                                    Intent intent = new Intent(VodDetailNewActivity.getContext(VodDetailNewActivity.this),
                                                                                            MyBufferCenterActivity.class);
                                                                                    VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                                                            .startActivity(intent);
                                                                                }
                                                                            } else {
                                                                                // Quality codes given to selectQuality are 0 for the
                                                                                // auto button, 1 smooth, 2 standard, 3 high and 4
                                                                                // ultra, and the quality text is set for each.
                                                                                VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                                        view, 0);
                                                                                VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                                        .setText("\u81ea\u52a8");
                                                                                VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                        .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                                                VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                        .setVisibility(View.GONE);
                                                                            }
                                                                        } else {
                                                                            VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                                    view, 1);
                                                                            VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                                    .setText("\u6d41\u7545");
                                                                            VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                    .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                                            VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                    .setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                                view, 2);
                                                                        VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                                .setText("\u6807\u6e05");
                                                                        VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                                        VodDetailNewActivity.getSidePanel(VodDetailNewActivity.this)
                                                                                .setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    VodDetailNewActivity.selectQuality(VodDetailNewActivity.this,
                                                                            view, 3);
                                                                    VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                            .setText("\u9ad8\u6e05");
                                                                }
                                                            } else {
                                                                VodDetailNewActivity.selectQuality(VodDetailNewActivity.this, view,
                                                                        4);
                                                                VodDetailNewActivity.getQualityText(VodDetailNewActivity.this)
                                                                        .setText("\u8d85\u6e05");
                                                            }
                                                        } else {
                                                            // The quality entry swaps the menu panel for the
                                                            // quality panel, with animations in and out.
                                                            VodDetailNewActivity.getQualityPanel(VodDetailNewActivity.this)
                                                                    .startAnimation(VodDetailNewActivity.getPanelInAnimation(VodDetailNewActivity.this));
                                                            VodDetailNewActivity.getMenuPanel(VodDetailNewActivity.this)
                                                                    .startAnimation(VodDetailNewActivity.getPanelOutAnimation(VodDetailNewActivity.this));
                                                            VodDetailNewActivity.getQualityPanel(VodDetailNewActivity.this)
                                                                    .setVisibility(View.VISIBLE);
                                                            VodDetailNewActivity.getMenuPanel(VodDetailNewActivity.this)
                                                                    .setVisibility(View.GONE);
                                                        }
                                                    } else {
                                                        VodDetailNewActivity.isFullScreen();
                                                        // The push button sends up over an active link.
                                                        // Otherwise it passes the login and AccessChecker
                                                        // "3" gate and opens the device dialog to push (its
                                                        // action 2), as the push gesture does without the gate.
                                                        VodDetailNewActivity.setPushing(VodDetailNewActivity.this, true);
                                                        if (media.sdk.link.state.LinkState.linked) {
                                                            media.sdk.screen.ScreenLink.getInstance().sendUp();
                                                        } else {
                                                            if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                                                Intent intent = new Intent(VodDetailNewActivity.this,
                                                                        MyLoginActivity.class);
                                                                VodDetailNewActivity.this.startActivity(intent);
                                                                return;
                                                            }
                                                            String message = AccessChecker.check(VodDetailNewActivity.this, "3");
                                                            if (!TextUtils.isEmpty(message)) {
                                                                Toast.makeText(VodDetailNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            media.sdk.screen.DeviceSearch.getInstance().search();
                                                            VodDetailNewActivity.this.showDeviceDialog();
                                                            VodDetailNewActivity.this.deviceDialog.setActionType(2);
                                                        }
                                                    }
                                                } else {
                                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                    // The TV button reports operation "07"/"01" first.
                                                    // With an active screen link it sends down. With
                                                    // DLNA enabled it passes the same login and
                                                    // AccessChecker gate, using "3", before the cast
                                                    // page opens. Otherwise it starts a device search
                                                    // and opens the device dialog to pull (its action 1),
                                                    // as the pull gesture does without the gate.
                                                    VodDetailNewActivity.reportOperation(activity, VodDetailNewActivity.getPlaylist(activity),
                                                            VodDetailNewActivity.getDetail(VodDetailNewActivity.this), "07",
                                                            "01");
                                                    VodDetailNewActivity.isFullScreen();
                                                    if (media.sdk.link.state.LinkState.linked) {
                                                        media.sdk.screen.ScreenLink.getInstance().sendDown();
                                                    } else if (media.sdk.link.state.LinkState.dlnaEnabled) {
                                                        if (util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser")) {
                                                            Intent intent = new Intent(VodDetailNewActivity.this,
                                                                    MyLoginActivity.class);
                                                            VodDetailNewActivity.this.startActivity(intent);
                                                            return;
                                                        }
                                                        String message = AccessChecker.check(VodDetailNewActivity.this, "3");
                                                        if (!TextUtils.isEmpty(message)) {
                                                            Toast.makeText(VodDetailNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        if (VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this) != null) {
                                                            CastTVActivity.start(VodDetailNewActivity.this, app.ui.AppGlobals.castInfo);
                                                        }
                                                    } else {
                                                        media.sdk.screen.DeviceSearch.getInstance().search();
                                                        VodDetailNewActivity.this.showDeviceDialog();
                                                        VodDetailNewActivity.this.deviceDialog.setActionType(1);
                                                    }
                                                }
                                            } else {
                                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                                // The share page opens and the share action is
                                                // reported at once, before any share result is
                                                // known.
                                                ShareActivity.launchImageShare(activity, VodDetailNewActivity.getShareTitle(activity), false,
                                                        VodDetailNewActivity.getShareImage(VodDetailNewActivity.this));
                                                VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                                                VodDetailNewActivity.reportAction(activity1, VodDetailNewActivity.getPlaylist(activity1),
                                                        VodDetailNewActivity.getDetail(VodDetailNewActivity.this),
                                                        stats.ActionCodes.Vod.share());
                                            }
                                        } else {
                                            // The collect control always passes null as the view
                                            // to toggleFavorite, whereas the more sheet passes its
                                            // own image view.
                                            VodDetailNewActivity.toggleFavorite(VodDetailNewActivity.this, null);
                                        }
                                    } else {
                                        // Dislike disables its button and text for 2 s so a burst
                                        // of taps cannot send a burst of requests. The feedback
                                        // report is sent on every tap, before the like state is
                                        // checked.
                                        VodDetailNewActivity.getDislikeButton(VodDetailNewActivity.this).setEnabled(false);
                                        VodDetailNewActivity.getDislikeText(VodDetailNewActivity.this).setEnabled(false);
                                        VodDetailNewActivity.this.handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                VodDetailNewActivity.getDislikeButton(VodDetailNewActivity.this).setEnabled(true);
                                                VodDetailNewActivity.getDislikeText(VodDetailNewActivity.this).setEnabled(true);
                                            }
                                        }, 2000L);
                                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                                        VodDetailNewActivity.reportFeedback(activity, VodDetailNewActivity.getPlaylist(activity),
                                                VodDetailNewActivity.getDetail(VodDetailNewActivity.this), true,
                                                stats.ActionCodes.Vod.dislike());
                                        // A vote is submitted only while the like state is "3".
                                        // States "2" and "1" each get their own toast, and any
                                        // other value gets the request-failed toast. The body has
                                        // the form
                                        // {"operateType":"2","programID":"<id>","programItemID":"-1"}.
                                        if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("3")
                                                && VodDetailNewActivity.getDetail(VodDetailNewActivity.this) != null) {
                                            JSONObject object = new JSONObject();
                                            try {
                                                object.put("operateType", "2");
                                                object.put("programID",
                                                        VodDetailNewActivity.getProgramId(VodDetailNewActivity.this));
                                                object.put("programItemID", "-1");
                                                VodDetailNewActivity.getLikeRequest(VodDetailNewActivity.this).submit(object.toString());
                                                ToastUtil.show(VodDetailNewActivity.this.getResources()
                                                        .getString(R.string.step_on_1));
                                            } catch (JSONException error) {
                                                Logger.error(error);
                                            }
                                        } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("2")) {
                                            ToastUtil.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                    .getResources().getString(R.string.is_notlike_click_notlike));
                                        } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("1")) {
                                            ToastUtil.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                    .getResources().getString(R.string.is_like_click_like));
                                        } else {
                                            ToastUtil.show(VodDetailNewActivity.this.getResources()
                                                    .getString(R.string.thumbup_data_request_is_not_successful));
                                        }
                                    }
                                } else {
                                    // Like follows the same 2 s lock, report and state rules as
                                    // dislike, with operateType "1".
                                    VodDetailNewActivity.getLikeButton(VodDetailNewActivity.this).setEnabled(false);
                                    VodDetailNewActivity.getLikeText(VodDetailNewActivity.this).setEnabled(false);
                                    VodDetailNewActivity.this.handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VodDetailNewActivity.getLikeButton(VodDetailNewActivity.this).setEnabled(true);
                                            VodDetailNewActivity.getLikeText(VodDetailNewActivity.this).setEnabled(true);
                                        }
                                    }, 2000L);
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    VodDetailNewActivity.reportFeedback(activity, VodDetailNewActivity.getPlaylist(activity),
                                            VodDetailNewActivity.getDetail(VodDetailNewActivity.this), true,
                                            stats.ActionCodes.Vod.like());
                                    if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("3")
                                            && VodDetailNewActivity.getDetail(VodDetailNewActivity.this) != null) {
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("operateType", "1");
                                            object.put("programID", VodDetailNewActivity.getProgramId(VodDetailNewActivity.this));
                                            object.put("programItemID", "-1");
                                            VodDetailNewActivity.getLikeRequest(VodDetailNewActivity.this).submit(object.toString());
                                            ToastUtil.show(VodDetailNewActivity.this.getResources()
                                                    .getString(R.string.praise_1));
                                        } catch (JSONException error) {
                                            Logger.error(error);
                                        }
                                    } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("2")) {
                                        ToastUtil.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                .getResources().getString(R.string.is_notlike_click_notlike));
                                    } else if (VodDetailNewActivity.getLikeState(VodDetailNewActivity.this).equals("1")) {
                                        ToastUtil.showLong(VodDetailNewActivity.getContext(VodDetailNewActivity.this)
                                                .getResources().getString(R.string.is_like_click_like));
                                    } else {
                                        ToastUtil.show(VodDetailNewActivity.this.getResources()
                                                .getString(R.string.thumbup_data_request_is_not_successful));
                                    }
                                }
                            } else {
                                VodDetailNewActivity activity = VodDetailNewActivity.this;
                                VodDetailNewActivity.toggleExpand(activity, VodDetailNewActivity.getExpandState(activity));
                            }
                        } else if (VodDetailNewActivity.isDlnaMode(VodDetailNewActivity.this)) {
                            // While casting, the toggle pauses or resumes the renderer.
                            VodDetailNewActivity.this.toggleDlnaPlay();
                        } else if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                            VodDetailNewActivity.pausePlayer(VodDetailNewActivity.this);
                        } else {
                            // prepareResume runs before any check, even when the player is not
                            // ready yet. A shown pause ad (type 2) is hidden on resume.
                            VodDetailNewActivity.this.playerController.prepareResume();
                            if (VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)
                                    && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 2) {
                                Logger.tag("ko").log("\u9690\u85cf\u6682\u505c\u5e7f\u544a", new Object[0]);
                                VodDetailNewActivity.setPauseAdShown(VodDetailNewActivity.this, false);
                            }
                            // The player starts only when it exists and is prepared. A play with a
                            // history record is reported as "02" at the seek bar position; any
                            // other play is reported as a resume.
                            if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                                    && VodDetailNewActivity.isPrepared(VodDetailNewActivity.this)) {
                                VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).start();
                                VodDetailNewActivity.markResumed(VodDetailNewActivity.this);
                                if (VodDetailNewActivity.getHistory(VodDetailNewActivity.this).hasRecord()) {
                                    VodDetailNewActivity.reportPlay(VodDetailNewActivity.this, "02",
                                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress(), "01");
                                    Logger.print("vod \u8bb0\u5fc6\u64ad\u653e");
                                } else {
                                    VodDetailNewActivity.reportResume(VodDetailNewActivity.this,
                                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress());
                                    Logger.print("vod \u6062\u590d\u64ad\u653e");
                                }
                            }
                            // The pause images are set whether or not start() ran above.
                            VodDetailNewActivity.getCenterPlayButton(VodDetailNewActivity.this).setVisibility(View.GONE);
                            VodDetailNewActivity.getPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                            VodDetailNewActivity.getFullPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                        }
                    } else if (VodDetailNewActivity.getDetail(VodDetailNewActivity.this) != null) {
                        // The favourite controls flip the stored state, and act only once the
                        // program detail is loaded.
                        if (VodDetailNewActivity.isInFavorites(VodDetailNewActivity.this)) {
                            VodDetailNewActivity.setFavorite(VodDetailNewActivity.this, false);
                        } else {
                            VodDetailNewActivity.setFavorite(VodDetailNewActivity.this, true);
                        }
                    }
                } else if (VodDetailNewActivity.isFullScreen()) {
                    VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                    VodDetailNewActivity.this.exitFullScreen();
                } else {
                    VodDetailNewActivity.this.onBackPressed();
                }
                // These share checks run after the main dispatch for every click that got this
                // far. A still capture is shared from the capture path; otherwise the GIF path is
                // used.
                if (view.getId() == R.id.lgs_share_qq) {
                    File file = VodDetailNewActivity.isStillCapture(VodDetailNewActivity.this)
                            ? new File(VodDetailNewActivity.getCapturePath(VodDetailNewActivity.this))
                            : new File(VodDetailNewActivity.getGifPath(VodDetailNewActivity.this));
                    UMImage image = new UMImage(VodDetailNewActivity.this.getBaseContext(), file);
                    new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(image)
                            .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                }
                if (view.getId() == R.id.lgs_share_wechat) {
                    if (VodDetailNewActivity.isStillCapture(VodDetailNewActivity.this)) {
                        File file = new File(VodDetailNewActivity.getCapturePath(VodDetailNewActivity.this));
                        UMImage image = new UMImage(VodDetailNewActivity.this.getBaseContext(), file);
                        new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                    } else {
                        // On WeChat a GIF is sent as an emoji with the launcher icon as thumbnail,
                        // while a still is sent as an image.
                        File file = new File(VodDetailNewActivity.getGifPath(VodDetailNewActivity.this));
                        UMEmoji emoji = new UMEmoji(VodDetailNewActivity.this.getBaseContext(), file);
                        emoji.setThumb(new UMImage(VodDetailNewActivity.this, R.drawable.ic_launcher));
                        new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(emoji)
                                .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                    }
                }
                if (view.getId() == R.id.lgs_share_wechat_friend_circle) {
                    // Moments always uses the capture path, whether or not the capture is a still.
                    File file = new File(VodDetailNewActivity.getCapturePath(VodDetailNewActivity.this));
                    UMImage image = new UMImage(VodDetailNewActivity.this.getBaseContext(), file);
                    new ShareAction(VodDetailNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                            .setCallback(VodDetailNewActivity.getShareCallback(VodDetailNewActivity.this)).share();
                }
                view.getId();
                view.getId();
                // Both the episode count and the more link open the full episode page, with the
                // episode list as extra.
                if (view.getId() == R.id.tv_episode_totals || view.getId() == R.id.episodes_info_more) {
                    Intent intent = new Intent(VodDetailNewActivity.this, EpisodesAllActivity.class);
                    intent.putExtra("episode_list", VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this));
                    VodDetailNewActivity.this.startActivity(intent);
                }
            }
        };
        catalogListener = new catalog.CatalogListener() {
            @Override
            public void onLoaded(ArrayList<catalog.entity.CatalogEntry> list, ArrayList<catalog.entity.CatalogEntry> list1,
                    ArrayList<catalog.entity.CatalogEntry> list2, ArrayList<catalog.entity.CatalogEntry> list3) {
                // The loaded flag and the first three lists are set before 4864 is sent.
                VodDetailNewActivity.setCatalogLoaded(VodDetailNewActivity.this, true);
                VodDetailNewActivity.setFirstEntries(VodDetailNewActivity.this, list);
                VodDetailNewActivity.setSecondEntries(VodDetailNewActivity.this, list1);
                VodDetailNewActivity.setThirdEntries(VodDetailNewActivity.this, list2);
                VodDetailNewActivity.this.handler.sendEmptyMessage(4864);
            }
        };
        catalogFailureListener = new catalog.CatalogFailureListener() {
            @Override
            public void onFailed() {
                // Failure sends the same 4864 as success, so that step runs whether or not the
                // lists arrived.
                VodDetailNewActivity.this.handler.sendEmptyMessage(4864);
            }
        };
        recommendLoaded = false;
        recommendList = null;
        recommendClickListener = new RecommendClickListener() {
            @Override
            public void onRecommendClick(BeanRecommendProgram program) {
                String contentType = program.type;
                // A type other than "1" is played through playRecommend, the page closes, and 4664
                // follows 500 ms later. Type "1", or a missing type, reloads this page in place.
                if (contentType != null && !"1".equals(contentType)) {
                    VodDetailNewActivity.playRecommend(VodDetailNewActivity.this, program);
                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    } else {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    }
                    VodDetailNewActivity.this.onBackPressed();
                    VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4664, 500L);
                } else {
                    // History is saved for the old program before the id changes. The item id is
                    // emptied and the detail cleared, so the detail task loads the new program
                    // from the start.
                    VodDetailNewActivity.saveHistory(VodDetailNewActivity.this);
                    VodDetailNewActivity.setProgramId(VodDetailNewActivity.this, program.programId);
                    VodDetailNewActivity.setItemId(VodDetailNewActivity.this, "");
                    if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    } else {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                    }
                    VodDetailNewActivity.setDetailReady(VodDetailNewActivity.this, false);
                    VodDetailNewActivity.setProgramDetail(VodDetailNewActivity.this, null);
                    VodDetailNewActivity.getDetailTask(VodDetailNewActivity.this)
                            .execute(media.sdk.player.request.RequestParams.forProgram(VodDetailNewActivity.getProgramId(VodDetailNewActivity.this)).toString(),
                            new String[0]);
                }
            }
        };
        episodePickListener = new app.ui.dialog.listener.EpisodePickListener() {
            @Override
            public void onPick(int position) {
                // Episodes can be picked during ads of type 0 and 2 only; other ad types block the
                // pick. A restricted item is ignored before any state changes.
                if (VodDetailNewActivity.isAdShowing(VodDetailNewActivity.this)
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 0
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 2) {
                    return;
                }
                BeanProgramItem item = VodDetailNewActivity.getEpisodes(VodDetailNewActivity.this).get(position);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                if (VodDetailNewActivity.isRestricted(activity, VodDetailNewActivity.getEpisodes(activity), item)) {
                    return;
                }
                VodDetailNewActivity.setFirstFrameWaiting(VodDetailNewActivity.this, false);
                if (VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this) != null
                        && VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).isShowing()) {
                    VodDetailNewActivity.getEpisodeDialog(VodDetailNewActivity.this).dismiss();
                }
                // History resume is switched off before playEpisode runs.
                VodDetailNewActivity.setResumeHistory(VodDetailNewActivity.this, false);
                VodDetailNewActivity.playEpisode(VodDetailNewActivity.this, position);
            }

            @Override
            public void onClose() {}
        };
        optionListener = new app.ui.dialog.listener.OptionListener() {
            @Override
            public void onOption(int option) {
                VodDetailNewActivity.applyOption(VodDetailNewActivity.this, option);
            }

            @Override
            public void onScale(int scaleMode) {
                VodDetailNewActivity.applyScale(VodDetailNewActivity.this, scaleMode);
            }

            @Override
            public void onClose() {}
        };
        lastSeekPosition = 0L;
        gestureCallback = new media.sdk.common.gesture.GestureCallback() {
            // Target of a running progress slide, -1 while none is in progress
            public long pendingSeek = -1L;

            @Override
            public void onBrightnessSlide(float delta) {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.getGestureIcon(VodDetailNewActivity.this).setImageResource(R.drawable.video_brightness_bg);
                VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(View.GONE);
                VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                // A negative level means no brightness slide is active. The first event of a slide
                // seeds the level from the window's screenBrightness, and onEndGesture sets it
                // back to -1. If the window value is itself -1 (follow the system), the first sum
                // falls below 0 and the clamp below lifts it to 0.
                if (VodDetailNewActivity.getBrightnessLevel(VodDetailNewActivity.this) < 0.0F) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setBrightnessLevel(activity, activity.getWindow().getAttributes().screenBrightness);
                }
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                VodDetailNewActivity.setBrightnessLevel(activity, VodDetailNewActivity.getBrightnessLevel(activity) + delta);
                VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                // Clamped to the 0..1 range of the window brightness attribute, where 0 is
                // darkest: 0.95 + 0.1 gives 1.0, and 0.05 - 0.2 gives 0.
                VodDetailNewActivity.setBrightnessLevel(activity1, Math.max(0.0F, Math.min(VodDetailNewActivity.getBrightnessLevel(activity1), 1.0F)));
                WindowManager.LayoutParams attributes = VodDetailNewActivity.this.getWindow().getAttributes();
                attributes.screenBrightness = VodDetailNewActivity.getBrightnessLevel(VodDetailNewActivity.this);
                VodDetailNewActivity.this.getWindow().setAttributes(attributes);
                ViewGroup.LayoutParams layoutParams = VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this)
                        .getLayoutParams();
                // The level bar is the full bar's layout width scaled by the brightness: a full
                // width of 300 px at 0.4 gives 120 px. This only works when that layout width is a
                // fixed pixel size, not MATCH_PARENT (-1) or WRAP_CONTENT (-2).
                layoutParams.width = (int) (VodDetailNewActivity.this.findViewById(R.id.operation_full)
                        .getLayoutParams().width * attributes.screenBrightness);
                VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this).setLayoutParams(layoutParams);
            }

            @Override
            public void onVolumeSlide(int delta) {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.getGestureIcon(VodDetailNewActivity.this).setImageResource(R.drawable.video_volumn_bg);
                VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(View.GONE);
                VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                // The new volume is not clamped here; it goes to the volume control as it is. The
                // bar below is drawn from the value the control reports back afterwards.
                int volume = delta + VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getVolume();
                VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).setVolume(volume);
                VodDetailNewActivity.setVolumeLevel(VodDetailNewActivity.this, (float) volume);
                Logger.debug("KaiRowan", "volume=" + volume);
                // In DLNA mode the same volume is also sent to the remote device.
                if (VodDetailNewActivity.isDlnaMode(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setDlnaVolume(activity, VodDetailNewActivity.getVolumeControl(activity).getVolume());
                }
                ViewGroup.LayoutParams layoutParams = VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this)
                        .getLayoutParams();
                // Integer arithmetic with the multiply first: a full width of 300, volume 5 and
                // max 15 give 1500 / 15 = 100 px. Dividing first would give 0 for every volume
                // below the maximum.
                layoutParams.width = VodDetailNewActivity.this.findViewById(R.id.operation_full).getLayoutParams().width
                        * VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getVolume()
                        / VodDetailNewActivity.getVolumeControl(VodDetailNewActivity.this).getMaxVolume();
                VodDetailNewActivity.getLevelBar(VodDetailNewActivity.this).setLayoutParams(layoutParams);
            }

            @Override
            public void onProgressSlideEnd() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                // In DLNA mode the seek goes to the renderer and returns early; the local
                // pendingSeek is neither read nor reset on this path.
                if (VodDetailNewActivity.isDlnaMode(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    // The position is read again from the displayed DLNA position text, and the
                    // slide offset is added to it. The sum is clamped to 0..duration in seconds: a
                    // shown position of 600 s with an offset of +45 and a duration of 620 s seeks
                    // to 620.
                    VodDetailNewActivity.setDlnaPosition(activity, (long) TimeText.toSeconds(VodDetailNewActivity.getDlnaPositionText(activity)));
                    long target = VodDetailNewActivity.getDlnaPosition(VodDetailNewActivity.this)
                            + VodDetailNewActivity.getDlnaOffset(VodDetailNewActivity.this);
                    if (target > VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)) {
                        target = VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this);
                    }
                    long position = target < 0L ? 0L : target;
                    VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                    int seconds = (int) position;
                    VodDetailNewActivity.seekDlna(activity1, TimeText.fromSeconds(seconds));
                    Logger.trace("VodDetailNewActivity",
                            "onEndGesture mDurationStr:" + VodDetailNewActivity.getDurationText(VodDetailNewActivity.this)
                            + " seekPoint:" + TimeText.fromSeconds(seconds));
                    // The offset has to return to 0 after every seek, or the next slide would
                    // start from the old offset.
                    VodDetailNewActivity.setDlnaOffset(VodDetailNewActivity.this, 0L);
                    VodDetailNewActivity.refreshDlnaProgress(VodDetailNewActivity.this);
                    return;
                }
                // pendingSeek still -1 means no progress slide happened in this gesture, so the
                // gesture ends without any seek.
                if (pendingSeek != -1L) {
                    if (media.sdk.common.util.TextChecker.isEmpty(VodDetailNewActivity.getPlayUrl(VodDetailNewActivity.this))) {
                        VodDetailNewActivity.setFirstFrameWaiting(VodDetailNewActivity.this, false);
                    }
                    VodDetailNewActivity.this.handler.sendEmptyMessage(4683);
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    activity.lastSeekPosition = pendingSeek;
                    // For quality 5 the position is not moved with seekTo. Playback is stopped and
                    // started again: from 0 for detail type "0" and for any type not listed, and
                    // from the playlist's start position for type "1". lastSeekPosition is written
                    // just above, so it holds the slid-to target on both paths.
                    if (VodDetailNewActivity.getPlaylist(activity) != null
                            && VodDetailNewActivity.getPlaylist(VodDetailNewActivity.this).getQuality() == 5) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).pause();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                        if (VodDetailNewActivity.getDetail(VodDetailNewActivity.this).programType.equals("0")) {
                            VodDetailNewActivity.startPlay(VodDetailNewActivity.this, 0);
                        } else if (VodDetailNewActivity.getDetail(VodDetailNewActivity.this).programType.equals("1")) {
                            VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                            VodDetailNewActivity.startPlay(activity1, VodDetailNewActivity.getPlaylist(activity1).getStartPosition());
                        } else {
                            VodDetailNewActivity.startPlay(VodDetailNewActivity.this, 0);
                        }
                    } else {
                        VodDetailNewActivity.getVideoPlayer(VodDetailNewActivity.this).seekTo(pendingSeek);
                        // 5177346 follows 1 s after the seek. A new slide that starts within that
                        // second removes it again before it runs.
                        VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177346, 1000L);
                    }
                    // A paused player is started after the seek, and both play buttons switch to
                    // the pause image to match.
                    if (!VodDetailNewActivity.getVideoPlayer(VodDetailNewActivity.this).isPlaying()) {
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).start();
                        VodDetailNewActivity.getPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                        VodDetailNewActivity.getFullPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                    }
                    // Back to the sentinel, so the next slide starts again from the live position
                    // rather than from this target.
                    pendingSeek = -1L;
                }
                Logger.trace("VodDetailNewActivity", "onProgressSlideEnd ");
            }

            @Override
            public void onEnterFullScreen() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                VodDetailNewActivity.this.enterFullScreen();
            }

            @Override
            public void onExitFullScreen() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.setOrientationByUser(VodDetailNewActivity.this, true);
                VodDetailNewActivity.this.exitFullScreen();
            }

            @Override
            public void onPushGesture() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                if (media.sdk.link.state.LinkState.linked) {
                    media.sdk.screen.ScreenLink.getInstance().sendUp();
                } else {
                    media.sdk.screen.DeviceSearch.getInstance().search();
                    VodDetailNewActivity.this.showDeviceDialog();
                    VodDetailNewActivity.this.deviceDialog.setActionType(2);
                }
            }

            @Override
            public void onPullGesture() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                if (media.sdk.link.state.LinkState.linked) {
                    media.sdk.screen.ScreenLink.getInstance().sendDown();
                } else {
                    media.sdk.screen.DeviceSearch.getInstance().search();
                    VodDetailNewActivity.this.showDeviceDialog();
                    VodDetailNewActivity.this.deviceDialog.setActionType(1);
                }
            }

            @Override
            public void onProgressSlide(int delta) {
                if (VodDetailNewActivity.isDlnaMode(VodDetailNewActivity.this)) {
                    if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                        return;
                    }
                    VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(View.GONE);
                    VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                    // Only the sign of delta picks the seek icon; a delta of 0 counts as forward.
                    if (delta < 0) {
                        VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this)
                                .setImageResource(R.drawable.souhu_player_backward);
                    } else {
                        VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this)
                                .setImageResource(R.drawable.souhu_player_forward);
                    }
                    VodDetailNewActivity.stopDlnaProgress(VodDetailNewActivity.this);
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setDlnaPosition(activity, (long) TimeText.toSeconds(VodDetailNewActivity.getDlnaPositionText(activity)));
                    VodDetailNewActivity activity1 = VodDetailNewActivity.this;
                    // The slide delta is divided by 1000 before it is added, so the offset stays
                    // in the same whole seconds as the DLNA position. Integer division truncates
                    // every step on its own: a delta of 1500 adds 1 and a delta of 999 adds 0, so
                    // a run of small slide events can leave the offset unchanged.
                    VodDetailNewActivity.setDlnaOffset(activity1, VodDetailNewActivity.getDlnaOffset(activity1) + delta / 1000);
                    Logger.trace("VodDetailNewActivity",
                            "onProgressSlide playerCurrentPosition\uff1a"
                            + VodDetailNewActivity.getDlnaPosition(VodDetailNewActivity.this) + " int playerSeekPosition:"
                            + VodDetailNewActivity.getDlnaOffset(VodDetailNewActivity.this));
                    long target = VodDetailNewActivity.getDlnaPosition(VodDetailNewActivity.this)
                            + VodDetailNewActivity.getDlnaOffset(VodDetailNewActivity.this);
                    // Same clamp as at the end of the slide, to 0..duration in seconds, but used
                    // here only to draw the seek tip while the finger moves.
                    if (target >= VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)) {
                        target = VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this);
                    }
                    if (target < 0L) {
                        target = 0L;
                    }
                    TextView seekText = VodDetailNewActivity.getSeekText(VodDetailNewActivity.this);
                    // formatTime is given milliseconds, so the seconds are multiplied by 1000: a
                    // target of 75 s is passed as 75000.
                    String positionText = VodDetailNewActivity.formatTime(VodDetailNewActivity.this, 1000L * target);
                    VodDetailNewActivity activity2 = VodDetailNewActivity.this;
                    seekText.setText(positionText + "/"
                            + VodDetailNewActivity.formatTime(activity2, (long) (VodDetailNewActivity.getDlnaDuration(activity2) * 1000)));
                    Logger.info("VodDetailNewActivity",
                            "onProgressSlide currentDLNApositonStr\uff1a"
                            + VodDetailNewActivity.getDlnaPositionText(VodDetailNewActivity.this) + " int progress:" + target
                            + " mMediaDuration:" + VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this));
                    return;
                }
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                VodDetailNewActivity.getLevelTip(VodDetailNewActivity.this).setVisibility(View.GONE);
                VodDetailNewActivity.getSeekTip(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                if (delta < 0) {
                    VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this)
                            .setImageResource(R.drawable.souhu_player_backward);
                } else {
                    VodDetailNewActivity.getSeekIcon(VodDetailNewActivity.this).setImageResource(R.drawable.souhu_player_forward);
                }
                long current = pendingSeek;
                // The first slide event of a gesture only seeds the target from the live player
                // position, and that event's own delta is dropped. Later events add their delta
                // and clamp the result to 0..duration. Removing 5177346 here stops the delayed
                // message from an earlier seek from running while a new slide is under way.
                if (current == -1L) {
                    pendingSeek = VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getPosition();
                    VodDetailNewActivity.this.handler.removeMessages(5177346);
                } else {
                    pendingSeek = current + delta;
                    if (pendingSeek >= VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getDuration()) {
                        pendingSeek = VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getDuration();
                    } else if (pendingSeek <= 0L) {
                        pendingSeek = 0L;
                    }
                }
                VodDetailNewActivity.getSeekText(VodDetailNewActivity.this)
                        .setText(media.sdk.common.util.TimeFormatter.format(pendingSeek) + "/"
                        + VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).getDurationText());
            }

            @Override
            public void onEndGesture() {
                if (VodDetailNewActivity.isLocked(VodDetailNewActivity.this)) {
                    return;
                }
                Logger.debug("test", "onEndGesture");
                // -1 makes the next brightness slide reseed from the window. Removing before
                // sending keeps only one 5177356 queued, so it runs 500 ms after the last gesture
                // ends rather than once per gesture.
                VodDetailNewActivity.setBrightnessLevel(VodDetailNewActivity.this, -1.0F);
                VodDetailNewActivity.this.handler.removeMessages(5177356);
                VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177356, 500L);
            }
        };
        // initViews registers these slides with the player container's gesture handler.
        gestureListener = gestureCallback;
        gravityValues = new float[3];
        magneticValues = new float[3];
        landscapeLocked = false;
        portraitLocked = false;
        rotateEnabled = true;
        adImages = new ArrayList<>();
        pauseAdImages = new ArrayList<>();
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the two Wi-Fi actions are forwarded: 4675 for disabled and 4676 for
                // enabled. Other actions are ignored.
                switch (action) {
                    case "ACTION_NETWORK_WIFI_DISABLED":
                        VodDetailNewActivity.this.handler.sendEmptyMessage(4675);
                        break;
                    case "ACTION_NETWORK_WIFI_ENABLED":
                        VodDetailNewActivity.this.handler.sendEmptyMessage(4676);
                        break;
                    default:
                        break;
                }
            }
        };
        wifiDialogShown = false;
        new Timer();
        wifiState = 0;
        mobileAllowed = false;
        castShown = false;
        castPending = false;
        castPlaying = false;
        castPaused = false;
        adDuration = 0;
        adElapsed = 0;
        // Ad images are decoded as RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888, so a
        // 1080 × 1920 image takes about 4.1 MB instead of 8.3 MB. IN_SAMPLE_POWER_OF_2 lets the
        // loader downsample by powers of two.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
        new LoadingCallback() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                Logger.tag("ko").log("imageloader \u5931\u8d25  ", new Object[0]);
                boolean isImage = view instanceof ImageView;
                // A failed start ad (type 5) image matters here only when it is the last one, that
                // is when images.size() equals index + 1 (for example 3 images at index 2). Then
                // the index is reset, 5177351 is sent and the ad is hidden. Earlier images of
                // types 3 and 5 fail without any action here.
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 5
                        && VodDetailNewActivity.getStartAdInfo(VodDetailNewActivity.this).images != null
                        && VodDetailNewActivity.getStartAdInfo(VodDetailNewActivity.this).images.size()
                        == VodDetailNewActivity.getAdIndex(VodDetailNewActivity.this) + 1) {
                    VodDetailNewActivity.setAdIndex(VodDetailNewActivity.this, 0);
                    VodDetailNewActivity.this.handler.sendEmptyMessage(5177351);
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                    return;
                }
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 3
                        && VodDetailNewActivity.getPreAdInfo(VodDetailNewActivity.this).images != null
                        && VodDetailNewActivity.getPreAdInfo(VodDetailNewActivity.this).images.size()
                        == VodDetailNewActivity.getAdIndex(VodDetailNewActivity.this) + 1) {
                    // For the type 3 ad, 7274501 is sent only while the pending flag is set, and
                    // the flag is cleared first. Removing before sending keeps a single copy
                    // queued.
                    if (VodDetailNewActivity.isPreAdPending(VodDetailNewActivity.this)) {
                        VodDetailNewActivity.setPreAdPending(VodDetailNewActivity.this, false);
                        VodDetailNewActivity.this.handler.removeMessages(7274501);
                        VodDetailNewActivity.this.handler.sendEmptyMessage(7274501);
                        Logger.tag("KaiRowan")
                                .d("mCurrentAdv == 3\u64ad\u653e\u524d\u56fe\u7247\u5e7f\u544a\u5931\u8d25\u5904\u7406");
                    }
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                    return;
                }
                // A type 2 ad is hidden on any image failure, not only on its last image.
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 2) {
                    VodDetailNewActivity.showAd(VodDetailNewActivity.this, false, 0);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Logger.tag("ko").log("imageloader onLoadingCancelled  ", new Object[0]);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // The bitmap goes into the ad image for every type. Types 3 and 5 then send 4934
                // with 7. Type 2 sends 4934 with 5, and then with 2 when closeMode is "-1" or with
                // 3 for any other closeMode. Other types get no message.
                VodDetailNewActivity.getAdImage(VodDetailNewActivity.this).setImageBitmap(bitmap);
                if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 3
                        && VodDetailNewActivity.getAdType(VodDetailNewActivity.this) != 5) {
                    if (VodDetailNewActivity.getAdType(VodDetailNewActivity.this) == 2) {
                        VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 5, 0L);
                        Logger.tag("ko").log("\u6682\u505c\u5e7f\u544a\u56fe\u7247\u83b7\u53d6\u6210\u529f", new Object[0]);
                        if (VodDetailNewActivity.getPauseAdInfo(VodDetailNewActivity.this).closeMode.equals("-1")) {
                            VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 2, 0L);
                        } else if (VodDetailNewActivity.getPauseAdInfo(VodDetailNewActivity.this).closeMode.equals("0")) {
                            VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 3, 0L);
                        } else {
                            VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 3, 0L);
                        }
                    }
                    return;
                }
                VodDetailNewActivity.sendAdMessage(VodDetailNewActivity.this, 4934, 7, 0L);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {}
        };
        detailCallback = new DetailCallback(this);
        textChanged = false;
        clearWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE keeps the clear button's space while the text is empty, so the input
                // does not shift as typing starts.
                if (editable.length() > 0) {
                    VodDetailNewActivity.getClearButton(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
                } else {
                    VodDetailNewActivity.getClearButton(VodDetailNewActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
        lastComment = "";
        lastCommentTime = 0L;
        lastClickTime = 0L;
        // Samples the network speed through the handler every 3 s. It posts itself again each
        // time, so it keeps running until its callbacks are removed from the handler.
        netSpeedTask = new Runnable() {
            @Override
            public void run() {
                NetSpeedProbe.sample(VodDetailNewActivity.this.handler);
                VodDetailNewActivity.this.handler.postDelayed(this, 3000L);
            }
        };
    }
    /**
     * Static, so one value is shared by every instance of this activity and lasts as long as the
     * class, not as long as one instance. fullScreenMode further down is a separate per-instance
     * flag, and nothing here keeps the two in step.
     */
    public static boolean fullScreen;
    public RelativeLayout topBarLayout;
    public CommentLoader commentLoader;
    public TextView titleText;
    public CommentSender commentSender;
    public ImageView playPauseImage;
    public PlaybackController playbackController;
    public ArrayList<AdItem> adItems;
    public IDanmakuView danmakuView;
    public TextView episodeCountText;
    public ImageView fullScreenImage;
    public ArrayList<AdItem> moreAdItems;
    public HashMap<String, BeanTblRemindQuery> remindMap;
    public LinearLayout controlBar;
    public TextView castText;
    public TextView labelText;
    public TextView hintText;
    public RelativeLayout bufferLayout;
    public ImageView lockImage;
    public FrameLayout videoContainer;
    public ImageView shareImage;
    public ImageView backImage;
    public ListView episodeListView;
    public ImageView collectImage;
    public ImageView barrageImage;
    public CommentAdapter commentAdapter;
    public TextView commentCountText;
    public ImageView likeImage;
    public ImageView downloadImage;
    public View dividerView;
    public ImageView dislikeImage;
    public LinearLayout rightMenuLayout;
    public View maskView;
    public LinearLayout leftMenuLayout;
    public ImageView castStopImage;
    public EditText barrageEdit;
    public String commentTargetId;
    public float touchStartY;
    public ImageView castPlayImage;
    public TextView barrageSendText;
    public Device dlnaDevice;
    public String barrageText;
    public Thread gifThread;
    /**
     * Volatile, so a write on one thread is visible to reads on another without locking. It does
     * not make read-then-write sequences atomic: two threads that each check and then change
     * adState can still interleave.
     */
    public volatile int adState;
    public TextView networkSpeedText;
    public ImageView shotImage;
    public AdResponse downloadAd;
    public ImageView volumeImage;
    public LinearLayout introLayout;
    public int retryCount;
    public AdResponse imageAd;
    public ImageView expandImage;
    public ImageView gifImage;
    public BeanConfigV1 configBean;
    public AdResponse playerBarAd;
    public ListView recommendListView;
    public ProgressBar gifProgressBar;
    public LinearLayout gifLayout;
    public AspectRatioView aspectRatioView;
    public ImageView gifPreviewImage;
    public LinearLayout brightnessLayout;
    public LinearLayout volumeLayout;
    public View headerView;
    public ImageView brightnessImage;
    public TimeUtils timeUtils;
    public Runnable pendingRunnable;
    public LinearLayout bitrateLayout;
    public ImageView rotateImage;
    public LinearLayout bitrateContainer;
    public String programId;
    public ImageView nextImage;
    public LinearLayout playerBottomLayout;
    public LinearLayout descLayout;
    public boolean barrageOpen;
    public PlaylistController playlistController;
    public TextView castDeviceText;
    public ImageView topBackImage;
    public ImageView titleBackImage;
    public TextView castStateText;
    public ImageView menuImage;
    public RelativeLayout castLayout;
    /**
     * screenHeight and screenWidth stay 0 until assigned. Code that divides by either one, or
     * scales by it, must run only after they are set.
     */
    public int screenHeight;
    public ImageButton castExitButton;
    public ImageView scaleImage;
    public IjkVideoView ijkVideoView;
    public int screenWidth;
    public ImageButton castVolumeButton;
    public TextView tipText;
    public ImageView settingImage;
    public TextView introText;
    public ImageView recordImage;
    public TextView playCountText;
    public TextView updateText;
    public LinearLayout seekInfoLayout;
    public TextView languageText;
    public VodInfomationShowLL infoShowLayout;
    public String durationText;
    /**
     * Defaults to 0, which is also the first valid index. An unset index therefore cannot be told
     * apart from "first episode selected".
     */
    public int currentEpisodeIndex;
    public RelativeLayout playerLayout;
    /**
     * gridViews, commentList, hotComments and currentAdItems start as empty lists, so they are
     * non-null until something reassigns them. adItems, moreAdItems, remindMap, bitmapList,
     * episodeTextViews and episodeViews have no initializer and are null until assigned.
     */
    public List<GridView> gridViews = new ArrayList<>();
    public boolean adVideoPlaying = false;
    /**
     * Held as text, not as a number, so it must be parsed before any arithmetic. A value that does
     * not parse as a number fails at that point, not here.
     */
    public String refreshDuration = "60000";
    /**
     * Also a String; getCommentCount returns it as is, so callers get text and must parse it
     * themselves.
     */
    public String commentCount = "50";
    public boolean barrageEnabled = false;
    public ArrayList<BeanComment> hotComments = new ArrayList<>();
    public boolean loadingMore = false;
    public boolean noMoreComments = false;
    public boolean bitrateSet = false;
    public int commentPage = 0;
    public ArrayList<AdItem> currentAdItems = new ArrayList<>();
    public float touchStartX;
    public boolean fullScreenMode;
    public int gifStartProgress;
    public boolean gifRecording;
    public int gifDuration;
    public List<Bitmap> bitmapList;
    public int seekPosition;
    public String videoName;
    public boolean paused;
    public boolean userPaused;
    public boolean controlsShown;
    public boolean locked;
    public Animation fadeInAnim;
    public Animation fadeOutAnim;
    public String resourceId;
    public String playUrl;
    public String bitrateName;
    public boolean prepared;
    public BroadcastReceiver dlnaBroadcastReceiver;
    public float brightnessLevel;
    public String seriesId;
    public boolean casting;
    public int episodeCount;
    public boolean castPlaying;
    public String columnId;
    public boolean autoPlay;
    public View.OnClickListener episodeClickListener;
    public ArrayList<TextView> episodeTextViews;
    public ArrayList<View> episodeViews;
    public int playedSeconds;
    /**
     * videoPlaying and networkDialogShown are volatile for the same reason as adState, so
     * getVideoPlaying and getNetworkDialogShown see the latest write from any thread. Most other
     * flags in this class are plain fields and have no such guarantee.
     */
    public volatile boolean videoPlaying;
    public volatile boolean networkDialogShown;
    public int lastVolume;

    /**
     * Callback that receives a result code and a tip, both as strings; the implementer gets no
     * other context.
     */
    public interface OnResultListener {
        void onResult2(String code, String tip);
    }

    /**
     * Every accessor of this form dereferences the activity argument, so passing null throws
     * NullPointerException. Getters only read a field and have no side effects. The call* methods
     * run the named instance method, with whatever effects it has.
     */
    public static AdPlayerHelper getAdPlayerHelper(VodDetailNewActivity activity) {
        return activity.adPlayerHelper;
    }

    public static LinearLayout getDescLayout(VodDetailNewActivity activity) {
        return activity.descLayout;
    }

    public static int getEpisodeCount(VodDetailNewActivity activity) {
        return activity.episodeCount;
    }

    // Returns the value before the increment.
    public static int incrementRetryCount(VodDetailNewActivity activity) {
        // Post-increment: if retryCount is 2, the caller gets 2 and the field is left at 3. A
        // caller that compares the result against a limit therefore sees the count from before
        // this attempt. The field is a plain int and the update is not atomic.
        return activity.retryCount++;
    }

    public static float getBrightnessLevel(VodDetailNewActivity activity) {
        return activity.brightnessLevel;
    }

    public static CommentSender getCommentSender(VodDetailNewActivity activity) {
        return activity.commentSender;
    }

    public static TextView getCommentCountText(VodDetailNewActivity activity) {
        return activity.commentCountText;
    }

    public static boolean getPaused(VodDetailNewActivity activity) {
        return activity.paused;
    }

    public static int callGetScreenBrightness(VodDetailNewActivity activity) {
        return activity.getScreenBrightness();
    }

    public static LinearLayout getBitrateLayout(VodDetailNewActivity activity) {
        return activity.bitrateLayout;
    }

    public static int getCurrentEpisodeIndex(VodDetailNewActivity activity) {
        return activity.currentEpisodeIndex;
    }

    public static ImageView getGifPreviewImage(VodDetailNewActivity activity) {
        return activity.gifPreviewImage;
    }

    public static IjkVideoView getIjkVideoView(VodDetailNewActivity activity) {
        return activity.ijkVideoView;
    }

    public static PlaybackController getPlaybackController(VodDetailNewActivity activity) {
        return activity.playbackController;
    }

    /**
     * Raw ArrayList, so element types are not checked here and callers must cast each element. The
     * field has no initializer, so this returns null until episodeViews is assigned.
     */
    public static ArrayList getEpisodeViews(VodDetailNewActivity activity) {
        return activity.episodeViews;
    }

    public static int getGifDuration(VodDetailNewActivity activity) {
        return activity.gifDuration;
    }

    public static boolean getFullScreenMode(VodDetailNewActivity activity) {
        return activity.fullScreenMode;
    }

    public static LinearLayout getBitrateContainer(VodDetailNewActivity activity) {
        return activity.bitrateContainer;
    }

    /**
     * Raw ArrayList like getEpisodeViews. It returns null until episodeTextViews is assigned.
     */
    public static ArrayList getEpisodeTextViews(VodDetailNewActivity activity) {
        return activity.episodeTextViews;
    }

    public static LinearLayout getCommentInputLayout(VodDetailNewActivity activity) {
        return activity.commentInputLayout;
    }

    public static boolean getCastPlaying(VodDetailNewActivity activity) {
        return activity.castPlaying;
    }

    public static TextView getActorText(VodDetailNewActivity activity) {
        return activity.actorText;
    }

    public static IDanmakuView getDanmakuView(VodDetailNewActivity activity) {
        return activity.danmakuView;
    }

    public static EditText getCommentEdit(VodDetailNewActivity activity) {
        return activity.commentEdit;
    }

    public static String getColumnId(VodDetailNewActivity activity) {
        return activity.columnId;
    }

    public static TextView getIntroText(VodDetailNewActivity activity) {
        return activity.introText;
    }

    public static String getVideoName(VodDetailNewActivity activity) {
        return activity.videoName;
    }

    public static boolean getVideoPlaying(VodDetailNewActivity activity) {
        return activity.videoPlaying;
    }

    public static boolean getAutoPlay(VodDetailNewActivity activity) {
        return activity.autoPlay;
    }

    public static TextView getLabelText(VodDetailNewActivity activity) {
        return activity.labelText;
    }

    public static View.OnClickListener getEpisodeClickListener(VodDetailNewActivity activity) {
        return activity.episodeClickListener;
    }

    public static ImageView getTopBackImage(VodDetailNewActivity activity) {
        return activity.topBackImage;
    }

    public static int getScreenWidth(VodDetailNewActivity activity) {
        return activity.screenWidth;
    }

    public static TextView getCastDeviceText(VodDetailNewActivity activity) {
        return activity.castDeviceText;
    }

    public static AdResponse getPlayerBarAd(VodDetailNewActivity activity) {
        return activity.playerBarAd;
    }

    public static ImageView getDislikeImage(VodDetailNewActivity activity) {
        return activity.dislikeImage;
    }

    public static int getScreenHeight(VodDetailNewActivity activity) {
        return activity.screenHeight;
    }

    public static TextView getAreaText(VodDetailNewActivity activity) {
        return activity.areaText;
    }

    public static int getLastVolume(VodDetailNewActivity activity) {
        return activity.lastVolume;
    }

    public static ImageView getLikeImage(VodDetailNewActivity activity) {
        return activity.likeImage;
    }

    public static ScreenPoint callComputeShowPoint(VodDetailNewActivity activity) {
        return activity.computeShowPoint();
    }

    public static TextView getPlayCountText(VodDetailNewActivity activity) {
        return activity.playCountText;
    }

    public static AdResponse getImageAd(VodDetailNewActivity activity) {
        return activity.imageAd;
    }

    public static ImageView getPauseAdImage(VodDetailNewActivity activity) {
        return activity.pauseAdImage;
    }

    public static View getHeaderView(VodDetailNewActivity activity) {
        return activity.headerView;
    }

    public static TextView getYearText(VodDetailNewActivity activity) {
        return activity.yearText;
    }

    public static boolean getNetworkDialogShown(VodDetailNewActivity activity) {
        return activity.networkDialogShown;
    }

    /**
     * adState is volatile, so this read sees the most recent write from any thread. A value read
     * here can still be out of date by the time the caller acts on it.
     */
    public static int getAdState(VodDetailNewActivity activity) {
        return activity.adState;
    }

    public static PlaylistController getPlaylistController(VodDetailNewActivity activity) {
        return activity.playlistController;
    }

    public static TextView getUpdateText(VodDetailNewActivity activity) {
        return activity.updateText;
    }

    public static AdResponse getDownloadAd(VodDetailNewActivity activity) {
        return activity.downloadAd;
    }

    public static VodInfomationShowLL getInfoShowLayout(VodDetailNewActivity activity) {
        return activity.infoShowLayout;
    }

    public static ImageView getTitleBackImage(VodDetailNewActivity activity) {
        return activity.titleBackImage;
    }

    public static TextView getTypeText(VodDetailNewActivity activity) {
        return activity.typeText;
    }

    public static int getPlayedSeconds(VodDetailNewActivity activity) {
        return activity.playedSeconds;
    }

    public static ImageView getCastStopImage(VodDetailNewActivity activity) {
        return activity.castStopImage;
    }

    public static ImageView getMenuImage(VodDetailNewActivity activity) {
        return activity.menuImage;
    }

    public static TextView getLanguageText(VodDetailNewActivity activity) {
        return activity.languageText;
    }

    public static AspectRatioView getAspectRatioView(VodDetailNewActivity activity) {
        return activity.aspectRatioView;
    }

    public static ImageView getCastPlayImage(VodDetailNewActivity activity) {
        return activity.castPlayImage;
    }

    public static boolean getBitrateSet(VodDetailNewActivity activity) {
        return activity.bitrateSet;
    }

    public static TextView getScoreText(VodDetailNewActivity activity) {
        return activity.scoreText;
    }

    public static TimeUtils getTimeUtils(VodDetailNewActivity activity) {
        return activity.timeUtils;
    }

    public static ImageView getVolumeImage(VodDetailNewActivity activity) {
        return activity.volumeImage;
    }

    public static void callShowTipLayer(VodDetailNewActivity activity) {
        activity.showTipLayer();
    }

    public static String getDurationText(VodDetailNewActivity activity) {
        return activity.durationText;
    }

    public static CustomAlertDialog getAlertDialog(VodDetailNewActivity activity) {
        return activity.alertDialog;
    }

    public static void callToggleScreenLock(VodDetailNewActivity activity) {
        activity.toggleScreenLock();
    }

    public static LinearLayout getEpisodeLayout(VodDetailNewActivity activity) {
        return activity.episodeLayout;
    }

    public static ImageButton getCastExitButton(VodDetailNewActivity activity) {
        return activity.castExitButton;
    }

    public static Device getDlnaDevice(VodDetailNewActivity activity) {
        return activity.dlnaDevice;
    }

    public static boolean getAdVideoPlaying(VodDetailNewActivity activity) {
        return activity.adVideoPlaying;
    }

    public static ImageView getBrightnessImage(VodDetailNewActivity activity) {
        return activity.brightnessImage;
    }

    public static RelativeLayout getCastLayout(VodDetailNewActivity activity) {
        return activity.castLayout;
    }

    public static CastDevice getCastDevice(VodDetailNewActivity activity) {
        return activity.castDevice;
    }

    public static RelativeLayout getBufferLayout(VodDetailNewActivity activity) {
        return activity.bufferLayout;
    }

    public static ImageView getRecordImage(VodDetailNewActivity activity) {
        return activity.recordImage;
    }

    public static TextView getCastStateText(VodDetailNewActivity activity) {
        return activity.castStateText;
    }

    public static boolean getCasting(VodDetailNewActivity activity) {
        return activity.casting;
    }

    public static FrameLayout getVideoContainer(VodDetailNewActivity activity) {
        return activity.videoContainer;
    }

    public static ImageView getScaleImage(VodDetailNewActivity activity) {
        return activity.scaleImage;
    }

    public static void callCheckPlayableAsync(VodDetailNewActivity activity) {
        activity.checkPlayableAsync();
    }

    public static void callLoadMediaDuration(VodDetailNewActivity activity) {
        activity.loadMediaDuration();
    }

    public static RelativeLayout getTopBarLayout(VodDetailNewActivity activity) {
        return activity.topBarLayout;
    }

    public static TextView getTipText(VodDetailNewActivity activity) {
        return activity.tipText;
    }

    public static ImageButton getCastVolumeButton(VodDetailNewActivity activity) {
        return activity.castVolumeButton;
    }

    public static int getSeekPosition(VodDetailNewActivity activity) {
        return activity.seekPosition;
    }

    public static Animation getFadeOutAnim(VodDetailNewActivity activity) {
        return activity.fadeOutAnim;
    }

    public static BeanProgram getProgram(VodDetailNewActivity activity) {
        return activity.program;
    }

    /**
     * Takes no activity because fullScreen is static, so it can be called even when no instance
     * exists.
     */
    public static boolean getFullScreen() {
        return fullScreen;
    }

    public static boolean getBarrageOpen(VodDetailNewActivity activity) {
        return activity.barrageOpen;
    }

    public static RelativeLayout getPlayerLayout(VodDetailNewActivity activity) {
        return activity.playerLayout;
    }

    public static String getSeriesId(VodDetailNewActivity activity) {
        return activity.seriesId;
    }

    public static RelativeLayout getInfoLayout(VodDetailNewActivity activity) {
        return activity.infoLayout;
    }

    public static void callCancelDelayedHide(VodDetailNewActivity activity) {
        activity.cancelDelayedHide();
    }

    public static LinearLayout getSeekInfoLayout(VodDetailNewActivity activity) {
        return activity.seekInfoLayout;
    }

    public static String getProgramId(VodDetailNewActivity activity) {
        return activity.programId;
    }

    public static TextView getTitleText(VodDetailNewActivity activity) {
        return activity.titleText;
    }

    public static ImageView getPlayPauseImage(VodDetailNewActivity activity) {
        return activity.playPauseImage;
    }

    public static TextView getEpisodeCountText(VodDetailNewActivity activity) {
        return activity.episodeCountText;
    }

    public static CommentService getCommentPresenter(VodDetailNewActivity activity) {
        return activity.commentPresenter2;
    }

    public static ImageView getLockIcon2(VodDetailNewActivity activity) {
        return activity.imgLockVod;
    }

    public static ImageView getLockImage(VodDetailNewActivity activity) {
        return activity.lockImage;
    }

    public static boolean getBarrageEnabled(VodDetailNewActivity activity) {
        return activity.barrageEnabled;
    }

    public static void callApplyFlags(VodDetailNewActivity activity, boolean first, boolean second) {
        activity.applyFlags(first, second);
    }

    public static ImageView getDislikeButton(VodDetailNewActivity activity) {
        return activity.dislikeButton;
    }

    public static TextView getTimeText2(VodDetailNewActivity activity) {
        return activity.timeText2;
    }

    public static boolean getDownloadable(VodDetailNewActivity activity) {
        return activity.isDownloadable;
    }

    public static ImageView getDownloadImage(VodDetailNewActivity activity) {
        return activity.downloadImage;
    }

    public static ImageView getLogoImage(VodDetailNewActivity activity) {
        return activity.logoImage;
    }

    public static TextView getDislikeCountText(VodDetailNewActivity activity) {
        return activity.dislikeCountText;
    }

    public static UMShareListener getShareListener(VodDetailNewActivity activity) {
        return activity.shareListener;
    }

    /**
     * Returns the String field as it stands ("50" unless reassigned), not a parsed number.
     */
    public static String getCommentCount(VodDetailNewActivity activity) {
        return activity.commentCount;
    }

    public static ImageView getBarrageImage(VodDetailNewActivity activity) {
        return activity.barrageImage;
    }

    public static void callUpdateControlState(VodDetailNewActivity activity) {
        activity.updateControlState();
    }

    public static ImageView getArrowImage2(VodDetailNewActivity activity) {
        return activity.arrowImage2;
    }

    public static void callCancelDelayedMessage(VodDetailNewActivity activity) {
        activity.cancelDelayedMessage();
    }

    /**
     * Returns the activity's own list, not a copy, so anything the caller adds or removes changes
     * commentList itself. It is non-null unless the field has been reassigned to null.
     */
    public static ArrayList getCommentList(VodDetailNewActivity activity) {
        return activity.commentList;
    }

    public static void callToggleBarrage(VodDetailNewActivity activity) {
        activity.toggleBarrage();
    }

    public static void callRefreshPlayerLayout(VodDetailNewActivity activity) {
        activity.refreshPlayerLayout();
    }

    public static ImageView getStatusIconImage(VodDetailNewActivity activity) {
        return activity.stateIcon;
    }

    public static boolean getAdShowing(VodDetailNewActivity activity) {
        return activity.isAdShowing;
    }

    public static PullToRefreshListView getCommentListView(VodDetailNewActivity activity) {
        return activity.refreshCommentListView;
    }

    public static TextView getBarrageSendText(VodDetailNewActivity activity) {
        return activity.barrageSendText;
    }

    public static CommentRequester getCommentRequester(VodDetailNewActivity activity) {
        return activity.commentRequester;
    }

    public static ImageView getCloseImage(VodDetailNewActivity activity) {
        return activity.closeIcon;
    }

    public static RelativeLayout getBottomLayout5(VodDetailNewActivity activity) {
        return activity.bottomLayout5;
    }

    public static Context getActivityContext(VodDetailNewActivity activity) {
        return activity.context;
    }

    public static String getBarrageText(VodDetailNewActivity activity) {
        return activity.barrageText;
    }

    public static String getTopAdvCode(VodDetailNewActivity activity) {
        return activity.topAdvCode;
    }

    public static ImageView getMoreIconImage(VodDetailNewActivity activity) {
        return activity.moreIcon;
    }

    public static RelativeLayout getHintLayout(VodDetailNewActivity activity) {
        return activity.hintLayout;
    }

    public static void callReleaseResources(VodDetailNewActivity activity) {
        activity.releaseResources();
    }

    public static EditText getBarrageEdit(VodDetailNewActivity activity) {
        return activity.barrageEdit;
    }

    public static AdvDataList getTopAdvData(VodDetailNewActivity activity) {
        return activity.topAdvData;
    }

    public static String getPlayUrl(VodDetailNewActivity activity) {
        return activity.playUrl;
    }

    public static String getChannelId(VodDetailNewActivity activity) {
        return activity.channelId;
    }

    public static void callRequestComments(VodDetailNewActivity activity) {
        activity.requestComments();
    }

    public static boolean getControlShown(VodDetailNewActivity activity) {
        return activity.controlsVisible;
    }

    public static String getBottomAdvCode(VodDetailNewActivity activity) {
        return activity.bottomAdvCode;
    }

    public static String getBitrateName(VodDetailNewActivity activity) {
        return activity.bitrateName;
    }

    public static void callRefreshName(VodDetailNewActivity activity) {
        activity.refreshName();
    }

    public static LinearLayout getRightMenuLayout(VodDetailNewActivity activity) {
        return activity.rightMenuLayout;
    }

    public static ImageView getFullScreenImage(VodDetailNewActivity activity) {
        return activity.fullScreenImage;
    }

    public static AdvDataList getAdvDataList(VodDetailNewActivity activity) {
        return activity.mAdvDataList;
    }

    public static ImageView getRotateImage(VodDetailNewActivity activity) {
        return activity.rotateImage;
    }

    public static void callResetControls(VodDetailNewActivity activity) {
        activity.resetControls();
    }

    public static boolean getReportedStart(VodDetailNewActivity activity) {
        return activity.hasReportedStart;
    }

    public static ImageView getShotImage(VodDetailNewActivity activity) {
        return activity.shotImage;
    }

    public static SeekBar getSeekBar(VodDetailNewActivity activity) {
        return activity.seekBar;
    }

    public static ImageView getImgPushHeader(VodDetailNewActivity activity) {
        return activity.imgPushHeader;
    }

    public static EpisodeListAdapter getEpisodeAdapter(VodDetailNewActivity activity) {
        return activity.episodeAdapter;
    }

    public static LinearLayout getLeftMenuLayout(VodDetailNewActivity activity) {
        return activity.leftMenuLayout;
    }

    public static FrameLayout getPlayerContainer2(VodDetailNewActivity activity) {
        return activity.playerContainer2;
    }

    public static ImageView getBackImage(VodDetailNewActivity activity) {
        return activity.backImage;
    }

    public static RelativeLayout getContentLayout(VodDetailNewActivity activity) {
        return activity.contentLayout;
    }

    /**
     * Raw List holding the same object as gridViews, so changes made by the caller show up in the
     * activity.
     */
    public static List getGridViews(VodDetailNewActivity activity) {
        return activity.gridViews;
    }

    public static VolumeControlView getVolumeControl(VodDetailNewActivity activity) {
        return activity.volumeControl;
    }

    public static LinearLayout getVolumeLayout(VodDetailNewActivity activity) {
        return activity.volumeLayout;
    }

    public static boolean getDrmFlag(VodDetailNewActivity activity) {
        return activity.drmFlag;
    }

    public static ImageView getBackwardIcon(VodDetailNewActivity activity) {
        return activity.backwardIcon;
    }

    public static void callClearFavorite(VodDetailNewActivity activity) {
        activity.clearFavorite();
    }
    public static VodDetailNewActivity instance;
    public static boolean autoPlayEnabled = true;
    public static boolean alreadyPaused;
    public ImageView playPauseButton;
    public ImageView backButton;
    public ClientService adController;
    public BarrageService danmakuRequester;
    public boolean barrageVisible;
    public ImageView fullScreenPlayButton;
    public ImageView barrageButton;
    public ImageView barrageIcon;
    public LinearLayout headerLayout;
    public boolean isCollected;
    public ListView commentListView;
    public DrmRequester drmSession;
    public DrmClient drmHelper;
    public String channelId;
    public LinearLayout centerLayout;
    public Runnable hideControlsTask;
    public boolean hasLoaded;
    public String episodeTitle;
    public ImageView danmakuButton;
    public ScreenSession screenSession;
    public LinearLayout actionLayout;
    public boolean adMeasuring;
    public TextView clockTextLarge;
    public TextView clockText;
    public RelativeLayout loadingPanel;
    public PlayerController castController;
    public ImageView iconImage;
    public TextView bitrate4Label;
    public IjkVideoView videoView2;
    public TextView bitrate3Label;
    public TextView bitrate2Label;
    public TextView bitrate1Label;
    public ImageView favImage;
    public TextView bitrate0Label;
    public TextView definitionLabel;
    public TextView bitrate4Hint;
    public TextView bitrate3Hint;
    public TextView bitrate2Hint;
    public LinearLayout topToolsLayout;
    public TextView bitrate1Hint;
    public ImageView bigPlayIcon;
    public GridView channelGrid;
    public TextView bitrate0Hint;
    public String selectedSource;
    public GridView speedGrid;
    public String selectedQuality;
    public boolean expanded = false;
    public boolean controllerStarted = false;
    public boolean isDownloadable = false;
    public int currentPosition;
    public FavoriteService favoriteApi;
    public CommentService commentPresenter2;
    public String currentShareTime;
    public boolean hasReportedStart;
    public boolean pausedByLifecycle;
    public boolean isCasting;
    public boolean wasStopped;
    public boolean errorRetryFlag;
    public boolean isLoadingMore;
    public boolean isAdShowing;
    public String commentCursor;
    public boolean isAdPlaying2;
    public boolean adCountdownActive;
    public boolean resumed;
    public AdInfoListener cacheEventListener;
    public AdPlayListener adListener;
    public PlaylistController currentPlayer;
    public float[] accelerometerValues;
    public float[] magnetometerValues;
    public boolean isRotating;
    public boolean isScreenLocked;
    public boolean isAutoRotate;
    public BroadcastReceiver networkReceiver;
    public boolean isFullScreenSwitch;
    /**
     * These two are volatile so that a write from another thread is seen without locking.
     */
    public volatile boolean isReady;
    public volatile boolean isPrepared;
    public boolean isAutoPlaying;
    public boolean playOnReady;
    public String collectId;
    public Runnable heartbeatRunnable;

    public interface StringPairListener {
        void onReceived(String first, String second);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: the controller, then the player, then ad state. The static
        // instance is cleared so it no longer refers to a destroyed activity.
        super.onDestroy();
        isAutoPlaying = false;
        pausedByLifecycle = false;
        PlayerController controller = this.castController;
        if (controller != null) {
            controller.release();
        }
        releasePlayer();
        resetAdState(true);
        instance = null;
        BaseApplication.removeActivity(this);
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onDestroy");
        if (screenSession != null) {
            screenSession = null;
            LogUtil.logWithLevel(2, "lu", this);
        }
        // Pending messages must be removed because the handler outlives this activity and would
        // otherwise deliver them afterward.
        handler.removeMessages(9991764);
        AdCache.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the volume keys (24 up, 25 down) are handled here
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        }
        volumeControl.syncVolumeFromStream();
        if (isAdPlaying2) {
            onVolumeChanged(volumeControl.getVolume());
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent restarts this screen from scratch, so nothing from the previous program is
        // carried over.
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The device picked in CastTVActivity plays the episode: local play stops, the DLNA layout
        // shows, and the url of the episode playing goes to the renderer.
        if (requestCode == CastTVActivity.REQUEST_DLNA && resultCode == RESULT_OK) {
            stopPlayer();
            setDlnaActive(this, true);
            app.ui.dlna.DlnaFlags.connected = true;
            dlnaLayout.setVisibility(View.VISIBLE);
            if (null == castDevice) {
                castDevice = new DlnaCastController();
            }
            dlnaDevice = DeviceRegistry.getInstance().getSelectedDevice();
            playDlna(playerManager.playerModel.getStatus());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        alreadyPaused = true;
        PlayHelper helper = this.playHelper2;
        if (helper != null) {
            helper.cancel();
        }
        // pausedByLifecycle is set only when the player was actually playing, so onResume restarts
        // playback only in that case, never for content the user had already paused.
        if (castController.isPlaying()) {
            castController.pause();
            playPauseButton.setImageResource(R.drawable.player_play);
            fullScreenPlayButton.setImageResource(R.drawable.player_play);
            showControls();
            pausedByLifecycle = true;
            // The saved position is the seek bar's progress passed as a string.
            savePlayPosition("" + seekBar.getProgress());
        }
        // Clearing every pending message would also drop message 4664, so when one was queued it
        // is posted again with a fresh 500 ms delay and still fires after the activity pauses.
        if (handler.hasMessages(4664)) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(4664, 500L);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        handler.removeMessages(5177346);
        handler.removeMessages(4679);
        PlayerState.foreground = false;
        stopAdHelper();
        unregisterReceiver(networkReceiver);
        unregisterSensors();
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onPause");
        reportPlayEvent("06", "" + seekBar.getProgress(), "01");
        handler.removeCallbacks(heartbeatRunnable);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.logObject("robinCir", "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView clock = clockText;
        if (clock != null) {
            clock.setText(StatusText.get(context));
        }
        TextView clockLarge = clockTextLarge;
        if (clockLarge != null) {
            clockLarge.setText(StatusText.get(context));
        }
        alreadyPaused = false;
        refreshUserState();
        if (autoPlayEnabled) {
            applySystemUi();
        }
        handler.postDelayed(heartbeatRunnable, 3000L);
        // The foreground flag is set true here and false in onPause.
        PlayerState.foreground = true;
        try {
            // Resume playback that was paused when the activity went to the background
            if (pausedByLifecycle) {
                videoView2.setDisplay2(surfaceView);
                if (!castController.isPlaying()) {
                    // With holdOnResume set, playback stays paused. The paused controls are shown,
                    // and the progress message is posted only when showPausedOnResume is also set.
                    if (PlayConfig.holdOnResume) {
                        if (PlayConfig.showPausedOnResume) {
                            bigPlayIcon.setVisibility(View.GONE);
                            playPauseButton.setImageResource(R.drawable.player_play);
                            fullScreenPlayButton.setImageResource(R.drawable.player_play);
                            handler.sendEmptyMessageDelayed(5177346, 1000L);
                        }
                    } else {
                        castController.start();
                        bigPlayIcon.setVisibility(View.GONE);
                        playPauseButton.setImageResource(R.drawable.player_pause);
                        fullScreenPlayButton.setImageResource(R.drawable.player_pause);
                        handler.sendEmptyMessage(5177346);
                        // The progress message queued just above is withdrawn while an ad is
                        // playing, so an ad never drives the seek bar.
                        if (isAdPlaying2) {
                            handler.removeMessages(5177346);
                        }
                    }
                }
            }
        } catch (Exception e) {}
        registerSensors();
        resumed = true;
        updateProgress();
        // While this screen is in the foreground, the global handler points at its handler.
        GlobalHandler.handler = handler;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_NETWORK_WIFI_DISABLED");
        filter.addAction("ACTION_NETWORK_WIFI_ENABLED");
        // This registration pairs with unregisterReceiver in onPause. Android throws
        // IllegalArgumentException when unregistering a receiver that isn't registered, so the two
        // calls must stay balanced.
        registerReceiver(networkReceiver, filter);
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onResume");
        if (screenSession.isActive()) {
            screenSession.resume(2);
        }
        if (fullScreen) {
            // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so full screen stays landscape after a
            // resume but can still flip between the two landscape sides.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int autoRotate = 0;
        try {
            // The system auto-rotate setting is read on every event. A missing setting counts as
            // off, and then sensor data is ignored entirely.
            if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation") == 1) {
                autoRotate = 1;
            }
        } catch (Settings.SettingNotFoundException e) {}
        if (isAutoRotate && !expanded && autoRotate != 0) {
            // 1: accelerometer, 2: magnetic field
            if (event.sensor.getType() == 1) {
                accelerometerValues = event.values;
            }
            if (event.sensor.getType() == 2) {
                magnetometerValues = event.values;
            }
            // Readings are stored even while a rotation is in progress, so the next
            // handleOrientation call works from the newest values. Only the orientation handling
            // itself is skipped.
            if (isRotating) {
                return;
            }
            handleOrientation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listeners are removed in onStop rather than in onPause, so callbacks still arrive while
        // the screen is paused but visible.
        unregisterListeners();
        if (autoPlayEnabled) {
            stopAutoPlay();
        }
        wasStopped = true;
        TreeLog.tag("VodDetailNewActivity").debug("vod detail onStop");
        screenSession.pause();
        hideControls();
        // Playback is stopped after the screen session is paused and the controls are hidden.
        stopPlayback(true);
        handler.removeMessages(4684);
    }

    /**
     * Each of these static helpers sets one field, or calls one method, on the given activity. The
     * setters return the assigned value so that it can be used inside an expression.
     */
    public static boolean setControllerStarted(VodDetailNewActivity activity, boolean value) {
        activity.controllerStarted = value;
        return value;
    }

    public static boolean markResumed(VodDetailNewActivity activity, boolean value) {
        activity.resumed = value;
        return value;
    }

    public static boolean setScreenLocked(VodDetailNewActivity activity, boolean value) {
        activity.isScreenLocked = value;
        return value;
    }

    public static RelativeLayout getLoadingPanel(VodDetailNewActivity activity) {
        return activity.loadingPanel;
    }

    public static PlayerController getCastController(VodDetailNewActivity activity) {
        return activity.castController;
    }

    public static String setSelectedSource(VodDetailNewActivity activity, String value) {
        activity.selectedSource = value;
        return value;
    }

    public static String setSelectedQuality(VodDetailNewActivity activity, String value) {
        activity.selectedQuality = value;
        return value;
    }

    public static void callSavePlayPosition(VodDetailNewActivity activity, String position) {
        activity.savePlayPosition(position);
    }

    public static String setProgramId(VodDetailNewActivity activity, String value) {
        activity.programId = value;
        return value;
    }

    public static String setEpisodeTitle(VodDetailNewActivity activity, String value) {
        activity.episodeTitle = value;
        return value;
    }

    public static String setCollectId(VodDetailNewActivity activity, String value) {
        activity.collectId = value;
        return value;
    }

    public static void callPreparePlayback(VodDetailNewActivity activity, boolean value) {
        activity.preparePlayback(value);
    }

    public static boolean setCollected(VodDetailNewActivity activity, boolean value) {
        activity.isCollected = value;
        return value;
    }

    public static boolean setLoadingMore(VodDetailNewActivity activity, boolean value) {
        activity.isLoadingMore = value;
        return value;
    }

    public static boolean setPrepared(VodDetailNewActivity activity, boolean value) {
        activity.isPrepared = value;
        return value;
    }

    public static boolean setAutoRotate(VodDetailNewActivity activity, boolean value) {
        activity.isAutoRotate = value;
        return value;
    }

    public static void callSetControlsVisible(VodDetailNewActivity activity, boolean value) {
        activity.setControlsVisible(value);
    }

    public static void callSetLoading(VodDetailNewActivity activity, boolean value) {
        activity.setLoading(value);
    }

    public static boolean setCasting(VodDetailNewActivity activity, boolean value) {
        activity.isCasting = value;
        return value;
    }

    public static boolean setAutoPlaying(VodDetailNewActivity activity, boolean value) {
        activity.isAutoPlaying = value;
        return value;
    }

    public static boolean setReady(VodDetailNewActivity activity, boolean value) {
        activity.isReady = value;
        return value;
    }

    public static boolean setAdCountdownActive(VodDetailNewActivity activity, boolean value) {
        activity.adCountdownActive = value;
        return value;
    }

    public static void callRefreshPlayState(VodDetailNewActivity activity, boolean value) {
        activity.refreshPlayState(value);
    }

    public static boolean setAdMeasuring(VodDetailNewActivity activity, boolean value) {
        activity.adMeasuring = value;
        return value;
    }

    public static boolean setAdShowing(VodDetailNewActivity activity, boolean value) {
        activity.isAdShowing = value;
        return value;
    }

    public static boolean setPlayOnReady(VodDetailNewActivity activity, boolean value) {
        activity.playOnReady = value;
        return value;
    }

    public static boolean setDownloadable(VodDetailNewActivity activity, boolean value) {
        activity.isDownloadable = value;
        return value;
    }

    public static boolean setFullScreenSwitch(VodDetailNewActivity activity, boolean value) {
        activity.isFullScreenSwitch = value;
        return value;
    }

    public static boolean setWasStopped(VodDetailNewActivity activity, boolean value) {
        activity.wasStopped = value;
        return value;
    }

    public static boolean setHasReportedStart(VodDetailNewActivity activity, boolean value) {
        activity.hasReportedStart = value;
        return value;
    }

    /**
     * This removes this activity from every service it listens to. The ad manager listeners are
     * removed by the instances held in fields, so those fields must still hold the same objects
     * that were added.
     */
    public final void unregisterListeners() {
        favoriteApi.removeListener(this);
        RecordService.getInstance().removeListener(this);
        NotifyCenter.getInstance().removeListener(this);
        LicenseManager.getInstance().removeListener(this);
        commentPresenter2.removeListener(this);
        danmakuRequester.removeListener(this);
        adController.removeListener(this);
        AdManager.getInstance().removeInfoListener(cacheEventListener);
        AdManager.getInstance().removePlayListener(adListener);
    }

    /**
     * Every bitrate level from 0 to 4, label and hint alike, is set to the same color7.
     */
    public final void resetBitrateColors() {
        bitrate4Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate3Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate2Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate1Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate0Label.setTextColor(getResources().getColor(R.color.color7));
        bitrate4Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate3Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate2Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate1Hint.setTextColor(getResources().getColor(R.color.color7));
        bitrate0Hint.setTextColor(getResources().getColor(R.color.color7));
    }

    public final void playProgramUrl() {
        if (errorRetryFlag) {
            return;
        }
        // The flag is set before the null check, so this method runs at most once until
        // errorRetryFlag is cleared, even when this first call returns early for a missing
        // program.
        errorRetryFlag = true;
        String url = this.channelId;
        PlaylistController program = this.audioManager;
        if (program == null) {
            return;
        }
        currentShareTime = program.getDetail().shareInfo.time;
        // Any exception from parsing the address or starting playback is logged and swallowed, so
        // a bad or missing channelId never crashes the activity.
        try {
            Uri uri = Uri.parse(url);
            LogUtil.log("test", "url: " + url);
            castController.setProgram(this.audioManager);
            castController.play(uri);
        } catch (Exception e) {
            ErrorLog.write("No program url!");
        }
    }

    public final void requestDrmPlayback() {
        LogUtil.log("test", "drm");
        PlaylistController program = this.audioManager;
        // currentPlayer follows the program being requested, so both fields point at the same item
        // from here on.
        if (this.currentPlayer != program) {
            this.currentPlayer = program;
        }
        resetPlayerView();
        // There are three paths. With DRM off, the plain play URL is used. With drmMode 1, a
        // request goes through LicenseManager and its answer comes back through the listener. Any
        // other mode uses a DrmClient, which calls back below.
        if (DrmState.enabled) {
            // DRM is enabled but not ready, so the user is told and nothing is played.
            if (!DrmState.initialized) {
                ToastUtil.show(getResources().getString(R.string.drm_init_fault));
                return;
            }
            int drmMode = PlayConfig.drmMode;
            String empty = "";
            if (drmMode == 1) {
                if (PlayConfig.requestByVideoInfo) {
                    String licenseFlag;
                    String licenseKey;
                    if (PlayConfig.licenseEnabled) {
                        // When licensing is on, the key is the value of the first stored
                        // certificate, or empty when there are none. The flag is "1" whenever
                        // licensing is on.
                        licenseKey = CertStore.getInstance().getCerts() != null && CertStore.getInstance().getCerts().size() > 0
                                ? ((Cert) CertStore.getInstance().getCerts().get(0)).getValue() : empty;
                        licenseFlag = "1";
                    } else {
                        licenseKey = "";
                        licenseFlag = "0";
                    }
                    if (this.audioManager == null) {
                        return;
                    }
                    // The lookup by video info needs the program detail, so this branch stops when
                    // there is no current program.
                    JSONObject object = LicenseManager.getInstance().buildLicenseRequest(this.audioManager.getDetail().videoInfo, "", licenseFlag, licenseKey, this.audioManager.getPlayUrl(), "0");
                    LicenseManager.getInstance().sendLicenseRequest(object);
                } else {
                    JSONObject object = LicenseManager.getInstance().buildPlayRequest(this.audioManager.getBusinessId(), ClientManager.getInstance().getClientToken(), null, "0");
                    LicenseManager.getInstance().sendPlayRequest(object);
                }
                return;
            }
            // The DrmClient is created once and reused on later requests. Its business id, play
            // URL and license fields are set again on every call.
            if (drmHelper == null) {
                drmHelper = new DrmClient(this);
            }
            drmHelper.setBusinessId(this.audioManager.getBusinessId());
            drmHelper.setPlayUrl(this.audioManager.getPlayUrl());
            // A license flag of "1" is sent only when licensing is enabled and at least one
            // certificate is stored. Otherwise the flag is "0" and the key is empty.
            if (PlayConfig.licenseEnabled && CertStore.getInstance().getCerts() != null && CertStore.getInstance().getCerts().size() > 0) {
                drmHelper.setLicenseFlag("1");
                drmHelper.setLicenseKey(((Cert) CertStore.getInstance().getCerts().get(0)).getValue());
            } else {
                drmHelper.setLicenseFlag("0");
                drmHelper.setLicenseKey("");
            }
            DrmClient client = drmHelper;
            client.prepare();
            drmSession = client;
            // The callback is attached before request() is sent at the end of this branch.
            drmHelper.setCallback(new DrmRequester.Callback() {
                @Override
                public void onSuccess(String first, String second) {
                    // On success, the first value becomes the channel id, and playback is prepared
                    // from it.
                    VodDetailNewActivity.setChannelId(VodDetailNewActivity.this, first);
                    VodDetailNewActivity.callPreparePlayback(VodDetailNewActivity.this, false);
                    // The authorised programme may be downloaded (canDownload, "drm status").
                    authSuccess = true;
                }

                @Override
                public void onError(String code) {
                    authSuccess = false;
                    TreeLog.tag("test").error(code + ":" + code);
                    String error;
                    // Known codes each get their own message. Code 0671 additionally calls
                    // onDrmUrlExpired right away, before the dialog appears.
                    if ("1011".equals(code)) {
                        error = VodDetailNewActivity.this.getString(R.string.drm_1011);
                    } else if ("0671".equals(code)) {
                        TreeLog.tag("robinDrm").info("onError");
                        VodDetailNewActivity.onDrmUrlExpired(VodDetailNewActivity.this);
                        error = VodDetailNewActivity.this.getString(R.string.drm_0671);
                    } else if ("0662".equals(code)) {
                        TreeLog.tag("robinDrm").info("onError");
                        error = VodDetailNewActivity.this.getString(R.string.drm_0662);
                    } else if ("9982".equals(code)) {
                        TreeLog.tag("robinDrm").info("onError");
                        error = VodDetailNewActivity.this.getString(R.string.drm_9982);
                    } else {
                        error = VodDetailNewActivity.this.getString(R.string.drm_other);
                    }
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    // One dialog is created lazily and reused for every error. Its message and
                    // listener are replaced each time.
                    if (activity.alertDialog == null) {
                        activity.alertDialog = new CustomAlertDialog(VodDetailNewActivity.contextOf(activity), R.style.MyDialog, "");
                    }
                    VodDetailNewActivity.this.alertDialog.setMessage(error);
                    VodDetailNewActivity.this.alertDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                        @Override
                        public void onConfirm() {
                            VodDetailNewActivity.this.alertDialog.dismiss();
                            VodDetailNewActivity.this.finish();
                        }

                        @Override
                        public void onCancel2() {
                            // On cancel, 1011 opens payment for the current business id, 0671,
                            // 0662 and 9982 retry, and any other code finishes the activity.
                            if ("1011".equals(code)) {
                                Intent intent = new Intent(VodDetailNewActivity.contextOf(VodDetailNewActivity.this),
                                        PaymentActivity.class);
                                intent.putExtra("businessID", VodDetailNewActivity.programOf(VodDetailNewActivity.this).getBusinessId());
                                VodDetailNewActivity.contextOf(VodDetailNewActivity.this).startActivity(intent);
                            } else if ("0671".equals(code)) {
                                VodDetailNewActivity.retryAfterDrmError(VodDetailNewActivity.this);
                            } else if ("0662".equals(code)) {
                                VodDetailNewActivity.retryAfterDrmError(VodDetailNewActivity.this);
                            } else if ("9982".equals(code)) {
                                VodDetailNewActivity.retryAfterDrmError(VodDetailNewActivity.this);
                            } else {
                                VodDetailNewActivity.this.finish();
                            }
                            VodDetailNewActivity.this.alertDialog.dismiss();
                        }
                    });
                    VodDetailNewActivity.this.alertDialog.show();
                    LogUtil.log("VodDetailNewActivity", "dialog show");
                }
            });
            drmSession.request(this.audioManager);
        } else {
            // Without DRM, the program's play URL is used as-is. Nothing happens when no program
            // is loaded.
            PlaylistController current = this.audioManager;
            if (current != null) {
                channelId = current.getPlayUrl();
                preparePlayback(false);
            }
        }
    }

    public final void toggleBarrage() {
        // The flag, the barrage service state, the indicator and the button image are switched
        // together so they always agree.
        if (barrageVisible) {
            barrageVisible = false;
            setBarrageEnabled(false);
            barrageIcon.setVisibility(View.GONE);
            barrageButton.setImageResource(R.drawable.player_barrage_off);
        } else {
            barrageVisible = true;
            setBarrageEnabled(true);
            barrageIcon.setVisibility(View.VISIBLE);
            barrageButton.setImageResource(R.drawable.player_barrage_on);
        }
    }
    public EpisodeListAdapter episodeAdapter;
    public long lastRxBytes;
    public long lastSpeedCheckTime;
    public TextView titleTextView;
    public TextView infoTextView;
    public String netSpeedText;
    public DanmakuContext danmakuContext;
    public ImageView backImageView;
    public TextView labelTextView;
    public boolean netSpeedFinished;
    public TextView hintTextView;
    public RelativeLayout contentLayout;
    public ImageView danmakuImageView;
    public boolean showDanmaku;
    public ImageView playImageView;
    public FrameLayout videoFrame;
    public ImageView fullScreenImageView;
    public ImageView shareImageView;
    public ImageView collectImageView;
    public EditText commentEditText;
    public RelativeLayout noPlayLayout;
    public LinearLayout commentLayout;
    public PullToRefreshListView refreshListView;
    public boolean noPlayShown;
    public FrameLayout playerFrame;
    public String categoryId;
    public ProgressBar loadingProgressBar;
    public LinearLayout gifButtonLayout;
    public ImageView gifPreviewImageView;
    public Runnable hideRunnable;
    public PlayerSpeedView playerSpeedView;
    public ImageView lockImageView;
    public String programType;
    public boolean fromHistory;
    public LinearLayout menuLayout;
    public CustomAlertDialog wifiTipDialog;
    public ImageView moreImageView;
    public VideoPlayer videoPlayer;
    public ImageView downloadImageView;
    public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
    public ArrayList<BeanProgramItem> programItems;
    public ImageView tvImageView;
    public TextView speedTextView;
    public PlayInfoFetcher playInfoFetcher;
    public ImageView gifImageView;
    public ImageView dlnaImageView;
    public ActorAdapter actorAdapter;
    public RelatedAdapter relatedAdapter;
    public LinearLayout detailLayout;
    public ImageView danmakuSendImageView;
    public RelativeLayout gifPanelLayout;
    public List<DoubanComment> doubanComments;
    public int gifFrameCount;
    public List<Bitmap> gifBitmaps;
    public int gifPreviewIndex;
    public CommentPresenter commentPresenter;
    public String gifPath;
    public Animation gifPanelAnimation;
    public boolean manualBitrate;
    public boolean dlnaPlaying;

    public void initDanmaku() {
        // Danmaku stay hidden unless the user has saved the "vodshowdanmaku" preference as true.
        showDanmaku = SettingsStore.getBoolean("vodshowdanmaku", false);
        HashMap<Integer, Integer> maxLines = new HashMap<>();
        Boolean prevent = true;
        Integer scrollType = 1;
        Integer fixTopType = 5;
        // Limits danmaku of type 1 to at most 5 lines. The 5 here is a line count, even though it
        // is held in a variable named fixTopType.
        maxLines.put(scrollType, fixTopType);
        HashMap<Integer, Boolean> overlapping = new HashMap<>();
        // Overlap prevention is turned on for types 1 and 5.
        overlapping.put(scrollType, prevent);
        overlapping.put(fixTopType, prevent);
        danmakuView = (IDanmakuView) findViewById(R.id.vod_danmaku);
        danmakuContext = DanmakuContext.create();
        // setScrollSpeedFactor is called twice in this chain, and the later 1.0F replaces the
        // earlier 1.2F.
        danmakuContext.setDanmakuStyle(2, 3.0F).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2F)
                .setMaximumVisibleSizeInScreen(40).setScaleTextSize(1.2F).setMaximumLines(maxLines).preventOverlapping(overlapping)
                .setScrollSpeedFactor(1.0F);
        IDanmakuView view = danmakuView;
        if (view != null) {
            view.setCallback(new DrawHandler.Callback() {
                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                    String message = "danmakuShown(): text=" + danmaku.text;
                }

                @Override
                public void prepared() {
                    // Start the danmaku at the current playback position, or from the beginning
                    if (VodDetailNewActivity.getMediaPlayer(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getMediaPlayer(VodDetailNewActivity.this).getCurrentPosition() != 0) {
                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                        VodDetailNewActivity.seekDanmaku(activity, VodDetailNewActivity.getMediaPlayer(activity).getCurrentPosition());
                        String message = "danmaku start  callback  " + VodDetailNewActivity.getMediaPlayer(VodDetailNewActivity.this).getCurrentPosition();
                    } else {
                        VodDetailNewActivity.getDanmakuView(VodDetailNewActivity.this).start();
                    }
                }

                @Override
                public void drawingFinished() {}

                @Override
                public void updateTimer(DanmakuTimer timer) {}
            });
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public void onDanmakuClick(BaseDanmaku danmaku) {
                    String message = "onDanmakuClick text:" + danmaku.text;
                }

                @Override
                public void onDanmakuClick(IDanmakus danmakus) {
                    String message = "onDanmakuClick danmakus size:" + danmakus.size();
                }
            });
            ((View) danmakuView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the danmaku layer is forwarded to the screen click listener as if
                    // the player container beneath it was tapped, so the danmaku overlay does not
                    // swallow player taps.
                    if (VodDetailNewActivity.getScreenClickListener(VodDetailNewActivity.this) != null) {
                        VodDetailNewActivity.getScreenClickListener(VodDetailNewActivity.this)
                                .onClick(VodDetailNewActivity.getVideoContainer(VodDetailNewActivity.this));
                    }
                    // In full screen, a tap while the danmaku input bar is VISIBLE (0) ends
                    // editing with IME_ACTION_DONE (6) and then hides the bar (GONE, 8).
                    if (VodDetailNewActivity.isFullScreen() && VodDetailNewActivity.getDanmakuEditText(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getDanmakuInputBar(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getDanmakuInputBar(VodDetailNewActivity.this).getVisibility() == 0) {
                        VodDetailNewActivity.getDanmakuEditText(VodDetailNewActivity.this).onEditorAction(6);
                        VodDetailNewActivity.getDanmakuInputBar(VodDetailNewActivity.this).setVisibility(View.GONE);
                    }
                }
            });
            // Slides on the danmaku layer reach the player's gestures, as on the container beneath it.
            ((View) danmakuView).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return GestureHandler.getInstance(VodDetailNewActivity.this).handleTouch(event);
                }
            });
        }
    }

    // Network speed since the previous call, shown in KB/s or MB/s
    public final void updateNetSpeed() {
        long rxBytes = getRxBytes();
        long currentTimeMillis = System.currentTimeMillis();
        // Bytes received since the previous call, scaled to a per-second rate. The code multiplies
        // before it divides so the integer division loses less. Example: a delta of 3072 over 1500
        // ms gives 3072*1000/1500 = 2048, shown as "2MB/s". A delta of 500 over 1000 ms gives
        // "500KB/s".
        long speed = (rxBytes - lastRxBytes) * 1000L / (currentTimeMillis - lastSpeedCheckTime);
        // The time and byte count are stored so that the next call measures only the interval
        // since this one.
        lastSpeedCheckTime = currentTimeMillis;
        lastRxBytes = rxBytes;
        // Values of 1024 or more are divided by 1024 with truncation, so 1536 becomes "1MB/s".
        if (speed >= 1024L) {
            netSpeedText = String.valueOf(speed / 1024L) + "MB/s";
        } else {
            netSpeedText = String.valueOf(speed) + "KB/s";
        }
        // netSpeedText has to be set before message 4684 is sent, because the handler runs after
        // this method returns.
        handler.sendEmptyMessage(4684);
    }

    public final void finishNetSpeedShow() {
        Logger.tag("DevLoad").debug("Live finishNetSpeedShow", new Object[0]);
        netSpeedFinished = true;
        // This clears any pending 4685 messages, which startNetSpeedShow sends, so the speed
        // display is not restarted after being finished.
        handler.removeMessages(4685);
    }

    public final void showNoPlayLayout() {
        pausePlayer(true);
        hideLoadingView();
        // The no-play layout is only shown, and playback only stopped, when the layout is GONE.
        // Repeated calls therefore stop the player just once.
        if (noPlayLayout.getVisibility() == 8) {
            noPlayLayout.setVisibility(View.VISIBLE);
            noPlayShown = true;
            videoPlayer.stop();
        }
        // When there is no program at all, the player and detail areas are replaced by the empty
        // layout.
        if (program == null) {
            playerFrame.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void requestDanmaku() {
        try {
            // With the feature flag off, danmaku are disabled and hidden, and no request is sent.
            if (!FeatureFlags.danmakuEnabled) {
                setDanmakuEnabled(false);
                if (danmakuView != null) {
                    danmakuView.setVisibility(View.GONE);
                    Logger.tag("dm").debug("danmaku gone", new Object[0]);
                }
                return;
            }
            // A request needs both the playlist controller and the program. Without either, the
            // method returns quietly.
            if (playlistController == null || program == null) {
                return;
            }
            BeanProgramItem item = playlistController.getCurrentItem();
            JSONObject object = new JSONObject();
            object.put("assetId", program.assetId);
            object.put("providerId", program.providerId);
            object.put("episodeId", item.episodeId);
            // Fixed start and end times of "0" are sent for every request.
            object.put("startTime", "0");
            object.put("endTime", "0");
            danmakuRequester.requestDanmaku(object.toString());
            Logger.tag("dm").debug("\u5f39\u5e55     \u53c2\u6570     " + object.toString(), new Object[0]);
        } catch (JSONException exception) {
            Logger.tag("VodDetailNewActivity").error("json \u9519  " + exception.getMessage());
            Logger.error(exception);
        }
    }

    public final void showGifPanel() {
        // While the GIF panel is open, the detail area is hidden.
        gifPanelLayout.startAnimation(gifPanelAnimation);
        gifPanelLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
    }

    public final String getEpisodeKey() {
        // The key is the program name plus the episode title. It falls back to episodeInfo when
        // the title is null or empty. program must not be null.
        return TextUtils.isEmpty(episodeTitle) ? program.name + program.episodeInfo : program.name + episodeTitle;
    }

    public final void showWifiTipDialog() {
        // The dialog is built once and reused on later calls.
        if (wifiTipDialog == null) {
            String string = getResources().getString(R.string.net_wifi_player_tip3);
            wifiTipDialog = new CustomAlertDialog(context, R.style.MyDialog, string);
            wifiTipDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                @Override
                public void onCancel2() {
                    // Cancel leaves playback paused, but still records that the tip has been
                    // shown.
                    VodDetailNewActivity.getWifiTipDialog(VodDetailNewActivity.this).dismiss();
                    VodDetailNewActivity.setWifiTipShown(VodDetailNewActivity.this, true);
                }

                @Override
                public void onConfirm() {
                    // Confirm resumes playback, turns off the Wi-Fi-only setting and records that
                    // the tip has been shown.
                    VodDetailNewActivity.getWifiTipDialog(VodDetailNewActivity.this).dismiss();
                    VodDetailNewActivity.continuePlay(VodDetailNewActivity.this);
                    VodDetailNewActivity.setWifiOnly(VodDetailNewActivity.this, false);
                    VodDetailNewActivity.setWifiTipShown(VodDetailNewActivity.this, true);
                }
            });
        }
        wifiTipDialog.show();
        // Playback pauses and the controller stays visible for as long as the dialog is up.
        pausePlayer(true);
        keepControllerVisible(true);
    }

    // Output path of a new GIF on external storage; creates the folder if needed
    public final String createGifFilePath() {
        // mkdir creates only the last folder level. The file name uses the current time in
        // milliseconds, so each call gives a new name.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/goodo");
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory().getPath() + "/goodo/Goodo" + System.currentTimeMillis()
                + ".gif";
    }

    public final void scheduleProgressUpdate() {
        // This schedules a single message 8193 after 1000 ms. cancelProgressUpdate removes that
        // same message.
        handler.sendEmptyMessageDelayed(8193, 1000L);
    }

    // Reads the media duration from the DLNA renderer on a worker thread; retries every second until known
    public final synchronized void fetchDlnaDuration() {
        // The renderer is queried off the UI thread. All view updates go through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                String duration = VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
                        .getDurationText(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this));
                VodDetailNewActivity.setDlnaDuration(VodDetailNewActivity.this, TimeParser.toSeconds(duration));
                AppLog.debug("VodDetailNewActivity",
                        (Object) ("Final >>>>> Get media duration and the value is "
                        + VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)));
                VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A duration is accepted only if the text is non-empty, is not
                        // "NOT_IMPLEMENTED" and parses to more than 0 seconds. Otherwise a retry
                        // is posted after 1000 ms.
                        if (!TextUtils.isEmpty(duration) && !"NOT_IMPLEMENTED".equals(duration)
                                && VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this) > 0) {
                            VodDetailNewActivity.setDlnaDurationText(VodDetailNewActivity.this, duration);
                            AppLog.info("VodDetailNewActivity", "mDLNASmallProgress ");
                            VodDetailNewActivity.getDlnaSmallProgressText(VodDetailNewActivity.this).setText("00:00:00/" + duration);
                            VodDetailNewActivity.getDlnaProgressText(VodDetailNewActivity.this).setText("00:00:00/" + duration);
                            // The seek bar maximum is in seconds, the same unit as the parsed
                            // positions in fetchDlnaPosition.
                            VodDetailNewActivity.getDlnaSeekBar(VodDetailNewActivity.this)
                                    .setMax(VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this));
                            return;
                        }
                        VodDetailNewActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TraceLog.warn("VodDetailNewActivity",
                                        "Get media duration failed, retry later.Duration:" + duration + "intLength:"
                                        + VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this));
                                VodDetailNewActivity.retryDlnaDuration(VodDetailNewActivity.this);
                            }
                        }, 1000L);
                    }
                });
            }
        }.start();
    }

    // Loops through the recorded frames as a preview, one frame every 120 ms
    public final void playGifPreview() {
        gifPreviewImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index wraps back to 0 after the last frame, so the preview loops.
                if (VodDetailNewActivity.getPreviewIndex(VodDetailNewActivity.this)
                        > VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this).size() - 1) {
                    VodDetailNewActivity.setPreviewIndex(VodDetailNewActivity.this, 0);
                }
                if (VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this) != null
                        && VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this).size() > 0) {
                    Bitmap bitmap = VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this)
                            .get(VodDetailNewActivity.getPreviewIndex(VodDetailNewActivity.this));
                    // A null or recycled frame stops the loop and clears the preview to
                    // transparent.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).setImageBitmap(bitmap);
                        VodDetailNewActivity.increasePreviewIndex(VodDetailNewActivity.this);
                        // The runnable schedules itself again every 120 ms for as long as valid
                        // frames remain.
                        VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).postDelayed(this, 120L);
                    } else {
                        VodDetailNewActivity.setPreviewIndex(VodDetailNewActivity.this, 0);
                        VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).setImageResource(R.color.transparent);
                    }
                } else {
                    VodDetailNewActivity.setPreviewIndex(VodDetailNewActivity.this, 0);
                    VodDetailNewActivity.getGifPreviewView(VodDetailNewActivity.this).setImageResource(R.color.transparent);
                }
            }
        }, 120L);
    }

    public final void requestComments() {
        JSONObject object = new JSONObject();
        try {
            object.put("programID", programId);
            object.put("programType", "2");
            object.put("programItemID", "-1");
            object.put("releaseTime", "0");
            object.put("count", commentCount);
            // Comments are paged: each request sends the ID of the last comment already loaded and
            // asks for commentCount entries, 50 by default.
            object.put("commentID", getLastCommentId(comments));
            commentPresenter.requestComments(object.toString());
        } catch (JSONException exception) {
            Logger.error(exception);
        }
    }

    // Grabs up to 100 frames from the player, one every 120 ms, while recording is on
    public final void startGifRecord() {
        AppLog.debug("VodDetailNewActivity", "Dev.c startGif step 1");
        hideControllerViews();
        gifFrameCount = 0;
        gifRecording = true;
        // The seek bar position at the start of recording is kept in gifStartProgress.
        gifStartProgress = seekBar.getProgress();
        gifThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only an IjkVideoView can be captured. With any other view the thread ends
                // without recording anything.
                if (VodDetailNewActivity.getPlayerVideoView(VodDetailNewActivity.this) instanceof IjkVideoView) {
                    // Recording runs until 100 frames are captured or gifRecording is cleared. At
                    // 120 ms per frame, 100 frames cover about 12 seconds.
                    while (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) < 100
                            && VodDetailNewActivity.isGifRecording(VodDetailNewActivity.this)) {
                        VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is frameCount/99 scaled to 0–100. Frame 0 gives 0,
                                // frame 49 gives 49, and frame 99 gives 100.
                                int progress = (int) (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) / 99.0F * 100.0F);
                                VodDetailNewActivity.getGifProgressBar(VodDetailNewActivity.this).setProgress(progress);
                                // Once the captured time exceeds one second, the tip text changes.
                                // This happens from frame 9, since 9*120 = 1080 ms.
                                if (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) * 120 > 1000) {
                                    VodDetailNewActivity.getGifTipView(VodDetailNewActivity.this)
                                            .setText(R.string.gif_record_over_onesecond);
                                }
                                // Each frame is grabbed at 640x360 on the UI thread and appended
                                // to gifBitmaps.
                                Bitmap bitmap = VodDetailNewActivity.getPlayerVideoView(VodDetailNewActivity.this).getBitmap(640, 360);
                                VodDetailNewActivity.getGifBitmaps(VodDetailNewActivity.this).add(bitmap);
                                VodDetailNewActivity.increaseGifFrameCount(VodDetailNewActivity.this);
                                AppLog.debug("VodDetailNewActivity",
                                        "Dev.c record pic: " + VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this));
                            }
                        });
                        try {
                            Thread.sleep(120L);
                        } catch (InterruptedException exception) {
                            Logger.error(exception);
                        }
                    }
                    // Reaching 100 frames disables the record button and stops recording.
                    if (VodDetailNewActivity.getGifFrameCount(VodDetailNewActivity.this) >= 100) {
                        VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VodDetailNewActivity.getGifRecordButton(VodDetailNewActivity.this).setEnabled(false);
                                VodDetailNewActivity.stopGifRecord(VodDetailNewActivity.this);
                            }
                        });
                    }
                }
            }
        });
        gifThread.start();
        AppLog.debug("VodDetailNewActivity", "Dev.c startGif step 2");
    }

    // Reads the DLNA playback position; near the end the next episode is started automatically
    public final synchronized void fetchDlnaPosition() {
        new Thread() {
            @Override
            public void run() {
                String positionText = VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
                        .getPositionText(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this));
                if (!TextUtils.isEmpty(positionText) && !"NOT_IMPLEMENTED".equals(positionText)) {
                    int position = TimeParser.toSeconds(positionText);
                    // Positions are used only when they lie in 1..dlnaDuration seconds.
                    if (position > 0 && position <= VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this)) {
                        // Any pending 8195 message is dropped first, so only the latest position
                        // is queued.
                        VodDetailNewActivity.this.handler.removeMessages(8195);
                        VodDetailNewActivity.this.handler.obtainMessage(8195, positionText).sendToTarget();
                        VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int seconds = position;
                                // During the first 5 seconds of playback, the remaining time is
                                // reset to 0.
                                if (seconds > 0 && seconds < 5) {
                                    VodDetailNewActivity.setRemainingMillis(VodDetailNewActivity.this, 0L);
                                } else if (position >= VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this) - 3
                                        && VodDetailNewActivity.getDlnaDuration(VodDetailNewActivity.this) > 0) {
                                    // autoNextPending makes sure the countdown starts only once
                                    // per episode end.
                                    if (VodDetailNewActivity.isAutoNextPending(VodDetailNewActivity.this)) {
                                        return;
                                    }
                                    VodDetailNewActivity.setAutoNextPending(VodDetailNewActivity.this, true);
                                    TraceLog.info("VodDetailNewActivity", "start auto play next video");
                                    VodDetailNewActivity.showAutoNextTip(VodDetailNewActivity.this);
                                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                                    // The countdown is the remaining time in milliseconds. With a
                                    // duration of 3600 s and a position of 3598 s, it is 2000 ms.
                                    VodDetailNewActivity.startAutoNextCountdown(activity,
                                            (long) ((VodDetailNewActivity.getDlnaDuration(activity) - position) * 1000));
                                }
                            }
                        });
                    }
                }
            }
        }.start();
    }

    public final void startNetSpeedShow() {
        handler.sendEmptyMessage(4685);
    }

    public final void reportBehavior() {
        BeanProgram current = this.program;
        // Nothing is reported when no program is loaded.
        if (current == null) {
            return;
        }
        JSONObject object = UbaParamBuilder.buildRelevantRecommendListParam(0, 6, "", "", current.name, String.valueOf(0), "");
        DataReporter.getInstance().reportBehavior(object.toString());
    }

    // Chooses between the gateway bitrate and the IP bitrate, then starts playback
    public final void applyBitrateAndPlay() {
        if (playlistController != null) {
            // The gateway bitrate is forced only when the user has not picked a bitrate, the
            // gateway is enabled and the stored gateway bitrate is "5".
            if (!manualBitrate && PlayConfig.gatewayEnabled && PlayConfig.gatewayBitrate.equals("5")) {
                PlayConfig.useGateway = true;
                if (playlistController.getCurrentItem() != null && playlistController.getCurrentItem().movieUrl != null) {
                    playlistController.getCurrentItem().movieUrl.setGateway(true);
                    playlistController.getCurrentItem().movieUrl.setBitrate("5");
                }
                playlistController.setBitrate(5);
                AppLog.debug("test", "startPlayGateWayDefault");
                Logger.tag("DevRate").info("\u8bbe\u7f6e\u7f51\u5173\u7801\u7387");
            } else {
                // Otherwise the current item is marked as gateway only when the gateway is enabled
                // and the controller bitrate is not 5. In every other case it is marked as not
                // gateway.
                if (PlayConfig.gatewayEnabled && playlistController.getBitrate() != 5) {
                    if (playlistController.getCurrentItem() != null && playlistController.getCurrentItem().movieUrl != null) {
                        playlistController.getCurrentItem().movieUrl.setGateway(true);
                    }
                } else if (playlistController.getCurrentItem() != null && playlistController.getCurrentItem().movieUrl != null) {
                    playlistController.getCurrentItem().movieUrl.setGateway(false);
                }
                // The controller's bitrate becomes the new stored gateway bitrate, and useGateway
                // is cleared.
                PlayConfig.gatewayBitrate = String.valueOf(playlistController.getBitrate());
                PlayConfig.useGateway = false;
                Logger.tag("DevRate").info("\u8bbe\u7f6eIP\u7801\u7387");
            }
            // Direct playback is tried first. DRM playback is used only when tryPlayDirect returns
            // false.
            if (!tryPlayDirect(playlistController.getMediaInfo(), playlistController.getCurrentItem())) {
                playWithDrm();
                AppLog.debug("test", "drm()!");
            }
        }
    }

    // Requests related programs by the program's actors and directors as one comma-separated list
    public final void requestRelatedPrograms() {
        try {
            // Actors and directors are joined into one list, both other separators are turned into
            // commas, and the text "null" left by missing fields is removed. Example: actors null
            // and directors "A/B" give "null,A/B", then ",A,B", and after trimming "A,B".
            String names = (program.actors + "," + program.director).replace("\u3001", ",").replace("/", ",").replace("null", "");
            // A leading or trailing comma left by an empty field is removed, once at each end.
            if (names.startsWith(",")) {
                names = names.substring(1);
            }
            if (names.endsWith(",")) {
                names = names.substring(0, names.length() - 1);
            }
            // No request is sent when at most one character remains.
            if (names.length() > 1) {
                JSONObject object = UbaParamBuilder.buildProByArtistParam(names, "0", "6", programId);
                DataReporter.getInstance().requestRelated(object.toString());
            }
        } catch (Exception exception) {}
    }

    public final void cancelProgressUpdate() {
        handler.removeMessages(8193);
    }
    public ListView commentListView2;
    public EditText comment_edt;
    public PullToRefreshListView commentPullList2;
    public String commentText;
    public CastController castDevice;
    public String videoUrl;
    public TextView resolutionText;
    public ImageView imgLockVod;
    public ListView commentListView3;
    public ProgressBar loadingBar;
    public ImageView gifRecordToastImage;
    public LinearLayout bottomControls;
    public LinearLayout layoutProgressbar;
    public TextView countText;
    public View bottomView;
    public GridView download_grid_view4;
    public ImageView play_pause_button;
    public boolean isDetailLoaded;
    public ImageView sideIcon;
    public SensorManager sensorManager;
    public PlaylistController audioManager;
    public ImageView ivVodCast;
    public TextView programDescText;
    public RelativeLayout controlsContainer;
    public ImageView fullScreenImageButton;
    public IndicatorViewPager indicatorViewPager;
    public ImageView repeatIcon;
    public TextView messageText;
    public LinearLayout sideControls;
    public GridView episodeGrid3;
    public EpisodeListAdapter episodeAdapter3;
    public EpisodeListAdapter episodeListAdapter;
    public int currentTabIndex;
    public LoadingDialog loadingDialog;
    public RelativeLayout topControls;
    public boolean controlsVisible = false;

    //评论相关
    public ArrayList<BeanComment> commentList = new ArrayList<>();
    public boolean isCommentLoadingFlag = false;
    public boolean isLoadingMoreFlag = false;
    public boolean isGifRecording;
    public VodProgramPresenter programPresenter;
    public boolean isCommentShown;
    public Animation fade_anim;
    public Animation fade_out_anim;
    public BroadcastReceiver headsetReceiver;
    public View.OnClickListener clickListener;
    public EpisodeClickListener episodeListener;
    public TextWatcher commentTextWatcher;

    /**
     * Callback that delivers two string results at once.
     */
    public interface ResultCallback {
        void onResult(String first, String second);
    }

    public final int getScreenBrightness() {
        ContentResolver contentResolver = getContentResolver();
        int brightness;
        try {
            // If the setting cannot be read, the error is logged and 0 is returned.
            brightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Exception e) {
            Logger.error(e);
            brightness = 0;
        }
        return brightness;
    }

    public final ScreenPoint getShowPoint() {
        ScreenPoint point = new ScreenPoint();
        int left = sideControls.getLeft();
        int top = sideControls.getTop();
        int width = videoView2.getWidth();
        int height = videoView2.getHeight();
        // offset of the side icon relative to the centre of the player
        int x = width / 2 - (width - left) - 50 - width / 16;
        // Example: height 900, top 300 and icon height 60 give 450 - 300 - 30 = 120. It is stored
        // negated as -120.
        int y = height / 2 - top - sideIcon.getHeight() / 2;
        Logger.tag("ZhangSan").debug("show_point:( " + x + "," + y + " )");
        point.setX(x);
        point.setY(y * -1);
        return point;
    }

    /**
     * Pending hide and message callbacks are cancelled even when there is no cast device. The
     * playability check runs on a new thread each call, and its result is delivered back on the UI
     * thread.
     */
    public final synchronized void checkPlayableAsync() {
        cancelDelayedHide();
        cancelDelayedMessage();
        if (castDevice == null) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                final boolean playable = VodDetailNewActivity.getCastController(VodDetailNewActivity.this)
                        .checkPlayable(VodDetailNewActivity.getCastDevice(VodDetailNewActivity.this));
                VodDetailNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VodDetailNewActivity.onPlayableChecked(VodDetailNewActivity.this, playable);
                    }
                });
            }
        }.start();
    }

    public final void cancelDelayedHide() {
        handler.removeMessages(8194);
    }

    public final long getTrafficRxKb() {
        int uid = getApplicationInfo().uid;
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        // TrafficStats reports -1 when per-uid statistics are unsupported, and this returns 0 in
        // that case.
        if (rxBytes == -1L) {
            return 0L;
        }
        // Bytes are divided by 1024 and truncated, so 1536 bytes gives 1.
        return TrafficStats.getTotalRxBytes() / 1024L;
    }

    public final boolean stopGifRecord() {
        AppLog.log("VodDetailNewActivity", "Zhaoliu.c stop gif record step 1");
        isGifRecording = false;
        gifRecording = false;
        // each recorded frame lasts 120 ms; only clips longer than a second are kept
        int frames = gifFrameCount * 120;
        boolean isRecordSuccess;
        if (frames > 1000) {
            // The result only says the clip was long enough. Encoding runs on a worker thread and
            // may finish, or fail, after this method has returned true.
            isRecordSuccess = true;
            playGifFrames();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        GifEncoder localGifEncoder = new GifEncoder();
                        setGifPath(VodDetailNewActivity.this, buildGifPath(VodDetailNewActivity.this));
                        localGifEncoder.init(640, 360, getGifPath(VodDetailNewActivity.this), GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                        long time = System.currentTimeMillis();
                        for (int k = 0; k < getGifFrames(VodDetailNewActivity.this).size(); k++) {
                            localGifEncoder.encodeFrame(getGifFrames(VodDetailNewActivity.this).get(k), 120);
                        }
                        time = System.currentTimeMillis() - time;
                        localGifEncoder.close();
                        onGifEncoded(VodDetailNewActivity.this, time);
                    } catch (FileNotFoundException e) {
                        Logger.error(e);
                    }
                }
            }).start();

        } else {
            resetGifRecord();
            isRecordSuccess = false;
        }
        // The frame counter is reset on both paths, so a second call right after always takes the
        // short-clip branch and returns false.
        gifFrameCount = 0;
        return isRecordSuccess;
    }

    public final void initAnimations() {
        fade_anim = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_slide_in_from_bottom);
        fade_out_anim = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_slide_out_from_bottom);
    }

    public final void toggleScreenLock() {
        if (expanded) {
            expanded = false;
            controlsVisible = true;
            imgLockVod.setImageResource(R.drawable.player_lock_largewindow);
            // Unlocking re-allows sensor-driven landscape rotation.
            handler.sendEmptyMessage(4672);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // Playback is prepared at the default quality before the lock state flips.
            preparePlayback(audioManager, program, PlayerSettings.Quality.getDefault());
            expanded = true;
            controlsVisible = false;
            imgLockVod.setImageResource(R.drawable.player_lock_largewindow_2);
            handler.sendEmptyMessage(4660);
            // Any pending 4673 message is removed first, so only one delayed message is pending,
            // five seconds after the latest lock.
            handler.removeMessages(4673);
            handler.sendEmptyMessageDelayed(4673, 5000L);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    public final void updateResolutionText() {
        PlaybackState playbackState = PlaybackManager.getInstance().getCurrentPlayback();
        DPrivateUrl bitRate = null;
        // The label is only updated when the current playback is a PlaylistController with a
        // private URL; otherwise the text is left as it was.
        if (playbackState != null && playbackState instanceof PlaylistController) {
            bitRate = ((PlaylistController) playbackState).getPlayInfo().privateUrl;
        }

        if (bitRate == null) {
            return;
        }

        // Only the strings "0" to "5" are mapped, and any other value keeps the old text.
        if (bitRate.currentKey.equals("0")) {
            resolutionText.setText(getResources().getString(R.string.resolution0));
        } else if (bitRate.currentKey.equals("1")) {
            resolutionText.setText(getResources().getString(R.string.resolution1));
        } else if (bitRate.currentKey.equals("2")) {
            resolutionText.setText(getResources().getString(R.string.resolution2));
        } else if (bitRate.currentKey.equals("3")) {
            resolutionText.setText(getResources().getString(R.string.resolution3));
        } else if (bitRate.currentKey.equals("4")) {
            resolutionText.setText(getResources().getString(R.string.resolution4));
        } else if (bitRate.currentKey.equals("5")) {
            resolutionText.setText(getResources().getString(R.string.resolution5));
        }

        // Play type 5 always shows the resolution5 label, overriding the mapping above.
        if (audioManager.getPlayType() == 5) {
            resolutionText.setText(getResources().getString(R.string.resolution5));
        }
    }

    public final void unregisterStatusReceiver() {
        // Android throws IllegalArgumentException when the receiver is not currently registered,
        // so pair this with a prior registration.
        unregisterReceiver(headsetReceiver);
    }

    public final void sendProgramOperate() {
        JSONObject request = new JSONObject();
        try {
            // Call this once during setup: each call sends another operate request and adds
            // commentTextWatcher again.
            request.put("operateType", "3");
            request.put("programID", programId);
            request.put("programItemID", "-1");

            commentPresenter2.requestOperate(request.toString());

        } catch (JSONException e) {
            Logger.error(e);
        }

        comment_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The editor listener is installed on every focus gain; a later call replaces
                    // the earlier one.
                    getCommentInput(VodDetailNewActivity.this).setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                InputMethodManager imm = (InputMethodManager) v.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    // The soft keyboard is hidden before the content is validated,
                                    // so it closes even when the comment is rejected.
                                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                }

                                String comment = getCommentInput(VodDetailNewActivity.this).getText().toString();
                                // Whitespace-only input counts as empty, shows a toast and leaves
                                // the text in place.
                                if (StringUtils.isEmpty(comment.trim())) {
                                    Toast.makeText(VodDetailNewActivity.getActivityContext(VodDetailNewActivity.this),
                                            getResources().getString(R.string.comment_cannot_be_empty),
                                            Toast.LENGTH_SHORT).show();
                                    return false;
                                }

                                setCommentInputEnabled(VodDetailNewActivity.this, false);
                                JSONObject request = new JSONObject();
                                try {
                                    request.put("programID", VodDetailNewActivity.getProgramId(VodDetailNewActivity.this));
                                    request.put("programItemID", "-1");
                                    request.put("programType", "2");
                                    // 只有登录后，才能发表评论
                                    if (!SettingsStore.getBoolean("autologin", false)) {
                                        Toast.makeText(VodDetailNewActivity.getActivityContext(VodDetailNewActivity.this), "请登录后再评论", Toast.LENGTH_SHORT).show();

                                        return false;
                                    }

                                    SessionManager.getInstance().getNickname();
                                    request.put("nickname", SessionManager.getInstance().getNickname());

                                    request.put("content", comment);
                                    // The raw untrimmed text is sent and remembered as the last
                                    // comment.
                                    setLastComment(VodDetailNewActivity.this, comment);

                                    getCommentRequester(VodDetailNewActivity.this).addComment(request);

                                    Logger.tag("VodDetailNewActivity").log("添加评论:" + request.toString(), new Object[0]);
                                } catch (JSONException e) {
                                    Logger.error(e);
                                }

                                // The input is cleared even when building the JSON failed.
                                // Returning true marks the send action as handled.
                                getCommentInput(VodDetailNewActivity.this).setText("");

                                return true;
                            }
                            return false;

                        }
                    });
                }
            }
        });

        comment_edt.addTextChangedListener(commentTextWatcher);

    }

    public final void unregisterSensor() {
        // Removes this activity from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    public final void switchCommentOrDetailView() {
        if (isCommentShown) {
            webView.setVisibility(View.GONE);
            commentListView3.setVisibility(View.VISIBLE);
            // Comments are loaded off the UI thread, while the web view is loaded directly.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadComments(VodDetailNewActivity.this);
                }
            }).start();

        } else {
            webView.setVisibility(View.VISIBLE);
            commentListView3.setVisibility(View.GONE);
            loadDetailPage();
        }
    }

    /**
     * The checks run in order and read the volatile fields without locking. State 1 while an ad is
     * playing ends the ad, re-enables seeking and starts main playback, then returns false. No ad
     * with state 0 marks the end ad as shown and returns false. States 4 and 5 reset to (false, 0)
     * and return true; only state 4 re-enables the seek bar. Any other combination returns true
     * and changes nothing.
     */
    public final boolean handleVideoAdvState() {
        AppLog.log("test", "mIsShowAdv: " + advPlaying + "  mCurrentAdv: " + adState);
        if (advPlaying && adState == 1) {
            Logger.tag("wangwu").log("videoAdvComplete_mIsShowAdv_mCurrentAdv:==>" + (advPlaying && adState == 1), new Object[0]);
            seekBar.setEnabled(true);
            setAdState(false, 0);
            setControlsState(false, false, false, true);
            AppLog.log("test", "videoAdvComplete");
            startPlayback();
            return false;
        }
        if (!advPlaying && adState == 0) {
            Logger.tag("wangwu").log("videoAdvComplete_mIsShowAdv_mCurrentAdv:==setPlayEndAdv(true)>", new Object[0]);
            setPlayEndAdvShown(true);
            return false;
        }
        if (advPlaying && adState == 4) {
            seekBar.setEnabled(true);
            setControlsState(false, false, false, true);
            setAdState(false, 0);
            return true;
        }
        if (advPlaying && adState == 5) {
            setControlsState(false, false, false, true);
            setAdState(false, 0);
        }
        return true;
    }


    public final void initEpisodeList() {
        AppLog.logValue("lisiCache", (Object) "    initEpisode");

        if (episodeAdapter3 == null) {
            // One adapter instance backs both grids, so setItems below refreshes both.
            episodeAdapter3 = new EpisodeListAdapter(context, episodeListener);
            episodeGrid3.setAdapter(episodeAdapter3);
            episodeGrid.setAdapter(episodeAdapter3);
        }

        episodeAdapter3.setItems(programItems);
        episodeAdapter3.notifyDataSetChanged();

        if (episodeListAdapter == null) {
            episodeListAdapter = new EpisodeListAdapter(context, episodeListener);
        }
        episodeListAdapter.setItems(programItems);
        episodeListAdapter.notifyDataSetChanged();

        // The loading dialog is closed here once the episode lists are filled.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        PlaylistController playbackState = null;

        if (PlaybackManager.getInstance().getCurrentPlayback() instanceof PlaylistController) {
            playbackState = (PlaylistController) PlaybackManager.getInstance().getCurrentPlayback();
        }

        if (playbackState != null) {
            int pos = playbackState.getEpisodeIndex();
            if (pos != 0) {
                // jump to the tab page that holds the current episode
                if (currentTabIndex > 0) {
                    // Example: episode 25 with 10 per tab selects page 2. Episode 0 leaves the
                    // pager where it is, and a non-positive page size falls back to page 0.
                    int group = pos / currentTabIndex;
                    indicatorViewPager.setCurrentItem(group, true);
                } else {
                    indicatorViewPager.setCurrentItem(0, true);
                }
            }
        }
    }

    public final void buildResolutionButtons() {
        if (programItems == null) return;
        // Keys are added from "4" down to "0", so the first child, highlighted below, is the
        // highest key present in the first item's URL map.
        Map mapUrl = programItems.get(0).urlInfo.getUrlMap();

        bitrateContainer.removeAllViews();

        if (mapUrl.containsKey("4")) {
            TextView textView = new TextView(context);
            // Each key gets its own fixed id, so the shared clickListener can tell the buttons
            // apart by view id.
            textView.setId(1118485);
            textView.setText(getResources().getString(R.string.resolution4));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(R.drawable.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("3")) {
            TextView textView = new TextView(context);
            textView.setId(1118484);
            textView.setText(getResources().getString(R.string.resolution3));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(R.drawable.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("2")) {
            TextView textView = new TextView(context);
            textView.setId(1118483);
            textView.setText(getResources().getString(R.string.resolution2));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(R.drawable.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("1")) {
            TextView textView = new TextView(context);
            textView.setId(1118482);
            textView.setText(getResources().getString(R.string.resolution1));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(R.drawable.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        if (mapUrl.containsKey("0")) {
            TextView textView = new TextView(context);
            textView.setId(1118481);
            textView.setText(getResources().getString(R.string.resolution0));
            ViewGroup.LayoutParams rl_params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(rl_params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            textView.setPadding(
                    DisplayUtils.dp2px(context, 8),
                    0,
                    DisplayUtils.dp2px(context, 8),
                    0);
            textView.setBackgroundResource(R.drawable.header_selector_bg);
            textView.setOnClickListener(clickListener);
            bitrateContainer.addView(textView);
        }
        int count = bitrateContainer.getChildCount();
        if (count != 0) {
            TextView selectTv = (TextView) bitrateContainer.getChildAt(0);
            selectTv.setTextColor(getResources().getColor(R.color.yellow));
        }

        // hide bitrateContainer when there is no bitrate to choose from
        if (bitrateContainer.getChildCount() <= 1) {
            bitrateContainer.setVisibility(View.GONE);
        } else {
            bitrateContainer.setVisibility(View.VISIBLE);
        }
        if (resolutionAdapter == null) {
            resolutionAdapter = new ResolutionAdapter(context);
            download_grid_view4.setAdapter(resolutionAdapter);
        }
        // -1 clears any previous selection before the new items are set.
        resolutionAdapter.setSelectedIndex(-1);
        resolutionAdapter.setItems(programItems);
        resolutionAdapter.notifyDataSetChanged();
    }

    public final void onGifRecordFinished() {
        // Call this only once per recording, because stopGifRecord clears the frame counter it
        // checks.
        if (stopGifRecord()) {
            handler.sendEmptyMessage(4660);
            countText.setText(getResources().getString(R.string.gif_record_finish));
            gifLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The hide runs two seconds later, so it checks that the activity is not
                    // finishing before touching the layout.
                    if (!isFinishing() && getGifLayout(VodDetailNewActivity.this) != null) {
                        getGifLayout(VodDetailNewActivity.this).setVisibility(View.GONE);
                    }
                }
            }, 2000L);
            gifRecordToastImage.setImageResource(R.drawable.player_icon_share);
            bottomView.setVisibility(View.VISIBLE);
            videoView2.pause();
        } else {
            gifLayout.setVisibility(View.GONE);
        }
        // The loading bar is hidden on both the success and the short-clip path.
        loadingBar.setVisibility(View.GONE);
    }

	public LinearLayout bottomBarLayout;
	public ImageView ivScreenShoot;
	public LinearLayout controlsLayout;
	public RecyclerView recyclerView;
	public RelativeLayout newEpisodeTitleLayout2;
	public RelativeLayout mInfosShowNetErrLL;
	public TextView headerTitleText;
	public ImageView gifRecordImage;
	public VolumeControlView volumeControlView;
	public ProgressBar gifRecordProgress;
	public LinearLayout gifRecordToastLayout;
	public LinearLayout bottomButtonsLayout;
	public ImageView favoriteImage;
	public Runnable delayedTask;
	public ImageView logoImage;
	public ImageView headerMoreImage;
	public LinearLayout playLayout;
	public ImageView anchorIcon;
	public TextView tvDescrip;
	public Sensor accelSensor;
	public TextView vdVideoCatgTxt;
	public Sensor magneticSensor;
	public TextView vdListsizeTxt;
	public TextView nameText2;
	public TextView vdPlaycountTxt;
	public ImageView fullscreenButton;
	public TextView nameText;
	public IjkVideoView videoView;
	public TextView tvPlayCount;
	public TextView tvInfo;
	public TextView tvDirector;
	public TextView episodeTotalText;
	public TextView tvActores;
	public LinearLayout smallPlayControlLayout;
	public ImageView prevIcon;
	public TextView tvRegion;
	public TextView positionText;
	public LinearLayout ll_detail_left;
	public TextView tvDes;
	public LinearLayout ll_detail_right;
	public LinearLayout player_pendding_top_ll;
	public LayoutInflater layoutInflater;
	public LinearLayout mInfoContainer;
	public LinearLayout videoInfoContainer;
	public VodInfomationShowLL mInfosShowLL;
	public LinearLayout infoDetailLayout;
	public int pageCount;
	public List<DoubanComment> commentList2;
	public LinearLayout lgsEpisdeShare;
	public int columnCount;
	public boolean isSeeking = false;
	public String vodId;
	public int playPosition;
	public AdPresenter adPresenter;
	public DetailPresenter detailPresenter;
	public boolean networkConnected;
	public ImageLoader imageLoader;
	public DeviceInfo deviceInfo;
	public boolean lock;
	public ArrayList<TextView> pageLabels;
	public ArrayList<View> pageViews;

	/**
	 * Sets up the horizontal episode strip used on large screens and refreshes its items and total
	 * count.
	 */
	public final void initEpisodes() {
		// Re-resolves the views from bottomBarLayout if any is missing, so bottomBarLayout must be
		// set before this runs.
		if (recyclerView == null || episodeTotalText == null || controlsLayout == null) {
			controlsLayout = (LinearLayout) bottomBarLayout.findViewById(R.id.episodes_layout);
			recyclerView = (RecyclerView) controlsLayout.findViewById(R.id.episodes_recycle);
			episodeTotalText = (TextView) controlsLayout.findViewById(R.id.tv_episode_totals);
		}
		// The adapter and item click listener are created only once. Later calls only swap in the
		// items, so the listener is never attached twice.
		if (commentAdapter2 == null) {
			EpisodeRecyclerAdapter adapter = new EpisodeRecyclerAdapter(context, imageLoader);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(adapter);
			commentAdapter2 = adapter;
			RecyclerItemClickListener decorator = new RecyclerItemClickListener(recyclerView) {
				@Override
				public void onItemClick(RecyclerView.ViewHolder holder) {
					VodDetailNewActivity.selectEpisode(VodDetailNewActivity.this,
							((EpisodeRecyclerAdapter.EpisodeHolder) holder).position);
					VodDetailNewActivity.setEpisodeHolder(VodDetailNewActivity.this, holder);
				}

				@Override
				public void onItemLongClick(RecyclerView.ViewHolder holder) {
				}
			};
			recyclerView.addOnItemTouchListener(decorator);
		}
		commentAdapter2.setItems(programItems);
		// The header reads "全N集" with the current item count. A null list shows 0.
		if (programItems != null && programItems.size() >= 0) {
			episodeTotalText.setText("全" + programItems.size() + "集");
		} else {
			episodeTotalText.setText("全0集");
		}
		commentAdapter2.notifyDataSetChanged();
	}

	/**
	 * Inflates one grid page per episode page, all sharing a single adapter, then applies the view
	 * state to the first grid.
	 */
	public final void initEpisodePages() {
		// Only pageViews is reset here; gridViews keeps whatever earlier calls added.
		pageViews.clear();
		episodeListAdapter.setItems(programItems);
		// The grid adapter pages by currentTabIndex, the same page size used for the page labels,
		// and starts at the first page.
		episodeListAdapter.setPageSize(currentTabIndex);
		episodeListAdapter.setCurrentPage(0);
		for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
			layoutInflater = LayoutInflater.from(getApplicationContext());
			View pageView = layoutInflater.inflate(R.layout.episode_page_content, null);
			// The page layout's grid must be an EpiGridView, or this cast throws
			// ClassCastException.
			GridView gridView = (EpiGridView) pageView.findViewById(R.id.fragment_gridview_cgcontent);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
			gridView.setAdapter(episodeListAdapter);
			gridView.setNumColumns(columnCount);
			gridViews.add(gridView);
			pageViews.add(pageView);
		}
		// There must be at least one grid by this point. With pageCount at 0 and gridViews empty,
		// get(0) throws IndexOutOfBoundsException.
		GridView firstGridView = gridViews.get(0);
		applyViewState(firstGridView, 0);
	}

	/**
	 * Records current connectivity in networkConnected, then applies layout and window styling
	 * whatever the result.
	 */
	public final void checkNetworkState() {
		boolean connected = NetworkUtil.isConnected((Context) this);
		if (!connected) {
			networkConnected = false;
		} else {
			networkConnected = true;
		}
		ViewUtil.adjustLayout(findViewById(android.R.id.content));
		WindowStyle.Builder builder = WindowStyle.builder();
		builder.setEnabled(true);
		builder.attach(this).apply();
	}

	/** Loads the Douban comments of the current program and notifies the handler when done. */
	public final void loadComments() {
		try {
			String subjectId = program.doubanId;
			// Without a subject id no request is made and the handler gets no message.
			if (TextUtil.isEmpty(subjectId)) {
				return;
			}
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(
					"http://api.douban.com/v2/movie/subject/" + subjectId + "/comments?" + "apikey=YOUR_DOUBAN_API_KEY");
			httpGet.addHeader(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; QQDownload 1.7; .NET CLR 1.1.4322; CIBA; .NET CLR 2.0.50727)");
			try {
				// Connect and read timeouts are both 3000 ms, so a stalled server fails within a
				// few seconds.
				HttpConnectionParams.setConnectionTimeout(
						httpClient.getParams(), 3000);
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), 3000);
				HttpResponse response = httpClient.execute(httpGet);
				int statusCode = response.getStatusLine().getStatusCode();
				// For a non-200 status the list is left as it was, but the handler below is still
				// notified.
				if (statusCode == 200) {
					String result = EntityUtils.toString(response.getEntity());
					if (commentList2 == null) {
						commentList2 = new ArrayList<DoubanComment>();
					}
					// Cleared so that a repeated load replaces the previous comments instead of
					// appending to them.
					commentList2.clear();
					JSONObject root = new JSONObject(result);
					JSONArray comments = root.getJSONArray("comments");
					// The response's overall "count" is copied into every comment as a string.
					int total = root.getInt("count");
					int i = 0;
					while (true) {
						int count = comments.length();
						if (i >= count) {
							break;
						}
						DoubanComment douban = new DoubanComment();
						// A missing or mistyped field throws JSONException, which only the outer
						// catch handles. Comments added before it stay in the list, and the
						// handler is not notified.
						JSONObject item = (JSONObject) comments.opt(i);
						String date = item.getString("created_at");
						JSONObject author = item.getJSONObject("author");
						String author_username = author.getString("name");
						JSONObject author1 = item.getJSONObject("author");
						String author_imgurl = author1.getString("avatar");
						String content = item.getString("content");
						String score = item.getJSONObject("rating").getString("value");
						douban.setContent(content);
						douban.setUserName(author_username);
						douban.setScore(score);
						douban.setAvatarUrl(author_imgurl);
						douban.setDate(date);
						douban.setTotalCount(Integer.toString(total));
						commentList2.add(douban);
						i++;
					}
				}
				// This is reached after any completed response, whatever its status code.
				handler.sendEmptyMessage(4661);
			} catch (ClientProtocolException e) {
				Logger.error(e);
			} catch (ConnectTimeoutException e2) {
				Logger.error(e2);
			} catch (SocketTimeoutException e3) {
				Logger.error(e3);
			} catch (IOException e4) {
				Logger.error(e4);
			}
		} catch (Exception e5) {
			Logger.error(e5);
		}
	}

	/**
	 * Binds the detail screen's views and click handlers. The episode UI depends on screen size.
	 */
	public final void initDetailInfoViews() {
		infoDetailLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.vod_infomation_detail_show_ll, null);
		headerMoreImage = (ImageView) findViewById(R.id.header_large_more_iv);
		anchorIcon = (ImageView) findViewById(R.id.screen_shot_iv);
		tvDescrip = (TextView) findViewById(R.id.tv_descrip);
		vdVideoCatgTxt = (TextView) findViewById(R.id.vod_category_tv);
		vdListsizeTxt = (TextView) findViewById(R.id.vod_listsize_tv);
		vdPlaycountTxt = (TextView) findViewById(R.id.vod_playcount_tv);
		LinearLayout mContainerLL = (LinearLayout) findViewById(R.id.vod_detail_info);
		mInfosShowLL = (VodInfomationShowLL) findViewById(R.id.vod_detail_container_show);
		mInfosShowLL.setOnFillingClickListener(new VodInfomationShowLL.OnFillingClickListener() {
			@Override
			public void onFilling() {
				// Tapping the expanded info panel hides it with an animation and reveals the
				// container layout again.
				VodDetailNewActivity.setIsAdShowingAndSeekBar(VodDetailNewActivity.this, false);
				VodDetailNewActivity.getInfosShowLL(VodDetailNewActivity.this).setVisibility(View.GONE);
				VodDetailNewActivity.getInfosShowLL(VodDetailNewActivity.this).setAnimation(AnimationUtil.hideAnimation());
				AnimationUtil.showAnimated(VodDetailNewActivity.getContainerLayout(VodDetailNewActivity.this));
			}
		});
		mInfosShowNetErrLL = (RelativeLayout) findViewById(R.id.vod_detail_container_showneterror_rl);
		LinearLayout llEpisodeZhuimArea = (LinearLayout) findViewById(R.id.fav_cache_share_report_ll);
		smallPlayControlLayout = (LinearLayout) findViewById(R.id.small_play_control_ll);
		LinearLayout llPlayerHeader2 = (LinearLayout) findViewById(R.id.ll_player_header_2);
		mInfoContainer = (LinearLayout) findViewById(R.id.ll_info_container);
		videoInfoContainer = (LinearLayout) findViewById(R.id.video_info_container_ll);
		lgsEpisdeShare = (LinearLayout) findViewById(R.id.lgs_share_wechat_friend_circle);
		tvInfo = (TextView) mInfosShowLL.findViewById(R.id.tv_info_show);
		tvPlayCount = (TextView) mInfosShowLL.findViewById(R.id.tv_play_count);
		tvDirector = (TextView) mInfosShowLL.findViewById(R.id.tv_director);
		tvActores = (TextView) mInfosShowLL.findViewById(R.id.tv_actors);
		TextView tvType = (TextView) mInfosShowLL.findViewById(R.id.tv_type);
		tvRegion = (TextView) mInfosShowLL.findViewById(R.id.tv_region);
		tvDes = (TextView) mInfosShowLL.findViewById(R.id.tv_des);
		ivScreenShoot = (ImageView) findViewById(R.id.img_info_more_close);
		ll_detail_left = (LinearLayout) findViewById(R.id.player_left_function_ll);
		ll_detail_right = (LinearLayout) findViewById(R.id.player_right_function_ll);
		player_pendding_top_ll = (LinearLayout) findViewById(R.id.player_pendding_top_ll);
		// bottomBarLayout must already be set, because the episode views are looked up inside it.
		controlsLayout = (LinearLayout) bottomBarLayout.findViewById(R.id.episodes_layout);
		// Visibility 0 is VISIBLE and 8 is GONE: the episode controls and their title appear only
		// on large screens.
		if (AppConfig.isLargeScreen) {
			controlsLayout.setVisibility(View.VISIBLE);
		} else {
			controlsLayout.setVisibility(View.GONE);
		}
		newEpisodeTitleLayout2 = (RelativeLayout) controlsLayout.findViewById(R.id.new_epi_title);
		if (AppConfig.isLargeScreen) {
			newEpisodeTitleLayout2.setVisibility(View.VISIBLE);
		} else {
			newEpisodeTitleLayout2.setVisibility(View.GONE);
		}
		recyclerView = (RecyclerView) controlsLayout
				.findViewById(R.id.episodes_recycle);
		episodeTotalText = (TextView) controlsLayout
				.findViewById(R.id.tv_episode_totals);
		mInfoContainer.setOnClickListener(clickListener);
		headerMoreImage.setOnClickListener(clickListener);
		anchorIcon.setOnClickListener(clickListener);
		ivScreenShoot.setOnClickListener(clickListener);
		tvDescrip.setOnClickListener(clickListener);
		episodeTotalText.setOnClickListener(clickListener);
		controlsLayout.findViewById(R.id.episodes_info_more).setOnClickListener(clickListener);
		lgsEpisdeShare.setOnClickListener(clickListener);
		// Large screens get the horizontal episode strip; other screens use the list-based episode
		// view.
		if (AppConfig.isLargeScreen) {
			initEpisodes();
		} else {
			initEpisodeList();
		}
	}

	public final void updateTitleText() {
		if (playlistController != null) {
			// Both names come from playlistController, which must be set before this runs or the
			// title is left unchanged.
			String itemName = playlistController.getProgramName() + " " + playlistController.getEpisodeName();
			if (playlistController.getProgramName().equals(
					playlistController.getEpisodeName())) {
				playlistController.getProgramName();
			}
			nameText.setText(playlistController.getProgramName());
			nameText2.setText(playlistController.getEpisodeName());
		}
	}

	/**
	 * Binds the GIF recording views and the share panel. The record button works as
	 * press-and-hold.
	 */
	public final void initGifRecordViews() {
		gifRecordImage = (ImageView) findViewById(R.id.vpt_record_gif);
		gifRecordProgress = (ProgressBar) findViewById(R.id.vpdn_gif_record_seek);
		gifRecordToastLayout = (LinearLayout) findViewById(R.id.vpdn_gifrecord_toast);
		countText = (TextView) findViewById(R.id.vpdn_gifrecord_toast_text);
		gifRecordToastImage = (ImageView) findViewById(R.id.vpdn_gifrecord_toast_img);
		bottomView = findViewById(R.id.lgs_main);
		bottomView.setOnClickListener(clickListener);
		gifRecordImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				// ACTION_DOWN starts the recording UI: loading bar, speed layout and the
				// "recording" prompt.
				case MotionEvent.ACTION_DOWN:
					restartPlayback(VodDetailNewActivity.this);
					getLoadingBar(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
					getSpeedLayout(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
					getRotateButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_icon_prompt);
					getSpeedText(VodDetailNewActivity.this).setText(
							VodDetailNewActivity.this.getResources().getString(R.string.gif_record_record));
					break;
				// ACTION_UP and ACTION_CANCEL both end recording, so recording also stops when the
				// touch is taken away.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					onPlayFinished(VodDetailNewActivity.this);
					break;
				}
				// Returning true on ACTION_DOWN is required to receive the later UP or CANCEL
				// events for the same gesture.
				return true;
			}
		});
		bottomView.findViewById(R.id.lgs_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancelling from the share panel ends it as a cancelled share does.
						handleShareResult(VodDetailNewActivity.this, false, true);
					}
				});

		bottomView.findViewById(R.id.lgs_share_qq).setOnClickListener(
				clickListener);
		bottomView.findViewById(R.id.lgs_share_wechat)
				.setOnClickListener(clickListener);
		recordImage = (ImageView) bottomView.findViewById(R.id.lgs_showimg);
	}

	/**
	 * getDefaultSensor returns null when the device has no such sensor, so either sensor field may
	 * be null.
	 */
	public final void initSensors() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// The screen lock state is read from the stored setting "isScreenLocked".
		lock = SettingsStore.getBoolean("isScreenLocked");
	}

	/** Builds one "first-last" label per episode page. */
	public final void buildPageLabels() {
		// Cleared first so that a rebuild replaces the labels instead of appending to them.
		// pageLabels and programItems must already be set.
		pageLabels.clear();
		int textColor = getResources().getColor(R.color.color7);
		for (int page = 0; page < pageCount; page++) {
			TextView label = new TextView(this.context);
			// Page labels are 1-based and inclusive, with currentTabIndex as the page size. With a
			// page size of 20, page 0 gives 1-20 and page 1 gives 21-40.
			int startItem = (page * currentTabIndex) + 1;
			int endItem = (page + 1) * currentTabIndex;
			// The last page is cut to the item count. With 35 items and a page size of 20, page 1
			// reads 21-35 instead of 21-40.
			if (endItem > programItems.size()) {
				endItem = programItems.size();
			}
			label.setText(startItem + "-" + endItem);
			label.setTextColor(textColor);
			label.setTextSize(18.0f);
			label.setGravity(Gravity.CENTER);
			label.setPadding(25, 0, 25, 0);
			// Each label's id is a fixed base plus its page index, so labels in one build never
			// share an id.
			label.setId(150999040 + page);
			label.setSingleLine(true);
			pageLabels.add(label);
		}
	}
    public VideoView vvPlayer;
    public RelativeLayout rlCloseNotDrama;
    public LinearLayout headerVodDetail;
    public TextView tvReport;
    public ImageView imgCtrlSmallPlay;
    public SeekBar progressSeekBar;
    public TextView tvCommentCount;
    public TextView tvProgress;
    public TextView tvEnterChat;
    public ImageView imgExpand;
    public TextView tvViewNum;
    public LinearLayout llLargeCtrl;
    public TextView tvCommentNumW;
    public TextView tvCacheResolution;
    public TextView tvSetWidthHeight;
    public RelativeLayout rlCloseComment;
    public ImageView operationBg;
    public ImageView imgCtrlLargePlay;
    public FrameLayout flVodPlayer;
    public ImageView operationPercent;
    public ImageView imgNext;
    public ImageView gestureIvProgress;
    public FrameLayout fraVodAdv;
    public ImageView imgShowDanmaku;
    public TextView gestureTvProgressTime;
    public ImageView imgVodAdv;
    public ImageView imgSendDanmaku;
    public EditText editComment;
    public View operationVolumeBrightness;
    public RelativeLayout rlNotNetwork;
    public ImageView imgAdvBackVod;
    public LinearLayout llDanmakuSend;
    public LinearLayout llCleanBtn;
    public View gestureProgressLayout;
    public TextView tvTryRefresh;
    public TextView textVodAdvTime;
    public LinearLayout llDanmakuEdit;
    public PullToRefreshListView refreshCommentListView;
    public ImageView ivNetworkBack;
    public ImageView imgCloseAdv;
    public EditText editDanmaku;
    public ImageView imgChangeScreen;
    public TextView textDanmakuSend;
    public FrameLayout flContent;
    public LinearLayout llNetworkError;
    public TextView textSetting;
    public ImageView imgPushHeaderSmall;
    public TextView textEpisode;
    public ImageView imgUnexpand;
    public LinearLayout llVodDetailContainer;
    public LinearLayout llComment;
    public ImageView ivCommentClose;
    public ImageView stateIcon;
    public ListView commentListView1;
    public ImageView ivBanner;
    public WebView webView1;
    public AspectRatioView adContainer;
    public LinearLayout llDrama;
    public LinearLayout llVodBuy;
    public LinearLayout llPlayerHeader;
    public ImageView ivDramaClose;
    public ImageView maskImage;
    public TextView tvVodBuy;
    public LinearLayout headerSmallShowLl;
    public GridView dramaGridView;
    public LinearLayout llCtrlContainer;
    public GridView vodCacheGridView;
    public LinearLayout llScrollContent;
    public LinearLayout llDownload;
    public ImageView imgEnterComment;
    public ImageView ivDownloadClose;
    public LinearLayout llEnterComment;
    public GridView downloadGridView;
    public TextView tvCommentNum;
    public LinearLayout llBitrateContainer;
    public boolean isPaused;
    public ImageView imgPushVod;
    public LinearLayout llBitrate;
    public TextView tvProviderInfo;
    public ImageView imgPullVod;
    public ImageView ivCacheBack;
    public TextView tvAuthMessage;
    public ImageView imgPullHeaderVod;
    public ImageView ivCacheResolution;
    public boolean keyboardShown;
    public LinearLayout llWholePlayerContainer;
    public ImageView imgFav;
    public LinearLayout llCacheBitrateContainer;
    public FrameLayout flPlayerContainer;
    public ImageView imgShare;
    public TextView tvRemain;
    public RelativeLayout rlHelpVodPull;
    public TextView tvProgressSmall;
    public ImageView imgBackHeader;
    public ImageView imgDownload;
    public TextView tvNotDramaRemain;
    public RelativeLayout rlHelpVodLock;
    public TextView tvProgressLarge;
    public LinearLayout headerLargeShowLl;
    public ImageView imgEnterVodCache;
    public RelativeLayout rlBottomRemain;
    public PlayerManager playerManager;
    public RelativeLayout rlDlnaPlayFlag;
    public TextView tvProgramNameHeader;
    public RelativeLayout rlWholeVodCache;
    public RelativeLayout rlNotDramaRemain;
    public ImageButton btnExit;
    public ImageView imgLike;
    public TextView tvResolution4;
    public ImageButton btnExchange;
    public TextView textLike;
    public TextView tvScore;
    public TextView tvResolution3;
    public TextView textLikeNot;
    public TextView tvResolution2;
    public ImageView imgLikeNot;
    public TextView tvResolution1;
    public ImageView imgPullHeader;
    public TextView tvResolution0;
    public ScrollIndicatorView epIndicator;
    public ImageView imgPushHeader;
    public WrapContentHeightViewPager epViewPager;
    public ImageView imgFavHeader;
    public ImageView imgInfoMore;
    public TextView tvNResolution4;
    public LayoutInflater inflater;
    public ImageView imgShareHeader;
    public ImageView headerImageView;
    public TextView tvNResolution3;
    public ImageView imgDownloadHeader;
    public GridView gridView1;
    public TextView tvNResolution2;
    public LinearLayout llBottom;
    public LinearLayout llVodDrama;
    public TextView tvNResolution1;
    public ImageView imgPlayFlag;
    public GridView gridView2;
    public TextView tvNResolution0;
    public SurfaceView ffPlayer;
    public GridView gridView3;
    public RelativeLayout rlNotDramaWhole;
    public String commentPageKey;
    public String likeState;
    public String localPlayPath;
    public boolean extraEpisodeMargin;
    public GestureCallback gestureListener;

    /**
     * Looks up every view, registers listeners and sets the starting visibility of the detail
     * screen. The content view must already be set, or findViewById returns null and the first
     * dereference throws. context, likeState and programName are read here, and clickListener and
     * gestureListener are registered with their current values, so all of them must be assigned
     * before this runs. A null listener leaves those views without handling, and a null likeState
     * throws at the first equals call.
     */
    public void initViews() {
        tvProgressSmall = (TextView) findViewById(R.id.tv_progress_small);
        tvProgressLarge = (TextView) findViewById(R.id.tv_progress_large);
        rlDlnaPlayFlag = (RelativeLayout) findViewById(R.id.RL_DLNA_play_flag);
        btnExit = (ImageButton) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(clickListener);
        // The cast's exit shows the scale button again.
        scaleImage = (ImageView) findViewById(R.id.img_scale);
        btnExchange = (ImageButton) findViewById(R.id.btnExchange);
        btnExchange.setOnClickListener(clickListener);
        tvCacheResolution = (TextView) findViewById(R.id.tv_cache_resolution);
        loadingView = (LoadingView) findViewById(R.id.LoadingView);
        llWholePlayerContainer = (LinearLayout) findViewById(R.id.ll_whole_player_container);
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        // Making the container focusable in touch mode and requesting focus sends key events to
        // the player area from the start.
        flPlayerContainer.setFocusable(true);
        flPlayerContainer.setFocusableInTouchMode(true);
        flPlayerContainer.requestFocus();
        imgBackHeader = (ImageView) findViewById(R.id.img_back_header);
        imgBackHeader.setOnClickListener(clickListener);
        headerLargeShowLl = (LinearLayout) findViewById(R.id.header_large_show_ll);
        tvProgramNameHeader = (TextView) findViewById(R.id.tv_program_name_header);
        // The name is set only when non-empty; otherwise the text from the layout stays.
        if (!TextUtil.isEmpty(programName)) {
            tvProgramNameHeader.setText(programName);
        }
        fraVodAdv = (FrameLayout) findViewById(R.id.fra_vod_adv);
        imgVodAdv = (ImageView) findViewById(R.id.img_vod_adv);
        imgVodAdv.setOnClickListener(clickListener);
        imgAdvBackVod = (ImageView) findViewById(R.id.img_adv_back_vod);
        imgCloseAdv = (ImageView) findViewById(R.id.img_colse_adv);
        imgChangeScreen = (ImageView) findViewById(R.id.img_change_screen);
        textVodAdvTime = (TextView) findViewById(R.id.text_vod_adv_time);
        // updateAdViews reads the ad frame, image and countdown under these names.
        danmakuFrame = fraVodAdv;
        danmakuSwitchImage = imgVodAdv;
        advCountdownView = textVodAdvTime;
        // swallow clicks on the ad countdown label
        textVodAdvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        imgAdvBackVod.setOnClickListener(clickListener);
        imgCloseAdv.setOnClickListener(clickListener);
        imgChangeScreen.setOnClickListener(clickListener);
        // These run before the remaining views below are looked up, so only the fields assigned
        // above this line are set at that point.
        setControlsState(false, 0);
        setPanelState(false, false, false, false);
        Logger.tag("dev").print("\u63a7\u4ef6\u5df2\u7ecf\u521d\u59cb\u5316\u597d", new Object[0]);
        tvSetWidthHeight = (TextView) findViewById(R.id.tv_set_w_h);
        tvSetWidthHeight.setOnClickListener(clickListener);
        imgLike = (ImageView) findViewById(R.id.img_like);
        textLike = (TextView) findViewById(R.id.text_like);
        // likeState "1" marks the up button and "2" (checked below) marks the down button. Any
        // other value leaves both with the default drawables and text colors.
        if (likeState.equals("1")) {
            imgLike.setImageResource(R.drawable.common_estimate_up_2);
            textLike.setTextColor(context.getResources().getColor(R.color.like_or_not));
        } else {
            imgLike.setImageResource(R.drawable.common_estimate_up);
        }
        imgLike.setOnClickListener(clickListener);
        textLike.setOnClickListener(clickListener);
        imgLikeNot = (ImageView) findViewById(R.id.img_like_not);
        textLikeNot = (TextView) findViewById(R.id.text_like_not);
        if (likeState.equals("2")) {
            imgLikeNot.setImageResource(R.drawable.common_estimate_down_2);
            textLikeNot.setTextColor(context.getResources().getColor(R.color.like_or_not));
        } else {
            imgLikeNot.setImageResource(R.drawable.common_estimate_down);
        }
        imgLikeNot.setOnClickListener(clickListener);
        textLikeNot.setOnClickListener(clickListener);
        imgPullHeader = (ImageView) findViewById(R.id.img_pull_header);
        imgPullHeader.setOnClickListener(clickListener);
        imgPushHeader = (ImageView) findViewById(R.id.img_push_header);
        imgPushHeader.setOnClickListener(clickListener);
        imgPushHeaderSmall = (ImageView) findViewById(R.id.img_push_header_small);
        imgPushHeaderSmall.setOnClickListener(clickListener);
        imgFavHeader = (ImageView) findViewById(R.id.img_fav_header);
        imgFavHeader.setOnClickListener(clickListener);
        imgShareHeader = (ImageView) findViewById(R.id.img_share_header);
        imgShareHeader.setOnClickListener(clickListener);
        imgDownloadHeader = (ImageView) findViewById(R.id.img_download_header);
        imgDownloadHeader.setOnClickListener(clickListener);
        // Exactly one download entry stays visible. showDownloadInDetail true hides this header
        // button; false hides imgDownload further down.
        if (AppConfig.showDownloadInDetail) {
            imgDownloadHeader.setVisibility(View.GONE);
        }
        imgLockVod = (ImageView) findViewById(R.id.img_lock_vod);
        imgLockVod.setOnClickListener(clickListener);
        playerSpeedView = (PlayerSpeedView) findViewById(R.id.player_speed);
        playerSpeedView.setOnSpeedChangeListener(new PlayerSpeedView.OnSpeedChangeListener() {
            @Override
            public void onSpeedChange(double speed) {
                // The new speed goes to the video view as a float first. applySpeed then receives
                // the playlist, the vod info and the current playback settings state.
                VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).setSpeed((float) speed);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                VodDetailNewActivity.applySpeed(activity, VodDetailNewActivity.getPlaylistController(activity),
                        VodDetailNewActivity.getVodInfo(VodDetailNewActivity.this), PlaybackSettings.instance.getState());
            }
        });
        imgPlayFlag = (ImageView) findViewById(R.id.img_play_flag);
        imgPlayFlag.setOnClickListener(clickListener);
        // The play flag starts hidden here regardless of state.
        imgPlayFlag.setVisibility(View.GONE);
        imgCtrlSmallPlay = (ImageView) findViewById(R.id.img_ctrl_small_play);
        imgCtrlSmallPlay.setOnClickListener(clickListener);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // while casting, the bar only previews the remote position
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    // Queued 5177346 messages are dropped while the bar previews the remote
                    // position. The same code is queued again 1000 ms after a local seek below.
                    VodDetailNewActivity.this.handler.removeMessages(5177346);
                    VodDetailNewActivity.getProgressText(VodDetailNewActivity.this)
                            .setText(TimeUtils.formatTime(progress) + "/"
                                    + VodDetailNewActivity.getDurationString(VodDetailNewActivity.this));
                    VodDetailNewActivity.getProgressTextLarge(VodDetailNewActivity.this)
                            .setText(TimeUtils.formatTime(progress) + "/"
                                    + VodDetailNewActivity.getDurationString(VodDetailNewActivity.this));
                    // Only a user drag cancels the auto-hide of the controls; progress set from
                    // code leaves the timer running.
                    if (fromUser) {
                        VodDetailNewActivity.cancelHideControls(VodDetailNewActivity.this);
                    }
                    return;
                }
                // When not casting, only user drags reach the player, so progress set from code
                // never feeds back into onProgressDrag.
                if (fromUser) {
                    LogUtil.d("test", "progress: " + progress);
                    VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).onProgressDrag(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Casting cancels the auto-hide; otherwise the queued 5177346 messages are dropped
                // for the length of the drag.
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    VodDetailNewActivity.cancelHideControls(VodDetailNewActivity.this);
                    return;
                }
                VodDetailNewActivity.this.handler.removeMessages(5177346);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Both flags are cleared before any branch, so the cast path and the early returns
                // below still leave them reset.
                VodDetailNewActivity.setPlayingLocal(VodDetailNewActivity.this, false);
                VodDetailNewActivity.setSeeking(VodDetailNewActivity.this, false);
                LogUtil.d("test", "onStopTrackingTouch");
                // When casting, the remote device is seeked to the formatted bar position. The
                // local player is left alone, and the return skips the "05" report at the end.
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    LogUtil.log("VodDetailNewActivity", (Object) "onStopTrackingTouch<<");
                    VodDetailNewActivity.resumeCastProgress(VodDetailNewActivity.this);
                    int progress = seekBar.getProgress();
                    VodDetailNewActivity.seekCast(VodDetailNewActivity.this, TimeUtils.formatTime(progress));
                    LogUtil.log("VodDetailNewActivity",
                            (Object) ("mDurationStr:" + progress + " " + TimeUtils.formatTime(progress)));
                    return;
                }
                // The branch depends on the local player. Playing leads to a restart and/or seek,
                // paused leads to a resume plus seek, and a null player does nothing except the
                // report below.
                if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null
                        && VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).isPlaying()) {
                    // The playing-local flag is set only when a local path is present; an empty
                    // path keeps it false.
                    if (TextUtil.isEmpty(VodDetailNewActivity.getLocalPath(VodDetailNewActivity.this))) {
                        VodDetailNewActivity.setPlayingLocal(VodDetailNewActivity.this, false);
                    } else {
                        VodDetailNewActivity.setPlayingLocal(VodDetailNewActivity.this, true);
                    }
                    LogUtil.d("test", "mController != null && mController.isPlaying()");
                    VodDetailNewActivity.this.handler.sendEmptyMessage(4683);
                    // A restart needs a url type, a current item, its urlInfo and urlInfo.type,
                    // all non-null. After that, any one of the three sources being "5" is enough.
                    // The player is stopped and reset before startPlayAt, so playback reopens
                    // rather than seeking within the current stream.
                    if (VodDetailNewActivity.getUrlType(VodDetailNewActivity.this) != null
                            && VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem() != null
                            && VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem().urlInfo != null
                            && VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem().urlInfo.urlType != null
                            && ("5".equals(VodDetailNewActivity.getUrlType(VodDetailNewActivity.this))
                            || VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getPlayType() == 5
                            || "5".equals(VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this)
                            .getCurrentItem().urlInfo.urlType))) {
                        LogUtil.d("test", "mCurrentUrlIndex");
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).stop();
                        VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).reset();
                        // resumeMode "1" restarts at the playlist's history position. "0" and
                        // every other value restart at 0. resumeMode must be non-null here.
                        if (VodDetailNewActivity.getVodInfo(VodDetailNewActivity.this).resumeMode.equals("0")) {
                            VodDetailNewActivity.startPlayAt(VodDetailNewActivity.this, 0);
                        } else if (VodDetailNewActivity.getVodInfo(VodDetailNewActivity.this).resumeMode.equals("1")) {
                            VodDetailNewActivity activity = VodDetailNewActivity.this;
                            VodDetailNewActivity.startPlayAt(activity,
                                    VodDetailNewActivity.getPlaylistController(activity).getHistoryPosition());
                        } else {
                            VodDetailNewActivity.startPlayAt(VodDetailNewActivity.this, 0);
                        }
                    }
                    // Play type 5 is never seeked here. Every other type seeks to the bar value,
                    // which uses the same units as the bar, and queues 5177346 again after 1000
                    // ms.
                    if (VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getPlayType() != 5) {
                        LogUtil.d("test", "mVodDTO.getBitrare(): " + seekBar.getProgress());
                        VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).seekTo(seekBar.getProgress());
                        VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177346, 1000L);
                    }
                } else if (VodDetailNewActivity.getPlayer(VodDetailNewActivity.this) != null) {
                    // Play state 1 returns before the resume. Url type "5" asks adPresenter for
                    // play authorization, any other type only logs, and neither path sends the
                    // "05" report.
                    if (VodDetailNewActivity.getPlayState(VodDetailNewActivity.this) == 1) {
                        if ("5".equals(VodDetailNewActivity.getUrlType(VodDetailNewActivity.this))) {
                            VodDetailNewActivity.this.adPresenter.requestPlayAuth();
                        } else {
                            Logger.tag("tester")
                                    .debug("\u5904\u7406\u4e0b\u64ad\u653e\u5b8c\u7684\u95ee\u9898,ip\u7801\u7387 \u53bb\u9274\u6743\u4e86");
                        }
                        return;
                    }
                    // Resume comes before the seek, so the seek acts on a running player. Both
                    // play buttons then show the pause icon to match.
                    VodDetailNewActivity.getPlayer(VodDetailNewActivity.this).resume();
                    LogUtil.d("test", "seekBar.getProgress(): " + seekBar.getProgress());
                    VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).seekTo(seekBar.getProgress());
                    VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(5177346, 1000L);
                    VodDetailNewActivity.getSmallPlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                    VodDetailNewActivity.getLargePlayButton(VodDetailNewActivity.this).setImageResource(R.drawable.player_pause);
                }
                // Every non-cast release that reaches this point is reported as "05" with the bar
                // position and "01".
                if (VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this) != null) {
                    VodDetailNewActivity.reportAction(VodDetailNewActivity.this, "05",
                            "" + VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).getProgress(), "01");
                }
            }
        });
        // tvProgress is bound to the same tv_progress_small view as tvProgressSmall.
        tvProgress = (TextView) findViewById(R.id.tv_progress_small);
        imgExpand = (ImageView) findViewById(R.id.img_expand);
        imgExpand.setOnClickListener(clickListener);
        llLargeCtrl = (LinearLayout) findViewById(R.id.ll_large_ctrl);
        imgCtrlLargePlay = (ImageView) findViewById(R.id.img_ctrl_large_play);
        imgCtrlLargePlay.setOnClickListener(clickListener);
        imgNext = (ImageView) findViewById(R.id.img_next);
        imgNext.setOnClickListener(clickListener);
        textSetting = (TextView) findViewById(R.id.text_setting);
        textSetting.setOnClickListener(clickListener);
        // Settings are hidden whenever a local play path is set.
        if (!TextUtil.isEmpty(localPlayPath)) {
            textSetting.setVisibility(View.GONE);
        }
        textEpisode = (TextView) findViewById(R.id.text_episode);
        // The episode label gets a 48 dp right margin, converted to pixels by DensityUtil, only
        // when extraEpisodeMargin is set.
        if (extraEpisodeMargin) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textEpisode.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dp2px(this, 48.0F);
            textEpisode.setLayoutParams(layoutParams);
        }
        textEpisode.setOnClickListener(clickListener);
        imgUnexpand = (ImageView) findViewById(R.id.img_unexpand);
        imgUnexpand.setOnClickListener(clickListener);
        llPlayerHeader = (LinearLayout) findViewById(R.id.ll_player_header);
        llCtrlContainer = (LinearLayout) findViewById(R.id.ll_ctrl_container);
        headerSmallShowLl = (LinearLayout) findViewById(R.id.header_small_show_ll);
        imgEnterComment = (ImageView) findViewById(R.id.enter_comment);
        imgEnterComment.setOnClickListener(clickListener);
        llEnterComment = (LinearLayout) findViewById(R.id.ll_enter_comment);
        llEnterComment.setOnClickListener(clickListener);
        tvCommentNum = (TextView) findViewById(R.id.comment_num);
        imgDownload = (ImageView) findViewById(R.id.img_download);
        imgDownload.setOnClickListener(clickListener);
        if (!AppConfig.showDownloadInDetail) {
            imgDownload.setVisibility(View.GONE);
        }
        imgEnterVodCache = (ImageView) findViewById(R.id.img_enter_vod_cache);
        imgEnterVodCache.setOnClickListener(clickListener);
        // The cache entry starts disabled here, and it is hidden altogether when vodCacheEnabled
        // is false.
        imgEnterVodCache.setEnabled(false);
        rlWholeVodCache = (RelativeLayout) findViewById(R.id.whole_vod_cache);
        if (!AppConfig.vodCacheEnabled) {
            imgEnterVodCache.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so the cache panel keeps its place in the layout while
        // hidden.
        rlWholeVodCache.setVisibility(View.INVISIBLE);
        TextView chatNumView = (TextView) findViewById(R.id.chat_num);
        // tvCommentCount is bound to the same comment_num view as tvCommentNum.
        tvCommentCount = (TextView) findViewById(R.id.comment_num);
        tvViewNum = (TextView) findViewById(R.id.view_num);
        tvCommentNumW = (TextView) findViewById(R.id.com_num_w);
        tvEnterChat = (TextView) findViewById(R.id.enter_chat);
        tvEnterChat.setOnClickListener(clickListener);
        rlCloseComment = (RelativeLayout) findViewById(R.id.rl_close_comment);
        rlCloseComment.setOnClickListener(clickListener);
        flVodPlayer = (FrameLayout) findViewById(R.id.fl_vod_player);
        LinearLayout appendLayout = (LinearLayout) findViewById(R.id.appendLL);
        editComment = (EditText) findViewById(R.id.edit_comment);
        llCleanBtn = (LinearLayout) findViewById(R.id.ll_clean_btn);
        llCleanBtn.setOnClickListener(clickListener);
        refreshCommentListView = (PullToRefreshListView) findViewById(R.id.refresh_commentlistview);
        // The header is inflated without a parent and added to the list, so its children are
        // looked up on headerVodDetail rather than through the activity's findViewById.
        headerVodDetail = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_vod_detail, null);
        // The adapter starts without comment data; comments are loaded later through the refresh
        // callbacks.
        commentAdapter = new CommentAdapter(this, null);
        refreshCommentListView.setAdapter(commentAdapter);
        refreshCommentListView.getRefreshableView().addHeaderView(headerVodDetail);
        tvInfo = (TextView) headerVodDetail.findViewById(R.id.tv_info);
        tvScore = (TextView) headerVodDetail.findViewById(R.id.tv_score);
        imgInfoMore = (ImageView) headerVodDetail.findViewById(R.id.img_info_more);
        headerImageView = (ImageView) headerVodDetail.findViewById(R.id.imageView1);
        epIndicator = (ScrollIndicatorView) headerVodDetail.findViewById(R.id.ep_indicator);
        epViewPager = (WrapContentHeightViewPager) headerVodDetail.findViewById(R.id.ep_viewPager);
        gridView1 = (GridView) headerVodDetail.findViewById(R.id.gridView1);
        tvRemain = (TextView) headerVodDetail.findViewById(R.id.remain_textView2);
        gridView2 = (GridView) headerVodDetail.findViewById(R.id.gridView2);
        llVodDrama = (LinearLayout) headerVodDetail.findViewById(R.id.vod_drama_ll);
        llScrollContent = (LinearLayout) headerVodDetail.findViewById(R.id.scrollView1);
        adContainer = (AspectRatioView) headerVodDetail.findViewById(R.id.rl_ad);
        // The ad area and the buy row (below) start hidden.
        adContainer.setVisibility(View.GONE);
        ivBanner = (ImageView) headerVodDetail.findViewById(R.id.iv_banner);
        ivBanner.setOnClickListener(clickListener);
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvReport.setOnClickListener(clickListener);
        llVodBuy = (LinearLayout) findViewById(R.id.ll_vod_buy);
        llVodBuy.setVisibility(View.GONE);
        tvVodBuy = (TextView) findViewById(R.id.tv_vod_buy);
        tvVodBuy.setOnClickListener(clickListener);
        // Proxy (true, false) labels the start-side loading layout and (false, true) the end side.
        refreshCommentListView.getLoadingLayoutProxy(true, false)
                .setPullLabel(getResources().getString(R.string.drop_down_to_refresh));
        refreshCommentListView.getLoadingLayoutProxy(true, false)
                .setReleaseLabel(getResources().getString(R.string.release_can_refresh));
        refreshCommentListView.getLoadingLayoutProxy(true, false)
                .setRefreshingLabel(getResources().getString(R.string.desperately_refreshing));
        refreshCommentListView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getResources().getString(R.string.pull_load_more));
        refreshCommentListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getResources().getString(R.string.releaseof_load_more));
        refreshCommentListView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getResources().getString(R.string.desperately_load));
        // Only pulling from the end is enabled, so only the end-side labels and the callback that
        // loads the next page are reached by a pull.
        refreshCommentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // commentListView is the ListView inside refreshCommentListView, the same one
        // headerVodDetail was added to.
        commentListView = refreshCommentListView.getRefreshableView();
        refreshCommentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> base) {
                VodDetailNewActivity.setRefreshing(VodDetailNewActivity.this, true);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                if (VodDetailNewActivity.getNextPage(activity, VodDetailNewActivity.getCommentPageKey(activity)) == null) {
                    if (VodDetailNewActivity.hasCommentData(VodDetailNewActivity.this)) {
                        Logger.tag("VodDetailNewActivity").info("\u9690\u85cf\u5237\u65b0\u52a8\u753b~");
                        VodDetailNewActivity.getCommentListView(VodDetailNewActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VodDetailNewActivity.getCommentListView(VodDetailNewActivity.this).onRefreshComplete();
                            }
                        }, 500L);
                        VodDetailNewActivity.setRefreshing(VodDetailNewActivity.this, false);
                        Toast.makeText(VodDetailNewActivity.getActivityContext(VodDetailNewActivity.this),
                                "\u6ca1\u6709\u66f4\u591a\u8bc4\u8bba\u4e86", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                VodDetailNewActivity.setLoadingMore(VodDetailNewActivity.this, true);
                VodDetailNewActivity.loadMoreComments(VodDetailNewActivity.this);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> base) {
                VodDetailNewActivity.setRefreshing(VodDetailNewActivity.this, true);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                VodDetailNewActivity.refreshComments(activity, VodDetailNewActivity.getFirstPageKey(activity));
                VodDetailNewActivity.setLoadingMore(VodDetailNewActivity.this, false);
            }
        });
        imgPushVod = (ImageView) findViewById(R.id.img_push_vod);
        imgPushVod.setOnClickListener(clickListener);
        imgPullVod = (ImageView) findViewById(R.id.img_pull_vod);
        imgPullVod.setOnClickListener(clickListener);
        imgPullHeaderVod = (ImageView) findViewById(R.id.img_pull_header_vod);
        imgPullHeaderVod.setOnClickListener(clickListener);
        imgFav = (ImageView) findViewById(R.id.img_fav);
        imgFav.setOnClickListener(clickListener);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgShare.setOnClickListener(clickListener);
        if (!TextUtil.isEmpty(programName)) {
            tvInfo.setText(programName);
        }
        imgInfoMore.setOnClickListener(clickListener);
        headerImageView.setOnClickListener(clickListener);
        gridView3 = (GridView) findViewById(R.id.gridView3);
        llVodDetailContainer = (LinearLayout) findViewById(R.id.vod_detail_container);
        llComment = (LinearLayout) findViewById(R.id.comment_ll);
        ivCommentClose = (ImageView) findViewById(R.id.iv_comment_close);
        ivCommentClose.setOnClickListener(clickListener);
        commentListView1 = (ListView) findViewById(R.id.comment_listView1);
        webView1 = (WebView) findViewById(R.id.webView1);
        llDrama = (LinearLayout) findViewById(R.id.drama_ll);
        ivDramaClose = (ImageView) findViewById(R.id.iv_drama_close);
        ivDramaClose.setOnClickListener(clickListener);
        dramaGridView = (GridView) findViewById(R.id.drama_gridView1);
        llDownload = (LinearLayout) findViewById(R.id.download_ll);
        llBitrateContainer = (LinearLayout) findViewById(R.id.bitrate_container);
        llBitrate = (LinearLayout) findViewById(R.id.ll_bitrate);
        ivDownloadClose = (ImageView) findViewById(R.id.iv_download_close);
        ivDownloadClose.setOnClickListener(clickListener);
        tvResolution4 = (TextView) findViewById(R.id.tv_resolution4);
        tvResolution3 = (TextView) findViewById(R.id.tv_resolution3);
        tvResolution2 = (TextView) findViewById(R.id.tv_resolution2);
        tvResolution1 = (TextView) findViewById(R.id.tv_resolution1);
        tvResolution0 = (TextView) findViewById(R.id.tv_resolution0);
        tvResolution4.setOnClickListener(clickListener);
        tvResolution3.setOnClickListener(clickListener);
        tvResolution2.setOnClickListener(clickListener);
        tvResolution1.setOnClickListener(clickListener);
        tvResolution0.setOnClickListener(clickListener);
        tvNResolution4 = (TextView) findViewById(R.id.tv_Nresolution4);
        tvNResolution3 = (TextView) findViewById(R.id.tv_Nresolution3);
        tvNResolution2 = (TextView) findViewById(R.id.tv_Nresolution2);
        tvNResolution1 = (TextView) findViewById(R.id.tv_Nresolution1);
        tvNResolution0 = (TextView) findViewById(R.id.tv_Nresolution0);
        tvNResolution4.setOnClickListener(clickListener);
        tvNResolution3.setOnClickListener(clickListener);
        tvNResolution2.setOnClickListener(clickListener);
        tvNResolution1.setOnClickListener(clickListener);
        tvNResolution0.setOnClickListener(clickListener);
        rlNotDramaWhole = (RelativeLayout) findViewById(R.id.rl_not_drama_whole);
        rlCloseNotDrama = (RelativeLayout) findViewById(R.id.rl_close_not_drama);
        rlCloseNotDrama.setOnClickListener(clickListener);
        ivCacheBack = (ImageView) findViewById(R.id.iv_cache_back);
        ivCacheBack.setOnClickListener(clickListener);
        ivCacheResolution = (ImageView) findViewById(R.id.iv_cache_resolution);
        ivCacheResolution.setOnClickListener(clickListener);
        llCacheBitrateContainer = (LinearLayout) findViewById(R.id.rl_cache_bitrate_container);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvNotDramaRemain = (TextView) findViewById(R.id.remain_NtextView2);
        rlNotDramaRemain = (RelativeLayout) findViewById(R.id.not_drama_remain);
        rlBottomRemain = (RelativeLayout) findViewById(R.id.rl_buttom_remain);
        rlNotDramaRemain.setOnClickListener(clickListener);
        rlBottomRemain.setOnClickListener(clickListener);
        downloadGridView = (GridView) findViewById(R.id.download_gridView1);
        vodCacheGridView = (GridView) findViewById(R.id.vod_cache_gridView1);
        operationVolumeBrightness = findViewById(R.id.operation_volume_brightness);
        gestureProgressLayout = findViewById(R.id.gesture_progress_layout);
        operationBg = (ImageView) findViewById(R.id.operation_bg);
        operationPercent = (ImageView) findViewById(R.id.operation_percent);
        gestureIvProgress = (ImageView) findViewById(R.id.gesture_iv_progress);
        gestureTvProgressTime = (TextView) findViewById(R.id.geture_tv_progress_time);
        ffPlayer = (SurfaceView) findViewById(R.id.ffplayer);
        vvPlayer = (VideoView) findViewById(R.id.vvplayer);
        rlNotNetwork = (RelativeLayout) findViewById(R.id.rl_not_network);
        tvTryRefresh = (TextView) findViewById(R.id.try_refresh);
        ivNetworkBack = (ImageView) findViewById(R.id.network_back);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        llNetworkError = (LinearLayout) findViewById(R.id.ll_network_error);
        ivNetworkBack.setOnClickListener(clickListener);
        // Every touch on the player container is handed to the GestureHandler bound to this
        // activity. If its onTouchEvent returns true, the view's own onTouchEvent does not run, so
        // the click listener set at 663 does not fire for that gesture.
        GestureHandler.getInstance(this).setCallback(gestureListener);
        GestureHandler.getInstance(this).detectorEnabled = true;
        flPlayerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return GestureHandler.getInstance(VodDetailNewActivity.this).handleTouch(event);
            }
        });
        tvTryRefresh.setOnClickListener(clickListener);
        flPlayerContainer.setOnClickListener(clickListener);
        int sdkInt = Build.VERSION.SDK_INT;
        Logger.tag("VodDetailNewActivity").debug("android version:" + sdkInt);
        // The player is created in code from the context field, so that field must be set before
        // this runs. It is added at wrap_content size, centered horizontally in flPlayerContainer.
        ijkVideoView = new IjkVideoView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        ijkVideoView.addToGroup(flPlayerContainer, params);
        // The SurfaceView and VideoView from the layout are hidden; playback runs through
        // ijkVideoView, which playerManager drives using handler.
        ffPlayer.setVisibility(View.GONE);
        vvPlayer.setVisibility(View.GONE);
        playerManager = PlayerManager.create(handler);
        playerManager.setVideoView(ijkVideoView);
        PlayerCtrlView ctrlView = new PlayerCtrlView(this);
        playerManager.setControllerView(ctrlView);
        epIndicator.setScrollBar(new ColorBar(this, getResources().getColor(R.color.color9), 5));
        int color9 = R.color.color9;
        int color7 = R.color.color7;
        // color9 marks the selected episode tab and color7 the others, matching the color9 scroll
        // bar above.
        epIndicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, color9, color7));
        // Two pages on each side of the current episode page are kept alive.
        epViewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(epIndicator, epViewPager);
        inflater = LayoutInflater.from(getApplicationContext());
        // Tabs keep their own widths instead of being split evenly across the indicator.
        epIndicator.setSplitAuto(false);
        rlHelpVodPull = (RelativeLayout) findViewById(R.id.rl_help_vodpull);
        rlHelpVodLock = (RelativeLayout) findViewById(R.id.rl_help_vodlock);
        initHelpViews();
        imgSendDanmaku = (ImageView) findViewById(R.id.vod_img_send_danmaku);
        imgSendDanmaku.setOnClickListener(clickListener);
        imgShowDanmaku = (ImageView) findViewById(R.id.vod_img_show_danmaku);
        imgShowDanmaku.setOnClickListener(clickListener);
        llDanmakuSend = (LinearLayout) findViewById(R.id.ll_danmaku_send_vod);
        llDanmakuEdit = (LinearLayout) findViewById(R.id.ll_danmaku_edit);
        llDanmakuSend.setVisibility(View.GONE);
        // move the danmaku input bar above the soft keyboard and back when it closes
        llDanmakuSend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                VodDetailNewActivity.getRootLayout(VodDetailNewActivity.this).getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the root view height minus the visible window frame. For
                // example, a root of 1080 with a visible frame from 0 to 600 gives 1080 - 600 =
                // 480.
                int keyboardHeight = VodDetailNewActivity.getRootLayout(VodDetailNewActivity.this).getRootView().getHeight()
                        - (rect.bottom - rect.top);
                // The input bar is moved only in landscape; in portrait this listener has no
                // effect.
                if (VodDetailNewActivity.isLandscape()) {
                    // Above 150 the keyboard counts as open. keyboardShown makes the bar move up
                    // once per opening rather than on every layout pass. The target y is y -
                    // keyboardHeight + height / 2; with y 1000, keyboard 480 and bar height 100
                    // that is 570.
                    if (!VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this) && keyboardHeight > 150) {
                        String debugInfo = "y" + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY() + "    "
                                + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getHeight();
                        ObjectAnimator.ofFloat(VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this), "y",
                                new float[]{VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY(),
                                VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY() - keyboardHeight
                                + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getHeight() / 2}).setDuration(50L)
                                .start();
                        VodDetailNewActivity.setKeyboardShown(VodDetailNewActivity.this, true);
                        String keyboardInfo = "\u8f6f\u952e\u76d8\u7684\u9ad8\u5ea6                 " + keyboardHeight + "   "
                                + DeviceInfo.getScreenHeight() + "   "
                                + VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY();
                    } else if (keyboardHeight < 150) {
                        if (VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this)) {
                            ObjectAnimator.ofFloat(VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this), "y",
                                    new float[]{VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getY(),
                                    DeviceInfo.getScreenHeight() - VodDetailNewActivity.getDanmakuSendLayout(VodDetailNewActivity.this).getHeight()})
                                    .setDuration(50L).start();
                        }
                        VodDetailNewActivity.setKeyboardShown(VodDetailNewActivity.this, false);
                        String debugInfo = "\u952e\u76d8\u53d8\u5c0f  mIsKeyBaord"
                                + VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this) + "   "
                                + VodDetailNewActivity.getRootLayout(VodDetailNewActivity.this).getY();
                    }
                }
            }
        });
        editDanmaku = (EditText) findViewById(R.id.edit_danmaku_vod);
        editDanmaku.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // DONE hides the keyboard, if the input method is active, and consumes the action.
                // Every other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Logger.tag("dev")
                            .print("\u5b8c\u6210" + VodDetailNewActivity.isKeyboardShown(VodDetailNewActivity.this), new Object[0]);
                    InputMethodManager systemService = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (systemService.isActive()) {
                        systemService.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        textDanmakuSend = (TextView) findViewById(R.id.text_danmaku_send_vod);
        textDanmakuSend.setOnClickListener(clickListener);
        // With danmaku disabled, both buttons are hidden. When it is enabled, the toggle is always
        // shown, while the send button and the "on" icon follow the "vodshowdanmaku" preference,
        // which defaults to false.
        if (!FeatureFlags.danmakuEnabled) {
            imgSendDanmaku.setVisibility(View.GONE);
            imgShowDanmaku.setVisibility(View.GONE);
        } else {
            imgSendDanmaku.setVisibility(View.GONE);
            imgShowDanmaku.setVisibility(View.VISIBLE);
            showDanmaku = SettingsStore.getFlagOrDefault("vodshowdanmaku", false);
            if (showDanmaku) {
                imgSendDanmaku.setVisibility(View.VISIBLE);
                imgShowDanmaku.setVisibility(View.VISIBLE);
                imgShowDanmaku.setImageResource(R.drawable.player_barrage_on);
            } else {
                imgSendDanmaku.setVisibility(View.GONE);
                imgShowDanmaku.setVisibility(View.VISIBLE);
                imgShowDanmaku.setImageResource(R.drawable.player_barrage_off);
            }
        }
        volumeControlView = (VolumeControlView) findViewById(R.id.view_volume_control);
        volumeControlView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // only the cast device takes its volume from this control
                if (VodDetailNewActivity.isCasting(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    VodDetailNewActivity.setCastVolume(activity, VodDetailNewActivity.getVolumeControl(activity).getVolume());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
        });
        // Danmaku and the extra views are set up after everything above, and tvAuthMessage and
        // tvProviderInfo are assigned only after both calls return.
        initDanmaku();
        initExtraViews();
        tvAuthMessage = (TextView) findViewById(R.id.auth_message);
        tvProviderInfo = (TextView) findViewById(R.id.provider_info);
    }
    public VideoView mVideoView;
    public TextView mCommentInputText;
    public AdvDataList mAdvDataList;
    public ImageView mBackButton;
    public EpisodeCacheAdapter mEpisodeAdapter;
    public long mStartRx;
    public SeekBar mSeekBar;
    public VodDetailData mDetailData;
    public long mStartTime;
    public IDanmakuView mDanmakuView;
    public DanmakuContext mDanmakuContext;
    public BaseDanmakuParser mDanmakuParser;
    public AdController mAdController;
    public DanmakuRequester mDanmakuRequester;
    public ImageView mBigPlayIcon;
    public EditText mCommentEditText;
    public RelativeLayout mBufferLayout;
    public LinearLayout mControlLayout;
    public String mCommentText;
    public FrameLayout mContentFrame;
    public String mResultText;
    public LinearLayout mLiveTipLayout;
    /**
     * Volatile because it is read in pausePlayback and may be written from other threads.
     */
    public volatile int mAdState;
    public ConfigManager mConfigManager;
    public ImageView mToolbarImage;
    public BeanConfigV1 mConfigBean;
    public VolumeControlView mVolumeControl;
    public CommentDialog mCommentDialog;
    public AdPresenter mAdPresenter;
    public LinearLayout mBottomLayout;
    public TextView mCountText;
    public String mAdvTag;
    public LinearLayout mBottomLayout2;
    public GridView mEpisodeGrid2;
    public Runnable mHideControlsTask2;
    public PlayerSpeedView mSpeedView;
    public Context mContext;
    public int mSeekState;
    public boolean mFullscreen;
    public ImageView mFavImage;
    public LinearLayout mBitrateLayout;
    public String mProgramId;
    public ImageView mFavoriteImage;
    public AdManager mAdManager;
    public ImageView mDanmakuIcon;
    public LinearLayout mEpisodeLayout;
    public BeanProgram mProgram;
    public FrameLayout mPlayerContainer;
    public PlaylistController mPlaylistController;
    public ImageView mCollectIcon;
    public ImageView mLockIcon;
    public VideoPlayer mVideoPlayer;
    public TextView mNameText;
    public ImageView mIconImage;
    public TextView mDirectorText;
    public TextView mBitrate4Label;
    public TextView mActorText;
    public TextView mBitrate3Label;
    public TextView mRegionText;
    public TextView mBitrate2Label;
    public TextView mCastText;
    public TextView mBitrate1Label;
    public ArrayList<BeanProgramItem> mProgramItems;
    public ImageView mShareImage;
    public TextView mScoreText;
    public TextView mBitrate0Label;
    public TextView mTimeText;
    public ImageView mFullscreenIcon;
    public ImageView mNextIcon;
    public TextView mBitrate4Hint;
    public ImageView mPreviewImage;
    public TextView mBitrate3Hint;
    public GridView mSpeedGrid;
    public TextView mBitrate2Hint;
    public DetailGridAdapter mEpisodeAdapter3;
    public LinearLayout mHeaderLayout;
    public LinearLayout mDanmakuLayout;
    public TextView mBitrate1Hint;
    public ImageView mBackIcon2;
    public GridView mChannelGrid;
    public TextView mBitrate0Hint;
    public SurfaceView mSurfaceView;
    public GridView mEpisodeGrid3;
    /**
     * Comment refresh interval in milliseconds as a string. 60000 is 60 s. loadProgramDetail
     * replaces it from the config.
     */
    public String mRefreshDuration = "60000";
    /**
     * Number of comments to request, as a string. loadProgramDetail replaces it from the config.
     */
    public String mCommentCount = "50";
    public boolean mBitrateSet = false;
    public List<Bitmap> mBitmapList;
    public String mChannelCode;
    public int mPlayIndex;
    public FavoriteApi mFavoriteApi;
    public CommentPresenter mCommentPresenter;
    public String mPlaySource;
    public String mCategoryId;
    public BroadcastReceiver mHeadsetReceiver;
    public boolean mControllerShown;
    public boolean mDlnaStarted;
    public String mPlayUrl;
    public boolean mHasPlayed;
    public boolean mIsLocked;
    public HeadsetListener mHeadsetListener;
    public SliceListener mSliceListener;
    public InitListener mInitListener;
    public volatile boolean mAdvPlaying;

    // Shows the bitrate options offered by the first program item and fills the episode grid.
    public final void initVodCache() {
        AppLog.log("tracerCache", "    initVodCache");
        if (mProgramItems == null) {
            return;
        }
        AppLog.log("tracerCache", "    initVodCache11");
        // mProgramItems must hold at least one item, because only the first item's bitrate map is
        // read and get(0) throws on an empty list.
        Map audioBitrateMap = mProgramItems.get(0).movieUrl.getBitrateMap();

        boolean firstEnable = false;
        mBitrateLayout.removeAllViews();
        // Keys are checked from "4" down to "0". firstEnable makes only the first key found get
        // the highlight colour. For a map with keys "3" and "1", label 3 is highlighted and label
        // 1 is shown in its default colour.
        if(audioBitrateMap.containsKey("4")){
            mBitrate4Label.setVisibility(View.VISIBLE);
            mBitrate4Label.setTextColor(getResources().getColor(R.color.color9));
            mBitrate4Hint.setVisibility(View.VISIBLE);
            firstEnable=true;
        }
        if(audioBitrateMap.containsKey("3")){
            mBitrate3Label.setVisibility(View.VISIBLE);
            mBitrate3Hint.setVisibility(View.VISIBLE);
            if(!firstEnable){
                mBitrate3Label.setTextColor(getResources().getColor(R.color.color9));
                firstEnable=true;
            }
        }
        if(audioBitrateMap.containsKey("2")) {
            mBitrate2Label.setVisibility(View.VISIBLE);
            mBitrate2Hint.setVisibility(View.VISIBLE);
            if(!firstEnable){
                mBitrate2Label.setTextColor(getResources().getColor(R.color.color9));
                firstEnable=true;
            }
        }
        if(audioBitrateMap.containsKey("1")) {
            mBitrate1Label.setVisibility(View.VISIBLE);
            mBitrate1Hint.setVisibility(View.VISIBLE);
            if(!firstEnable){
                mBitrate1Label.setTextColor(getResources().getColor(R.color.color9));
                firstEnable=true;
            }
        }
        if(audioBitrateMap.containsKey("0")) {
            mBitrate0Label.setVisibility(View.VISIBLE);
            mBitrate0Hint.setVisibility(View.VISIBLE);
            // "0" is checked last, so firstEnable needs no update here.
            if(!firstEnable){
                mBitrate0Label.setTextColor(getResources().getColor(R.color.color9));
            }
        }
        // The cached bitrate is highlighted only until mBitrateSet is true. applyTextColors runs
        // before the matching hint is coloured. A cached bitrate outside "0".."4" colours no hint.
        if(!mBitrateSet) {
            CacheEntry info = CacheManager.getInstance().findCacheInfo(mPlaylistController.getProgramCode(), mPlaylistController.getEpisodeCode());
            if (info != null ){
                AppLog.log("-tracerCache", "单集 setCacheBitrate " + mPlaylistController.getProgramCode() + "  " + mPlaylistController.getEpisodeCode() + "   分辨率：" + info.getBitrate());
                String type = info.getBitrate();
                applyTextColors();
                if("4".equals(type)){
                    mBitrate4Hint.setTextColor(getResources().getColor(R.color.color9));
                }else   if("3".equals(type)){
                    mBitrate3Hint.setTextColor(getResources().getColor(R.color.color9));
                }else   if("2".equals(type)){
                    mBitrate2Hint.setTextColor(getResources().getColor(R.color.color9));
                }else   if("1".equals(type)){
                    mBitrate1Hint.setTextColor(getResources().getColor(R.color.color9));
                }else   if("0".equals(type)){
                    mBitrate0Hint.setTextColor(getResources().getColor(R.color.color9));
                }
            }
        }
        // The bitrate panel is hidden after it has been filled.
        setBitrateLayoutVisible(false);

        // The adapter and its click listener are created once. Later calls only swap the items and
        // clear the selection (-1).
        if (mEpisodeAdapter == null) {
            mEpisodeAdapter = new EpisodeCacheAdapter(mContext, mProgramItems);
            mEpisodeGrid2.setAdapter(mEpisodeAdapter);
            mEpisodeGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppLog.log("tracerCache", "position: " + position + ", currentEpi: "+ getPlaylistController(VodDetailNewActivity.this).getCurrentEpisode() + ", playingUri: " + getPlayingUri(VodDetailNewActivity.this));
                    setCoverView(VodDetailNewActivity.this, view);
                    // The tapped episode is authorised for download; the answer downloads it on this cell.
                    invokeRequestDrmEpisode(VodDetailNewActivity.this, position);
                }
            });
        }

        // -1 clears the picked quality before the new items are shown.
        mEpisodeAdapter.setDefinitionIndex(-1);
        mEpisodeAdapter.setEpisodes(mProgramItems);
        mEpisodeAdapter.notifyDataSetChanged();
        CacheManager.getInstance().refresh();
    }

    public final void jumpToSeekBeforeRecord() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getShareButton(VodDetailNewActivity.this).setEnabled(true);
                // Mode 5 (logged as gateway playback) stops the player and restarts through
                // setPlaybackIndex instead of seeking. The other path seeks to the saved progress
                // and plays.
                if (getPlaylistController(VodDetailNewActivity.this).getPlayMode() == 5) {
                    getPlayerView(VodDetailNewActivity.this).pause();
                    getPlayerView(VodDetailNewActivity.this).stop();
                    AppLog.log("jumpToSeekBeforeRecord", "jumpToSeekBeforeRecord分享返回 当前是网关播放");
                    AppLog.logText("test", "mProgressBeforeRecord: " + getProgressBeforeRecord(VodDetailNewActivity.this));
                    getSeekBar(VodDetailNewActivity.this).setProgress(getProgressBeforeRecord(VodDetailNewActivity.this));
                    // resumeMode "1" resumes the current episode. "0" and any other value restart
                    // from index 0. resumeMode must be non-null.
                    if (getPlayConfig(VodDetailNewActivity.this).resumeMode.equals("0")) {
                        setPlaybackIndex(VodDetailNewActivity.this, 0);
                    } else if (getPlayConfig(VodDetailNewActivity.this).resumeMode.equals("1")) {
                        VodDetailNewActivity activity = VodDetailNewActivity.this;
                        setPlaybackIndex(activity, getPlaylistController(activity).getCurrentEpisode());
                    } else {
                        setPlaybackIndex(VodDetailNewActivity.this, 0);
                    }
                }else {
                    AppLog.log("jumpToSeekBeforeRecord", "jumpToSeekBeforeRecord分享返回 当前是IP播放");
                    getPlayerView(VodDetailNewActivity.this).seekTo(getProgressBeforeRecord(VodDetailNewActivity.this));
                    AppLog.logText("test", "mProgressBeforeRecord: " + getProgressBeforeRecord(VodDetailNewActivity.this));
                    getSeekBar(VodDetailNewActivity.this).setProgress(getProgressBeforeRecord(VodDetailNewActivity.this));
                    getPlayerView(VodDetailNewActivity.this).play();
                }
            }
        });
    }

    public final void openLoginPage() {
        Intent intent = new Intent(mContext, MyLoginActivity.class);
        // The "from" extra marks the login as started from the player. The result returns under
        // LOGIN_REQUEST.
        intent.putExtra("from","player");
        startActivityForResult(intent, RequestResponseCode.LOGIN_REQUEST);
    }

    public final void releaseAdManager() {
        mAdManager.release();
    }

    // Sends a broadcast request on the local network and schedules a delayed follow-up message.
    public void sendBroadcastRequest() {
        new Thread(new Runnable() {
            // This field initialiser runs when the Runnable is built, on the calling thread,
            // before the new thread starts.
            public BroadcastRequest request = new BroadcastRequest(getContext(VodDetailNewActivity.this), ParamHelper.convert(MediaConstants.REQUEST_VALUE));

            @Override
            public void run() {
                request.mode = 1;
                // Sent to the limited broadcast address, so it reaches only the local network
                // segment.
                request.address = "255.255.255.255";
                request.port = NetConstants.BROADCAST_PORT;
                NetDispatcher.send(request);
                NetDispatcher.handler = mHandler;
                // Posted one second after the send, once NetDispatcher has been given mHandler.
                mHandler.sendEmptyMessageDelayed(9371764, 1000L);
            }
        }).start();
    }

    public final void pauseDanmaku() {
        if (FeatureFlags.danmakuEnabled && mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
            Logger.tag("devtag").debug("danmku pause", new Object[0]);
        }
    }
    public final void resumeDanmaku() {
        if (FeatureFlags.danmakuEnabled && mDanmakuView != null && mDanmakuView.isPrepared()) {
            // Resume only acts on a paused view. It then re-seeks the comments to the seek bar
            // position so they line up with the video again.
            if (mDanmakuView.isPaused()) {
                mDanmakuView.resume();
                if (mSeekBar != null) {
                    seekDanmaku(mSeekBar.getProgress());
                    Logger.tag("devtag").debug("danmaku resume   " + mSeekBar.getProgress(), new Object[0]);
                }
            }
        }
    }

    public final void startDanmaku(String url){
        if (FeatureFlags.danmakuEnabled && mDanmakuView != null) {
            mDanmakuParser = createDanmakuParser(url);
            // The previous parser's state is released before preparing with the new parser. Unlike
            // pause and resume, this does not require isPrepared.
            mDanmakuView.release();
            mDanmakuView.prepare(mDanmakuParser, mDanmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
            Logger.tag("devtag").debug("danmaku start", new Object[0]);
        }
    }

    public final void pausePlayback() {
        mAdPresenter.onPlayerPause();
        // The pause ad is requested only when no advert is playing and mAdState is 0. Both fields
        // are volatile because they are read here on the UI thread.
        if(!mAdvPlaying&&mAdState==0) {
            requestPauseAd(true);
            Logger.tag("devtag").debug("显示暂停广告", new Object[0]);
        }
        mVideoPlayer.pause();
        pauseDanmaku();
        mBackIcon2.setVisibility(View.GONE);
        mBackButton.setImageResource(R.drawable.player_play);
        mBigPlayIcon.setImageResource(R.drawable.player_play);
        // The current seek bar progress is passed as a string.
        openPlayerPage("" + mSeekBar.getProgress());
    }

    public void requestCurrentAd(){
        requestAdData(mPlaylistController.getCurrentEpisode());
    }

    /**
     * Synchronized so that two concurrent calls cannot both advance the playlist. At the end of
     * the list it does nothing.
     */
    public final synchronized void playDemoNext() {
        if (mPlaylistController == null) {
            return;
        }
        if (mPlaylistController.hasNext()) {
            // The playlist is advanced before starting playback, so both the new stream and the
            // notice title refer to the next episode.
            mPlaylistController.moveToNext();
            AppLog.logText("test", "playDLNANext");
            startDrmPlayback();
            AppLog.logText("test", "drm()!");
            notifyPlayingSoon(mContext, "即将播放", mPlaylistController.getCurrentTitle());
        }
    }

    public final void showPlayerLayout() {
        // When isAvailable returns false, nothing is changed, including mSeekState.
        if (HandlerUtil.isAvailable(this)) {
            // Without a program bean the detail load starts and the content frame is shown.
            // Otherwise only the player UI is hidden.
            if (mProgram == null) {
                loadProgramDetail();
                mContentFrame.setVisibility(View.VISIBLE);
                mHeaderLayout.setVisibility(View.VISIBLE);
                AppLog.logText("test", "VISIBLE");
                mLiveTipLayout.setVisibility(View.GONE);
            } else {
                setPlayerUiVisible(false);
            }
            mSeekState = 0;
            mBufferLayout.setVisibility(View.GONE);
            showControls(false);
        }
    }
    public final void showPlayFinishedTip(){
        ToastUtil.showToast(getResources().getString(R.string.vod_play_finish));
    }

    public final void registerHeadsetReceiver() {
        // Each call makes a new receiver and keeps only the latest in the field, so calls should
        // be paired one-to-one with unregistering.
        mHeadsetReceiver = new HeadsetReceiver(mHeadsetListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mHeadsetReceiver, intentFilter);
    }
    public final void registerSensors() {
        // The accelerometer is sampled at game rate and the magnetic sensor at the slower UI rate.
        sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * These static helpers give outside code access to activity members. Each setter returns the
     * value it stored, so it can be used inside an expression.
     */
    public static void callRefreshLayout(VodDetailNewActivity activity, boolean value) {
        activity.refreshLayout(value);
    }

    public static AdvDataList setAdvDataList(VodDetailNewActivity activity, AdvDataList list) {
        activity.mAdvDataList = list;
        return list;
    }

    public static boolean setLocked(VodDetailNewActivity activity, boolean value) {
        activity.mIsLocked = value;
        return value;
    }

    public static boolean setDlnaStarted(VodDetailNewActivity activity, boolean dlnaStarted) {
        activity.mDlnaStarted = dlnaStarted;
        return dlnaStarted;
    }

    public static boolean setHasPlayed(VodDetailNewActivity activity, boolean value) {
        activity.mHasPlayed = value;
        return value;
    }

    public static void callUpdatePlayState(VodDetailNewActivity activity, boolean value) {
        activity.updatePlayState(value);
    }

    public static void callShowControls(VodDetailNewActivity activity, boolean value) {
        activity.showControls(value);
    }

    public static String setAdvTag(VodDetailNewActivity activity, String advTag) {
        activity.mAdvTag = advTag;
        return advTag;
    }

    public static String setCategoryId(VodDetailNewActivity activity, String value) {
        activity.mCategoryId = value;
        return value;
    }

    public static void callHandleCommentText(VodDetailNewActivity activity, String value) {
        activity.handleCommentText(value);
    }

    public static String setPlaySource(VodDetailNewActivity activity, String playSource) {
        activity.mPlaySource = playSource;
        return playSource;
    }

    public static String setCommentText(VodDetailNewActivity activity, String value) {
        activity.mCommentText = value;
        return value;
    }

    public static void callRequestCommentList(VodDetailNewActivity activity, String value) {
        activity.requestCommentList(value);
    }

    public static String setChannelCode(VodDetailNewActivity activity, String channelCode) {
        activity.mChannelCode = channelCode;
        return channelCode;
    }

    public static String setResultText(VodDetailNewActivity activity, String value) {
        activity.mResultText = value;
        return value;
    }

    public static void callShowMessage(VodDetailNewActivity activity, String value) {
        activity.showMessage(value);
    }

    /**
     * Points every service callback at this activity and installs the cache slice and init
     * listeners.
     */
    public final void unregisterListeners2() {
        mFavoriteApi.setCallback(this);
        DataReporter.getInstance().setCallback(this);
        VodDataProvider.getInstance().setCallback(this);
        PlayRecordManager.getInstance().setCallback(this);
        mCommentPresenter.setCallback(this);
        mDanmakuRequester.setCallback(this);
        mAdController.setCallback(this);
        CacheManager.getInstance().setSliceListener(mSliceListener);
        CacheManager.getInstance().setInitListener(mInitListener);
    }

    /**
     * Each bitmap is recycled and removed, so the list is empty afterwards and none of them may be
     * drawn again. A null frame (the player's surface was not ready for the grab) is only removed.
     * Always returns true.
     */
    public final boolean recycleBitmaps() {
        Iterator<Bitmap> iterator = mBitmapList.iterator();
        boolean success = true;
        while (iterator.hasNext()) {
            Bitmap frame = iterator.next();
            if (frame != null) {
                frame.recycle();
            }
            iterator.remove();
        }
        return success;
    }

    public final String getCurrentColumnId() {
        String columnId = SessionManager.getInstance().getUserId();
        // getUserId must not return null here, since equals is called on it.
        if (columnId.equals("freeuser")) {
            String deviceId = DeviceIdProvider.getDeviceId();
            // Free users get an id built from the last 8 characters of the device id, e.g.
            // "ABCDEF0123456789" gives "UID-23456789". A device id shorter than 8 characters makes
            // substring throw.
            columnId = "UID-" + deviceId.substring(deviceId.length() - 8, deviceId.length());
        }
        return columnId;
    }

    public final void enablePlayerContainer() {
        mPlayerContainer.setEnabled(true);
        updatePlayState(false);
        // mControllerShown is set before the advert request for the current episode is made.
        mControllerShown = true;
        requestCurrentAd();
    }

    // Restarts playback of the current url, wires up the services and loads program, favorite and comment data.
    @Override
    public void loadProgramDetail() {
        if (!TextUtil.isEmpty(mPlayUrl)) {
            // A playing player is paused and reset before the new data source is set. Only this
            // path catches parse and data-source exceptions.
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
                mVideoPlayer.reset();
                try {
                    Uri uri = Uri.parse(mPlayUrl);
                    mVideoPlayer.setPlaylist(mPlaylistController);
                    mVideoPlayer.setUri(uri);
                } catch (Exception e) {
                    ErrorLog.error("No program url!");
                }
            } else {
                Uri uri = Uri.parse(mPlayUrl);
                mVideoPlayer.setPlaylist(mPlaylistController);
                mVideoPlayer.setUri(uri);
            }
        }
        // The service singletons are fetched after the data source is set. The comment callback is
        // registered before any comment request below.
        MediaInit.init();
        mAdController = AdController.getInstance();
        mFavoriteApi = FavoriteApi.getInstance();
        mConfigManager = ConfigManager.getInstance();
        mCommentPresenter = CommentPresenter.getInstance();
        mCommentPresenter.setCallback(this);
        mDanmakuRequester = DanmakuRequester.getInstance();
        AppLog.logText("test", "mProgramId: " + mProgramId);
        if (mProgramId != null) {
            String userId = SessionManager.getInstance().getUserId();
            // A null user id is treated the same as "freeuser".
            if (userId != null && !userId.equals("freeuser")) {
                ProgramDataLoader.with(this, mHandler).loadUserState(mProgramId);
            } else {
                AppLog.logText("test", "FREE_USER");
                ProgramDataLoader.with(this, mHandler).loadFreeUserState();
            }
            ProgramDataLoader.with(this, mHandler).loadProgram(mProgramId, true);
        } else {
            ProgramDataLoader.with(this, mHandler).loadFreeUserState();
            ProgramDataLoader.with(this, mHandler).loadProgram(null, false);
        }
        // start runs after the user-state and program loads have been queued.
        ProgramDataLoader.with(this, mHandler).start();
        if (mProgramId != null) {
            AppLog.logText("test", "mProgramId: " + mProgramId);
            // The favourite query and the comment operation are sent only when a program id is
            // known.
            mFavoriteApi.request(FavoriteParams.forQuery(mProgramId).toString(), new String[0]);
            JSONObject object = new JSONObject();
            try {
                object.put("operateType", "3");
                object.put("programID", mProgramId);
                mCommentPresenter.sendOperation(object.toString());
            } catch (JSONException e) {
                Logger.error(e);
            }
            loadProgramExtras();
        }
        // The traffic and time baselines are taken here, before the play timer starts.
        mStartRx = getTrafficRxKb();
        mStartTime = System.currentTimeMillis();
        startPlayTimer();
        mConfigBean = app.config3.AppConfig.getInstance().getConfigV1();
        BeanConfigV1 config = mConfigBean;
        if (config != null && config.commentInfo != null) {
            Logger.tag("VodDetailNewActivity").debug("获取到配置信息V1~", new Object[0]);
            BeanCommentInfo4FuZhou commentInfo = mConfigBean.commentInfo;
            // This return leaves the whole method, so when either value is empty the comment list
            // request, the dialog attach and initPlayerState below are all skipped.
            if (TextUtil.isEmpty(commentInfo.nickname) || TextUtil.isEmpty(commentInfo.content)) {
                return;
            }
            // refreshInterval is in seconds and stored as milliseconds, so "30" becomes "30000". A
            // value that is not an integer makes parseInt throw.
            mRefreshDuration = String.valueOf(Integer.parseInt(commentInfo.nickname) * 1000);
            mCommentCount = commentInfo.content;
            Logger.tag("VodDetailNewActivity").debug("refreshDuration:" + mRefreshDuration + ", commentCount" + mCommentCount, new Object[0]);
        } else {
            // Without a cached config the defaults from the field initialisers stay in use for
            // this call, and the config is requested for later.
            JSONObject object = new JSONObject();
            try {
                object.put("commentInfo4GuangZhou", "commentInfo4GuangZhou");
                mCommentPresenter.requestCommentConfig(object.toString());
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        requestCommentList(mCommentCount);
        String programId = mProgramId;
        if (programId != null) {
            // The comment dialog is attached only when a program id exists.
            mCommentDialog.attach(this, mCommentInputText, "vod", programId);
        }
        initPlayerState();
    }

	/**
	 * This flag is static, so it is shared by every instance and outlives the activity.
	 */
	public static boolean isFullScreen;
	public AdvDataList topAdvData;
	public AdPlayer adPlayerHelper;
	public ArrayList<AdItem> adItems2;
	public SettingsDialogFragment moreSettingsDialog;
	public SettingsDialogFragment liveHelper;
	public ImageView castImage;
	public LinearLayout bottomLayout2;
	public LinearLayout bottomLayout3;
	public int currentAdType;
	public GatewayApi configService;
	public LinearLayout bottomLayout4;
	public LinearLayout bottomLayout6;
	public LinearLayout bottomLayout8;
	public boolean isFullscreen2;
	public ImageView backwardIcon;
	public LinearLayout desLayout6;
	public ImageView forwardIcon2;
	public LinearLayout downloadLl;
	public FrameLayout playerContainer2;
	public RelativeLayout bottomLayout5;
	public RelativeLayout hintLayout;
	public LinearLayout actionLayout2;
	public TextView timeText2;
	public ImageView backwardIcon2;
	public TextView titleText3;
	public ScaleDialog episodeAdapter2;
	public LinearLayout bottomLayout22;
	public LinearLayout leftFunctionLayout;
	public PlayHelper playHelper2;
	public ResolutionDialog playInfoDialog;
	public LinearLayout episodeInfoLayout;
	public EpisodeRecyclerAdapter commentAdapter2;
	public ImageView lockIcon3;
	/**
	 * The list starts empty, not null.
	 */
	public ArrayList<AdItem> advItemList = new ArrayList<>();
	public boolean needGlideTopAdv;
	public boolean drmFlag;
	public String localPath;
	public boolean isTrial;
	public int playProgress;
	public boolean isChangingVolume;
	public int adElapsed;
	public int adPosition;

	public final void reportPlayHistory() {
		BeanTblHistoryQuery history = new BeanTblHistoryQuery();
		// Without a playlist nothing is reported.
		if (audioManager == null) {
			return;
		}
		history.programId = audioManager.getProgramId();
		// Episode number "0" is stored as is. Any other number is wrapped in the two resource
		// strings.
		if ("0".equals(audioManager.getEpisodeNumber())) {
			history.titleName = audioManager.getEpisodeNumber();
		} else {
			history.titleName = getResources().getString(R.string.vod_telenum)
					+ audioManager.getEpisodeNumber()
					+ getResources().getString(R.string.vod_teledw);
		}
		history.programName = audioManager.getProgramName();
		// The episode number is recorded only while the episode info row is visible; otherwise it
		// is empty.
		if (episodeInfoLayout.getVisibility() == View.VISIBLE)
			history.episodeIndex = audioManager.getEpisodeNumber();
		else
			history.episodeIndex = "";
		// Within the last ten seconds the program counts as watched to the end
		if (videoPlayer.getCurpos() + 10000 >= videoPlayer.getDuration()) {
			// For example, a duration of 3,600,000 ms at position 3,592,000 counts as finished and
			// is saved with position 0.
			history.lastPosition = String.valueOf(0);
			history.completed = "1";
		} else {
			history.lastPosition = String.valueOf(videoPlayer.getCurpos());
			history.completed = "0";
		}
		history.columnId = audioManager.getCategoryId();
		history.providerId = audioManager.getProviderId();
		history.assertId = audioManager.getAssetId();
		history.imageUrl = audioManager.getPlayingItem().posterUrl.getJson();
		history.historyType = "0";
		history.serviceId = audioManager.getProgramInfo().serviceId;
		history.vodId = audioManager.getProgramInfo().vodId;
		SyncNewManager.getInstance(context, handler).saveHistory(history);
	}

	/** Switches between fullscreen and portrait when the device is tilted past 45 degrees. */
	public final void checkOrientation() {
		float[] values = new float[3];
		float[] r = new float[9];
		SensorManager.getRotationMatrix(r, null, accelerometerValues,
				magnetometerValues);
		SensorManager.getOrientation(r, values);
		values[0] = (float) Math.toDegrees(values[0]);
		values[1] = (float) Math.toDegrees(values[1]);
		values[2] = (float) Math.toDegrees(values[2]);
		if (Math.abs(values[1]) > 45) {
			// isFullScreenSwitch marks a manual switch. The sensor leaves the mode alone until the
			// device is held in the posture that matches it, then clears the flag so automatic
			// switching resumes. Pitch past 45 degrees asks to leave fullscreen.
			if (isFullScreenSwitch) {
				if (isFullScreen) {
					return;
				} else {
					isFullScreenSwitch = false;
				}
			} else {
				if (isFullScreen) {
					handler.sendEmptyMessage(4665);
				}
			}
		} else if (Math.abs(values[2]) > 45) {
			if (isFullScreenSwitch) {
				if (isFullScreen) {
					isFullScreenSwitch = false;
				} else {
					return;
				}
			} else {
				if (!isFullScreen) {
					handler.sendEmptyMessage(4665);
				}
			}
		}
	}

	public void enterFullscreen() {
		if (infoDetailLayout.getVisibility() == View.VISIBLE) {
			infoDetailLayout.setVisibility(View.GONE);
		}
		// While isChangingVolume is set, the anchor and fullscreen buttons get a 48 dp right
		// margin.
		if (isChangingVolume) {
			LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) anchorIcon
					.getLayoutParams();
			params3.setMargins(0, 0, DensityUtil.dip2px(this, 48.0F), 0);
			anchorIcon.setLayoutParams(params3);
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) fullscreenButton
					.getLayoutParams();
			params2.setMargins(0, 0, DensityUtil.dip2px(this, 48.0F), 0);
			fullscreenButton.setLayoutParams(params2);
		}
		actionLayout.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE);
		bottomLayout22.setBackground(null);
		if (playHelper2 != null) {
			playHelper2.hide();
		}
		// Both the static flag and AppState are set here. exitFullscreen clears both.
		isFullScreen = true;
		AppState.isFullScreen = true;
		ScreenHelper.getInstance(this).locked = true;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		playerContainer2.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
		backButton.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);
		fullScreenImage.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
		actionLayout2.setVisibility(View.VISIBLE);
		topLayout.setVisibility(View.GONE);
		centerLayout.setVisibility(View.GONE);
		bottomLayout2.setVisibility(View.GONE);
		imgChangeScreen.setImageResource(R.drawable.player_banner_largewindow);
		bottomControls.setVisibility(View.VISIBLE);
		leftFunctionLayout.setVisibility(View.VISIBLE);
		imgLockVod.setVisibility(View.VISIBLE);
		fullscreenButton.setVisibility(View.VISIBLE);
		anchorIcon.setVisibility(View.VISIBLE);
		backIcon.setImageResource(R.drawable.player_back_largewindow);
		handler.sendEmptyMessage(4672);
		ScreenUtil.getScreenWidth();
		// currentEpisodeIndex 0, 1 and 2 select scale modes 0, 5 and 4. Any other value keeps the
		// current mode.
		if (currentEpisodeIndex == 0) {
			videoView2.setScaleMode(0);
		} else if (currentEpisodeIndex == 1) {
			videoView2.setScaleMode(5);
		} else if (currentEpisodeIndex == 2) {
			videoView2.setScaleMode(4);
		}
		if (episodeAdapter2 != null) {
			episodeAdapter2.dismiss();
		}
		String many = "mPlayerContainer.getLayoutParams().width:"
				+ ScreenUtil.getScreenHeight() + "\n  mPlayerContainer.getLayoutParams().height:" + ScreenUtil.getScreenWidth();
		// The player help overlay is shown until the user dismisses it once
		if (SettingsStore.getBoolean("help_player", true)) {
			isAutoRotate = false;
			bottomLayout3.setVisibility(View.VISIBLE);
			bottomLayout4.setVisibility(View.VISIBLE);
			imgLockVod.setVisibility(View.VISIBLE);
			fullscreenButton.setVisibility(View.VISIBLE);
			// Message 4660 is held back while the help is shown. It is only rescheduled, 8 s out,
			// once the tip is tapped away.
			handler.removeMessages(4660);
			// The first tap stores help_player as false, so the overlay is not shown on the next
			// fullscreen entry. It then swaps the panel for the tip.
			bottomLayout5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SettingsStore.putBoolean("help_player", false);
					VodDetailNewActivity.getHelpPanel(VodDetailNewActivity.this).setVisibility(View.GONE);
					VodDetailNewActivity.getHelpTip(VodDetailNewActivity.this).setVisibility(View.VISIBLE);
				}
			});
			hintLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VodDetailNewActivity.setSensorRegistered(VodDetailNewActivity.this, true);
					VodDetailNewActivity.getHelpTip(VodDetailNewActivity.this).setVisibility(View.GONE);
					VodDetailNewActivity.this.handler.sendEmptyMessageDelayed(4660, 8000L);
				}
			});
			bottomLayout5.setVisibility(View.VISIBLE);
		}
		sendDelayedMessage(4934, 6, 200L);
	}

	public void exitFullscreen() {
		if (liveHelper != null) {
			liveHelper.dismiss();
		}
		if (moreSettingsDialog != null) {
			moreSettingsDialog.dismiss();
		}
		if (commentAdapter2 != null) {
			// The list is scrolled so the current episode sits 1 px below the top before the
			// adapter refreshes.
			if (recyclerView != null && audioManager != null) {
				((LinearLayoutManager) recyclerView.getLayoutManager())
						.scrollToPositionWithOffset(
								audioManager.getCurrentIndex(), 1);
				commentAdapter2.refresh();
			}
		}
		if (program != null) {
			headerLayout.setVisibility(View.VISIBLE);
			AppLog.debug("test", "VISIBLE");
		}
		if (playHelper2 != null) {
			playHelper2.hide();
		}
		isFullScreen = false;
		AppState.isFullScreen = false;
		ScreenHelper.getInstance(this).locked = false;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		// The integer division runs first. A width of 1080 gives 1080/16 = 67, times 9 = 603, a
		// few pixels under the exact 16:9 height of 607.
		playerContainer2.getLayoutParams().height = ScreenUtil.getScreenWidth() / 16 * 9;
		bottomLayout.setVisibility(View.GONE);
		actionLayout2.setVisibility(View.GONE);
		topLayout.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.VISIBLE);
		fullScreenImage.setVisibility(View.VISIBLE);
		centerLayout.setVisibility(View.VISIBLE);
		bottomLayout2.setVisibility(View.GONE);
		imgChangeScreen.setImageResource(R.drawable.player_banner_smallwindow);
		imgLockVod.setVisibility(View.GONE);
		fullscreenButton.setVisibility(View.GONE);
		speedView.setVisibility(View.GONE);
		volumeControl.setVisibility(View.GONE);
		anchorIcon.setVisibility(View.GONE);
		backIcon.setImageResource(R.drawable.player_back_lsmallwindow_2);
		castImage.setImageResource(R.drawable.player_back_screen);
		if (episodeLayout.getVisibility() == View.VISIBLE) {
			episodeLayout.setVisibility(View.GONE);
		}
		if (playInfoDialog != null && playInfoDialog.isShowing()) {
			playInfoDialog.dismiss();
		}
		if (episodeAdapter2 != null && episodeAdapter2.isShowing()) {
			episodeAdapter2.dismiss();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (adPlayerHelper != null && adPlayerHelper.isShowing()) {
			adPlayerHelper.dismiss();
		}
		sendDelayedMessage(4934, 6, 200L);
		// A trial leaves the screen as soon as fullscreen is exited.
		if (isTrial) {
			onBackPressed();
		}
	}

	public final void observeClientConfig() {
		// playProgress follows the config request: 0 while pending, 1 when a config arrives, -1 on
		// error.
		playProgress = 0;
		configService.getConfig()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						VodDetailNewActivity.setPlayProgress(VodDetailNewActivity.this, -1);
					}
				}).subscribe(new Consumer<GetConfigResult>() {
					@Override
					public void accept(GetConfigResult config) throws Exception {
						VodDetailNewActivity.setPlayProgress(VodDetailNewActivity.this, 1);
						AppState.isClientReady = true;
						SettingsStore.putString("clientID", config.getClient());
						SettingsStore.putString("ca_area_code", config.getCaRegionCode());
					}
				});
	}

	public static void reportActionFor(VodDetailNewActivity activity, String vodId) {
		activity.reportAction(vodId);
	}

	/**
	 * Each static setter returns the value it stores, so the call can be used as an expression.
	 */
	public static boolean setDrmFlag(VodDetailNewActivity activity, boolean drmFlag) {
		activity.drmFlag = drmFlag;
		return drmFlag;
	}

	public static int setPlayProgress(VodDetailNewActivity activity, int playProgress) {
		activity.playProgress = playProgress;
		return playProgress;
	}

	public static void invokeHandleEpisodeClick(VodDetailNewActivity activity, int index) {
		activity.handleEpisodeClick(index);
	}

	public static void invokeRequestDrmEpisode(VodDetailNewActivity activity, int index) {
		activity.requestDrmEpisode(index);
	}

	public static void invokeSwitchEpisode(VodDetailNewActivity activity, int index) {
		activity.switchEpisode(index);
	}

	public static void invokeSelectResolution(VodDetailNewActivity activity, int index) {
		activity.selectResolution(index);
	}

	public static int setRetryTimes(VodDetailNewActivity activity, int value) {
		activity.retryTimes = value;
		return value;
	}

	public static int setAdElapsed(VodDetailNewActivity activity, int value) {
		activity.adElapsed = value;
		return value;
	}

	public static int setAdPosition(VodDetailNewActivity activity, int adPosition) {
		activity.adPosition = adPosition;
		return adPosition;
	}

	public static void invokePlayGatewayEpisode(VodDetailNewActivity activity, int index) {
		activity.playGatewayEpisode(index);
	}

	public static void invokeSetVolumeByPercent(VodDetailNewActivity activity, int percent) {
		activity.setVolumeByPercent(percent);
	}

	public static int setEpisodeCount(VodDetailNewActivity activity, int value) {
		activity.episodeCount = value;
		return value;
	}

	public static int setAdState(VodDetailNewActivity activity, int value) {
		activity.adState = value;
		return value;
	}

	/**
	 * synchronized covers only the null check and the thread start. The prepare and play calls run
	 * on the new thread, and UI changes are posted back to the main thread.
	 */
	public final synchronized void playDlna(final String url) {
		if (dlnaDevice == null) {
			return;
		}
		AppLog.debug("VodDetailNewActivity", (Object) ("playDLNA:" + url));
		new Thread() {
			@Override
			public void run() {
				VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
						.prepare(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this));
				final boolean started = VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
						.play(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this), url);
				if (started) {
					ErrorLog.info("VodDetailNewActivity", "play success");
					CastReporter.report(VodDetailNewActivity.getDlnaSessionId(VodDetailNewActivity.this), "1");
				} else {
					ErrorLog.info("VodDetailNewActivity", "play failed..");
				}
				VodDetailNewActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ErrorLog.info("VodDetailNewActivity", "play success and start to get media duration");
						if (started) {
							VodDetailNewActivity.setRestored(VodDetailNewActivity.this, true);
							VodDetailNewActivity.this.dlnaPlaying = true;
							VodDetailNewActivity.showDlnaPlaying(VodDetailNewActivity.this);
						}
						// The controls are scheduled to hide after 5 s whether or not play
						// started. Forward visibility is set to the opposite of the result.
						VodDetailNewActivity.invokeScheduleHideControls(VodDetailNewActivity.this, 5000L);
						VodDetailNewActivity.forwardVisibility(VodDetailNewActivity.this, !started);
						VodDetailNewActivity.refreshDlnaUi(VodDetailNewActivity.this);
					}
				});
			}
		}.start();
	}

	/** The play toggle while casting: pauses the renderer while it plays, else resumes it; the buttons follow it. */
	public final synchronized void toggleDlnaPlay() {
		if (castDevice == null) {
			return;
		}
		final boolean pause = dlnaPlaying;
		new Thread() {
			@Override
			public void run() {
				final boolean done = pause ? castDevice.pause(dlnaDevice) : castDevice.resume(dlnaDevice);
				VodDetailNewActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (done) {
							dlnaPlaying = !pause;
							dlnaPaused = pause;
						}
						if (dlnaPlaying) {
							VodDetailNewActivity.showDlnaPlaying(VodDetailNewActivity.this);
						} else {
							VodDetailNewActivity.showDlnaPaused(VodDetailNewActivity.this);
						}
					}
				});
			}
		}.start();
	}

	/** Leaving the cast stops what the renderer plays. */
	public final synchronized void stopDlna() {
		final CastController controller = castDevice;
		final Device device = dlnaDevice;
		dlnaPlaying = false;
		if (controller == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				controller.stop(device);
			}
		}.start();
	}

	public final synchronized void seekDlna(final String target) {
		if (castDevice == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				if (VodDetailNewActivity.getDlnaController(VodDetailNewActivity.this)
						.seek(VodDetailNewActivity.getDlnaDevice(VodDetailNewActivity.this), target)) {
					ErrorLog.info("VodDetailNewActivity", "seek success");
					AppLog.debug("test", "targetPosition1: " + TimeUtil.parseDuration(target) +
							"  targetPosition: " + target);
					VodDetailNewActivity.getSeekBar(VodDetailNewActivity.this).setProgress(TimeUtil.parseDuration(target));
					AppLog.debug("VodDetailNewActivity",
							(Object) ("DLNA\u6295\u5c4fseek targetPosition:" + target + " setProgress:" + TimeUtil.parseDuration(target)));
				} else {
					ErrorLog.info("VodDetailNewActivity", "seek failed..");
				}
				VodDetailNewActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (VodDetailNewActivity.isDlnaPlaying(VodDetailNewActivity.this)) {
							VodDetailNewActivity.showDlnaPlaying(VodDetailNewActivity.this);
						} else {
							VodDetailNewActivity.showDlnaPaused(VodDetailNewActivity.this);
						}
					}
				});
			}
		}.start();
	}

	public static AdvDataList setTopAdvData(VodDetailNewActivity activity, AdvDataList list) {
		activity.topAdvData = list;
		return list;
	}

	public static void invokeSetBrightness(VodDetailNewActivity activity, float value) {
		activity.setBrightness(value);
	}

	public static ArrayList setAdItems(VodDetailNewActivity activity, ArrayList list) {
		activity.adItems2 = list;
		return list;
	}

	public static float setBrightnessLevel(VodDetailNewActivity activity, float value) {
		activity.brightnessLevel = value;
		return value;
	}

	public static void invokeScheduleHideControls(VodDetailNewActivity activity, long delay) {
		activity.scheduleHideControls(delay);
	}

	public static void invokeSendHideMessage(VodDetailNewActivity activity, long delay) {
		activity.sendHideMessage(delay);
	}

	public static void invokeReportGifCost(VodDetailNewActivity activity, long cost) {
		activity.reportGifCost(cost);
	}

	public final void requestLogin(int requestCode) {
		Intent intent = new Intent(context, MyLoginActivity.class);
		intent.putExtra("from", "player");
		intent.putExtra("login_request", requestCode);
		// requestCode goes both into the extra and into the request, so the login screen and
		// onActivityResult see the same value.
		startActivityForResult(intent, requestCode);
	}

	public final void switchEpisode(final int index) {
		isFullscreen2 = false;
		// controllerShown is cleared first, so further calls do nothing until something sets it
		// true again.
		if (controllerShown) {
			controllerShown = false;
			handler.sendEmptyMessageDelayed(4674, 5000L);
			int preEpisode = audioManager.getCurrentEpisode();
			int preIndex = audioManager.getCurrentIndex();
			// A non-empty localPath means the previous episode played from the local cache. The
			// playlist is rebuilt, localPath is cleared and the tip is shown.
			if (!StringUtil.isEmpty(localPath)){
				audioManager = new PlaylistController(program, programItems,
						true, null);
				PlaybackManager.getInstance()
						.setPlaylist(audioManager);
				localPath = "";
				tipText.setVisibility(View.VISIBLE);
			}
			// An ad item counts as downloaded when it matches the program id or the selected
			// episode's item id. Each match sets localPath and the uri again, so the last match
			// wins.
			if (advItemList != null && advItemList.size() > 0) {
				for (int i = 0; i < advItemList.size(); i++) {
					AdItem item = advItemList.get(i);
					if (program.programId.equals(item
									.getProgramId())
							|| programItems
									.get(index).getItemId().equals(item.getItemId())) {
						String strPath = item.getFilePath();
						String strEnd = strPath.substring(strPath
								.lastIndexOf('/'));
						// Downloaded episodes are played through the local cache server
						localPath = "http://127.0.0.1:1935/"
								+ item.getProgramCode() + "_"
								+ item.getItemId() + strEnd;
						AppLog.debug("-jordanCache",
								(Object) ("\u70b9\u51fb\u4e86\u5267\u96c6\uff0c\u672c\u5730\u5df2\u4e0b\u8f7d\uff0c\u4ece\u672c\u5730\u64ad\u653e "
								+ localPath));
						if (videoPlayer.isPlaying()) {
							videoPlayer.stop();
							videoPlayer.reset();
							try {
								Uri uri = Uri.parse(localPath);
								videoPlayer.setPlaylist(audioManager);
								videoPlayer.setUri(uri);
							} catch (Exception e) {
								ErrorLog.error("No program url!");
							}
						} else {
							Uri uri = Uri.parse(localPath);
							videoPlayer.setPlaylist(audioManager);
							videoPlayer.setUri(uri);
						}
					}
				}
			}
			// The "06" report and reportPlayHistory both read the current player position, so they
			// must run before stop() and reset() below.
			reportPlay("06", "" + audioManager.getPlayPosition(videoView2), "01");
			drmFlag = true;
			reportPlayHistory();
			videoPlayer.stop();
			videoPlayer.reset();
			audioManager.setEpisode(index);
			// When the same index is chosen again, the episode number read before the switch is
			// restored.
			if (index == preIndex) {
				audioManager.setEpisodeIndex(preEpisode);
			}
			// Gateway playback is used only when the play type is 5, playProgress is still 0 and
			// DRM is enabled. Every other case goes through startDrmPlayback.
			if (audioManager.getPlayType() == 5 && playProgress == 0 && PortalConfig.drmEnabled) {
				AppLog.debug("test","playEpisode");
				playGatewayEpisode(audioManager.getCurrentIndex());
			}else{
				startDrmPlayback();
				AppLog.debug("test","drm()!");
			}
		}
	}

	public final void setNavEnabled(boolean flag) {
		bitrate0Hint.setEnabled(flag);
		bitrate1Hint.setEnabled(flag);
		bitrate2Hint.setEnabled(flag);
		bitrate3Hint.setEnabled(flag);
		bitrate4Hint.setEnabled(flag);
	}

	public final void updateAdCount(boolean isVip) {
		if (isVip) {
			// A VIP call counts up and any non-VIP call resets the count to 0. Message 4678 is
			// sent either way.
			currentAdType++;
		} else {
			currentAdType = 0;
		}
		handler.sendEmptyMessage(4678);
	}

	public void ensureDirectory(String path) {
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				// mkdir creates only the last path component. If the parent is missing it returns
				// false with no log; only thrown exceptions are logged.
				dir.mkdir();
			}
		} catch (Exception e) {
			Timber.tag("error:").d("" + e);
		}
	}

	@Override
	public void onPlayPause() {
		// This does nothing in the background or when the player is not ready. History is reported
		// after stop().
		if (!PlayerConfig.isBackground && videoPlayer.isPlaying()) {
			videoPlayer.stop();
			reportPlayHistory();
			showPauseState();
			if (seekBar != null) {
				syncProgress("" + seekBar.getProgress());
			}
		}
	}

	public final void reportAction(String vodId) {
		reportPlay("04", vodId, "01");
	}
    public ArrayList<ListItem> listItems;
    public OptionDialog optionDialog;
    public TextView scaleText;
    public float dragStartValue;
    public TaskHandle primaryTask;
    public TaskHandle secondaryTask;
    public ImageView fullscreenIcon;
    public EpisodesPresenter gatewayPlayer;
    public GridView fullscreenEpisodeGrid;
    public ToastHelper toastHelper;
    public boolean initialized;
    public boolean commentLoaded;
    public VodDto vodDto;
    public int screenRealHeight;
    public int windowWidth;
    public TextView episodeText;
    public ScaleDialog scaleDialog;
    public TextView programNameText;
    public View currentFocusView;
    public ResolutionDialog resolutionDialog;
    public WrapContentHeightViewPager episodeViewPager;
    public ImageView danmakuIcon;
    public int pageItemCount;
    public String commentPageSize = "50";
    public int currentDefinition = 0;
    public ArrayList<ListItem> otherListItems = new ArrayList<>();
    public int volumeType;
    public boolean sensorEnabled;
    public boolean seekPending;
    public boolean resolutionChanged;
    public int scaleMode;
    public float dragOffset;
    public boolean drmRequested;
    public VodDto pendingVodDto;
    public long resumePosition;
    public volatile boolean resolutionSwitched;
    public int adCountdown;
    public long lastClickTime;

    /**
     * Returns the assigned value so the assignment can be used in an expression.
     */
    public static VodDto setPendingVodDto(VodDetailNewActivity activity, VodDto pendingVodDto) {
        activity.pendingVodDto = pendingVodDto;
        return pendingVodDto;
    }

    public static void applyScale(VodDetailNewActivity activity, int scaleIndex) {
        activity.applyScale(scaleIndex);
    }

    public static float setDragStartValue(VodDetailNewActivity activity, float value) {
        activity.dragStartValue = value;
        return value;
    }

    public static void updatePosition(VodDetailNewActivity activity, long position) {
        activity.updatePosition(position);
    }

    /**
     * The stored mode is pushed to the view first. The requested index then overrides it. An index
     * outside 0..2 keeps the previous mode and label, but the dialog is still dismissed.
     */
    public final void applyScale(int scaleIndex) {
        reportPlayerAction(vodDto, program, PlayerAction.Type.scaleChanged());
        int playerHeight = PlayerSize.getPlayerHeight();
        PlayerSize.getPlayerWidth();
        int currentScale = this.scaleMode;
        if (currentScale == 0) {
            // Stored scale modes map to view modes as 0→0, 1→5 and 2→4. The same mapping is used
            // in the branches below.
            videoView.setScaleMode(0);
        } else if (currentScale == 1) {
            videoView.setScaleMode(5);
        } else if (currentScale == 2) {
            videoView.setScaleMode(4);
        }
        if (scaleIndex == 0) {
            LogUtil.d("alex", (Object) "onPlayerSizeChanged scale == 默认");
            this.scaleMode = 0;
            videoView.setScaleMode(0);
            scaleText.setText(getResources().getString(R.string.wh_scale_default));
            LogUtil.d("alex",
                    (Object) ("onPlayerSizeChanged 默认: width screenRealHeight: " + screenRealHeight + ", setPlayerH: " + playerHeight));
        } else if (scaleIndex == 1) {
            LogUtil.d("alex",
                    (Object) ("onPlayerSizeChanged scale == 4比3 windowWidth: " + windowWidth + ", screenRealHeight: " + screenRealHeight));
            this.scaleMode = 1;
            videoView.setScaleMode(5);
            scaleText.setText(getResources().getString(R.string.wh_scale_1));
        } else if (scaleIndex == 2) {
            String scaleLabel = "onPlayerSizeChanged scale == 16比9 windowWidth: " + windowWidth + ", screenRealHeight: " + screenRealHeight;
            videoView.setScaleMode(4);
            this.scaleMode = 2;
            scaleText.setText(getResources().getString(R.string.wh_scale_2));
        }
        ScaleDialog dialog = this.scaleDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * costMs / 1000 is integer division, so 2500 ms is logged as 2.
     */
    public final void onGifEncoded(long costMs) {
        LogUtil.d("VodDetailNewActivity", "Nova.c encoder gif cost time: " + costMs / 1000L);
        reportPlayerAction(vodDto, program, PlayerAction.Type.gifSaved());
    }

    /**
     * Nothing is requested unless authMode is 1, but drmRequested is set either way.
     */
    public final void requestDrmEpisode(int episodeIndex) {
        LogUtil.d("alexCache", (Object) ("drmEpisode 鉴权episodeIndex：" + episodeIndex));
        drmRequested = true;
        // The answer comes to onDataMessage while the screen is open (onStop stops listening).
        LicenseManager.getInstance().addListener(this);
        if (PlayerConfig.authMode == 1) {
            boolean drmEnabled = DrmConfig.drmEnabled;
            String drmFlagValue = "1";
            if (drmEnabled) {
                String drmCode = "";
                // With a license, the flag is "1" and the code is the value of the first config
                // item, or empty when there are none. Without one, the flag is "0" and the code
                // stays empty.
                if (DrmConfig.useLicense) {
                    if (ConfigManager.getInstance().getItems() != null && ConfigManager.getInstance().getItems().size() > 0) {
                        drmCode = ((ConfigItem) ConfigManager.getInstance().getItems().get(0)).getValue();
                    }
                } else {
                    drmFlagValue = "0";
                }
                // Episode index and definition are written to vodDto before the request is built.
                // episodeIndex must be a valid index into the episode list.
                vodDto.setEpisodeIndex(episodeIndex);
                vodDto.setDefinition(currentDefinition);
                JSONObject object = SessionRequester.getInstance()
                        .buildEpisodeRequest(((BeanProgramItem) vodDto.getEpisodes().get(episodeIndex)).movieAssertId, "", drmFlagValue, drmCode, vodDto.getEpisodeUrl(), "1");
                SessionRequester.getInstance().sendEpisodeRequest(object);
                LogUtil.d("-alexCache",
                        (Object) ("drmEpisode position: " + episodeIndex + " movieAssertID: "
                                + vodDto.getEpisodes().get(episodeIndex).movieAssertId + ", 原始的EpisodeUrl: " + vodDto.getEpisodeUrl()));
            } else {
                // With DRM off, the whole program is requested with the current session id instead
                // of one episode.
                JSONObject object = SessionRequester.getInstance().buildProgramRequest(programId, SessionManager.getInstance().getSessionId(), null, "1");
                SessionRequester.getInstance().sendProgramRequest(object);
            }
        }
    }

    public static ScaleDialog setScaleDialog(VodDetailNewActivity activity, ScaleDialog scaleDialog) {
        activity.scaleDialog = scaleDialog;
        return scaleDialog;
    }

    public static VodDto setVodDto(VodDetailNewActivity activity, VodDto vodDto) {
        activity.vodDto = vodDto;
        return vodDto;
    }

    public static String formatTime(VodDetailNewActivity activity, long time) {
        return activity.formatTime(time);
    }

    public static String getFirstCommentId(VodDetailNewActivity activity, ArrayList list) {
        return activity.getFirstCommentId(list);
    }

    public static int setScaleMode(VodDetailNewActivity activity, int scaleMode) {
        activity.scaleMode = scaleMode;
        return scaleMode;
    }

    public static ArrayList setOtherListItems(VodDetailNewActivity activity, ArrayList list) {
        activity.otherListItems = list;
        return list;
    }

    public static TaskHandle setPrimaryTask(VodDetailNewActivity activity, TaskHandle task) {
        activity.primaryTask = task;
        return task;
    }

    /**
     * The path is plain concatenation, so dirPath must end with a separator: "/cache/" + "a.gif"
     * gives "/cache/a.gif". On failure the error is logged and the File is still returned,
     * possibly not existing on disk.
     */
    public File createCacheFile(String dirPath, String fileName) {
        ensureDirectory(dirPath);
        File file = null;
        try {
            file = new File(dirPath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return file;
    }

    /**
     * Picking the bitrate already in use only closes the dialog. A different one is applied only
     * while the controller is shown, and it hides the controller and schedules a handler message.
     * The label below is refreshed even when the source string already matches.
     */
    public final void selectResolution(int resolution) {
        reportPlayerAction(this.vodDto, program, resolution);
        if (resolution == this.vodDto.getBitrate()) {
            ResolutionDialog dialog = this.resolutionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        if (!controllerShown) {
            return;
        }
        controllerShown = false;
        handler.sendEmptyMessageAtTime(4674, 5000L);
        ResolutionDialog dialog = this.resolutionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!selectedSource.equals(String.valueOf(resolution))) {
            showControls(false);
            resolutionChanged = true;
            this.vodDto.setBitrate(resolution);
            selectedSource = this.vodDto.getCurrentEpisode().definition.value = String.valueOf(resolution);
            // Bitrates below 5 resume from the seek bar. For 5 the player's own position is used
            // unless it reads 0, in which case the seek bar is used.
            if (resolution < 5) {
                this.vodDto.setSeekPos(seekBar.getProgress());
            } else if (resolution == 5) {
                if (this.vodDto.getPosition(videoView) == 0L) {
                    this.vodDto.setSeekPos(seekBar.getProgress());
                } else {
                    VodDto dto = this.vodDto;
                    dto.setSeekPos((int) dto.getPosition(videoView));
                }
            }
            // The current player is released before either the original-source path (5) or the DRM
            // path is started, so two streams never run together.
            playerController.release();
            resolutionSwitched = true;
            if (resolution == 5) {
                PlayerConfig.useOriginalSource = true;
                PlayerConfig.defaultBitrate = "5";
                videoView.seekTo(seekBar.getProgress());
                LogUtil.d("test", "onResolutionChanged");
                playOriginalSource(this.vodDto.getCurrentEpisode().playUrl, this.vodDto.getCurrentEpisode().playTitle);
            } else {
                PlayerConfig.defaultBitrate = String.valueOf(resolution);
                PlayerConfig.useOriginalSource = false;
                startDrmPlayback();
                LogUtil.d("test", "drm()!");
            }
        }
        if (resolution == 0) {
            resolutionText.setText(getResources().getString(R.string.resolution0));
        } else if (resolution == 1) {
            resolutionText.setText(getResources().getString(R.string.resolution1));
        } else if (resolution == 2) {
            resolutionText.setText(getResources().getString(R.string.resolution2));
        } else if (resolution == 3) {
            resolutionText.setText(getResources().getString(R.string.resolution3));
        } else if (resolution == 4) {
            resolutionText.setText(getResources().getString(R.string.resolution4));
        } else if (resolution == 5) {
            resolutionText.setText(getResources().getString(R.string.resolution5));
        }
    }

    public void computeColumns(int width) {
        int itemWidth = getItemWidth(programItems);
        if (itemWidth != 0) {
            int columns = width / itemWidth;
        }
    }

    public static ResolutionDialog setResolutionDialog(VodDetailNewActivity activity, ResolutionDialog resolutionDialog) {
        activity.resolutionDialog = resolutionDialog;
        return resolutionDialog;
    }

    public static View setCurrentFocusView(VodDetailNewActivity activity, View view) {
        activity.currentFocusView = view;
        return view;
    }

    /**
     * Null input gets a parser that yields an empty Danmakus. JSON that fails to load returns
     * null, so callers must handle null.
     */
    public final BaseDanmakuParser createDanmakuParser(String json) {
        if (json == null) {
            return new BaseDanmakuParser() {
                @Override
                public Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        try {
            BaseDanmakuParser parser = new AcFunDanmakuParser();
            parser.load(new JSONSource(json));
            return parser;
        } catch (JSONException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Columns are width divided by item width. A zero quotient becomes 1, while a negative one or
     * a zero item width becomes 5. Each page holds 5 rows, except a single column, which gets 10
     * items and a fixed 524dp pager height. Example: width 1000 and item width 180 give 5 columns
     * and 25 per page, so 53 items need 3 pages.
     */
    public void setupEpisodePages(int width) {
        int itemWidth = getItemWidth(programItems);
        int columns;
        if (itemWidth != 0) {
            columns = width / itemWidth;
            // keep the column count between 1 and 5
            if (columns > 5 || columns <= 0) {
                if (columns == 0) {
                    columns = 1;
                } else {
                    columns = 5;
                }
            }
        } else {
            columns = 5;
        }
        if (columns == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtil.dp2px(context, 524.0F));
            episodeViewPager.setLayoutParams(params);
            pageItemCount = 10;
        } else {
            pageItemCount = columns * 5;
        }
        columnCount = columns;
        // The page labels and the grid adapter page by currentTabIndex.
        currentTabIndex = pageItemCount;
        // This rounds up to whole pages, so an empty list yields 0 pages.
        if (programItems.size() % pageItemCount == 0) {
            pageCount = programItems.size() / pageItemCount;
        } else {
            pageCount = programItems.size() / pageItemCount + 1;
        }
        episodeGrid.setNumColumns(columns);
        fullscreenEpisodeGrid.setNumColumns(columns);
    }

    public static LoadingDialog setLoadingDialog(VodDetailNewActivity activity, LoadingDialog loadingDialog) {
        activity.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static long setLastClickTime(VodDetailNewActivity activity, long time) {
        activity.lastClickTime = time;
        return time;
    }

    public final void playGatewayEpisode(int episodeIndex) {
        Timber.tag("TomWood").w("========playGatewayEpisode======: 播放第" + episodeIndex + "集");
        showLoading();
        (episodeIndex == -1 ? gatewayPlayer.playCurrent() : gatewayPlayer.playEpisode(episodeIndex)).subscribe(new LoggingObserver<String>() {
            @Override
            public void onNext(String url) {
                super.onNext(url);
                // A URL that HttpUrl cannot parse shows a server error and nothing is played.
                if (HttpUrl.parse(url) == null) {
                    VodDetailNewActivity.this.toastHelper.showResId(R.string.server_error);
                    return;
                }
                VodDetailNewActivity.getPlayerController(VodDetailNewActivity.this).setPlayTask(new VodPlayTask(new String[]{url}) {
                    @Override
                    public void onPlayInfo(PlayInfo playInfo) {
                        // The item duration is taken as seconds and stored in milliseconds. "90"
                        // gives 90000, and text that does not parse gives 0.
                        duration = NumberUtil.parseInt(VodDetailNewActivity.this.gatewayPlayer.getCurrentItem().getProgTimeLength(), 0) * 1000;
                    }
                });
                VodDetailNewActivity.getVolumeControlView(VodDetailNewActivity.this).hide();
                VodDetailNewActivity.getPlayerController(VodDetailNewActivity.this).play(url);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                Timber.tag("TomWood")
                        .w("play onComplete=mVodDTO.getBitrare()="
                                + VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getBitrate());
                VodDetailNewActivity.getVolumeControlView(VodDetailNewActivity.this).hide();
                // The resume seek runs only for bitrate 5 on play source type 0 when seeking is
                // not disabled. Any other completion only hides the volume view.
                if (VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getBitrate() == 5
                        && VodDetailNewActivity.getPlaySourceType(VodDetailNewActivity.this) == 0
                        && !VodDetailNewActivity.isSeekDisabled(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    long position = activity.resumePosition;
                    // A nonzero resumePosition wins and is used once: both the gateway and the
                    // video view seek to it, then it is reset to 0.
                    if (position != 0L) {
                        activity.gatewayPlayer.reportProgress((int) position).subscribe();
                        VodDetailNewActivity.getVideoView(VodDetailNewActivity.this).seekTo(VodDetailNewActivity.this.resumePosition);
                        VodDetailNewActivity.this.resumePosition = 0L;
                    } else {
                        if (!VodDetailNewActivity.isSeekPosLoaded(activity)) {
                            VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos();
                        }
                        Timber.tag("TomWood")
                                .w("mFooterSeekBar.getProgress()="
                                        + VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress());
                        Timber.tag("TomWood")
                                .w("mVodDTO.getSeekPos()=" + VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos());
                        VodDetailNewActivity current = VodDetailNewActivity.this;
                        // fall back to the stored seek position when the footer bar has no progress yet
                        current.gatewayPlayer.reportProgress(VodDetailNewActivity.getFooterSeekBar(current).getProgress() == 0
                                ? VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos()
                                : VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress()).subscribe();
                        VodDetailNewActivity.getVideoView(VodDetailNewActivity.this)
                                .seekTo(VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress() == 0
                                        ? VodDetailNewActivity.getVodDto(VodDetailNewActivity.this).getSeekPos()
                                        : VodDetailNewActivity.getFooterSeekBar(VodDetailNewActivity.this).getProgress());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e(e);
                // Only VodProgramFinishedException triggers the finished handling. Other errors
                // are logged only.
                if (e instanceof VodProgramFinishedException) {
                    VodDetailNewActivity.onProgramFinished(VodDetailNewActivity.this);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The subscription is kept on the activity so it can be disposed outside this
                // observer.
                VodDetailNewActivity.setDisposable(VodDetailNewActivity.this, disposable);
            }
        });
    }

    /**
     * The request always uses program type "2", item "-1" and release time "0", with only the
     * program id and count varying. If the JSON cannot be built, nothing is requested.
     */
    public final void loadComments(String count) {
        Timber.tag("VodDetailNewActivity").e("初始化评论信息列表~~~");
        Timber.tag("VodDetailNewActivity").e("count~~~" + count);
        JSONObject object = new JSONObject();
        try {
            object.put("programID", programId);
            object.put("programType", "2");
            object.put("programItemID", "-1");
            object.put("releaseTime", "0");
            object.put("count", count);
            commentPresenter.request(object.toString());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public static OptionDialog setOptionDialog(VodDetailNewActivity activity, OptionDialog dialog) {
        activity.optionDialog = dialog;
        return dialog;
    }

    public static TaskHandle setSecondaryTask(VodDetailNewActivity activity, TaskHandle task) {
        activity.secondaryTask = task;
        return task;
    }

    public static float setDragOffset(VodDetailNewActivity activity, float offset) {
        activity.dragOffset = offset;
        return offset;
    }

    /**
     * Starts the detail screen for a program. The Intent comes from buildIntent.
     */
    public static void launch(Context context, String programId, String title, String category) {
        context.startActivity(newIntent(context, programId, title, category));
    }

    public static void onIconClicked(VodDetailNewActivity activity, ImageView view) {
        activity.onIconClicked(view);
    }

    public final void handleEpisodeClick(int episodeIndex) {
        episodeSwitched = true;
        // episodeSwitched is set even when the click is then ignored. Clicks are dropped while an
        // ad plays unless adState is 0 or 2.
        if (advPlaying && adState != 0 && adState != 2) {
            return;
        }
        showControls(false);
        // An open loading dialog is closed before the new episode starts.
        Dialog loading = this.loadingDialog;
        if (loading != null && loading.isShowing()) {
            this.loadingDialog.dismiss();
        }
        playEpisode(episodeIndex);
    }

    /**
     * paused shows the play icon on both the small and big buttons, and playing shows pause.
     */
    public final void setPlayPauseIcons(boolean paused) {
        if (paused) {
            playIcon.setImageResource(R.drawable.player_play);
            bigPlayIcon.setImageResource(R.drawable.player_play);
        } else {
            playIcon.setImageResource(R.drawable.player_pause);
            bigPlayIcon.setImageResource(R.drawable.player_pause);
        }
    }

    public static void onViewClicked(VodDetailNewActivity activity, View view) {
        activity.onViewClicked(view);
    }

    public static void launchActivityWithFlag(Context context, String programId, String title, String category, boolean flag) {
        context.startActivity(newEpisodeIntent(context, programId, title, category, flag));
    }

    /**
     * Controls are hidden in both cases. Showing resets position, elapsed time and countdown to 0
     * before playback starts, and hiding resets adState to 0.
     */
    public final void setPlayEndAdvShown(boolean shown) {
        Timber.tag("kim").d("setPlayEndAdv_mIsShowAdv=" + shown, new Object[0]);
        updateControlVisibility(false, false, false, false);
        advPlaying = shown;
        if (shown) {
            adPosition = 0;
            adElapsed = 0;
            adCountdown = 0;
            startAdPlayback("6");
        } else {
            adState = 0;
        }
    }

    public static void reportPlayerAction(VodDetailNewActivity activity, VodDto dto, BeanProgram program, boolean flag,
            PlayerAction.Type type) {
        activity.reportPlayerAction(dto, program, flag, type);
    }

    /**
     * The first id is returned only when the list holds at least commentPageSize (50) entries. A
     * shorter list or null yields null. commentPageSize must stay numeric or parseInt throws.
     */
    public final String getFirstCommentId(ArrayList<BeanComment> list) {
        String commentId;
        if (list != null && list.size() >= Integer.parseInt(commentPageSize)) {
            commentId = list.get(0).commentId;
            for (int i = 0; i < list.size(); i++) {
                Timber.tag("alexVod").e("commentList:" + list.get(i).commentId);
            }
        } else {
            commentId = null;
        }
        return commentId;
    }

    /**
     * hex comes without the leading '#', for example "FF0000" or "80FF0000". Color.parseColor
     * throws IllegalArgumentException for anything it cannot read.
     */
    public final int parseHexColor(String hex) {
        return Color.parseColor("#" + hex);
    }

    public static void reportPlayerAction(VodDetailNewActivity activity, VodDto dto, BeanProgram program,
            PlayerAction.Type type) {
        activity.reportPlayerAction(dto, program, type);
    }

    public static void reportPlayerAction(VodDetailNewActivity activity, VodDto dto, BeanProgram program, String first,
            String second) {
        activity.reportPlayerAction(dto, program, first, second);
    }

    /**
     * The percentage is computed and reported off the calling thread. The lock only covers
     * starting that thread. Example: volume 7 of max 15 gives (int) 46.66, which is 46.
     */
    public final synchronized void updateVolume(int volume) {
        new Thread() {
            @Override
            public void run() {
                double current = volume;
                double max = VodDetailNewActivity.getVolumeControlView(VodDetailNewActivity.this).getMaxVolume();
                Double.isNaN(current);
                Double.isNaN(max);
                VodDetailNewActivity.getVolumeReporter(VodDetailNewActivity.this)
                        .setVolume(VodDetailNewActivity.getVolumeType(VodDetailNewActivity.this), (int) (current / max * 100.0));
            }
        }.start();
    }

    public static void onViewClicked(VodDetailNewActivity activity, View view, int position) {
        activity.onViewClicked(view, position);
    }

    public static ArrayList setListItems(VodDetailNewActivity activity, ArrayList list) {
        activity.listItems = list;
        return list;
    }
	public TextView infoText;
	public SeekBar progressBar;
	public RelativeLayout noProgramLayout;
	public BaseDanmakuParser danmakuParser;
	public ImageView fullPlayPauseImage;
	public FrameLayout advertFrame;
	public EditText commentInput;
	public AdvManager advertManager;
	public AdvertPlayer advertPlayer;
	public io.reactivex.disposables.Disposable programDisposable;
	public LinearLayout middleLayout;
	public BeanRecommendProgram recommendProgram;
	public Runnable seekTextTask;
	public g.a.a.a.a.a.a.c_2 playCollector;
	public EpisodeController episodeController;
	public LinearLayout episodeListLayout;
	public LinearLayout episodeBarLayout;
	public LinearLayout briefLayout;
	public ImageView centerPlayImage;
	public boolean pauseAdvertShown;
	public boolean infoExpanded;
	public boolean danmakuOpened;
	public AdvertConfig advertConfig;
	public int advertElapsed;
	public volatile boolean advertFrameReady;
	public volatile boolean advertTiming;
	public int advertIndex;
	public int advertCountdown;
	public AdvCallback advertCallback = new VodDetailAdListener(this);
	public long seekTime;

	public final void postSeekTimeText(long delayMillis) {
		String timeText = TimeFormat.format(progressBar.getProgress());
		// Cancels any pending text task so only the latest seek shows. The text is captured now,
		// not when the task runs.
		Runnable task = seekTextTask;
		if (task != null) {
			handler.removeCallbacks(task);
		}
		seekTextTask = new Runnable() {
			@Override
			public void run() {
				VodDetailNewActivity.showSeekTime(VodDetailNewActivity.this, timeText);
				// Clearing the field marks that no task is pending, so the next call has nothing
				// to remove.
				seekTextTask = null;
			}
		};
		handler.postDelayed(seekTextTask, delayMillis);
	}

	public final void showDanmaku(boolean show) {
		if (FeatureFlags.danmakuEnabled) {
			IDanmakuView view = danmakuView;
			if (view != null && view.isPrepared()) {
				if (show) {
					danmakuView.show();
					Timber.tag("vod_log").d("danmaku show", new Object[0]);
				} else {
					danmakuView.hide();
					Timber.tag("vod_log").d("danmaku hide", new Object[0]);
				}
				// The preference is saved only when the view exists and is prepared. Otherwise the
				// choice is not persisted.
				Prefs.putBoolean("vodshowdanmaku", show);
			}
		}
	}

	public final void expandInfoLayout(boolean isExpand) {
		Timber.tag("vod_info").w("expandInfoLayout isExpand:" + isExpand);
		if (isExpand) {
			infoExpanded = true;
			// 8 is View.GONE and 0 is View.VISIBLE.
			briefLayout.setVisibility(View.GONE);
			infoShowLayout.setVisibility(View.VISIBLE);
			infoShowLayout.setAnimation(AnimationUtil.showAnimation());
			if (program == null) {
				episodeBarLayout.setVisibility(View.GONE);
				noProgramLayout.setVisibility(View.VISIBLE);
			} else {
				episodeBarLayout.setVisibility(View.VISIBLE);
			}
		} else {
			infoExpanded = false;
			briefLayout.setVisibility(View.VISIBLE);
			infoShowLayout.setVisibility(View.GONE);
			infoShowLayout.setAnimation(AnimationUtil.hideAnimation());
			// On collapse the episode bar is shown even without a program, and the no-program
			// layout is hidden again.
			if (program == null) {
				episodeBarLayout.setVisibility(View.VISIBLE);
				noProgramLayout.setVisibility(View.GONE);
			} else {
				episodeBarLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public final void updatePlayState(boolean paused) {
		if (paused) {
			ImageView centerImage = centerPlayImage;
			if (centerImage != null) {
				centerImage.setVisibility(View.GONE);
			}
			ImageView view = playPauseImage;
			if (view != null) {
				view.setImageResource(R.drawable.player_play);
			}
			ImageView view1 = fullPlayPauseImage;
			if (view1 != null) {
				view1.setImageResource(R.drawable.player_play);
			}
			updateLoadingState(false);
		} else {
			ImageView centerImage = centerPlayImage;
			if (centerImage != null) {
				centerImage.setVisibility(View.GONE);
			}
			ImageView view = playPauseImage;
			if (view != null) {
				view.setImageResource(R.drawable.player_pause);
			}
			ImageView view1 = fullPlayPauseImage;
			if (view1 != null) {
				view1.setImageResource(R.drawable.player_pause);
			}
		}
	}

	public final void updateLoadingState(boolean loaded) {
		if (loaded) {
			// The load callbacks run even when loadingView is null.
			onLoadFinished();
		} else {
			onLoadStarted();
		}
		ViewGroup group = loadingView;
		if (group != null) {
			if (loaded) {
				group.setVisibility(View.GONE);
			} else {
				group.setVisibility(View.VISIBLE);
			}
		}
	}

	public final void startDanmaku(long startTime) {
		if (FeatureFlags.danmakuEnabled) {
			IDanmakuView view = danmakuView;
			if (view != null) {
				// A start time of 0 or less starts the view without a position.
				if (startTime > 0L) {
					view.start(startTime);
				} else {
					view.start();
				}
				String s1 = "danmaku start time  " + danmakuView.getCurrentTime() + "  ms  " + startTime;
			}
		}
	}

	public final void releaseDanmaku(boolean clear) {
		if (FeatureFlags.danmakuEnabled) {
			IDanmakuView view = danmakuView;
			if (view != null) {
				view.release();
				Timber.tag("vod_log").d("danmaku relese", new Object[0]);
				// With clear false the field still refers to the released view.
				if (clear) {
					danmakuView = null;
				}
			}
		}
	}

	// Highest comment id among the current user's comments, 0 if none.
	public final int getLatestCommentId(ArrayList<BeanComment> list) {
		String userId = currentUserId();
		ArrayList ownIds = new ArrayList<>();
		int index = 0;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				BeanComment comment = list.get(i);
				if (comment.userName.equals(userId)) {
					// Integer.parseInt throws on a non-numeric comment id. Ids of 0 or below never
					// beat the starting 0. For ids 12, 40 and 7 the result is 40.
					ownIds.add(Integer.valueOf(Integer.parseInt(comment.commentId)));
				}
			}
			if (ownIds.size() > 0) {
				int maxId = 0;
				for (; index < ownIds.size(); index++) {
					if (((Integer) ownIds.get(index)).intValue() > maxId) {
						maxId = (Integer) ownIds.get(index);
					}
				}
				return maxId;
			}
		}
		return 0;
	}

	public static h.y.d.b.web.VideoPlayer createMiniPlayer(Context context, String programId, String columnId, String episodeIndex,
			boolean fullScreen, boolean hasController, String xText, String yText, String widthText,
			String heightText) {
		LogUtil.d("Vod.c_VodAc", "fullscreen: " + fullScreen + "---hascontroller: " + hasController);
		// A live detail screen is finished before the VOD player opens.
		if (context instanceof LiveDetailActivity) {
			((LiveDetailActivity) context).finish();
		}
		if (!fullScreen) {
			launch(context, programId, columnId, episodeIndex);
		} else {
			int height = 0;
			int x = 0;
			try {
				x = Integer.parseInt(xText);
			} catch (Exception e2) {}
			int y = 0;
			try {
				y = Integer.parseInt(yText);
			} catch (Exception e2) {}
			int width = 0;
			try {
				width = Integer.parseInt(widthText);
			} catch (Exception e2) {}
			try {
				height = Integer.parseInt(heightText);
			} catch (Exception e2) {}
			LogUtil.d("Vod.c", "vod detail xywh" + x + "-" + y + "-" + width + "-" + height);
			// A width or height that is missing or unparsable becomes 0. That skips the mini
			// player and opens the full-screen activity instead. Only the mini player paths return
			// a VideoPlayer; every other path returns null.
			if (width != 0 && height != 0) {
				// An Activity context gets a view attached to that activity; any other context
				// gets a standalone MiniPlayerView.
				if (context instanceof Activity) {
					IjkMiniPlayerView view = IjkMiniPlayerView.create((Activity) context);
					view.setDrmSource(programId, episodeIndex);
					view.setWindowBounds(x, y, width, height);
					view.setHasController(hasController);
					view.play();
					view.showWindow();
					return view.getCallBackPlayer();
				}
				MiniPlayerView view = new MiniPlayerView(context);
				view.setProgramInfo(programId, episodeIndex);
				view.setWindowRect(x, y, width, height);
				view.setHasController(hasController);
				view.play();
				view.addToWindow();
				return view.getCallBackPlayer();
			}
			AppState.launchFullScreen = true;
			context.startActivity(newFullScreenIntent(context, programId, columnId, episodeIndex, fullScreen,
					hasController));
		}
		return null;
	}

	public final void sendControlMessageAt(long uptimeMillis) {
		// The time is on the Handler's uptime clock, not wall-clock time.
		handler.sendEmptyMessageAtTime(8194, uptimeMillis);
	}

	public final void onPauseChanged(boolean paused) {
		if (paused) {
			// Advert views are cleared before switching mode, in both the pause and resume
			// directions.
			updateAdvertViews(false, false, false, false);
			Timber.tag("vod_log").d("\u83b7\u53d6\u6682\u505c\u5e7f\u544a\u6570\u636e", new Object[0]);
			setAdvertMode(paused, 2);
			loadAdvert("9");
		} else {
			setAdvertMode(paused, 0);
			updateAdvertViews(false, false, false, false);
		}
	}

	public final String toImageServerUrl(String url) {
		String path = url.substring(url.indexOf("/", 7) + 1, url.length());
		// Returns "" rather than a bare prefix when either the path or AppState.imageServerUrl is
		// empty.
		return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(AppState.imageServerUrl)
				? AppState.imageServerUrl + path : "";
	}

	// Each entry: "c" = "seconds,color,mode,size,user,send time", "m" = text.
	public final String toDanmakuJson(ArrayList<BeanDanmaku> list) {
		JSONArray array = new JSONArray();
		try {
			for (BeanDanmaku danmaku : list) {
				StringBuffer buffer = new StringBuffer();
				JSONObject object = new JSONObject();
				// Milliseconds become seconds, for example 12500 gives "12.5".
				buffer.append(Double.valueOf(danmaku.playTime).doubleValue() / 1000.0 + ",");
				buffer.append(parseColor(danmaku.property.color) + ",");
				// Position "2" maps to mode 4, and any other value maps to mode 1.
				if (danmaku.property.pos.equals("2")) {
					buffer.append("4,");
				} else {
					buffer.append("1,");
				}
				object.put("c", buffer.append(danmaku.property.size + ",").append(danmaku.danmakuId + ",")
						.append(danmaku.creatTime).toString());
				object.put("m", danmaku.content);
				array.put(object);
			}
			Timber.tag("vod_log")
					.d("\u89e3\u6790\u51fa\u6765\u7684\u5f39\u5e55\u5185\u5bb9       " + array.toString(),
					new Object[0]);
			return array.toString();
		} catch (JSONException e2) {
			Timber.e(e2);
			return null;
		}
	}

	public final void addDanmaku(String text) {
		// danmakuContext is dereferenced before any null check, so it must already be set.
		BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
		if (danmaku != null && danmakuView != null) {
			if (text == null) {
				return;
			}
			if (text.equals("")) {
				text = "....";
			}
			danmaku.text = text;
			danmaku.padding = 5;
			danmaku.priority = 0;
			// The danmaku is scheduled 5 ms after the view's current time so it appears just ahead
			// of playback.
			danmaku.time = danmakuView.getCurrentTime() + 5L;
			// Size scales with density, for example 2.0 gives (2.0 - 0.6) * 16 = 22.4. Densities
			// below 0.6 give a negative size.
			danmaku.textSize = (danmakuParser.getDisplayer().getDensity() - 0.6F) * 16.0F;
			// -1 is ARGB 0xFFFFFFFF, white, matching the "FFFFFF" sent below. The border -16711936
			// is 0xFF00FF00.
			danmaku.textColor = -1;
			danmaku.textShadowColor = -1;
			danmaku.borderColor = -16711936;
			danmakuView.addDanmaku(danmaku);
			sendDanmaku(text, "FFFFFF", "" + danmaku.time);
		}
	}

	public void loadAdvert(String advertType) {
		String currentColumnId;
		// The column id falls back from the field to the program's column id, and then to "".
		if (!TextUtils.isEmpty(columnId)) {
			currentColumnId = columnId;
		} else {
			BeanProgram program = this.program;
			currentColumnId = program != null ? program.columnId : "";
		}
		BeanProgramItem item = null;
		EpisodeController controller = this.episodeController;
		if (controller != null) {
			item = controller.getCurrentItem();
		}
		LogUtil.d("test", "columnId: " + currentColumnId);
		// The episode id is sent only when a current item with a non-null episodeId exists.
		// Otherwise "" is sent.
		if (item != null) {
			String episodeId = item.episodeId;
			if (episodeId != null) {
				advertManager.requestVodAdv(advertType, currentColumnId, episodeId, "",
						UserManager.getInstance().getUserId(), advertCallback);
				return;
			}
		}
		advertManager.requestVodAdv(advertType, currentColumnId, "", "", UserManager.getInstance().getUserId(),
				advertCallback);
	}

	public final void seekDanmaku(long time) {
		if (FeatureFlags.danmakuEnabled) {
			IDanmakuView view = danmakuView;
			if (view != null) {
				view.seekTo(time);
				String s1 = "danmaku seek  time  " + danmakuView.getCurrentTime() + "  ms  " + time;
			}
		}
	}

	public static Intent intentOf(Context context, String programId) {
		return newIntent(context, programId, null, null);
	}

	public final void resizeAdvertFrame(boolean small) {
		ViewGroup.LayoutParams layoutParams = advertFrame.getLayoutParams();
		// The layout params are read first, but nothing changes until advertFrameReady is set.
		if (!advertFrameReady) {
			return;
		}
		if (small) {
			// Integer thirds of the player size, for example 1080x608 gives 360x202.
			layoutParams.height = playerFrame.getHeight() / 3;
			layoutParams.width = playerFrame.getWidth() / 3;
		} else {
			layoutParams.height = playerFrame.getHeight();
			layoutParams.width = playerFrame.getWidth();
		}
		// New layout params take effect only after a layout request.
		advertFrame.requestLayout();
	}

	public static Intent newIntent(Context context, String programId, String columnId, String episodeIndex) {
		Intent intent = new Intent(context, VodDetailNewActivity.class);
		intent.putExtra("ProgramId", programId);
		// Empty column or episode values are left out of the intent rather than stored as "".
		// These extra keys must match across all three intent builders.
		if (!TextUtils.isEmpty(columnId)) {
			intent.putExtra("CurrentColumnId", columnId);
		}
		if (!TextUtils.isEmpty(episodeIndex)) {
			intent.putExtra("EpisodeIndex", episodeIndex);
		}
		return intent;
	}

	public final void reportDanmaku(String text, String color, String time) {
		EpisodeController controller = this.episodeController;
		// An event is built only when both an episode controller and a program exist. It is
		// dropped when playCollector is null.
		if (controller != null && this.program != null) {
			BeanProgramItem item = controller.getCurrentItem();
			// Every branch yields program.code.
			String code = item != null ? item.episodeId != null ? this.program.programCode : this.program.programCode
					: this.program.programCode;
			BeanProgram program;
			g.a.a.a.a.a.a.k.e_2 event = new g.a.a.a.a.a.a.k.e_2(code, (program = this.program).id, program.name,
					program.programType, text, color, time, "" + this.episodeController.getCurrentIndex());
			g.a.a.a.a.a.a.c_2 collector = this.playCollector;
			if (collector != null) {
				collector.a(event);
			}
		}
	}

	public final void setAdvertStarted(boolean started) {
		updateAdvertViews(false, false, false, false);
		if (started) {
			// Counters are reset before the delayed message is queued and the advert is requested,
			// so the timer starts from zero.
			advertElapsed = 0;
			advertCountdown = 0;
			advertIndex = 0;
			advertTiming = true;
			handler.sendEmptyMessageDelayed(4680, 3000L);
			loadAdvert("5");
		} else {
			setAdvertMode(false, 0);
		}
	}

	public static Intent newFullScreenIntent(Context context, String programId, String columnId,
			String episodeIndex, boolean fullScreen, boolean hasController) {
		Intent intent = new Intent(context, VodDetailNewActivity.class);
		intent.putExtra("ProgramId", programId);
		if (!TextUtils.isEmpty(columnId)) {
			intent.putExtra("CurrentColumnId", columnId);
		}
		if (!TextUtils.isEmpty(episodeIndex)) {
			intent.putExtra("EpisodeIndex", episodeIndex);
		}
		intent.putExtra("fullScreen", fullScreen);
		intent.putExtra("hasController", hasController);
		return intent;
	}

	public static Intent newEpisodeIntent(Context context, String programId, String columnId, String episodeIndex,
			boolean indexIsEpisodeId) {
		Intent intent = new Intent(context, VodDetailNewActivity.class);
		intent.putExtra("ProgramId", programId);
		if (!TextUtils.isEmpty(columnId)) {
			intent.putExtra("CurrentColumnId", columnId);
		}
		if (!TextUtils.isEmpty(episodeIndex)) {
			intent.putExtra("EpisodeIndex", episodeIndex);
		}
		intent.putExtra("IndexIsEpisodeID", indexIsEpisodeId);
		return intent;
	}
    /**
     * Static. Read when the stream is prepared (5177347) to stop playback that becomes ready in
     * the background, unless the hardware-decode flag is set.
     */
    public static boolean isPausedInBackground;
    public CommentAdapter commentListAdapter;
    public ImageView smallPlayButton;
    public ProgramGridAdapter programGridAdapter;
    public RecyclerView historyRecyclerView;
    public TextView subtitleText;
    public StbMatchDialog stbMatchDialog;
    public String loadingMessage;
    public TextView statusText;
    public boolean netSpeedStopped;
    public ImageView fullPlayButton;
    public ImageView advertImage;
    public View hintView;
    public View hintMaskView;
    public TextView advertCountdownText;
    public PullToRefreshListView commentRefreshList;
    public boolean pendingNetworkRecovery;
    /**
     * Active advert slot. 1 and 4 suspend progress polling. On countdown ticks, 3 rotates
     * imageAdvert and 5 rotates extraImageAdvert. It is reset to 0 when a switch abandons a slot 1
     * or 4 advert.
     */
    public volatile int currentAdv;
    public ImageView lockButton;
    public LinearLayout bottomInfoLayout;
    public AdvertData imageAdvert;
    public ImageView topRightButton;
    public AdvertData extraImageAdvert;
    public StringBuffer advertCountdownBuffer;
    public LinearLayout headerBar;
    public LinearLayout toolLayout;
    public GridView fullScreenEpisodeGrid;
    public int playAttempt;
    public LinearLayout footerBar;
    /**
     * Set on a player error and consumed by the next completion message, which is then ignored.
     */
    public boolean errorOccurred;
    public Runnable pendingTask;
    public int networkChangeCount;
    public String episodeIndex;
    public boolean episodeIsId;
    public ImageView smallCollectIcon;
    public ImageView bottomRightButton;
    public VodPlayItem playItem;
    public TextView fullTimeText;
    public TextView smallTimeText;
    public ImageView moreImage;
    public VodPlayerController playerController;
    public HashMap<String, BeanTblVodFavQuery> favMap;
    public TextView ratingText;
    public TextView descriptionText;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public ImageView largeCollectIcon;
    public RemindAdapter remindAdapter;
    public ImageView posterImage;
    public EpisodeRecyclerAdapter episodeRecyclerAdapter;
    public SettingDialog settingDialog;
    public LinearLayout smallWindowLayout;
    public boolean isLocked = false;
    public boolean isDetailReady = false;
    /**
     * 1 after a completion, reset to 0 by the next start. It lets that start skip the network
     * check.
     */
    public int playCompleted;
    public String privateUrlType;
    /**
     * Set after one 2000 ms wait for history, so the next 4662 plays without it.
     */
    public boolean historyWaited;
    /**
     * One-shot: when set, the stream is paused right after prepare and the flag is cleared.
     */
    public boolean pauseOnPrepared;
    public boolean controllerReady;
    public boolean playFailed;
    public boolean replayingFromStart;
    public boolean playingNext;
    public boolean isSwitching;
    public boolean isGatewayMode;
    public String sourceId;
    public boolean stbInfoReceived;
    public String currentPositionText;
    public boolean controlsEnabled;
    public ViewConfig viewConfig;
    /**
     * Seconds left in the advert countdown, decremented once per 4933 tick.
     */
    public int advertRemaining;
    /**
     * true: 广告正在播放
     */
    public volatile boolean advPlaying;
    public volatile boolean networkChecked;
    public volatile boolean advWaiting;
    public volatile boolean skipNetworkCheck;
    public boolean nextRequested;
    public int advertImageIndex;
    /**
     * Ticks until the next image-advert change. The change happens when this reaches -1.
     */
    public int advertImageTicks;

    /**
     * Single dispatcher for UI, player, advert, network and database messages. Most cases return.
     * Self-repeating cases remove their own queued copies before rescheduling, so at most one copy
     * is pending.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4660:
                headerBar.setVisibility(View.GONE);
                footerBar.setVisibility(View.GONE);
                volumeControlView.setVisibility(View.GONE);
                speedView.setVisibility(View.GONE);
                // While locked, the left panel stays visible; everything else hides.
                if (!isLocked) {
                    leftPanel.setVisibility(View.INVISIBLE);
                }
                rightPanel.setVisibility(View.INVISIBLE);
                if (isFullScreen) {
                    StatusBar.Builder builder = StatusBar.builder();
                    builder.setFullScreen(true);
                    builder.bind(this).apply();
                    if (!isLocked) {
                        leftPanel.setAnimation(AnimationHelper.slideOutLeft());
                    }
                    rightPanel.setAnimation(AnimationHelper.slideOutRight());
                }
                headerBar.setAnimation(AnimationHelper.slideOutTop());
                footerBar.setAnimation(AnimationHelper.slideOutBottom());
                return;
            case 4661:
                if (commentListAdapter == null) {
                    commentListAdapter = new CommentAdapter(context);
                    commentListView.setAdapter(commentListAdapter);
                }
                commentListAdapter.setComments(comments);
                commentCountText.setText(comments.size() + "\u6761\u8bc4\u8bba");
                commentListAdapter.notifyDataSetChanged();
                return;
            case 4662:
                {
                    if (AppConfig.useNewStyle) {
                        applyNewStyle();
                    } else {
                        applyOldStyle();
                    }
                    // Playback from a local path is never restarted by this message.
                    if (!StringUtils.isEmpty(localPath)) {
                        return;
                    }
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    setLoadingVisible(false);
                    VodPlayItem item = this.playItem;
                    // An item that already has a history position plays as it is, without being
                    // rebuilt.
                    if (item != null && item.getHistoryPosition() != 0) {
                        play();
                        return;
                    }
                    if (historyLoaded) {
                        HashMap<String, ArrayList<BeanTblHistoryQuery>> history = this.historyMap;
                        if (history != null && history.containsKey(this.program.programId)) {
                            // Only the first history record for the program is used.
                            BeanTblHistoryQuery query = this.historyMap.get(this.program.programId).get(0);
                            this.playItem = new VodPlayItem(this.program, programItems, false, query);
                            String index = this.episodeIndex;
                            // Null, empty and "-1" all mean no requested episode. Otherwise
                            // episodeIsId picks a lookup by ID or a numeric index; Integer.valueOf
                            // throws NumberFormatException on non-numeric text.
                            if (index != null && !index.equals("-1") && !StringUtils.isEmpty(this.episodeIndex)) {
                                if (this.episodeIsId) {
                                    VodPlayItem current = this.playItem;
                                    current.setEpisodeIndex(VodPlayItem.findEpisodeIndex(current.getEpisodes(), this.episodeIndex));
                                } else {
                                    this.playItem.setEpisodeIndex(Integer.valueOf(this.episodeIndex).intValue());
                                }
                            }
                            PlayerManager.getInstance().setPlayItem(this.playItem);
                            play();
                            return;
                        }
                        // History is loaded but has no record for this program, so the item is
                        // built with the flag true and no history record.
                        this.playItem = new VodPlayItem(this.program, programItems, true, null);
                        String index = this.episodeIndex;
                        if (index != null && !index.equals("-1") && !StringUtils.isEmpty(this.episodeIndex)) {
                            if (this.episodeIsId) {
                                VodPlayItem current = this.playItem;
                                current.setEpisodeIndex(VodPlayItem.findEpisodeIndex(current.getEpisodes(), this.episodeIndex));
                            } else {
                                this.playItem.setEpisodeIndex(Integer.valueOf(this.episodeIndex).intValue());
                            }
                        }
                        PlayerManager.getInstance().setPlayItem(this.playItem);
                        play();
                        return;
                    }
                    if (historyWaited) {
                        this.playItem = new VodPlayItem(this.program, programItems, true, null);
                        String index = this.episodeIndex;
                        if (index != null && !index.equals("-1") && !StringUtils.isEmpty(this.episodeIndex)) {
                            if (this.episodeIsId) {
                                VodPlayItem current = this.playItem;
                                current.setEpisodeIndex(VodPlayItem.findEpisodeIndex(current.getEpisodes(), this.episodeIndex));
                            } else {
                                this.playItem.setEpisodeIndex(Integer.valueOf(this.episodeIndex).intValue());
                            }
                        }
                        PlayerManager.getInstance().setPlayItem(this.playItem);
                        play();
                        return;
                    }
                    // History not loaded yet: wait once, then play without it
                    handler.sendEmptyMessageDelayed(4662, 2000L);
                    historyWaited = true;
                    return;
                }
            case 4663:
                {
                    // Polls every 50 ms until the view reports a non-zero position, and only then
                    // seeks.
                    if (this.videoView.getCurpos() == 0L) {
                        handler.sendEmptyMessageDelayed(4663, 50L);
                        return;
                    }
                    if (advPlaying) {
                        return;
                    }
                    VodPlayItem item = this.playItem;
                    // Resumes only when more than 5000 ms would remain after the history position.
                    // For example, duration 600000 with history 597000 leaves 3000 ms, so there is
                    // no seek.
                    if (item != null && item.getHistoryPosition() != 0 && this.playItem.getDuration() - this.playItem.getHistoryPosition() > 5000L) {
                        VodPlayItem current = this.playItem;
                        current.seekTo(this.videoView, current.getHistoryPosition());
                        // The resume tip is not shown when the item is replaying from the start.
                        if (!replayingFromStart) {
                            showTip(context, (String) getText(R.string.vod_last_position), TimeFormat.formatDuration(this.playItem.getHistoryPosition()));
                            return;
                        }
                    }
                    return;
                }
            case 4664:
                {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("rcmdata", recommendProgram);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
            case 4665:
                Logger.debug("MarkTaylor", (Object) "==========MSG_SENSOR_CHANGE_SCREEN_ORIENTATION");
                // Drops queued copies, so several pending requests toggle the orientation only
                // once.
                handler.removeMessages(4665);
                if (isFullScreen) {
                    exitFullScreen();
                    break;
                }
                smallWindowLayout.setVisibility(View.GONE);
                enterFullScreen();
                break;
            case 4672:
                {
                    // Ignored until controls are enabled.
                    if (!controlsEnabled) {
                        return;
                    }
                    headerBar.setVisibility(View.VISIBLE);
                    footerBar.setVisibility(View.VISIBLE);
                    if (isFullScreen) {
                        lockButton.setVisibility(View.VISIBLE);
                        topRightButton.setVisibility(View.VISIBLE);
                        bottomRightButton.setVisibility(View.VISIBLE);
                    }
                    // Re-arms auto-hide, so the controls disappear 8000 ms after the last show.
                    handler.removeMessages(4660);
                    handler.sendEmptyMessageDelayed(4660, 8000L);
                    return;
                }
            case 4673:
                // Only the lock button hides here, and only while locked.
                if (isLocked) {
                    lockButton.setVisibility(View.INVISIBLE);
                    lockButton.setAnimation(AnimationHelper.slideOutLeft());
                }
                return;
            case 4674:
                controllerShown = true;
                playFailed = false;
                handler.removeMessages(4674);
                return;
            case 4675:
                if (this.playerController != null) {
                    if (StringUtils.isEmpty(localPath) && this.playerController.isPlaying()) {
                        this.playerController.pause();
                        smallPlayButton.setImageResource(R.drawable.player_play);
                        fullPlayButton.setImageResource(R.drawable.player_play);
                    }
                    checkPlayerState();
                    // Only a connected network in gateway mode reconnects. Every other case,
                    // including a connected network outside gateway mode, takes the offline path
                    // when nothing is playing from a local path.
                    if (NetworkUtils.isConnected() && this.isGatewayMode) {
                        reconnectGateway();
                    } else {
                        Logger.debug("tomsen",
                                (Object) "Live wifi\u548c\u79fb\u52a8\u7f51\u7edc\u5747\u65ad\u5f00~");
                        if (StringUtils.isEmpty(localPath)) {
                            handleNetworkLost();
                            showOfflineView();
                        }
                    }
                    // Saves seek-bar progress in milliseconds, as a string, whichever branch ran
                    // above.
                    savePosition("" + seekBar.getProgress());
                }
                return;
            case 4676:
                if (this.playItem != null) {
                    updateTimes();
                }
                return;
            case 4678:
                {
                    if (NetworkUtils.isConnected()) {
                        // On a connected non-Wi-Fi network, playback is paused. In gateway mode
                        // the case then returns after reconnecting, without marking the check done
                        // or starting playback.
                        if (!NetworkUtils.isWifi() && this.playItem != null) {
                            TagLogger.tag("VodDetailNewActivity")
                                    .debug("---MSG_WIFI_CHECK---\u6682\u505c\u72b6\u6001", new Object[0]);
                            setPaused(true);
                            if (this.isGatewayMode) {
                                reconnectGateway();
                                return;
                            }
                        }
                    } else {
                        Logger.debug("tomsen",
                                (Object) "Live wifi\u548c\u79fb\u52a8\u7f51\u7edc\u5747\u65ad\u5f00~");
                        handleNetworkLost();
                    }
                    // networkChecked makes the start that follows (7274501) run
                    // checkNetworkBeforePlay first.
                    networkChecked = true;
                    handler.sendEmptyMessage(7274501);
                    return;
                }
            case 4679:
                {
                    handler.removeMessages(4679);
                    loadComments(commentCount);
                    // Reschedules itself. refreshDuration is in milliseconds, so the default
                    // "60000" reloads comments with count "50" every 60 s. Integer.parseInt throws
                    // NumberFormatException if the value is not a whole number.
                    handler.sendEmptyMessageDelayed(4679, Integer.parseInt(refreshDuration));
                    return;
                }
            case 4680:
                if (advWaiting) {
                    Logger.warn("\u5e7f\u544a\u8d85\u65f6 \u64ad\u653e\u89c6\u9891");
                    handler.sendEmptyMessage(4680);
                    // The timeout acts only while advWaiting is set; the re-sent 4680 finds it
                    // cleared unless it was set again. Pending starts are removed before one is
                    // sent, so only one start is queued.
                    advWaiting = false;
                    handler.removeMessages(7274501);
                    handler.sendEmptyMessage(7274501);
                }
                return;
            case 4683:
                {
                    handler.removeMessages(4683);
                    if (this.videoView.isPlaying()) {
                        return;
                    }
                    // Polls once a second until the video plays, then stops.
                    handler.sendEmptyMessageDelayed(4683, 1000L);
                    return;
                }
            case 4684:
                handler.removeMessages(4684);
                loadingView.setText(isPrepared ? loadingMessage : getString(R.string.player_preparing));
                return;
            case 4685:
                {
                    handler.removeMessages(4685);
                    updateNetSpeed();
                    // Repeats every 2000 ms until netSpeedStopped is set.
                    if (netSpeedStopped) {
                        return;
                    }
                    handler.sendEmptyMessageDelayed(4685, 2000L);
                    return;
                }
            case 4702:
                if (this.isGatewayMode) {
                    reconnectGateway();
                }
                return;
            case 4864:
                {
                    BaseAdapter adapter = programGridAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 4933:
                {
                    // Advert countdown, one tick per second
                    handler.removeMessages(4933);
                    if (advertRemaining > 0) {
                        // The buffer is rebuilt each tick, so the text shows only the current
                        // count and does not accumulate.
                        advertCountdownBuffer = null;
                        if (advertCountdownBuffer == null) {
                            advertCountdownBuffer = new StringBuffer();
                        }
                        advertCountdownBuffer.append("\u5e7f\u544a\u5269\u4f59" + advertRemaining);
                        advertCountdownText.setText(advertCountdownBuffer.toString());
                        // Decremented after display. Starting at 5, the text shows 5, 4, 3, 2, 1,
                        // and the zero text appears one tick later when the countdown ends.
                        advertRemaining--;
                        if (currentAdv == 3) {
                            advertImageTicks--;
                            // Ticks come once per second. The image advances on the tick where
                            // advertImageTicks reaches -1. The count is not reset here, so with 2
                            // left the next image appears three ticks later and this branch makes
                            // no further change.
                            if (advertImageTicks + 1 == 0) {
                                this.advertImageIndex++;
                                ArrayList<AdvDataList> items = imageAdvert.items;
                                if (items != null) {
                                    int size = items.size();
                                    int index = this.advertImageIndex;
                                    // The index is bounds-checked and an empty creativeUrl is
                                    // skipped, so running past the last image, or hitting a blank
                                    // entry, keeps the current image.
                                    if (size > index && !TextUtils.isEmpty(imageAdvert.items.get(index).creativeUrl)) {
                                        loadImage(imageAdvert.items.get(this.advertImageIndex).creativeUrl, advertImage);
                                        advertImage.setTag(imageAdvert.items.get(this.advertImageIndex));
                                    }
                                }
                            }
                        }
                        if (currentAdv == 5) {
                            advertImageTicks--;
                            if (advertImageTicks + 1 == 0) {
                                this.advertImageIndex++;
                                ArrayList<AdvDataList> items = extraImageAdvert.items;
                                if (items != null) {
                                    int size = items.size();
                                    int index = this.advertImageIndex;
                                    if (size > index && !TextUtils.isEmpty(extraImageAdvert.items.get(index).creativeUrl)) {
                                        loadImage(extraImageAdvert.items.get(this.advertImageIndex).creativeUrl, advertImage);
                                        advertImage.setTag(extraImageAdvert.items.get(this.advertImageIndex));
                                    }
                                }
                            }
                        }
                        handler.sendEmptyMessageDelayed(4933, 1000L);
                        return;
                    }
                    TextView countdownView = advertCountdownText;
                    if (countdownView != null) {
                        countdownView.setText("\u5e7f\u544a\u5269\u4f590");
                    }
                    // At zero, slot 4 (while an advert plays) and slot 5 finish through the
                    // completion message 5177351 and return. Other slots fall through to hide the
                    // advert view.
                    if (advPlaying && currentAdv == 4) {
                        handler.sendEmptyMessage(5177351);
                        return;
                    }
                    if (currentAdv == 5) {
                        handler.sendEmptyMessage(5177351);
                        return;
                    }
                    // Slots 1 and 3 stop the player and start the main content directly. Slot 1
                    // also re-enables the seek bar that 4934 mode 1 disabled.
                    if (currentAdv == 1) {
                        advWaiting = false;
                        if (this.playerController.isPlaying()) {
                            this.playerController.pause();
                            this.playerController.stop();
                        }
                        seekBar.setEnabled(true);
                        handler.removeMessages(7274501);
                        handler.sendEmptyMessage(7274501);
                        TagLogger.tag("MarkTaylor").info("====mCurrentAdv == 1 ====");
                    } else if (currentAdv == 3) {
                        advWaiting = false;
                        if (this.playerController.isPlaying()) {
                            this.playerController.pause();
                            this.playerController.stop();
                        }
                        handler.removeMessages(7274501);
                        handler.sendEmptyMessage(7274501);
                        TagLogger.tag("MarkTaylor")
                                .info("====mCurrentAdv == 3==//\u64ad\u653e\u524d\u56fe\u7247\u5e7f\u544a==");
                    }
                    showAdvertView(false, 0);
                    setAdvertControls(false, false, false, true);
                    return;
                }
            case 4934:
                {
                    // arg1 selects the advert control layout. 1 also disables seeking; 4 and 5
                    // toggle the detail view; 6 acts only for slot 2 or 3 while an advert plays; 8
                    // refreshes the countdown text. Other values do nothing.
                    int mode = message.arg1;
                    if (mode == 1) {
                        SeekBar bar = seekBar;
                        if (bar != null) {
                            bar.setEnabled(false);
                        }
                        setAdvertControls(true, false, true, true);
                        return;
                    }
                    if (mode == 2) {
                        setAdvertControls(false, false, false, false);
                        return;
                    }
                    if (mode == 3) {
                        setAdvertControls(false, true, false, false);
                        return;
                    }
                    if (mode == 4) {
                        showAdvertDetail(false);
                        return;
                    }
                    if (mode == 5) {
                        showAdvertDetail(true);
                        return;
                    }
                    if (mode == 6) {
                        if (advPlaying) {
                            if (currentAdv == 2) {
                                showAdvertDetail(true);
                                return;
                            }
                            if (currentAdv == 3) {
                                showAdvertDetail(false);
                                return;
                            }
                        }
                        return;
                    }
                    if (mode == 7) {
                        setAdvertControls(true, false, true, false);
                        return;
                    }
                    if (mode == 8) {
                        TextView countdownView = advertCountdownText;
                        if (countdownView != null) {
                            countdownView.setText("\u5e7f\u544a\u5269\u4f59" + advertRemaining);
                            return;
                        }
                    }
                    return;
                }
            case 8193:
                clearHeader();
                showHeaderLoading();
                loadHeaderData();
                return;
            case 8194:
                onHeaderLoaded();
                return;
            case 8195:
                {
                    String position = (String) message.obj;
                    Logger.debug("VodDetailNewActivity", (Object) ("mFooterSeekBar setProgress:" + position));
                    currentPositionText = position;
                    Logger.info("test", "position1: " + TimeUtils.toMillis(position) + " position: " + position);
                    seekBar.setProgress(TimeUtils.toMillis(position));
                    fullTimeText.setText(position + "/" + durationText);
                    smallTimeText.setText(position + "/" + durationText);
                    // A position update cancels the pending controller poll. That poll reschedules
                    // itself only when handled, so it stays stopped until 5177346 is sent again.
                    if (handler.hasMessages(5177346)) {
                        handler.removeMessages(5177346);
                    }
                    return;
                }
            case 983045:
                if (message.arg1 == 12517377) {
                    ToastUtils.showInfo(getResources().getString(R.string.ott_not_support));
                }
                return;
            case 1046675:
                networkChangeCount++;
                // Loss is handled exactly on the fifth change event. Later events do not repeat it
                // until 1046676 resets the count.
                if (networkChangeCount == 5) {
                    handleNetworkLost();
                }
                return;
            case 1046676:
                networkChangeCount = 0;
                // Recovery resumes playback only if a loss left pendingNetworkRecovery set. The
                // flag is cleared after resuming.
                if (pendingNetworkRecovery) {
                    resumeAfterNetworkRecovery();
                    pendingNetworkRecovery = false;
                }
                return;
            case 5177346:
                {
                    Logger.info("Rover.c", "MSG_CONTROLLER_UPDATE");
                    handler.removeMessages(5177346);
                    // While a slot 1 or 4 advert plays, polling stops and is not rescheduled. The
                    // next prepare (5177347) starts it again.
                    if (advPlaying && (currentAdv == 1 || currentAdv == 4)) {
                        return;
                    }
                    this.playerController.refreshProgress();
                    this.playerController.isPlaying();
                    handler.sendEmptyMessageDelayed(5177346, 1000L);
                    return;
                }
            case 5177347:
                {
                    isPrepared = true;
                    TagLogger.tag("ron").debug("  " + advPlaying + "   " + currentAdv + " MSG_CONTROLLER_INITDATE", new Object[0]);
                    // With the hardware-decode flag off, a stream that becomes ready while the
                    // activity is paused in the background is stopped, not started.
                    if (!SettingsStore.getFlag("player.hardware.decode.fujian") && isPausedInBackground) {
                        TagLogger.tag("VodDetailNewActivity").debug("Already paused", new Object[0]);
                        if (this.videoView != null) {
                            this.playerController.pause();
                            this.playerController.stop();
                            setPlayState(false);
                        }
                        return;
                    }
                    if (StringUtils.isEmpty(localPath)) {
                        setLoadingVisible(true);
                    }
                    // Slots 1 and 4 start the countdown. Slot 3 neither counts down nor starts the
                    // player here. Any other state starts the main content and checks for a
                    // history seek 100 ms later.
                    if (advPlaying && (currentAdv == 1 || currentAdv == 4 || currentAdv == 3)) {
                        if (advPlaying && currentAdv == 1) {
                            handler.sendEmptyMessage(4933);
                        } else if (advPlaying && currentAdv == 4) {
                            handler.sendEmptyMessage(4933);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(4663, 100L);
                        this.playerController.start();
                    }
                    // Progress polling starts one second after prepare. Controls auto-hide after
                    // 5000 ms, shorter than the 8000 ms used when the user shows them.
                    handler.sendEmptyMessageDelayed(5177346, 1000L);
                    handler.removeMessages(4660);
                    handler.sendEmptyMessageDelayed(4660, 5000L);
                    // One-shot: the stream is paused right after prepare if it is playing, then
                    // the flag is cleared.
                    if (pauseOnPrepared) {
                        VodPlayerController controller = this.playerController;
                        if (controller != null && controller.isPlaying()) {
                            this.playerController.pause();
                        }
                        pauseOnPrepared = false;
                        smallPlayButton.setImageResource(R.drawable.player_play);
                        fullPlayButton.setImageResource(R.drawable.player_play);
                    } else {
                        smallPlayButton.setImageResource(R.drawable.player_pause);
                        fullPlayButton.setImageResource(R.drawable.player_pause);
                    }
                    if (AppConfig.useNewStyle) {
                        applyNewStyle();
                    } else {
                        applyOldStyle();
                    }
                    refreshHeader();
                    refreshEpisodes();
                    refreshButtons();
                    refreshFooter();
                    refreshPanels();
                    handler.sendEmptyMessage(4674);
                    playingNext = false;
                    isSwitching = false;
                    // Play events are reported only for main content, never for an advert. Code
                    // "02" carries the resume position; "01" reports a start from 0.
                    if (advPlaying) {
                        return;
                    }
                    VodPlayItem item = this.playItem;
                    if (item != null && item.getHistoryPosition() > 0) {
                        reportPlayEvent("02", "" + this.playItem.getHistoryPosition(), "01");
                        Logger.log(2, "ron",
                                "vod \u6b63\u5e38\u64ad\u653e \u5f00\u59cb\u64ad\u653e\u5668\u5386\u53f2\u8bb0\u5f55\u6570\u636e\u91c7\u96c6");
                        return;
                    }
                    Logger.log(2, "ron",
                            "vod \u6b63\u5e38\u64ad\u653e \u5f00\u59cb\u64ad\u653e\u5668\u6570\u636e\u91c7\u96c6");
                    reportPlayEvent("01", "0", "01");
                    return;
                }
            case 5177350:
                {
                    Logger.info("test", "MSG_CONTROLLER_ONERROR");
                    errorOccurred = true;
                    // Gateway playback has no backup-address retry, so a failure goes straight to
                    // the error display.
                    if (AppConfig.playMode.equals("5") && this.playItem.getPlayType() == 5) {
                        Logger.info("test", "\u7f51\u5173\u64ad\u653e");
                        playFailed = true;
                        // An error during an advert does not count as a playback failure. If
                        // finishAdvert returns false, handling stops. Otherwise the advert flag is
                        // cleared and the error path continues.
                        if (advPlaying) {
                            playFailed = false;
                            if (!finishAdvert()) {
                                return;
                            }
                            advPlaying = false;
                        }
                        if (!this.playerController.isPlaying()) {
                            ToastUtils.show(getString(R.string.no_play));
                            VodPlayerController controller = this.playerController;
                            if (controller != null) {
                                controller.stop();
                                setPlayState(false);
                            }
                        }
                        if (AppConfig.useNewStyle) {
                            applyNewStyle();
                        } else {
                            applyOldStyle();
                        }
                        refreshHeader();
                        refreshEpisodes();
                        refreshButtons();
                        refreshFooter();
                        refreshPanels();
                        return;
                    }
                    String backupUrl = getBackupUrl(playUrl);
                    // The backup address is tried only when playAttempt is 0 and a backup exists.
                    // playUrl is overwritten with it; playAttempt is not changed here.
                    if (playAttempt == 0 && !TextUtils.isEmpty(backupUrl)) {
                        Logger.info("test", "\u4f7f\u7528\u5907\u7528\u5730\u5740");
                        playFailed = false;
                        playUrl = backupUrl;
                        startPlayback(true);
                        return;
                    }
                    playFailed = true;
                    if (advPlaying) {
                        playFailed = false;
                        if (!finishAdvert()) {
                            return;
                        }
                        advPlaying = false;
                    }
                    if (!this.playerController.isPlaying()) {
                        ToastUtils.show(getString(R.string.no_play));
                        VodPlayerController controller = this.playerController;
                        if (controller != null) {
                            controller.stop();
                            setPlayState(false);
                        }
                    }
                    if (AppConfig.useNewStyle) {
                        applyNewStyle();
                    } else {
                        applyOldStyle();
                    }
                    refreshHeader();
                    refreshEpisodes();
                    refreshButtons();
                    if (advPlaying) {
                        finishAdvert();
                    }
                    refreshFooter();
                    refreshPanels();
                    return;
                }
            case 5177351:
                {
                    // 5177350 sets errorOccurred. The first completion after it is swallowed here
                    // and clears the flag, so a failed stream neither advances to the next episode
                    // nor reports a finish.
                    if (errorOccurred) {
                        Logger.info("test", "return");
                        errorOccurred = false;
                        return;
                    }
                    Logger.info("test", "return: " + PlayState.describe(this));
                    Logger.info("test", "MSG_CONTROLLER_ONCOMPLETE");
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    if (!finishAdvert()) {
                        return;
                    }
                    advPlaying = false;
                    if (!SettingsStore.getFlagOrDefault("player.hardware.decode.fujian", PlayerConfig.hardwareDecode)) {
                        if (replayingFromStart) {
                            replayingFromStart = false;
                        }
                        if (playingNext) {
                            playingNext = false;
                        }
                        if (isSwitching) {
                            isSwitching = false;
                        }
                    }
                    recordProgress();
                    VodPlayItem item = this.playItem;
                    if (item != null && item.hasNext()) {
                        VodPlayerController current = this.playerController;
                        if (current != null && current.isPlaying()) {
                            this.playerController.stop();
                        }
                        if ("5".equals(AppConfig.playMode)) {
                            // In play mode "5", a finish before 15000 ms of progress does not end
                            // the episode. The same item replays from the start with URL type 1,
                            // and replayingFromStart stops the resume tip. For example, ending at
                            // 12000 ms replays; ending at 40000 ms moves to the next episode.
                            if (seekBar.getProgress() < 15000) {
                                replayingFromStart = true;
                                this.playItem.setUrlType(1);
                                DPrivateUrl firstUrl = this.playItem.getCurrentItem().privateUrl;
                                DPrivateUrl secondUrl = this.playItem.getCurrentItem().privateUrl;
                                String urlType = String.valueOf(1);
                                secondUrl.urlType = urlType;
                                firstUrl.urlType = urlType;
                                privateUrlType = urlType;
                                drm();
                                Logger.info("test", "drm()!");
                            } else {
                                this.playItem.moveToNext();
                                playingNext = true;
                                BeanProgramItem programItem = this.playItem.getCurrentItem();
                                if (!isBlocked(this.playItem.getEpisodes(), programItem)) {
                                    selectEpisode(this.playItem.getEpisodeIndex());
                                    showTip(context, "\u5373\u5c06\u64ad\u653e\uff1a", this.playItem.getTitle());
                                }
                            }
                        } else {
                            this.playItem.moveToNext();
                            playingNext = true;
                            nextRequested = false;
                            BeanProgramItem programItem = this.playItem.getCurrentItem();
                            if (!isBlocked(this.playItem.getEpisodes(), programItem)) {
                                drm();
                                Logger.info("test", "drm()!");
                                showTip(context, "\u5373\u5c06\u64ad\u653e\uff1a", this.playItem.getTitle());
                            }
                        }
                    } else {
                        if (isFullScreen) {
                            exitFullScreen();
                        }
                        smallPlayButton.setImageResource(R.drawable.player_play);
                        fullPlayButton.setImageResource(R.drawable.player_play);
                        ToastUtils.showInfo(getResources().getString(R.string.vod_play_finish));
                    }
                    // Set after every completion, so the next start (7274501) skips the network
                    // check once. 7274501 resets it to 0.
                    playCompleted = 1;
                    if (this.playItem != null) {
                        reportPlayEvent("06", "" + this.playItem.getDuration(), "01");
                    }
                    return;
                }
            case 5177356:
                hintView.setVisibility(View.GONE);
                hintMaskView.setVisibility(View.GONE);
                return;
            case 5177358:
                {
                    VodPlayerController controller = this.playerController;
                    if (controller != null) {
                        if (controller.isPlaying()) {
                            this.playerController.pause();
                        }
                        // Progress is recorded before the player stops, while the position is
                        // still available.
                        recordProgress();
                        this.playerController.stop();
                        setLoadingVisible(false);
                    }
                    // A switch during a slot 1 or 4 advert abandons it. currentAdv 0 then marks no
                    // active slot.
                    if (advPlaying && (currentAdv == 1 || currentAdv == 4)) {
                        advPlaying = false;
                        currentAdv = 0;
                    }
                    drm();
                    return;
                }
            case 5177359:
                if (StringUtils.isEmpty(localPath)) {
                    setLoadingVisible(true);
                }
                return;
            case 5177360:
                if (StringUtils.isEmpty(localPath)) {
                    setLoadingVisible(false);
                }
                if (this.playerController.getCurrentPosition() > 0L && this.playerController.getSeekPosition() > 0L) {
                    long abs = Math.abs(this.playerController.getSeekPosition() - this.playerController.getCurrentPosition());
                    int compare = abs < 3000L ? -1 : abs == 3000L ? 0 : 1;
                }
                return;
            case 7274501:
                showAdvertView(false, 0);
                setAdvertControls(false, false, false, false);
                // Outside a completion, a start with networkChecked set calls
                // checkNetworkBeforePlay and clears the flag instead of playing. skipNetworkCheck
                // lets one such start through and is cleared when used.
                if (playCompleted != 1) {
                    if (networkChecked && !skipNetworkCheck) {
                        checkNetworkBeforePlay(true);
                        networkChecked = false;
                        return;
                    }
                    skipNetworkCheck = false;
                }
                playCompleted = 0;
                // AppConfig.gatewayPlaying records which path started, gateway or IP.
                if (AppConfig.playMode.equals("5") && this.playItem.getPlayType() == 5) {
                    startGatewayPlay(this.playItem.getAssetId(), this.playItem.getPlayUrl());
                    AppConfig.gatewayPlaying = true;
                    TagLogger.tag("MarkTaylor").info("\u7f51\u5173\u64ad\u653e");
                } else {
                    AppConfig.gatewayPlaying = false;
                    startIpPlay();
                    TagLogger.tag("MarkTaylor").info("IP\u64ad\u653e");
                }
                prepareUI();
                scheduleUpdates();
                return;
            case 9371665:
                {
                    stbInfoReceived = true;
                    List<DeviceInfo> list = DeviceScanner.getInstance().getDevices();
                    if (list != null && list.size() > 0) {
                        Iterator<DeviceInfo> iterator = list.iterator();
                        int matched;
                        while (true) {
                            if (!iterator.hasNext()) {
                                matched = 0;
                                break;
                            }
                            DeviceInfo device = iterator.next();
                            // A saved STB address is kept if any scanned device has it. Otherwise
                            // the first scanned device becomes the saved one. An empty scan leaves
                            // the setting unchanged and sends no match request.
                            if (SettingsStore.getString("stb_ip").equals(device.getIp())) {
                                matched = 1;
                                break;
                            }
                        }
                        if (matched == 0) {
                            SettingsStore.putString("stb_ip", list.get(0).getIp());
                        }
                        Logger.debug("tomsenSTB", (Object) (">>>ip: " + SettingsStore.getString("stb_ip")));
                        StbMatchDialog.match(context, handler, 1, SettingsStore.getString("stb_ip"));
                        return;
                    }
                    return;
                }
            case 9371744:
                ToastUtils.show(getResources().getString(R.string.share_success));
                requestUserInfo((userId, userName) -> {
                    Node root = Reporter.with(this).newTrace().begin(Session.create());
                    Identity.Entry identity = Identity.of(userId, userName);
                    root.add(identity);
                    Node identityNode = identity;
                    Action action = Action.share();
                    identityNode.add(action);
                    Node actionNode = action;
                    // Position is in whole seconds by integer division: progress 125400 ms gives
                    // 125.
                    Position.Entry position = Position.at(seekBar.getProgress() / 1000);
                    actionNode.add(position);
                    ((Position) position).submit();
                });
                return;
            case 9371746:
                ToastUtils.show(getResources().getString(R.string.program_error));
                return;
            case 9371747:
                ToastUtils.show(getResources().getString(R.string.share_fail));
                return;
            case 9371760:
                ToastUtils.show(getResources().getString(R.string.pull_success));
                requestUserInfo((userId, userName) -> {
                    Node root = Reporter.with(this).newTrace().begin(Session.create());
                    Identity.Entry identity = Identity.of(userId, userName);
                    root.add(identity);
                    Node identityNode = identity;
                    Action action = Action.pull();
                    identityNode.add(action);
                    Node actionNode = action;
                    Position.Entry position = Position.at(seekBar.getProgress() / 1000);
                    actionNode.add(position);
                    ((Position) position).submit();
                });
                return;
            case 9371762:
                ToastUtils.show(getResources().getString(R.string.no_program_share));
                return;
            case 9371763:
                ToastUtils.show(getResources().getString(R.string.pull_fail));
                return;
            case 9371764:
                handler.removeMessages(9371764);
                // Timeout for the match reply. If 9371665 has not arrived, the dialog closes and
                // the user is asked to match.
                if (!stbInfoReceived) {
                    Logger.debug("tomsenSTB",
                            (Object) "\u672a\u6536\u5230\u673a\u9876\u76d2\u5339\u914d\u4fe1\u606f\uff01");
                    StbMatchDialog dialog = stbMatchDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtils.showNotice(getResources().getString(R.string.please_match_stb));
                }
                return;
            case 9991764:
                if (CastManager.getInstance().isConnected() && this.playItem != null) {
                    CastTVActivity.start(this, AppConfig.castSource);
                }
                return;
            case 11468801:
                this.historyMap = (HashMap) message.obj;
                historyLoaded = true;
                // One EpisodeAdapter backs both the normal and the full-screen grid, so one
                // history update refreshes both. The adapters are created only on the first
                // history result.
                if (episodeAdapter == null) {
                    episodeAdapter = new EpisodeListAdapter(context, viewConfig);
                    episodeGrid.setAdapter(episodeAdapter);
                    fullScreenEpisodeGrid.setAdapter(episodeAdapter);
                }
                episodeAdapter.setHistory(this.historyMap);
                episodeAdapter.notifyDataSetChanged();
                if (episodeRecyclerAdapter == null) {
                    episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, viewConfig);
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    historyRecyclerView.setLayoutManager(manager);
                    historyRecyclerView.setAdapter(episodeRecyclerAdapter);
                }
                episodeRecyclerAdapter.setHistory(this.historyMap);
                episodeRecyclerAdapter.refresh();
                if (episodeListAdapter == null) {
                    episodeListAdapter = new EpisodeListAdapter(context, viewConfig);
                }
                episodeListAdapter.setHistory(this.historyMap);
                episodeListAdapter.notifyDataSetChanged();
                if (settingDialog == null) {
                    settingDialog = new SettingDialog(context, R.style.settingdialog, viewConfig);
                    // Dismiss and cancel both call the same static handler, so closing the dialog
                    // either way has the same effect.
                    settingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface di) {
                            VodDetailNewActivity.onSettingDialogClosed();
                        }
                    });
                    settingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface di) {
                            VodDetailNewActivity.onSettingDialogClosed();
                        }
                    });
                }
                settingDialog.setHistory(this.historyMap);
                return;
            case 11468802:
                Logger.info("test", "MSG_DB_VOD_FAV_QUERY");
                favMap = (HashMap) message.obj;
                if (favMap != null && this.program != null) {
                    String key = getFavoriteKey();
                    if (favMap.containsKey(key)) {
                        smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow_2);
                        largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow_2);
                        isCollected = true;
                        return;
                    }
                    isCollected = false;
                    smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow);
                    largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow);
                }
                return;
            case 11468804:
                break;
            case 11468805:
                {
                    //收藏成功，将收藏记录添加到缓存
                    if (favMap == null) {
                        favMap = new HashMap<>();
                    }
                    Boolean isFav = (Boolean) message.obj;
                    // A null obj counts as not collected.
                    if (isFav != null && isFav) {
                        Logger.debug("VodDetailNewActivity", (Object) "\u5df2\u6536\u85cf");
                        smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow_2);
                        largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow_2);
                        if (this.program != null) {
                            BeanTblVodFavQuery query = new BeanTblVodFavQuery();
                            BeanProgram current = this.program;
                            query.programId = current.programId;
                            query.programName = current.programName;
                            query.categoryCode = current.category;
                            // Stored under getFavoriteKey(), the same key that 11468802 checks.
                            favMap.put(getFavoriteKey(), query);
                        }
                        isCollected = true;
                        return;
                    }
                    Logger.debug("VodDetailNewActivity", (Object) "\u672a\u6536\u85cf");
                    isCollected = false;
                    smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow);
                    largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow_more);
                    return;
                }
            case 12517378:
                {
                    // Clears any pending pause, so the restarted stream plays.
                    pauseOnPrepared = false;
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    drm();
                    Logger.info("test", "drm()!");
                    return;
                }
            case 12517379:
                {
                    VodPlayerController controller = this.playerController;
                    if (controller != null && controller.isPlaying()) {
                        this.playerController.stop();
                    }
                    drm();
                    Logger.info("test", "drm()!");
                    return;
                }
            default:
                return;
        }
        // Remind records delivered with the message
        remindMap = (HashMap) message.obj;
        RemindAdapter adapter = this.remindAdapter;
        if (adapter != null) {
            adapter.setRemindMap(remindMap);
        }
    }
    public PullToRefreshListView commentPullList; // 评论列表
    public LinearLayout catalogLayout;
    public LinearLayout dramaLl;
    public EpisodesPresenter gatewayPresenter;
    public LinearLayout bottomLayout1;
    public ToastHelper accountBean;
    public ImageView catalogIcon;
    public ImageView forwardIcon;
    public ImageView backImage2;
    public LinearLayout bottomBar2;
    public boolean isFavorite;
    public String contentId;
    public Animation fadeAnimation;
    public Animation slideOutAnim;
    public boolean isDrmEnabled;
    public boolean isPullRefreshing;

    /**
     * 视频截图
     *
     * @param videoView 视频播放View
     * @param callback  截图结果回调
     */
    public void captureScreenshot(IjkVideoView videoView, ScreenshotCallback callback) {
        prepareProgram(playlistController, program, "11", "01");

        // Records the seek position when the capture is taken.
        gifStartProgress = seekBar.getProgress();
        String fileDir = Environment.getExternalStorageDirectory().toString() + "/" + "GoodoShot" + '/';
        // Names have one-second resolution, so two captures within the same second get the same
        // file name.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date(System.currentTimeMillis())) + ".png";
        File file = createCacheFile(fileDir, fileName);

        FileOutputStream outputStream = null;
        Bitmap bitmap = videoView.getBitmap();

        if (bitmap == null) {
            Timber.tag("VodDetailNewActivity").e("bitmap is null");
        }
        try {
            outputStream = new FileOutputStream(file);
            ImageUtils.saveBitmap(bitmap, outputStream);
            // The path is reported only after saveBitmap returns. onFailure is reached only when
            // the file cannot be opened.
            callback.onSuccess(file.getPath());
        } catch (FileNotFoundException e) {
            Timber.tag("VodDetailNewActivity").e("FileNotFoundException");
            Timber.e(e);
            callback.onFailure();
        }
    }

    /**
     * 分享结束后的处理
     *
     * @param is_cancel
     * @param is_share
     */
    public final void handleShareResult(boolean is_cancel, boolean is_share)
    {
        if (is_cancel)
        {
            accountBean.showToast("\u5206\u4eab\u6210\u529f", 0 /* Toast.LENGTH_SHORT */);
        } else
        {
            accountBean.showToast("\u5206\u4eab\u5df2\u53d6\u6d88", 0 /* Toast.LENGTH_SHORT */);
        }
        // A completed share closes the bottom bars and stops sensor updates.
        if(is_share){
            cancelDelayedMessage();
            bottomView.setVisibility(View.GONE);
            bottomBar2.setVisibility(View.GONE);
            unregisterSensor();
            isDrmEnabled = false;
        }else {
            accountBean.showToast("\u5206\u4eab\u5931\u8d25", 0 /* Toast.LENGTH_SHORT */);
        }
        // Sent on every outcome, whether or not the share went through.
        handler.sendEmptyMessage(5177346);
    }

    /**
     * 收藏 / 取消收藏当前节目
     *
     * @param view 需要同步切换图标的收藏按钮，可为null
     */
    public final void toggleFavorite(ImageView view) {
        // Does nothing when favMap or program is null, so icons and server state stay unchanged.
        if (favMap != null && this.program != null) {
            String key = getFavoriteKey();
            // favMap mirrors the server favorites for this screen. Membership of the key decides
            // whether this call removes or adds, so the map is updated in step with each
            // FavoriteManager call.
            if (favMap.containsKey(key)) {
                // 已收藏，取消收藏
                smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow);
                largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow);
                // Removal uses the screen's column when set, otherwise the program's own column,
                // matching how the column was chosen when the favorite was added.
                String favColumnId = TextUtils.isEmpty(columnId) ? this.program.columnId : columnId;
                SyncNewManager.getInstance(context, handler).removeVodFav(this.program.programCode, favColumnId);
                favMap.remove(key);
                isFavorite = false;
                if (view != null) {
                    view.setImageResource(R.drawable.player_collect_largewindow_more);
                }
            } else {
                if (view != null) {
                    view.setImageResource(R.drawable.player_collect_smallwindow_more);
                }
                reportFavorite(playlistController, this.program, true, UserManager.Session.getUserId());
                isFavorite = true;
                smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow_2);
                largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow_2);
                BeanTblVodFavQuery query = new BeanTblVodFavQuery();
                BeanProgram selected = this.program;
                query.programId = selected.programCode;
                query.programName = selected.programName;
                // 优先使用当前栏目信息，取不到时用节目自带的栏目信息
                if (TextUtils.isEmpty(columnId)) {
                    BeanProgram current = this.program;
                    query.columnId = current.columnId;
                    query.columnName = current.columnName;
                } else {
                    // A column id missing from ColumnCache falls back to the program's column, so
                    // columnId and columnName always come from the same source.
                    BeanColumn column = ColumnCache.getInstance().findColumn(columnId);
                    if (column != null) {
                        query.columnId = column.id;
                        query.columnName = column.name;
                    } else {
                        BeanProgram current = this.program;
                        query.columnId = current.columnId;
                        query.columnName = current.columnName;
                    }
                }
                BeanProgram current = this.program;
                query.imageUrl = current.imageUrl.getJson();
                query.programType = current.programType;
                query.year = current.year;
                query.rank = current.rank;
                // program.detail must be non-null when adding a favorite.
                query.summary = current.detail;
                query.status = "0";
                SyncNewManager.getInstance(context, handler).saveVodFav(query);
                ToastUtil.show(getResources().getString(R.string.already_collected));
                // Stored only after addFavorite is issued, so the next toggle takes the removal
                // branch.
                favMap.put(key, query);
            }
        }
    }

    /**
     * 通过网关查询码率，失败时切换默认IP码率播放
     */
    public final void requestGatewayRates(String programCode, String assetId) {
        gatewayPresenter.setProgram(new VodGateWayProgram(programCode, "", false, "", assetId));
        // Results are observed on the main thread because both handlers change views and show
        // toasts.
        gatewayPresenter.loadEpisodeList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The tip is optional, but the fallback below runs on every gateway error.
                if (VodDetailNewActivity.shouldShowGatewayTip(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    activity.accountBean.showToast(activity.getString(R.string.gateway_play_error_tip), 1);
                }
                VodDetailNewActivity.setGatewayFailed(VodDetailNewActivity.this, true);
                // Gateway fallback order: choose rate index 1, mark it as not high, flag
                // default-rate use, stop the player, then start again. The stop must come before
                // startPlay so playback restarts with the new rate.
                VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).setRateIndex(1);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                // Assigns "1" to the current item's rate code and passes the same value to
                // setRateCode, so the playlist item and the activity always hold the same code
                // after the fallback.
                VodDetailNewActivity.setRateCode(activity,
                        VodDetailNewActivity.getPlaylistController(activity).getCurrentItem().movieUrl.currentKey = String.valueOf(1));
                VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem().movieUrl.setGateway(false);
                VodDetailNewActivity.setUseDefaultRate(VodDetailNewActivity.this, true);
                VodDetailNewActivity.getPlayerView(VodDetailNewActivity.this).stop();
                Timber.tag("DevLog")
                        .w("\u53d1\u73b0\u4e0d\u652f\u6301\u7f51\u5173\u64ad\u653e \u5207\u6362\u9ed8\u8ba4IP\u7801\u7387 1 \u64ad\u653e");
                VodDetailNewActivity.startPlay(VodDetailNewActivity.this);
                AppLog.log("test", "drm()!");
            }
        }).subscribe(new LoggingObserver<PlayProgramList>() {
            @Override
            public void onNext(PlayProgramList result) {
                super.onNext(result);
                AppLog.log("test", "onNext");
                List<SelectableItem> items = result.items;
                VodDetailNewActivity.this.gatewayPresenter.setItems(items);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                // The selection is applied after setItems so it refers to the list just received.
                activity.gatewayPresenter.setSelectedItems(VodDetailNewActivity.getRateItems(activity));
                // rateMode must be non-null here. "1" switches to the playlist's default rate; "0"
                // and any other value switch to index 0.
                if (VodDetailNewActivity.getProgram(VodDetailNewActivity.this).rateMode.equals("0")) {
                    VodDetailNewActivity.switchRate(VodDetailNewActivity.this, 0);
                } else if (VodDetailNewActivity.getProgram(VodDetailNewActivity.this).rateMode.equals("1")) {
                    VodDetailNewActivity owner = VodDetailNewActivity.this;
                    VodDetailNewActivity.switchRate(owner, VodDetailNewActivity.getPlaylistController(owner).getDefaultRate());
                } else {
                    VodDetailNewActivity.switchRate(VodDetailNewActivity.this, 0);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // doOnError has already run the IP-rate fallback before the error reaches this
                // observer, so this handler only logs.
                super.onError(throwable);
                Timber.e(throwable);
            }
        });
    }

    /**
     * 切换底部显示的标签页
     *
     * @param treeView 被点击的标签
     */
    public final void showTabView(View treeView) {
        // Views are matched by id. Each branch shows exactly one of the three panels. An unmatched
        // view leaves the panels as they are, but the animations below still run.
        if (treeView.getId() == backImage2.getId()) {
            catalogLayout.setVisibility(View.GONE);
            dramaLl.setVisibility(View.GONE);
            downloadLl.setVisibility(View.VISIBLE);
        } else if (treeView.getId() == catalogIcon.getId()) {
            catalogLayout.setVisibility(View.VISIBLE);
            dramaLl.setVisibility(View.GONE);
            downloadLl.setVisibility(View.GONE);
        } else if (treeView.getId() == danmakuIcon.getId()) {
            catalogLayout.setVisibility(View.GONE);
            dramaLl.setVisibility(View.VISIBLE);
            downloadLl.setVisibility(View.GONE);
        }

        // Both animations start before the visibility changes that swap the center layout for the
        // bottom panel.
        centerLayout.startAnimation(slideOutAnim);
        bottomLayout2.startAnimation(fadeAnimation);
        centerLayout.setVisibility(View.GONE);
        bottomLayout2.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDataMessage(Class<?> cls, int msgType, Bundle data,
                              String... ext) {

        // Success messages go to handleDataSuccess. The failure case only logs the data type.
        switch (msgType) {
            case 983042:
                handleDataSuccess(cls, data, ext);
                break;

            case 983043: {
                String dataType = data.getString("dataType");
                AppLog.logValue("DevLog", "MSG_ACTION_GET_DATA_FAIL=dataType=" + dataType);
                "getDanmaku".equals(dataType);
                break;
            }
            default:
                break;
        }
        // 结束下拉刷新
        if (isPullRefreshing) {
            isPullRefreshing = false;
            commentPullList.onRefreshComplete();
        }
    }
	/**
	 * Static, so it is shared across instances. When set, the next episode list puts the playlist
	 * on the item currently playing, and the flag is then cleared.
	 */
	public static boolean pendingProgramSelect;
	public DetailDownloadHelper downloadHelper;
	public TextView titleText2;
	public TextView comNumW;
	public ImageView moreEpisodesIcon;
	public TextView episodeHintText;
	public TextView detailsText;
	public String tagString;
	public ImageView speakerIcon;
	public TextView providerText;
	public TextView errorText;
	public ImageView dlnaImage;
	public boolean isFullscreen;
	public ImageView headMoreImg;
	public LinearLayout nameBar;
	public ImageView arrowImage2;
	/**
	 * 节目详细信息
	 */
	public BeanProgram program;
	public TextView categoryText;
	public RelativeLayout bufferingLayout;
	public LinearLayout bottomBar;
	public TextView likeCountText2;
	public TextView favText;
	public TextView durationText2;
	public TextView dislikeCountText;
	public TextView directorText2;
	public ImageView dislikeButton;
	public ArrayList<BeanProgramItem> mProgramList;
	public TextView regionText;
	public TextView castText2;
	public View coverView;
	public String likeCount;
	public ImageView collectIcon2;
	public RecommendGridAdapter channelAdapter;
	public String dislikeLabel;
	public RecommendListAdapter interestAdapter;
	public String likeScore;
	public EpisodePageAdapter pageAdapter;
	public LinearLayout linearLayout;
	public LinearLayout danmakuLayout;
	public String playCountValue;
	public GridView interestGrid;
	public boolean isControllerLocked = false;
	public boolean isCommentLoading = false;
	public String topicShareUrl;
	public String currentProgramId;
	public String shareUrl;
	public boolean isDataLoaded;
	public boolean isAdPlaying;
	public boolean errorFlag;
	public boolean isFullscreen3;
	public String tagCollection;
	public String defaultLimit;
	public boolean isPlayingAd;
	public boolean authSuccess;
	public boolean isAudioOnly;
	public ProgramClickListener dataProvider;
	public PlaybackHelper playbackHelper;

	/**
	 * Episode pager adapter. The ProgramItem branch sets it on the pager only after
	 * buildPageLabels and initEpisodePages have run, and getViewForPage/getViewForTab index
	 * straight into the lists returned by getPageViews/getTabViews.
	 */
	public class EpisodePageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
		public EpisodePageAdapter() {}

		@Override
		public int getCount() {
			return VodDetailNewActivity.getPageCount(VodDetailNewActivity.this);
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			return VodDetailNewActivity.getPageViews(VodDetailNewActivity.this).get(position);
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			return (View) VodDetailNewActivity.getTabViews(VodDetailNewActivity.this).get(position);
		}

		/** Shows the page of the given tab. */
		public void select(int position) {
			indicatorViewPager.setCurrentItem(position, true);
		}

		public void selectSub(int position) {
			select(position);
		}
	}

	/**
	 * Single entry point for portal results. The "dataType" string in param picks the branch, and
	 * unknown types do nothing. The ProgramItem branch reads program, so a ProgramInfo result must
	 * have arrived first.
	 */
	public final void onDataMessage(Class<?> component, Bundle param, String... strings) {
		String dataType = param.getString("dataType");
		AppLog.debug("DetailDebug", (Object) ("getDataSuccess dataType=" + dataType));
		String errorCode;

		// The order is account logout, session clear, autologin off so the next start does not
		// sign in again, then a notice to handler -2.
		if ("Logout".equals(dataType)) {// 注销
			AccountLogic.getInstance(this, null).logout();
			SessionManager.getInstance().clear();
			AppLog.debug("test", "put");
			SettingsStore.putBoolean("autologin", false);

			Handler handler = HandlerManager.getInstance().getHandler(-2);
			Message message = Message.obtain();
			message.what = 4098;
			handler.sendMessage(message);
		} else if ("ProgramInfo".equals(dataType)) {
			ArrayList beanList = param.getParcelableArrayList("data");
			Logger.tag("DetailDebug").debug("beanList=" + beanList.size());
			if (beanList.size() > 0) {
				// Only the first bean is used. An empty list leaves the previous program and its
				// views unchanged.
				program = (BeanProgram) beanList.get(0);
				// ProgramInfoResult sets the id and name; the favourite, history and share code reads
				// them as programId/programCode and programName.
				program.programId = program.id;
				program.programCode = program.id;
				program.programName = program.name;

				requestAdData("42");
				nameText.setText(program.name);
				titleText3.setText(program.name);


				String providerValue = program.copyrightProvider;
				if (TextUtils.isEmpty(providerValue)){
					providerText.setText("");
				}else{
					providerText.setText(getString(R.string.text_provider_info, providerValue));
				}


				directorText2.setText(getResources().getString(R.string.directors) + program.director);
				actorText.setText(program.stars);
				// A null region shows the label alone instead of appending "null".
				if (program.location==null){
					regionText.setText(getResources().getString(R.string.region));
				}else {
					regionText.setText(getResources().getString(R.string.region) + program.location);
				}

				// An empty category shows nothing. Otherwise a middle-dot separator is appended,
				// e.g. "Movie" becomes "Movie · ".
				categoryText.setText("".equals(program.categoryName) ? "" : program.categoryName + " \u00b7 ");
				castText2.setText(getResources().getString(R.string.description) + "\n" + program.description);

				durationText2.setText(program.name);

				// The favorite icons follow favMap, keyed by the play URL. If favMap has not
				// loaded yet, the icons are left as they are.
				if (favMap != null && program != null) {
					String collectSubject = getPlayUrl();
					if (favMap.containsKey(collectSubject)) {
						arrowImage2.setImageResource(R.drawable.player_collect_largewindow_2);
						collectIcon2.setImageResource(R.drawable.player_collect_largewindow_2);

					} else {
						arrowImage2.setImageResource(R.drawable.player_collect_smallwindow);
						collectIcon2.setImageResource(R.drawable.player_collect_largewindow_more);
					}
				}
				favoriteApi.request(FavoriteParams.create(program.id).toString());

				currentProgramId = "我正在使用影视客户端看「" + program.name + "」，速来围观！http://www.video.example";

				String[] shareurls = program.imageUrl.selectUrls(true, 0);
				// shareUrl changes only when at least one URL exists. Otherwise the earlier value
				// stays.
				if (null != shareurls && shareurls.length > 0) {
					shareUrl = shareurls[0];
				}
				if (!isDataLoaded) {
					isDataLoaded = true;
				}

			}

		}
		else if ("ProgramItem".equals(dataType)) {

			mProgramList = param.getParcelableArrayList("data");
			programItems = mProgramList;
			mProgramItems = mProgramList;

			Logger.tag("DetailDebug").debug("mProgramList=" + mProgramList.size());
			String string = String.format(getResources().getString(R.string.vod_lsitsize), mProgramList.size());
			episodeCountText.setText(string);
			// Each item takes the parent program's name and type, which the download path later
			// reads through getProgramName/getProgramType.
			if (null != mProgramList && mProgramList.size() >= 1) {
				for (int i = 0; i < mProgramList.size(); i++) {
					BeanProgramItem beanProgramItem = mProgramList.get(i);
					beanProgramItem.setProgramName(program.name);
					beanProgramItem.setProgramType(program.programType);
				}
			}
			String probr = program.programType;


			// With several episodes, danmaku and episode controls are shown. A single item of
			// program type "1" gets controls without danmaku. Anything else hides both and clears
			// bitrateSet, which the download path reads as "download item 0 directly".
			if (null != mProgramList && mProgramList.size() > 1 ) {
				danmakuLayout.setVisibility(View.VISIBLE);

				bitrateSet = true;
				favoriteImage.setEnabled(true);
				controlsLayout.setVisibility(View.VISIBLE);
				if (null!=mProgramList && mProgramList.size()==1) {

					// INVISIBLE keeps the hint's space in the layout while isChangingVolume is
					// set; GONE collapses it.
					if(isChangingVolume) {
						episodeHintText.setVisibility(View.INVISIBLE);
					}else{
						episodeHintText.setVisibility(View.GONE);
					}

				}else {
					episodeHintText.setVisibility(View.VISIBLE);
				}

			} else if (probr != null && probr.equals("1")) {
				danmakuLayout.setVisibility(View.GONE);
				moreEpisodesIcon.setVisibility(View.GONE);
				bitrateSet = true;
				controlsLayout.setVisibility(View.VISIBLE);
				if (null!=mProgramList && mProgramList.size()==1) {

					if(isChangingVolume) {
						episodeHintText.setVisibility(View.INVISIBLE);
					}else{
						episodeHintText.setVisibility(View.GONE);
					}

				}else {
					episodeHintText.setVisibility(View.VISIBLE);
				}

			}else {
				danmakuLayout.setVisibility(View.GONE);
				moreEpisodesIcon.setVisibility(View.GONE);
				bitrateSet = false;
				controlsLayout.setVisibility(View.GONE);
				if(isChangingVolume) {
					episodeHintText.setVisibility(View.INVISIBLE);
				}else{
					episodeHintText.setVisibility(View.GONE);
				}

			}
				favoriteImage.setEnabled(true);

				if(pendingProgramSelect){
						// 定位到当前播放的节目
						BeanProgramItem mPlayingProgramItem = audioManager.getPlayingItem();
						// With no id match the playlist starts at index 0. If several items match,
						// the last one wins.
						int selectProgramOrder = 0;
						for(int i =0; i<mProgramList.size(); i++){
							if(mProgramList.get(i).id.equals(mPlayingProgramItem.id)){
								selectProgramOrder = i;
							}
						}
						audioManager.setPlaylist(mProgramList, selectProgramOrder);
						pendingProgramSelect = false;

				}

			uiHandler.sendEmptyMessage(4662);


			// Grid width is screen width minus 20dp, e.g. a 1080px screen at density 3.0 gives
			// 1080 - 60 = 1020px.
			int valueGridWidthTotal = ScreenUtil.getScreenWidth() - DisplayUtil.dip2px(context, 20.0F);

			setEpisodeColumns(valueGridWidthTotal);

			int valueGridPageValue = ScreenUtil.getScreenWidth() - DisplayUtil.dip2px(context, 20.0F);
			calculatePageIndex(valueGridPageValue);


			buildPageLabels();
			Logger.tag("VodDetailNewActivity").info("mCategory\u5e03\u5c40 \u5df2\u521d\u59cb\u5316");

			initEpisodePages();
			Logger.tag("VodDetailNewActivity").info("GridView\u6570\u7ec4 \u5df2\u521d\u59cb\u5316");

			// A new adapter is built for every episode list, so the page count matches the new
			// list.
			pageAdapter = new EpisodePageAdapter();

			indicatorViewPager.setAdapter(pageAdapter);
			indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
				@Override
				public void onIndicatorPageChange(int oldIndex, int index) {
					// The episode adapter's selected page is updated before that page's grid is
					// redrawn.
					getEpisodeAdapter(VodDetailNewActivity.this).setSelectedPage(index);
					updateEpisodeGrid(getEpisodeGrids(VodDetailNewActivity.this).get(index), index);
					getEpisodeAdapter(VodDetailNewActivity.this).notifyDataSetChanged();

				}
			});

		}	else if ("RCMProgram".equals(dataType)) {
			// Both recommenders report "RCMProgram". The sending component's class name decides
			// which grid is filled.
			if (component.getName().equals(DefaultUba.class.getName())) {
				ArrayList defaultList = param.getParcelableArrayList("data");
				// Each adapter is created once and reused. Later results only replace its data.
				if (channelAdapter == null) {
					channelAdapter = new RecommendGridAdapter(context, dataProvider);
					channelGrid.setAdapter(channelAdapter);
				}
				channelGrid.setNumColumns(3);
				channelAdapter.setData(defaultList);
				channelAdapter.setRemindMap(remindMap);
				channelAdapter.notifyDataSetChanged();
			} else if (component.getName().equals(InterestRecommendLogic.class.getName())) {
				ArrayList userRemmandList = param.getParcelableArrayList("data");
				if (interestAdapter == null) {
					interestAdapter = new RecommendListAdapter(context, dataProvider, PortalConfig.recommendMode);
					interestGrid.setAdapter(interestAdapter);
				}

				interestGrid.setNumColumns(3);
				interestAdapter.setData(userRemmandList);
				interestAdapter.notifyDataSetChanged();
			}
		}
		 else if ("authsuccess".equals(dataType)) {
			// 请求认证返回

			authSuccess = true;
			errorText.setVisibility(View.GONE);
			showControls(false);
			String playingUri = param.getString("playUrl");
			Logger.tag("vod auth").debug("--checkDrmType: other");
			// When drmRequested is set (a download asked for), this auth result starts a download instead
			// of playback. It is cleared so the next success plays normally.
			if (drmRequested) {
				String cachePlayUrl = param.getString("cachePlayUrl");
				AppLog.debug("devtraceCache", (Object) ("1111剧集鉴权成功 开始下载！鉴权拼凑后的 cachePlayUrl: " + cachePlayUrl));

				drmRequested = false;
				boolean isPorpInfo = bitrateSet;
				// With bitrateSet false, the only candidate is mProgramList.get(0), so the list
				// must not be empty. Otherwise the download grid's adapter downloads the tapped episode.
				if (!isPorpInfo) {
					DownloadManager vodDownManager = DownloadManager.getInstance();
					BeanTableProgramInfoItem pi = new BeanTableProgramInfoItem(mProgramList.get(0));
					DownloadTask mProvodTask = vodDownManager.findTask(pi.getProgramId(), pi.getItemId());
					if (mProvodTask != null) {
						// Status "2" only reports completion, "0" or "1" pauses the task, and "3"
						// or "4" starts it again. Any other status does nothing.
						if (mProvodTask.getStatus().equals("2")) {
							//文件已存在，不需要下载
							String tips = getText(R.string.download_finished) + pi.getItemName();
							ToastUtil.show(tips);
						} else if (mProvodTask.getStatus().equals("0") || mProvodTask.getStatus().equals("1")) {
							//下载暂停
							ToastUtil.show(getText(R.string.download_paused) + pi.getItemName());
							vodDownManager.pause(mProvodTask.getTaskId());
						} else if (mProvodTask.getStatus().equals("3") || mProvodTask.getStatus().equals("4")) {
							ToastUtil.show(getText(R.string.download_started) + pi.getItemName());
							vodDownManager.start(mProvodTask);
						}
					} else {
						//当前任务不存在，需要创建一个任务下载
						DownloadTask mnproTask = new DownloadTask();
						// The task id is programId and itemId concatenated, e.g. "p1" + "i2" gives
						// "p1i2".
						mnproTask.setTaskId(pi.getProgramId() + pi.getItemId());
						mnproTask.setProgramId(pi.getProgramId());
						mnproTask.setProgramName(pi.getProgramName());
						AppLog.debug("devtraceCache", (Object) ("proInfoName " + pi.getProgramName()));
						mnproTask.setItemId(pi.getItemId());
						mnproTask.setItemName(pi.getItemName());
						mnproTask.setCachePlayUrl(cachePlayUrl);
						// 去掉"?"之后的参数
						String localPlayUrl = cachePlayUrl.substring(0, cachePlayUrl.lastIndexOf("?"));
						AppLog.info("-devtraceCache", "localPlayUrl "+localPlayUrl);
						mnproTask.setLocalPlayUrl(localPlayUrl);
						mnproTask.setProgress(0);
						mnproTask.setCreateTime("" + System.currentTimeMillis());
						mnproTask.setMovieUrl(pi.getUrlInfo().selectUrls(false, currentDefinition)[0]);
						// The definition is stored as a string and parsed back on the next step,
						// so the asset id matches the same definition as the movie URL.
						mnproTask.setDefinition("" + currentDefinition);
						mnproTask.setImage(pi.posterUrl);
						mnproTask.setMovieAssetId(pi.downloadUrl.selectUrls(UrlConfig.downloadFlag, Integer.valueOf(mnproTask.getDefinition()).intValue())[0]);
						AppLog.debug("-devtraceCache", (Object) ("  单集节目开始下载： 分辨率 " + mnproTask.getDefinition() + "   movieAssertID: " + mnproTask.getMovieAssetId() + "  MovieUrl: " + mnproTask.getMovieUrl() + "   下载地址： " + mnproTask.getDownloadUrl()));
						// The program type defaults to "1" when the item has none.
						if (pi.getProgramType() != null) {
							mnproTask.setProgramType(pi.getProgramType());
						} else {
							mnproTask.setProgramType("1");
						}
						AppLog.debug("devtraceCache", (Object) (getText(R.string.download_started) + mnproTask.getTaskId()));
						// 网络下载开关
						if (NetworkUtil.isWifi()) {
							ToastUtil.show(getText(R.string.download_started) + pi.getItemName());
							vodDownManager.start(mnproTask);
						} else if (NetworkUtil.isMobile()) {
							if (SettingsStore.getBoolean("mobile_download", false)) {
								ToastUtil.show(getText(R.string.download_started) + pi.getItemName());
								vodDownManager.start(mnproTask);
							} else {
								ToastUtil.show((String) getText(R.string.download_not_allowded_mobile));
								vodDownManager.addTask(mnproTask);
							}
						}
					}
				} else {
					// As on the series' download screen: the tapped episode's download url at the picked quality,
					// with the authorisation's data.
					int position = ((EpisodeCacheAdapter.EpisodeViewHolder) coverView.getTag()).position;
					mEpisodeAdapter.startDownload(coverView, mProgramItems.get(position).downloadUrl
							.selectUrls(PlayerConfig.preferAscending, currentDefinition)[0] + param.getString("cacheDrmData"));
				}
			} else {
				tagString = playingUri;
				AppLog.debug("test", "playingUri: " + tagString);
				// A pending ad is consumed once: it becomes playing, and pending is reset so a
				// later auth success does not trigger it again.
				if (AdPlayState.pending) {
					isAdPlaying2 = true;
					AdPlayState.playing = true;
					isPlayingAd = true;
					AdPlayState.pending = false;
				}


				if (isAdPlaying2) {
					showControls(true);
					topLayout.setVisibility(View.VISIBLE);
					uiHandler.removeMessages(5177346);
					if (isPlayingAd) {
						isPlayingAd = false;
						// The cast controller and device are created lazily and then reused. The
						// device is whichever one DlnaManager currently holds.
						if (null == castDevice) {
							castDevice = new DlnaCastController();
						}
						if (null == dlnaDevice) {
							dlnaDevice = DeviceRegistry.getInstance().getSelectedDevice();
						}
						// 先停止 再播放
						stopCastPlay();
						startCastPlay();
					} else {
						playStream(tagString);
					}
				} else {
					startPlayback(false);
				}
			}
		} else if ("authfail".equals(dataType)) {
			// 请求认证返回
			authSuccess = false;
			errorCode = param.getString("originalErrorCode");
			AppLog.debug("test", "errorCode; " + errorCode);

			// Every failure code is reported with status "02", before any dialog decision.
			CommentRequester.getInstance(context).reportStatus("02", errorCode);

			Logger.tag("VodDetailNewActivity").info("getDataSuccess: errorCode = " + errorCode);
			String authMsg = param.getString("auth_message");
			Logger.tag("VodDetailNewActivity").info("getDataSuccess: auth_message = " + authMsg);
			String errorMsg = null;
			AuthMessage msg = null;
			// auth_message is URL-safe Base64 of AuthMessage JSON. Bad Base64 or bad JSON is only
			// logged, and the text falls back to drm_other.
			if (!TextUtils.isEmpty(authMsg)) {
				try {
					String base64DecodeStr = new String(Base64.decode(authMsg, Base64.URL_SAFE));
					msg = new Moshi.Builder().build().adapter(AuthMessage.class).fromJson(base64DecodeStr);
					Logger.tag("VodDetailNewActivity").info("getDataSuccess: authMessage = " + msg);
				} catch (IllegalArgumentException e) {
					Logger.tag("VodDetailNewActivity").error(e, "Decode authMessage failed");
				} catch (IOException e) {
					Logger.tag("VodDetailNewActivity").error(e, "Parse authMessage failed");
				}
			}

			if (msg != null) {
				errorMsg = msg.errorCodeMessage;
			} else {
				errorMsg = getString(R.string.drm_other);
			}
			errorText.setText(errorMsg);
			errorText.setVisibility(View.VISIBLE);
			showControls(true);
			Runnable yesTask = null;
			Runnable noTask = null;
			// Only these codes stop the player and show a dialog. 0693 and 0671 offer login with a
			// no-op cancel; 0662 and 9982 open a help page or finish; 0702 opens help or requests
			// DRM again. Any other code only shows errorText.
			if ("0693".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> startLogin();
				noTask = () -> {
				};
			} else if ("0671".equals(errorCode))
			{
				stopPlayer();
				yesTask = () -> startLogin();
				noTask = () -> {
				};
			} else if ("0662".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> handleAuthAction(AuthHelpPages.CODE_0662);
				noTask = () -> finish();
			} else if ("0702".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> handleAuthAction(AuthHelpPages.CODE_0702);
				noTask = () -> {
					requestDrm();
					AppLog.debug("test", "drm()");
				};
			} else if ("9982".equals(errorCode)) {
				stopPlayer();
				yesTask = () -> handleAuthAction(AuthHelpPages.CODE_9982);
				noTask = () -> finish();
			}


			if(yesTask != null && noTask != null) {
				final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.MyDialog, errorMsg);
				final Runnable confirmTask = yesTask;
				final Runnable cancelTask = noTask;

				dialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
					@Override
					public void onConfirm() {
						// Each button closes the dialog before its task runs, including a task
						// that finishes the activity.
						dialog.dismiss();
						confirmTask.run();
					}

					@Override
					public void onCancel2() {
						dialog.dismiss();
						cancelTask.run();
					}
				});
				dialog.show();
			}

		} else if ("PLSystemLikeOrNot".equals(dataType))// 点赞
		{


			BeanLikeOrNot beanLikeOrNot = param.getParcelable("data");

			if (beanLikeOrNot != null) {

				likeScore = beanLikeOrNot.score;
				likeCount = beanLikeOrNot.like;
				dislikeLabel = beanLikeOrNot.notLike;
				defaultLimit = beanLikeOrNot.isContinue;
				playCountValue = beanLikeOrNot.viewNum;



				// A score of "-1" is shown as zero points.
				if (likeScore.equals("-1")){


					String favStr = "0分";
					// When the name view is 250px wide or less, three leading spaces are added
					// before the score.
					if (nameText.getWidth() <=250) {
					favStr = "   " + "0分";
					}else {
						favStr = "0分";
					}
						favText.setText(favStr);

				}else {

					String favStr=likeScore;
					if (nameText.getWidth()<=250) {

						favStr = "   " + likeScore + "分";
					}else {
						favStr = likeScore + "分";
					}
					favText.setText(favStr);

				}


				// playCount must be a decimal integer string; anything else throws
				// NumberFormatException here.
				int play_num = Integer.parseInt(playCountValue);

				String fourthTagStr = getResources().getString(R.string.vod_title_play_count);//播放次数

				if("".equals(play_num)){
					program.playCount="0";
				}
				fourthTagStr = String.format(fourthTagStr, String.valueOf(play_num));
				nameText2.setText(fourthTagStr);




				String fifthTagStr = getResources().getString(R.string.vod_play_count);//播放次数

				if("".equals(play_num)){
					program.playCount="0";
				}
				fifthTagStr = String.format(fifthTagStr, String.valueOf(play_num));
				playCountText.setText(fifthTagStr);


				// Counts of 10000 or more are shown in units of ten thousand with one decimal plus
				// the "万人" suffix, e.g. 123456 gives "12.3" and 10000 gives "1.0".
				if (play_num<10000) {
					titleText2.setText(playCountValue);
				}else {
					double num = ((double) play_num);
					DecimalFormat df = new DecimalFormat(".0");
					String st = df.format((num/10000));
					titleText2.setText(st);

					comNumW.setText("万人");
				}

				// likeState "1" highlights like, "2" highlights dislike, and any other value
				// highlights neither.
				if (defaultLimit.equals("1")) {
					favImage.setImageResource(R.drawable.common_estimate_up_2);
					dislikeButton.setImageResource(R.drawable.common_estimate_down);

					likeCountText2.setText(likeCount);
					likeCountText2.setTextColor(context.getResources().getColor(R.color.like_or_not));

					dislikeCountText.setText(dislikeLabel);
					dislikeCountText.setTextColor(context.getResources().getColor(R.color.color1));

				} else if (defaultLimit.equals("2")) {
					favImage.setImageResource(R.drawable.common_estimate_up);
					dislikeButton.setImageResource(R.drawable.common_estimate_down_2);

					likeCountText2.setText(likeCount);
					likeCountText2.setTextColor(context.getResources().getColor(R.color.color1));
					dislikeCountText.setText(dislikeLabel);
					dislikeCountText.setTextColor(context.getResources().getColor(R.color.like_or_not));

				}else {
					favImage.setImageResource(R.drawable.common_estimate_up);
					dislikeButton.setImageResource(R.drawable.common_estimate_down);

					likeCountText2.setText(likeCount);
					likeCountText2.setTextColor(context.getResources().getColor(R.color.color1));

					dislikeCountText.setText(dislikeLabel);
					dislikeCountText.setTextColor(context.getResources().getColor(R.color.color1));
				}
			}

		} else if ("PLSystemCommentList".equals(dataType)) {
			Logger.tag("VodDetailNewActivity").log("commentlist：成功获取到评论列表信息!!!");
			BeanCommentList beanCommentList = param.getParcelable("data");
			if (beanCommentList != null) {
				Logger.tag("VodDetailNewActivity").log("beanCommentList不为空！");
				int count = beanCommentList.count;
				int peopleCount = beanCommentList.peopleCount;
				int hostCount = beanCommentList.countForAll;
				commentCountText.setText(hostCount + (String) getText(R.string.comments_lable));
				ArrayList<BeanComment> newList = beanCommentList.comments;

				if (newList != null && newList.size() > 0) {
					if (commentAdapter == null) {
						commentAdapter = new CommentAdapter(context, commentList);

						commentListView2.setAdapter(commentAdapter);
					}

					// If the new page's highest floor exceeds the current list's, a new comment
					// has arrived. This is what confirms a pending post below.
					int listMaxFloor = getMaxCommentFloor(commentList);
					int commentMaxFloor = getMaxCommentFloor(newList);
					boolean isFindNewComments = false;
					if (commentMaxFloor > listMaxFloor) {
						isFindNewComments = true;
					}

					if (isLoadingMore){
						Logger.tag("devtrace").log("加载点击后获取到的数据！");
						// newList is walked backwards with each entry inserted at the front, so
						// new comments land on top in newList's order. Ids already present are
						// skipped, e.g. list [c,d] plus newList [a,b,c] gives [a,b,c,d].
						for (int i = newList.size() - 1; i >= 0; i--) {
							BeanComment sta = newList.get(i);
							boolean isSame = false;
							for (int j = 0; j < commentList.size(); j++) {
								BeanComment st = commentList.get(j);
								if (st.commentId.equals(newList.get(i).commentId)) {
									isSame = true;
									break;
								}
							}
							// 已存在的评论不重复添加
							if (!isSame) {
								commentList.add(0, sta);
							}
						}
					} else {
						// A normal refresh replaces the list reference outright. The adapter is
						// then given hotComments below rather than this list.
						commentList = newList;
					}


						// hotComments is a reversed copy of commentList, and it is what the
						// adapter shows.
						hotComments.clear();
						for (int i = 0; i <commentList.size(); i++) {
							Logger.tag("devtraceVod").log("----commentList----orgin"+commentList.get(i).commentId);
							hotComments.add(commentList.get(i));
						}

						Collections.reverse(hotComments);

						for (int i = 0; i <commentList.size(); i++) {
							Logger.tag("devtraceVod").log("----commentList----"+commentList.get(i).commentId);
						}
						for (int i = 0; i <hotComments.size(); i++) {
							Logger.tag("devtraceVod").log("----commentListReverse----"+hotComments.get(i).commentId);
						}

					if (hotComments.size() > 0) {
						for (BeanComment comment : hotComments) {
							AppLog.info("VodDetailNewActivity", "评论发布时间:" + comment.releaseTime);
						}
					}

					// After a post, every refresh scrolls to the top. isCommentLoading stays set
					// until a refresh actually contains a higher floor.
					if (isCommentLoading) {
						commentListView2.setSelection(0);
						if (isFindNewComments) {
							isCommentLoading = false;
							Logger.tag("VodDetailNewActivity").log("更改发送状态");
						} else {
							Logger.tag("VodDetailNewActivity").log("不更改发送状态");
						}
					}
				} else {
					Logger.tag("VodDetailNewActivity").log("commentList为null~count: " + count + ", peopleCount: " + peopleCount);
				}
			} else {
				Logger.tag("VodDetailNewActivity").log("beanCommentList为null~");
			}
			// 刷新列表
			commentAdapter.setComments(hotComments);
			commentAdapter.notifyDataSetChanged();
		} else if ("PLSystemAppendComment".equals(dataType))// 发送评论
		{
			// 成功之后自动刷新
			requestCommentList(commentCount);
			isCommentLoading = true;

		} else if ("PLSystemConfigV1".equals(dataType)) {
			Logger.tag("VodDetailNewActivity").log("CONFIG_V1获取数据成功~");

			BeanConfigV1 beanConfigV1 = param.getParcelable("data");
			if (beanConfigV1 != null) {

				BeanCommentInfo4FuZhou beanCommentInfo4GuangZhou = beanConfigV1.commentInfo;
				// Both fields are required. If either is missing, the earlier values (by default
				// 60000 ms and 50) stay.
				if (beanCommentInfo4GuangZhou == null || StringUtil.isEmpty(beanCommentInfo4GuangZhou.nickname)
						|| StringUtil.isEmpty(beanCommentInfo4GuangZhou.content)) {
					return;
				}

				// 秒转换为毫秒
				refreshDuration = String.valueOf(Integer.parseInt(beanCommentInfo4GuangZhou.nickname) * 1000);
				commentCount = beanCommentInfo4GuangZhou.content;
				Logger.tag("VodDetailNewActivity").info("网络获取：refreshDuration:" + refreshDuration + ", commentCount" + commentCount);
			}
		} else if ("getDanmaku".equals(dataType)) {
			BeanDanmakuList beanDanmakuList = param.getParcelable("data");

			// A missing or empty list still calls startDanmaku, with null.
			if (beanDanmakuList != null) {
				ArrayList<BeanDanmaku> list = beanDanmakuList.danmakus;
				if (list != null && list.size() > 0) {
					startDanmaku(danmakuListToJson(beanDanmakuList.danmakus));
				} else {
					startDanmaku((String) null);
				}
			} else {
				startDanmaku((String) null);
			}
		}
	}
	public FrameLayout danmakuFrame;
	public ImageView danmakuSwitchImage;
	public TextView advCountdownView;
	public PlayDialog commentDialog;
	public AdvReporter shareHelper;
	public GifLoader shareHelper2;
	public PlaybackState playHelper;
	public ImageView imgProgram;
	public RequestHelper cacheManager;
	public PlaylistController playlist;
	public TextView bitrateLabel;
	public PlayToast toast;
	public SessionHelper sessionHelper;
	public String currentDrmCode;
	public DisplayImageOptions imageDisplayOptions;

	public final void applyItemState(RecyclerView.ViewHolder holder) {
		if (holder == null) {
			return;
		}

		EpisodeRecyclerAdapter.EpisodeHolder vh = ((EpisodeRecyclerAdapter.EpisodeHolder) holder);

		if (vh.selected) {
			vh.contentView.setBackgroundResource(R.drawable.bg_border_rect_gray_solid);
		} else {
			vh.contentView.setBackgroundResource(R.drawable.bg_border_rect_gray);
		}

		PlaylistController playlist = (PlaylistController) PlaybackManager.getInstance().getCurrent();
		int itemId = playlist.getPlayingIndex();
		if (vh.index == itemId) {
			vh.contentView.setBackgroundResource(R.color.color9);
		}

		commentAdapter2.refresh();
	}

	public final boolean playItem(ArrayList<BeanProgramItem> itemList, BeanProgramItem item) {

		if (item != null && item.isPrivateUrl()) {

			DPrivateUrl url = item.getPrivateUrl();
			HttpUrl httpUrl = HttpUrl.parse(url.getDefaultUrls()[0]);
			if (httpUrl != null) {
				String start = httpUrl.queryParameter("starttime");
				String end = httpUrl.queryParameter("endtime");

				Long one = null;
				Long two = null;
				if (start != null) {
					one = NumberParser.parseLong(start);
				}

				if (end != null) {
					two = NumberParser.parseLong(end);
				}

				if ((one != null) && (two != null)) {
					this.playHelper = PlaybackManager.getInstance().getCurrent();

					commentDialog.open(1, this, item.episodeName, url, new Date(one * 1000), new Date(two * 1000));

					if (itemList == null || itemList.size() <= 1) {
						finish();
					}

				} else {

					accountBean.showResId(R.string.no_play);
				}

			}

			return true;
		}

		return false;
	}

	public int measureListHeight(ArrayList<BeanProgramItem> itemList) {

		int maxMeasureHeight = 0;
		if (itemList != null) {
			for (BeanProgramItem item : itemList) {
				if (!TextUtils.isEmpty(item.episodeLabel)) {
					maxMeasureHeight = Math.max(maxMeasureHeight, DisplayUtil.parseDimension(context, item.episodeLabel));
				}
			}
		}

		maxMeasureHeight += DisplayUtil.dip2px(context, context.getResources().getDisplayMetrics().density < 2.1f ? 24 : 48);
		return maxMeasureHeight;
	}

	public void setGridHeight(GridView gridView, int adItemSize) {
		if (episodeListAdapter == null) {
			return;
		}
		int moveStep = columnCount;
		ErrorLog.warn("test", "pageAdapterCount: " + episodeListAdapter.getCount());
		// 计算每行高度， 获取item的高度总和
		int totalHeight = 0;
		for (int i = 0; i < episodeListAdapter.getCount(); i += moveStep) {
			View listItem = episodeListAdapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		// 获取GridView布局参数
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// 设置高度
		params.height = totalHeight;
		// 设置margin
		((ViewGroup.MarginLayoutParams) params).setMargins(5, 5, 5, 5);
		// 设置参数
		gridView.setLayoutParams(params);

	}

	public final void sendDanmaku(String danmakuContent, String danmakuColor, String playTime) {

		try {

			if (playlist == null || program == null) {
				return;
			}

			BeanProgramItem item = playlist.getCurrentItem();

			JSONObject vars = new JSONObject();
			vars.put("assetId", program.assetId);
			vars.put("providerId", program.providerId);
			vars.put("episodeId", item.episodeId);
			vars.put("pos", "0");
			vars.put("size", "16");
			vars.put("color", danmakuColor);
			vars.put("speed", "1");
			vars.put("content", danmakuContent);
			vars.put("type", "1");
			vars.put("playTime", playTime);
			this.danmakuRequester.send(vars.toString());
			Logger.withTag("").debug("vars=   " + vars.toString(), new Object[0]);
		} catch (JSONException e) {
			Logger.error(e);
		}
	}

	public final void sendAdvData(Object object) {

		try {
			if (object instanceof AdvDataList) {
				AdvDataList advData = (AdvDataList) object;
				String sessionId = playlist.getSessionId();
				shareHelper.report(AdvReportBuilder.build(advData, "", sessionId, "1", ""));
			}
		} catch (Exception e) {

		}
	}

	public final void sendMessage(int what, int requestCode, long delay) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = requestCode;

		if (delay > 0L) {
			mainHandler.sendMessageDelayed(msg, delay);
		} else {
			mainHandler.sendMessage(msg);
		}
	}

	public final void setAdState(boolean isPlaying, int adState) {
		advPlaying = isPlaying;
		this.adState = adState;
	}

	public final void updateAdViews(boolean showCountdown, boolean closeAdv, boolean changeScreen, boolean advComplete) {
		if (!advPlaying) {
			danmakuFrame.setVisibility(View.GONE);
			advCountdownView.setVisibility(View.GONE);
			imgCloseAdv.setVisibility(View.GONE);
			danmakuSwitchImage.setVisibility(View.GONE);
			imgChangeScreen.setVisibility(View.GONE);
		} else {

			if (!advComplete) {
				if (danmakuFrame.getVisibility() == View.GONE) {
					danmakuFrame.setVisibility(View.VISIBLE);
				}

				if (danmakuSwitchImage.getVisibility() == View.GONE) {
					sendAdvData(danmakuSwitchImage.getTag());
					danmakuSwitchImage.setVisibility(View.VISIBLE);

				}

			}

			if (showCountdown) {
				advCountdownView.setVisibility(View.VISIBLE);
			} else {
				advCountdownView.setVisibility(View.GONE);
			}

			if (closeAdv) {
				imgCloseAdv.setVisibility(View.VISIBLE);
			} else {
				imgCloseAdv.setVisibility(View.GONE);
			}

			if (changeScreen) {
				imgChangeScreen.setVisibility(View.VISIBLE);
			} else {
				imgChangeScreen.setVisibility(View.GONE);
			}

		}
	}

	public final void applyBitrate(PlaylistController playlist, BeanProgram program, int quality) {

		if (playlist != null && program != null) {

			BeanProgramItem item = playlist.getCurrentItem();

			if (item != null) {

				String AssetId = item.assetId, ProviderId = item.movieProviderId;

				BitrateRequest request = null;
				switch (quality) {
					case 0:
						request = BitrateRequest.standard();
						break;
					case 1:
						request = BitrateRequest.low();
						break;
					case 2:
						request = BitrateRequest.standard();
						break;
					case 3:
						request = BitrateRequest.high();
						break;
					case 4:
						request = BitrateRequest.superHigh();
						break;
					case 5:
						request = BitrateRequest.ultra();
						break;

				}

				if (request != null) {
					RequestQueue queue = RequestHelper.getInstance(getApplicationContext()).bitrates().queue(BitrateRequestIndex.get());
					BitrateQuery.Call req = BitrateQuery.create(AssetId, ProviderId);
					queue.add(req);
					req.attach(request);
					request.start();

				}
			}
		}
	}

	public final void preparePlayback(PlaylistController playlist, BeanProgram program, DetailRequest callback) {
		this.startPlayback(playlist, program, false, callback);
	}

	public final void startPlayback(PlaylistController playlist, BeanProgram program, boolean isLive, DetailRequest callback) {

		if (playlist == null || program == null) {
			return;
		}

		this.fetchCommentInfo(isLive, (assetIdParam, providerIdParam) -> {

			RequestQueue queue = RequestHelper.getInstance(getApplicationContext()).details().queue(DetailRequestIndex.get());
			DetailQuery.Call request = DetailQuery.create(assetIdParam, providerIdParam);
			queue.add(request);
			request.attach(callback);
			callback.start();

		});

	}

	public void requestComments(OnResultListener onResultListener) {
		fetchCommentInfo(false, onResultListener);
	}

	// isLive 为 true 时取节目的 Id，否则取当前剧集的 Id
	public final void fetchCommentInfo(boolean isLive, OnResultListener onResultListener) {

		PlaylistController playlist = this.playlist;
		BeanProgram program = this.program;

		if (playlist == null || program == null) {
			return;
		}

		String assetId, providerId;

		BeanProgramItem item = playlist.getCurrentItem();

		if (isLive) {
			assetId = program.assetId;
			providerId = program.providerId;
		} else if (item != null) {
			assetId = item.assetId;
			providerId = item.movieProviderId;
		} else {
			return;
		}

		onResultListener.onResult2(assetId, providerId);
	}

	public final void sendCommentRequest(PlaylistController playlist, BeanProgram program, String comment, String timePoint) {

		if (playlist != null && program != null) {

			BeanProgramItem item = playlist.getCurrentItem();
			String assetId = item != null ? item.assetId != null ? program.assetId : program.assetId : program.assetId;
			CommentData data = new CommentData(assetId, program.title, program.programType, program.categoryId, comment,
					"" + playlist.getEpisodeIndex(), timePoint, "" + playlist.getBitrate());
			RequestHelper cacheManager = this.cacheManager;
			if (cacheManager != null) {
				cacheManager.submit(true, data);
			}

		}
	}

	// 将毫秒格式化为 时:分:秒
	public final String formatTime(long mills) {
		long hour = mills / (60 * 60 * 1000);
		long min = (mills - hour * (60 * 60 * 1000)) / (60 * 1000);
		long sec = (mills - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
		String h = hour < 10 ? ("0" + hour) : ("" + hour);
		String m = min < 10 ? ("0" + min) : ("" + min);
		String s = sec < 10 ? ("0" + sec) : ("" + sec);
		if (hour > 0) {
			return h + ":" + m + ":" + s;
		} else {
			return "00:" + m + ":" + s;
		}

	}

	public final void setCacheBitrate(View view, int definition) {
		if (!bitrateSet && CacheManager.getInstance().find(playlist.getAssetId(), playlist.getProviderId()) != null) {
			AppLog.debug("debugCache", "\u5355\u96c6 setCacheBitrate " + playlist.getAssetId() + "  " + playlist.getProviderId());
			ToastUtil.show("不可重复下载");
			return;
		}

		currentDefinition = definition;
		playlist.setBitrate(definition);
		mEpisodeAdapter.setDefinitionIndex(definition);
		mEpisodeAdapter.notifyDataSetChanged();
		applyTextColors();

		((TextView) view).setTextColor(getResources().getColor(R.color.color9));
		if (!bitrateSet) {
			requestDrmEpisode(0);
		}
	}

	public void showToastMessage(Context context, String title, String message) {
		if (toast != null) {
			toast.dismiss();
		}
		toast = new PlayToast(context, (ViewGroup) findViewById(R.id.llToast));

		if (fullScreen) {
			if (bottomLayout4.getVisibility() == View.VISIBLE) {
				toast.setPosition(Gravity.BOTTOM | Gravity.LEFT, 0, bottomLayout4.getHeight());
			} else {
				toast.setPosition(Gravity.BOTTOM | Gravity.LEFT, 0, 0);
			}
		} else {

			if (bottomLayout4.getVisibility() == View.VISIBLE) {
				toast.setPositionWithMargin(Gravity.TOP | Gravity.LEFT, 0, playerContainer.getHeight(), bottomLayout4.getHeight() + ImageUtils.getBarHeight(this));
			} else {
				toast.setPositionWithMargin(Gravity.TOP | Gravity.LEFT, 0, playerContainer.getHeight(), ImageUtils.getBarHeight(this));
			}
		}

		toast.show(title, message, 5000);
	}

	public void loadImage(String imageUrl, ImageView imageView) {
		AppLog.debug("test", "imageUrl: " + imageUrl);
		if (imageUrl.endsWith("gif")) {
			shareHelper2.load(this, imageUrl, imageView);
		} else {
			ImageFetcher.getInstance().display(imageUrl, imageView, imageDisplayOptions, new LoadingCallback() {
				@Override
				public void onComplete(String imageUri, View view, Bitmap loadedImage) {
					AppLog.debug("test", "onLoadingComplete");
					imageView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailed(String imageUri, View view, FailReason reason) {
					AppLog.debug("test", "onLoadingFailed");
					imageView.setVisibility(View.GONE);
				}
			});
		}
	}

	public final void setScreenBrightness(float brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0~255 换算为 0~1
		lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
		getWindow().setAttributes(lp);
		AppLog.debug("test", "brightness:   lp.screenBrightness: " + lp.screenBrightness);
	}

	@Override
	public void onDataReady() {

	}

	@Override
	public void onDataError() {

	}

	@Override
	public void onRefresh() {

	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public final void initWebView() {

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

    /**
     * Main-thread handler of this screen. Every message it receives goes to handleMessage, which
     * switches on the message code.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            VodDetailNewActivity.this.handleMessage(message);
        }
    };

    /** The same handler under the name the program loader code uses (message 9371764 is handled there). */
    public final Handler mHandler = handler;

    /** Set by ActivityNavigator when it hands a VOD url on. */
    public static boolean isBeClosed;

    public static Intent createIntent(Context context, String programId) {
        return newIntent(context, programId, null, null);
    }

    public static void start(Context context, String programId) {
        launch(context, programId, null, null);
    }

    public static void startWithEpisode(Context context, String programId, String columnId, String episodeIndex) {
        launch(context, programId, columnId, episodeIndex);
    }

    public static void start(Context context, String programId, String columnId, String episodeIndex,
            boolean indexIsEpisodeId) {
        launchActivityWithFlag(context, programId, columnId, episodeIndex, indexIsEpisodeId);
    }

    /** Queues message what with arg1 on the handler after delayMillis. */
    public final void sendDelayedMessage(int what, int arg1, long delayMillis) {
        handler.sendMessageDelayed(handler.obtainMessage(what, arg1, 0), delayMillis);
    }

    public static void postAdMessage(VodDetailNewActivity activity, int what, int arg1, long delayMillis) {
        activity.sendDelayedMessage(what, arg1, delayMillis);
    }

    public static void sendAdMessage(VodDetailNewActivity activity, int what, int arg1, long delayMillis) {
        activity.sendDelayedMessage(what, arg1, delayMillis);
    }

    public static void setAdActive(VodDetailNewActivity activity, boolean playing, int state) {
        activity.setAdState(playing, state);
    }

    /** The advert slot that handleMessage reads: 1 pre-roll, 3 image, 4 pause, 5 end. */
    public static int setAdStage(VodDetailNewActivity activity, int slot) {
        activity.currentAdv = slot;
        return slot;
    }

    public static AdResponse setSecondaryHelper(VodDetailNewActivity activity, AdResponse response) {
        activity.playerBarAd = response;
        return response;
    }

    public static AdResponse getPreAdResponse(VodDetailNewActivity activity) {
        return activity.playerBarAd;
    }

    public static AdResponse setEndAdResponse(VodDetailNewActivity activity, AdResponse response) {
        activity.imageAd = response;
        return response;
    }

    public static AdResponse getEndAdResponse(VodDetailNewActivity activity) {
        return activity.imageAd;
    }

    public static AdResponse setDownloadHelper(VodDetailNewActivity activity, AdResponse response) {
        activity.downloadAd = response;
        return response;
    }

    public static AdResponse getPauseAdResponse(VodDetailNewActivity activity) {
        return activity.downloadAd;
    }

    /** Seconds left on the advert countdown that message 4933 ticks down. */
    public static int setAdTime(VodDetailNewActivity activity, int seconds) {
        activity.advertRemaining = seconds;
        return seconds;
    }

    public static int getAdTime(VodDetailNewActivity activity) {
        return activity.advertRemaining;
    }

    /** Ticks one advert image stays before message 4933 shows the next. */
    public static int setAdLength(VodDetailNewActivity activity, int seconds) {
        activity.advertImageTicks = seconds;
        return seconds;
    }

    public static ImageView getAdImageView(VodDetailNewActivity activity) {
        return activity.advertImage;
    }

    /** True while playback waits for the pre-roll advert; message 4680 ends the wait. */
    public static boolean setPreparing(VodDetailNewActivity activity, boolean waiting) {
        activity.advWaiting = waiting;
        return waiting;
    }

    public static boolean isAdAllowed(VodDetailNewActivity activity) {
        return activity.advWaiting;
    }

    public static boolean setDestroying(VodDetailNewActivity activity, boolean played) {
        activity.startAdLoaded = played;
        return played;
    }

    public static boolean isAdAlreadyPlayed(VodDetailNewActivity activity) {
        return activity.startAdLoaded;
    }

    public static String getAdId(VodDetailNewActivity activity) {
        return activity.adId;
    }

    public static AspectRatioView getAdLayout(VodDetailNewActivity activity) {
        return activity.adContainer;
    }

    public static String getAdLink(VodDetailNewActivity activity) {
        return activity.adLink;
    }

    public static ImageView getBackButton(VodDetailNewActivity activity) {
        return activity.backButton;
    }

    public static LinearLayout getBottomBar(VodDetailNewActivity activity) {
        return activity.bottomBar;
    }

    public static EditText getCommentInput(VodDetailNewActivity activity) {
        return activity.commentInput;
    }

    public static String getCommentPageKey(VodDetailNewActivity activity) {
        return activity.commentPageKey;
    }

    public static String getCommentText(VodDetailNewActivity activity) {
        return activity.mCommentText;
    }

    public static Context getContext(VodDetailNewActivity activity) {
        return activity.context;
    }

    public static media.sdk.player.request.RequestTask getDetailTask(VodDetailNewActivity activity) {
        return activity.detailTask;
    }

    public static RelativeLayout getDlnaLayout(VodDetailNewActivity activity) {
        return activity.dlnaLayout;
    }

    public static ImageView getFullPlayButton(VodDetailNewActivity activity) {
        return activity.fullPlayButton;
    }

    public static ImageView getFullScreenButton(VodDetailNewActivity activity) {
        return activity.fullScreenImage;
    }

    public static ImageView getGestureIcon(VodDetailNewActivity activity) {
        return activity.gestureIcon;
    }

    public static List<Bitmap> getGifBitmaps(VodDetailNewActivity activity) {
        return activity.gifBitmaps;
    }

    public static int getGifFrameCount(VodDetailNewActivity activity) {
        return activity.gifFrameCount;
    }

    public static LinearLayout getGifLayout(VodDetailNewActivity activity) {
        return activity.gifLayout;
    }

    public static String getGifPath(VodDetailNewActivity activity) {
        return activity.gifPath;
    }

    public static ProgressBar getGifProgressBar(VodDetailNewActivity activity) {
        return activity.gifProgressBar;
    }

    public static VodInfomationShowLL getInfosShowLL(VodDetailNewActivity activity) {
        return activity.mInfosShowLL;
    }

    public static String getLikeState(VodDetailNewActivity activity) {
        return activity.likeState;
    }

    public static ProgressBar getLoadingBar(VodDetailNewActivity activity) {
        return activity.loadingBar;
    }

    public static String getLocalPath(VodDetailNewActivity activity) {
        return activity.localPath;
    }

    public static ImageView getLockButton(VodDetailNewActivity activity) {
        return activity.lockButton;
    }

    public static int getPageCount(VodDetailNewActivity activity) {
        return activity.pageCount;
    }

    public static ArrayList<View> getPageViews(VodDetailNewActivity activity) {
        return activity.pageViews;
    }

    public static VodPlayerController getPlayerController(VodDetailNewActivity activity) {
        return activity.playerController;
    }

    public static PlaylistController getPlaylist(VodDetailNewActivity activity) {
        return activity.playlist;
    }

    public static TextView getQualityLabel(VodDetailNewActivity activity) {
        return activity.qualityLabel;
    }

    public static ScaleDialog getScaleDialog(VodDetailNewActivity activity) {
        return activity.scaleDialog;
    }

    public static int getScaleMode(VodDetailNewActivity activity) {
        return activity.scaleMode;
    }

    /** The program's image url that the share page shows, "" when the program has none. */
    public static String getShareImage(VodDetailNewActivity activity) {
        BeanProgram current = activity.program;
        String[] urls = current == null || current.imageUrl == null ? null : current.imageUrl.getDefaultUrls();
        return urls == null || urls.length == 0 ? "" : urls[0];
    }

    public static ImageView getSmallPlayButton(VodDetailNewActivity activity) {
        return activity.smallPlayButton;
    }

    public static LinearLayout getSpeedLayout(VodDetailNewActivity activity) {
        return activity.speedLayout;
    }

    public static TextView getSpeedText(VodDetailNewActivity activity) {
        return activity.speedText;
    }

    public static ImageView getStartAdImage(VodDetailNewActivity activity) {
        return activity.startAdImage;
    }

    public static VideoPlayer getVideoPlayer(VodDetailNewActivity activity) {
        return activity.videoPlayer;
    }

    public static IjkVideoView getVideoView(VodDetailNewActivity activity) {
        return activity.videoView;
    }

    public static VodDto getVodDto(VodDetailNewActivity activity) {
        return activity.vodDto;
    }

    public static VolumeControlView getVolumeControlView(VodDetailNewActivity activity) {
        return activity.volumeControlView;
    }

    public static int getVolumeType(VodDetailNewActivity activity) {
        return activity.volumeType;
    }

    public static CustomAlertDialog getWifiTipDialog(VodDetailNewActivity activity) {
        return activity.wifiTipDialog;
    }

    public static boolean isAdShowing(VodDetailNewActivity activity) {
        return activity.isAdShowing;
    }

    public static boolean isCasting(VodDetailNewActivity activity) {
        return activity.mDlnaStarted;
    }

    public static boolean isDlnaPlaying(VodDetailNewActivity activity) {
        return activity.dlnaPlaying;
    }

    public static boolean isFullScreen(VodDetailNewActivity activity) {
        return VodDetailNewActivity.isFullScreen;
    }

    public static boolean isGifRecording(VodDetailNewActivity activity) {
        return activity.gifRecording;
    }

    public static boolean isKeyboardShown(VodDetailNewActivity activity) {
        return activity.keyboardShown;
    }

    public static boolean isLocked(VodDetailNewActivity activity) {
        return activity.locked;
    }

    public static boolean isPrepared(VodDetailNewActivity activity) {
        return activity.prepared;
    }

    public static String setChannelId(VodDetailNewActivity activity, String value) {
        activity.channelId = value;
        return value;
    }

    public static View setCoverView(VodDetailNewActivity activity, View value) {
        activity.coverView = value;
        return value;
    }

    public static boolean setDetailReady(VodDetailNewActivity activity, boolean value) {
        activity.isDetailReady = value;
        return value;
    }

    public static String setGifPath(VodDetailNewActivity activity, String value) {
        activity.gifPath = value;
        return value;
    }

    public static boolean setKeyboardShown(VodDetailNewActivity activity, boolean value) {
        activity.keyboardShown = value;
        return value;
    }

    public static media.sdk.model.vod.entity.ProgramDetail setProgramDetail(VodDetailNewActivity activity, media.sdk.model.vod.entity.ProgramDetail value) {
        activity.programDetail = value;
        return value;
    }

    public static boolean setRefreshing(VodDetailNewActivity activity, boolean value) {
        activity.isRefreshing = value;
        return value;
    }

    public static boolean setSeeking(VodDetailNewActivity activity, boolean value) {
        activity.isSeeking = value;
        return value;
    }

    public static boolean setSwitching(VodDetailNewActivity activity, boolean value) {
        activity.isSwitching = value;
        return value;
    }

    // State behind the static accessors the pieces call (no piece declares these fields).
    public PlayerMoreBean moreBean;
    public boolean orientationByUser;
    public boolean captured;
    public boolean catalogLoaded;
    public boolean confirmShowing;
    public boolean emojiShown;
    public boolean firstFrameWaiting;
    public boolean gatewayFailed;
    public boolean pauseAdShown;
    public boolean playingLocal;
    public boolean pushing;
    public boolean restored;
    public boolean resumeHistory;
    public boolean sensorRegistered;
    public boolean useDefaultRate;
    public boolean wifiOnly;
    public boolean wifiTipShown;
    public boolean chatting;
    public boolean autoNextPending;
    public boolean preAdPending;
    public long dlnaOffset;
    public long dlnaPosition;
    public long remainingMillis;
    public int dlnaDuration;
    public int adIndex;
    public int previewIndex;
    public int playbackIndex;
    public String capturePath;
    public String itemId;
    public float speed;
    public float volumeLevel;

    public static void setOrientationByUser(VodDetailNewActivity activity, boolean value) {
        activity.orientationByUser = value;
    }

    public static void setCaptured(VodDetailNewActivity activity, boolean value) {
        activity.captured = value;
    }

    public static void setCatalogLoaded(VodDetailNewActivity activity, boolean value) {
        activity.catalogLoaded = value;
    }

    public static void setConfirmShowing(VodDetailNewActivity activity, boolean value) {
        activity.confirmShowing = value;
    }

    public static void setEmojiShown(VodDetailNewActivity activity, boolean value) {
        activity.emojiShown = value;
    }

    public static void setFirstFrameWaiting(VodDetailNewActivity activity, boolean value) {
        activity.firstFrameWaiting = value;
    }

    public static void setGatewayFailed(VodDetailNewActivity activity, boolean value) {
        activity.gatewayFailed = value;
    }

    public static void setPauseAdShown(VodDetailNewActivity activity, boolean value) {
        activity.pauseAdShown = value;
    }

    public static void setPlayingLocal(VodDetailNewActivity activity, boolean value) {
        activity.playingLocal = value;
    }

    public static void setPushing(VodDetailNewActivity activity, boolean value) {
        activity.pushing = value;
    }

    public static void setRestored(VodDetailNewActivity activity, boolean value) {
        activity.restored = value;
    }

    public static void setResumeHistory(VodDetailNewActivity activity, boolean value) {
        activity.resumeHistory = value;
    }

    public static void setSensorRegistered(VodDetailNewActivity activity, boolean value) {
        activity.sensorRegistered = value;
    }

    public static void setUseDefaultRate(VodDetailNewActivity activity, boolean value) {
        activity.useDefaultRate = value;
    }

    public static void setWifiOnly(VodDetailNewActivity activity, boolean value) {
        activity.wifiOnly = value;
    }

    public static void setWifiTipShown(VodDetailNewActivity activity, boolean value) {
        activity.wifiTipShown = value;
    }

    public static void setFavorite(VodDetailNewActivity activity, boolean value) {
        activity.isFavorite = value;
    }

    public static boolean isChatting(VodDetailNewActivity activity) {
        return activity.chatting;
    }

    public static void setChatting(VodDetailNewActivity activity, boolean value) {
        activity.chatting = value;
    }

    public static boolean isAutoNextPending(VodDetailNewActivity activity) {
        return activity.autoNextPending;
    }

    public static void setAutoNextPending(VodDetailNewActivity activity, boolean value) {
        activity.autoNextPending = value;
    }

    public static boolean isPreAdPending(VodDetailNewActivity activity) {
        return activity.preAdPending;
    }

    public static void setPreAdPending(VodDetailNewActivity activity, boolean value) {
        activity.preAdPending = value;
    }

    public static long getDlnaOffset(VodDetailNewActivity activity) {
        return activity.dlnaOffset;
    }

    public static void setDlnaOffset(VodDetailNewActivity activity, long value) {
        activity.dlnaOffset = value;
    }

    public static long getDlnaPosition(VodDetailNewActivity activity) {
        return activity.dlnaPosition;
    }

    public static void setDlnaPosition(VodDetailNewActivity activity, long value) {
        activity.dlnaPosition = value;
    }

    public static void setRemainingMillis(VodDetailNewActivity activity, long value) {
        activity.remainingMillis = value;
    }

    public static int getDlnaDuration(VodDetailNewActivity activity) {
        return activity.dlnaDuration;
    }

    public static void setDlnaDuration(VodDetailNewActivity activity, int value) {
        activity.dlnaDuration = value;
    }

    public static int getAdIndex(VodDetailNewActivity activity) {
        return activity.adIndex;
    }

    public static void setAdIndex(VodDetailNewActivity activity, int value) {
        activity.adIndex = value;
    }

    public static int getPreviewIndex(VodDetailNewActivity activity) {
        return activity.previewIndex;
    }

    public static void setPreviewIndex(VodDetailNewActivity activity, int value) {
        activity.previewIndex = value;
    }

    public static void setPlaybackIndex(VodDetailNewActivity activity, int value) {
        activity.playbackIndex = value;
    }

    public static String getCapturePath(VodDetailNewActivity activity) {
        return activity.capturePath;
    }

    public static void setCapturePath(VodDetailNewActivity activity, String value) {
        activity.capturePath = value;
    }

    public static void setItemId(VodDetailNewActivity activity, String value) {
        activity.itemId = value;
    }

    public static float getSpeed(VodDetailNewActivity activity) {
        return activity.speed;
    }

    public static void setSpeed(VodDetailNewActivity activity, float value) {
        activity.speed = value;
    }

    public static void setVolumeLevel(VodDetailNewActivity activity, float value) {
        activity.volumeLevel = value;
    }

    // Static forms (activity first) of instance methods, as the pieces call them.
    /** Whether the player fills the screen (enterFullscreen and exitFullscreen set it). */
    public static boolean isFullScreen() {
        return VodDetailNewActivity.isFullScreen;
    }

    public static void handleShareResult(VodDetailNewActivity activity, boolean is_cancel, boolean is_share) {
        activity.handleShareResult(is_cancel, is_share);
    }

    public static void toggleFavorite(VodDetailNewActivity activity, ImageView view) {
        activity.toggleFavorite(view);
    }

    public static void onGifEncoded(VodDetailNewActivity activity, long value) {
        activity.onGifEncoded(value);
    }

    public static void seekDanmaku(VodDetailNewActivity activity, long value) {
        activity.seekDanmaku(value);
    }

    public static void stopGifRecord(VodDetailNewActivity activity) {
        activity.stopGifRecord();
    }

    public boolean hasController = true;
    public boolean indexIsEpisodeId;

    // No piece holds onCreate: the steps of the older version's onCreate (VodDetailActivity.3) with the
    // extras that newIntent / newEpisodeIntent / newFullScreenIntent put.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_player_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        instance = this;
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            localPath = intent.getExtras().getString("path");
        }
        // A downloaded episode plays from the local server (127.0.0.1:1935) on the download folder.
        if (!TextUtils.isEmpty(localPath)) {
            LocalServerManager.startLocalServer(DownloadPaths.downloadDir);
        }
        programId = intent.getStringExtra("ProgramId");
        mProgramId = programId;
        columnId = intent.getStringExtra("CurrentColumnId");
        episodeIndex = intent.getStringExtra("EpisodeIndex");
        indexIsEpisodeId = intent.getBooleanExtra("IndexIsEpisodeID", false);
        episodeIsId = indexIsEpisodeId;
        fullScreen = intent.getBooleanExtra("fullScreen", false);
        hasController = intent.getBooleanExtra("hasController", true);
        initSensors();
        // A tapped recommendation opens that program's detail.
        dataProvider = program -> start(this, program.programId);
        initViews();
        // The layout's detail part below the player holds the episode views (episodes_layout) and the
        // bitrate row that the bitrate list fills; no piece assigns these two names.
        bottomBarLayout = llVodDetailContainer;
        bitrateContainer = llBitrateContainer;
        // The cache panel (whole_vod_cache) that a single programme's cache fills: its quality buttons with
        // the not-series panel's quality texts as their hints, the bitrate row and its episode grid.
        mBitrate4Label = bitrate4Label = tvResolution4;
        mBitrate3Label = bitrate3Label = tvResolution3;
        mBitrate2Label = bitrate2Label = tvResolution2;
        mBitrate1Label = bitrate1Label = tvResolution1;
        mBitrate0Label = bitrate0Label = tvResolution0;
        mBitrate4Hint = bitrate4Hint = tvNResolution4;
        mBitrate3Hint = bitrate3Hint = tvNResolution3;
        mBitrate2Hint = bitrate2Hint = tvNResolution2;
        mBitrate1Hint = bitrate1Hint = tvNResolution1;
        mBitrate0Hint = bitrate0Hint = tvNResolution0;
        mBitrateLayout = llBitrateContainer;
        mEpisodeGrid2 = vodCacheGridView;
        mContext = this;
        // The player's authorisation message, which an answer to a download's authorisation shows or hides.
        errorText = tvAuthMessage;
        // The episode list fills the header's episode grid and the episode panel (drama_ll).
        episodeGrid3 = gridView1;
        episodeGrid = dramaGridView;
        // A tapped episode of the episode lists plays as the episode strip's does.
        episodeListener = this::handleEpisodeClick;
        initDetailInfoViews();
        // The program answer fills the name row (the header in the new style), the info panel and the favourite icons, and the
        // episode answer the series block, the next button and the episode count, under these names.
        nameText = AppConfig.useNewStyle ? (TextView) headerVodDetail.findViewById(R.id.tv_info) : tvDescrip;
        titleText3 = tvProgramNameHeader;
        nameText2 = tvProgramNameHeader;
        durationText2 = tvInfo;
        providerText = tvProviderInfo;
        directorText2 = tvDirector;
        actorText = tvActores;
        regionText = tvRegion;
        categoryText = vdVideoCatgTxt;
        castText2 = tvDes;
        arrowImage2 = imgFavHeader;
        collectIcon2 = imgFav;
        // Enabled with the episodes, as the cache entry that initViews leaves disabled.
        favoriteImage = imgEnterVodCache;
        smallCollectIcon = imgFav;
        largeCollectIcon = imgFavHeader;
        episodeCountText = vdListsizeTxt;
        danmakuLayout = llVodDrama;
        episodeInfoLayout = llVodDrama;
        moreEpisodesIcon = imgNext;
        episodeHintText = tvRemain;
        advertManager = AdvManager.getInstance();
        mAdManager = AdManager.getInstance();
        // The controls that the click handler and the show/hide messages read under these names.
        favoriteLayout = (LinearLayout) findViewById(R.id.favorite_layout);
        favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
        favoriteLabel = (TextView) findViewById(R.id.favorite_label);
        favText = (TextView) findViewById(R.id.fav_text);
        introTitle = (TextView) findViewById(R.id.intro_title);
        castText = (TextView) findViewById(R.id.cast_text);
        bottomBar = llCtrlContainer;
        headMoreImg = (ImageView) findViewById(R.id.head_more_img);
        catalogIcon = (ImageView) findViewById(R.id.catalog_icon);
        qualityLayout = (RelativeLayout) findViewById(R.id.quality_layout);
        rightMenuLayout = (LinearLayout) findViewById(R.id.right_menu_layout);
        catalogLayout = (LinearLayout) findViewById(R.id.catalog_layout);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        webLayout = (LinearLayout) findViewById(R.id.web_layout);
        playerLayout = (RelativeLayout) findViewById(R.id.player_layout);
        captureLayout = (LinearLayout) findViewById(R.id.capture_layout);
        shotImage = (ImageView) findViewById(R.id.shot_image);
        commentInputLayout = (LinearLayout) findViewById(R.id.appendLL);
        commentListView3 = commentListView1;
        reportText = tvReport;
        moreIcon = headerMoreImage;
        captureIcon = anchorIcon;
        leftBar = ll_detail_left;
        leftPanel = ll_detail_left;
        sideBar = ll_detail_right;
        rightPanel = ll_detail_right;
        headerBar = llPlayerHeader;
        footerBar = llCtrlContainer;
        bottomLayout4 = llCtrlContainer;
        speedView = playerSpeedView;
        playPauseButton = imgCtrlSmallPlay;
        fullScreenPlayButton = imgCtrlLargePlay;
        // The episode answer builds one tab label and one grid page per page of episodes.
        pageLabels = new ArrayList<>();
        pageViews = new ArrayList<>();
        episodeViewPager = epViewPager;
        // An episode picked on the all-episodes page comes as a HolderPosition (onDestroy unregisters).
        EventBus.getDefault().register(this);
        // The cast controller is the screen's player.
        castController = playerManager;
        // The services that unregisterListeners leaves again.
        favoriteApi = new FavoriteService();
        commentPresenter2 = new CommentService();
        danmakuRequester = new BarrageService();
        adController = new ClientService();
        // initViews creates the one player view; the pieces read it under these names too.
        videoView = ijkVideoView;
        videoView2 = ijkVideoView;
        videoPlayer = ijkVideoView;
        // The player manager that initViews creates is the controller the player messages read.
        playerController = playerManager;
        mVideoPlayer = ijkVideoView;
        // A downloaded file ("path") is played from its local path.
        mPlayUrl = localPath;
        // The views initViews looks up, under the names the other pieces read them by.
        seekBar = progressSeekBar;
        mSeekBar = progressSeekBar;
        fullTimeText = tvProgressLarge;
        smallTimeText = tvProgressSmall;
        volumeControl = volumeControlView;
        mVolumeControl = volumeControlView;
        // The gesture tips: the level tip's icon, and the two tips that 5177356 hides after a gesture.
        gestureIcon = operationBg;
        hintView = operationVolumeBrightness;
        hintMaskView = gestureProgressLayout;
        lockButton = imgLockVod;
        commentInput = editComment;
        commentEdit = editComment;
        videoContainer = flPlayerContainer;
        playerContainer = flPlayerContainer;
        fullPlayButton = imgCtrlLargePlay;
        smallPlayButton = imgCtrlSmallPlay;
        fullscreenButton = gifRecordImage;
        // The GIF recording's views that the record button's press and the frame grabs read under these names:
        // the record progress bar, and the record toast's layout, icon and text.
        loadingBar = gifRecordProgress;
        gifProgressBar = gifRecordProgress;
        speedLayout = gifRecordToastLayout;
        rotateImage = gifRecordToastImage;
        speedText = countText;
        hintTextView = countText;
        // The end of a recording hides the record toast, and the share panel's image previews the frames.
        gifLayout = gifRecordToastLayout;
        gifPreviewImageView = recordImage;
        exitFullScreenIcon = imgUnexpand;
        dlnaLayout = rlDlnaPlayFlag;
        startAdImage = ivBanner;
        dislikeButton = imgLikeNot;
        backButton = imgAdvBackVod;
        qualityLabel = tvCacheResolution;
        // The resolution switch keeps the chosen bitrate and resume position in the play record; the
        // quality button shows the resolution chosen.
        vodDto = new VodDto();
        selectedSource = "";
        resolutionText = textSetting;
        // Full screen shows the large controls and header actions and hides the small controls and
        // the detail below the player; the info expand swaps the brief detail for the full one.
        playerContainer2 = flVodPlayer;
        headerLayout = (LinearLayout) findViewById(R.id.vod_detail_info);
        actionLayout = llVodBuy;
        bottomLayout22 = llCtrlContainer;
        bottomControls = llCtrlContainer;
        topLayout = smallPlayControlLayout;
        timeText = tvProgressSmall;
        fullScreenImage = imgExpand;
        bottomLayout = llLargeCtrl;
        bottomLayout3 = llLargeCtrl;
        actionLayout2 = headerLargeShowLl;
        centerLayout = headerSmallShowLl;
        bottomLayout2 = llDrama;
        episodeLayout = llDrama;
        leftFunctionLayout = ll_detail_left;
        backIcon = imgBackHeader;
        castImage = imgPushHeaderSmall;
        bottomLayout5 = rlHelpVodLock;
        hintLayout = rlHelpVodPull;
        briefLayout = llVodDetailContainer;
        infoShowLayout = mInfosShowLL;
        episodeBarLayout = controlsLayout;
        noProgramLayout = mInfosShowNetErrLL;
        // The share result and the play errors toast; tv_report reports the programme.
        toastHelper = new ToastHelper(this);
        accountBean = toastHelper;
        bottomBar2 = captureLayout;
        reporter = new app.report.ProgramReporter();
        webView = webView1;
        // The detail advert's video surface fills the ad area (rl_ad).
        adSurface = new SurfaceView(this);
        adContainer.addView(adSurface, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // loadProgramDetail keeps the comment presenter singleton as mCommentPresenter; the comment
        // requests read it as commentPresenter.
        commentPresenter = CommentPresenter.getInstance();
        // The comment input that loadProgramDetail binds to the program.
        mCommentDialog = new CommentDialog();
        mCommentInputText = editComment;
        // onResume registers the Wi-Fi state receiver under this name; onStop/onResume use the session.
        networkReceiver = wifiReceiver;
        screenSession = new ScreenSession();
        // The history result fills the episode panel in both screen modes and the episode strip.
        fullScreenEpisodeGrid = dramaGridView;
        fullscreenEpisodeGrid = dramaGridView;
        historyRecyclerView = recyclerView;
        loadProgramDetail();
        // The program and its episodes; the episode answer leads to message 4662, which plays.
        if (!TextUtils.isEmpty(programId)) {
            requestProgram(programId);
        }
    }

    // Fields that the base piece's initializer assigns and no piece declares.
    public boolean autoNext;
    public int playState;
    public float playSpeed;
    public String collectCount;
    public boolean seekLocked;
    public boolean isVip;
    public boolean isCharged;
    public int errorCount;
    public String payUrl;
    public boolean orderChecked;
    public boolean showComment;
    public boolean commentSending;
    public boolean canComment;
    public String searchKey;
    public boolean searchShown;
    public boolean sensorLocked;
    public app.ui.listener.ConfirmListener confirmListener;
    public catalog.CatalogListener catalogListener;
    public catalog.CatalogFailureListener catalogFailureListener;
    public boolean recommendLoaded;
    public ArrayList<BeanRecommendProgram> recommendList;
    public RecommendClickListener recommendClickListener;
    public app.ui.dialog.listener.EpisodePickListener episodePickListener;
    public app.ui.dialog.listener.OptionListener optionListener;
    public long lastSeekPosition;
    public media.sdk.common.gesture.GestureCallback gestureCallback;
    public float[] gravityValues;
    public float[] magneticValues;
    public boolean landscapeLocked;
    public boolean portraitLocked;
    public boolean rotateEnabled;
    public ArrayList<String> adImages;
    public ArrayList<String> pauseAdImages;
    public BroadcastReceiver wifiReceiver;
    public boolean wifiDialogShown;
    public int wifiState;
    public boolean mobileAllowed;
    public boolean castShown;
    public boolean castPending;
    public boolean castPaused;
    public int adDuration;
    public DisplayImageOptions imageOptions;
    public DetailCallback detailCallback;
    public boolean textChanged;
    public TextWatcher clearWatcher;
    public String lastComment;
    public long lastCommentTime;
    public Runnable netSpeedTask;
    /** Further names of the one main-looper handler. */
    public final Handler uiHandler = handler;
    public final Handler mainHandler = handler;

    // Objects that the accessors below hand out and no piece declares.
    public DownloadDialog downloadDialog;
    public app.ui.dialog.EpisodeDialog episodeDialog;
    public QualityDialog qualityDialog;
    public AdvertData pauseAdvert;
    public boolean dlnaPaused;
    public boolean seekDisabled;
    public boolean sideBarHidden;
    public int playSourceType;
    public RecyclerView.ViewHolder episodeHolder;
    public ArrayList<catalog.entity.CatalogEntry> firstEntries;
    public ArrayList<catalog.entity.CatalogEntry> secondEntries;
    public ArrayList<catalog.entity.CatalogEntry> thirdEntries;
    public String rateCode;
    public String dlnaSessionId;

    public static PlayerManager getPlayer(VodDetailNewActivity activity) {
        return activity.playerManager;
    }

    public static PlayerManager getPlayerView(VodDetailNewActivity activity) {
        return activity.playerManager;
    }

    public static tv.danmaku.ijk.media.player.IjkMediaPlayer getMediaPlayer(VodDetailNewActivity activity) {
        return IjkVideoView.getMediaPlayer();
    }

    public static IjkVideoView getPlayerVideoView(VodDetailNewActivity activity) {
        return activity.ijkVideoView;
    }

    public static BeanProgram getDetail(VodDetailNewActivity activity) {
        return activity.program;
    }

    public static BeanProgram programOf(VodDetailNewActivity activity) {
        return activity.program;
    }

    public static ArrayList<BeanProgramItem> getEpisodes(VodDetailNewActivity activity) {
        return activity.mProgramList;
    }

    public static DownloadDialog getDownloadDialog(VodDetailNewActivity activity) {
        return activity.downloadDialog;
    }

    public static void setDownloadDialog(VodDetailNewActivity activity, DownloadDialog dialog) {
        activity.downloadDialog = dialog;
    }

    public static app.ui.dialog.EpisodeDialog getEpisodeDialog(VodDetailNewActivity activity) {
        return activity.episodeDialog;
    }

    public static void setEpisodeDialog(VodDetailNewActivity activity, app.ui.dialog.EpisodeDialog dialog) {
        activity.episodeDialog = dialog;
    }

    public static QualityDialog getQualityDialog(VodDetailNewActivity activity) {
        return activity.qualityDialog;
    }

    public static void setQualityDialog(VodDetailNewActivity activity, QualityDialog dialog) {
        activity.qualityDialog = dialog;
    }

    public static app.ui.dialog.listener.OptionListener getOptionListener(VodDetailNewActivity activity) {
        return activity.optionListener;
    }

    public static app.ui.dialog.listener.EpisodePickListener getEpisodePickListener(VodDetailNewActivity activity) {
        return activity.episodePickListener;
    }

    public static int getAdType(VodDetailNewActivity activity) {
        return activity.currentAdType;
    }

    public static AdvertData getPreAdInfo(VodDetailNewActivity activity) {
        return activity.imageAdvert;
    }

    public static AdvertData getStartAdInfo(VodDetailNewActivity activity) {
        return activity.extraImageAdvert;
    }

    public static AdvertData getPauseAdInfo(VodDetailNewActivity activity) {
        return activity.pauseAdvert;
    }

    public static String getStartAdLink(VodDetailNewActivity activity) {
        return activity.adLink;
    }

    public static String getStartAdId(VodDetailNewActivity activity) {
        return activity.adId;
    }

    public static LinearLayout getDanmakuSendLayout(VodDetailNewActivity activity) {
        return activity.llDanmakuSend;
    }

    public static LinearLayout getDanmakuInputBar(VodDetailNewActivity activity) {
        return activity.llDanmakuSend;
    }

    public static EditText getDanmakuEditText(VodDetailNewActivity activity) {
        return activity.editDanmaku;
    }

    public static LinearLayout getSidePanel(VodDetailNewActivity activity) {
        return activity.llDownload;
    }

    public static LinearLayout getMenuPanel(VodDetailNewActivity activity) {
        return activity.rightMenuLayout;
    }

    public static RelativeLayout getQualityPanel(VodDetailNewActivity activity) {
        return activity.qualityLayout;
    }

    public static Animation getPanelOutAnimation(VodDetailNewActivity activity) {
        return activity.fade_out_anim;
    }

    public static Animation getPanelInAnimation(VodDetailNewActivity activity) {
        return activity.fade_anim;
    }

    public static ImageView getPanelCloseButton(VodDetailNewActivity activity) {
        return activity.ivDownloadClose;
    }

    public static ImageView getPanelOpenButton(VodDetailNewActivity activity) {
        return activity.imgDownloadHeader;
    }

    public static RelativeLayout getKeyboardCloser(VodDetailNewActivity activity) {
        return activity.rlCloseComment;
    }

    public static LinearLayout getCommentBar(VodDetailNewActivity activity) {
        return activity.commentInputLayout;
    }

    public static LinearLayout getCommentBarButton(VodDetailNewActivity activity) {
        return activity.llEnterComment;
    }

    public static ImageView getCommentListButton(VodDetailNewActivity activity) {
        return activity.imgEnterComment;
    }

    public static TextView getSendButton(VodDetailNewActivity activity) {
        return activity.textDanmakuSend;
    }

    public static TextView getChatButton(VodDetailNewActivity activity) {
        return activity.tvEnterChat;
    }

    public static LinearLayout getClearButton(VodDetailNewActivity activity) {
        return activity.llCleanBtn;
    }

    public static EditText getClearableInput(VodDetailNewActivity activity) {
        return activity.editComment;
    }

    public static ImageView getPlayerBackButton(VodDetailNewActivity activity) {
        return activity.imgBackHeader;
    }

    public static ImageView getTitleBackButton(VodDetailNewActivity activity) {
        return activity.ivNetworkBack;
    }

    public static ImageView getAdImage(VodDetailNewActivity activity) {
        return activity.imgVodAdv;
    }

    public static ImageView getAdCloseButton(VodDetailNewActivity activity) {
        return activity.imgCloseAdv;
    }

    public static ImageView getAdFullScreenButton(VodDetailNewActivity activity) {
        return activity.imgChangeScreen;
    }

    public static ImageView getExitFullScreenButton(VodDetailNewActivity activity) {
        return activity.exitFullScreenIcon;
    }

    public static LinearLayout getTopBar(VodDetailNewActivity activity) {
        return activity.llPlayerHeader;
    }

    public static LinearLayout getPortraitBar(VodDetailNewActivity activity) {
        return activity.headerSmallShowLl;
    }

    public static LinearLayout getFullScreenTitle(VodDetailNewActivity activity) {
        return activity.headerLargeShowLl;
    }

    public static boolean isSideBarHidden(VodDetailNewActivity activity) {
        return activity.sideBarHidden;
    }

    public static ImageView getFavoriteButton(VodDetailNewActivity activity) {
        return activity.imgFavHeader;
    }

    public static ImageView getPlayButton(VodDetailNewActivity activity) {
        return activity.imgCtrlSmallPlay;
    }

    public static ImageView getLargePlayButton(VodDetailNewActivity activity) {
        return activity.imgCtrlLargePlay;
    }

    public static ImageView getCenterPlayButton(VodDetailNewActivity activity) {
        return activity.imgPlayFlag;
    }

    public static ImageView getNextButton(VodDetailNewActivity activity) {
        return activity.imgNext;
    }

    public static ImageView getScaleButton(VodDetailNewActivity activity) {
        return activity.scaleImage;
    }

    public static TextView getQualityButton(VodDetailNewActivity activity) {
        return activity.textSetting;
    }

    public static TextView getEpisodeButton(VodDetailNewActivity activity) {
        return activity.textEpisode;
    }

    public static ImageView getDownloadButton(VodDetailNewActivity activity) {
        return activity.imgDownload;
    }

    public static ImageView getCacheButton(VodDetailNewActivity activity) {
        return activity.imgEnterVodCache;
    }

    public static TextView getIntroTab(VodDetailNewActivity activity) {
        return activity.introTitle;
    }

    public static TextView getCommentTab(VodDetailNewActivity activity) {
        return activity.tvCommentNumW;
    }

    /** The header's more arrow in the new style, the brief info row (ll_info_container) in the old. */
    public static View getExpandButton(VodDetailNewActivity activity) {
        return AppConfig.useNewStyle ? activity.imgInfoMore : activity.mInfoContainer;
    }

    public static TextView getExpandText(VodDetailNewActivity activity) {
        return activity.tvInfo;
    }

    public static boolean getExpandState(VodDetailNewActivity activity) {
        return activity.infoExpanded;
    }

    public static ImageView getLikeButton(VodDetailNewActivity activity) {
        return activity.imgLike;
    }

    public static TextView getLikeText(VodDetailNewActivity activity) {
        return activity.textLike;
    }

    public static TextView getDislikeText(VodDetailNewActivity activity) {
        return activity.textLikeNot;
    }

    public static ImageView getCollectButton(VodDetailNewActivity activity) {
        return activity.imgFav;
    }

    public static TextView getCollectText(VodDetailNewActivity activity) {
        return activity.favText;
    }

    public static ImageView getShareButton(VodDetailNewActivity activity) {
        return activity.imgShare;
    }

    public static ImageView getShareText(VodDetailNewActivity activity) {
        return activity.imgShareHeader;
    }

    public static ImageView getTvButton(VodDetailNewActivity activity) {
        return activity.imgPushVod;
    }

    public static TextView getTvText(VodDetailNewActivity activity) {
        return activity.castText;
    }

    public static ImageView getTvIcon(VodDetailNewActivity activity) {
        return activity.imgPushHeaderSmall;
    }

    public static ImageView getPushButton(VodDetailNewActivity activity) {
        return activity.imgPushHeader;
    }

    public static TextView getPushText(VodDetailNewActivity activity) {
        return activity.castText2;
    }

    public static ImageView getQualityArrow(VodDetailNewActivity activity) {
        return activity.ivCacheResolution;
    }

    public static LinearLayout getQualityEntry(VodDetailNewActivity activity) {
        return activity.llCacheBitrateContainer;
    }

    public static TextView getQualityText(VodDetailNewActivity activity) {
        return activity.qualityLabel;
    }

    public static TextView getUltraButton(VodDetailNewActivity activity) {
        return activity.tvResolution4;
    }

    public static TextView getUltraText(VodDetailNewActivity activity) {
        return activity.tvNResolution4;
    }

    public static TextView getHighButton(VodDetailNewActivity activity) {
        return activity.tvResolution3;
    }

    public static TextView getHighText(VodDetailNewActivity activity) {
        return activity.tvNResolution3;
    }

    public static TextView getStandardButton(VodDetailNewActivity activity) {
        return activity.tvResolution2;
    }

    public static TextView getStandardText(VodDetailNewActivity activity) {
        return activity.tvNResolution2;
    }

    public static TextView getSmoothButton(VodDetailNewActivity activity) {
        return activity.tvResolution1;
    }

    public static TextView getSmoothText(VodDetailNewActivity activity) {
        return activity.tvNResolution1;
    }

    public static TextView getAutoButton(VodDetailNewActivity activity) {
        return activity.tvResolution0;
    }

    public static TextView getAutoText(VodDetailNewActivity activity) {
        return activity.tvNResolution0;
    }

    public static ImageButton getDlnaExitButton(VodDetailNewActivity activity) {
        return activity.btnExit;
    }

    public static ImageButton getDlnaSwitchButton(VodDetailNewActivity activity) {
        return activity.btnExchange;
    }

    public static ImageView getCacheCenterButton(VodDetailNewActivity activity) {
        return activity.ivCacheBack;
    }

    public static TextView getCacheCenterText(VodDetailNewActivity activity) {
        return activity.tvCacheResolution;
    }

    public static TextView getReportButton(VodDetailNewActivity activity) {
        return activity.tvReport;
    }

    public static TextView getRetryButton(VodDetailNewActivity activity) {
        return activity.tvTryRefresh;
    }

    public static ImageView getSearchButton(VodDetailNewActivity activity) {
        return activity.headMoreImg;
    }

    public static LinearLayout getSearchLayout(VodDetailNewActivity activity) {
        return activity.webLayout;
    }

    public static String getSearchQuery(VodDetailNewActivity activity) {
        return activity.searchKey;
    }

    public static ImageView getEpgToggle(VodDetailNewActivity activity) {
        return activity.catalogIcon;
    }

    public static LinearLayout getEpgList(VodDetailNewActivity activity) {
        return activity.catalogLayout;
    }

    public static LinearLayout getTabBar(VodDetailNewActivity activity) {
        return activity.tabLayout;
    }

    public static LinearLayout getSubTabBar(VodDetailNewActivity activity) {
        return activity.tagLayout;
    }

    public static ArrayList<TextView> getTabViews(VodDetailNewActivity activity) {
        return activity.pageLabels;
    }

    public static SeekBar getFooterSeekBar(VodDetailNewActivity activity) {
        return activity.progressSeekBar;
    }

    public static SeekBar getDlnaSeekBar(VodDetailNewActivity activity) {
        return activity.progressSeekBar;
    }

    public static View getSeekTip(VodDetailNewActivity activity) {
        return activity.gestureProgressLayout;
    }

    public static View getLevelTip(VodDetailNewActivity activity) {
        return activity.operationVolumeBrightness;
    }

    public static ImageView getLevelBar(VodDetailNewActivity activity) {
        return activity.operationPercent;
    }

    public static ImageView getSeekIcon(VodDetailNewActivity activity) {
        return activity.gestureIvProgress;
    }

    public static TextView getSeekText(VodDetailNewActivity activity) {
        return activity.gestureTvProgressTime;
    }

    public static TextView getProgressText(VodDetailNewActivity activity) {
        return activity.tvProgressSmall;
    }

    public static TextView getProgressTextLarge(VodDetailNewActivity activity) {
        return activity.tvProgressLarge;
    }

    public static TextView getDlnaSmallProgressText(VodDetailNewActivity activity) {
        return activity.tvProgressSmall;
    }

    public static TextView getDlnaProgressText(VodDetailNewActivity activity) {
        return activity.tvProgressLarge;
    }

    public static ImageView getGifPreviewView(VodDetailNewActivity activity) {
        return activity.gifPreviewImageView;
    }

    public static ImageView getCapturePreview(VodDetailNewActivity activity) {
        return activity.shotImage;
    }

    public static TextView getGifTipView(VodDetailNewActivity activity) {
        return activity.hintTextView;
    }

    public static ImageView getGifRecordButton(VodDetailNewActivity activity) {
        return activity.gifRecordImage;
    }

    public static RelativeLayout getHelpPanel(VodDetailNewActivity activity) {
        return activity.rlHelpVodLock;
    }

    public static RelativeLayout getHelpTip(VodDetailNewActivity activity) {
        return activity.rlHelpVodPull;
    }

    public static FrameLayout getRootLayout(VodDetailNewActivity activity) {
        return activity.flContent;
    }

    public static LinearLayout getContainerLayout(VodDetailNewActivity activity) {
        return activity.llVodDetailContainer;
    }

    public static View.OnClickListener getScreenClickListener(VodDetailNewActivity activity) {
        return activity.clickListener;
    }

    public static UMShareListener getShareCallback(VodDetailNewActivity activity) {
        return activity.shareListener;
    }

    public static Handler getCaptureShareHandler(VodDetailNewActivity activity) {
        return activity.handler;
    }

    public static Context contextOf(VodDetailNewActivity activity) {
        return activity.context;
    }

    public static String getUrlType(VodDetailNewActivity activity) {
        return activity.privateUrlType;
    }

    public static String getPlayType(VodDetailNewActivity activity) {
        return activity.privateUrlType;
    }

    public static int getPlaySourceType(VodDetailNewActivity activity) {
        return activity.playSourceType;
    }

    public static int getPlayState(VodDetailNewActivity activity) {
        return activity.playState;
    }

    public static VodDto getVodInfo(VodDetailNewActivity activity) {
        return activity.vodDto;
    }

    public static PlaylistController getPlayingList(VodDetailNewActivity activity) {
        return activity.playlistController;
    }

    public static void setPlayingList(VodDetailNewActivity activity, PlaylistController list) {
        activity.playlistController = list;
    }

    public static String getDurationString(VodDetailNewActivity activity) {
        return activity.durationText;
    }

    public static String getDlnaPositionText(VodDetailNewActivity activity) {
        return activity.currentPositionText;
    }

    public static void setDlnaDurationText(VodDetailNewActivity activity, String duration) {
        activity.durationText = duration;
    }

    /** The download right is the answer of this programme's play authorisation (authSuccess). */
    public static boolean canDownload(VodDetailNewActivity activity) {
        return activity.authSuccess;
    }

    public static boolean isFaved(VodDetailNewActivity activity) {
        return activity.isFavorite;
    }

    public static boolean isStillCapture(VodDetailNewActivity activity) {
        return activity.captured;
    }

    public static boolean isSeekDisabled(VodDetailNewActivity activity) {
        return activity.seekDisabled;
    }

    public static boolean isDlnaMode(VodDetailNewActivity activity) {
        return activity.mDlnaStarted;
    }

    public static void setDlnaActive(VodDetailNewActivity activity, boolean active) {
        activity.mDlnaStarted = active;
    }

    public static void setDlnaPaused(VodDetailNewActivity activity, boolean paused) {
        activity.dlnaPaused = paused;
    }

    public static boolean isSeries(VodDetailNewActivity activity) {
        return activity.mProgramList != null && activity.mProgramList.size() > 1;
    }

    public static boolean isInFavorites(VodDetailNewActivity activity) {
        return activity.favMap != null && activity.favMap.containsKey(activity.getFavoriteKey());
    }

    public static boolean hasCommentData(VodDetailNewActivity activity) {
        return activity.commentList != null && !activity.commentList.isEmpty();
    }

    public static boolean isSeekPosLoaded(VodDetailNewActivity activity) {
        return activity.resumePosition > 0L;
    }

    public static boolean shouldShowGatewayTip(VodDetailNewActivity activity) {
        return !activity.gatewayFailed;
    }

    public static String getFirstPageKey(VodDetailNewActivity activity) {
        return "";
    }

    public static String getDlnaSessionId(VodDetailNewActivity activity) {
        return activity.dlnaSessionId;
    }

    public static ArrayList<ListItem> getRateItems(VodDetailNewActivity activity) {
        return activity.otherListItems;
    }

    public static app.report.ProgramReporter getVolumeReporter(VodDetailNewActivity activity) {
        return activity.reporter;
    }

    public static void setEpisodeHolder(VodDetailNewActivity activity, RecyclerView.ViewHolder holder) {
        activity.episodeHolder = holder;
    }

    public static void setIsAdShowingAndSeekBar(VodDetailNewActivity activity, boolean showing) {
        activity.isAdShowing = showing;
        activity.progressSeekBar.setEnabled(!showing);
    }

    public static void setDisposable(VodDetailNewActivity activity, Disposable disposable) {
        activity.programDisposable = disposable;
    }

    public static void setAdData(VodDetailNewActivity activity, AdvDataList data) {
        activity.topAdvData = data;
    }

    /** The detail ad is playing: its show (action type 1) is reported as the other ad views report theirs. */
    public static void collectAdShow(VodDetailNewActivity activity, AdvDataList data) {
        setAdData(activity, data);
        AdvManager.getInstance().dataCollection(app.portal.util2.AdvInfoPack.packAdvInfo(
                app.portal.util2.AdvInfoPack.buildAdvParams(data, "", activity.columnId, "1", "")));
    }

    public static void setFirstEntries(VodDetailNewActivity activity, ArrayList<catalog.entity.CatalogEntry> value) {
        activity.firstEntries = value;
    }

    public static void setSecondEntries(VodDetailNewActivity activity, ArrayList<catalog.entity.CatalogEntry> value) {
        activity.secondEntries = value;
    }

    public static void setThirdEntries(VodDetailNewActivity activity, ArrayList<catalog.entity.CatalogEntry> value) {
        activity.thirdEntries = value;
    }

    public static void setRateCode(VodDetailNewActivity activity, String value) {
        activity.rateCode = value;
    }

    public static void setLastComment(VodDetailNewActivity activity, String value) {
        activity.lastComment = value;
    }

    public static void setPlaying(VodDetailNewActivity activity, boolean value) {
        activity.videoPlaying = value;
    }

    public static void setEpisodeIndex(VodDetailNewActivity activity, String value) {
        activity.episodeIndex = value;
    }

    public static void setCommentInputEnabled(VodDetailNewActivity activity, boolean enabled) {
        activity.editComment.setEnabled(enabled);
    }

    public static void increasePreviewIndex(VodDetailNewActivity activity) {
        activity.previewIndex++;
    }

    public static void increaseGifFrameCount(VodDetailNewActivity activity) {
        activity.gifFrameCount++;
    }

    public static float getSystemBrightness(VodDetailNewActivity activity) {
        return activity.getScreenBrightness();
    }

    public static void applyBrightness(VodDetailNewActivity activity, float brightness) {
        activity.setScreenBrightness(brightness);
    }

    public static void cancelHideControls(VodDetailNewActivity activity) {
        activity.cancelDelayedHide();
    }

    public static void toggleLock(VodDetailNewActivity activity) {
        activity.toggleScreenLock();
    }

    public static void updateAdLayout(VodDetailNewActivity activity, boolean showCountdown, boolean closeAdv,
            boolean changeScreen, boolean advComplete) {
        activity.updateAdViews(showCountdown, closeAdv, changeScreen, advComplete);
    }

    public static void saveHistory(VodDetailNewActivity activity) {
        activity.reportPlayHistory();
    }

    public static void pausePlayer(VodDetailNewActivity activity) {
        activity.pausePlayer(false);
    }

    public static void startDrmPlay(VodDetailNewActivity activity) {
        activity.requestDrmPlayback();
    }

    public static void playEpisode(VodDetailNewActivity activity, int index) {
        activity.handleEpisodeClick(index);
    }

    public static void selectEpisode(VodDetailNewActivity activity, int index) {
        activity.handleEpisodeClick(index);
    }

    public static void switchRate(VodDetailNewActivity activity, int rate) {
        activity.selectResolution(rate);
    }

    public static void selectQuality(VodDetailNewActivity activity, View view, int quality) {
        activity.setCacheBitrate(view, quality);
    }

    public static void refreshComments(VodDetailNewActivity activity, String pageKey) {
        activity.loadComments(pageKey);
    }

    public static void loadMoreComments(VodDetailNewActivity activity) {
        activity.requestComments();
    }

    public static void showCommentList(VodDetailNewActivity activity) {
        activity.switchCommentOrDetailView();
    }

    public static void sendComment(VodDetailNewActivity activity, String text) {
        activity.sendCommentRequest(activity.playlist, activity.program, text,
                String.valueOf(activity.progressSeekBar.getProgress()));
    }

    public static void refreshDlnaProgress(VodDetailNewActivity activity) {
        activity.fetchDlnaPosition();
    }

    public static void retryDlnaDuration(VodDetailNewActivity activity) {
        activity.fetchDlnaDuration();
    }

    public static void seekCast(VodDetailNewActivity activity, String target) {
        activity.seekDlna(target);
    }

    public static void toggleExpand(VodDetailNewActivity activity, boolean expanded) {
        activity.infoExpanded = !expanded;
        activity.expandInfoLayout(!expanded);
    }

    public static void continuePlay(VodDetailNewActivity activity) {
        activity.playProgramUrl();
    }

    // Instance methods the pieces call under a name that another piece wrote the job under.
    public final void exitFullScreen() {
        exitFullscreen();
    }

    public final void enterFullScreen() {
        enterFullscreen();
    }

    public static boolean isLandscape() {
        return fullScreen;
    }

    public final void drm() {
        requestDrmPlayback();
    }

    public final void startDrmPlayback() {
        requestDrmPlayback();
    }

    public final void playWithDrm() {
        requestDrmPlayback();
    }

    public final void requestDrm() {
        requestDrmPlayback();
    }

    public final void playEpisode(int index) {
        switchEpisode(index);
    }

    /** Shows the player controls for 8 s (message 4660 hides them), or hides them at once. */
    public final void showControls(boolean visible) {
        handler.removeMessages(4660);
        if (visible) {
            handler.sendEmptyMessageDelayed(4660, 8000L);
        } else {
            handler.sendEmptyMessage(4660);
        }
    }

    public final void showControls() {
        showControls(true);
    }

    public final void hideControls() {
        showControls(false);
    }

    public final void keepControllerVisible(boolean keep) {
        handler.removeMessages(4660);
        if (!keep) {
            handler.sendEmptyMessageDelayed(4660, 8000L);
        }
    }

    public final void setAdvertControls(boolean showCountdown, boolean closeAdv, boolean changeScreen, boolean advComplete) {
        updateAdViews(showCountdown, closeAdv, changeScreen, advComplete);
    }

    public final void updateAdvertViews(boolean showCountdown, boolean closeAdv, boolean changeScreen, boolean advComplete) {
        updateAdViews(showCountdown, closeAdv, changeScreen, advComplete);
    }

    public final void setControlsState(boolean showCountdown, boolean closeAdv, boolean changeScreen, boolean advComplete) {
        updateAdViews(showCountdown, closeAdv, changeScreen, advComplete);
    }

    public final void updateControlVisibility(boolean showCountdown, boolean closeAdv, boolean changeScreen,
            boolean advComplete) {
        updateAdViews(showCountdown, closeAdv, changeScreen, advComplete);
    }

    public final void setAdvertMode(boolean playing, int state) {
        setAdState(playing, state);
    }

    public final void showAdvertView(boolean playing, int state) {
        setAdState(playing, state);
    }

    public final void showAdvertDetail(boolean visible) {
        fraVodAdv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLoadingVisible(boolean visible) {
        updateLoadingState(!visible);
    }

    public final void showLoading() {
        updateLoadingState(false);
    }

    public final void hideLoadingView() {
        updateLoadingState(true);
    }

    public final void onLoadStarted() {
        isReady = false;
    }

    public final void onLoadFinished() {
        isReady = true;
        Dialog loading = this.loadingDialog;
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /** Stops the player; with release also drops its ad state. */
    public final void stopPlayback(boolean release) {
        if (playerManager != null) {
            playerManager.stop();
        }
        if (release) {
            resetAdState(true);
        }
    }

    public final void stopPlayer() {
        stopPlayback(false);
    }

    public final void releasePlayer() {
        stopPlayback(false);
    }

    public final void resetAdState(boolean release) {
        setAdState(false, 0);
        if (release) {
            advertImageIndex = 0;
        }
    }

    /**
     * Plays the item handed to the player manager (setPlayItem), authorised as every play is
     * (requestDrmPlayback); without a url it resumes. A play item gives the url of its current
     * episode at its bitrate as getStatus (getUrl is a time text).
     */
    public final void play() {
        if (playerManager == null) {
            return;
        }
        // The item that plays is the playlist that the episode, next and cast controls read.
        playlist = playItem;
        playlistController = playItem;
        mPlaylistController = playItem;
        audioManager = playItem;
        String url = playerManager.playerModel == null ? null : playerManager.playerModel.getStatus();
        if (TextUtils.isEmpty(url)) {
            playerManager.start();
        } else {
            requestDrmPlayback();
        }
    }

    public final void setPlayState(boolean playing) {
        updatePlayState(!playing);
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        updatePlayState(paused);
    }

    public final void showPauseState() {
        updatePlayState(true);
    }

    public final void checkPlayerState() {
        updatePlayState(playerManager == null || !playerManager.isPlaying());
    }

    /** Play report: action code ("02" resume, "04" action, "05" start, "06" stop), position, play type. */
    /** The VOD play event ("03") of the UBA collector, in VOD business as the other players send it. */
    public final void reportPlay(String action, String position, String playType) {
        BeanProgram current = this.program;
        if (current == null) {
            return;
        }
        VodPlayItem item = this.playItem;
        app.collection.CollectionManager manager = app.collection.CollectionManager.obtain(this);
        manager.switchBusiness(2);
        manager.onVodPlay(new app.uba.marker.PlayEventInfo(current.id, current.name,
                item == null ? "" : item.getItemId(), item == null ? "" : item.getEpisodeName(), action,
                position, playType, item == null ? "0" : String.valueOf(item.getDuration())));
    }

    public final void reportPlayEvent(String action, String position, String playType) {
        reportPlay(action, position, playType);
    }

    public static void reportPlay(VodDetailNewActivity activity, String action, String position, String playType) {
        activity.reportPlay(action, position, playType);
    }

    public static void reportAction(VodDetailNewActivity activity, String action, String position, String playType) {
        activity.reportPlay(action, position, playType);
    }

    public static void reportResume(VodDetailNewActivity activity, String position) {
        activity.reportPlay("02", position, "01");
    }

    /** Saves the watch position to the history (reportPlayHistory reads the player's position). */
    public final void savePlayPosition(String position) {
        reportPlayHistory();
    }

    public final void savePosition(String position) {
        reportPlayHistory();
    }

    public final void syncProgress(String position) {
        reportPlayHistory();
    }

    public final void recordProgress() {
        reportPlayHistory();
    }

    public final void setBarrageEnabled(boolean enabled) {
        showDanmaku(enabled);
    }

    public final void setDanmakuEnabled(boolean enabled) {
        showDanmaku(enabled);
    }

    public final void cancelDelayedMessage() {
        handler.removeMessages(4660);
    }

    public final void unregisterSensors() {
        unregisterSensor();
    }

    public final void updateProgress() {
        scheduleProgressUpdate();
    }

    public final void scheduleUpdates() {
        scheduleProgressUpdate();
    }

    public final String getFavoriteKey() {
        return getPlayUrl();
    }

    public final long getRxBytes() {
        return getTrafficRxKb();
    }

    public final void requestCommentList(String count) {
        loadComments(count);
    }

    public final void openPlayerPage(String position) {
        savePlayPosition(position);
    }

    public final String getBackupUrl(String url) {
        return url != null && url.equals(videoUrl) ? "" : videoUrl;
    }

    /** The highest comment id in the list (a newer comment has a higher id), 0 for an empty list. */
    public final int getMaxCommentFloor(ArrayList<BeanComment> list) {
        int max = 0;
        if (list != null) {
            for (BeanComment comment : list) {
                try {
                    max = Math.max(max, Integer.parseInt(comment.commentId));
                } catch (NumberFormatException e) {
                    // a comment without a numeric id does not count
                }
            }
        }
        return max;
    }

    public final String getLastCommentId(ArrayList<BeanComment> list) {
        return list == null || list.isEmpty() ? "0" : list.get(list.size() - 1).commentId;
    }

    public final int parseColor(String color) {
        return parseHexColor(color);
    }

    public final String danmakuListToJson(ArrayList<BeanDanmaku> list) {
        return toDanmakuJson(list);
    }

    public final void updatePosition(long position) {
        progressSeekBar.setProgress((int) position);
        tvProgressSmall.setText(formatTime(position));
    }

    public final void onIconClicked(ImageView view) {
        toggleFavorite(view);
    }

    public static void markResumed(VodDetailNewActivity activity) {
        activity.resumed = true;
    }

    public static boolean isRestricted(VodDetailNewActivity activity, ArrayList<BeanProgramItem> items,
            BeanProgramItem item) {
        return activity.isBlocked(items, item);
    }

    /** An episode that cannot be played: none, not one of the episodes, or without any play url. */
    public final boolean isBlocked(List<BeanProgramItem> episodes, BeanProgramItem item) {
        if (item == null || episodes != null && !episodes.contains(item)) {
            return true;
        }
        return item.playUrl == null && item.privateUrl == null && item.movieUrl == null;
    }

    public final void notifyPlayingSoon(Context context, String title, String message) {
        showToastMessage(context, title, message);
    }

    public final void reportFavorite(PlaylistController playlist, BeanProgram program, boolean favorite, String userId) {
        reportPlayerAction(vodDto, program, "favorite", favorite ? "1" : "0");
    }

    /** Gateway playback of the current episode (playGatewayEpisode(-1) plays the current one). */
    public final void startGatewayPlay(String gatewayId, String gatewayUrl) {
        playGatewayEpisode(-1);
    }

    public static void setRecordingState(VodDetailNewActivity activity, boolean recording, boolean success) {
        activity.gifRecording = recording;
        activity.isGifRecording = recording;
        activity.captured = success;
    }

    /** Starts the player on the current play url (startPlayback(true) retries it after an error). */
    public final void startPlayback(boolean retry) {
        if (retry) {
            playAttempt++;
        }
        startPlayback();
    }

    public final void startPlayback() {
        if (!TextUtils.isEmpty(playUrl) && playerManager != null) {
            playerManager.setVideoUri(Uri.parse(playUrl));
        }
    }

    /** Plays the url that the DRM request (or, without DRM, the playlist) left in channelId. */
    public final void preparePlayback(boolean fromHistory) {
        if (TextUtils.isEmpty(channelId) || playerManager == null) {
            return;
        }
        this.fromHistory = fromHistory;
        playerManager.setVideoUri(Uri.parse(channelId));
    }

    public static void startPlay(VodDetailNewActivity activity) {
        activity.startPlayback();
    }

    public static void startPlay(VodDetailNewActivity activity, int position) {
        activity.resumePosition = position;
        activity.startPlayback();
    }

    public static void startPlayAt(VodDetailNewActivity activity, int position) {
        startPlay(activity, position);
    }

    /** Pressing the GIF button starts recording (releasing it ends it, see onPlayFinished). */
    public static void restartPlayback(VodDetailNewActivity activity) {
        activity.startGifRecord();
    }

    public static void onPlayFinished(VodDetailNewActivity activity) {
        activity.onGifRecordFinished();
    }

    public static void retryLoad(VodDetailNewActivity activity, boolean showLoading) {
        if (showLoading) {
            activity.showLoading();
        }
        activity.loadProgramDetail();
    }

    public static void retryAfterDrmError(VodDetailNewActivity activity) {
        activity.requestDrmPlayback();
    }

    public static void onDrmUrlExpired(VodDetailNewActivity activity) {
        activity.drmRequested = false;
    }

    public static void resumeAt(VodDetailNewActivity activity, String position) {
        activity.resumePosition = Long.parseLong(position);
        activity.playerManager.seekTo(activity.resumePosition);
        activity.playerManager.start();
    }

    public String topAdvCode;
    public String bottomAdvCode;
    public CommentRequester commentRequester;

    public final boolean finishAdvert() {
        return handleVideoAdvState();
    }

    public static void showAd(VodDetailNewActivity activity, boolean playing, int state) {
        activity.setAdState(playing, state);
    }

    public static CastController getDlnaController(VodDetailNewActivity activity) {
        return activity.castDevice;
    }

    public final void showTipLayer() {
        rlHelpVodPull.setVisibility(View.VISIBLE);
    }

    public final void loadMediaDuration() {
        fetchDlnaDuration();
    }

    public final void refreshPlayerLayout() {
        showPlayerLayout();
    }

    public final void refreshName() {
        updateTitleText();
    }

    public final void clearFavorite() {
        isFavorite = false;
    }

    public final void setControlsVisible(boolean visible) {
        showControls(visible);
    }

    public final void setLoading(boolean loading) {
        setLoadingVisible(loading);
    }

    public final void refreshPlayState(boolean paused) {
        updatePlayState(paused);
    }

    public final void updateControlState() {
        updatePlayState(playerManager == null || !playerManager.isPlaying());
    }

    public final void setVolumeByPercent(int percent) {
        volumeControlView.setVolume(percent * volumeControlView.getMaxVolume() / 100);
    }

    public final void onVolumeChanged(int volume) {
        updateVolume(volume);
    }

    public final void setBrightness(float brightness) {
        setScreenBrightness(brightness);
    }

    /** Hides the controls after delay ms (message 4660), dropping an earlier queued hide. */
    public final void scheduleHideControls(long delay) {
        handler.removeMessages(4660);
        handler.sendEmptyMessageDelayed(4660, delay);
    }

    public final void sendHideMessage(long delay) {
        scheduleHideControls(delay);
    }

    public final void hideControllerViews() {
        showControls(false);
    }

    public final void handleCommentText(String text) {
        commentText = text;
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void reportGifCost(long cost) {
        AppLog.debug("VodDetailNewActivity", "gif encoded in " + cost + " ms");
    }

    public final void refreshLayout(boolean fullScreen) {
        if (fullScreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    public final void refreshHeader() {
        updateTitleText();
    }

    public final void refreshEpisodes() {
        initEpisodes();
    }

    public final void refreshButtons() {
        updateResolutionText();
    }

    public final void applyTextColors() {
        resetBitrateColors();
    }

    public final void setPanelState(boolean showCountdown, boolean closeAdv, boolean changeScreen, boolean advComplete) {
        updateAdViews(showCountdown, closeAdv, changeScreen, advComplete);
    }

    public final void setBitrateLayoutVisible(boolean visible) {
        llBitrateContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPlayerUiVisible(boolean visible) {
        flPlayerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The pause advert is slot "9" (see onPauseChanged). */
    public final void requestPauseAd(boolean paused) {
        if (paused) {
            loadAdvert("9");
        }
    }

    public final void startAdPlayback(String advertType) {
        loadAdvert(advertType);
    }

    public final void requestAdData(String advertType) {
        loadAdvert(advertType);
    }

    public final void loadProgramExtras() {
        requestRelatedPrograms();
    }

    public final void stopAdHelper() {
        releaseAdManager();
    }

    public final void handleOrientation() {
        checkOrientation();
    }

    public final void playGifFrames() {
        playGifPreview();
    }

    public final void resetGifRecord() {
        gifFrameCount = 0;
        recycleBitmaps();
    }

    public final void showOfflineView() {
        rlNotNetwork.setVisibility(View.VISIBLE);
    }

    public final void handleNetworkLost() {
        checkNetworkState();
    }

    public final void checkNetworkBeforePlay(boolean play) {
        checkNetworkState();
        if (play && networkConnected) {
            playProgramUrl();
        }
    }

    public final void resumeAfterNetworkRecovery() {
        playProgramUrl();
    }

    public final void reconnectGateway() {
        applyBitrateAndPlay();
    }

    public final void startIpPlay() {
        playProgramUrl();
    }

    public final void playStream(String url) {
        playUrl = url;
        startPlayback();
    }

    public final void startCastPlay() {
        playDlna(playUrl);
    }

    public final void startLogin() {
        openLoginPage();
    }

    public final void handleDataSuccess(Class<?> cls, Bundle data, String... ext) {
        onDataMessage(cls, data, ext);
    }

    public final void setEpisodeColumns(int width) {
        computeColumns(width);
    }

    public final void calculatePageIndex(int width) {
        setupEpisodePages(width);
    }

    /** Dismiss listeners of the setting dialog only read the full-screen state, as isFullScreen() does. */
    public static boolean onSettingDialogClosed() {
        return fullScreen;
    }

    public static void selectTab(VodDetailNewActivity activity, View tab) {
        activity.isCommentShown = tab.getId() == activity.tvCommentNumW.getId();
        activity.switchCommentOrDetailView();
    }

    public static void cacheSingle(VodDetailNewActivity activity) {
        activity.initVodCache();
        // The cache panel offers the programme's qualities and its episode.
        activity.rlWholeVodCache.setVisibility(View.VISIBLE);
    }

    public static String getShareTitle(VodDetailNewActivity activity) {
        return activity.program == null ? "" : activity.program.name;
    }

    /** The quality dialog's choice (onScale is the scale dialog's). */
    public static void applyOption(VodDetailNewActivity activity, int option) {
        activity.selectResolution(option);
    }

    public static void setDlnaVolume(VodDetailNewActivity activity, int volume) {
        activity.updateVolume(volume);
    }

    public static void setCastVolume(VodDetailNewActivity activity, int volume) {
        activity.updateVolume(volume);
    }

    public static void stopDlnaProgress(VodDetailNewActivity activity) {
        activity.cancelProgressUpdate();
    }

    public static void refreshDlnaUi(VodDetailNewActivity activity) {
        activity.loadMediaDuration();
        activity.scheduleProgressUpdate();
    }

    public static void resumeCastProgress(VodDetailNewActivity activity) {
        activity.scheduleProgressUpdate();
    }

    public static void showDlnaPlaying(VodDetailNewActivity activity) {
        activity.updatePlayState(false);
    }

    public static void showDlnaPaused(VodDetailNewActivity activity) {
        activity.updatePlayState(true);
    }

    public static void forwardVisibility(VodDetailNewActivity activity, boolean visible) {
        if (activity.forwardIcon != null) {
            activity.forwardIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void onProgramFinished(VodDetailNewActivity activity) {
        activity.showPlayFinishedTip();
    }

    public static void showSeekTime(VodDetailNewActivity activity, String time) {
        activity.gestureTvProgressTime.setText(time);
    }

    public static void onPlayableChecked(VodDetailNewActivity activity, boolean playable) {
        if (playable) {
            activity.applyBitrateAndPlay();
        } else {
            activity.showNoPlayLayout();
        }
    }

    /** The key of the next comment page, null once the last page was loaded. */
    public static String getNextPage(VodDetailNewActivity activity, String pageKey) {
        return activity.noMoreComments ? null : pageKey;
    }

    public final String getPlayUrl() {
        return playUrl;
    }

    public static void loadComments(VodDetailNewActivity activity) {
        activity.loadComments();
    }

    public static void setEpisodeIndex(VodDetailNewActivity activity, int index) {
        activity.episodeIndex = String.valueOf(index);
    }

    public final void setControlsState(boolean playing, int state) {
        setAdState(playing, state);
    }

    /** Pauses the player and shows the paused state; showPauseAd also asks for the pause advert. */
    public final void pausePlayer(boolean showPauseAd) {
        if (playerManager != null) {
            playerManager.pause();
        }
        updatePlayState(true);
        requestPauseAd(showPauseAd);
    }

    public final void onViewClicked(View view) {
        clickListener.onClick(view);
    }

    public final void onViewClicked(View view, int position) {
        handleEpisodeClick(position);
    }

    public final void releaseResources() {
        releaseDanmaku(true);
        recycleBitmaps();
        releaseAdManager();
    }

    public final void resetControls() {
        hideControls();
        resetBitrateColors();
    }

    public final void stopCastPlay() {
        cancelProgressUpdate();
    }

    public final String currentUserId() {
        return SessionManager.getInstance().getUserId();
    }

    /** Hands the signed-in user to the listener; comments store the user id as the user name. */
    public final void requestUserInfo(OnResultListener listener) {
        String userId = currentUserId();
        listener.onResult2(userId, userId);
    }

    /** Widest episode name plus 20 dp, 0 without episodes (setupEpisodePages then uses 5 columns). */
    public final int getItemWidth(ArrayList<BeanProgramItem> items) {
        int max = 0;
        if (items != null) {
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setTextSize(DisplayUtil.dip2px(context, 14.0F));
            for (BeanProgramItem item : items) {
                if (!TextUtils.isEmpty(item.episodeName)) {
                    max = Math.max(max, (int) paint.measureText(item.episodeName));
                }
            }
        }
        return max == 0 ? 0 : max + DisplayUtil.dip2px(context, 20.0F);
    }

    public final void refreshFooter() {
        tvProgressSmall.setText(formatTime(progressSeekBar.getProgress()));
    }

    public final void refreshPanels() {
        setBitrateLayoutVisible(false);
    }

    public final void updateTimes() {
        refreshFooter();
    }

    public static void restoreLocalPlay(VodDetailNewActivity activity) {
        activity.setPlayerUiVisible(true);
    }

    /** Starts the detail screen of the recommended program. */
    public static void playRecommend(VodDetailNewActivity activity, BeanRecommendProgram program) {
        launch(activity, program.id, null, null);
    }

    /** The latest history entry of this program, an empty entry when there is none. */
    public static BeanTblHistoryQuery getHistory(VodDetailNewActivity activity) {
        ArrayList<BeanTblHistoryQuery> list = activity.historyMap == null ? null
                : activity.historyMap.get(activity.program != null ? activity.program.programId : activity.programId);
        return list == null || list.isEmpty() ? new BeanTblHistoryQuery() : list.get(0);
    }

    public static void showAutoNextTip(VodDetailNewActivity activity) {
        ToastUtil.show(activity.getResources().getString(R.string.under_the_upcoming_episode));
    }

    /** After millis the next episode starts, as the next button starts it. */
    public static void startAutoNextCountdown(VodDetailNewActivity activity, long millis) {
        activity.remainingMillis = millis;
        activity.autoNextTask = new Runnable() {
            @Override
            public void run() {
                activity.autoNextPending = false;
                if (activity.playlist != null && activity.playlist.hasNext()) {
                    activity.playlist.moveNext();
                    activity.startDrmPlayback();
                }
            }
        };
        activity.handler.postDelayed(activity.autoNextTask, millis);
    }

    public Runnable autoNextTask;

    /** Like and dislike go out as operate requests, as the other operate requests do. */
    public static CommentService getLikeRequest(VodDetailNewActivity activity) {
        return activity.commentPresenter2;
    }

    public final void stopAutoPlay() {
        autoNextPending = false;
        if (autoNextTask != null) {
            handler.removeCallbacks(autoNextTask);
            autoNextTask = null;
        }
    }

    public final void refreshUserState() {
        isVip = !util.text.TextCompare.same(AccountManager.getInstance().getUserType(), "freeuser");
    }

    /** Puts the system bars into the mode of the current screen, as a tap on the video does. */
    public final void applySystemUi() {
        ui.bars.SystemBars.Config barConfig = ui.bars.SystemBars.config();
        barConfig.setFullScreen(fullScreen);
        barConfig.attach(this).apply();
    }

    public final void applyFlags(boolean fullScreen, boolean keepScreenOn) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Before a new program is requested: progress back to 0 and the loading view up. */
    public final void resetPlayerView() {
        progressSeekBar.setProgress(0);
        showLoading();
    }

    /** The detail tab shows the program description. */
    public final void loadDetailPage() {
        BeanProgram current = this.program;
        if (current != null) {
            webView.loadDataWithBaseURL(null, current.description, "text/html", "utf-8", null);
        }
    }

    public final void applyViewState(GridView gridView, int position) {
        gridView.setSelection(position);
    }

    /** The lock help stays hidden until full screen is entered while "help_player" is true (enterFullscreen). */
    public final void initHelpViews() {
        rlHelpVodLock.setVisibility(View.GONE);
    }

    public final void initExtraViews() {
        initGifRecordViews();
        initAnimations();
    }

    public final void startPlayTimer() {
        handler.removeCallbacks(heartbeatRunnable);
        handler.postDelayed(heartbeatRunnable, 3000L);
    }

    public final void initPlayerState() {
        setPlayState(false);
    }

    /** The header's programme rows show only in the new style; its ad area (rl_ad) shows in both. */
    public final void applyNewStyle() {
        llScrollContent.setVisibility(View.VISIBLE);
    }

    public final void applyOldStyle() {
        llScrollContent.setVisibility(View.GONE);
    }

    public final void clearHeader() {
        tvProgramNameHeader.setText("");
    }

    public final void showHeaderLoading() {
        updateLoadingState(false);
    }

    public final void loadHeaderData() {
        updateTitleText();
        handler.sendEmptyMessage(8194);
    }

    public final void onHeaderLoaded() {
        updateLoadingState(true);
    }

    public final void prepareUI() {
        updateLoadingState(false);
    }

    public static EpisodePageAdapter getTabAdapter(VodDetailNewActivity activity) {
        return activity.pageAdapter;
    }

    public static EpisodePageAdapter getSubTabAdapter(VodDetailNewActivity activity) {
        return activity.pageAdapter;
    }

    /** The point of the side icon relative to the player centre (getShowPoint computes it). */
    public final ScreenPoint computeShowPoint() {
        return getShowPoint();
    }

    /** Player action report: the action code and its value for the program, through DataReporter. */
    public final void reportPlayerAction(VodDto dto, BeanProgram program, String action, String value) {
        if (program == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("programID", program.id);
            object.put("programName", program.name);
            object.put("action", action);
            object.put("value", value);
            DataReporter.getInstance().reportBehavior(object.toString());
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public final void reportPlayerAction(VodDto dto, BeanProgram program, PlayerAction.Type type) {
        reportPlayerAction(dto, program, String.valueOf(type), "");
    }

    public final void reportPlayerAction(VodDto dto, BeanProgram program, boolean flag, PlayerAction.Type type) {
        reportPlayerAction(dto, program, String.valueOf(type), flag ? "1" : "0");
    }

    public final void reportPlayerAction(VodDto dto, BeanProgram program, int resolution) {
        reportPlayerAction(dto, program, "resolution", String.valueOf(resolution));
    }

    public static void reportFeedback(VodDetailNewActivity activity, PlaylistController playlist, BeanProgram program,
            boolean flag, Object action) {
        activity.reportPlayerAction(activity.vodDto, program, String.valueOf(action), flag ? "1" : "0");
    }

    public static void reportOperation(VodDetailNewActivity activity, PlaylistController playlist, BeanProgram program,
            String action, String value) {
        activity.reportPlayerAction(activity.vodDto, program, action, value);
    }

    public static void reportAction(VodDetailNewActivity activity, PlaylistController playlist, BeanProgram program,
            Object action) {
        activity.reportPlayerAction(activity.vodDto, program, String.valueOf(action), "");
    }

    public static void applySpeed(VodDetailNewActivity activity, PlaylistController playlist, VodDto dto, Object state) {
        activity.reportPlayerAction(dto, activity.program, "speed", String.valueOf(state));
    }

    public static List<GridView> getEpisodeGrids(VodDetailNewActivity activity) {
        return activity.gridViews;
    }

    public static VodDto getPlayConfig(VodDetailNewActivity activity) {
        return activity.vodDto;
    }

    public static String getPlayingUri(VodDetailNewActivity activity) {
        return activity.playUrl;
    }

    /** The seek bar position when GIF recording started; playback returns there afterwards. */
    public static int getProgressBeforeRecord(VodDetailNewActivity activity) {
        return activity.gifStartProgress;
    }

    public static ImageView getRotateButton(VodDetailNewActivity activity) {
        return activity.rotateImage;
    }

    public static String buildGifPath(VodDetailNewActivity activity) {
        return activity.createGifFilePath();
    }

    public static List<Bitmap> getGifFrames(VodDetailNewActivity activity) {
        return activity.gifBitmaps;
    }

    public final void showTip(Context context, String title, String message) {
        showToastMessage(context, title, message);
    }

    public final void showPlayTip(Context context, String title, String message) {
        showToastMessage(context, title, message);
    }

    /** Capture of the current frame, reported through captureScreenshot. */
    public final void captureFrame(VideoPlayer player, final app.ui.listener.CaptureListener listener) {
        if (!(player instanceof IjkVideoView)) {
            listener.onFailed();
            return;
        }
        captureScreenshot((IjkVideoView) player, new ScreenshotCallback() {
            @Override
            public void onSuccess(String path) {
                listener.onCaptured(path);
            }

            @Override
            public void onFailure() {
                listener.onFailed();
            }
        });
    }

    public final void prepareProgram(PlaylistController playlist, BeanProgram program, String action, String value) {
        reportPlayerAction(vodDto, program, action, value);
    }

    public final void showDeviceDialog() {
        if (deviceDialog == null) {
            deviceDialog = new app.ui.dialog.ShareScreenDialog(this, R.style.settingdialog, handler);
        }
        deviceDialog.show();
    }

    /** The help page of an authorization error is opened like the other links of this screen. */
    public final void handleAuthAction(String page) {
        linkOpener.open(this, page, "");
    }

    public final void playOriginalSource(String url, String title) {
        videoName = title;
        playUrl = url;
        startPlayback();
    }

    /** Plays an item that has a plain play url at once; a protected (private url) item goes through DRM. */
    public final boolean tryPlayDirect(Object mediaInfo, BeanProgramItem item) {
        if (item == null || item.playUrl == null) {
            return false;
        }
        if (item.privateUrl != null && item.privateUrl.isEnabled()) {
            return false;
        }
        String[] urls = item.playUrl.getDefaultUrls();
        if (urls == null || urls.length == 0 || TextUtils.isEmpty(urls[0])) {
            return false;
        }
        playUrl = urls[0];
        startPlayback();
        return true;
    }

    public final void updateEpisodeGrid(GridView grid, int page) {
        if (grid.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        }
    }

    public static void seekDlna(VodDetailNewActivity activity, String target) {
        activity.seekDlna(target);
    }

    /** The detail page advert (slot "42", see VodDetailAdListener) plays its video here, in the ad area. */
    public tv.danmaku.ijk.media.player.IjkMediaPlayer adMediaPlayer;
    public SurfaceView adSurface;

    public static SurfaceView getAdSurface(VodDetailNewActivity activity) {
        return activity.adSurface;
    }

    public static tv.danmaku.ijk.media.player.IjkMediaPlayer getAdPlayer(VodDetailNewActivity activity) {
        return activity.adMediaPlayer;
    }

    /** Plays the advert video on the surface; the ad area closes again when the video ends. */
    public final void playAdUrl(String url, SurfaceView surface) {
        if (adMediaPlayer != null) {
            adMediaPlayer.release();
        }
        final tv.danmaku.ijk.media.player.IjkMediaPlayer player = new tv.danmaku.ijk.media.player.IjkMediaPlayer();
        player.setSurface(surface.getHolder().getSurface());
        player.setDataSource(url, null);
        player.setOnPreparedListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
                player.start();
            }
        });
        player.setOnCompletionListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
                adContainer.setVisibility(View.GONE);
                player.release();
            }
        });
        adMediaPlayer = player;
        player.prepareAsync();
    }

    /**
     * Receives the VodManager answers as data messages: the program (ProgramInfo) first, then its
     * episodes (ProgramItem), which are asked for only once the program is there because the
     * episode branch reads it. The listener leaves VodManager with the episode answer.
     */
    public final app.sync.listener.AdvListener vodListener = new app.sync.listener.AdvListener() {
        @Override
        public void onCallBack(Class<?> caller, int resCode, Bundle data, String... params) {
            String dataType = data == null ? null : data.getString("dataType");
            if (!"ProgramInfo".equals(dataType) && !"ProgramItem".equals(dataType)) {
                return;
            }
            onDataMessage(caller, resCode, data, params);
            if ("ProgramInfo".equals(dataType) && resCode == 983042 && program != null) {
                app.vod.data.VodManager.getInstance()
                        .select(app.vod.data.VodHelper.buildProgramJson(programId).toString());
            } else {
                app.vod.data.VodManager.getInstance().removeListener(this);
            }
        }
    };

    /** Asks the portal for the program of this screen; the answers come to vodListener. */
    public final void requestProgram(String programId) {
        app.vod.data.VodManager vodManager = app.vod.data.VodManager.getInstance();
        vodManager.addListener(vodListener);
        vodManager.loadPrograms(app.vod.data.VodHelper.buildProgramIdJson(programId).toString());
    }

    // vod-detail: added by VD-SELF

    // vod-detail: added by VD-TYPES

    /** The download grid's episode adapter (piece .5 kept it in playerController). */
    public ResolutionAdapter resolutionAdapter;
    /** Plays the episode at this index, as a click on it does (the auto-next path). */
    public final void selectEpisode(int index) {
        handleEpisodeClick(index);
    }

    /** The episode picked on the all-episodes page (EpisodesAllActivity) plays here. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(app.media.cache.holder.HolderPosition event) {
        selectEpisode(event.position);
    }

    /**
     * The pre-roll advert (slot "5") of the episode that starts; loadAdvert sends the current
     * item's episode id with it.
     */
    public final void requestAdData(int episodeIndex) {
        loadAdvert("5");
    }
    // vod-detail: added by VD-OTHERS

    // vod-detail: added by VD-RES
}
