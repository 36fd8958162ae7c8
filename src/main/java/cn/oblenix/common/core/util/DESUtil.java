package cn.oblenix.common.core.util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) plus Base64, as used for the backend envelope Base64(DES(json)).
 */
public final class DESUtil {
    /**
     * PKCS5 pads to the next multiple of 8 bytes, and always adds at least one byte. For example,
     * 20 bytes give 24, and 16 bytes also give 24.
     */
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private DESUtil() {
    }

    public static byte[] desEncrypt(byte[] data, String key, String charset) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // A key shorter than 8 bytes in charset throws InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key, charset));
        return cipher.doFinal(data);
    }

    /**
     * @return the plaintext decoded in charset; a bad key or ciphertext surfaces as an IOException
     */
    public static String desDecrypt(byte[] data, String key, String charset) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key, charset));
            // A wrong key or damaged data usually fails on padding, and that failure is rethrown
            // as an IOException below.
            return new String(cipher.doFinal(data), Charset.forName(charset));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static String jdkBase64String(byte[] bytes) {
        // java.util.Base64 needs Android API 26 or later.
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] jdkBase64Decoder(String base64) {
        // Malformed Base64 throws IllegalArgumentException, not IOException.
        return Base64.getDecoder().decode(base64);
    }

    // DESKeySpec uses the first 8 bytes of the key.
    private static SecretKey secretKey(String key, String charset) throws GeneralSecurityException {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(Charset.forName(charset)));
        return SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
    }
}
