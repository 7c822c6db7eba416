/*
 * Handler whose id picks the action. With id 0 it handles a sign-in click: it clears both field
 * errors, then validates the name and then the password, stopping at the first failure. Otherwise
 * it disables the clicked button and sends the sign-in request through the shared
 * CloudSyncController provider. Any other id reports a failed sign-in to an
 * AbstractSignUpFragment.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_cloud.ui.view.CSSignInView

internal class SignInClickHandler(private val id: Int, val target: Any) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val view = p1 as View
                val authView = target as CSSignInView

                // Both fields are reset first, so an error marking left from an earlier attempt
                // clears before validation runs.
                authView.setNormalBackground(authView.binding.csViewSigninName)

                authView.setNormalBackground(authView.binding.csViewSigninPassword)


                // The name is returned unchecked, so only the password can fail here; for example,
                // "12345" returns null and marks the password field.
                val name = InputValidator.validate(authView.binding.editSigninName)
                if (name == null) {
                    authView.setErrorBackground(authView.binding.csViewSigninName)
                    return
                }

                val password = InputValidator.validate(authView.binding.editSigninPassword)
                if (password == null) {
                    authView.setErrorBackground(authView.binding.csViewSigninPassword)
                    return
                }
                val clickListener = authView.mOnUserSignListener as UserSignListener
                // Disable the clicked button while signing in
                val actionButton: TextView?
                if (view !is TextView) {
                    actionButton = null
                } else {
                    actionButton = view
                    // While the request runs, the button's tag and text are set to string
                    // resources.
                    actionButton.isEnabled = false
                    actionButton.tag = actionButton.context.getString(2131886311)
                    actionButton.setText(2131886285)
                }
                val signInFragment = clickListener.target as AgreementFragment
                // The fragment keeps the button so that resetActionButton can later restore it.
                signInFragment.actionButton = actionButton
                val context =
                    if (view.context != null) view.context else signInFragment.context
                if (context != null) {
                    val steamProvider = CloudSyncController.Provider.getInstance(context)
                    val userController = steamProvider.accountApi!!
                    // One SignInCallback is created and stored on the provider, then reused on
                    // every later click.
                    if (steamProvider.signInCallback == null) {
                        steamProvider.signInCallback = SignInCallback(steamProvider)
                    }
                    val callback = steamProvider.signInCallback!!
                    CSUserController.signInWithName(
                        userController,
                        callback, name, password,
                        steamProvider.getDeviceInfo()
                    )
                } else {
                    // With no context, no request is sent and the button is restored right away.
                    signInFragment.resetActionButton()
                }

                // Reached only after both fields pass validation; early returns leave the keyboard
                // open.
                if (view.context != null) {
                    val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    if (systemService != null) {
                        systemService.hideSoftInputFromWindow(
                            view.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                }
            }
            else -> (target as AbstractSignUpFragment).onSignFailed()
        }


    }
}
