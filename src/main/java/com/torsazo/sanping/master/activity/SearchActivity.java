/*
 * Runs the search screen: a keyword box above a container that switchFragment flips between the
 * hot word page and the static result page. Typing sends the text to the UbaManager presenter; the
 * hot word reply comes back through onCallBack, which removes duplicate keywords into suggestions
 * and posts a code that onMessage uses to show or hide the suggestion list. Every search, whether
 * from the button, the keyboard, a suggestion, a hot word or a voice result, stores the keyword in
 * SearchCache.lastKey and the history, then shows the result page or reruns its search. The shared
 * searching flag holds back suggestion queries and lists during a search.
 */
package com.torsazo.sanping.master.activity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import app.collection.DateFormatter;
import app.sync.listener.AdvListener;
import app.portal.uba.UbaManager;
import app.report.util.Logger2;
import app.collection.StringUtils;
import app.ui.util.AdvJumpManager;
import app.profile.ProfileProvider;
import app.remote.ui.VoiceKeywordMatcher;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.home.StatusBarActivity;
import app.ui.adapter.SearchAdapter;
import h.y.d.b.di.ModuleMarker;
import app.discover.SearchKeywordsFragment;
import app.discover.SearchResultFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *搜索页面控制器
 */
public class SearchActivity extends StatusBarActivity implements AdvListener, ProfileProvider, ModuleMarker {

    public ImageView backButton;  // 返回按钮
    public LinearLayout cleanButtonLayout;  // 清除按钮
    public ImageView voiceButton;  // 语音按钮
    public ImageView searchButton;  // 搜索按钮
    public EditText keywordEdit;  // 关键词输入框
    public ListView suggestionList;  // 关键词下拉列表

    public AdvJumpManager advJumpManager;
    /**
     * Static, so getSecondaryResultFragment can hand it out; initViews replaces it on each
     * creation and onDestroy sets it to null, so readers must expect null after this activity is
     * destroyed.
     */
    public static SearchResultFragment resultFragment;  // 搜索结果页面
    /**
     * Marks the visible page; switchFragment commits only while this is non-null, and the search
     * and back paths compare it with resultFragment and hotWordFragment to choose between
     * switching pages and acting in place.
     */
    public android.support.v4.app.Fragment currentFragment;  // 当前显示页面
    public FragmentManager fragmentManager;  // Fragment Manager
    public SearchKeywordsFragment hotWordFragment;  // 热词页面
    public FrameLayout rootLayout;  // 全局Layout

    // 正在搜索时不再请求关键词联想
    public boolean searching = false;

    public ArrayList<BeanHotSeach> hotWords;  // 热词列表
    /**
     * Filled only in onCallBack with the distinct keywords of the latest hot word reply; the
     * adapter built in onMessage reads this same list, and a suggestion click clears it.
     */
    public ArrayList<String> suggestions;  // 关键词联想列表

    /**
     * Obtained and registered in onBarsReset, unregistered in onDestroy; the TextWatcher sends its
     * queries through it.
     */
    public UbaManager presenter;

