// Stand-in for the CCB bank module's LoadingDialogUtils (com.symetor.companybank, not on Maven Central):
// the bank module's waiting dialog. The stand-in bank module shows none, so there is none to dismiss.
package com.symetor.companybank.utils;

public class LoadingDialogUtils {

    private static final LoadingDialogUtils INSTANCE = new LoadingDialogUtils();

    public static LoadingDialogUtils getInstance() {
        return INSTANCE;
    }

    public void dismissLoading() {
    }
}
