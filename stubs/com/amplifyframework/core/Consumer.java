// Stand-in for Amplify's Consumer (Amplify storage is a cloud service): the callback type of its
// results and errors.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
