/*
 * Positions the delete tip over a screen point and shows the delete overlay with a bitmap as its
 * background. The tip is centred horizontally 20dp right of location[0], kept on screen, and
 * lifted so its bottom sits 8dp above location[1].
 */
package com.pelvofen.pixcake.ui.edit

import com.blankj.utilcode.util.ScreenUtils
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.databinding.ActivityEditBinding

/**
 * 放置删除按钮（截图背景）和提示标签
 */
internal fun placeDelView(
    location: IntArray,
    binding: ActivityEditBinding,
    bitmap: Bitmap,
    imageView: ImageView
) {
    // Example: location[0]=100, 20dp=60px and a measured width of 200 give 100+60-100=60;
    // delTipLayout must already be measured for this to hold.
    var delX = location[0] + 20.dpToPxInt().toFloat() - binding.delTipLayout.measuredWidth / 2
    // Clamps so the tip's left edge stays within 0 and ScreenUtils.getAppScreenWidth() minus its width.
    if (delX < 0) {
        delX = 0f
    } else if (delX > ScreenUtils.getAppScreenWidth() - binding.delTipLayout.measuredWidth) {
        delX = (ScreenUtils.getAppScreenWidth() - binding.delTipLayout.measuredWidth).toFloat()
    }
    binding.clDel.background = BitmapDrawable(imageView.context.resources, bitmap)
    binding.delTipLayout.translationY =
        location[1].toFloat() - binding.delTipLayout.measuredHeight - 8.dpToPxFloat()
    binding.delTipLayout.translationX = delX
    binding.clDel.setVisible()
}
