/*
 * Builds a fresh default colour Config each time it is invoked. The Config holds a flat stage with
 * a bar, a card and an Android widget entry, all in blue tones, and every Gradient takes 0.5 as
 * its second value.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.AndroidWidget;
import com.calvotro.daysmatter.cosmi.models.Bar;
import com.calvotro.daysmatter.cosmi.models.BarGradient;
import com.calvotro.daysmatter.cosmi.models.Card;
import com.calvotro.daysmatter.cosmi.models.Config;
import com.calvotro.daysmatter.cosmi.models.Flat;
import com.calvotro.daysmatter.cosmi.models.Gradient;
import com.calvotro.daysmatter.cosmi.models.Stage;

public final class BlueThemeConfigSupplier implements Function0 {

    @Override
    public final Object invoke() {
        // Each BarGradient gets the same one-colour list twice. The widget entry names the plain
        // background resources, not the "_passed" ones that the orange theme uses.
        return new Config("DEFAULT_COLOR_ID", -1, 1, null, null, new Stage(new Flat(new Bar(new BarGradient(CollectionsKt.listOf(new Gradient("#2D86DA", 0.5)), CollectionsKt.listOf(new Gradient("#2D86DA", 0.5))), new BarGradient(CollectionsKt.listOf(new Gradient("#56A9F7", 0.5)), CollectionsKt.listOf(new Gradient("#56A9F7", 0.5))), null, null), new Card(CollectionsKt.listOf(new Gradient("#3084D0", 0.5)), null, null)), null, new AndroidWidget("bg_widget_small", "bg_widget_date_title")));
    }
}
