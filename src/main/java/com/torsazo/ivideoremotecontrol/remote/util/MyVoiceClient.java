/*
 * Finds devices that announce themselves as JSON over UDP, connects to one over TCP and streams
 * microphone audio to it. One shared instance owns a background handler thread. Connecting,
 * heartbeats and timeout disconnects run on that thread as messages 16, 18 and 19. socketListener
 * moves connectState between states, reports Connected and Disconnected to connectListener, and
 * queues a reconnect three seconds after any open failure or close. Callers typically use
 * startUdpListening, getDevices, connect, then startRecord and stopRecord, and disconnect at the
 * end.
 */
package com.torsazo.ivideoremotecontrol.remote.util;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.util.DevicesInfo;
import com.iflytek.util.HeartBeatMessage;
import com.iflytek.util.MessageGenerator;
import com.iflytek.util.MessageParser;
import com.iflytek.util.RetransMessage;
import com.iflytek.util.TcpSocketClient;
import com.iflytek.util.UdpSocket;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyVoiceClient implements MessageParser.IOnCloudMessageListener {
	public static MyVoiceClient instance;
	
	public int bufferSize;	//AudioRecord的缓冲区大小
	public byte[] audioBuffer;
	public AudioRecord audioRecord;
	public AudioReadThread recordThread;
	/**
	 * startRecord refuses to record unless this is Connected.
	 */
	public ConnectState connectState = ConnectState.Disconnected;
	public String host;
	public int port;
	public TcpSocketClient socketClient;
	public ConnectListener connectListener;
	public DeviceListener deviceListener;
	public WifiManager wifiManager;
	public UdpSocket udpSocket;
	public MessageGenerator messageGenerator;
	public MessageParser messageParser;
	public Handler handler;
	public HandlerThread handlerThread;
	/**
	 * Discovered devices keyed by IP; every access synchronizes on the map itself.
	 */
	public HashMap<String, DevicesInfo> devicesMap;
	
	public enum ConnectState {
		Connecting, Connected, Disconnected
	};
	
	public MyVoiceClient() {
		messageGenerator = new MessageGenerator(
				"local1", 10, 21,
				System.currentTimeMillis());
		messageParser = new MessageParser(this);

		handlerThread = new HandlerThread("voiceclient");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// 18 sends a heartbeat and re-queues itself ten seconds later, forming a repeating
				// loop while connected.
				switch (msg.what) {
				case 16:
					connectSocket();
					break;
				case 18:
					sendHeartBeat();
					handler.sendEmptyMessageDelayed(18, 10000);
					break;
				case 19:
					disconnect();
					// Called directly, so a timeout disconnect still queues a reconnect three
					// seconds later even though disconnect unhooked the listener.
					socketListener.onSocketClosed();
					break;

				default:
					break;
				}
			}
		};
		
		devicesMap = new HashMap<String, DevicesInfo>();
		new Gson();
	}

	/**
	 * Synchronized, so concurrent first calls cannot build two clients with two handler threads.
	 */
	public synchronized static MyVoiceClient getInstance() {
		if (instance == null) {
			instance = new MyVoiceClient();
		}
		return instance;
	}

	public TcpSocketClient.ITcpSocketClientListener socketListener = new TcpSocketClient.ITcpSocketClientListener() {

		@Override
		public void onSocketOpened() {
			connectState = ConnectState.Connected;
			notifyConnectState(connectState);
			// Removing first keeps a reconnect from running two overlapping heartbeat chains.
			handler.removeMessages(18);
			handler.sendEmptyMessageDelayed(18, 10000);
		}

		@Override
		public void onSocketOpenFailed() {
			connectState = ConnectState.Disconnected;
			notifyConnectState(connectState);

			// Retries every three seconds for as long as opening keeps failing.
			handler.sendEmptyMessageDelayed(16, 3000);
		}

		@Override
		public void onSocketMsg(String message) {
		}

		@Override
		public void onSocketMsg(byte[] buffer, int len, int cmd) {
			// The parser was given this object as its listener, so parsed messages come back
			// through onHeartBeat and onRetransMessage.
			messageParser.handleBinaryMsg(buffer, len, cmd, "");
		}

		@Override
		public void onSocketClosed() {
			connectState = ConnectState.Disconnected;
			notifyConnectState(connectState);

			handler.sendEmptyMessageDelayed(16, 3000);
		}
	};

	/**
	 * The UDP socket on port 2103 is created on the first call only. Later calls re-attach the
	 * listener and start it again.
	 */
	public synchronized void startUdpListening(Context context) {
		if (udpSocket == null) {
			wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			udpSocket = new UdpSocket(2103, wifiManager);
		}
		udpSocket.setListener(udpListener);
		udpSocket.start(true);
	}
	
	public UdpSocket.IReceiveUdpListener udpListener = new UdpSocket.IReceiveUdpListener() {

		@Override
		public void onReceiveUdpPkt(byte[] buffer, int len) {
			parseDeviceInfo(new String(buffer, 0, len));
		}

		@Override
		public void onUdpClose() {
		}
	};

	/**
	 * Stores each parsed announcement under its IP with the current time. Repeats from the same IP
	 * replace the entry and refresh its time, but deviceListener hears only about the first one.
	 * Empty or malformed JSON is ignored.
	 */
	public final void parseDeviceInfo(String deviceInfo) {
		if (!TextUtils.isEmpty(deviceInfo)) {
			try {
				Gson gson = new Gson();
				DevicesInfo device = gson.fromJson(deviceInfo, DevicesInfo.class);
				if (device != null) {
					device.setFinddevicetime(System.currentTimeMillis());
					boolean isFirst;
					synchronized (devicesMap) {
						isFirst = (devicesMap.get(device.getIp()) == null);
						devicesMap.put(device.getIp(), device);
					}
					
					if (deviceListener != null && isFirst) {
						// Called outside the lock, so listener code never runs while the map is
						// held.
						deviceListener.onDeviceFound(device);
					}
				}
			} catch (JsonSyntaxException e) {
			}
		}
	}
	
	/**
	 * Lists devices heard within the last 30 seconds: one found 25 s ago is listed, one found 31 s
	 * ago is skipped but stays in the map. A new list is returned each call.
	 */
	public List<DevicesInfo> getDevices() {
		ArrayList<DevicesInfo> devices = new ArrayList<DevicesInfo>();
		synchronized (devicesMap) {
			long time = System.currentTimeMillis();
			Iterator<Map.Entry<String, DevicesInfo>> iter = devicesMap.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, DevicesInfo> entry = iter.next();
				DevicesInfo device = entry.getValue();
				if (device != null
						&& time - device.getFinddevicetime() < 30 * 1000) {
					devices.add(entry.getValue());
				}
			}
		}
		return devices;
	}

	public void setConnectListener(ConnectListener connectListener) {
		this.connectListener = connectListener;
	}

	public void setDeviceListener(DeviceListener deviceListener) {
		this.deviceListener = deviceListener;
	}

	public final void notifyError(int errCode) {
		if (connectListener != null) {
			connectListener.onError(errCode);
		}
	}

	public final void notifyConnectState(ConnectState connectState) {
		if (connectListener != null) {
			connectListener.onConnectStateChanged(connectState);
		}
	}

	public void connect(String host, int port) {
		this.host = host;
		// A port of -1 selects the default 2010.
		if (port == -1) {
			this.port = 2010;
		} else {
			this.port = port;
		}

		 // Drops queued connect, heartbeat and timeout messages, so the new connect starts
		 // cleanly.
		 cancelPendingMessages();
		 
		 handler.sendEmptyMessage(16);
	}

	public final void cancelPendingMessages() {
		handler.removeMessages(16);
		handler.removeMessages(18);
		handler.removeMessages(19);
	}
	
	/**
	 * Runs on the handler thread. The old client is unhooked before it stops, so its callbacks no
	 * longer reach socketListener.
	 */
	public final void connectSocket() {
		if (socketClient != null) {
			socketClient.removeListener(socketListener);
			socketClient.stop();
		}

		socketClient = new TcpSocketClient(host, port, TcpSocketClient.ReadMode.Binary);
		socketClient.addListener(socketListener);
		connectState = ConnectState.Connecting;
		
		socketClient.start();
	}

	public final int initAudioRecord() {
		// The minimum buffer for this format sets the read chunk size. The recorder's own buffer
		// is four times that.
		bufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
		audioBuffer = new byte[bufferSize];
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, 16, 2, bufferSize * 4);
		if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			return -1;
		}
		return 0;
	}

	/**
	 * Does nothing if a recorder is already recording; a stale one is stopped first. Errors go to
	 * connectListener: 1001 when not connected, and 1000 when the recorder cannot be set up or
	 * started, in which case it is also released.
	 */
	public void startRecord() {
		int errCode = 0;
		if (connectState == ConnectState.Connected) {
			if (audioRecord != null) {
				if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					return;
				} else {
					// This also sends "stop_record" to the peer before the new "start_record".
					stopRecord();
				}
			}

			if (initAudioRecord() == 0) {
				boolean success = true;
				stopRecordThread();
				try {
					audioRecord.startRecording();
					// The peer hears "start_record" before the read thread sends any audio.
					sendString("start_record");
				} catch (IllegalStateException e) {
					success = false;
				}
				
				if (success) {
					recordThread = new AudioReadThread();
					recordThread.setRunning(true);
					recordThread.start();
				} else {
					errCode = 1000;
				}
				
			} else {
				errCode = 1000;
			}
		} else {
			errCode = 1001;
		}

		if (errCode == 1000 && audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
		if (errCode != 0) {
			notifyError(errCode);
		}
	}

	/**
	 * Clears the flag, interrupts the thread and waits for it to exit, so no read is in flight
	 * when the recorder is stopped or released.
	 */
	public final void stopRecordThread() {
		if (recordThread != null && recordThread.isAlive()) {
			recordThread.setRunning(false);
			recordThread.interrupt();
			try {
				recordThread.join();
			} catch (InterruptedException e) {
			}
			recordThread = null;
		}
	}
	
	public void stopRecord() {
		stopRecordThread();

		if (audioRecord != null) {
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				audioRecord.stop();
			}
			audioRecord.release();
			audioRecord = null;
			// "stop_record" is sent only when a recorder existed.
			sendString("stop_record");
		}
	}

	/**
	 * Returns false only when an exception is thrown. With no client nothing is sent, yet true is
	 * returned.
	 */
	public final boolean sendPacket(byte[] buffer, int length, byte cmd) {
		try {
			if (socketClient != null) {
				byte[] needSendByte = messageGenerator.retrans((byte) 2, "", (byte) 1, "", buffer, length, cmd);
				socketClient.send(needSendByte, 0, needSendByte.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public final boolean sendString(String text) {
		try {
			byte[] buffer = text.getBytes("UTF-8");
			// Text goes as UTF-8 with command byte 10; audio chunks use 12.
			return sendPacket(buffer, buffer.length, (byte) 10);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * False when there is no client or no stream, or when the write throws.
	 */
	public final boolean sendHeartBeat() {
		try {
			if (socketClient != null) {
				OutputStream output = socketClient.getWriteStream();
				if (output == null) {
					return false;
				}
				
				messageGenerator.writeHeartBeat(output);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return false;
	}

	/**
	 * Cancels queued work first so no pending reconnect or heartbeat runs afterwards. Disconnected
	 * is reported only when a client exists, and the result is always true.
	 */
	public boolean disconnect() {
		cancelPendingMessages();

		if (socketClient != null) {
			socketClient.removeListener(socketListener);
			connectState = ConnectState.Disconnected;
			notifyConnectState(connectState);
			
			socketClient.stop();
		}

		return true;
	}

	public class AudioReadThread extends Thread {
		public boolean running;

		public void setRunning(boolean running) {
			this.running = running;
		}

		@Override
		public void run() {
			int length = 0;
			while (running && !isInterrupted()) {
				length = audioRecord.read(audioBuffer, 0, bufferSize);
				// Zero or negative results from read carry no audio and are not sent.
				if (length > 0) {
					sendPacket(audioBuffer, length, (byte)12);
				}
			}
		}
	}

	@Override
	public void onRetransMessage(RetransMessage retransMsg) {
		
	}

	@Override
	public void onHeartBeat(HeartBeatMessage hearbeat) {
		// Each heartbeat from the peer pushes the 50 second timeout back. If none arrives in that
		// time, message 19 disconnects and then reconnects.
		handler.removeMessages(19);
		handler.sendEmptyMessageDelayed(19, 50000);
	}

	@Override
	public void finalize() throws Throwable {
		cancelPendingMessages();
		
		// Stops the looper thread once queued messages are dropped.
		handlerThread.quit();
		super.finalize();
	}

	/**
	 * errCode is 1000 for recorder setup or start failures and 1001 for recording attempted while
	 * not connected.
	 */
	public static interface ConnectListener {
		public void onError(int errCode);

		public void onConnectStateChanged(ConnectState connectState);
	}

	public static interface DeviceListener {
		public void onDeviceFound(DevicesInfo device);
	}
}
