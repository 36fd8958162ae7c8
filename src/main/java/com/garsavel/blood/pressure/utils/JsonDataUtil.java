package com.garsavel.blood.pressure.utils;

import android.content.Context;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.CloseUtils;

import com.garsavel.blood.pressure.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads text files bundled in the APK assets.
 */
public class JsonDataUtil {
    
    /**
     * Returns the file contents, or a localized error string if reading fails, so callers cannot
     * tell the two apart by type.
     */
    public static String readAssets(Context context, String fileName) {
        InputStream assetStream = null;
        try {
            assetStream = context.getAssets().open(fileName);
            int count;
            byte[] buffer = new byte[1000];
            StringBuilder result = new StringBuilder();
            // Decoding each 1000-byte chunk separately can split a multi-byte UTF-8 character
            // across two chunks.
            while ((count = assetStream.read(buffer)) > 0) {
                result.append(new String(buffer, 0, count, Charset.forName("UTF-8")));
            }
            return result.toString();
        } catch (IOException e) {
            AnkeLog.d(e.toString());
        } finally {
            CloseUtils.closeIOQuietly(assetStream);
        }
        return context.getString(R.string.pressure_tips_read_asset_error);
    }
}
