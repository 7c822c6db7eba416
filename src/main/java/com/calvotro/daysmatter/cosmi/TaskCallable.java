/*
 * Runs one of several small tasks chosen by a numeric id, each casting its single argument to the
 * type that task expects. Task 0 counts the date cards whose names are not in a standard list and
 * counts all cards, returning both in a map. Task 1 reloads an activity. Tasks 2 to 4 build log
 * text. Task 5 runs an optional callback. Any other id returns a lazily created shared backup
 * manager. Id and argument type must match, or the cast throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TaskCallable implements Function0<Object> {
    /**
     * Selects the branch of invoke; any value outside 0 to 5 falls to the default branch.
     */
    public final int taskId;
    /**
     * Input for the chosen task; its runtime type must match what that branch casts it to.
     */
    public final Object arg;

    public TaskCallable(int taskId, Object arg) {
        this.taskId = taskId;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        switch (this.taskId) {
            case 0: {
                // Holds the two counts under their event keys and is the task's return value.
                HashMap json = new HashMap();
                AppApplication event = (AppApplication) this.arg;
                EventRepository repository = EventRepository.getInstance(event);
                // event names from a string-array resource
                List standardEventNameList = Arrays.asList(repository.context.getResources().getStringArray(2130903049));
                // A null list leaves addedCount at 0.
                List<DateCardItem> eventList = repository.getDateCards("CATEGORY_LOCAL_ID_ALL", false);
                int addedCount = 0;
                if (eventList != null) {
                    for (DateCardItem item : eventList) {
                        // A card counts as added only when its name is not a standard name. For
                        // example, two cards with standard names and one with a custom name give
                        // addedCount 1.
                        if (!standardEventNameList.contains(item.getEventName())) {
                            addedCount++;
                        }
                    }
                }
                json.put("_dmtr_event_added", addedCount);
                // The cards are queried again rather than reusing eventList, and a null result is
                // reported as 0.
                List<DateCardItem> currentList = EventRepository.getInstance(event).getDateCards("CATEGORY_LOCAL_ID_ALL", false);
                json.put("_dmtr_current_event", currentList != null ? currentList.size() : 0);
                return json;
            }
            case 1: {
                ArchiveLockManagerActivity activity = (ArchiveLockManagerActivity) this.arg;
                // Runs only for its side effect, so the task returns Unit.
                activity.reloadItems();
                return Unit.INSTANCE;
            }
            case 2: {
                // Tasks 2 to 4 only format a message from the argument and change nothing.
                Object model = this.arg;
                return "allDataToCommits allModels.forEach model: " + model;
            }
            case 3: {
                // Must be non-null, because size() is called on it.
                Map models = (Map) this.arg;
                return "saveModelInTransaction start: " + models.size();
            }
            case 4: {
                String categoryId = (String) this.arg;
                return "refreshData getInstance start CategoryId:" + categoryId;
            }
            case 5: {
                Function0 beforeLaunch = (Function0) this.arg;
                // A null callback is allowed and is skipped.
                if (beforeLaunch != null) {
                    beforeLaunch.invoke();
                }

                return Unit.INSTANCE;
            }
            default: {
                // A null context still creates the manager, but its context field is then null.
                Context context = (Context) this.arg;
                // lazily created singleton, double-checked under the lock
                if (DateBackupManager.dateBackupHelper == null) {
                    Object lock = DateBackupManager.instanceLock;
                    synchronized (lock) {
                        if (DateBackupManager.dateBackupHelper == null) {
                            DateBackupManager created = new DateBackupManager();
                            BackupHelper manager = created;
                            Context applicationContext;
                            if (context != null) {
                                applicationContext = context.getApplicationContext();
                            } else {
                                applicationContext = null;
                            }
                            manager.context = applicationContext;
                            // The instance is assigned only after its context is set. The inner
                            // null check stops two threads that both passed the outer check from
                            // creating two managers.
                            DateBackupManager.dateBackupHelper = created;
                        }
                    }
                }
                // Once the manager exists, later calls return the same instance and ignore their
                // own context.
                return DateBackupManager.dateBackupHelper;
            }
        }
    }
}
