/*
 * A single Function1 that serves four callers, picked by actionType, with target cast to the
 * matching owner. Type 0 reports sign-up failure to an AbstractSignUpFragment. Type 1 updates an
 * EventDetailFragment's card flag and returns a boolean. Type 2 launches SaveSelectedIconCoroutine
 * in an EditIconActivity's lifecycle scope. Any other type shows a confirmation dialog from a
 * FontPickerDialog.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.calvotro.daysmatter.cosmi.ui.activity.EditIconActivity;

import java.util.List;

public final class FragmentActionFunction implements Function1<Object, Object> {
    public final int actionType;

    public FragmentActionFunction(int actionType, Object target) {
        this.actionType = actionType;

        // 操作对象
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        Object obj = target;
        switch (actionType) {
            case 0: {
                View parentView = (View) argument;
                ((AbstractSignUpFragment) obj).onSignFailed();
                return null;
            }
            case 1: {
                boolean bottomInset = false;
                ParentProcessField field = (ParentProcessField) argument;
                EventDetailFragment fragment = (EventDetailFragment) obj;
                fragment.getClass();

                // 是否显示卡片
                fragment.isCardShown = field.isParentIncludeBottomInset();
                List items;
                // Returns true when the parent does not skip long content, or when the adapter's
                // item list is null or empty. Only a skipping parent with at least one item gives
                // false. Example: skip true with 3 items gives false; skip true with 0 items gives
                // true.
                if (!field.isParentSkipLongContent() || (items = fragment.entryAdapter.items) == null || items.size() <= 0) {
                    bottomInset = true;
                }

                return bottomInset;
            }
            case 2: {
                View v = (View) argument;
                Intrinsics.checkNotNullParameter(v, "it");
                EditIconActivity activity = (EditIconActivity) obj;
                // 保存选中的 Icon
                CoroutineHelper.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new SaveSelectedIconCoroutine(activity, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                View it = (View) argument;
                Intrinsics.checkNotNullParameter(it, "it");
                Fragment fragment = (FontPickerDialog) obj;

                Context context = fragment.getContext();
                // When the fragment is not attached to a context, no dialog appears; the function
                // still returns Unit.
                if (context != null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(2131886395);
                    dialog.setMessage(2131886210);
                    // 确定
                    dialog.setPositiveButton(2131886208, new NegativeButtonListener(fragment, 1));
                    // The negative button gets a type 0 listener whose click does nothing. The
                    // positive button hands the fragment to NegativeButtonListener with mode 1.
                    dialog.setNegativeButton(2131886189, new HuaweiDialogClickListener(0));
                    dialog.show();
                }

                return Unit.INSTANCE;
            }
        }
    }

    public final Object target;
}
