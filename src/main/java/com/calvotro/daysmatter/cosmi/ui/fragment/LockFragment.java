/*
 * Shows a pattern-lock view whose title and completion listener depend on an int state passed in
 * through newInstance's arguments. States 0 and 2 attach a verify listener with different titles,
 * state 1 attaches a set listener, and any other value attaches neither. Before that, onCreateView
 * looks for a stored password, first from the lock view and then from a private preferences file.
 * If neither has one, it calls the empty-password listener. That listener must be assigned before
 * the view is created, or it is not notified.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_app.views.CSLocusPassWordView;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.VisibleFragment;

public class LockFragment extends VisibleFragment {
    /**
     * Mode read from the arguments in onCreate; it stays 0, a verify mode, when no arguments were
     * set.
     */
    public int state;
    public PasswordEmptyListener passwordEmptyListener;

    @BindView(R.id.lock_view)
    CSLocusPassWordView lockView;
    @BindView(R.id.lock_title)
    TextView lockTitle;

    public SharedPreferences preferences;
    public String password;

    public LockFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the state goes into arguments, which the framework
     * restores when it recreates the fragment.
     */
    public static LockFragment newInstance(int state) {
        LockFragment fragment = new LockFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt("state");
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lock, container, false);

        // Binding must come first, because lockView and lockTitle are null until they are bound.
        ButterKnife.bind(this, view);


        password = lockView.getPassword();

        if (password == null || password.equals("")) {
            // Fallback store: a private preferences file named after a lock view class, read under
            // the key "password", with an empty string when the key is absent.
            SharedPreferences sharedPreferences = getContext().
                    getSharedPreferences("com.calvotro.daysmatter.cosmi.ui.views.LocusPassWordView", getContext().MODE_PRIVATE);

            password = sharedPreferences.getString("password", "");
            if (password == null || password.equals("")) {
                // Null is checked because the listener is an optional public field that may never
                // be set.
                if (passwordEmptyListener != null) {
                    passwordEmptyListener.onPasswordEmpty();
                }
            }
        }

        switch (state) {
            case 0:
                lockTitle.setText(getString(R.string.old_lock_title));
                lockView.setOnCompleteListener(new PasswordVerifyListener(this));
                break;
            case 1:
                lockTitle.setText(getString(R.string.lock_title));
                lockView.setOnCompleteListener(new PasswordSetListener(this));

                break;
            case 2:
                lockTitle.setText(getString(R.string.off_lock_title));
                lockView.setOnCompleteListener(new PasswordVerifyListener(this));

                break;
        }

        return view;

    }

    public interface PasswordEmptyListener {
        void onPasswordEmpty();
    }
}
