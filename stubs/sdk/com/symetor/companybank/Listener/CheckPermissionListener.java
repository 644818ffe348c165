// Stand-in for the CCB bank module's CheckPermissionListener (com.symetor.companybank, the bank's H5
// SDK, not on Maven Central): told how a permission request ended.
package com.symetor.companybank.Listener;

public interface CheckPermissionListener {

    void onPermissionGranted(int requestCode);

    void onPermissionDeny(int requestCode);

    void onPermissionRequestResult(int requestCode, String[] permissions, int[] grantResults);
}
