/*
 * Builds the pages of an on-screen remote control inside a ViewPager and turns button presses into
 * integer key codes. Those codes go out as ProbeCommand objects through ProxyFactory on background
 * threads. When instantiateItem adds a page, bindPage wires that page's buttons to three shared
 * listeners. A tap sends one key. A long press on an arrow or channel button stores pendingKey and
 * starts repeatHandler, which resends the key every 200 ms until touchListener sees the touch end.
 * Arrow presses also show a pressed drawable on backgroundButton, and resetBackgroundTask restores
 * the normal one 100 ms later.
 */
package h.y.c.matchlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.torsazo.ivideoremotecontrol.remote.RemoteBaseActivity;

import app.command.BaseCommand;
import app.command.impl.ProxyFactory;
import app.command.impl.ProbeCommand;
import app.command.impl.PairCommand;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.collection.StringUtils;
import app.resource.DrawableIds;
import app.resource.ViewIds;
import app.remote.ui.VoiceKeywordMatcher;
import app.report.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class RemotePagerAdapter extends PagerAdapter {
    public Context context;
    public BaseCommand command;
    /**
     * This is the key that the repeat loop resends; -1 means none. sendKey ignores negative
     * values, so a stray repeat message sends nothing.
     */
    public int pendingKey = -1;
    /**
     * Built with the no-argument constructor, this handler runs on the looper of the thread that
     * created the adapter. It drives the repeat loop and also runs the delayed resetBackgroundTask
     * posts.
     */
    public Handler repeatHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65537:
                    // The key is sent first and the same message is rescheduled afterwards, so the
                    // loop keeps running until touchListener removes message 65537. For example,
                    // holding for one second after the long press triggers sends about six times:
                    // once at once, then at 200, 400, 600, 800 and 1000 ms.
                    sendKey(pendingKey);
                    repeatHandler.sendEmptyMessageDelayed(65537, 200L);
                    Logger2.tag("").debug("", new Object[0]);
            }
        }
    };
    /**
     * Puts the normal drawable back on backgroundButton, choosing the tablet or phone set by
     * layout. It needs bindPage(0) to have set backgroundButton first.
     */
    public Runnable resetBackgroundTask = new Runnable() {
        public void run() {
            if (RemoteBaseActivity.isPadLayout(context)) {
                backgroundButton.setBackgroundResource(DrawableIds.remote_button_normal);
            } else {
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_normal);
            }
        }
    };
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Stays -1 for any view not matched below. sendKeyWithFeedback then returns without
            // vibrating or sending, so the voice input area only starts voice input.
            int key = -1;
            // Tablet and phone layouts send the same four arrow codes; only the pressed drawable
            // set differs.
            if (RemoteBaseActivity.isPadLayout(context)) {
                if (view.getId() == ViewIds.remoteBtnUp) {
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowup_2);
                    repeatHandler.postDelayed(resetBackgroundTask, 100);
                    key = 87;
                } else if (view.getId() == ViewIds.remoteBtnDown) {
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowdown_2);
                    repeatHandler.postDelayed(resetBackgroundTask, 100);
                    key = 83;
                } else if (view.getId() == ViewIds.remoteBtnLeft) {
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowleft_2);
                    repeatHandler.postDelayed(resetBackgroundTask, 100);
                    key = 65;
                } else if (view.getId() == ViewIds.remoteBtnRight) {
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowright_2);
                    repeatHandler.postDelayed(resetBackgroundTask, 100);
                    key = 68;
                }
            } else if (view.getId() == ViewIds.remoteBtnUp) {
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowup_2);
                repeatHandler.postDelayed(resetBackgroundTask, 100);
                key = 87;
            } else if (view.getId() == ViewIds.remoteBtnDown) {
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowdown_2);
                repeatHandler.postDelayed(resetBackgroundTask, 100);
                key = 83;
            } else if (view.getId() == ViewIds.remoteBtnLeft) {
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowleft_2);
                repeatHandler.postDelayed(resetBackgroundTask, 100);
                key = 65;
            } else if (view.getId() == ViewIds.remoteBtnRight) {
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowright_2);
                repeatHandler.postDelayed(resetBackgroundTask, 100);
                key = 68;
            }
            // This second chain runs on every click. Arrow buttons match none of its branches, so
            // the key chosen above reaches sendKeyWithFeedback unchanged.
            if (view.getId() == ViewIds.remoteBtnOK) {
                key = 13;
            } else if (view.getId() == ViewIds.remoteBtnMenu) {
                key = 72;
            } else if (view.getId() == ViewIds.remoteBtnHome) {
                key = 102;
            } else if (view.getId() == ViewIds.remoteBtnBack) {
                key = 8;
            } else if (view.getId() == ViewIds.remoteBtnExit) {
                key = 27;
            } else if (view.getId() == ViewIds.remoteBtnChUp) {
                // Channel up and down send the same codes as the up and down arrows.
                key = 87;
            } else if (view.getId() == ViewIds.remoteBtnChDown) {
                // Digits 1 to 9 map to the consecutive codes 47 to 55, digit 0 maps to 46, and
                // star and hash map to 56 and 57.
                key = 83;
            } else if ((view.getId() == ViewIds.remoteBtn_1 || view.getId() == ViewIds.remoteBtn_2 || view.getId() == ViewIds.remoteBtn_3 || view.getId() == ViewIds.remoteBtn_4 || view.getId() == ViewIds.remoteBtn_5
                    || view.getId() == ViewIds.remoteBtn_6 || view.getId() == ViewIds.remoteBtn_7 || view.getId() == ViewIds.remoteBtn_8 || view.getId() == ViewIds.remoteBtn_9
                    || view.getId() == ViewIds.remoteBtn_0 || view.getId() == ViewIds.remoteBtn_star || view.getId() == ViewIds.remoteBtn_hash)) {
                if (view.getId() == ViewIds.remoteBtn_1) {
                    key = 47;
                } else if (view.getId() == ViewIds.remoteBtn_2) {
                    key = 48;
                } else if (view.getId() == ViewIds.remoteBtn_3) {
                    key = 49;
                } else if (view.getId() == ViewIds.remoteBtn_4) {
                    key = 50;
                } else if (view.getId() == ViewIds.remoteBtn_5) {
                    key = 51;
                } else if (view.getId() == ViewIds.remoteBtn_6) {
                    key = 52;
                } else if (view.getId() == ViewIds.remoteBtn_7) {
                    key = 53;
                } else if (view.getId() == ViewIds.remoteBtn_8) {
                    key = 54;
                } else if (view.getId() == ViewIds.remoteBtn_9) {
                    key = 55;
                } else if (view.getId() == ViewIds.remoteBtn_0) {
                    key = 46;
                } else if (view.getId() == ViewIds.remoteBtn_star) {
                    key = 56;
                } else if (view.getId() == ViewIds.remoteBtn_hash) {
                    key = 57;
                }
            } else if (view.getId() == ViewIds.remoteBtnRed) {
                key = 320;
            } else if (view.getId() == ViewIds.remoteBtnGreen) {
                key = 321;
            } else if (view.getId() == ViewIds.remoteBtnYellow) {
                key = 322;
            } else if (view.getId() == ViewIds.remoteBtnBlue) {
                key = 323;
            } else if (view.getId() == ViewIds.remoteBtnTV) {
                key = 257;
            } else if (view.getId() == ViewIds.remoteBtnInfo) {
                key = 258;
            } else if (view.getId() == ViewIds.remoteBtnEmail) {
                key = 259;
            } else if (view.getId() == ViewIds.remoteBtnFavourite) {
                key = 260;
            } else if (view.getId() == ViewIds.remoteBtnSendInput) {
                // Returns early, so the typed text goes out as a PairCommand from sendEditorText
                // and no key code is sent.
                sendEditorText();
                return;
            } else if (view.getId() == ViewIds.remoteBtnVoiceInput) {
                // key is still -1 here, so the call that follows sends nothing.
                VoiceKeywordMatcher.startLiveVoiceInput(RemoteBaseActivity.activeInstance);
            }
            sendKeyWithFeedback(key);
        }
    };
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Only the arrow and channel buttons get this listener in bindPage. The arrow branches
        // also leave the pressed drawable on backgroundButton until touchListener schedules the
        // reset.
        public boolean onLongClick(View view) {
            if (RemoteBaseActivity.isPadLayout(context)) {
                if (view.getId() == ViewIds.remoteBtnUp) {
                    pendingKey = 87;
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowup_2);
                } else if (view.getId() == ViewIds.remoteBtnDown) {
                    pendingKey = 83;
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowdown_2);
                } else if (view.getId() == ViewIds.remoteBtnLeft) {
                    pendingKey = 65;
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowleft_2);
                } else if (view.getId() == ViewIds.remoteBtnRight) {
                    pendingKey = 68;
                    backgroundButton.setBackgroundResource(DrawableIds.remote_button_arrowright_2);
                }
            } else if (view.getId() == ViewIds.remoteBtnUp) {
                pendingKey = 87;
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowup_2);
            } else if (view.getId() == ViewIds.remoteBtnDown) {
                pendingKey = 83;
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowdown_2);
            } else if (view.getId() == ViewIds.remoteBtnLeft) {
                pendingKey = 65;
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowleft_2);
            } else if (view.getId() == ViewIds.remoteBtnRight) {
                pendingKey = 68;
                backgroundButton.setBackgroundResource(DrawableIds.phone_remote_button_arrowright_2);
            }
            // The channel buttons set the same codes as up and down but leave backgroundButton
            // unchanged.
            if (view.getId() == ViewIds.remoteBtnChUp) {
                pendingKey = 87;
            } else if (view.getId() == ViewIds.remoteBtnChDown) {
                pendingKey = 83;
            }
            Logger2.tag("").debug("", new Object[0]);
            // This first message sends pendingKey at once, and the handler then repeats it every
            // 200 ms. Returning true consumes the long press, so Android does not also deliver a
            // click when the finger lifts.
            repeatHandler.sendEmptyMessage(65537);
            return true;
        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Ends a repeat when the finger lifts or the touch is cancelled. It returns false so the
        // button's own click and long-click handling still receive every event.
        public boolean onTouch(View view, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && (view.getId() == ViewIds.remoteBtnUp || view.getId() == ViewIds.remoteBtnDown || view.getId() == ViewIds.remoteBtnLeft || view.getId() == ViewIds.remoteBtnRight)) {
                // Arrow buttons may still show the pressed drawable from a long press, so the
                // reset is scheduled here as well.
                repeatHandler.postDelayed(resetBackgroundTask, 100);
                // Clearing pendingKey and removing the pending message together stop the loop. A
                // tap that never reached a long press has nothing queued, so this does no harm.
                pendingKey = -1;
                repeatHandler.removeMessages(65537);
                Logger2.tag("").debug("", new Object[0]);
            } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && (view.getId() == ViewIds.remoteBtnChUp || view.getId() == ViewIds.remoteBtnChDown)) {
                pendingKey = -1;
                repeatHandler.removeMessages(65537);
                Logger2.tag("").debug("", new Object[0]);
            }
            return false;
        }
    };
    /**
     * These are the caller's page views, indexed by pager position: 0 is the controller pad, 1 the
     * number pad and 2 the text and extra-key page. Views are reused across destroyItem and
     * instantiateItem.
     */
    public ArrayList<View> pages;
    public ImageButton upButton;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public ImageButton downButton;
    public ImageButton okButton;
    public ImageButton homeButton;
    public ImageButton backButton;
    public ImageButton menuButton;
    public ImageButton exitButton;
    public ImageButton chUpButton;
    public ImageButton chDownButton;
    /**
     * The image behind the arrow keys, whose drawable shows which direction is pressed. It is
     * found only on page 0 and has no listeners of its own.
     */
    public ImageButton backgroundButton;
    public ImageButton button1;
    public ImageButton button2;
    public ImageButton button3;
    public ImageButton button4;
    public ImageButton button5;
    public ImageButton button6;
    public ImageButton button7;
    public ImageButton button8;
    public ImageButton button9;
    public ImageButton button0;
    public ImageButton starButton;
    public ImageButton hashButton;
    public Button redButton;
    public Button greenButton;
    public Button yellowButton;
    public Button blueButton;
    public ImageButton tvButton;
    public ImageButton infoButton;
    public ImageButton emailButton;
    public ImageButton favouriteButton;
    /**
     * The editor is set only when page 2 is bound, so setEditorText and sendEditorText need that
     * page to have been instantiated.
     */
    public EditText editor;
    public RelativeLayout voiceInputLayout;
    public RelativeLayout sendInputLayout;

    /**
     * Pattern {1, 50} with repeat index -1 waits 1 ms, then vibrates for 50 ms, once.
     */
    public void vibrate4() {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{1, 50}, -1);
    }

    public RemotePagerAdapter(Context context, ArrayList<View> pages) {
        this.pages = pages;
        this.context = context;
    }


    /**
     * Replaces the text in the page-2 editor, which the user can then send with the send area.
     */
    public void setEditorText(String info){
        editor.setText(info);
    }

    /**
     * Empty text does nothing. Otherwise the text is encoded as UTF-8 bytes into a PairCommand and
     * passed to ProxyFactory on the calling thread, unlike key codes, which are sent from a new
     * thread.
     */
    public void sendEditorText(){
        String s = editor.getText().toString();
        if(!StringUtils.isEmpty(s)){
            vibrate4();
            PairCommand command = null;
            try{
                // Every Java platform must support UTF-8, so the catch exists only to satisfy the
                // checked exception.
                command = new PairCommand(context, s.getBytes("UTF-8"));
            }catch(UnsupportedEncodingException ex){
                Logger2.error(ex);
            }

            ProxyFactory.send(command);
        }
    }

    /**
     * Negative keys are dropped before any vibration. The command is built on the calling thread
     * and stored in the shared command field, and a new thread reads that field when it sends.
     */
    public void sendKeyWithFeedback(int key) {
        if (key < 0) return;
        vibrate4();
        command = new ProbeCommand(context, key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = Prefs.getString3("stb_ip");
                // Skips sending only when no stb_ip preference is stored and nothing is playing.
                // For example, with an empty IP and playing true the key is still sent.
                if (StringUtils.isEmpty(ip) && PlayerConfig.playing == false)
                    return;
                ProxyFactory.send(command);
            }
        }).start();
    }

    /**
     * Same send path as sendKeyWithFeedback but without vibrating, so the 200 ms repeat loop does
     * not buzz on every resend.
     */
    public final void sendKey(int key) {
        if (key < 0) return;
        command = new ProbeCommand(context, key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = Prefs.getString3("stb_ip");
                if (StringUtils.isEmpty(ip) && PlayerConfig.playing == false)
                    return;
                ProxyFactory.send(command);
            }
        }).start();
    }

    /**
     * Only detaches the view; it stays in pages, so instantiating the same position again re-adds
     * and rebinds the same view object.
     */
    public void destroyItem(View view, int i, Object object) {
        ((ViewPager) view).removeView(pages.get(i));
    }

    public void finishUpdate(View view) {

    }

    /**
     * bindPage wires only positions 0 to 2, so any further page is shown without listeners.
     */
    public int getCount() {
        return pages.size();
    }

    public int getItemPosition(Object paramObject) {
        return super.getItemPosition(paramObject);
    }

    /**
     * The page's buttons are bound before it is added, and the view itself is returned as the key
     * object that isViewFromObject compares against.
     */
    public Object instantiateItem(View view, int i) {
        bindPage(i);
        ((ViewPager) view).addView(pages.get(i));
        return pages.get(i);
    }

    /**
     * Runs each time a page is instantiated, looking up its buttons again and reattaching the
     * shared listeners. The colour buttons exist on pages 0 and 2 and share fields, so those
     * fields hold whichever page was bound last; both pages keep their listeners.
     */
    public final void bindPage(int i) {
        View item = pages.get(i);
        if (i == 0) {
            // -------------- Process the controller page --------------
            upButton = (ImageButton) item.findViewById(ViewIds.remoteBtnUp);
            upButton.setOnClickListener(clickListener);
            upButton.setOnLongClickListener(longClickListener);
            upButton.setOnTouchListener(touchListener);

            leftButton = (ImageButton) item.findViewById(ViewIds.remoteBtnLeft);
            leftButton.setOnClickListener(clickListener);
            leftButton.setOnLongClickListener(longClickListener);
            leftButton.setOnTouchListener(touchListener);

            rightButton = (ImageButton) item.findViewById(ViewIds.remoteBtnRight);
            rightButton.setOnClickListener(clickListener);
            rightButton.setOnLongClickListener(longClickListener);
            rightButton.setOnTouchListener(touchListener);

            downButton = (ImageButton) item.findViewById(ViewIds.remoteBtnDown);
            downButton.setOnClickListener(clickListener);
            downButton.setOnLongClickListener(longClickListener);
            downButton.setOnTouchListener(touchListener);

            okButton = (ImageButton) item.findViewById(ViewIds.remoteBtnOK);
            okButton.setOnClickListener(clickListener);

            homeButton = (ImageButton) item.findViewById(ViewIds.remoteBtnHome);
            homeButton.setOnClickListener(clickListener);

            backButton = (ImageButton) item.findViewById(ViewIds.remoteBtnBack);
            backButton.setOnClickListener(clickListener);

            menuButton = (ImageButton) item.findViewById(ViewIds.remoteBtnMenu);
            menuButton.setOnClickListener(clickListener);

            exitButton = (ImageButton) item.findViewById(ViewIds.remoteBtnExit);
            exitButton.setOnClickListener(clickListener);

            chUpButton = (ImageButton) item.findViewById(ViewIds.remoteBtnChUp);
            chUpButton.setOnClickListener(clickListener);
            chUpButton.setOnLongClickListener(longClickListener);
            chUpButton.setOnTouchListener(touchListener);

            chDownButton = (ImageButton) item.findViewById(ViewIds.remoteBtnChDown);
            chDownButton.setOnClickListener(clickListener);
            chDownButton.setOnLongClickListener(longClickListener);
            chDownButton.setOnTouchListener(touchListener);

            backgroundButton = (ImageButton) item.findViewById(ViewIds.directBackGround);

            redButton = (Button) item.findViewById(ViewIds.remoteBtnRed);
            redButton.setOnClickListener(clickListener);

            greenButton = (Button) item.findViewById(ViewIds.remoteBtnGreen);
            greenButton.setOnClickListener(clickListener);

            yellowButton = (Button) item.findViewById(ViewIds.remoteBtnYellow);
            yellowButton.setOnClickListener(clickListener);

            blueButton = (Button) item.findViewById(ViewIds.remoteBtnBlue);
            blueButton.setOnClickListener(clickListener);
        } else if (i == 1) {
            // -------------- Process Num Page --------------
            button1 = (ImageButton) item.findViewById(ViewIds.remoteBtn_1);
            button1.setOnClickListener(clickListener);

            button2 = (ImageButton) item.findViewById(ViewIds.remoteBtn_2);
            button2.setOnClickListener(clickListener);

            button3 = (ImageButton) item.findViewById(ViewIds.remoteBtn_3);
            button3.setOnClickListener(clickListener);

            button4 = (ImageButton) item.findViewById(ViewIds.remoteBtn_4);
            button4.setOnClickListener(clickListener);

            button5 = (ImageButton) item.findViewById(ViewIds.remoteBtn_5);
            button5.setOnClickListener(clickListener);

            button6 = (ImageButton) item.findViewById(ViewIds.remoteBtn_6);
            button6.setOnClickListener(clickListener);

            button7 = (ImageButton) item.findViewById(ViewIds.remoteBtn_7);
            button7.setOnClickListener(clickListener);

            button8 = (ImageButton) item.findViewById(ViewIds.remoteBtn_8);
            button8.setOnClickListener(clickListener);

            button9 = (ImageButton) item.findViewById(ViewIds.remoteBtn_9);
            button9.setOnClickListener(clickListener);

            button0 = (ImageButton) item.findViewById(ViewIds.remoteBtn_0);
            button0.setOnClickListener(clickListener);

            starButton = (ImageButton) item.findViewById(ViewIds.remoteBtn_star);
            starButton.setOnClickListener(clickListener);

            hashButton = (ImageButton) item.findViewById(ViewIds.remoteBtn_hash);
            hashButton.setOnClickListener(clickListener);
        } else if (i == 2) {
            // -------------- Process Edit Page --------------
            tvButton = (ImageButton) item.findViewById(ViewIds.remoteBtnTV);
            tvButton.setOnClickListener(clickListener);

            infoButton = (ImageButton) item.findViewById(ViewIds.remoteBtnInfo);
            infoButton.setOnClickListener(clickListener);

            emailButton = (ImageButton) item.findViewById(ViewIds.remoteBtnEmail);
            emailButton.setOnClickListener(clickListener);

            favouriteButton = (ImageButton) item.findViewById(ViewIds.remoteBtnFavourite);
            favouriteButton.setOnClickListener(clickListener);

            redButton = (Button) item.findViewById(ViewIds.remoteBtnRed);
            redButton.setOnClickListener(clickListener);

            greenButton = (Button) item.findViewById(ViewIds.remoteBtnGreen);
            greenButton.setOnClickListener(clickListener);

            yellowButton = (Button) item.findViewById(ViewIds.remoteBtnYellow);
            yellowButton.setOnClickListener(clickListener);

            blueButton = (Button) item.findViewById(ViewIds.remoteBtnBlue);
            blueButton.setOnClickListener(clickListener);

            editor = (EditText) item.findViewById(ViewIds.remoteEditor);
            voiceInputLayout = (RelativeLayout) item.findViewById(ViewIds.remoteBtnVoiceInput);
            voiceInputLayout.setOnClickListener(clickListener);
            sendInputLayout = (RelativeLayout) item.findViewById(ViewIds.remoteBtnSendInput);
            sendInputLayout.setOnClickListener(clickListener);
        }

    }

    /**
     * An identity comparison works because instantiateItem returns the page view itself as the
     * key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    /**
     * No pager state is kept; returning null tells the pager there is nothing to restore.
     */
    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View view) {

    }
}
