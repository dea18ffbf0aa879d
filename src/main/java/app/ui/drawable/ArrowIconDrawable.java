/*
 * Draws a downward arrow that fills the drawable's bounds: a vertical shaft runs from the top edge
 * into a V-shaped head with its tip at the bottom centre. The outline is cached in path and drawn
 * with the paint inherited from BaseDrawable. With 0x0 bounds on the first draw, the path stays
 * empty.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawable.BaseDrawable;

public class ArrowIconDrawable extends BaseDrawable {

    public final Path path = new Path();
    public int lastWidth = 0, lastHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bound = getBounds();
        int iconWidth = bound.width(), iconHeight = bound.height();
        // Rebuild the arrow outline only when the bounds change
        if (lastWidth != iconWidth || lastHeight != iconHeight) {
            // Shaft width scales with the icon width using integer math: 225 px gives 30, and 100
            // px gives 13 (3000/225, truncated). For a thickness of 30, delta, the offset along
            // the 45° head edge, is about 21.2, and deltaY, the drop of the inner head corner, is
            // about 42.4.
            int thickness = 30 * iconWidth / 225;
            path.reset();
            float delta = thickness * (float) Math.sqrt(0.5f);
            float deltaY = thickness / (float) Math.sqrt(0.5f);
            path.moveTo(iconWidth / 2f, iconHeight);
            path.lineTo(0, iconHeight / 2f);
            path.lineTo(delta, iconHeight / 2f - delta);
            path.lineTo(iconWidth / 2f - thickness / 2f, iconHeight - deltaY - thickness / 2f);
            path.lineTo(iconWidth / 2f - thickness / 2f, 0);
            path.lineTo(iconWidth / 2f + thickness / 2f, 0);
            path.lineTo(iconWidth / 2f + thickness / 2f, iconHeight - deltaY - thickness / 2f);
            path.lineTo(iconWidth - delta, iconHeight / 2f - delta);
            path.lineTo(iconWidth, iconHeight / 2f);
            path.close();
            lastWidth = iconWidth;
            lastHeight = iconHeight;
        }
        canvas.drawPath(path, paint);
    }
}
