/*
 * Turns touches on a pad and taps on the home, menu and volume buttons into numeric key codes,
 * sent through ProxyFactory on a background thread, with vibration and on-screen feedback. The
 * GestureDetector built in onCreateView gets the pad's events: a fling is sorted into one of four
 * directions, while a single tap and a double tap each send a key and play a frame animation at
 * the touch point. A message then resets the gesture message background five seconds later.
 * Holding a volume button starts a handler message that posts itself again and resends lastKey
 * every 200 ms until the finger lifts. The views live in static fields that onCreateView fills, so
 * the gesture callbacks depend on onCreateView having run, and onCreate needs the host activity to
 * be a RemoteBaseActivity.
 */
package app.remote.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;

import app.command.BaseCommand;
import app.command.impl.ProbeCommand;
import app.command.impl.ProxyFactory;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.util.DensityUtils;
import app.collection.StringUtils;
import com.torsazo.sanping.gudou.R;
import app.resource.DrawableIds;
import app.resource.ViewIds;
import app.report.util.Logger2;

public class RemoteGestureFragment extends Fragment implements GestureDetector.OnGestureListener, View.OnClickListener,
        GestureDetector.OnDoubleTapListener {
  
    /**
     * Touch-down coordinates recorded by gestureListener on ACTION_DOWN and compared with the up
     * position on ACTION_UP.
     */
    public float downX = 0;
    public float downY = 0;
    /**
     * Set to the host activity in onCreate, and used for resources and for the dp conversion when
     * placing the frame image.
     */
    public Context context;
    
    /**
     * These view fields are static, so every instance shares them, and each onCreateView call
     * points them at the views of the layout it inflated last.
     */
    public static ImageView gestureBtn;
    public static ImageView gestureMsg;
    public static  RelativeLayout touchPad;
    public static  ImageView frameImage;
    
    public static  ImageView   volumeSubtractButton; 
    public static  ImageView   volumeAddButton;
    public View rootView;
    
    /*define msg used to press volumn*/
    public int lastKey = -1;
    
    /*help layout*/
    public RelativeLayout helpLayout;
    
    /**
     * Holds the ProbeCommand built most recently by sendKeyCode; the worker thread reads this
     * field when it runs, not a copy taken when it was started.
     */
    public BaseCommand command;
    /**
     * Built with this fragment as the listener; because the fragment also implements
     * OnDoubleTapListener, the detector reports double taps and confirmed single taps to it as
     * well.
     */
    public static GestureDetector gestureDetector;
    
    /**
     * Obtained on ACTION_DOWN when none is held, and recycled and set back to null on ACTION_UP.
     */
    public VelocityTracker velocityTracker;
    
    /*repeats the held volume key every 200 ms; message 0 resets the gesture message background*/
    public Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The repeat message sends lastKey and schedules itself again 200 ms later, so the
            // loop runs until touchListener removes it. A one-second hold gives one send at once
            // and about five more after it. If lastKey is -1, sendKeyCode returns without sending,
            // but the loop still reschedules.
            if (msg.what == 0x00010002) {
                sendKeyCode(lastKey);
                repeatHandler.sendEmptyMessageDelayed(0x00010002, 200);
                Logger2.tag("").log("", new Object[0]);
            }
            // The reset comes 5 s after a tap; a fragment left meanwhile has no resources to reset with.
            if (msg.what == 0x0000 && isAdded()) {
                gestureMsg.setBackgroundColor(getResources().getColor(R.color.color1));
            }
        }
    };
    
    /* long click change volume */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Uses the same codes as onClick (61 for add, 45 for subtract); any other view leaves
            // lastKey unchanged. Returning true consumes the long click, so the press does not
            // also trigger onClick.
            if (v == volumeAddButton) {
                lastKey = 61;
            } else if (v == volumeSubtractButton) {
                lastKey = 45;
            }
            Logger2.tag("").log("", new Object[0]);
            repeatHandler.sendEmptyMessage(0x00010002);
            return true;
        }
    };
    
    /* long click touch listener */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On lift or cancel over a volume button, clears lastKey and removes the pending
            // repeat message. Returning false lets the button's own click and long-click handling
            // still see every event.
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    && (v == volumeAddButton || v == volumeSubtractButton)) {
                lastKey = -1;
                repeatHandler.removeMessages(0x00010002);
                Logger2.tag("").log("停止指令发送", new Object[0]);
            }
            return false;
        }
    };
        
    /**
     * Registered with the activity in onCreate. ACTION_DOWN has no break, so it falls into the
     * ACTION_MOVE case and stops at that break.
     */
    public RemoteBaseActivity.TouchListener gestureListener = new RemoteBaseActivity.TouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            switch(action){
        case MotionEvent.ACTION_DOWN: {
            // The tracker is obtained, and fed the down event, only when none is already held.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
            }
            downX = x;
            downY = y;
        }
        
            case MotionEvent.ACTION_MOVE:
                
                break;
        
            case MotionEvent.ACTION_UP:
                // An up event with negative x finishes the host activity; the tracker is still
                // recycled afterwards.
                if (x < 0) {
                    finishActivity();
                }
                if (downY == y) {
                    if (downX > x) {
                    } else {
                    }

                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        default:
            break;
            }
        }
    };
    
    /**
     * Casts the host to RemoteBaseActivity, so it needs the fragment to be attached.
     */
    public final void finishActivity() {
        ((RemoteBaseActivity) getActivity()).finish();
    }

    
    /**
     * show the arrow
     * @param direct 1 up 2 down 3 left 4 right
     */
    public final void showGestureArrow(int direct){
        // Values 1 to 4 pick the arrow image; any other value keeps the current image but still
        // vibrates. The arrow goes back to normal 200 ms later through the activity's
        // matchHandler, and if that handler is null the arrow stays as set.
        switch (direct) {
        case 1:
            gestureBtn.setImageDrawable(context.getResources().getDrawable(
                    DrawableIds.remote_gesture_arrow_up));
            break;
        case 2:
            gestureBtn.setImageDrawable(context.getResources().getDrawable(
                    DrawableIds.remote_gesture_arrow_down));
            break;
        case 3:
            gestureBtn.setImageDrawable(context.getResources().getDrawable(
                    DrawableIds.remote_gesture_arrow_left));
            break;
        case 4:
            gestureBtn.setImageDrawable(context.getResources().getDrawable(
                    DrawableIds.remote_gesture_arrow_right));
            break;
        default:
            break;
        }
        vibrate3();
        if(!(((RemoteBaseActivity) getActivity()).matchHandler != null)){
            return;
        }
        
        ((RemoteBaseActivity) getActivity()).matchHandler.postDelayed(new Runnable() {
            public void run() {
                gestureBtn.setImageDrawable(context.getResources().getDrawable(
                        DrawableIds.remote_gesture_arrow_normal));
                gestureBtn.setImageDrawable(context.getResources().getDrawable(
                        DrawableIds.remote_gesture_arrow_normal));
                gestureBtn.setImageDrawable(context.getResources().getDrawable(
                        DrawableIds.remote_gesture_arrow_normal));
                gestureBtn.setImageDrawable(context.getResources().getDrawable(
                        DrawableIds.remote_gesture_arrow_normal));
            }
        }, 200);
    }

    
    /**
     * vibrate
     */
    public void vibrate3() {
        // Pattern {1, 50} waits 1 ms and then vibrates for 50 ms; a repeat index of -1 plays it
        // once. This needs an attached activity.
        Vibrator vibrator = (Vibrator) getActivity()
                .getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = { 1, 50 };
        vibrator.vibrate(pattern, -1);
    }

    /**
     * @param key key
     */
    public void sendKeyCode(int key) {
        // A negative key means no key is held (lastKey is -1), so nothing is sent.
        if (key < 0) {
            return;
        }
        // The command is built on the calling thread, and the send runs on a new thread so it
        // stays off the main thread.
        command = new ProbeCommand((RemoteBaseActivity) getActivity(), key);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                StringUtils.isEmpty(Prefs.getString3("stb_ip"));
                
                // Sends only when the saved "stb_ip" preference is non-empty or
                // PlayerConfig.playing is true; otherwise the key is dropped without notice.
                if(!StringUtils.isEmpty(Prefs.getString3("stb_ip"))
                || PlayerConfig.playing)
                {
                    ProxyFactory.send(command);
                }
                
            }
        });
        thread.start();
    }
    
    @Override
    public void onClick(View v) {
        // Short taps on the volume buttons send one key each; other views passed here do nothing.
        int keyCode;
        if (v == volumeAddButton) {
            keyCode = 61;
            vibrate3();
            sendKeyCode(keyCode);
        } else if (v == volumeSubtractButton) {
            keyCode = 45;
            vibrate3();
            sendKeyCode(keyCode);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate registers gestureListener with the host activity, which gets the
        // activity-level touch stream.
        context = getActivity();
        ((RemoteBaseActivity) getActivity()).addTouchListener(gestureListener);
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // isPadLayout decides between the pad layout and the phone layout; both must contain every
        // view ID looked up below.
        int id = RemoteBaseActivity.isPadLayout(context) ? R.layout.remote_gesture
                : R.layout.phone_remote_gesture;
        rootView = inflater.inflate(id, container, false);
        gestureBtn = (ImageView)rootView.findViewById(ViewIds.remote_gesture_btn);
        touchPad = (RelativeLayout) rootView.findViewById(ViewIds.remote_touchPad);
        LinearLayout touchPadSound = (LinearLayout) rootView.findViewById(ViewIds.remote_touchPad_sound);
        frameImage = (ImageView) rootView.findViewById(ViewIds.frame_image);
        ImageView homeButton = (ImageView) rootView.findViewById(ViewIds.remote_button_home);
        ImageView menuButton = (ImageView) rootView.findViewById(ViewIds.remote_button_menu);
        gestureMsg = (ImageView) rootView.findViewById(ViewIds.gesture_msg_3);
        
        gestureBtn.setImageDrawable(context.getResources().getDrawable(
                    DrawableIds.remote_gesture_arrow_normal));
        
        /*define volumn long click listener*/
        volumeSubtractButton = (ImageView) rootView.findViewById(ViewIds.remote_button_volume_subtract);
        volumeSubtractButton.setOnClickListener(this);
        volumeSubtractButton.setOnLongClickListener(longClickListener);
        volumeSubtractButton.setOnTouchListener(touchListener);
        volumeAddButton = (ImageView) rootView.findViewById(ViewIds.remote_button_volume_add);
        volumeAddButton.setOnClickListener(this);
        volumeAddButton.setOnLongClickListener(longClickListener);
        volumeAddButton.setOnTouchListener(touchListener);
        
        /*help layout*/
        helpLayout = (RelativeLayout) rootView.findViewById(ViewIds.rl_help_remote);
        // The help overlay shows until it is tapped once, and the false value stored then keeps it
        // hidden on later views.
        if(Prefs.getBoolean("help_remoter_gesture", true)){
            helpLayout.setVisibility(View.VISIBLE);
            helpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.putBoolean("help_remoter_gesture", false);
                    helpLayout.setVisibility(View.GONE);
                }
            });
        }
        
        
        
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate3();
                // Home sends 102 and menu sends 8; a double tap on the pad also sends 8.
                sendKeyCode(102);
            }
        });
        
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate3();
                sendKeyCode(8);
            }
        });
        
        // Created after the views are bound, because the gesture callbacks use gestureBtn,
        // frameImage, touchPad and gestureMsg.
        gestureDetector = new GestureDetector(this);
        touchPad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // onDown returns false, so the touch listener returns false on ACTION_DOWN and the pad's
        // own onTouchEvent runs. Because the pad is long-clickable, that call claims the gesture,
        // and the later move and up events keep reaching the detector.
        touchPad.setLongClickable(true);
        return rootView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        
    }

    /**
     * Swipes under 40 px on both axes are ignored; otherwise the longer axis decides the
     * direction, and a tie goes vertical. For example, dx=100, dy=-30 sends 68 and shows the right
     * arrow, while dx=-20, dy=-90 sends 87 and shows the up arrow.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if(Math.abs(e2.getX()-e1.getX())< 40 && Math.abs(e2.getY()-e1.getY())< 40){
            Logger2.tag("").e("XY都小于阈值，则不处理");
            return false;
        }
        
        if(Math.abs(e2.getX()-e1.getX()) > Math.abs(e2.getY()-e1.getY())){
            if(e2.getX()-e1.getX()>0){
                sendKeyCode(68);
                showGestureArrow(4);
            }else{
                sendKeyCode(65);
                showGestureArrow(3);
            }
             
        }else{
            if(e2.getY()-e1.getY()>0){
                sendKeyCode(83);
                showGestureArrow(2);
            }else{
                sendKeyCode(87);
                showGestureArrow(1);
            }
        }
        return false;
    }
    

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        
        String canvas = "" + touchPad.getWidth() + touchPad.getHeight();
        
        // Runs only after the double-tap timeout passes with no second tap. It centres the frame
        // on the tap and pulls it back from the right and bottom edges. For example, with a pad
        // 400 wide, a frame 60 wide and a tap at x=390, left goes from 360 to 339. Nothing limits
        // left or top at zero, so taps near those edges give negative margins.
        int left = (int) e.getX() - frameImage.getWidth()/2;
        int top = (int) e.getY() - frameImage.getHeight()/2;
        
        if(left + frameImage.getWidth() >= touchPad.getWidth() - 1){
            left = touchPad.getWidth() - frameImage.getWidth() - 1;
        }
        
        
        if(top + frameImage.getHeight() > touchPad.getHeight() - 1){
            top = touchPad.getHeight() - frameImage.getHeight() - 1;
        }
        // The top margin is then moved up by 76 dp, converted to pixels for this screen.
        top = top - DensityUtils.dpToPx(context, 76);
        
        RelativeLayout.LayoutParams parmasets = new RelativeLayout.LayoutParams(frameImage.getLayoutParams());
        parmasets.setMargins(left, top, 0, 0);
        frameImage.setLayoutParams(parmasets);
        
        
        // The background is assigned again on each tap, and the getBackground cast requires the
        // frame drawable to be an AnimationDrawable. Stopping a running animation before start
        // makes a new tap replay it from its first frame.
        frameImage.setBackgroundDrawable(context.getResources().getDrawable(
                DrawableIds.frame));
        AnimationDrawable animation = (AnimationDrawable) frameImage
                .getBackground();
        
        frameImage.setVisibility(View.VISIBLE);
        if (animation.isRunning()) {
            animation.stop();
        }
        animation.start();
        
        // Shows the confirm image and sends 13. The five-second reset is queued without removing
        // earlier ones, so a reset left over from an earlier tap can clear this image sooner.
        gestureMsg.setBackgroundDrawable(getResources().getDrawable(DrawableIds.remote_gesture_display_ok));
        
        sendKeyCode(13);
        repeatHandler.sendEmptyMessageDelayed(0x0000, 5000);
        return false;
    }

    /**
     * Places and animates the frame exactly as onSingleTapConfirmed does, but shows the back image
     * and sends 8.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        
        int left = (int) e.getX() - frameImage.getWidth()/2;
        int top = (int) e.getY() - frameImage.getHeight()/2;
        
        if(left + frameImage.getWidth() >= touchPad.getWidth() - 1){
            left = touchPad.getWidth() - frameImage.getWidth() - 1;
        }
        
        
        if(top + frameImage.getHeight() > touchPad.getHeight() - 1){
            top = touchPad.getHeight() - frameImage.getHeight() - 1;
        }
        
        top = top - DensityUtils.dpToPx(context, 76);
        
        RelativeLayout.LayoutParams parmasets = new RelativeLayout.LayoutParams(frameImage.getLayoutParams());
        parmasets.setMargins(left, top, 0, 0);
        frameImage.setLayoutParams(parmasets);
        frameImage.setBackgroundDrawable(context.getResources().getDrawable(
                DrawableIds.frame));
        AnimationDrawable animation = (AnimationDrawable) frameImage
                .getBackground();
        
        frameImage.setVisibility(View.VISIBLE);
        if (animation.isRunning()) {
            animation.stop();
        }
        animation.start();
        
        gestureMsg.setBackgroundDrawable(getResources().getDrawable(DrawableIds.remote_gesture_display_back));
        
        sendKeyCode(8);
        repeatHandler.sendEmptyMessageDelayed(0x0000, 5000);
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
