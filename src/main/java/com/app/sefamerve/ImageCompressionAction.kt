/*
 * Supplies one shared callback that applies the Compressor library's default constraints, passed
 * as compressionPatch when compressing picked images.
 */
package com.app.sefamerve

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default

internal class ImageCompressionAction : Function1<Compression, Unit> {
    companion object {
        val instance = ImageCompressionAction()
    }

    override fun invoke(compression: Compression) {
        compression.default()
    }
}
