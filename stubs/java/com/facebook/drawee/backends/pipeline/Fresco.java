// Stand-in for Fresco (com.facebook.fresco; the served library needs its native image pipeline and Fresco.initialize, which the app never calls): the entry point that hands out controller builders.
package com.facebook.drawee.backends.pipeline;

public final class Fresco {
    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
