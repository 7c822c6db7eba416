/*
 * Kotlin no-argument function that builds a log message from value, or for case 1 refreshes a
 * DetailActivity. caseIndex picks the branch and the cast applied to value. Because it implements
 * Function0, it can be passed wherever Kotlin code expects a lambda returning Object.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.calvotro.cldb_android.LocalRelation;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;

/**
 * 按 caseIndex 惰性生成日志文本；case 1 刷新详情页。
 */
public final class RelationLogSupplier implements Function0<Object> {
    public final int caseIndex;
    public final Object value;

    public RelationLogSupplier(int caseIndex, Object value) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                RealmDateContentModel oldModel = (RealmDateContentModel) value;
                return "convertToLocalEvent result:" + oldModel;
            case 1:
                // The pager adapter is reloaded before refreshDetail runs, and the call returns
                // Unit instead of a message.
                DetailActivity receiver = (DetailActivity) value;
                receiver.pagerAdapter.notifyDataSetChanged();
                DateEventHelper.postIdleRefresh(receiver);
                return Unit.INSTANCE;
            // Any index other than 0 or 1, including negatives, builds the relation message, and a
            // null relation prints as "null".
            default:
                LocalRelation relation = (LocalRelation) value;
                return "saveRelationInTrans: " + relation;
        }
    }
}
