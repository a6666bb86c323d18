package com.example.lovefootball.util;

public class TextUtils {
    /** True for null and for the empty string. */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }
}
