package app.ui.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests as an Observable of one Boolean: true when every permission is
 * granted. Permissions already held are not asked again; for each one refused, its description
 * string is shown so the user learns what it is needed for.
 */
public class PermissionHelper {

    public static final String FRAGMENT_TAG = "app.ui.util.PermissionHelper";

    public static Observable<Boolean> request(Activity activity, String permission, int descRes) {
        return requestPermissions(activity, new String[]{permission}, new int[]{descRes});
    }

    public static Observable<Boolean> requestPermission(Activity activity, String permission, int descRes) {
        return request(activity, permission, descRes);
    }

    /**
     * Permissions and descriptions are paired by index.
     */
    public static Observable<Boolean> requestPermissions(Activity activity, String[] permissions, int[] descRes) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(true);
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            return fragment.result.take(1).map(granted -> {
                for (int i = 0; i < permissions.length && i < descRes.length; i++) {
                    if (!granted.contains(permissions[i]) && missing.contains(permissions[i])) {
                        Toast.makeText(activity, descRes[i], Toast.LENGTH_LONG).show();
                    }
                }
                return granted.containsAll(missing);
            });
        });
    }

    /**
     * Headless fragment that asks for the permissions once it is attached and reports the granted
     * ones, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        public String[] permissions;
        public final PublishSubject<List<String>> result = PublishSubject.create();

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < names.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                }
            }
            permissions = null;
            result.onNext(granted);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
