package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Saves the edit's color, icons and highlight as separate async jobs that all share one counter
 * and one countDown callback.
 */
public final class EditSaveAction implements Function0<Object> {

    public final EditFragment fragment;
    public final Runnable onComplete;

    public EditSaveAction(EditFragment editFragment, MultiTaskRunnable3 multiTaskRunnable3) {
        this.fragment = editFragment;
        this.onComplete = multiTaskRunnable3;
    }

    @Override
    public final Object invoke() {
        // Shared by every save below; it is raised once just before each save is launched.
        AtomicInteger atomicInteger = new AtomicInteger(1);
        final CountdownRunnable countDown = new CountdownRunnable(atomicInteger, this.onComplete);
        atomicInteger.incrementAndGet();
        EditFragment editFragment = this.fragment;
        String str = editFragment.eventId;
        String str2 = editFragment.colorId;
        BackgroundSelectAction colorCallback = new BackgroundSelectAction(1, countDown);
        ContextHelper contextHelper = ContextHelper.INSTANCE;
        Intrinsics.checkNotNullParameter(str, "eventId");
        Intrinsics.checkNotNullParameter(str2, "colorId");
        CoroutineHelper.launch(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new SaveColorToImageModelContinuation(str, str2, colorCallback, null), 2);

        // The initial icon is re-applied only when one was set.
        if (editFragment.initialIconId != null) {
            atomicInteger.incrementAndGet();
            ContextHelper.applyIcon(editFragment.getContext(), editFragment.eventId, editFragment.initialIconId, () -> {
                countDown.run();
                return Unit.INSTANCE;
            });
        }

        if (editFragment.iconId != null) {
            atomicInteger.incrementAndGet();
            Context context = editFragment.getContext();
            String str3 = editFragment.eventId;
            String str4 = editFragment.iconId;
            BackgroundSelectAction iconCallback = new BackgroundSelectAction(1, countDown);
            Intrinsics.checkNotNullParameter(str3, "eventId");
            CoroutineHelper.launch(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new SaveIconContinuation(context, str3, str4, iconCallback, null), 2);
        }

        String str5 = null;
        // Both the advanced section and highlight must be on; otherwise null is saved as the
        // highlight.
        if (editFragment.advancedExpanded && editFragment.highlight) {
            str5 = "CCFEFF55";
        }
        // The highlight save always runs, so the counter has been raised at least twice by now.
        atomicInteger.incrementAndGet();
        String str6 = editFragment.eventId;
        SwitchingClickAction switchingClickAction = new SwitchingClickAction(1, countDown);
        Intrinsics.checkNotNullParameter(str6, "eventId");
        CoroutineHelper.launch(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new SaveHighlightContinuation(str6, str5, switchingClickAction, null), 2);

        // Releases the initial hold; holds only if every save has already counted down.
        if (atomicInteger.decrementAndGet() == 0) {
            this.onComplete.run();
        }
        return Unit.INSTANCE;
    }
}
