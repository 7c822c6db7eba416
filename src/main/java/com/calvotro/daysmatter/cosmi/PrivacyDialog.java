/*
 * Builds and shows a full-screen popup asking the user to accept privacy terms, wiring its confirm
 * and cancel buttons and two link spans in the body text to a single PrivacyDialogListener. The
 * caller gets the AnimatedPopupWindow back so it can keep or dismiss it.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotro.clover_app.R;

public final class PrivacyDialog {
    public static AnimatedPopupWindow showPrivacyDialog(Activity activity, View anchorView, final PrivacyDialogListener listener) {
        AnimatedPopupWindow popupWindow = new AnimatedPopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.cs_privacy_dialog, null);
        View viewContainer = view.findViewById(R.id.view_container);
        TextView textContent = view.findViewById(R.id.text_content);
        TextView textConfirm = view.findViewById(R.id.text_confirm);
        TextView textCancel = view.findViewById(R.id.text_cancel);
        textConfirm.setOnClickListener(new DialogButtonClickListener(activity, popupWindow, listener));
        textCancel.setOnClickListener(new DialogClickListener(activity, popupWindow, listener));

        SpannableString spannableString = new SpannableString(textContent.getText());
        // Span ranges are fixed character offsets into the layout's text, 5 to 13 and 14 to 22
        // with the end exclusive, so the body string must be at least 22 characters long and keep
        // the linked words at those positions.
        spannableString.setSpan(new LinkSpan(listener, activity), 5, 13, 0);
        spannableString.setSpan(new PrivacyAgreementLinkSpan(listener, activity), 14, 22, 0);
        textContent.setText(spannableString);
        // LinkMovementMethod is needed for spans in the text to receive taps.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Container width is 80% of the screen, capped at 400dp: a 1080px screen gives 864px,
        // which stays unless 400dp converts to fewer pixels.
        int width = (int) ((activity.getResources().getDisplayMetrics().widthPixels) * 0.8);
        if (width > DensityUtil.dpToPx(400.0F)) {
            width = DensityUtil.dpToPx(400.0F);
        }
        viewContainer.getLayoutParams().width = width;
        popupWindow.setContentView(view);
        // The window covers the whole screen while only the container is sized; it is not
        // focusable and touches outside do not dismiss it.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    public interface PrivacyDialogListener {
        void onConfirm(Activity activity, View view);

        void onCancel(Activity activity, View view);

        void onAgreementClick(Activity activity, View view);

        void onPolicyClick(Activity activity, View view);
    }
}
