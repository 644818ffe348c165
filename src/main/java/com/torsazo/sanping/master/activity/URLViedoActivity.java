/*
 * Plays a video from a URL, either in this full screen activity or in a floating mini player.
 * startVideo and createIntent pass the URL and the controller choice as the key.url and
 * key.hascontroller extras that initPlayer reads back. Tapping the video toggles the header; when
 * shown it is hidden again after 5 seconds by a message with what 1 on hideHandler.
 */
package com.torsazo.sanping.master.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import android.support.v7.app.AppCompatActivity;

import com.torsazo.sanping.master.views.MiniPlayerView;
import com.torsazo.sanping.master.views.URLMediaController;

import app.report.util.Logger2;
import h.y.d.b.web.VideoPlayer;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;

/**
 * URL视频播放
 */
public class URLViedoActivity extends AppCompatActivity implements View.OnClickListener {

	public VideoView videoView;//videoview 播放器
	public MediaController mediaController;//播放控制器
	public View backButton;

	public ViewGroup playerHeader;
	/**
	 * 开始播放页面
	 * @param context
	 * @param url 视频地址
	 * @param hasController true-显示播放控制器
	 */
	public static void startVideo(Context context,String url,boolean hasController){
		context.startActivity(createIntent(context, url, hasController));
	}

	/**
	 * 创建播放页面的Intent
	 * @param context
	 * @param url 视频地址
	 * @param hasController true-显示播放控制器
	 * @return 播放页面的Intent
	 */
	public static Intent createIntent(Context context,String url,boolean hasController){
		Intent intent = new Intent(context, URLViedoActivity.class);
		intent.putExtra("key.url", url);
		// These keys must match the ones initPlayer reads.
		intent.putExtra("key.hascontroller", hasController);
		return intent;
	}

	/**
	 * 创建全局悬浮窗模式播放器
	 * @param context
	 * @param url 视频地址
	 * @param hasController 是否显示播放控制器
	 * @param l 左偏移量
	 * @param t 上偏移量
	 * @param w  宽度
	 * @param h 高度
	 * @return 悬浮窗播放器接口,宽或高为0时改为打开播放页面并返回null
	 */
	public static VideoPlayer createMiniPlayer(Context context,String url,boolean hasController,String l,String t,String w,String h){
		// Each value that fails to parse stays 0: l "10", t "x", w "320", h "" give left 10, top
		// 0, width 320 and height 0, which opens the full screen page and returns null.
		int left = 0,top = 0,width = 0,height = 0;
		try{left = Integer.parseInt(l) ;}catch(Exception e){}
		try{top = Integer.parseInt(t) ;}catch(Exception e){}
		try{width = Integer.parseInt(w) ;}catch(Exception e){}
		try{height = Integer.parseInt(h) ;}catch(Exception e){}
		if(width == 0 || height == 0){
			startVideo(context, url, hasController);
			return null;
		}else {
			MiniPlayerView miniPlayerView = new MiniPlayerView(context);
			miniPlayerView.setUri(url);
			miniPlayerView.setWindowRect(left, top, width, height);
			miniPlayerView.addToWindow();
			miniPlayerView.setHasController(hasController);
			miniPlayerView.play();
			return miniPlayerView.getCallBackPlayer();
		}
	}

	public final void initHeader(){
		backButton = findViewById(ViewIds.img_back_header);
		backButton.setOnClickListener(this);
		playerHeader = (ViewGroup) findViewById(ViewIds.ll_player_header);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen is set before setContentView so the layout is sized for the whole screen.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_url_video);
		// The header comes first because initPlayer hands playerHeader to URLMediaController.
		initHeader();
		initPlayer();
	}

	public final void initPlayer(){
		videoView = (VideoView) findViewById(ViewIds.auv_video);
		mediaController = new URLMediaController(URLViedoActivity.this,playerHeader);
		String url = getIntent().getStringExtra("key.url");
		// The url extra must be present and is parsed as given, the same as the mini player path.
		videoView.setVideoURI(Uri.parse(url));
		// The controller is attached unless the extra is false; an intent without it gets one.
		if(getIntent().getBooleanExtra("key.hascontroller", true))
			videoView.setMediaController(mediaController);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				Logger2.logVerboseTagged("Nova.c_URLVideo", "play video finish!");
			}
		});
		videoView.setOnClickListener(this);
		videoView.start();
	}
	@Override
	public void onClick(View v) {
		if(v == backButton){
			onBackPressed();
		}
		if(v == videoView){
			if(playerHeader.getVisibility() == View.GONE){
				// Any pending hide is dropped first, so an earlier timer cannot cut short the new
				// 5 second display.
				hideHandler.removeMessages(1);
				playerHeader.setVisibility(View.VISIBLE);
				hideHandler.sendEmptyMessageDelayed(1, 5000);
			}else{
				hideHandler.removeMessages(1);
				playerHeader.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Built on the thread that creates the activity, so the delayed hide runs there and can change
	 * the view.
	 */
	public Handler hideHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				playerHeader.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			return false;
		}
	});

}
