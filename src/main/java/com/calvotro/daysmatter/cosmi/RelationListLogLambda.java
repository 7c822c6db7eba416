/*
 * Builds one of two log lines by type. Type 0 describes a category relation for a date content
 * model. Any other value describes a highlight color saved for an event. The constructor takes the
 * type last, and first and second must have the classes the chosen branch casts to.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.cldb_android.LocalRelation;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.io.Serializable;

public final class RelationListLogLambda implements Function0<Object> {
    public final int type;
    public final Serializable first;
    public final Object second;

    public RelationListLogLambda(Serializable serializable, Object second, int type) {
        this.type = type;
        this.first = serializable;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Here first must be a RealmDateContentModel and second a LocalRelation.
                return relationMessage((RealmDateContentModel) this.first, (LocalRelation) this.second);
            default:
                return highlightColorMessage((String) this.first, (String) this.second);
        }
    }

    private static String relationMessage(RealmDateContentModel realmDateContentModel, LocalRelation localRelation) {
        return "saveCategoryMatterRelationList relation buildInCategoryId:" + realmDateContentModel.getBuildInCategoryId() + " map:" + localRelation;
    }

    private static String highlightColorMessage(String str, String str2) {
        // Example: eventId "e1" and color "c1" give "saveHighlightColorToImageModel: eventId = e1
        // color = c1".
        return "saveHighlightColorToImageModel: eventId = " + str + " color = " + str2;
    }
}
