package com.calvotro.daysmatter.cosmi

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of the sign-in page (cs_include_signin_page) that CSSignInView and its click handlers
 * use, in CSSignInView's argument order.
 */
class SignInBinding(
    csButtonSignin: TextView,
    csTextForget: TextView,
    val csViewSigninName: LinearLayout,
    val csViewSigninPassword: LinearLayout,
    val editSigninName: EditText,
    val editSigninPassword: EditText,
)
