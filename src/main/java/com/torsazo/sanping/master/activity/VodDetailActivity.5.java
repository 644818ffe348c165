/*
 * Runs the detail screen for an on-demand program. It reports view and interest events and builds
 * resolution buttons and paged episode grids from the program's items. It shows the resolution and
 * names of what the playback manager is playing, and loads comments either through the comment
 * presenter or from the Douban movie API. Most methods read shared fields that must be filled
 * first: programInfo, programId and programItems hold the loaded program, while pageSize,
 * seekPosition and columnCount shape the episode pages. The Douban download runs on a worker
 * thread and reports back by sending message 4661 to the handler.
 */
package com.torsazo.sanping.master.activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.TrafficStats;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import com.torsazo.sanping.master.views.VolumeControlView;
import logging.core.Logger;
import sdk.app.data.model.BitrateInfo;
import sdk.app.main.R;
import sdk.app.main.ui.base.BaseActivity;
import sdk.app.main.ui.base.adapter.BitrateAdapter;
import sdk.app.main.ui.base.adapter.CommentAdapter;
import sdk.app.main.ui.base.adapter.EpisodeAdapter;
import sdk.app.main.ui.base.adapter.ProgramGridAdapter;
import sdk.app.main.ui.listener.PageListener;
import sdk.app.main.ui.player.CommentController;
import sdk.app.main.ui.player.PlayerController;
import sdk.app.main.ui.player.config.PlayerConfig;
import sdk.core.framework.common.log.AppLog;
import sdk.core.framework.common.util.DensityUtils;
import app.collection.StringUtils;
import sdk.core.framework.media.playback.PlaybackManager;
import sdk.core.framework.media.playback.player.PlaybackState;
import sdk.core.framework.media.playback.player.vod.PlaylistController;
import sdk.core.framework.media.service.callback.DetailViewCallback;
import sdk.core.framework.media.service.comment.CommentPresenter;
import sdk.core.framework.media.service.model.DoubanComment;
import sdk.core.framework.media.service.report.DataReporter;
import sdk.core.framework.media.service.report.JsonUtils;
import sdk.core.framework.media.service.session.SessionManager;
import sdk.core.framework.settings.SettingsStore;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VodDetailActivity extends BaseActivity implements DetailViewCallback, PageListener, SensorEventListener {

    /**
     * Filled by initSensors, together with the accelerometer and magnetic sensors below.
     */
    public SensorManager sensorManager;
    public Sensor accelerometerSensor;
    public Sensor magneticSensor;
    /** 评论文本输入框 */
    public EditText commentEdit;
    public EditText editText;
    public TextView titleView;
    /** Page分页 */
    public IndicatorViewPager indicatorPager;
    public String selectedTitle;
    /** 上下文 */
    public Context context;
    public TextView directorText;
    /** 资源ID */
    public String programId;
    public TextView actorText;
    public LayoutInflater layoutInflater;
    public ImageView favoriteImage;
    /** 资源所有数据 */
    public BeanProgram programInfo;
    public ImageView fullscreenImage;
    /** 资源播放窗口 */
    public PlaylistController currentProgram;
    /**
     * Created lazily in initEpisodes and attached to every page grid in setupEpisodePages, so
     * initEpisodes must run first.
     */
    public ProgramGridAdapter pagerAdapter2;
    public VolumeControlView volumeControlView;
    /** pageSize 每页数量 */
    public int pageSize;
    /** seekPosition 页数 */
    public int seekPosition;
    public LinearLayout headerLayout;
    public ListView commentListView3;
    /** columnCount 每行数量 */
    public int columnCount;
    public LinearLayout commentLayout;
    public WebView webView;
    public LinearLayout rootLayout;
    public ScrollView scrollView;
    public ImageView lockButton;
    public GridView dramaGrid;
    /** 资源所有数据项集合 */
    public ArrayList<BeanProgramItem> programItems;
    public ImageView cacheResolutionButton;
    public ImageView downIcon;
    public GridView episodeGrid2;
    public ImageView backButton2;
    /** 分辨率 */
    public LinearLayout bitrateContainer;
    public EpisodeAdapter episodeAdapter;
    public CommentController commentController;
    /** 所有评论 */
    public List<DoubanComment> commentItems;
    public Runnable delayedRunnable;
    public ImageView unexpandButton;
    public CommentAdapter commentAdapter3;
    public PlayerSpeedView speedView;
    /**
     * Despite its name, it holds the BitrateAdapter bound to episodeGrid2.
     */
    public BitrateAdapter commentSender;
    public LinearLayout bottomLayout2;
    public RelativeLayout headerLayout2;
    public TextView bitrateLabel;
    public RelativeLayout bottomControls;
    public PlayerController danmakuService;
    public ImageView shareImage;
    public LinearLayout controlLayout;
    public TextView durationLabel;
    public ImageView collapseImage;
    public TextView sendComment;
    public ImageView coverImage;
    public TextView yearText;
    public GridView recommendGrid;
    public ImageView menuImage;
    public TextView episodeText;
    public RelativeLayout bottomLayout;
    public TextView infoText;
    /** bitrateInfoList 码率集合 */
    public ArrayList<BitrateInfo> bitrateInfoList;
    /**
     * Cleared whenever a comment passes the empty-text check, before the login check runs.
     */
    public boolean enabled = false;
    /** 默认加载时长 */
    public String defaultDuration = "60000";
    public boolean ignoreBitrateRestore = false;
    public CommentPresenter commentPresenter;
    /**
     * Chooses the comment view in toggleContentView: false shows the web view, true shows the
     * Douban list.
     */
    public boolean firstLoad;
    public Animation fadeInAnim;
    public Animation hideAnimation;
    /**
     * Every resolution label gets this one listener; the labels differ only by their ids.
     */
    public View.OnClickListener clickListener;
    public PlayerConfig playerConfig;
    /** true自动旋转,false为各种固定屏幕 */
    public boolean orientationLocked;
    /** 栏目标签集合 */
    public ArrayList<TextView> tabTexts;
    /** 栏目内容集合 */
    public ArrayList<View> tabViews;
    public int numTaps;
    /**
     * Added to commentEdit by initCommentInput, so it has to be assigned before that call.
     */
    public TextWatcher commentTextWatcher;

    /**
     * 发送上报
     */
    public final void reportView() {
        // Without program data nothing is reported; otherwise a history record is built with the
        // fixed arguments 0 and 6 plus the program id.
        if (programInfo == null) return;

        JSONObject jsonObject = JsonUtils.buildHistory(0, 6, "", "", programInfo.id, String.valueOf(0), "");
        DataReporter.getInstance().reportHistory(jsonObject.toString());
    }

    /**
     * 发送上报
     */
    public final void reportPlayEvent() {
        try {
            // Category and tags are merged into one comma list; for example, "Drama/Comedy" and
            // "Family、War" become "Drama,Comedy,Family,War" after the two replacements.
            String c = programInfo.category + "," + programInfo.tags;
            c = c.replace("\u3001", ",");
            c = c.replace("/", ",");
            // A null field appears as "null" in the concatenation; with no category and tags "War"
            // the text goes "null,War" to ",War" and then to "War".
            c = c.replace("null", "");

            // Only one leading and one trailing comma are trimmed; with both fields null,
            // "null,null" becomes "," and then "", which is not reported.
            if (c.startsWith(",")) {
                c = c.substring(1);
            }
            if (c.endsWith(",")) {
                c = c.substring(0, c.length() - 1);
            }

            // Any string shorter than two characters is skipped, so empty results never reach the
            // reporter.
            if (c.length() > 1) {
                JSONObject jsonObject = JsonUtils.buildInterest(c, "0", "6", programId);
                DataReporter.getInstance().reportInterest(jsonObject.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取流量情况下
     *
     * @return 流量情况下
     */
    public final long getTrafficKb() {
        // A figure is returned only when the per-uid counter is supported, and it is the
        // device-wide received total in whole KB; for example, 5,000,000 bytes gives 4882. An
        // unsupported counter gives 0.
        long rxBytes = TrafficStats.getUidRxBytes(getApplicationInfo().uid);
        return rxBytes == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    /**
     * 加载从底部滑入/滑出的动画
     */
    public final void loadAnimations() {
        // Needs context to be set; the two animations are kept in fields for later use.
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_slide_in_from_bottom);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.umeng_socialize_slide_out_from_bottom);
    }

    /**
     * 更换分辨率后,播放状态里改变Resolution
     */
    public final void updateResolutionText() {
        DPrivateUrl dPrivateUrl = null;
        // Only a PlaylistController carries play info; with no player, or any other player type,
        // the label keeps its old text.
        PlaybackState currentState = PlaybackManager.getInstance().getCurrentPlayer();
        if (currentState != null && currentState instanceof PlaylistController) {
            dPrivateUrl = ((PlaylistController) currentState).getPlayInfo().privateUrl;
        }

        if (dPrivateUrl == null) return;

        // Resolution codes "0" to "4" map to five string resources, and any other code leaves
        // directorText unchanged; a null resolution would throw on equals.
        if (dPrivateUrl.resolution.equals("0")) {
            directorText.setText(getResources().getString(R.string.resolution0));
        } else if (dPrivateUrl.resolution.equals("1")) {
            directorText.setText(getResources().getString(R.string.resolution1));
        } else if (dPrivateUrl.resolution.equals("2")) {
            directorText.setText(getResources().getString(R.string.resolution2));
        } else if (dPrivateUrl.resolution.equals("3")) {
            directorText.setText(getResources().getString(R.string.resolution3));
        } else if (dPrivateUrl.resolution.equals("4")) {
            directorText.setText(getResources().getString(R.string.resolution4));
        }
    }

    /**
     * 初始化输入框
     */
    public final void initCommentInput() {
        // Before the input is wired, an operation record of type "3" is sent for this program with
        // item "-1", then requestCommentList is called with "0".
        JSONObject object = new JSONObject();
        try {
            object.put("operateType", "3");
            object.put("programID", programId);
            object.put("programItemID", "-1");
            commentPresenter.submitOperation(object.toString());
        } catch (JSONException e) {
            Logger.error(e);
        }

        requestCommentList("0");
        // The editor listener is installed only when the field gains focus; each later focus gain
        // replaces it, since a TextView keeps a single action listener.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the IME send action is handled; returning false for other
                            // actions lets the keyboard do its default.
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                InputMethodManager imm = (InputMethodManager) v.getContext()
                                        .getSystemService(INPUT_METHOD_SERVICE);
                                // The keyboard is hidden before the text is checked, so it closes
                                // even when the comment is rejected.
                                if (imm.isActive()) {
                                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                }
                                String text = commentEdit.getText().toString();
                                // Whitespace-only text counts as empty; returning false leaves the
                                // text in the field.
                                if (StringUtils.isEmpty(text.trim())) {
                                    Toast.makeText(context, VodDetailActivity.this.getResources()
                                            .getString(R.string.comment_cannot_be_empty), Toast.LENGTH_SHORT)
                                            .show();
                                    return false;
                                } else {
                                    enabled = false;
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("programID", programId);
                                        object.put("programItemID", "-1");
                                        object.put("programType", "2");
                                        // Login is judged only by the autologin setting; a refused
                                        // comment keeps its text, because the method returns
                                        // before the field is cleared.
                                        if (!SettingsStore.getBoolean("autologin", false)) {
                                            Toast.makeText(context, "请登录后再评论", Toast.LENGTH_SHORT).show();
                                            return false;
                                        }
                                        SessionManager.getInstance().getNickname();
                                        object.put("nickname", SessionManager.getInstance().getNickname());
                                        object.put("content", text);
                                        // The text is kept in lastComment before it is passed to
                                        // addComment.
                                        lastComment = text;
                                        commentPresenter.addComment(object);
                                        Logger.tag("VodDetailActivity")
                                                .debug("添加评论:" + object.toString(), new Object[0]);
                                    } catch (JSONException e) {
                                        Logger.error(e);
                                    }
                                    // Reached even after a JSONException, so the field is cleared
                                    // whether or not the comment was sent.
                                    commentEdit.setText("");
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        });
        commentEdit.addTextChangedListener(commentTextWatcher);
    }

    /**
     * 切换豆瓣评论列表与网页
     */
    public final void toggleContentView() {
        if (!firstLoad) {
            webView.setVisibility(View.VISIBLE);
            commentListView3.setVisibility(View.GONE);
            initWebView();
        } else {
            webView.setVisibility(View.GONE);
            commentListView3.setVisibility(View.VISIBLE);
            // The Douban fetch does blocking network I/O, which Android forbids on the main
            // thread, so it runs on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadDoubanComments();
                }
            }).start();
        }
    }

    /**
     * 码率按钮
     */
    public final void buildResolutionButtons() {
        // With no items it returns early; otherwise the first item's URL map alone decides which
        // resolutions are offered.
        if (programItems == null) return;
        Map map = programItems.get(0).urlInfo.getUrlMap();

        // Clearing first keeps repeated calls from stacking duplicate labels.
        bitrateContainer.removeAllViews();
        // Labels are added from key "4" down to "0", so the first child is the highest key
        // present, and each id is 1118481 plus the key (key 4 gives 1118485).
        if (map.containsKey("4")) {
            TextView labelTextView = new TextView(context);
            labelTextView.setId(1118485);
            labelTextView.setText(getResources().getString(R.string.resolution4));
            labelTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            labelTextView.setGravity(Gravity.CENTER);
            labelTextView.setTextSize(18f);
            labelTextView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            // Horizontal padding of 8 dp on each side, converted to pixels for this screen.
            labelTextView.setPadding(DensityUtils.dip2px(context, 8f), 0, DensityUtils.dip2px(context, 8f), 0);
            labelTextView.setBackgroundResource(R.drawable.header_selector_bg);
            labelTextView.setOnClickListener(clickListener);
            bitrateContainer.addView(labelTextView);
        }

        if (map.containsKey("3")) {
            TextView labelTextView = new TextView(context);
            labelTextView.setId(1118484);
            labelTextView.setText(getResources().getString(R.string.resolution3));
            labelTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            labelTextView.setGravity(Gravity.CENTER);
            labelTextView.setTextSize(18f);
            labelTextView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            labelTextView.setPadding(DensityUtils.dip2px(context, 8f), 0, DensityUtils.dip2px(context, 8f), 0);
            labelTextView.setBackgroundResource(R.drawable.header_selector_bg);
            labelTextView.setOnClickListener(clickListener);
            bitrateContainer.addView(labelTextView);
        }

        if (map.containsKey("2")) {
            TextView labelTextView = new TextView(context);
            labelTextView.setId(1118483);
            labelTextView.setText(getResources().getString(R.string.resolution2));
            labelTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            labelTextView.setGravity(Gravity.CENTER);
            labelTextView.setTextSize(18f);
            labelTextView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            labelTextView.setPadding(DensityUtils.dip2px(context, 8f), 0, DensityUtils.dip2px(context, 8f), 0);
            labelTextView.setBackgroundResource(R.drawable.header_selector_bg);
            labelTextView.setOnClickListener(clickListener);
            bitrateContainer.addView(labelTextView);
        }

        if (map.containsKey("1")) {
            TextView labelTextView = new TextView(context);
            labelTextView.setId(1118482);
            labelTextView.setText(getResources().getString(R.string.resolution1));
            labelTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            labelTextView.setGravity(Gravity.CENTER);
            labelTextView.setTextSize(18f);
            labelTextView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            labelTextView.setPadding(DensityUtils.dip2px(context, 8f), 0, DensityUtils.dip2px(context, 8f), 0);
            labelTextView.setBackgroundResource(R.drawable.header_selector_bg);
            labelTextView.setOnClickListener(clickListener);
            bitrateContainer.addView(labelTextView);
        }

        if (map.containsKey("0")) {
            TextView labelTextView = new TextView(context);
            labelTextView.setId(1118481);
            labelTextView.setText(getResources().getString(R.string.resolution0));
            labelTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            labelTextView.setGravity(Gravity.CENTER);
            labelTextView.setTextSize(18f);
            labelTextView.setTextColor(getResources().getColor(R.color.footer_text_color1));
            labelTextView.setPadding(DensityUtils.dip2px(context, 8f), 0, DensityUtils.dip2px(context, 8f), 0);
            labelTextView.setBackgroundResource(R.drawable.header_selector_bg);
            labelTextView.setOnClickListener(clickListener);
            bitrateContainer.addView(labelTextView);
        }

        // 默认选中第一个
        if (bitrateContainer.getChildCount() != 0) {
            ((TextView) bitrateContainer.getChildAt(0)).setTextColor(getResources().getColor(R.color.yellow));
        }

        // 隐藏/显示清晰度
        if (bitrateContainer.getChildCount() <= 1) {
            // With at most one resolution there is no choice to offer, so the row is hidden.
            bitrateContainer.setVisibility(View.GONE);
        } else {
            bitrateContainer.setVisibility(View.VISIBLE);
        }

        // The adapter is created and bound once; later calls reset its selection to -1 and swap in
        // the current items.
        if (commentSender == null) {
            commentSender = new BitrateAdapter(context);
            episodeGrid2.setAdapter(commentSender);
        }
        commentSender.setSelectedIndex(-1);
        commentSender.setItems(programItems);
        commentSender.notifyDataSetChanged();
    }

    /**
     * 横向分集列表
     */
    public final void initEpisodes() {
        AppLog.log("robinCache", (Object) "    initEpisode");

        // One adapter serves both recommendGrid and dramaGrid, so the two show the same list and
        // refresh together.
        if (episodeAdapter == null) {
            episodeAdapter = new EpisodeAdapter(context, playerConfig);
            recommendGrid.setAdapter(episodeAdapter);
            dramaGrid.setAdapter(episodeAdapter);
        }
        episodeAdapter.setItems(programItems);
        episodeAdapter.notifyDataSetChanged();

        if (pagerAdapter2 == null) {
            // Created here but attached to grids only later, in setupEpisodePages.
            pagerAdapter2 = new ProgramGridAdapter(context, playerConfig);
        }
        pagerAdapter2.setItems(programItems);
        pagerAdapter2.notifyDataSetChanged();

        // Closes an open comment controller.
        if (commentController != null && commentController.isShowing()) {
            commentController.close();
        }

        PlaybackState currentPlayer = PlaybackManager.getInstance().getCurrentPlayer();
        if (!(currentPlayer instanceof PlaylistController)) return;
        PlaylistController ppController = (PlaylistController) currentPlayer;
        if (ppController == null) return;
        int position = ppController.getCurrentIndex();
        // Index 0 is always on the first page, so the pager is not moved.
        if (position == 0) return;
        // The page is the integer quotient; for example, pageSize 20 and index 45 gives page 2,
        // the page labelled 41-60.
        int pos = position / pageSize;
        indicatorPager.setCurrentItem(pos, true);
    }

    /**
     * 横向栏目页列表
     */
    public final void setupEpisodePages() {
        // Page views are rebuilt from scratch each call, and the shared adapter is set back to
        // page 0 with the current page size.
        tabViews.clear();

        pagerAdapter2.setItems(programItems);
        pagerAdapter2.setPageSize(pageSize);
        pagerAdapter2.setPageIndex(0);
        for (int pageIndex = 0; pageIndex < seekPosition; pageIndex++) {
            // Inflated with the application context and a null parent, so the root layout
            // parameters from the XML are not applied.
            layoutInflater = LayoutInflater.from(getApplicationContext());
            View pageContentView = layoutInflater.inflate(R.layout.episode_page_content, null);

            GridView pageGridView = (GridView) pageContentView.findViewById(R.id.fragment_gridview_cgcontent);
            pageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // Every page grid is attached to the same pagerAdapter2 instance.
            pageGridView.setAdapter(pagerAdapter2);
            pageGridView.setNumColumns(columnCount);
            tabViews.add(pageContentView);
        }
    }

    /**
     * 加载评论
     */
    public final void loadDoubanComments() {
        // Runs on a worker thread; an empty Douban id returns before any message is sent, so the
        // UI is not told.
        try {
            String doubanId = programInfo.doubanId;
            if (StringUtils.isEmpty(doubanId)) return;

            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet("http://api.douban.com/v2/movie/subject/" + doubanId + "/comments" + "?apikey=YOUR_DOUBAN_API_KEY");
            httpGet.addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; QQDownload 1.7; .NET CLR 1.1.4322; CIBA; .NET CLR 2.0.50727)");

            try {
                // Connect and read timeouts of 3000 ms each keep a slow server from holding the
                // worker thread for long.
                int timeoutConnection = 3000;
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeoutConnection);
                int timeoutSocket = 3000;
                HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeoutSocket);
                HttpResponse httpResponse = httpClient.execute(httpGet);

                int resStatue = httpResponse.getStatusLine().getStatusCode();
                // A non-200 status skips parsing but still sends message 4661, so the UI refreshes
                // with the list it already had.
                if (resStatue == 200) {
                    String strResult = EntityUtils.toString(httpResponse.getEntity());
                    if (commentItems == null) {
                        commentItems = new ArrayList<DoubanComment>();
                    }
                    commentItems.clear();
                    JSONObject jsonObject = new JSONObject(strResult);
                    JSONArray comments = jsonObject.getJSONArray("comments");
                    // The top-level count is copied onto every item as text; a count of 20 puts
                    // "20" on each comment.
                    int totalCount = jsonObject.getInt("count");
                    for (int i = 0; i < comments.length(); i++) {
                        DoubanComment item = new DoubanComment();
                        // A missing key throws JSONException, which the inner catches do not
                        // match; the finally block still runs, the outer catch logs the error, and
                        // no message is sent.
                        JSONObject object = (JSONObject) comments.opt(i);
                        String createdTime = object.getString("created_at");
                        String nickName = object.getJSONObject("author").getString("name");
                        String avatar = object.getJSONObject("author").getString("avatar");
                        String content = object.getString("content");
                        String rating = object.getJSONObject("rating").getString("value");
                        item.setContent(content);
                        item.setNickname(nickName);
                        item.setRating(rating);
                        item.setAvatar(avatar);
                        item.setCreatedAt(createdTime);
                        item.setTotalCount(Integer.toString(totalCount));
                        commentItems.add(item);
                    }
                }
                // Sent after a 200 or any other status, but skipped when any exception is thrown.
                handler.sendEmptyMessage(4661);
            } catch (ClientProtocolException e) {
                Logger.error(e);
            } catch (ConnectTimeoutException e) {
                Logger.error(e);
            } catch (SocketTimeoutException e) {
                Logger.error(e);
            } catch (IOException e) {
                Logger.error(e);
            } finally {
                // Shutting down the connection manager in finally releases the connection on every
                // path.
                httpClient.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 动态刷新header值
     */
    public final void updateHeader() {
        // The program name goes to bitrateLabel and the episode name to durationLabel; with no
        // current program both keep their text.
        if (currentProgram != null) {
            String title = currentProgram.getProgramName() + " " + currentProgram.getEpisodeName();
            if (currentProgram.getProgramName().equals(currentProgram.getEpisodeName())) {
                currentProgram.getProgramName();
            }
            bitrateLabel.setText(currentProgram.getProgramName());
            durationLabel.setText(currentProgram.getEpisodeName());
        }
    }

    /**
     * 初始化传感器--竖屏 or 横竖屏自动转动
     */
    public final void initSensors() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without that sensor, so either field can be
        // null.
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        orientationLocked = SettingsStore.getFlag("isScreenLocked");
    }

    /**
     * 横向栏目页标签,Page Title
     */
    public final void buildPageLabels() {
        // One label is made per page, in page order, replacing any earlier labels.
        tabTexts.clear();
        int titleTextColor = getResources().getColor(R.color.color7);
        for (int i = 0; i < seekPosition; i++) {
            String tabLabel;
            TextView labelTextView = new TextView(context);
            int start = i * pageSize + 1;
            // The last page is clamped to the item count; for example, pageSize 20, 45 items and 3
            // pages give "1-20", "21-40" and "41-45".
            int end = pageSize * (i + 1);
            if (end > programItems.size()) {
                end = programItems.size();
            }
            tabLabel = start + "-" + end;
            labelTextView.setText(tabLabel);
            labelTextView.setTextColor(titleTextColor);
            labelTextView.setTextSize(18f);
            labelTextView.setGravity(Gravity.CENTER);
            // This padding is 25 raw pixels, not density-independent units.
            labelTextView.setPadding(25, 0, 25, 0);
            // Ids run from 150999040 upward, one per page index.
            labelTextView.setId(150999040 + i);
            labelTextView.setSingleLine(true);
            tabTexts.add(labelTextView);
        }
    }

}
