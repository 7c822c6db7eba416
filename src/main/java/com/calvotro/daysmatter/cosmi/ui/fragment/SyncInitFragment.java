/*
 * Fragment for the start of cloud sync, whose int argument "param1" picks one of three layouts.
 * After the base layout is inflated and its views are bound, onCreateView inflates a content view
 * and a button bar for that style, sets their listeners and puts them into mLayoutContent and
 * mLayoutButtons. Styles 1 and 2 also move the cloud image up and preselect the first mode tab by
 * clicking it. The host activity, when it implements SyncInitListener, is kept as mCallback from
 * attach to detach.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.BaseFragment;
import com.calvotro.daysmatter.cosmi.ModeTabClickListener;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.SyncInitSelectedClickListener;
import com.calvotro.daysmatter.cosmi.TabSelectListener;

public class SyncInitFragment extends BaseFragment {

    /**
     * Contract the host activity can implement so this fragment can report that a sync option was
     * chosen.
     */
    public interface SyncInitListener {
        void onSyncSelected();
    }

    /**
     * Null when the host does not implement SyncInitListener, and reset to null in onDetach.
     */
    public SyncInitListener mCallback;
    @BindView(R.id.image_cloud)
    ImageView mImageCloud;
    @BindView(R.id.layout_content)
    FrameLayout mLayoutContent;
    @BindView(R.id.layout_buttons)
    FrameLayout mLayoutButtons;

    /**
     * Read from "param1" in onCreate; stays 0 when no arguments are given, which selects the same
     * layout as 3.
     */
    public int mStyle;
    public int mStep = 1;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Non-implementing hosts are accepted; mCallback then stays null.
        if (context instanceof SyncInitListener) {
            mCallback = (SyncInitListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStyle = getArguments().getInt("param1");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sync_init, container, false);
        // Binding has to come before the switch, since styles 1 and 2 read mImageCloud's layout
        // parameters.
        ButterKnife.bind(this, rootView);

        View vContent = null;
        View vButton = null;
        // Styles 0 and 3 show the start layout, 1 the success layout with three mode tabs, 2 the
        // new layout with two tabs and two buttons; any other value leaves both views null, so
        // nothing is added.
        switch (mStyle) {
            case 3:
            case 0:
                // Inflated without a parent, so the view gets no layout parameters from XML and
                // needs the centred MATCH_PARENT by WRAP_CONTENT params set below.
                vContent = inflater.inflate(R.layout.fragment_sync_start, null, false);
                vButton = inflater.inflate(R.layout.button_sync, null, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                vContent.setLayoutParams(params);
                TextView tvInit2 = vButton.findViewById(R.id.button_core);
                tvInit2.setText(R.string.sync_btn_new);
                tvInit2.setOnClickListener(new SyncInitSelectedClickListener(this));
                break;
            case 1:
                // The cast requires mImageCloud's parent to be a LinearLayout; the negative margin
                // moves the image up by 50dp.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImageCloud.getLayoutParams();
                lp.topMargin = -ViewHelper.dp2px(50);
                vContent = inflater.inflate(R.layout.fragment_sync_success, null, false);
                vButton = inflater.inflate(R.layout.button_sync, null, false);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                );
                params1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                vContent.setLayoutParams(params1);
                View tab2Mode0Btn = vContent.findViewById(R.id.btn_tab_mode_0);
                View tab2Mode1Btn = vContent.findViewById(R.id.btn_tab_mode_1);
                View tab2Mode2Btn = vContent.findViewById(R.id.btn_tab_mode_2);
                TabSelectListener tabSelectListener = new TabSelectListener(
                        this,
                        tab2Mode0Btn,
                        tab2Mode1Btn,
                        tab2Mode2Btn
                );
                tab2Mode0Btn.setOnClickListener(tabSelectListener);
                tab2Mode1Btn.setOnClickListener(tabSelectListener);
                tab2Mode2Btn.setOnClickListener(tabSelectListener);
                // Clicking the first tab through its listener sets the initial selection the same
                // way a user tap would.
                tab2Mode0Btn.callOnClick();
                TextView tvOpen = vButton.findViewById(R.id.button_core);
                tvOpen.setText(R.string.sync_btn_new);
                tvOpen.setOnClickListener(new SyncInitSelectedClickListener(this));
                break;
            case 2:
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageCloud.getLayoutParams();
                layoutParams.topMargin = -ViewHelper.dp2px(50);
                vContent = inflater.inflate(R.layout.fragment_sync_new, null, false);
                vButton = inflater.inflate(R.layout.button_sync_refresh2, null, false);
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                );
                params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                vContent.setLayoutParams(params2);
                View tabMode0Btn = vContent.findViewById(R.id.btn_tab_mode_0);
                View tabMode1Btn = vContent.findViewById(R.id.btn_tab_mode_1);
                ModeTabClickListener tabClickListener = new ModeTabClickListener(
                        this,
                        tabMode0Btn,
                        tabMode1Btn
                );
                tabMode0Btn.setOnClickListener(tabClickListener);
                tabMode1Btn.setOnClickListener(tabClickListener);
                // Same initial selection as in style 1, here with two tabs.
                tabMode0Btn.callOnClick();
                TextView tvInit = vButton.findViewById(R.id.button_core);
                TextView tvRestore = vButton.findViewById(R.id.button_restore);
                tvRestore.setText(R.string.sync_btn_refresh);
                tvInit.setText(2131886887);
                // Both buttons in this style get their own SyncInitSelectedClickListener for this
                // fragment.
                tvRestore.setOnClickListener(new SyncInitSelectedClickListener(this));
                tvInit.setOnClickListener(new SyncInitSelectedClickListener(this));
                break;
        }

        // These null checks cover style values the switch does not handle.
        if (vContent != null) {
            mLayoutContent.addView(vContent);
        }
        if (vButton != null) {
            mLayoutButtons.addView(vButton);
        }

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        mCallback = null;
    }

}
