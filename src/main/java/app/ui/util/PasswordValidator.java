package app.ui.util;

import java.util.regex.Pattern;

/**
 * Input rules of the account screens: password length, mobile number form, and a URL suffix.
 */
public final class PasswordValidator {

    public static final int MIN_LENGTH = 6;
    public static final int MAX_LENGTH = 32;
    public static final Pattern PHONE_PATTERN = Pattern.compile("^1[345678][0-9]{9}$");

    private PasswordValidator() {
    }

    /** A password of 6 to 32 characters. */
    public static boolean isValid(String password) {
        return password != null && password.length() >= MIN_LENGTH && password.length() <= MAX_LENGTH;
    }

    public static boolean isValidLength(String password) {
        return isValid(password);
    }

    public static boolean isPasswordValid(String password) {
        return isValid(password);
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    /** The text with suffix appended unless it already ends with it; null counts as empty. */
    public static String withSuffix(String text, String suffix) {
        if (text == null) {
            text = "";
        }
        return text.endsWith(suffix) ? text : text + suffix;
    }
}
