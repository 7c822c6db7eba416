/*
 * Exposes StaticLayout.Builder's hyphenation-frequency setter as a static helper that forwards the
 * value unchanged.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.StaticLayout;

public final class LayoutHelper
{
    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency)
    {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }
}
