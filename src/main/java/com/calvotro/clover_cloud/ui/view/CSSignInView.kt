/*
 * Inflates the sign-in page into this UserSignFrameLayout, checks that ten expected child views
 * exist, and keeps the ones used later in a SignInBinding. The page is inflated with attachToRoot
 * false and then added explicitly as a child. The sign-in button and the forgot-password text get
 * debounced click listeners whose handlers receive this view, so tap handling lives in
 * SignInClickHandler and ForgetPasswordClick rather than here.
 */
package com.calvotro.clover_cloud.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.clover_cloud.R
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.ForgetPasswordClick
import com.calvotro.daysmatter.cosmi.SignInBinding
import com.calvotro.daysmatter.cosmi.SignInClickHandler
import com.calvotro.daysmatter.cosmi.UserSignFrameLayout
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.google.android.material.textfield.TextInputLayout

class CSSignInView(context: Context, attrs: AttributeSet) : UserSignFrameLayout(context, attrs) {

  /**
   * Holds the button, the forgot-password text, both input rows and both edit fields; the icons,
   * title and password TextInputLayout are only checked for presence.
   */
  val binding: SignInBinding

  init {
    val view = LayoutInflater.from(context).inflate(
      R.layout.`cs_include_signin_page`,
      this,
      false
    )

    addView(view)

    // Each lookup throws NullPointerException naming the resource ID when the view is absent. A
    // view of the wrong class fails the cast with ClassCastException, so a mismatched layout fails
    // at construction and not at first use.
    val signinButton = ViewBindingHelper.findChildViewById(R.id.cs_button_signin, view) as TextView?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_button_signin)}"
      )
    // The result is discarded; the call only requires that the name icon exists.
    ViewBindingHelper.findChildViewById(R.id.cs_image_signin_name, view) as ImageView? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_image_signin_name)}"
    )
    ViewBindingHelper.findChildViewById(R.id.cs_image_signin_password, view) as ImageView? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_image_signin_password)}"
    )
    val forgetText = ViewBindingHelper.findChildViewById(R.id.cs_text_forget, view) as TextView?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_text_forget)}"
      )
    ViewBindingHelper.findChildViewById(R.id.cs_text_signin_title, view) as TextView? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_text_signin_title)}"
    )
    val nameRow = ViewBindingHelper.findChildViewById(R.id.cs_view_signin_name, view) as LinearLayout?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_view_signin_name)}"
      )
    val passwordRow = ViewBindingHelper.findChildViewById(R.id.cs_view_signin_password, view) as LinearLayout?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_view_signin_password)}"
      )
    val nameEdit = ViewBindingHelper.findChildViewById(R.id.edit_signin_name, view) as EditText?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.edit_signin_name)}"
      )
    val passwordEdit = ViewBindingHelper.findChildViewById(R.id.edit_signin_password, view) as EditText?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.edit_signin_password)}"
      )
    ViewBindingHelper.findChildViewById(R.id.layout_input_password, view) as TextInputLayout? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_input_password)}"
    )
    binding = SignInBinding(
      signinButton,
      forgetText,
      nameRow,
      passwordRow,
      nameEdit,
      passwordEdit
    )

    // The first constructor argument is passed to each handler unchanged, together with this view.
    ClickHelper.setDebouncedClickListener(signinButton, SignInClickHandler(0, this))
    ClickHelper.setDebouncedClickListener(forgetText, ForgetPasswordClick(1, this))
  }
}
