/*
 * Styles the sign-up screen and reacts to its events, filling in the hooks its base fragment
 * calls: it picks backgrounds, text colours, images and margins for views by numeric id, and it
 * opens web pages whose URLs come from AdManager. Back presses first dismiss the stored popup and
 * only finish the activity when there is none. Between onCreate and onDestroy the fragment is
 * registered on the event bus. Each CSMessageUserState it receives re-enables the action button
 * and, on failure, shows the message's fail text in a toast.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.calvotro.clover_cloud.models.message.CSMessageUserState;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgreementFragment extends AbstractSignUpFragment {

    /**
     * May be null. resetActionButton restores its label from its tag, so the tag must hold a
     * String.
     */
    public TextView actionButton;

    /**
     * The back handler treats a non-null value as an open popup, dismissing it and clearing this
     * field before it would ever finish the activity.
     */
    public AnimatedPopupWindow dialog = null;

    @Override
    public final UserSignListener createUserSignListener() {
        return new UserSignListener(this);
    }

    @Override
    public final int getClickableTextColor() {
        return getContext().getResources().getColor(2131100372);
    }

    @Override
    public final void onPageReset() {
        // Posting to the decor view defers DelayedActionRunnable with argument 1 until the main
        // thread runs it, after this call has returned.
        requireActivity().getWindow().getDecorView().post(new DelayedActionRunnable(1, this));
    }

    @Override
    public final void onPrivacyRequested(View privacyView) {
        if (privacyView == null) {
            return;
        }
        privacyView.setBackgroundResource(2131230932);
    }

    @Override
    public final void onSignFailed() {
        // Opens the privacy-policy URL in WebViewActivity, even though the method is a failure
        // callback.
        WebViewActivity.start(getContext(), AdManager.getInstance(getContext()).getUrl(Urls.UrlType.CS_APP_URL_TYPE_PRIVACY));
    }

    @Override
    public final void onButtonClick(int id, View view) {
        // The id alone decides which cast applies: ids 1 and 2 need a TextView and ids 101 to 106
        // need an ImageView, or a ClassCastException follows; any other id is ignored.
        if (view == null) {
            return;
        }
        switch (id) {
            case 1:
                view.setBackgroundResource(2131231030);
                ((TextView) view).setTextColor(getResources().getColor( 2131100383));
                break;
            case 2:
                view.setBackgroundResource(2131231029);
                ((TextView) view).setTextColor(getResources().getColor( 2131100383));
                break;
            case 4:
            case 107:
                // The margin runnable is posted so it runs after the view's pending layout work
                // rather than inside this call.
                view.post(new ViewMarginRunnable(view, 1));
                break;
            case 101:
                ((ImageView) view).setImageResource( 2131231345);
                break;
            case 102:
            case 104:
                ((ImageView) view).setImageResource( 2131231346);
                break;
            case 103:
            case 105:
                ((ImageView) view).setImageResource( 2131231344);
                break;
            case 106:
                ((ImageView) view).setImageResource( 2131230893);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onSignSucceeded() {
        // Opens the user-agreement URL in WebViewActivity.
        WebViewActivity.start(getContext(), AdManager.getInstance(getContext()).getUrl(Urls.UrlType.CS_APP_URL_TYPE_USER_AGENT));
    }

    @Override
    public final void onInputFieldClick(View editView) {
        if (editView == null) {
            return;
        }
        // This assumes the field's parent is a LinearLayout. The margin is written into the
        // existing params object and shows at the next layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                editView.getLayoutParams();
        params.topMargin = ViewHelper.dp2px(2.0f);
        editView.setBackgroundResource(2131230930);
    }

    @Override
    public final void attachHintView(FrameLayout parentView) {
        if (parentView == null) {
            return;
        }
        // Inflating with a null root drops the layout's own root params, so addView gives the hint
        // the FrameLayout defaults.
        ViewGroup hintView = (ViewGroup) LayoutInflater.from(getContext()).inflate(2131558673, null);
        parentView.addView(hintView);
        // The offset runnable is posted so it runs once the new hint view has been attached and
        // can be measured.
        hintView.post(new TopBarOffsetRunnable(this, parentView));
    }

    public final void resetActionButton() {
        if (actionButton != null) {
            actionButton.setEnabled(true);
            actionButton.setText((String) actionButton.getTag());
        }

    }

    @Override
    public final void bindView(LayoutInflater inflater, ViewGroup container, ViewGroup thatView) {

        super.bindView(inflater, container, thatView);

        // It is registered with this fragment as the lifecycle owner, so the dispatcher drops it
        // when the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // 有弹窗时先关闭弹窗，否则结束页面
            @Override
            public void handleOnBackPressed() {
                AgreementFragment agreementFragment = AgreementFragment.this;
                if (agreementFragment.dialog != null) {
                    agreementFragment.dialog.dismiss();
                    agreementFragment.dialog = null;
                } else if (agreementFragment.getActivity() != null) {
                    agreementFragment.getActivity().finish();
                }

            }
        };
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(this, callback);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events arrive only
        // while the fragment exists.
        EventBusHolder.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHolder.getDefault().unregister(this);
    }


    /**
     * MAIN delivery lets the handler touch views and show toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CSMessageUserState messageUserState) {
        messageUserState.isSuccess(); // 是否成功
        // The button is re-enabled for every state message, success or not. A toast appears only
        // on failure with non-null fail text.
        resetActionButton();
        if (!messageUserState.isSuccess()) {
            if (messageUserState.getFailText() != null) {
                Toast.makeText(getContext(), messageUserState.getFailText(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
