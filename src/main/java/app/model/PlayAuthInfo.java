/*
 * Plain holder for a play-authorization outcome: status, error code, playback URL and program id,
 * each with a getter and setter.
 */
package app.model;

public class PlayAuthInfo {
    public String status;   //认证状态
    public String errorCode;   //错误码
    public String vodUrl;   //点播播放地址
    public String programId;   //节目编号


    public String getVodUrl() {
        return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Takes the value and drops it, so the object accepts this setter while keeping only the four
     * fields above; there is no getter for it.
     */
    public void setAuthResult(String authResult) {
        //不保存该值
    }

    /**
     * Discarded in the same way as the auth result.
     */
    public void setAuthNotice(String authNotice) {
        //不保存该值
    }
}
