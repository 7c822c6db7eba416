/*
 * Builds, only when invoked, a log text for one of four sync and migration steps. The type picks
 * the step, and the target holds the object that step reports on, so the type also decides how the
 * target is cast.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity;

import java.util.List;

public final class MigrationLogMessage3 implements Invokable {
    public final int type;
    public final Object target;

    public MigrationLogMessage3(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Loads saved settings first if they are not loaded yet, so the logged migration
                // flag reflects the stored value.
                if (!AppSettings.settingsLoaded) {
                    AppSettings.loadPreferences((Context) this.target);
                }
                return "getStatusAndShowSyncInit isV3Migrated:" + AppSettings.v3Migrated;
            case 1: {
                List list = (List) this.target;
                // A null list is logged as the text null instead of a size.
                return "copyBackupModelsAwait eventRelationResult size is:"
                        + String.valueOf(list != null ? Integer.valueOf(list.size()) : null);
            }
            case 2: {
                WidgetInfo info = ((SingleEventWidgetConfigureActivity) this.target).widgetInfo;
                // An unset widget info throws instead of being logged.
                if (info == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                    throw null;
                }
                return "saveWidgetInfo: " + info;
            }
            default:
                // Any type other than 0 to 2 expects a BooleanHolder target.
                return "handlePendingMigrationRestore success:" + ((BooleanHolder) this.target).enabled + " ";
        }
    }
}
