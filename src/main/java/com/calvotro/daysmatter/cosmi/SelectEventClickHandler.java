package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SelectEventActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SelectEventClickHandler implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public SelectEventClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 (the archive page's add button) ignores obj and opens SelectEventActivity with ADD_MODE 0; requireActivity throws
     * IllegalStateException if the fragment is not attached. Otherwise obj is a non-null Integer
     * alpha that is stored on the widget info and logged.
     */
    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Context context = ((Fragment) target).requireActivity();
                Intent intent = new Intent(context, SelectEventActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ADD_MODE", 0);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                int intValue = (Integer) obj;
                ListWidgetConfigureActivity listWidgetConfigureActivity = (ListWidgetConfigureActivity) target;
                WidgetInfo widgetInfo = listWidgetConfigureActivity.widgetInfo;
                widgetInfo.setBackgroundAlpha(intValue);
                JobLogger.INSTANCE.log("ListConfigureActivity", new TransparencyMessage(intValue));
                return Unit.INSTANCE;
        }
    }
}
