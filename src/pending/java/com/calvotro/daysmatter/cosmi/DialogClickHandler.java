package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Function0 callback;
    public final Context context;
    public final String message;

    public DialogClickHandler(Context context, String str, Function0 function0) {
        this.context = context;
        this.message = str;
        this.callback = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CoroutineDispatchers coroutineDispatchers = CoroutineDispatchers.INSTANCE;
        CoroutineDispatcher coroutineDispatcher = CoroutineDefaults.DEFAULT_DISPATCHER;
        DispatcherObject dispatcherObject = DispatcherObjectHolder.INSTANCE;
        String str = this.message;
        Function0 function0 = this.callback;
        Context context = this.context;
        ExceptionHandler.properLaunch(coroutineDispatchers, coroutineDispatcher, new LockEventCheckCoroutine(context, null, function0, str), 2);
    }
}
