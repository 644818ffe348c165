/*
 * Shows saved search history and a ranked keyword list beside a banner ad, and passes keyword taps
 * to a SearchListener set by the host. Each onResume registers with SearchManager, asks it for an
 * update, reloads history from Prefs and requests an ad; onPause unregisters, so ranked words
 * reach onCallBack only while resumed. The ad reply comes through advCallback, which makes its
 * view changes on the UI thread. History lives in historyList and is stored as one "&"-joined
 * string under the "historyList" key, newest first, with at most ten entries. onCreateView must
 * have built the views before these callbacks touch them.
 */
package app.discover;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.ui.widget.AspectRatioView;
import com.torsazo.sanping.master.views.CustomAlertDialog;

import app.util.Prefs;
import app.advert.AdvCallback;
import app.advert.AdvManager;
import app.advert.bean.AdvData;
import app.sync.listener.AdvListener;
import app.search.CountParams;
import app.search.SearchManager;
import app.portal.hotsearch.base.HotSearchBaseB;
import user.session.UserSession;
import app.log.DebugLog;
import app.ui.util.AdvJumpManager;
import app.ui.util.ImageLoader2;
import app.ui.lifecycle.UserVisibleFragment;
import h.y.d.b.di.ModuleMarker;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.portal.adapter.HotSearchAdapter;
import app.portal.adapter.HotWordAdapter;
import app.portal.util2.AdvInfoPack;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class SearchKeywordsFragment extends UserVisibleFragment implements AdvListener, ModuleMarker {

    private CustomAlertDialog clearDialog;
    /**
     * In-memory history, newest first; loadHistory rebuilds it from Prefs and hands it to
     * historyAdapter, and saveHistory edits it and then only calls notifyDataSetChanged.
     */
    private ArrayList<String> historyList = new ArrayList<String>();
    private HotWordAdapter historyAdapter;
    private HotSearchAdapter rankAdapter;

    /**
     * onKeywordClick receives taps on ranked or history words; onSearch receives the first ranked
     * word each time a ranking arrives in onCallBack.
     */
    public interface SearchListener {
        void onKeywordClick(String keyword);
        void onSearch(String keyword);
    }

    private SearchListener listener;

    private LinearLayout searchLayout;
    private GridView rankGrid;
    private GridView historyGrid;
    private TextView clearButton;
	private AdvManager advManager;
    private AspectRatioView adView;
    private ImageView closeButton;
    private ImageView bannerImage;
    /**
     * adUrl and adData describe the ad chosen in advCallback; the bannerImage click handler reads
     * both.
     */
    private String adUrl;
    AdvDataList adData;
    private ImageLoader2 imageLoader;

    /**
     * Touching searchLayout hides the soft keyboard, passing a null token when no view has focus;
     * the touch counts as consumed whenever hideSoftInputFromWindow returns true.
     */
    private OnTouchListener hideKeyboardListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return ((InputMethodManager) getActivity().getSystemService(
                    getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getActivity().getCurrentFocus() != null ? getActivity()
                            .getCurrentFocus().getWindowToken() : null,
                    0);
        }
    };

	private AdvJumpManager advJumpManager;
	
	/**
	 * Ignores null data, empty ad lists and replies that arrive after the fragment has left its
	 * activity, then does its view work inside runOnUiThread.
	 */
	private AdvCallback advCallback = new AdvCallback() {
		
		@Override
		public void onAdvReceived(final String itemKey, final AdvData data) {
			if (data == null) {
				return;
			}
			
			final ArrayList<AdvDataList> ads = data.advList;
			if (ads == null || ads.size() == 0) {
				return;
			}
			
            if(getActivity() == null){
                return;
            }
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Shuffling picks a random ad from the list each time. This reorders
					// data.advList in place.
					Collections.shuffle(ads);
				    adUrl = ads.get(0).gotoUrl;
				    adData = ads.get(0);
				    adView.setVisibility(View.VISIBLE);
				    // Display is reported with "1" as the fourth parameter, while the bannerImage
				    // click reports "2"; with no jump manager set, nothing is reported.
				    if (adUrl != null && advJumpManager != null) {
				    	advJumpManager.collectAdvInfo(AdvInfoPack.buildAdvParams(adData, "", "" , "1", ""));
				    }

				    showAdImage(ads.get(0), bannerImage);
				}
			});
		}
		
		@Override
		public void onAdvNotFound(String itemKey) {
            if(getActivity() == null){
                return;
            }
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// No ad for this slot, so the whole ad area stays hidden.
					adView.setVisibility(View.GONE);
				}
			});
		}
	};
    
    {
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageOnLoading(DrawableIds.common_default_crossrange);
        builder.showImageForEmptyUri(DrawableIds.common_default_crossrange);
        builder.showImageOnFail(DrawableIds.common_default_crossrange);
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.build();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both objects are needed later: advManager by loadAd on every resume and imageLoader by
		// showAdImage.
		advManager = AdvManager.getInstance();
        imageLoader = new ImageLoader2(getActivity());
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_words, container, false);
        rankGrid = (GridView) view.findViewById(ViewIds.lst_rank);
        historyGrid = (GridView) view.findViewById(ViewIds.grid_history);
        clearButton = (TextView) view.findViewById(ViewIds.img_del);
        searchLayout = (LinearLayout) view.findViewById(ViewIds.search_ll);
        adView = (AspectRatioView)view.findViewById(ViewIds.rl_ad);
		// The ad area stays hidden until advCallback receives an ad.
		adView.setVisibility(View.GONE);
        bannerImage = (ImageView)view.findViewById(ViewIds.iv_banner);
        closeButton = (ImageView)view.findViewById(ViewIds.iv_close);
        searchLayout.setOnTouchListener(hideKeyboardListener);
        rankGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // rankAdapter is created in onCallBack before it is set on rankGrid, so it exists
                // whenever this grid has items to tap.
                String keyword = rankAdapter.getKeyword(position);
                if (listener != null) {
                    listener.onKeywordClick(keyword);
                }
                
            }
            
        });
        
        historyGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A position beyond the list is dropped, which can happen if loadHistory rebuilt
                // historyList after the grid was drawn.
                if (historyList == null || historyList.size() <= position) {
                    return;
                }
                String keyword = historyList.get(position);
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                if (listener != null) {
                    listener.onKeywordClick(keyword);
                }
                saveHistory(keyword); //放到最前面
            }
            
        });
        
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showClearDialog();
            }
            
        });
        
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                adView.setVisibility(View.GONE);
            }
            
        });
        
        bannerImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a jump manager, the click falls back to opening the URL in
                // SimpleWebActivity and logs an error; an empty adUrl does nothing.
                if(!TextUtils.isEmpty(adUrl)){
                	if (advJumpManager == null){
                		SimpleWebActivity.start(getActivity(), adUrl);
                		DebugLog.logErrorTagged("SearchKeywordsFragment", "Adv manager is null, please check this object has been setted or not!");
                	} else {
                		advJumpManager.jump(getActivity(), adUrl, AdvInfoPack.buildAdvParams(adData, "", "" , "2", ""));
                	}
                }
            }
            
        });
        return view;
    }
    
    /**
     * Runs on every onResume and does more than load the ad: it starts a SearchManager update
     * whose reply arrives in onCallBack, reloads saved history, and then requests an ad for the
     * current user name with advCallback as the receiver.
     */
    private void loadAd() {
	    JSONObject json = CountParams.buildCountParams(10);
	    SearchManager.getInstance().onUpdate(0, json.toString());
	    loadHistory();
        advManager.requestCommonAdv("52", "", UserSession.getInstance().getUserName(), advCallback);

	}
	
	public void showAdImage(AdvDataList data, ImageView adImageView) {
        // The check is a plain suffix test on the URL. For example, ".../banner.gif" goes to load
        // with the activity, while ".../banner.jpg" goes to display.
        if (data.creativeUrl.endsWith("gif")) {
        	imageLoader.load(getActivity(), data.creativeUrl, adImageView);
        }
        else {
        	imageLoader.display(data.creativeUrl, adImageView);
        }
    }
	
	/**
	 * Sets the jump manager used for display reporting and for opening ad clicks; it can be null.
	 */
	public void setAdManagerListener(AdvJumpManager advJumpManager) {
		this.advJumpManager = advJumpManager;
	}

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so the fragment receives SearchManager callbacks
        // only while it is resumed.
        SearchManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchManager.getInstance().addListener(this);
        loadAd();
    }
    
    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }
    
    /**
     * The dialog is created once and reused. On confirm, the stored string becomes "" and
     * loadHistory runs: "".split("&") gives one empty piece, which is filtered out, so historyList
     * ends up empty.
     */
    private void showClearDialog() {
        if(clearDialog == null){
            clearDialog = new CustomAlertDialog(getActivity(), R.style.MyDialog, "您确定要清空搜索记录吗？");
        	clearDialog.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                
                @Override
                public void onConfirm() {
                    clearDialog.dismiss();
                    Prefs.putString("historyList", "");
                    loadHistory();
                }
                
                @Override
                public void onCancel2() {
                    clearDialog.dismiss();
                }
            });
        };
        clearDialog.show();
    }
    
    /**
     * Only requestId 983042 from HotSearchBaseB is handled. The adapter is created once but set on
     * rankGrid again with each reply. onSearch is skipped when the list is null or empty.
     */
    @Override
    public void onCallBack(Class<?> clazz, int requestId, Bundle data, String... params){
        switch (requestId) {
        case 983042:
            if (HotSearchBaseB.class.getName().equals(clazz.getName())) {
                ArrayList<BeanHotSeach> rankWords = data.getParcelableArrayList("data");
                if (listener != null && rankWords != null && rankWords.size() >= 1) {
                    listener.onSearch(rankWords.get(0).keyword);
                }
                if (rankAdapter == null) {
                    rankAdapter = new HotSearchAdapter(getActivity());
                }
                rankGrid.setAdapter(rankAdapter);
                rankAdapter.setItems(rankWords);
                rankAdapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Moves the keyword to the front and keeps ten entries. For example, [a,b,c] plus b gives
     * [b,a,c], stored as "b&a&c"; with ten entries, a new word makes eleven and index 10 (the
     * oldest) is removed. historyAdapter must already exist, which loadHistory ensures on resume.
     */
    public void saveHistory(String keyword) {
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
        }
        historyList.add(0, keyword);
        if (historyList.size() > 10) {
            historyList.remove(10);
        }
        StringBuffer historySaved = new StringBuffer();
        for (int i = 0; i < historyList.size(); i++) {
            historySaved.append(historyList.get(i));
            if (i != historyList.size() - 1) {
                historySaved.append("&");
            }
        }
        Prefs.putString("historyList", historySaved.toString());
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces historyList with the stored words, splitting on "&" and skipping empty pieces, so
     * "a&&b" gives [a,b]. The adapter is created once and then reused.
     */
    private void loadHistory() {
        historyList.clear();
        String history = Prefs.getString("historyList");
        String[] words = history.split("&");
        for (int i = 0; i < words.length; i++) {
            if (!TextUtils.isEmpty(words[i])) {
               historyList.add(words[i]);
            }
        }
        if (historyAdapter == null) {
            historyAdapter = new HotWordAdapter(getActivity());
        }
        historyGrid.setAdapter(historyAdapter);
        historyAdapter.setWords(historyList);
        historyAdapter.notifyDataSetChanged();
    }
}
