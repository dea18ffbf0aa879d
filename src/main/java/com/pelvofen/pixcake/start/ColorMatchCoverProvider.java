/*
 * Passes NativeAIColorMatchUtils' cover lookup to AIColorMatchUtils, returning the cover image
 * path for a sample id and letting InterruptedException reach the caller.
 */
package com.pelvofen.pixcake.start;

import com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils;
import com.pelvofen.pixcake.ui.edit.colormatch.AIColorMatchUtils;

public final class ColorMatchCoverProvider implements NativeAIColorMatchUtils.CoverImageProvider {
    @Override // com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils.CoverImageProvider
    public String getCoverImagePath(long sampleId) throws InterruptedException {
        return AIColorMatchUtils.Companion.getInstance().getCoverImage(sampleId);
    }
}