    // 软键盘隐藏
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Attached to the header; the boolean from hideSoftInputFromWindow is returned as the
        // touch's consumed flag.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus() == null ? null : SearchActivity.this.getCurrentFocus().getWindowToken(), 0);
        }
    };

    /**
     * Set to this in onCreate and used for the toasts below.
     */
    public Context context;

    /**
     * One listener for all four header buttons, told apart by view id; the suggestion list, the
     * hot word page, the keyboard action and the search key all call onClick(searchButton)
     * directly to run a search.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == searchButton.getId()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
                // Set before the box may be refilled below, so that setText does not trigger a
                // suggestion query from the TextWatcher.
                searching = true;
                String keyword;
                keyword = keywordEdit.getText().toString();

                if (suggestionList.getVisibility() == View.VISIBLE) {
                    suggestionList.setVisibility(View.GONE);
                }
                // An empty box falls back to the hint, which hotWordListener.onSearch fills: with
                // an empty box and hint "news", "news" is searched and copied into the box. A null
                // or empty hint clears searching and shows a toast instead.
                if (StringUtils.isEmpty(keyword)) {
                    if (keywordEdit.getHint() == null) {
                        searching = false;
                        Toast.makeText(context, StringResources.search_no_keyword, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    keyword = keywordEdit.getHint().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        keywordEdit.setText(keyword);
                        keywordEdit.setSelection(keywordEdit.getText().length());
                    } else {
                        searching = false;
                        Toast.makeText(context, StringResources.search_no_keyword, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                app.search.SearchCache.lastKey = keyword;

                hotWordFragment.saveHistory(keyword);
                // From the hot word page the result page is shown and given the keyword through
                // setKeyword; when it is already showing, search reruns it in place.
                if (currentFragment != resultFragment) {
                    switchFragment(resultFragment);
                    resultFragment.setKeyword(keyword);
                } else {
                    resultFragment.search(keyword);
                }
            } else if (v.getId() == backButton.getId()) {
                // Clearing the flag lets typing request suggestions again once back on the hot
                // word page.
                if (searching) {
                    searching = false;
                }
                // Back first returns from the result page to the hot word page; only a back on the
                // hot word page closes the activity.
                if (currentFragment != hotWordFragment) {
                    switchFragment(hotWordFragment);
                } else {
                    finish();
                }
            } else if (v.getId() == voiceButton.getId()) {
                vibrate2();
                VoiceKeywordMatcher.startVodVoiceInput(SearchActivity.this);
            } else if (v.getId() == cleanButtonLayout.getId()) {
                // The emptied text makes the TextWatcher hide the suggestion list and the clear
                // button.
                keywordEdit.setText("");
            }
        }
    };

    /**
     * Callbacks from the hot word page: onSearch only puts the keyword in the hint, which an empty
     * search then uses; onKeywordClick fills the box and runs the search button path.
     */
    public SearchKeywordsFragment.SearchListener hotWordListener = new SearchKeywordsFragment.SearchListener() {

        @Override
        public void onSearch(String keyword) {
            keywordEdit.setHint(keyword);
        }

        @Override
        public void onKeywordClick(String keyword) {
            keywordEdit.setText(keyword);
            keywordEdit.setFocusableInTouchMode(true);
            keywordEdit.setSelection(keywordEdit.getText().length());
            clickListener.onClick(searchButton);
        }

    };

    /**
     * switch fragment
     * @param target
     */
    public void switchFragment(android.support.v4.app.Fragment target) {
        // Adds the target to the container on its first use, then hides the current page and shows
        // the target. Nothing is committed while currentFragment is null, even when an add was
        // queued, which is why initViews sets currentFragment before its first call; when the
        // target already is current it is hidden and shown in the same transaction, so it stays
        // visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!target.isAdded()) {
            fragmentTransaction.add(ViewIds.ll_container, target);
        }
        if (currentFragment != null && target != null) {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(target);
            fragmentTransaction.commit();
            currentFragment = target;
        }
    }

    @Override
    public void onCallBack(final Class<?> type, final int event, final Bundle data, String... params) {
        int messageType;

        switch (event) {

            case 983042:
                // Only this one event value is handled; the bundle must hold a non-null dataType,
                // and replies of any type other than HotWord are ignored.
                String dataType = data.getString("dataType");
                if (dataType.equals("HotWord")) {
                    hotWords = data.getParcelableArrayList("data");
                    // An empty reply ends in code 1, which hides the suggestion list.
                    if (hotWords.size() == 0) {
                        Timber.tag("search").d("list is null!");
                        messageType = 1;

                    } else {
                        if (suggestions == null) {
                            suggestions = new ArrayList<String>();
                        }
                        suggestions.clear();
                        // Keywords are copied out and passed through a HashSet to drop duplicates:
                        // a reply of "tv", "news", "tv" leaves two suggestions, in the set's order
                        // rather than the reply's.
                        for (int i = 0; i < hotWords.size(); i++) {
                            suggestions.add(hotWords.get(i).keyword);
                        }
                        hotWords.clear();
                        Set<String> suggestionSet = new HashSet<String>(suggestions);
                        suggestions.clear();
                        suggestions.addAll(suggestionSet);
                        Timber.tag("search").d(suggestions.size() + " ");
                        messageType = 2;
                    }
                    // Codes 1 and 2 match the cases handled in onMessage.
                    Message msg = Message.obtain();
                    msg.what = messageType;
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 1:
                suggestionList.setVisibility(View.GONE);
                break;
            case 2:
                // While the result page is showing, a late suggestion reply only hides the list.
                if (currentFragment == resultFragment && suggestionList != null) {
                    suggestionList.setVisibility(View.GONE);
                    break;
                }
                // Suggestions appear only when no search is under way; each reply gets a fresh
                // adapter over the shared suggestions list.
                if (!searching) {
                    SearchAdapter adapter = new SearchAdapter(getApplicationContext(), suggestions);
                    suggestionList.setAdapter(adapter);
                    suggestionList.setVisibility(View.VISIBLE);
                    suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The flag is set before setText so filling the box starts no new
                            // query; the search button path then runs, and the list is emptied and
                            // hidden.
                            searching = true;
                            keywordEdit.setText(suggestions.get(position));
                            keywordEdit.setSelection(keywordEdit.getText().length());
                            clickListener.onClick(searchButton);
                            suggestions.clear();
                            suggestionList.setVisibility(View.GONE);
                        }
                    });

                } else {
                    break;
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.main.BaseApplication.addActivity(this);
        setContentView(R.layout.activity_search);
        this.context = this;
        // Runs before initViews so the presenter is registered before the TextWatcher can query
        // it.
        onBarsReset();
        initViews();

        helpLayout = (RelativeLayout) this.findViewById(ViewIds.rl_help_voice);
        // The voice help overlay shows while the help_voice preference is true, which is its
        // default; a tap stores false so it never returns, and on KitKat and later the status bar
        // tint is color5 while it is up and color7 after.
        if(app.util.Prefs.getBoolean("help_voice", true)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(com.torsazo.sanping.gudou.R.color.color5);
            }
            helpLayout.setVisibility(View.VISIBLE);
            helpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.util.Prefs.putBoolean("help_voice", false);
                    helpLayout.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        SystemBarTintManager tintManager = new SystemBarTintManager(SearchActivity.this);
                        tintManager.setStatusBarTintEnabled(true);
                        tintManager.setStatusBarTintResource(com.torsazo.sanping.gudou.R.color.color7);
                    }
                }
            });
        }

        app.collection.CollectionManager.obtain(getApplicationContext()).exitBusiness();
        Logger2.log(2, "dev", "在search 退出业务");
    }

    public RelativeLayout helpLayout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Matches the registration in onBarsReset so the presenter stops calling back into
            // this destroyed activity.
            presenter.unregisterListener(this);
        }
        // Clears the static reference so getSecondaryResultFragment no longer returns this
        // activity's result page.
        resultFragment = null;
        app.main.BaseApplication.removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page each time it comes to the front, with the name from StringResources and
        // the current time formatted by DateFormatter.format2.
        app.collection.CollectionManager.obtain(getApplicationContext()).sendAppPage("0600", getResources().getString(StringResources.page_search), DateFormatter.format2(System.currentTimeMillis()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBarsReset() {
        presenter = UbaManager.getInstance();
        if (presenter != null) {
            presenter.registerListener(this);
        }
    }

    /**
     * 初始化所有的view
     */
    public void initViews() {
        rootLayout = (FrameLayout) this.findViewById(ViewIds.activity_search);
        backButton = (ImageView) this.findViewById(ViewIds.img_back);
        keywordEdit = (EditText) this.findViewById(ViewIds.edt_keyword);
        suggestionList = (ListView) this.findViewById(ViewIds.lv);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag("search").d(s.toString());
                // Each non-empty change sends the whole text as firstLetter, so typing "ab" sends
                // {"firstLetter":"ab"}; nothing is sent while searching is true, and an emptied
                // box hides the suggestion list.
                if (!s.toString().equals("") && searching == false) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("firstLetter", s.toString());
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                    presenter.queryHotWords(json.toString());
                }
                if (s.toString().equals("")) {
                    suggestionList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the header does
                // not shift as text comes and goes.
                if (s.length() > 0) {
                    cleanButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    cleanButtonLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        searchButton = (ImageView) this.findViewById(ViewIds.img_search);
        voiceButton = (ImageView) this.findViewById(ViewIds.voice_search);
        cleanButtonLayout = (LinearLayout) this.findViewById(ViewIds.ll_clean_btn);

        // All four buttons share clickListener, which tells them apart by comparing the ids found
        // above.
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        voiceButton.setOnClickListener(clickListener);
        cleanButtonLayout.setOnClickListener(clickListener);

        fragmentManager = this.getSupportFragmentManager();
        // Removes fragments the manager restored after a recreation, so they do not stay in the
        // container beside the new hot word page.
        if (fragmentManager.getFragments() != null) {
            FragmentTransaction cleanupTransaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored != null) {
                    cleanupTransaction.remove(restored);
                }
            }
            cleanupTransaction.commit();
        }
        hotWordFragment = new SearchKeywordsFragment();
        hotWordFragment.setSearchListener(hotWordListener);
        hotWordFragment.setAdManagerListener(advJumpManager);
        // Made current before switchFragment because it commits only with a non-null
        // currentFragment; this first call adds and shows the hot word page.
        currentFragment = hotWordFragment;
        switchFragment(currentFragment);
        // Created here but added to the container only on the first search.
        resultFragment = new SearchResultFragment();
        keywordEdit.setSingleLine(true);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key takes the search button path; returning false leaves
                // the editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickListener.onClick(searchButton);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        findViewById(ViewIds.ll_header).setOnTouchListener(touchListener);
    }


    @Override
    public AdvJumpManager getProfile() {
        return advJumpManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles recognizer results sent back with request code 1; only the first match is used,
        // and only when it is non-empty, then it goes through the same steps as a typed search.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && matches.size() > 0) {
                    final String match = matches.get(0);
                    if (!TextUtils.isEmpty(match)) {
                        keywordEdit.setText(match);
                        keywordEdit.setFocusableInTouchMode(true);
                        keywordEdit.setSelection(keywordEdit.getText().length());
                        app.search.SearchCache.lastKey = match;
                        if (suggestionList.getVisibility() == View.VISIBLE) {
                            suggestionList.setVisibility(View.GONE);
                        }
                        hotWordFragment.saveHistory(match);

                        if (currentFragment != resultFragment) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            if (!resultFragment.isAdded()) {
                                fragmentTransaction.add(ViewIds.ll_container, resultFragment);
                            }
                            if (currentFragment != null && resultFragment != null) {
                                fragmentTransaction.hide(currentFragment);
                                fragmentTransaction.show(resultFragment);
                                currentFragment = resultFragment;
                            }

                            // Unlike commit, commitAllowingStateLoss does not throw when the
                            // activity's state has already been saved, which onActivityResult can
                            // meet because it runs before onResume.
                            fragmentTransaction.commitAllowingStateLoss();

                            resultFragment.setKeyword(match);
                        } else {
                            // 已经在搜索结果页，不用切换了
                            resultFragment.register();
                            resultFragment.search(match);
                        }
                    }
                }
            }
        }
    }

    /**
     * 产生震动效果
     */
    public void vibrate2() {
        // The pattern gives off and on times in milliseconds, so the device waits 1 ms and
        // vibrates 50 ms; repeat index -1 plays it once.
        Vibrator vibrator = (android.os.Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = {1, 50};
        vibrator.vibrate(pattern, -1);
    }

    /** The result page, which SearchLiveResultFragment and SearchLiveEpgAdapter pause and resume. */
    public static SearchResultFragment getSecondaryResultFragment() {
        return resultFragment;
    }
}
