package com.evbetro.magicmall.utils.app;

import java.util.regex.Pattern;

/**
 * Input checks for forms.
 */
public class ValidatorUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
