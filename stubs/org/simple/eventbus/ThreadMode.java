// Stand-in for AndroidEventBus (org.simple.eventbus), which is not served: the thread a
// subscriber method is called on. Every subscriber in the app asks for the main thread.
package org.simple.eventbus;

/**
 * Only MAIN here; the library also has POST and ASYNC.
 */
public enum ThreadMode {
    /** The main looper's thread. */
    MAIN
}
