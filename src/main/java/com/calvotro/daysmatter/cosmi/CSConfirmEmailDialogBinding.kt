package com.calvotro.daysmatter.cosmi

import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of cs_confirm_email_dialog (the "is this your email?" dialog of the sign-up form),
 * bound by ConfirmEmailDialogBuilder.
 */
class CSConfirmEmailDialogBinding(
    val root: LinearLayout,
    val textCancel: TextView,
    val textConfirm: TextView,
    val textContent: TextView,
    val emailInput: TextView,
)
