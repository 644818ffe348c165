package app.api.captcha;

import h.v.a.g_2;

/**
 * Both fields start null and nothing here checks that either is set.
 */
public class CaptchaInfo {
    @g_2(name = "cToken")
    public String cToken;
    @g_2(name = "captcha")
    public String captcha;
}
