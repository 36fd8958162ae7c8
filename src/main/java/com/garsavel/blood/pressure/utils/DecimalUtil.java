package com.garsavel.blood.pressure.utils;

/**
 * Number checks for strings from the server.
 */
public class DecimalUtil {

    /**
     * True when str is made of ASCII digits only, e.g. a preset avatar number such as "3".
     */
    public static boolean isNum(String str) {
        // The whole string must match, so "-3", "3.5" and " 3" are false. A null str throws.
        return str.matches("[0-9]+");
    }
}
