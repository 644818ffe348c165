/*
 * Runs one speech-to-text session and returns the recognized text to its caller as an activity
 * result. onCreate builds the recognizer and dialog and uploads user hot words taken from two JSON
 * preferences. onResume then starts recognition, through the built-in dialog by default or through
 * the bare recognizer. Both listeners parse each fragment with parseResult and append it to
 * resultBuffer. On the last fragment the text goes into the starting intent under
 * RecognizerIntent.EXTRA_RESULTS and the activity finishes. Errors and dialog dismissal also end
 * it.
 */
package com.torsazo.ivideoremotecontrol.remote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.cloud.util.UserWords;

import app.log.DebugLog;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import timber.log.Timber;

public class MyVoiceActivity extends Activity {
    public Toast toast;

	/**
	 * When true, startRecognition shows the dialog with dialogListener. When false, it starts
	 * recognizer with recognizerListener and shows no UI.
	 */
	public boolean useDialog = true; // 是否使用默认听写对话框
	public Intent resultIntent;
	public Activity activity;
	/**
	 * Collects text across fragments and is never cleared, so an instance builds a single result.
	 */
	public StringBuffer resultBuffer = new StringBuffer();
	
	public SpeechRecognizer recognizer; // 语音识别对象
	public RecognizerDialog dialog; // 语音识别交互对话框
	public String engineType; // 识别引擎
	/**
	 * Static and shared by all instances. It is rebuilt only while it is still empty, so later
	 * preference changes are not picked up.
	 */
	public static String hotWords = ""; // 用户热词
	public MyVoiceActivity() {
		engineType = "cloud";
	}
	
	/**
	 * Each preference is a JSON object whose keys become words and whose values are comma lists of
	 * further words. Full-width commas become ASCII first, so "a，b,c" yields a, b and c. A
	 * preference that fails to parse is logged and skipped, and the other one's words are kept.
	 */
	public static void loadHotWords() {
		UserWords uw = new UserWords();
		
		JSONObject vodKeywordsObj;
		try {
			vodKeywordsObj = new JSONObject(Prefs.getString("liveKeywords"));
			Iterator keyIt = vodKeywordsObj.keys();
			while(keyIt.hasNext()) {
				String key = keyIt.next().toString();
				String value = vodKeywordsObj.get(key).toString();
				String[] vValues = value.replaceAll("，", ",").split(",");
				ArrayList<String> words = new ArrayList<String>();
				for(String wo : vValues) {
					words.add(wo);
				}
				uw.putWord(key);
				uw.putWords(words);
			}
		} catch (JSONException e) {
			Timber.e(e);
		}


		
		JSONObject liveKeywordsObj;
		try {
			liveKeywordsObj = new JSONObject(Prefs.getString("vodKeywords"));
			Iterator keyIt = liveKeywordsObj.keys();
			while(keyIt.hasNext()) {
				String key = keyIt.next().toString();
				String value = liveKeywordsObj.get(key).toString();
				String[] vValues = value.replaceAll("，", ",").split(",");
				ArrayList<String> words = new ArrayList<String>();
				for(String wo : vValues) {
					words.add(wo);
				}
				uw.putWord(key);
				uw.putWords(words);
			}
		} catch (JSONException e) {
			Timber.e(e);
		}
		
		hotWords = uw.toString();
	}

	/**
	 * 上传热词。
	 */
	public void uploadHotWords() {
		if (TextUtils.isEmpty(hotWords)) {
			loadHotWords();
		}
		// 设置参数
		recognizer.setParameter("engine_type", "cloud");
		// 设置文本编码格式
		recognizer.setParameter("text_encoding", "utf-8");
		// Uses the recognizer created in onCreate. A non-zero return is treated as failure and
		// only logged, and recognition goes on without hot words.
		int ret = recognizer.updateLexicon("userword", hotWords, lexiconListener);
		if(ret != 0)
			Timber.tag("Voice userWords----").e("上传热词失败,错误码：" + ret);

	}
	
	/**
	 * 初始化监听器。
	 */
	public InitListener initListener = new InitListener() {

		@Override
		public void onInit(int code) {
			Timber.tag("pengfeiVoice").d("SpeechRecognizer init() code = " + code, new Object[0]);
			// Failure is only shown as a toast; it does not end the session.
			if (code != 0) {
				showToast("初始化失败，错误码：" + code);
			}
		}
	};
	
	/**
	 * 上传词表监听器。
	 */
	public LexiconListener lexiconListener = new LexiconListener() {
		@Override
		public void onLexiconUpdated(String arg0, SpeechError arg1) {
			
		}
	};
	
