// Stand-in for Fresco (com.facebook.fresco; the served library needs its native image pipeline and Fresco.initialize, which the app never calls): URI schemes.
package com.facebook.common.util;

public final class UriUtil {
    /** Scheme of an app resource URI, res:///<resource id>. */
    public static final String LOCAL_RESOURCE_SCHEME = "res";

    private UriUtil() {
    }
}
