// Replacement for the push client library's constants: only the charset the app decodes messages with.
package com.mpush.api;

import java.nio.charset.Charset;

public final class Constants {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Constants() {
    }
}
