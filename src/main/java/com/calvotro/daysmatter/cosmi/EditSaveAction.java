/*
 * Saves an edited event's colour, icons and highlight as separate background jobs, and runs
 * onComplete when the shared pending count drops to zero. Each job's callback runs the same
 * countDown, which holds the shared counter. The counter starts at 1, so the launching code keeps
 * a hold until every job is scheduled.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

import java.util.concurrent.atomic.AtomicInteger;

public final class EditSaveAction implements Function0<Object> {

    public final EditFragment fragment;
    public final Runnable onComplete;

    public EditSaveAction(EditFragment fragment, MultiTaskRunnable3 onComplete) {
        this.fragment = fragment;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        // Worked count: with both icon ids set, the counter rises 1→2 (colour), 3 (initial icon),
        // 4 (icon) and 5 (highlight) before the hold is released. With neither icon id set, it
        // reaches 3.
        AtomicInteger pendingSaves = new AtomicInteger(1);
        final CountdownRunnable countDown = new CountdownRunnable(pendingSaves, this.onComplete);
        // Each increment comes before its job is launched, so the count already covers a job whose
        // callback fires at once.
        pendingSaves.incrementAndGet();
        EditFragment editFragment = this.fragment;
        String eventId = editFragment.eventId;
        String colorId = editFragment.colorId;
        // Type 1 makes BackgroundSelectAction run countDown and ignore the callback's argument.
        BackgroundSelectAction colorCallback = new BackgroundSelectAction(1, countDown);
        ContextHelper contextHelper = ContextHelper.INSTANCE;
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(colorId, "colorId");
        CoroutineHelper.launch(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new SaveColorToImageModelContinuation(eventId, colorId, colorCallback, null), 2);

        // The initial icon goes through ContextHelper.applyIcon instead of CoroutineHelper.launch,
        // but it counts down through the same runnable.
        if (editFragment.initialIconId != null) {
            pendingSaves.incrementAndGet();
            ContextHelper.applyIcon(editFragment.getContext(), editFragment.eventId, editFragment.initialIconId, () -> {
                countDown.run();
                return Unit.INSTANCE;
            });
        }

        if (editFragment.iconId != null) {
            pendingSaves.incrementAndGet();
            Context context = editFragment.getContext();
            String iconEventId = editFragment.eventId;
            String iconId = editFragment.iconId;
            BackgroundSelectAction iconCallback = new BackgroundSelectAction(1, countDown);
            Intrinsics.checkNotNullParameter(iconEventId, "eventId");
            CoroutineHelper.launch(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new SaveIconContinuation(context, iconEventId, iconId, iconCallback, null), 2);
        }

        String highlightColor = null;
        // The fixed highlight colour is saved only when the advanced section is expanded and
        // highlight is on; otherwise null is passed to the save.
        if (editFragment.advancedExpanded && editFragment.highlight) {
            highlightColor = "CCFEFF55";
        }
        pendingSaves.incrementAndGet();
        String highlightEventId = editFragment.eventId;
        SwitchingClickAction switchingClickAction = new SwitchingClickAction(1, countDown);
        Intrinsics.checkNotNullParameter(highlightEventId, "eventId");
        CoroutineHelper.launch(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new SaveHighlightContinuation(highlightEventId, highlightColor, switchingClickAction, null), 2);

        // Releases the initial hold; holds only if every save has already counted down.
        if (pendingSaves.decrementAndGet() == 0) {
            this.onComplete.run();
        }
        return Unit.INSTANCE;
    }
}
