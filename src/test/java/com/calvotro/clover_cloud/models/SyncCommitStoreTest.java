/*
 * Checks how resetState and deleteModelByStateSync change the push states of stored commit
 * wrappers. Three wrappers are saved, one each in PUSHED, PUSHING and WAIT_TO_PULL; after
 * resetState the first two read WAIT_TO_PUSH while the pull wrapper keeps its state. Deleting by
 * WAIT_TO_PUSH then removes those two and leaves one model. Realm.init runs before each test so
 * CSRealmHolder can open a realm.
 */
package com.calvotro.clover_cloud.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sync-commit store (library.commit_wrapper.realm) through the app's own model and holder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncCommitStoreTest {
    @Before
    public void initRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void resetStateSendsPushedAndPushingBackToWaitingOnly() {
        Realm realm = new CSRealmHolder().getRealm();
        String[] ids = {"pushed", "pushing", "pull"};
        // states[i] belongs to ids[i].
        CSRealmSyncCommitWrapperModel.PUSH_STATE[] states = {CSRealmSyncCommitWrapperModel.PUSH_STATE.PUSHED,
                CSRealmSyncCommitWrapperModel.PUSH_STATE.PUSHING, CSRealmSyncCommitWrapperModel.PUSH_STATE.WAIT_TO_PULL};
        for (int i = 0; i < ids.length; i++) {
            CSRealmSyncCommitWrapperModel.saveSync(realm,
                    new CSRealmSyncCommitWrapperModel(ids[i], "m", "{}").setPushState(states[i]));
        }
        CSRealmSyncCommitWrapperModel.resetState(realm);

        // The 2 are the former PUSHED and PUSHING wrappers.
        assertEquals(2, CSRealmSyncCommitWrapperModel.getAllModelsByState(realm,
                CSRealmSyncCommitWrapperModel.PUSH_STATE.WAIT_TO_PUSH).size());
        assertEquals(CSRealmSyncCommitWrapperModel.PUSH_STATE.WAIT_TO_PULL,
                CSRealmSyncCommitWrapperModel.getModelById(realm, "pull").getPushState());

        CSRealmSyncCommitWrapperModel.deleteModelByStateSync(realm, CSRealmSyncCommitWrapperModel.PUSH_STATE.WAIT_TO_PUSH);
        assertNull(CSRealmSyncCommitWrapperModel.getModelById(realm, "pushed"));
        // Only "pull" remains: 3 saved minus 2 deleted.
        assertEquals(1, CSRealmSyncCommitWrapperModel.getAllModels(realm).size());
        // The realm opened at the start of the test is closed here.
        realm.close();
    }
}
