/*
 * Runs a TCP server on an Android handler thread that accepts clients, reads from each one on a
 * pooled thread, and broadcasts bytes to all of them. The public start, stop and send calls only
 * post messages, and the handler thread runs startInternal, stopInternal and the broadcast in
 * queue order. startInternal binds the server socket, retrying random ports if the bind fails.
 * Unless the read mode is No_Read, it then starts an accept thread that lists each client in
 * mClientSocketList and submits a ReadRunnable, which passes text strings or raw chunks to the
 * listeners.
 */
package com.iflytek.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TCP-Server
 */
public final class TcpSocketServer {
	/**
	 * Callbacks run on the accept, reader or handler thread while the server's monitor is held, so
	 * a callback that blocks holds up every other notification.
	 */
	public interface ITcpSocketServerListener{
		void onClientSocketClosed();
		void onClientSocketConnected();
		void onServSocketClosed();
		void onServSocketOpenFailed();
		void onServSocketOpened();
		void onClientSocketMsg(String text);
		/**
		 * data is the reader's 50 KB buffer, reused by the next read, so only offset..offset+count
		 * is valid and only during the call.
		 */
		void onClientSocketMsg(byte[] data, int offset, int count, String address);
	}

	/**
	 * Set at construction; with No_Read no accept thread starts, no client is ever listed and send
	 * always returns false.
	 */
	public enum ReadMode{
		Binary,
		Text,
		No_Read
	}

	public static final int MAX_PORT = 65535;
	public static final int SOCKET_READ_TIMEOUT = 10000;
	public static final int SOCKET_ACCEPT_TIMEOUT = 20000;
	/**
	 * A client that sends no data for this many milliseconds is dropped; the check runs between
	 * reads that time out every 10 s, so the drop lands about 50 to 60 s after the last data.
	 */
	public static final int CHECK_HEART_BEAT_DELAY = 50000;

	public static final int MSG_START = 51;
	public static final int MSG_STOP = 52;
	public static final int MSG_SEND_TEXT = 53;
	public static final int MSG_SEND_BINARY = 54;
	/**
	 * Retries after the first failed bind, each on a new random port, so there are at most 11 bind
	 * attempts per start.
	 */
	public static final int MAX_RE_TRY = 10;

	/**
	 * Reads one accepted client until its socket closes or errors, it goes silent past the
	 * heartbeat limit, or shutdownNow interrupts the pool thread.
	 */
	public class ReadRunnable implements Runnable{
		public Socket mSocket;
		public String mIpAddress;
		/**
		 * Set when the runnable is built, so the heartbeat window runs from accept until the first
		 * data arrives.
		 */
		public long mLastReadTime = SystemClock.uptimeMillis();

		public ReadRunnable(Socket socket){
			mSocket = socket;
			mIpAddress = mSocket.getInetAddress() != null? mSocket.getInetAddress().getHostAddress() : "";
		}

