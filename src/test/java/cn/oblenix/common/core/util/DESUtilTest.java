/*
 * Round-trips a JSON body through DESUtil's encrypt and Base64 steps and back, with one key and
 * one charset.
 */
package cn.oblenix.common.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class DESUtilTest {
    @Test
    public void envelopeRoundTripsWithTheAppKey() throws Exception {
        String json = "{\"login_type\":4,\"device_id\":\"abc\"}";
        String sign = DESUtil.jdkBase64String(DESUtil.desEncrypt(json.getBytes(StandardCharsets.UTF_8), "YOUR_KEY", "utf-8"));

        // The decoded bytes must differ from the plain JSON, which shows the text was encrypted
        // before it was encoded.
        assertNotEquals(json, new String(DESUtil.jdkBase64Decoder(sign), StandardCharsets.UTF_8));
        // Decrypting with the same key and charset gives back the exact string.
        assertEquals(json, DESUtil.desDecrypt(DESUtil.jdkBase64Decoder(sign), "YOUR_KEY", "utf-8"));
    }
}
