/*
 * Checks user input: email and order-number strings by whole-string regular expressions, and phone
 * numbers through libphonenumber's parse-then-validate steps.
 */
package cn.oblenix.common.core.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.regex.Pattern;

public final class RegexUtils {
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * Marketplace order id: 3-7-7 digits, e.g. 123-1234567-1234567.
     */
    private static final String REGEX_AMAZON_ORDER = "^\\d{3}-\\d{7}-\\d{7}$";

    private RegexUtils() {
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    public static boolean isAmazonOrder(String input) {
        return isMatch(REGEX_AMAZON_ORDER, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches compiles the regex on every call and needs the whole input to match, not
        // a substring.
        return Pattern.matches(regex, input);
    }

    /**
     * @param countryCode ISO 3166 region code such as "US", used for numbers without a leading +
     */
    public static boolean isPhoneNumberValid(String phone, String countryCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // The number must both parse and fall in a valid range for its region; a number that
            // parses but has no valid range still returns false.
            return phoneUtil.isValidNumber(phoneUtil.parse(phone, countryCode));
        } catch (NumberParseException e) {
            // Text that cannot be read as a phone number at all counts as invalid instead of
            // throwing.
            return false;
        }
    }
}
