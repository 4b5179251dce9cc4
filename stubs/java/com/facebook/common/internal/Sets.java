// Stand-in for Fresco (com.facebook.fresco; the served library needs its native image pipeline and Fresco.initialize, which the app never calls): set helpers.
package com.facebook.common.internal;

import java.util.HashSet;

public final class Sets {
    private Sets() {
    }

    public static <E> HashSet<E> newHashSet() {
        return new HashSet<>();
    }
}
