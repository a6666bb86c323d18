package com.example.base.base.util;

public class RegxUtils {
    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNo(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
