// Stand-in for AndroidEventBus (org.simple.eventbus), which is not served: the thread a
// subscriber method is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** The main looper's thread. */
    MAIN,
    /** The thread that posted the event. */
    POST,
    /** A background thread. */
    ASYNC
}
