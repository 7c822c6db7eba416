/*
 * Builds a log message only when invoked, choosing the text by the type given at construction.
 * Each branch casts value to the class it expects, so a value of the wrong class throws
 * ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh;
import kotlin.jvm.functions.Function0;
import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.io.File;
import java.util.List;

public final class LogMessageSupplier5 implements Function0 {
    public final int type;
    public final Object value;

    public LogMessageSupplier5(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Type 0 passes the list size and a label to MessageHelper.appendInt, and a null list
        // throws there. Types 1 and 2 print a null model, user entity or confirm options as "null"
        // through string building.
        switch (this.type) {
            case 0:
                return MessageHelper.appendInt(((List) this.value).size(), "saveModelList model size:");
            case 1:
                return "MatterCategory Matter model: " + ((RealmDateContentModel) this.value);
            case 2:
                CSMessageUserRefresh cSMessageUserRefresh = (CSMessageUserRefresh) this.value;
                CSUserEntity userEntity = cSMessageUserRefresh.getUserEntity();
                CSConfirmEntity confirmOptions = cSMessageUserRefresh.getConfirmOptions();
                StringBuilder sb = new StringBuilder();
                sb.append("onEventMainThread userEntity = ");
                sb.append(userEntity);
                sb.append(" confirmOptions = ");
                sb.append(confirmOptions);
                return sb.toString();
            // Any type other than 0, 1 and 2 expects a File and reports its absolute path.
            default:
                return "sendLocalRealmBackupToSentryIfNeeded success realmBackupFile:" + ((File) this.value).getAbsolutePath();
        }
    }
}
