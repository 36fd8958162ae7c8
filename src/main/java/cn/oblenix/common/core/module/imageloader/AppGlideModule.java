/*
 * Sets up the app-wide Glide instance. It chooses the decode format from the device's memory state
 * and sets default request options. It also sets a 20 MB memory cache and a 100 MB disk cache that
 * prefers external storage, and sends URL loads through the OkHttp client that ProgressManager
 * supplies. Manifest parsing is off, so Glide's setup comes from this annotated module.
 */
package cn.oblenix.common.core.module.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import cc.shinichi.library.glide.progress.ProgressManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // If anything in the try block throws, the default options are never set and Glide keeps
        // its own, but the cache settings after the block still apply.
        boolean isLowMemoryDevices = false;
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A low-RAM device class, or otherwise the system's current low-memory flag, selects
            // RGB_565, which stores 2 bytes per pixel instead of ARGB_8888's 4.
            if (activityManager.isLowRamDevice()) {
                isLowMemoryDevices = true;
            } else {
                final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                isLowMemoryDevices = memoryInfo.lowMemory;
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(isLowMemoryDevices ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 及以上禁用硬件位图
                options = options.disallowHardwareConfig();
            }

            builder.setLogLevel(Log.DEBUG)
                    .setDefaultRequestOptions(options);
        } catch (Throwable e) {
        }

        // 内存缓存 20M
        builder.setMemoryCache(new LruResourceCache(20971520));

        // 磁盘缓存：外部存储
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "imageCache", 1024 * 1024 * 100));
        builder.setLogLevel(Log.DEBUG);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Replacing the GlideUrl loader sends URL requests through this client instead of Glide's
        // built-in HttpURLConnection loader.
        OkHttpClient client = ProgressManager.getOkHttpClient();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older module entries.
        return false;
    }
}