	/**
	 * 识别监听器。
	 */
	public RecognizerListener recognizerListener=new RecognizerListener(){

		@Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			
			// Each callback carries one JSON fragment, so by the time isLast is true the buffer
			// holds the whole utterance.
			String text = parseResult(results.getResultString());
			
			resultBuffer.append(text);
				
			if (isLast ) {
				ArrayList<String> mySays = new ArrayList<String>();
				mySays.add(resultBuffer.toString());
				// The caller gets a list with one entry, the full text.
				resultIntent.putExtra(RecognizerIntent.EXTRA_RESULTS,mySays);
				
				activity.setResult(RESULT_OK, resultIntent);
				finish();
			}
		}

		@Override
        public void onVolumeChanged(int volume,byte[] data) {
        }

		@Override
        public void onError(SpeechError error) {
        	// Any recognition error ends the activity without setting a result.
        	finish();
        }

		@Override
        public void onEvent(int arg0, int arg1, int arg2,Bundle arg3) {
        }

	};
	
	/**
	 * 识别交互对话框监听器。
	 */
	public RecognizerDialogListener dialogListener = new RecognizerDialogListener() {

		@Override
		public void onError(SpeechError error) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, 1000);

		}

		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			String text = parseResult(result.getResultString());
			resultBuffer.append(text);

			if (isLast) {
				if(resultBuffer.length() > 0){
					// Unlike the bare-recognizer path, this path drops the last character of the
					// collected text. An empty buffer is left as is.
					resultBuffer.deleteCharAt(resultBuffer.length()-1);
				}
				
				ArrayList<String> mySays = new java.util.ArrayList<String>();
				mySays.add(resultBuffer.toString());
				
				resultIntent.putExtra(
						RecognizerIntent.EXTRA_RESULTS, mySays);

				activity.setResult(RESULT_OK, resultIntent);
				
				int mySaysSize = mySays.size();
	
				finish();
			}

		}
	};

	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Kept so the listener objects can set the result on this activity.
		activity = this;
		
		// 设置你申请的应用appid
		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID" );

		// The starting intent is reused as the result, so the caller's own extras come back
		// alongside the results.
		resultIntent=getIntent();
		
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		recognizer = SpeechRecognizer.createRecognizer(this, initListener);

		// 使用RecognizerDialog对象，无需用户制作界面即可完成语音识别
		dialog = new RecognizerDialog(this, initListener);
		
		// Must follow createRecognizer, because uploadHotWords calls setParameter and
		// updateLexicon on it.
		uploadHotWords();
		
		// Any dismissal of the dialog, including after a result, finishes the activity.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});

		toast = Toast.makeText(MyVoiceActivity.this, "", Toast.LENGTH_SHORT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel stops any running session before destroy releases the recognizer.
		recognizer.cancel();
		recognizer.destroy();

		if (dialog != null) {
			dialog.cancel();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the activity starts a new session.
		startRecognition();
	}
	
	/**
	 * 开始识别。
	 */
	public void startRecognition() {
		
		// Clears parameters left from a previous session before setting this one's.
		recognizer.setParameter("params", null);
		// 设置识别引擎
		recognizer.setParameter("engine_type", engineType);
		// 设置返回结果为json格式
		recognizer.setParameter("result_type", "json");
		recognizer.setParameter("domain", "iat");
		recognizer.setParameter("language", "zh_cn");
		String voiceLanguage;
		// Only the exact value "粤语" selects cantonese; any other value, including a missing one,
		// selects mandarin.
		if ("粤语".equals(Prefs.getString("voice.language"))) {
			voiceLanguage = "cantonese";
		} else {
			voiceLanguage = "mandarin";
		}
		recognizer.setParameter("accent", voiceLanguage);
		DebugLog.logVerboseTagged("pengfeiVoice", " 语言：" + Prefs.getString("voice.language") + " voiceLanguage: " + voiceLanguage);
		recognizer.setParameter("domain", "video");

		if (useDialog) {
			dialog.setListener(dialogListener);
			dialog.show();
		} else {
			recognizer.startListening(recognizerListener);
		}
	}

	/**
	 * 听写结果解析。
	 * 
	 * @param json 听写结果json串
	 * @return 识别结果的最优文本描述
	 */
	public static String parseResult(String json) {

		// Takes the first candidate of each word slot:
		// {"ws":[{"cw":[{"w":"play"}]},{"cw":[{"w":"news"}]}]} gives "playnews".
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			// On a parse failure the words gathered so far are still returned, so malformed input
			// gives an empty string.
			Timber.e(e);
		}
		return ret.toString();
	}
	
	public final void showToast(String msg) {
		final String message = msg;
		// Posts to the UI thread so callers on any thread can show the shared toast.
		runOnUiThread(new Runnable() {
			public void run() {
				toast.setText(message);
				toast.show();	
			}
		});
	}

}
