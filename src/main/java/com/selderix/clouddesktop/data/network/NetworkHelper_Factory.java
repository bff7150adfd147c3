/*
 * Single-instance enum Factory that Dagger uses for NetworkHelper; each get() call returns a new
 * NetworkHelper.
 */
package com.selderix.clouddesktop.data.network;

import dagger.internal.Factory;

public enum NetworkHelper_Factory implements Factory<NetworkHelper> {
    INSTANCE;

    @Override
    public NetworkHelper get() {
        return new NetworkHelper();
    }

    public static Factory<NetworkHelper> create() {
        return INSTANCE;
    }
}
