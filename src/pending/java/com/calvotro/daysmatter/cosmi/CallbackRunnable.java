package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.clover_app.models.presentaion.CSAdBaseHybridModel;

public final class CallbackRunnable
        implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // kind selects which of the merged callbacks runs
        switch (this.kind) {
            case 0:
                CSAdBaseHybridModel.Companion.applyEffectToView((CSAdBaseHybridModel) this.first, (View) this.second);
                return;
            default:
                Runnable runnable = (Runnable) this.first;
                CompletionHelper.Completion completion = (CompletionHelper.Completion) this.second;
                try {
                    runnable.run();
                    ((CompletionImpl) completion).outer.onSuccess(null);
                } catch (Exception e) {
                    ((CompletionImpl) completion).outer.onFailure(e);
                }
                return;
        }
    }
}
