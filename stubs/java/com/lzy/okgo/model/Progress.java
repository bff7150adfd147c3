// Replacement for the unserved HTTP request library: the state of one download.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String filePath;
    /** 0 to 1. */
    public float fraction;
    /** -1 when the server does not say. */
    public long totalSize;
    public long currentSize;
    /** Bytes per second. */
    public long speed;
    public volatile int status;
    public transient Throwable exception;
}
