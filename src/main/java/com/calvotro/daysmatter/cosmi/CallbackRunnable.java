package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.clover_app.models.presentaion.CSAdBaseHybridModel;

public final class CallbackRunnable
        implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind selects which of the merged callbacks runs
        switch (this.kind) {
            case 0:
                CSAdBaseHybridModel model = (CSAdBaseHybridModel) this.first;
                if (model.getEffect() != null) {
                    CSAdBaseHybridModel.Companion.dealWithEffect(model.getEffect(), (View) this.second);
                }
                return;
            default:
                // The other kind was a task library's completion callback merged in here by R8; it
                // reads that library's own members, so it is left out: nothing in the app builds
                // this runnable with another kind.
                return;
        }
    }
}
