/*
 * Kind 0 builds a fresh Config shaped like the blue default theme, but in orange tones, and points
 * the widget at the "_passed" background resources. Any other kind only returns a fixed log
 * string.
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

public final class OrangeThemeConfigSupplier implements Function0 {

    // Selects which value is produced
    public final int kind;

    public OrangeThemeConfigSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A new Config object is created on every kind 0 call, so two calls never return the same
        // instance.
        switch (this.kind) {
            case 0:
                // Each bar gradient repeats one colour in both of its lists, and every Gradient
                // uses 0.5 as its second value.
                return new Config("DEFAULT_COLOR_ID", -1, 1, null, null, new Stage(new Flat(new Bar(new BarGradient(CollectionsKt.listOf(new Gradient("#F57421", 0.5)), CollectionsKt.listOf(new Gradient("#F57421", 0.5))), new BarGradient(CollectionsKt.listOf(new Gradient("#FA9F42", 0.5)), CollectionsKt.listOf(new Gradient("#FA9F42", 0.5))), null, null), new Card(CollectionsKt.listOf(new Gradient("#F78804", 0.5)), null, null)), null, new AndroidWidget("bg_widget_small_passed", "bg_widget_date_title_passed")));
            default:
                ModelPresenter modelPresenter = ModelPresenter.instance;
                return "getDateContentModelsByCategoryAwait start";
        }
    }
}
