/*
 * Two fixed float size constants: 78 for the large variant and 56 for the small.
 */
package app.ui.size;

public final class SizeTokens {

    static public final float sizeLarge = 78f;
    static public final float sizeSmall = 56f;
}
