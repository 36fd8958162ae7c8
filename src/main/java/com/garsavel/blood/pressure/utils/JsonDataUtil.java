/*
 * Reads an asset file into a UTF-8 string and logs any read error. When reading fails, it returns
 * a localized error message from the resources instead of the file contents.
 */
package com.garsavel.blood.pressure.utils;

import android.content.Context;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.CloseUtils;

import com.garsavel.blood.pressure.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class JsonDataUtil {
    
    /**
     * A caller gets back either the whole file text or the text of the resource
     * pressure_tips_read_asset_error. Both are plain strings, so the return value alone cannot
     * show which one came back.
     */
    public static String readAssets(Context context, String fileName) {
        InputStream assetStream = null;
        try {
            assetStream = context.getAssets().open(fileName);
            int count;
            byte[] buffer = new byte[1000];
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // The 1000-byte chunks are collected first and decoded once, so a multi-byte UTF-8
            // character is never split across two chunks.
            while ((count = assetStream.read(buffer)) > 0) {
                result.write(buffer, 0, count);
            }
            return new String(result.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            AnkeLog.d(e.toString());
        } finally {
            // The finally block closes the stream on the success path, the IOException path, and
            // before the fallback return below.
            CloseUtils.closeIOQuietly(assetStream);
        }
        return context.getString(R.string.pressure_tips_read_asset_error);
    }
}
