/*
 * Checks mobile numbers by length or by full pattern, and hands a dial intent to ActivityUtils to
 * start.
 */
package com.teltalor.reventon.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {
    /**
     * Anchored at both ends, so the whole text must match: "13900000901" passes, while
     * "23900000901" or a 12-digit number fails.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    /**
     * Counts characters only, so any 11-character text passes, letters included.
     */
    public static boolean isPhoneLength(String phone) {
        return phone != null && phone.length() == 11;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /**
     * Opens the dialer with the number filled in; the user still has to press call.
     */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        ActivityUtils.startActivity(context, intent);
    }
}
