package com.calvotro.daysmatter.cosmi

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.ui.view.CSSignUpView
import kotlin.jvm.internal.Lambda

class ConfirmEmailDialogBuilder(val signUpView: CSSignUpView) : Lambda<CSConfirmEmailDialogBinding>(0), Function0<CSConfirmEmailDialogBinding> {
    override fun invoke(): CSConfirmEmailDialogBinding {
        val root = LayoutInflater.from(signUpView.context)
                .inflate(R.layout.cs_confirm_email_dialog, null, false)

        // Fails the same way generated view binding code does when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val textCancel = ViewBindingHelper.findChildViewById(R.id.text_cancel, root) as TextView?
                ?: missingView(R.id.text_cancel)
        val textConfirm = ViewBindingHelper.findChildViewById(R.id.text_confirm, root) as TextView?
                ?: missingView(R.id.text_confirm)
        val textContent = ViewBindingHelper.findChildViewById(R.id.text_content, root) as TextView?
                ?: missingView(R.id.text_content)
        val textEmail = ViewBindingHelper.findChildViewById(R.id.text_email, root) as TextView?
                ?: missingView(R.id.text_email)
        // The title is only checked for presence and is not kept in the binding.
        ViewBindingHelper.findChildViewById(R.id.title, root) as TextView?
                ?: missingView(R.id.title)
        // A root that is not a LinearLayout throws ClassCastException here.
        val binding = CSConfirmEmailDialogBinding(root as LinearLayout, textCancel, textConfirm, textContent, textEmail)

        val text = signUpView.context.getString(R.string.cs_confirm_email_content)


        // Range of the content text shown in bold, which depends on the app language
        val start: Int
        val end: Int
        // Chinese bolds characters 14 to 33 and every other language bolds 46 to 118; the
        // localized string must be at least end characters long or setSpan throws.
        when (LocaleHelper.isChineseLocale(signUpView.context)) {
            true -> {
                start = 14
                end = 33
            }
            else -> {
                start = 46
                end = 118
            }
        }

        val ss = SpannableString(text)
        ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textContent.text = ss

        // Cancel only dismisses, while confirm submits, hides the keyboard and then dismisses.
        textCancel.setDebouncedClickListener(EmailConfirmCancelAction(signUpView))
        textConfirm.setDebouncedClickListener(HideKeyboardDismissAction(signUpView))
        return binding
    }
}
