// Stand-in for OpenInstall's Error (not on Maven Central): why install data could not be had.
package com.fm.openinstall.model;

public class Error {

    public int errorCode;
    public String errorMsg;

    @Override
    public String toString() {
        return "Error{code=" + errorCode + ", msg='" + errorMsg + "'}";
    }
}
