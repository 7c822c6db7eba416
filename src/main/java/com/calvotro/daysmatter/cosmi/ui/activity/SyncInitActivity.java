/*
 * Adds no behavior to the cloud library's sync init screen.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import com.calvotro.clover_cloud.ui.activity.CSBaseSyncInitActivity;

@Deprecated
public class SyncInitActivity extends CSBaseSyncInitActivity {

}
