/*
 * Holds a push-to-talk button that starts recording on a MyVoiceClient when pressed and stops it
 * on release or cancel, but only once connect has supplied a client and its listener has reported
 * Connected. connect stores the client, clears the connected flag, installs a state listener and
 * then opens the connection to the given address. onCreate registers a listener that finishes the
 * host activity on an up event with negative x, and it prepares the Toast that is shown when the
 * button is pressed without a live connection.
 */
package app.remote.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.iflytek.util.DevicesInfo;
import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;
import com.torsazo.ivideoremotecontrol.remote.util.MyVoiceClient;

import app.sync.listener.AdvListener;
import app.log.DebugLog;
import com.torsazo.sanping.gudou.R;
import app.resource.ViewIds;

public class RemoteVoiceFragment extends Fragment  implements AdvListener,MyVoiceClient.DeviceListener {
    
    public ImageButton voiceButton;
    public Toast toast;
    public MyVoiceClient voiceClient;
    
    /**
     * Written by the connect listener's callbacks and read by touchListener; it is false until the
     * Connected state arrives.
     */
    public boolean connected = false;
    
    public String tag = "Nova.c_RemoteVoiceFragment";
    
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // With no client or no connection, shows the toast and returns false, so the button
            // does not claim the rest of the gesture.
            if (voiceClient == null || !connected) {
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                toast.setText("");
                toast.show();
                return false;
            }
            
            // Returning true after a handled down keeps the stream coming to this button, so the
            // matching up or cancel reaches stopRecord.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                voiceClient.startRecord();
                break;
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                voiceClient.stopRecord();
                break;
            default:
                break;
            }
            
            return true;
        }
    };
    
    /**
     * Only ACTION_UP acts: a negative x finishes the host activity; down and move are ignored.
     */
    public RemoteBaseActivity.TouchListener backListener = new RemoteBaseActivity.TouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            float x = event.getX();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                
                break;
        
            case MotionEvent.ACTION_MOVE:
                
                
                break;
        
            case MotionEvent.ACTION_UP:
                if(x < 0){
                    getActivity().finish();
                }
                break;
        default:
            break;
            }
        }
    };
    @Override
    public void onCallBack(Class<?> clazz, int type, Bundle params, String... products) {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
        ((RemoteBaseActivity) getActivity()).addTouchListener(backListener);
        // Created once here and reused in touchListener; onCreate runs before the button exists,
        // so the toast is ready before any press.
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_voice_old, container, false);
        voiceButton = (ImageButton) view.findViewById(ViewIds.remote_voice_btn);
        voiceButton.setOnTouchListener(touchListener);
        return view;
    }
    
    @Override
    public void onDeviceFound(DevicesInfo info) {
        DebugLog.logDebugTagged(tag, "device info: " + info.getIp());
    }
    
    /**
     * Clears connected before installing the new listener so the state of an earlier client does
     * not carry over. A Connecting state leaves the flag unchanged.
     */
    public void connect(MyVoiceClient client, String ip, int port) {
        voiceClient = client;
        connected = false;
        voiceClient.setConnectListener(new MyVoiceClient.ConnectListener() {
            @Override
            public void onConnectStateChanged(MyVoiceClient.ConnectState connectState) {
                if (connectState == MyVoiceClient.ConnectState.Connecting) {
                    DebugLog.logDebugTagged(tag, "Voice client connecting --- connect devices: " + voiceClient.getDevices());
                } else if (connectState == MyVoiceClient.ConnectState.Disconnected) {
                    connected = false;
                    DebugLog.logDebugTagged(tag, "Voice client disconnect --- connect devices: " + voiceClient.getDevices());
                } else if (connectState == MyVoiceClient.ConnectState.Connected) {
                    connected = true;
                    DebugLog.logDebugTagged(tag, "Voice client connected --- connect devices: " + voiceClient.getDevices());
                }
            }
            
            @Override
            public void onError(int state) {
                DebugLog.logDebugTagged(tag, "find devices error");
            }
        });
        // Called last, so the listener is already in place for the first state change.
        voiceClient.connect(ip, port);
    }
    
}
