// Replacement for the unserved HTTP request library: how responses are cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Every request goes to the network, nothing is cached. */
    NO_CACHE
}
