package com.calrovia.plugin.ble.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses image data for the tracker.
 */
public final class ImageEncoder {

    private ImageEncoder() {
    }

    /**
     * Deflate-compressed (zlib format) at the given level, 0 to 9.
     */
    public static byte[] encode(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        // finish must come before the loop, or finished() never becomes true.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // Frees the native zlib memory now rather than at garbage collection.
        deflater.end();
        return out.toByteArray();
    }
}
