/*
 * One passing case and one failing case each for the email, phone-number and order-id checks in
 * RegexUtils.
 */
package cn.oblenix.common.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {
    @Test
    public void checksEmailsPhoneNumbersAndOrderIds() {
        assertTrue(RegexUtils.isEmail("jane.doe@mail.example.com"));
        assertFalse(RegexUtils.isEmail("jane.doe@"));

        // The phone check takes a region code; a five-digit number fails for "US".
        assertTrue(RegexUtils.isPhoneNumberValid("2025550143", "US"));
        assertFalse(RegexUtils.isPhoneNumberValid("12345", "US"));

        assertTrue(RegexUtils.isAmazonOrder("112-1234567-7654321"));
        // A middle group of six digits fails where the same id with seven digits passes.
        assertFalse(RegexUtils.isAmazonOrder("112-123456-7654321"));
    }
}
