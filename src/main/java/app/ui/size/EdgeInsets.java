/*
 * Immutable value for insets on four sides, with Kotlin data-class members: getters, componentN
 * accessors, copy with a default-mask variant, and value-based equals, hashCode and toString. The
 * fields and every positional method follow the order top, left, bottom, right.
 */
package app.ui.size;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class EdgeInsets {
    public static final int STABILITY_FLAG = 0;
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public final float getTop() {
        return this.top;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getRight() {
        return this.right;
    }

    public EdgeInsets(float top, float left, float bottom, float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /**
     * For destructuring, the positional order is top, left, bottom, right, so changing this order
     * silently breaks any caller that destructures.
     */
    public final float component1() {
        return this.top;
    }

    public final float component2() {
        return this.left;
    }

    public final float component3() {
        return this.bottom;
    }

    public final float component4() {
        return this.right;
    }

    @NonNull
    public final EdgeInsets copy(float top, float left, float bottom, float right) {
        return new EdgeInsets(top, left, bottom, right);
    }

    // Copies the insets, keeping the current value for each bit set in mask
    public static EdgeInsets copy$default(EdgeInsets insets, float top, float left, float bottom, float right, int mask, Object marker) {
        // Mask 5 (bits 1 and 4) keeps the current top and bottom and takes left and right from the
        // arguments; mask 15 returns an equal copy.
        if ((mask & 1) != 0) {
            top = insets.top;
        }

        if ((mask & 2) != 0) {
            left = insets.left;
        }

        if ((mask & 4) != 0) {
            bottom = insets.bottom;
        }

        if ((mask & 8) != 0) {
            right = insets.right;
        }

        return insets.copy(top, left, bottom, right);
    }

    @Override
    @NonNull
    public String toString() {
        return "Insets(top=" + this.top + ", left=" + this.left + ", bottom=" + this.bottom + ", right=" + this.right + ')';
    }

    @Override
    public int hashCode() {
        // Combines the four Float.hashCode values in field order with a multiplier of 31, matching
        // equals so that equal insets hash alike.
        int result = Float.hashCode(this.top);
        result = result * 31 + Float.hashCode(this.left);
        result = result * 31 + Float.hashCode(this.bottom);
        result = result * 31 + Float.hashCode(this.right);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EdgeInsets)) {
            return false;
        } else {
            EdgeInsets insets = (EdgeInsets)other;
            // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as unequal to -0.0,
            // which stays consistent with Float.hashCode.
            if (Float.compare(this.top, insets.top) != 0) {
                return false;
            } else if (Float.compare(this.left, insets.left) != 0) {
                return false;
            } else if (Float.compare(this.bottom, insets.bottom) != 0) {
                return false;
            } else {
                return Float.compare(this.right, insets.right) == 0;
            }
        }
    }
}
