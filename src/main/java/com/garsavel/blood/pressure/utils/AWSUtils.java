package com.garsavel.blood.pressure.utils;

import android.os.Handler;
import android.os.Looper;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import java.io.File;

/**
 * Uploads images to Amplify storage.
 */
public class AWSUtils {

    /**
     * A new key under "chat/" for the file, unique by time and the file's name.
     */
    public static String getChatImageKey(File file) {
        // Example key: "chat/<millis>_photo.jpg". The time prefix keeps repeat uploads of the same
        // file name apart.
        return "chat/" + System.currentTimeMillis() + "_" + file.getName();
    }

    /**
     * Uploads file under key; the result or error is handed to the main thread, since callers
     * update their views with it.
     */
    public static void uploadFile(File file, String key, Consumer<StorageUploadFileResult> onSuccess,
                                  Consumer<StorageException> onError) {
        // Both callbacks are posted rather than run directly, so onSuccess and onError always run
        // on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        Amplify.Storage.uploadFile(key, file,
                result -> main.post(() -> onSuccess.accept(result)),
                error -> main.post(() -> onError.accept(error)));
    }
}
