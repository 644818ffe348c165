/*
 * Moshi-mapped holder for a cToken string and a captcha string.
 */
package app.api.captcha;

import com.squareup.moshi.Json;

public class CaptchaInfo {
    @Json(name = "cToken")
    public String cToken;
    @Json(name = "captcha")
    public String captcha;
}
