/*
 * Forwards to EmojiSkinToneRegistry for its sets of code-point arrays.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Set;

public final class EmojiCodePointSets {

    public static Set<int[]> getCodePointSets() {
        return EmojiSkinToneRegistry.getCodePointSets();
    }
}
