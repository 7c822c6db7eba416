/*
 * Dialog click handler switched on actionType. Type 0 does nothing with the click; any other type
 * passes the dialog and button index to the controller's ignoreDialogClick.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;

public final class HuaweiDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;

    /**
     * Any value other than 0 selects the forwarding path.
     */
    public HuaweiDialogClickListener(int actionType) {
        this.actionType = actionType;
    }

    private void ignoreClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0:
                return;
            default:
                HuaweiController.ignoreDialogClick(dialog, which);
                return;
        }
    }
}
