package app.rx.dialog.result;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import c.b.h.a.f_2;
import c.b.h.a.j_2;
import c.b.h.a.o_2;

import io.reactivex.subjects.SingleSubject;

import java.util.concurrent.atomic.AtomicInteger;

import l.b.w;

import s.a.a_2;

public class ActivityResultRequester {
    /**
     * Codes are shared by all requesters in the process and start at 1001, because the value is
     * incremented before use.
     */
    public final static AtomicInteger requestCodes = new AtomicInteger(1000);
    public final ResultFragment fragment;

    public ActivityResultRequester(f_2 activity) {
        this.fragment = findOrCreateFragment(activity);
    }

    public static ActivityResultRequester of(f_2 activity) {
        return new ActivityResultRequester(activity);
    }

    public final ResultFragment findOrCreateFragment(f_2 activity) {

        j_2 fm = activity.getSupportFragmentManager();
        // The fragment tagged "RxResult" is reused, so all requesters on one activity share one
        // map of pending requests. A new one is added only when none is found.
        ResultFragment fragment = findFragment(fm);

        if (fragment == null) {
            fragment = new ResultFragment();
            o_2 transaction = fm.a();
            transaction.a(fragment, "RxResult");
            transaction.b();
            fm.b();
        }
        return fragment;
    }

    public final ResultFragment findFragment(j_2 fm) {
        return (ResultFragment) fm.a("RxResult");
    }

    public w<ActivityResult> startForResultWithCode(int requestCode, Intent intent) {
        return requestResult(requestCode, intent);
    }

    public w<ActivityResult> startForResult(Intent intent) {
        int requestCode = requestCodes.incrementAndGet();
        return startForResultWithCode(requestCode, intent);
    }

    public final w<ActivityResult> requestResult(int requestCode, Intent data) {
        // An existing subject for the same code is reused, so two requests with one code get the
        // same single result.
        SingleSubject<ActivityResult> subject = fragment.getSubject(requestCode);
        if (subject == null) {
            subject = SingleSubject.g();
            fragment.putSubject(requestCode, subject);
        }
        fragment.startRequest(requestCode, data);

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
            // Starting from the fragment, not the activity, routes the result to this fragment's
            // onActivityResult.
            startActivityForResult(explicitIntent, requestCode);
        }

        public void putSubject(int requestCode, SingleSubject<ActivityResult> subject) {
            subjects.put(requestCode, subject);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            SingleSubject<ActivityResult> subject = subjects.get(requestCode);

            // Results for codes with no stored subject stop here and reach no subscriber.
            if (subject == null) {
//        nothing to do!
                a_2.a("RxResult.onActivityResult invoked but didn't find the corresponding request.", new Object[0]);
                return;
            }
            // Removed before emitting so that a second result for this code falls into the branch
            // above.
            subjects.remove(requestCode);
            subject.onSuccess(new ActivityResult(data, requestCode, resultCode));
        }
    }
}
