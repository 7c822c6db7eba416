/*
 * Lock screen fragment that shows a logo and offers fingerprint unlock, with a text link that
 * falls back to password entry. The biometric prompt starts automatically when the view is
 * created, but only if the device check passes and the fingerprint preference is enabled. That is
 * the only place authCallback is created, so otherwise a tap on the finger image does nothing.
 * Success goes through the callback and unlockHolder, and the password link goes through listener.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import com.calvotro.clover_app.R;

public class LockActivityFingerUnlockFragment extends Fragment {
    public LockActivityFingerAuthCallback authCallback;
    public BiometricPrompt biometricPrompt;
    public ImageView fingerImage;
    public int logoId;
    public OnUnlockListener listener;
    public BiometricPrompt.PromptInfo promptInfo;
    public TextView passwordText;
    public HuaweiFailureCallback unlockHolder;

    public final void startFingerprintAuth() {
        if (this.authCallback == null) {
            return;
        }
        // Each call builds a new prompt and new prompt info. The prompt is tied to this fragment,
        // and its callbacks run on the main executor.
        this.biometricPrompt = new BiometricPrompt(this, AsyncExecutors.getMainExecutor(), this.authCallback);
        final BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle(getString(R.string.cs_unlock_by_finger_title));
        builder.setNegativeButtonText(getString(R.string.cancel));
        this.promptInfo = builder.build();
        BiometricPrompt biometricPrompt = this.biometricPrompt;
        // The prompt is not shown once the fragment is no longer added to its activity.
        if (biometricPrompt == null || !isAdded()) {
            return;
        }
        biometricPrompt.authenticate(this.promptInfo);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The logo resource id comes from ARG_LOGO_ID. Without arguments it stays 0, and that
            // 0 is passed to setImageResource.
            this.logoId = getArguments().getInt("ARG_LOGO_ID");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.cs_fragment_finger_un_lock, container, false);
        this.passwordText = (TextView) inflate.findViewById(R.id.text_password);
        this.fingerImage = (ImageView) inflate.findViewById(R.id.image_finger);
        ((ImageView) inflate.findViewById(R.id.image_logo)).setImageResource(this.logoId);
        // Auto-start needs canAuthenticate to return 0 and the fingerprint preference to be on.
        // Only in this branch does authCallback get a value.
        if (BiometricManager.from(getContext().getApplicationContext()).canAuthenticate() == 0 && PopupPrefs.isFingerprintEnabled(getContext())) {
            this.authCallback = new LockActivityFingerAuthCallback(this);
            startFingerprintAuth();
        }
        this.passwordText.setOnClickListener(new ShowLockFragmentListener(this));
        this.fingerImage.setOnClickListener(new FingerUnlockClickListener(this));
        return inflate;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the listener on detach makes later taps on the password link do nothing.
        this.listener = null;
    }

    /**
     * Marker interface with no methods. The password link handler casts it to
     * BackgroundImageSaver.
     */
    public interface OnUnlockListener {}
}
