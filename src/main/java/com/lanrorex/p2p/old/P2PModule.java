/*
 * Loads a native library and shares one instance whose methods forward to p2pNativeInterface. The
 * credential form of getInstance stores the app id, key, secret, a random UUID and the context in
 * static fields before the first construction. The constructor then loads the library and
 * initializes the native SDK with those values. The plain getInstance uses whatever the statics
 * hold, so the credential form should run first. closeModule shuts down the native side and clears
 * the instance, so the next getInstance builds and loads again.
 */
package com.lanrorex.p2p.old;

import android.content.Context;

import com.lanrorex.p2p.update.DynamicLibManager;

import java.util.UUID;

public class P2PModule {
    public static P2PModule mP2pInstance = null;
    public static String mAppId;
    public static String mAppKey;
    public static String mAppSecret;
    public static String mChannel;
    public static String mFifoPath;
    public static int mPlayerMode = 1;
    public static String mUUID;
    public static Context mContext;

    public static final String DYNAMIC_LIB_NAME = "libvbyte-v7a";

    /**
     * Field initializers run before the constructor body, so this captures whatever mContext holds
     * at that moment.
     */
    public DynamicLibManager dynamicLibManager = new DynamicLibManager(mContext);

    /**
     * The arguments are stored only when no instance exists; later calls ignore them and return
     * the existing one.
     */
    public static P2PModule getInstance(String appId, String appKey, String appSecret, Context context) {
        if (mP2pInstance == null) {
            mAppId = appId;
            mAppKey = appKey;
            mAppSecret = appSecret;
            mUUID = UUID.randomUUID().toString();
            mContext = context;
            mP2pInstance = new P2PModule();
        }
        return mP2pInstance;
    }

    public static P2PModule getInstance() {
        if (mP2pInstance == null) {
            mP2pInstance = new P2PModule();
        }
        return mP2pInstance;
    }

    public P2PModule() {
//        加载 native 库使用绝对路径开始加载
        String currentAbsPath = null;
        try {
            currentAbsPath = dynamicLibManager.locate(DYNAMIC_LIB_NAME);
        }catch (Exception exception){
            currentAbsPath = null;
        }

        // A null path, whether locate returned null or threw, falls back to the library bundled
        // with the app.
        if(null == currentAbsPath){
            System.loadLibrary("vbyte-v7a");
        }else{
            System.load(currentAbsPath);
        }


        // Native calls work only after the library load above has succeeded.
        p2pNativeInterface.initSDK();
        p2pNativeInterface.setAppInfo(mAppId, mAppKey, mAppSecret, mUUID);
        // Embedding the SDK version reported by the native side in the file name ties the update
        // check to the version now loaded.
        String fileName = "libvbyte-v7a_"+getSDKVersion()+"_20170928.so";
        boolean randomSuffix = false;
        dynamicLibManager.checkUpdateV2(randomSuffix,fileName,"armeabi-v7a");


    }

    public static String getSDKVersion(){
        return p2pNativeInterface.getSDKVersion();
    }

    public void closeModule() {
        p2pNativeInterface.closeNative();
        mP2pInstance = null;
    }


// -------三种方法获取链接

    /**
     * @param cannel   媒体通道号
     * @param mode     播放模式
     * @param playtime 调用模式
     */
    public String getPlayPath(String cannel, int mode, int playtime) {

        mChannel = cannel;
        mPlayerMode = mode;

        // Channel and mode are kept in statics, so the most recent request overwrites earlier
        // values.
        p2pNativeInterface.openNative(mChannel, mPlayerMode, playtime);
        String path = p2pNativeInterface.getPlayPath();
        return path;
    }

    /**
     * Defaults playtime to 0; the single-argument form below also defaults mode to 1.
     */
    public String getPlayPath(String cannel, int mode) {
        return getPlayPath(cannel, mode, 0);
    }

    public String getPlayPath(String cannel) {
        return getPlayPath(cannel, 1);
    }

    public String getStatistics() {
        return p2pNativeInterface.getStatistics();
    }

    /**
     * 设置P2P状态信息处理对象
     */
    public void setP2PHandler(P2PHandler handler) {
        // The handler goes to the shared p2pEventHandler instance, not to this object.
        p2pEventHandler.getInstance().setHandler(handler);
    }


    public int getCurrentPlayTime() {
        return p2pNativeInterface.getCurrentPlayTime();
    }

}
