// Stand-in for the image previewer's (cc.shinichi.library) ProgressManager, which is not served:
// it hands Glide one shared OkHttp client for its network loads.
package cc.shinichi.library.glide.progress;

import okhttp3.OkHttpClient;

public class ProgressManager {
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
