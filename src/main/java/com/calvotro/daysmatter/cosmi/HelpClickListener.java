package com.calvotro.daysmatter.cosmi;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

import java.util.Collections;
import java.util.List;

/**
 * Kind 0 unlocks the edited event in the background; other kinds open the help page.
 */
public final class HelpClickListener implements View.OnClickListener {

    /** Selects which action runs. */
    public final int kind;
    public final Object target;

    public HelpClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                EditFragment fragment = (EditFragment) target;
                // Both an event id and an attached context are required. Otherwise the click does
                // nothing.
                if (fragment.eventId != null && fragment.getContext() != null) {
                    String eventId = fragment.eventId;
                    EditUnlockTipOrLogMessageTask callback = new EditUnlockTipOrLogMessageTask(0, fragment);
                    // The unlock runs on the IO dispatcher. The callback then shows the unlock tip
                    // and refreshes the buttons on the main thread.
                    List<String> eventIds = Collections.singletonList(eventId);
                    CoroutineDispatchers scope = CoroutineDispatchers.backgroundScope;
                    TryUnlockEventsCoroutine task = new TryUnlockEventsCoroutine(eventIds, callback, null);
                    CoroutineLauncher.launch(scope, ContextHelper.dispatcher, task, 2);
                }
                break;
            }
            default: {
                SettingListAdapter adapter = (SettingListAdapter) target;
                // If no activity can show the page, the click is ignored instead of crashing.
                try {
                    WebViewActivity.start(adapter.context, PopupPrefs.serverUrl(adapter.context, PopupPrefs.HELP_URL_KEY, "http://cdn.example/app/android/help"));
                } catch (ActivityNotFoundException e) {
                    // No activity can show the page; ignore
                }
                break;
            }
        }
    }
}
