/*
 * Turns startActivityForResult into an Rx Single. Each requester finds or adds a headless
 * ResultFragment in the activity, registers a SingleSubject under the request code, and starts the
 * activity through that fragment. When the fragment receives onActivityResult, it removes the
 * subject for that code and emits the ActivityResult on it.
 */
package app.rx.dialog.result;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import io.reactivex.subjects.SingleSubject;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;

import timber.log.Timber;

public class ActivityResultRequester {
    /**
     * Shared by all requesters; incrementAndGet makes the first automatic request code 1001.
     */
    public final static AtomicInteger requestCodes = new AtomicInteger(1000);
    public final ResultFragment fragment;

    public ActivityResultRequester(FragmentActivity activity) {
        this.fragment = findOrCreateFragment(activity);
    }

    public static ActivityResultRequester of(FragmentActivity activity) {
        return new ActivityResultRequester(activity);
    }

    public final ResultFragment findOrCreateFragment(FragmentActivity activity) {

        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment fragment = findFragment(fm);

        if (fragment == null) {
            fragment = new ResultFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fragment, "RxResult");
            transaction.commitAllowingStateLoss();
            // Running pending transactions at once attaches the fragment before this returns, so
            // it can start activities right away; the tag lets later requesters in the same
            // activity reuse it instead of adding another.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public final ResultFragment findFragment(FragmentManager fm) {
        return (ResultFragment) fm.findFragmentByTag("RxResult");
    }

    public Single<ActivityResult> startForResultWithCode(int requestCode, Intent intent) {
        return requestResult(requestCode, intent);
    }

    public Single<ActivityResult> startForResult(Intent intent) {
        int requestCode = requestCodes.incrementAndGet();
        return startForResultWithCode(requestCode, intent);
    }

    public final Single<ActivityResult> requestResult(int requestCode, Intent data) {
        SingleSubject<ActivityResult> subject = fragment.getSubject(requestCode);
        // A code that is still pending reuses its subject, so two calls with the same code share
        // one Single; the first result completes it, and a second result finds nothing and is only
        // logged.
        if (subject == null) {
            subject = SingleSubject.create();
            fragment.putSubject(requestCode, subject);
        }
        fragment.startRequest(requestCode, data);

        // SingleSubject keeps its success value, so a subscriber that arrives after the result
        // still receives it.
        return subject;
    }

    public static final class ResultFragment extends Fragment {
        /*
       The subjects stores Subjects mapped to their request's codes.
       We need this to retrieve the Subject a result belongs to
      */
        public SparseArray<SingleSubject<ActivityResult>> subjects = new SparseArray<>();

        public SingleSubject<ActivityResult> getSubject(int requestCode) {
            return subjects.get(requestCode);
        }

        public void startRequest(int requestCode, Intent explicitIntent) {
            startActivityForResult(explicitIntent, requestCode);
        }

        public void putSubject(int requestCode, SingleSubject<ActivityResult> subject) {
            subjects.put(requestCode, subject);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            SingleSubject<ActivityResult> subject = subjects.get(requestCode);

            if (subject == null) {
//        nothing to do!
                Timber.d("RxResult.onActivityResult invoked but didn't find the corresponding request.", new Object[0]);
                return;
            }
            // Removing the entry before emitting lets the same code be used again with a fresh
            // subject.
            subjects.remove(requestCode);
            subject.onSuccess(new ActivityResult(data, requestCode, resultCode));
        }
    }
}
