/*
 * Type 0 returns a log line for a relation skipped because the event id is missing, with the
 * target string as the category id. Any other type closes the select-event activity through
 * finishOnDismiss and returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.SelectEventActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectEventLambda implements Function0<Object> {
    public final int type;
    public final Object target;

    public SelectEventLambda(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "saveCategoryMatterRelation skip relation, missing eventId categoryId:" + ((String) this.target);
            default:
                SelectEventActivity.finishOnDismiss((SelectEventActivity) this.target);
                return Unit.INSTANCE;
        }
    }
}
