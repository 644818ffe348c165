/*
 * Sends datagrams to a broadcast address on the same port it binds locally, and can pass datagrams
 * received on that port to a single listener. start, stop and send post messages to a private
 * handler thread, which creates, closes and writes the DatagramSocket in queue order. With
 * listening on, a ListenThread blocks on receive and hands each non-empty packet on. When a
 * WifiManager is available, a multicast lock is held from construction until release.
 */
package com.iflytek.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class UdpSocket {
	public interface IReceiveUdpListener{
		/**
		 * Called on the listen thread; only the first len bytes are valid, and only until the call
		 * returns.
		 */
		void onReceiveUdpPkt(byte[] buffer, int len);
		/**
		 * Called on the listen thread after its loop has ended and the socket is closed.
		 */
		void onUdpClose();
	}

	public final static int MSG_START = 67;
	public final static int MSG_STOP = 68;
	public final static int MSG_SEND = 69;

	public class ListenThread extends Thread{
		private ListenThread(){
			super();
		}

		@Override
		public void run() {
			// One 4096-byte buffer and packet serve every receive; longer datagrams are cut to
			// 4096 bytes, and the listener gets this same array each time.
			byte[] data = new byte[4096];
			DatagramPacket pkt = new DatagramPacket(data, data.length);

			while( !isInterrupted() ) {
				try {
					// Once stopInternal closes the socket this throws each time, and the loop
					// keeps going until the interrupt that follows is seen.
					mSocket.receive(pkt);
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}

				notifyUdpMsg(data,pkt.getLength());
			}

			mSocket.disconnect();
			mSocket.close();

			notifyUdpClose();
		}
	}

	/**
	 * Decodes as UTF-8; returns null only when that charset is reported unsupported.
	 */
	public static String buffer2Str(byte[] buffer, int offset, int len){
		try {
			return new String(buffer, offset, len, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/*====================================construction==========================================*/

	public int mPort;
	public IReceiveUdpListener mListener;
	public WifiManager.MulticastLock mMulticastLock;
	public String mBroadcastAddr;
	public Handler mHandler;
	public HandlerThread mHandlerThread;
	public ListenThread mListenThread;
	public DatagramSocket mSocket;

	public UdpSocket(int port, WifiManager wifiManager){
		initial(port, wifiManager);
	}

	public UdpSocket(Context context, int port) {
		WifiManager wifiManager = null;
		if (context != null){
			wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		}
		initial(port, wifiManager);
	}

	private void initial(int port, WifiManager wifiManager){
		mPort = port;
		if (wifiManager != null){
			// Held until release, so the device keeps taking multicast and broadcast packets for
			// as long as this object lives.
			mMulticastLock = wifiManager.createMulticastLock("wifi_udp");
			mMulticastLock.acquire();
		}

		mHandlerThread = new HandlerThread("UdpSocket");
		mHandlerThread.start();
		Looper looper = mHandlerThread.getLooper();
		if (looper != null){
			mHandler = new Handler(looper){
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what){
					case MSG_START:{
						// arg1 is 1 when start(true) asked for the listen thread.
						boolean listen = msg.arg1 == 1? true : false;
						startInternal(listen);
					}break;
					case MSG_STOP:{
						stopInternal();
					}break;
					case MSG_SEND:{
						DatagramPacket pkt = (DatagramPacket)msg.obj;
						try {
							// Before the first start there is no socket: the packet is dropped, as a failed send is.
							if (mSocket != null) {
								mSocket.send(pkt);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					default:break;
					}
				}
			};
		}
	}

	@Override
	public void finalize() throws Throwable {
		release();
		super.finalize();
	}

	private void notifyUdpClose() {
		if (mListener != null){
			mListener.onUdpClose();
		}
	}

	private void notifyUdpMsg(byte[] data, int len) {
		if (mListener != null && len > 0) {
			mListener.onReceiveUdpPkt(data,len);
		}
	}

	private void startInternal(boolean listen){
		stopInternal();

		try {
			// Created unbound so that address reuse and broadcast can be set before bind; the
			// bound port is also the destination port of every send.
			mSocket = new DatagramSocket(null);
			mSocket.setReuseAddress(true);
			mSocket.setBroadcast(true);
			mSocket.bind( new InetSocketAddress(mPort));
		} catch (SocketException e1) {
			e1.printStackTrace();
		}

		if (mSocket != null && listen) {
			mListenThread = new ListenThread();
			mListenThread.start();
		}
	}

	private void stopInternal(){
		// Only release, on the caller's thread, drops what is queued; the handler thread runs the
		// queue in order, so a start or send queued after this stop still runs.
		if (mHandler != null && mHandler.getLooper() != Looper.myLooper()) {
			mHandler.removeMessages(MSG_SEND);
			mHandler.removeMessages(MSG_START);
			mHandler.removeMessages(MSG_STOP);
		}

		try {
			if (mSocket != null) {
				// The socket is closed before the interrupt because interrupt alone does not wake
				// a blocked receive, and before disconnect, which waits for that receive to end.
				mSocket.close();
				mSocket.disconnect();
			}
			if (mListenThread != null) {
				mListenThread.interrupt();
				mListenThread.join();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public String getBroadcastAddr() {
		return mBroadcastAddr;
	}

	public void release(){
		stopInternal();
		mHandlerThread.quit();
		if (mMulticastLock != null){
			mMulticastLock.release();
			mMulticastLock = null;
		}
	}

	public boolean send(String data) {
		try {
			byte[] bytes = data.getBytes("UTF-8");
			return send(bytes,0,bytes.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return false;
	}

	public boolean send(byte[] data, int offset, int len){
		DatagramPacket pkt;
		try {
			// Resolved on the caller's thread; a name that is not a literal address may need a
			// lookup here, and if it fails the send returns false without queuing.
			InetAddress addr = InetAddress.getByName((mBroadcastAddr == null)? "255.255.255.255" : mBroadcastAddr);
			pkt = new DatagramPacket(
				data, offset, len, addr, mPort
			);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		Message message = mHandler.obtainMessage();
		message.what = MSG_SEND;
		message.obj = pkt;
		mHandler.sendMessage(message);

		// True only means the packet was queued. Send errors on the handler thread are only
		// printed, and a packet queued before the first start is dropped.
		return true;
	}

	public void setBroadcastAddr(String addr){
		mBroadcastAddr = addr;
	}

	public void setListener(IReceiveUdpListener l){
		mListener = l;
	}

	public void start(boolean listen){
		// If the looper was null at construction, mHandler is null and start does nothing.
		if (mHandler != null){
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_START;
			msg.arg1 = listen? 1 :0;
			mHandler.sendMessage(msg);
		}
	}

	public void stop(){
		if (mHandler != null){
			mHandler.sendEmptyMessage(MSG_STOP);
		}
	}
}