		@Override
		public void run() {
			if (mReadMode == ReadMode.Binary){
				readAsBinaryMode(mSocket);
			}
			else if (mReadMode == ReadMode.Text){
				readAsTextMode(mSocket);
			}

			//close socket; the read methods report the close themselves
			if (mSocket != null) {
				try {
					mSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mSocket = null;
			}
		}

		private void readAsBinaryMode(Socket socket) {
			// A message larger than 51200 bytes reaches the listeners split over several
			// callbacks.
			byte[] bytes = new byte[50*1024];
			InputStream inputStream = null;
			try {
				inputStream = socket.getInputStream();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (inputStream != null){
				// consecutive end-of-stream reads, tolerated for a while before closing
				int readEofTimes = 0;
				while (socket != null && socket.isConnected() && !socket.isClosed()
						&& !Thread.currentThread().isInterrupted()) {
					int count;
					try {
						//check message time out(heart beat)
						if (SystemClock.uptimeMillis() - mLastReadTime > CHECK_HEART_BEAT_DELAY) {
							break;
						}
						// With the 10 s SO_TIMEOUT set at accept, this returns within 10 s; the
						// timeout is swallowed so that the heartbeat check runs again.
						count = inputStream.read(bytes);
					} catch (SocketTimeoutException e) {
						continue;
					} catch (Exception e) {
						break;
					}

					if (count>=0) {
						// Any successful read resets the run of end-of-stream reads, but only a
						// read with data refreshes the heartbeat time.
						readEofTimes = 0;
						if (count > 0) {
							try {
								mLastReadTime = SystemClock.uptimeMillis();
								notifySocketMsg(bytes, 0, count, mIpAddress);
							} catch (Exception e) {
							}
						}
					}
					else{
						// Each end-of-stream read sleeps 100 ms; the loop ends on the 52nd in a
						// row, after about 5.1 s of sleeping.
						if (readEofTimes > 50){
							break;
						}
						readEofTimes++;
						try{
							Thread.sleep(100);
						}catch (Exception e){
						}
					}
				}

				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			if (socket != null){
				try{
					socket.close();
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			// This client's ClientSocket stays in mClientSocketList until a broadcast finds it
			// disconnected and drops it.
			notifyClientSocketClosed();
		}

		private void readAsTextMode(Socket socket) {
			BufferedReader bufferedReader = null;
			try {
				// Incoming text is decoded as UTF-8, while send(String) encodes with the platform
				// default charset.
				bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (bufferedReader != null){
				// bufPos counts chars carried over at the start of the buffer; each read appends
				// after them into the remaining 1024 - bufPos slots.
				char[] bytes = new char[1024];
				List<String> linkedList = new ArrayList<>(2);
				int bufPos = 0;
				while (socket != null && socket.isConnected()
						&& !socket.isClosed() && !Thread.currentThread().isInterrupted()) {
					try {
						//check message time out(heart beat)
						if (SystemClock.uptimeMillis() - mLastReadTime > CHECK_HEART_BEAT_DELAY) {
							break;
						}
						linkedList.clear();
						int count = bufferedReader.read(bytes,bufPos,1024-bufPos);
						if (count > 0){
							mLastReadTime = SystemClock.uptimeMillis();
							// Its result becomes the new bufPos, and the strings it adds to
							// linkedList are delivered below; at end of stream it is called once
							// more with true on the carried-over chars only.
							bufPos = CharBufferUtils.dealWithCharBuffer(bytes,0,bufPos+count,false,linkedList);
						}
						else if (count < 0){
							bufPos = CharBufferUtils.dealWithCharBuffer(bytes,0,bufPos,true,linkedList);
						}

						for (String s : linkedList) {
							notifySocketMsg(s);
						}

						if (count < 0) {
							break;
						}
					} catch (SocketTimeoutException e) {
					} catch (IOException e) {
						break;
					}
				}
			}

			if (socket != null){
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bufferedReader != null){
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			notifyClientSocketClosed();
		}
	}


	/**
	 * Accepts clients one at a time until interrupted; created only when the read mode is not
	 * No_Read.
	 */
	public class ListenSocketThread extends Thread {
		private ListenSocketThread(){
			super();
		}
		@Override
		public void run() {
			while( !isInterrupted() ) {
				Socket socket = null;
				try {
					// accept blocks while holding mLock, so the server socket cannot be closed
					// under it; stopInternal takes the lock only after this thread has ended.
					synchronized (mLock){
						if (mServSocket != null){
							socket = mServSocket.accept();
							socket.setKeepAlive(true);
							socket.setSoTimeout(SOCKET_READ_TIMEOUT);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (socket == null){
					continue;
				}

				// The client is listed only after this callback, so a send made inside it returns
				// false unless another client is already listed.
				notifyClientSocketConnected();

				PrintWriter writer = null;
				OutputStream stream = null;
				try{
					stream = socket.getOutputStream();
					writer = new PrintWriter(stream);
				}
				catch (Exception e){
					e.printStackTrace();
					continue;
				}

				// The list is copy-on-write, so the handler thread's broadcast loop walks a
				// snapshot while this thread adds.
				mClientSocketList.add(new ClientSocket(socket, writer, stream));

				try {
					if (mExecutorService != null){
						if (!mExecutorService.isShutdown()){
							// After shutdownNow no reader is submitted, but the client has already
							// been listed.
							mExecutorService.submit(new ReadRunnable(socket));
						}
					}
				}
				catch (Exception e){
					continue;
				}
			}

			notifyServSocketClosed();
		}
	}

	/**
	 * The accept thread creates it and the handler thread writes and closes it, while a
	 * ReadRunnable reads the same socket.
	 */
	public class ClientSocket{
		public Socket mSocket;
		public PrintWriter mWriter;
		public OutputStream mWriteStream;
		public String mRemoteIp;

		public ClientSocket(Socket socket, PrintWriter writer, OutputStream writeStream){
			mSocket = socket;
			mWriter = writer;
			mWriteStream = writeStream;
			mRemoteIp = mSocket.getInetAddress() != null? mSocket.getInetAddress().getHostAddress() : "";
		}

		public void close() {
			if (mSocket != null){
				try {
					mSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mSocket = null;
			}

			if (mWriter != null){
				mWriter.close();
				mWriter = null;
			}

			if (mWriteStream != null){
				try{
					mWriteStream.close();
				}
				catch (IOException e){
				}
				mWriteStream = null;
			}
		}

		/**
		 * Returns false only when the stream is gone or the socket is closed; the broadcast then
		 * closes this client and drops it.
		 */
		public boolean writeBytes(byte[] data, int offset, int count) {
			try {
				if (mWriteStream == null || !isConnected()) {
					return false;
				}

				mWriteStream.write(data,offset,count);
				mWriteStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return true;
		}

		public String getRemoteIp(){
			return mRemoteIp;
		}
		public OutputStream getWriteStream(){
			return mWriteStream;
		}
		public boolean isConnected(){
			return mSocket != null && mSocket.isConnected() && !mSocket.isClosed();
		}
	}

	/*=======================================construction==========================================*/

	public int mPort;
	/**
	 * Counts failed binds in the current start; reset to 0 on success and once the retries run
	 * out.
	 */
	public int mTryCount;
	public ReadMode mReadMode = ReadMode.No_Read;
	public Handler mHandler;
	public HandlerThread mHandlerThread;
	public LinkedList<ITcpSocketServerListener> mListeners = new LinkedList<ITcpSocketServerListener>();
	/**
	 * Shared by the handler thread, which creates and closes mServSocket, and the accept thread,
	 * which accepts on it.
	 */
	public Object mLock = new Object();
	public ServerSocket mServSocket;
	public List<ClientSocket> mClientSocketList;
	public ExecutorService mExecutorService;
	public ListenSocketThread mAcceptThread;

	/**
	 * The handler thread lives until release; if its looper is null, mHandler stays null and start
	 * and stop do nothing.
	 */
	public TcpSocketServer(int port, ReadMode readMode) {
		mPort = port;
		mReadMode = readMode;
		mClientSocketList = new CopyOnWriteArrayList<>();
		mHandlerThread = new HandlerThread("TcpSocketServer");
		mHandlerThread.start();
		Looper looper = mHandlerThread.getLooper();
		if (looper != null){
			mHandler = new Handler(looper){
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what){
					case MSG_STOP:{
						stopInternal();
					} break;
					case MSG_START:{
						startInternal();
					} break;
					case MSG_SEND_BINARY:{
						// Failed clients are collected and removed after the loop in one call.
						List<ClientSocket> removeList = new ArrayList<>();
						for (ClientSocket socket : mClientSocketList) {
							// arg1 and arg2 carry the offset and count passed to send; the same
							// array is written to every client in list order.
							if( !socket.writeBytes((byte[])msg.obj, msg.arg1, msg.arg2) ) {
								socket.close();
								removeList.add(socket);
							}
						}
						mClientSocketList.removeAll(removeList);
					}break;
					default:
						break;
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

	public void addListener(ITcpSocketServerListener l)	{
		synchronized (this)	{
			// A second add of the same listener is ignored, so it is called once per event and one
			// removeListener drops it.
			if( !mListeners.contains(l) )	{
				mListeners.add(l);
			}
		}
	}

	public void clearListener() {
		synchronized (this) {
			mListeners.clear();
		}
	}

	private void notifyClientSocketClosed() {
		synchronized( this ) {
			for (ITcpSocketServerListener l : mListeners)	{
				l.onClientSocketClosed();
			}
		}
	}

	private void notifyClientSocketConnected() {
		synchronized( this ) {
			for (ITcpSocketServerListener l : mListeners)	{
				l.onClientSocketConnected();
			}
		}
	}

	private void notifyServSocketClosed() {
		synchronized( this ) {
			for (ITcpSocketServerListener l : mListeners)	{
				l.onServSocketClosed();
			}
		}
	}

	private void notifyServSocketOpenFailed() {
		synchronized (this) {
			for (ITcpSocketServerListener l: mListeners) {
				l.onServSocketOpenFailed();
			}
		}
	}

	private void notifyServSocketOpened() {
		synchronized (this) {
			for (ITcpSocketServerListener l: mListeners) {
				l.onServSocketOpened();
			}
		}
	}

	private void notifySocketMsg(String msg) {
		synchronized( this ) {
			for (ITcpSocketServerListener l : mListeners) {
				l.onClientSocketMsg(msg);
			}
		}
	}

	private void notifySocketMsg(byte[] buffer, int offset, int len, String ip) {
		synchronized( this ) {
			for (ITcpSocketServerListener l : mListeners) {
				l.onClientSocketMsg(buffer,offset,len,ip);
			}
		}
	}

	private void startInternal() {
		// Tears down the old server and every client; its removeMessages also discards any start,
		// stop or send queued behind this start.
		stopInternal();

		if (!startServerSocket()) {
			notifyServSocketOpenFailed();
			return;
		}

		if (mServSocket != null) {
			if (mReadMode != ReadMode.No_Read){
				// A new cached pool for each start, because stopInternal's shutdownNow leaves the
				// old one unusable.
				mExecutorService = Executors.newCachedThreadPool();
				mAcceptThread = new ListenSocketThread();
				mAcceptThread.start();
			}
			// Opened is reported in No_Read mode too, where the socket is bound but never accepted
			// on.
			notifyServSocketOpened();
		} else {
			notifyServSocketOpenFailed();
		}
	}

	/**
	 * On failure it closes the half-made socket and recurses on a random port, so afterwards
	 * mPort, and getTcpPort, hold the port actually bound, which may differ from the one given to
	 * the constructor.
	 */
	private boolean startServerSocket() {
		try {
			synchronized (mLock){
				mServSocket = new ServerSocket();
				mServSocket.setReuseAddress(true);
				mServSocket.bind(new InetSocketAddress(mPort));
				mServSocket.setSoTimeout(SOCKET_ACCEPT_TIMEOUT);
			}
			mTryCount = 0;

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			synchronized (mLock){
				if (mServSocket != null) {
					try {
						mServSocket.close();
					} catch (IOException ce) {
						ce.printStackTrace();
					}
					mServSocket = null;
				}
			}
			if (mTryCount < MAX_RE_TRY){
				mTryCount++;
				// retry on a random non-privileged port
				mPort = new Random().nextInt(MAX_PORT - 1024 )
						+ 1024 ;
				return startServerSocket();
			}
			else{
				mTryCount = 0;
			}
			return false;
		}
	}

	/**
	 * Runs on the handler thread for start and stop, but on the caller's thread when release calls
	 * it.
	 */
	private void stopInternal() {
		if (mHandler != null){
			mHandler.removeMessages(MSG_SEND_TEXT);
			mHandler.removeMessages(MSG_SEND_BINARY);
			mHandler.removeMessages(MSG_START);
			mHandler.removeMessages(MSG_STOP);
		}

		for (int i = 0; i < mClientSocketList.size(); i++) {
			mClientSocketList.get(i).close();
		}
		mClientSocketList.clear();

		if (mExecutorService != null){
			// Reader loops also end because their sockets were closed just above, making their
			// reads throw.
			mExecutorService.shutdownNow();
		}
		if (mAcceptThread != null){
			mAcceptThread.interrupt();
			try {
				// Can block up to the 20 s accept timeout, since an interrupt does not wake a
				// blocked ServerSocket.accept and the loop checks the flag only after accept
				// returns.
				mAcceptThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mAcceptThread = null;
		}

		synchronized (mLock){
			if (mServSocket != null) {
				try {
					mServSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mServSocket = null;
			}
		}
	}

	/**
	 * Addresses repeat when one host connects twice, and clients whose reader already closed the
	 * socket stay listed until the next broadcast.
	 */
	public List<String> getLinkIps(){
		List<String> strings = new ArrayList<>();
		for (int i = 0; i < mClientSocketList.size(); i++) {
			strings.add(mClientSocketList.get(i).mRemoteIp);
		}
		return strings;
	}

	public int getTcpPort() {
		return mPort;
	}

	/**
	 * Returns the first connected client with that address, or null for an empty address or no
	 * match; writes through it do not go through the handler thread.
	 */
	public OutputStream getWriteStream(String address) {
		if( !TextUtils.isEmpty(address) ) {
			for( ClientSocket s : mClientSocketList ) {
				if( address.equals(s.getRemoteIp()) && s.isConnected() ) {
					return s.getWriteStream();
				}
			}
		}
		return null;
	}

	/**
	 * Stops on the caller's thread rather than through the queue, then quits the handler thread,
	 * so start does nothing afterwards.
	 */
	public void release() {
		stopInternal();
		clearListener();
		mHandlerThread.quit();
	}

	public void removeListener(ITcpSocketServerListener l) {
		synchronized (this) {
			mListeners.remove(l);
		}
	}

	public boolean send(String text) {
		byte[] bytes = text.getBytes();
		return send(bytes,0,bytes.length);
	}

	public boolean send(byte[] data, int offset, int count) {
		// Returns false without queuing when no client is listed; true only means queued, since a
		// write error is only printed on the handler thread.
		if ( !mClientSocketList.isEmpty() ) {
			Message message = mHandler.obtainMessage();
			message.what = MSG_SEND_BINARY;
			// The array is posted by reference, so the caller must leave it unchanged until the
			// handler thread has written it.
			message.obj = data;
			message.arg1 = offset;
			message.arg2 = count;
			mHandler.sendMessage(message);
			return true;
		}
		return false;
	}

	public void start(){
		if (mHandler != null){
			// The outcome arrives later through onServSocketOpened or onServSocketOpenFailed.
			mHandler.sendEmptyMessage(MSG_START);
		}
	}

	public void stop(){
		if (mHandler != null){
			mHandler.sendEmptyMessage(MSG_STOP);
		}
	}
}
