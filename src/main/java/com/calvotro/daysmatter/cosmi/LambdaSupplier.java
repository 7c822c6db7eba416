/*
 * Zero-argument callback whose behaviour depends on type. Type 0 shows a warning tip about the
 * lock/archive change on an EditFragment and refreshes its lock archive buttons. Types 1 and above
 * only build log message strings.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.view.LayoutInflater;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

import java.util.List;

public final class LambdaSupplier implements Function0<Object> {
    public final int type;
    public final Object value;

    public LambdaSupplier(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                EditFragment editFragment = (EditFragment) this.value;
                // The inflater comes from AppearanceDrawables.context, while the strings and the
                // tinted icon come from the fragment.
                TipToast.showTipBox(editFragment.getContext(), LayoutInflater.from(AppearanceDrawables.context), editFragment.getString(R.string.lock_archive_changed_dialog_title), editFragment.getString(R.string.lock_archive_changed_dialog_body), ResourceColorResolver.DrawableHelper.getTintedDrawable(editFragment.getContext(), R.drawable.baseline_warning_amber_24));
                editFragment.updateLockArchiveButtons();
                return null;
            case 1:
                List list = (List) this.value;
                // A null list prints null for the size, for example "CateList size is:null"; a
                // list of 3 prints 3.
                return "copyBackupModelsAwait  CateList size is:" + (list != null ? Integer.valueOf(list.size()) : null);
            default:
                return "saveSyncInTrans model:" + (RealmBackgroundImageModel) this.value;
        }
    }
}
