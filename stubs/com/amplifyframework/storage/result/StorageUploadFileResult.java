// Stand-in for Amplify's StorageUploadFileResult (Amplify storage is a cloud service): the key a
// file was stored under.
package com.amplifyframework.storage.result;

public final class StorageUploadFileResult {
    private final String key;

    private StorageUploadFileResult(String key) {
        this.key = key;
    }

    public static StorageUploadFileResult fromKey(String key) {
        return new StorageUploadFileResult(key);
    }

    public String getKey() {
        return key;
    }
}
