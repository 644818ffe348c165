/*
 * Discovers devices that announce themselves as JSON over UDP broadcast, opens a TCP connection to
 * a chosen host, and sends key codes and microphone audio over it. Discovered devices are kept in
 * a map keyed by IP. One HandlerThread serialises connecting, reconnecting 3 s after a failure or
 * close, and sending a heart beat every 10 s. Heart beats from the peer, passed in through
 * MessageParser, restart a 50 s watchdog that otherwise forces a disconnect and reconnect. While
 * connected, startRecording streams 16 kHz mono 16-bit PCM from a worker thread as audio frames,
 * and state changes and errors go to one optional listener.
 */
package com.iflytek.voicecontrolsdk;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cmd.BaseMsg;
import com.iflytek.cmd.KeyCodeInfo;
import com.iflytek.util.DevicesInfo;
import com.iflytek.util.HeartBeatMessage;
import com.iflytek.util.MessageGenerator;
import com.iflytek.util.MessageParser;
import com.iflytek.util.RetransMessage;
import com.iflytek.util.TcpSocketClient;
import com.iflytek.util.Tools;
import com.iflytek.util.UdpSocket;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceClient implements MessageParser.IOnCloudMessageListener {
	public static final int MSG_CONNECT = 0x10;
	public static final int RECONNECT_DELAY = 3000;
	public static final int MSG_SEND_HEART_BEAT = 0x12;
	public static final int MSG_CHECK_HEART_BEAT = 0x13;
	public static final int HEART_BEAT_INTERVAL = 10000;
	public static final int CHECK_HEART_BEAT_DELAY = 50000;
	public static final int UDP_BROCAST_PORT = 2103;
	public static final int TCP_PORT = 2010;
	public WifiManager mWifiManager;
	public UdpSocket mUdpSocket;
	public AudioRecord mAudioRecord;
	public int mMinBufferSize;
	public byte[] mBufferBytes;
	public RecordThread mRecordThread;
	/**
	 * Reads up to mMinBufferSize bytes at a time into the shared mBufferBytes and sends each
	 * non-empty read; stopReadThread clears mIsRun and interrupts it, then joins it.
	 */
	public class RecordThread extends Thread{
		public boolean mIsRun;
		private RecordThread() {
		}
		@Override
		public void run() {
			while (mIsRun && !this.isInterrupted()) {
				// A zero or negative return is skipped and the loop reads again.
				int read = mAudioRecord.read(mBufferBytes, 0, mMinBufferSize);
				if (read > 0) {
					//12: audio frame
					retrans(mBufferBytes, read, (byte) 12);
				}
			}
		}
		public void setRunable(boolean isRun){
			mIsRun = isRun;
		}
	}
	public static enum ConnectState{
		Connecting,
		Connected,
		Disconnected,
	}
	/**
	 * Written by the handler thread, the socket callbacks and disconnect; startRecording proceeds
	 * only while it is Connected.
	 */
	public ConnectState mConnectState = ConnectState.Disconnected;
	public String mHost;
	public int mTcpPort;
	public TcpSocketClient mSocketClient;
	public IVoiceClientListener mListener;
	
	public static VoiceClient mInstance;
	/**
	 * The UDP listener is created only when none exists, so a call after releaseSDK builds a new
	 * one; mWifiManager, which getBssId needs, is set only here.
	 */
	public synchronized void initVoiceSDK(Context ctx){
		if (null == mUdpSocket) {
			mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			mUdpSocket = new UdpSocket(UDP_BROCAST_PORT, mWifiManager);
		}
		mUdpSocket.setListener(mReceiverUdpListener);
		mUdpSocket.start(true);
	}
	public synchronized void releaseSDK(){
		if (null != mUdpSocket) {
			mUdpSocket.release();
			mUdpSocket = null;
		}
	}
	/**
	 * Lazily creates the shared instance; the public constructor still allows separate instances.
	 */
	public static synchronized VoiceClient createVoiceClient() {
		if (null == mInstance) {
			mInstance = new VoiceClient();
		}
		return mInstance;
	}
	public VoiceClient(){
		// The thread must be started before building the Handler, because getLooper needs a
		// running thread.
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper()){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_CONNECT:
					connect();
					break;
				case MSG_SEND_HEART_BEAT:
					sendHeartBeat();
					// Reschedules itself, so heart beats repeat every 10000 ms until
					// clearHandlerMsg removes them.
					mHandler.sendEmptyMessageDelayed(MSG_SEND_HEART_BEAT, HEART_BEAT_INTERVAL);
					break;
				case MSG_CHECK_HEART_BEAT:
					// Fires only when no heart beat arrived for 50000 ms; disconnect detaches the
					// socket listener, so onSocketClosed is called directly to schedule the
					// reconnect.
					disconnect();
					mTcpSocketClientListener.onSocketClosed();
				default:
					break;
				}
			}
		};
		mDevicesMap = new HashMap<String, DevicesInfo>();
		mGson = new Gson();
	}
	/**
	 * Cancels all pending connect, heart beat and watchdog work, so timers from an earlier
	 * connection cannot fire on a new one.
	 */
	private void clearHandlerMsg(){
		mHandler.removeMessages(MSG_CONNECT);
		mHandler.removeMessages(MSG_SEND_HEART_BEAT);
		mHandler.removeMessages(MSG_CHECK_HEART_BEAT);
	}
	@Override
	public void finalize() throws Throwable {
		clearHandlerMsg();
		mHandlerThread.quit();
		super.finalize();
	}
	public TcpSocketClient.ITcpSocketClientListener mTcpSocketClientListener = new TcpSocketClient.ITcpSocketClientListener() {

		@Override
		public void onSocketOpened() {
			mConnectState = ConnectState.Connected;
			notifyConnectState(mConnectState);
			// Removing first keeps a single heart beat chain; the watchdog is armed only once the
			// first heart beat arrives, in onHeartBeat.
			mHandler.removeMessages(MSG_SEND_HEART_BEAT);
			mHandler.sendEmptyMessageDelayed(MSG_SEND_HEART_BEAT, HEART_BEAT_INTERVAL);
		}

		@Override
		public void onSocketOpenFailed() {
			mConnectState = ConnectState.Disconnected;
			notifyConnectState(mConnectState);
			// Retries with the same host and port until disconnect or initConnect clears the
			// pending message.
			mHandler.sendEmptyMessageDelayed(MSG_CONNECT, RECONNECT_DELAY);
		}

		@Override
		public void onSocketMsg(byte[] input, int start, int len) {
			// Binary data goes to the parser, which was built with this object as its listener.
			mMessageParse.handleBinaryMsg(input, start, len, "");
		}

		@Override
		public void onSocketMsg(String msg) {

		}
		@Override
		public void onSocketClosed() {
			mConnectState = ConnectState.Disconnected;
			notifyConnectState(mConnectState);
			mHandler.sendEmptyMessageDelayed(MSG_CONNECT, RECONNECT_DELAY);
		}
	};
	public UdpSocket.IReceiveUdpListener mReceiverUdpListener = new UdpSocket.IReceiveUdpListener() {
		@Override
		public void onReceiveUdpPkt(byte [] pkt, int size) {
			// Decodes with the platform default charset.
			String jsonData = new String(pkt, 0, size);
			parseUdpMsg(jsonData);
		}

		@Override
		public void onUdpClose() {
		}
	};
	public MessageGenerator mMessageGenerator = new MessageGenerator("local1", 10, 
			21, System.currentTimeMillis());
	public MessageParser mMessageParse = new MessageParser(this);
	public HandlerThread mHandlerThread = new HandlerThread("voiceclient");
	public Handler mHandler;
	public HashMap<String, DevicesInfo> mDevicesMap;
	public Gson mGson;
	/**
	 * Returns a new list of devices whose last broadcast arrived less than 30000 ms ago; stale
	 * entries stay in the map but are filtered out. A device heard at t=0 is listed at t=29999 ms
	 * but not at t=30000 ms.
	 */
	public List<DevicesInfo> getFindDevices(){
		List<DevicesInfo> devices=new ArrayList<DevicesInfo>();
		synchronized(mDevicesMap){
			long now = System.currentTimeMillis();
			DevicesInfo info;
			for(Map.Entry<String, DevicesInfo> entry:mDevicesMap.entrySet()){
				info = entry.getValue();
				if(null != info){
					//0-30秒收到包，算有这个设备
					if(now - info.getFinddevicetime() < 30000){
						devices.add(entry.getValue());
					}
				}
			}
		}
		return devices;
	}
	public interface IVoiceClientListener{
		public void onConnectState(ConnectState connectState);
		public void onError(int errorCode);
	}
	public void setVoiceClientListener(IVoiceClientListener listener){
		this.mListener = listener;
	}
	private void notifyConnectState(ConnectState connectState){
		if (null != mListener) {
			mListener.onConnectState(connectState);
		}
	}
	private void notifyError(int errorCode){
		if (null != mListener) {
			mListener.onError(errorCode);
		}
	}
	public boolean isConnected(){
		return mConnectState == ConnectState.Connected;
	}
	/**
	 * 设置所连接的主机和端口
	 * @param host 所连接的主机地址。这个参数可以从getFindDevices获取。
	 * @param port 所连接的端口，-1时使用默认端口
	 */
	public void initConnect(String host, int port){
		mHost = host;
		// Only -1 selects TCP_PORT 2010; any other value is used as given.
		if (-1 == port) {
			mTcpPort = TCP_PORT;
		}else{
			mTcpPort = port;
		}
		clearHandlerMsg();
		// Pending timers are cleared first, then connect runs on the handler thread.
		mHandler.sendEmptyMessage(MSG_CONNECT);
	}
	private void connect(){
		// The old client is detached before it is stopped, so its callbacks cannot change the
		// state for the new client.
		if (null != mSocketClient) {
			mSocketClient.removeListener(mTcpSocketClientListener);
			mSocketClient.stop();
		}
		mSocketClient = new TcpSocketClient(mHost, mTcpPort, TcpSocketClient.ReadMode.Binary);
		mSocketClient.addListener(mTcpSocketClientListener);
		// Set to Connecting without notifying the listener; the listener hears only the later
		// Connected or Disconnected.
		mConnectState = ConnectState.Connecting;
		mSocketClient.start();
	}
	public boolean disconnect(){
		clearHandlerMsg();
		// With no client it only clears timers; it returns true either way.
		if (null != mSocketClient) {
			mSocketClient.removeListener(mTcpSocketClientListener);
			mConnectState = ConnectState.Disconnected;
			notifyConnectState(mConnectState);
			mSocketClient.stop();
		}
		return true;
	}
	private String getBssId(){
		WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
		// Returns an empty string when there is no connection info.
		return connectionInfo != null ? Tools.convertToUnQuotedBssid(connectionInfo.getBSSID()) : "";
	}
	private void parseUdpMsg(String jsonData){
		if(TextUtils.isEmpty(jsonData)){
			return;
		}
		try {
			Gson gson = new Gson();
			// Each valid packet replaces the entry for its IP and is stamped with the receive
			// time; malformed JSON is dropped silently.
			DevicesInfo info = gson.fromJson(jsonData,DevicesInfo.class);
			if(null != info){
				info.setFinddevicetime(System.currentTimeMillis());
				synchronized (mDevicesMap) {
					mDevicesMap.put(info.getIp(), info);
				}
			}
		} catch (JsonSyntaxException je) {
		}
	}
	/**
	 * Wraps the payload with mMessageGenerator and sends it. With no client it sends nothing but
	 * still returns true; it returns false only when an exception is thrown.
	 */
	private boolean retrans(byte[] buf, int size, byte source_code){
		try {
			if (null != mSocketClient) {
				byte[] ret = mMessageGenerator.retrans((byte) 2, "",
						(byte) 1, "", buf, size, source_code);
				mSocketClient.send(ret, 0, ret.length);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	private boolean retransMsg(String msg){
		try {
			// Text frames carry UTF-8 bytes.
			byte[] buffer = msg.getBytes("UTF-8");
			//10: text frame
			return this.retrans(buffer, buffer.length, (byte) 10);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return false;
	}
	private boolean sendHeartBeat(){
		if (null != mSocketClient) {
			try {
				// Heart beats are written straight to the client's stream instead of going through
				// send; a missing client or stream, or a write error, gives false.
				OutputStream outputStream = mSocketClient.getWriteStream();
				if (null == outputStream) {
					return false;
				}
				mMessageGenerator.writeHeartBeat(outputStream);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}
	/**
	 * 向服务器发送控制指令
	 * @param keyCode 按键码
	 */
	public synchronized void sendKeyCode(int keyCode){
		// The key code is serialised to JSON, placed in a BaseMsg built with 1, and serialised
		// again before going out as a text frame.
		KeyCodeInfo keyCodeInfo = new KeyCodeInfo(keyCode);
		BaseMsg msg = new BaseMsg(1, mGson.toJson(keyCodeInfo));
		retransMsg(mGson.toJson(msg));
	}
	private int initAudioRecord(){
		// The record buffer is four times the minimum and each read takes the minimum. If the
		// minimum is 1280 bytes, each read is 640 samples, which is 40 ms at 16 kHz, and the
		// recorder holds 5120 bytes.
		mMinBufferSize = AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		mBufferBytes = new byte[mMinBufferSize];
		mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 
				16000, 
				AudioFormat.CHANNEL_IN_MONO, 
				AudioFormat.ENCODING_PCM_16BIT, 
				mMinBufferSize * 4);
		if (null != mAudioRecord && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
			return 0;
		}
		return -1;
	}
	public void startRecording() {
		// Not connected gives error 1001. A failed init or start releases the recorder and gives
		// error 1000.
		if (mConnectState == ConnectState.Connected) {
			if (null != mAudioRecord) {
				// A recorder that is already recording is left alone; an idle one is stopped and
				// released before a new one is built.
				if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					return;
				}
				stopRecording();
			}
			boolean isFailed = true;
			if (0 == initAudioRecord()) {
				isFailed = false;
				// Makes sure no older reader touches the new recorder or the shared buffer.
				stopReadThread();
				try {
					mAudioRecord.startRecording();
					// "start_record" is sent before the first audio frame, since the reader thread
					// starts only after this.
					retransMsg("start_record");
				} catch (IllegalStateException e) {
					isFailed = true;
				}
				if (!isFailed) {//new thread to record audio data
					mRecordThread = new RecordThread();
					mRecordThread.setRunable(true);
					mRecordThread.start();
				}
			}
			//process failed case
			if (isFailed) {
				if (null != mAudioRecord) {
					mAudioRecord.release();
					mAudioRecord = null;
				}
				notifyError(1000);
			}
		}else{
			notifyError(1001);
		}
	}
	public void stopRecording(){
		// The reader is joined before the recorder is stopped and released, so read never runs on
		// a released recorder; "stop_record" is sent only if a recorder existed.
		stopReadThread();
		if (null != mAudioRecord) {
			if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				mAudioRecord.stop();
			}
			mAudioRecord.release();
			mAudioRecord = null;
			retransMsg("stop_record");
		}
	}
	private void stopReadThread(){
		if (null != mRecordThread) {
			// A thread that has already finished stays referenced until the next startRecording
			// replaces it.
			if (mRecordThread.isAlive()) {
				mRecordThread.setRunable(false);
				mRecordThread.interrupt();
				try {
					mRecordThread.join();
				} catch (InterruptedException e) {
				}
				mRecordThread = null;
			}
		}
	}
	@Override
	public void onRetransMessage(RetransMessage retransMsg) {
		
	}
	@Override
	public void onHeartBeat(HeartBeatMessage heartBeatMsg) {
		// Each peer heart beat pushes the 50000 ms watchdog back to its full length.
		mHandler.removeMessages(MSG_CHECK_HEART_BEAT);
		mHandler.sendEmptyMessageDelayed(MSG_CHECK_HEART_BEAT, CHECK_HEART_BEAT_DELAY);
	}
}
