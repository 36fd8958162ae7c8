// Stand-in for Amplify's StorageException (Amplify storage is a cloud service): a failed storage
// operation.
package com.amplifyframework.storage;

public class StorageException extends Exception {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
