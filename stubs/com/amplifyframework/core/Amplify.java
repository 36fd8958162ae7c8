// Stand-in for Amplify's entry point (Amplify storage is a cloud service): gives the storage
// category, which keeps uploads on this machine.
package com.amplifyframework.core;

import com.amplifyframework.storage.StorageCategory;

public final class Amplify {
    public static final StorageCategory Storage = new StorageCategory();

    private Amplify() {
    }
}
