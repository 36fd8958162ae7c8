// Stand-in for Amplify's storage category (Amplify storage is a cloud service, S3 behind it): an
// upload is copied to files/amplify/<key> in the app's files folder and answered with its key.
package com.amplifyframework.storage;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import cn.oblenix.common.core.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class StorageCategory {

    public void uploadFile(String key, File local, Consumer<StorageUploadFileResult> onSuccess,
                           Consumer<StorageException> onError) {
        File target = new File(new File(Utils.getApp().getFilesDir(), "amplify"), key);
        try {
            target.getParentFile().mkdirs();
            Files.copy(local.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            onError.accept(new StorageException("Failed to upload " + local, e));
            return;
        }
        onSuccess.accept(StorageUploadFileResult.fromKey(key));
    }
}
