/*
 * Builds the sign-up page. It inflates the layout, verifies thirteen child views, keeps the used
 * ones in a FormPageBinding, and turns the agreement sentence into two spanned ranges.
 * validateAndSubmit gates submission: it resets the three input rows, checks email, name and
 * password in that order, then the agreement checkbox, and calls onSubmit only when all of them
 * pass. The email confirmation dialog and its views are created lazily and reached from outside
 * only through the companion accessors. Reading any of the three lateinit callbacks before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package com.calvotro.clover_cloud.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.app.Dialog
import com.calvotro.clover_cloud.R
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.ConfirmEmailDialogBuilder
import com.calvotro.daysmatter.cosmi.LocaleHelper
import com.calvotro.daysmatter.cosmi.EmailDialogCreator
import com.calvotro.daysmatter.cosmi.FormPageBinding
import com.calvotro.daysmatter.cosmi.InputValidator
import com.calvotro.daysmatter.cosmi.OpenUserAgreementSpan
import com.calvotro.daysmatter.cosmi.PrivacyClickableSpan
import com.calvotro.daysmatter.cosmi.SignUpClickHandler
import com.calvotro.daysmatter.cosmi.CSConfirmEmailDialogBinding
import com.calvotro.daysmatter.cosmi.UserSignFrameLayout
import com.calvotro.daysmatter.cosmi.ViewBindingHelper

class CSSignUpView(context: Context, attrs: AttributeSet) : UserSignFrameLayout(context, attrs) {
  val binding: FormPageBinding

  /**
   * Parsed from the hex string at construction; since it is a public var, callers can replace it.
   */
  var clickableTextColor: Int = Color.parseColor("#EA7027")

  /**
   * lazy uses EmailDialogCreator as its initializer, so the dialog is built on first access and
   * the same instance is returned afterwards.
   */
  private val emailConfirmDialog: Dialog by lazy(EmailDialogCreator(this))

  private val emailConfirmDialogView: CSConfirmEmailDialogBinding by lazy(ConfirmEmailDialogBuilder(this))

  lateinit var openPrivacyPage: (View) -> Unit

  lateinit var openUserAgentPage: (View) -> Unit

  /**
   * Called with the binding's root view when all three fields pass but the agreement box is
   * unchecked.
   */
  lateinit var onPrivacyNotChecked: (View) -> Unit

  init {
    val view = LayoutInflater.from(context).inflate(
      R.layout.`cs_include_signup_page`,
      this,
      false
    )

    addView(view)

    val signupButton = ViewBindingHelper.findChildViewById(R.id.cs_button_signup, view) as TextView?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_button_signup)}"
      )
    val confirmCheckBox = ViewBindingHelper.findChildViewById(R.id.cs_check_confirm, view) as CSCenterCheckBox?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_check_confirm)}"
      )
    ViewBindingHelper.findChildViewById(R.id.cs_image_signup_email, view) as ImageView? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_image_signup_email)}"
    )
    ViewBindingHelper.findChildViewById(R.id.cs_image_signup_name, view) as ImageView? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_image_signup_name)}"
    )
    ViewBindingHelper.findChildViewById(R.id.cs_image_signup_password, view) as ImageView? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_image_signup_password)}"
    )
    val privacyText = ViewBindingHelper.findChildViewById(R.id.cs_text_privacy, view) as TextView?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_text_privacy)}"
      )
    ViewBindingHelper.findChildViewById(R.id.cs_text_signup_title, view) as TextView? ?: throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_text_signup_title)}"
    )
    val emailRow = ViewBindingHelper.findChildViewById(R.id.cs_view_signup_email, view) as LinearLayout?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_view_signup_email)}"
      )
    val nameRow = ViewBindingHelper.findChildViewById(R.id.cs_view_signup_name, view) as LinearLayout?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_view_signup_name)}"
      )
    val passwordRow = ViewBindingHelper.findChildViewById(R.id.cs_view_signup_password, view) as LinearLayout?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.cs_view_signup_password)}"
      )
    val emailEdit = ViewBindingHelper.findChildViewById(R.id.edit_signup_email, view) as EditText?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.edit_signup_email)}"
      )
    val nameEdit = ViewBindingHelper.findChildViewById(R.id.edit_signup_name, view) as EditText?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.edit_signup_name)}"
      )
    val passwordEdit = ViewBindingHelper.findChildViewById(R.id.edit_signup_password, view) as EditText?
      ?: throw NullPointerException(
        "Missing required view with ID: ${view.resources.getResourceName(R.id.edit_signup_password)}"
      )
    // The inflated root is cast to LinearLayout, so the layout's top-level element must be one or
    // construction throws ClassCastException.
    binding = FormPageBinding(
      view as LinearLayout,
      signupButton,
      confirmCheckBox,
      privacyText,
      emailRow,
      nameRow,
      passwordRow,
      emailEdit,
      nameEdit,
      passwordEdit
    )


    // Only the sign-up button gets a click listener here; the agreement titles are handled by the
    // spans set below.
    ClickHelper.setDebouncedClickListener(signupButton, SignUpClickHandler(this))

    // These vals have no initializers, so Kotlin's definite-assignment check requires both locale
    // branches to assign every one of them.
    val termsOfService: String
    val betweenTermsOfServiceIndexStart: Int
    val betweenTermsOfServiceIndexEnd: Int
    val betweenPrivacyStart: Int
    val betweenPrivacyEnd: Int

    // Span ranges cover the two agreement titles inside each localized sentence.
    if (LocaleHelper.isChineseLocale(context)) {
      termsOfService = "同意「用户使用协议」以及「隐私保护政策」"
      // Span ends are exclusive: 3 until 9 covers the six characters inside the first pair of
      // corner brackets, and 13 until 19 the six inside the second.
      betweenTermsOfServiceIndexStart = 3
      betweenTermsOfServiceIndexEnd = 9
      betweenPrivacyStart = 13
      betweenPrivacyEnd = 19
    } else {
      termsOfService = "Agree to \"iCity Terms of Service\" & \"Privacy\""
      // 10 until 32 covers the 22-character first quoted title without its quotes, and 37 until 44
      // the seven-letter second title; any change to the sentence means recounting these offsets.
      betweenTermsOfServiceIndexStart = 10
      betweenTermsOfServiceIndexEnd = 32
      betweenPrivacyStart = 37
      betweenPrivacyEnd = 44
    }
    val formattedText = SpannableString(termsOfService)

    // Both span objects receive this view along with their range.
    formattedText.setSpan(
      OpenUserAgreementSpan(this),
      betweenTermsOfServiceIndexStart,
      betweenTermsOfServiceIndexEnd,
      0
    )

    formattedText.setSpan(
      PrivacyClickableSpan(this),
      betweenPrivacyStart,
      betweenPrivacyEnd,
      0
    )

    privacyText.text = formattedText

    // LinkMovementMethod routes taps inside the TextView to any ClickableSpan in its text; without
    // it, tapping a span does nothing.
    privacyText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Returns true only after onSubmit has run; false means a field or the checkbox stopped
   * submission. InputValidator.validate returns the field's value, or null to reject it. For
   * example, if validate returns null for the name field, layout2 gets the error background, the
   * password is never checked, onSubmit is not called and the result is false.
   */
  fun validateAndSubmit(onSubmit: (emailInput: String, namInput: String, pswdInput: String) -> Unit): Boolean {
    // Every row gets setNormalBackground before any check, so only a row that fails on this call
    // is left with setErrorBackground.
    setNormalBackground.invoke(binding.layout1)
    setNormalBackground.invoke(binding.layout2)
    setNormalBackground.invoke(binding.layout3)

    // Checking stops at the first field for which validate returns null. Only that row is
    // marked, and later fields are not checked.
    val email = InputValidator.validate(binding.editText1) ?: run {
      setErrorBackground.invoke(binding.layout1)
      return false
    }

    val name = InputValidator.validate(binding.editText2) ?: run {
      setErrorBackground.invoke(binding.layout2)
      return false
    }

    val password = InputValidator.validate(binding.editText3) ?: run {
      setErrorBackground.invoke(binding.layout3)
      return false
    }

    // The checkbox is consulted only after all three fields pass, so a bad field together with an
    // unchecked box reports only the field.
    if (!binding.checkBox.isChecked) {
      onPrivacyNotChecked(binding.rootView)
      return false
    }

    // onSubmit receives the values returned by validate, not the raw EditText contents.
    onSubmit(email, name, password)
    return true
  }

  companion object {
    /** The email confirmation dialog, built on first use. */
    @JvmStatic
    fun accessEmailConfirmDialog(view: CSSignUpView): Dialog = view.emailConfirmDialog

    /** The email confirmation dialog's views, inflated on first use. */
    @JvmStatic
    fun accessEmailConfirmDialogView(view: CSSignUpView): CSConfirmEmailDialogBinding = view.emailConfirmDialogView
  }
}
