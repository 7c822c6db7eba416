/*
 * Builds one of several sync setup screens inside a fragment. The page type given to newInstance
 * is stored in the arguments, read back in onCreate, and switched on in onCreateView to choose
 * which content and button layouts fill the two containers of a shared layout. The select and load
 * pages fill option rows, hand them to click listeners that receive this fragment, then click the
 * first row so one option starts selected. The host becomes the callback only when it implements
 * SyncCallback, and the reference is cleared on detach. The inflated tree is cached in rootView,
 * so later onCreateView calls return the same views.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvotro.clover_cloud.R;

public class CSSyncInitFragment extends Fragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PAGE_TYPE = "ARG_PAGE_TYPE";
    public static final int PAGE_TYPE_SHAKE = 0;
    public static final int PAGE_TYPE_SELECT = 1;
    public static final int PAGE_TYPE_LOAD = 2;
    /**
     * Built exactly like PAGE_TYPE_SHAKE; both share one case in onCreateView.
     */
    public static final int PAGE_TYPE_SHAKE3 = 3;

    /**
     * Set in onCreate from the arguments; stays 0, which is PAGE_TYPE_SHAKE, when the fragment was
     * created without arguments.
     */
    public int pageType;
    public int currentStep = 1;

    /**
     * Null until onAttach finds a host implementing SyncCallback, and null again after onDetach,
     * so any use must check it first.
     */
    public SyncCallback callback;
    /**
     * Once set, onCreateView reuses this tree instead of inflating again, which keeps listeners
     * and the chosen option across view recreation.
     */
    public ViewGroup rootView;
    public ImageView closeButton;
    public ImageView cloudIcon;
    public FrameLayout contentContainer;
    public FrameLayout buttonContainer;

    /**
     * Implemented by the host context; onAttach picks it up only through an instanceof check.
     */
    public interface SyncCallback {
        void onOptionSelected(int pageType, int operation, boolean selected);
    }

    /**
     * The page type travels in the arguments bundle, which the framework keeps when it recreates
     * the fragment, unlike a constructor parameter.
     */
    public static CSSyncInitFragment newInstance(int pageType) {
        CSSyncInitFragment fragment = new CSSyncInitFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SyncCallback is accepted silently and leaves callback
        // null.
        if (context instanceof SyncCallback) {
            callback = (SyncCallback) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_PAGE_TYPE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_cssync_init, container, false);
            closeButton = rootView.findViewById(R.id.image_close);
            cloudIcon = rootView.findViewById(R.id.image_cloud);
            contentContainer = rootView.findViewById(R.id.layout_content);
            buttonContainer = rootView.findViewById(R.id.layout_buttons);
            closeButton.setOnClickListener(new FinishOnClickListener(CSSyncInitFragment.this));

            View contentView = null;
            View buttonView = null;
            switch (pageType) {
                case PAGE_TYPE_SELECT: {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudIcon.getLayoutParams();
                    // Pulls the cloud icon up by 80 dp; density converts dp to pixels, so at
                    // density 3.0 the margin is -240 px. The cast assumes the icon sits in a
                    // LinearLayout, and the value comes from system display metrics rather than
                    // the fragment's own resources.
                    layoutParams.topMargin = (int) (-1 * 80 * Resources.getSystem().getDisplayMetrics().density);

                    // Inflated without a parent, so the layout params of the XML root are lost;
                    // the FrameLayout params below are set explicitly to centre the content.
                    contentView = inflater.inflate(R.layout.cs_include_sync_content_select, null, false);
                    buttonView = inflater.inflate(R.layout.cs_include_sync_button_init, null, false);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    contentView.setLayoutParams(params);

                    // All three rows use the same item layout with text_title, text_sub_title and
                    // image_icon ids, filled in per row below.
                    ViewGroup mergeItem = contentView.findViewById(R.id.item_1);
                    ViewGroup cloudItem = contentView.findViewById(R.id.item_2);
                    ViewGroup localItem = contentView.findViewById(R.id.item_3);

                    ((TextView) mergeItem.findViewById(R.id.text_title)).setText(R.string.cs_sync_title_merge);
                    ((TextView) mergeItem.findViewById(R.id.text_sub_title)).setText(R.string.cs_sync_title_merge_hint);
                    ((ImageView) mergeItem.findViewById(R.id.image_icon)).setImageResource(R.drawable.cs_ic_sync_merge);

                    ((TextView) cloudItem.findViewById(R.id.text_title)).setText(R.string.cs_sync_title_cloud);
                    ((TextView) cloudItem.findViewById(R.id.text_sub_title)).setText(R.string.cs_sync_title_cloud_hint);
                    ((ImageView) cloudItem.findViewById(R.id.image_icon)).setImageResource(R.drawable.cs_ic_sync_server);

                    ((TextView) localItem.findViewById(R.id.text_title)).setText(R.string.cs_sync_title_local);
                    ((TextView) localItem.findViewById(R.id.text_sub_title)).setText(R.string.cs_sync_title_local_hint);
                    ((ImageView) localItem.findViewById(R.id.image_icon)).setImageResource(R.drawable.cs_ic_sync_local);

                    // One listener instance serves all three rows and is given every row.
                    TabClickListener optionClickListener = new TabClickListener(CSSyncInitFragment.this, mergeItem, cloudItem, localItem);
                    mergeItem.setOnClickListener(optionClickListener);
                    cloudItem.setOnClickListener(optionClickListener);
                    localItem.setOnClickListener(optionClickListener);
                    // Runs the listener as if the merge row were tapped, so merge is the selected
                    // option when the page first shows.
                    mergeItem.callOnClick();

                    TextView tvSubmit = buttonView.findViewById(R.id.text_confirm);
                    tvSubmit.setText(R.string.cs_user_sync_confirm);
                    tvSubmit.setOnClickListener(new ItemClickForwarder(CSSyncInitFragment.this));
                    break;
                }
                case PAGE_TYPE_LOAD: {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudIcon.getLayoutParams();
                    // Same upward shift as the select page but 50 dp, so at density 2.0 the margin
                    // is -100 px.
                    layoutParams.topMargin = (int) (-1 * 50 * Resources.getSystem().getDisplayMetrics().density);

                    contentView = inflater.inflate(R.layout.cs_include_sync_content_load_backup, null, false);
                    buttonView = inflater.inflate(R.layout.cs_include_sync_button_load, null, false);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    contentView.setLayoutParams(params);

                    // The backup row reuses the local hint text and local icon of the select page,
                    // with only its title changed.
                    View mergeItem = contentView.findViewById(R.id.item_1);
                    View backupItem = contentView.findViewById(R.id.item_2);

                    ((TextView) mergeItem.findViewById(R.id.text_title)).setText(R.string.cs_sync_title_merge);
                    ((TextView) mergeItem.findViewById(R.id.text_sub_title)).setText(R.string.cs_sync_title_merge_hint);
                    ((ImageView) mergeItem.findViewById(R.id.image_icon)).setImageResource(R.drawable.cs_ic_sync_merge);

                    ((TextView) backupItem.findViewById(R.id.text_title)).setText(R.string.cs_sync_title_local_backup);
                    ((TextView) backupItem.findViewById(R.id.text_sub_title)).setText(R.string.cs_sync_title_local_hint);
                    ((ImageView) backupItem.findViewById(R.id.image_icon)).setImageResource(R.drawable.cs_ic_sync_local);

                    CSSyncLoadBackupOptionClickListener optionClickListener = new CSSyncLoadBackupOptionClickListener(CSSyncInitFragment.this, mergeItem, backupItem);
                    mergeItem.setOnClickListener(optionClickListener);
                    backupItem.setOnClickListener(optionClickListener);
                    // Preselects the merge row, as on the select page.
                    mergeItem.callOnClick();

                    TextView tvSubmit = buttonView.findViewById(R.id.text_confirm);
                    TextView tvCancel = buttonView.findViewById(R.id.text_cancel);
                    tvCancel.setText(R.string.cancel);
                    tvSubmit.setText(R.string.cs_user_load_backup);
                    // Only this page has a cancel button, wired to its own listener.
                    tvCancel.setOnClickListener(new CSSyncLoadBackupCancelClickListener(CSSyncInitFragment.this));
                    tvSubmit.setOnClickListener(new ItemClickForwarder(CSSyncInitFragment.this));
                    break;
                }
                // Welcome page: the cloud icon keeps its layout margin and no option rows exist.
                case PAGE_TYPE_SHAKE3:
                case PAGE_TYPE_SHAKE: {
                    contentView = inflater.inflate(R.layout.cs_include_sync_content_welcome, null, false);
                    buttonView = inflater.inflate(R.layout.cs_include_sync_button_init, null, false);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    contentView.setLayoutParams(params);

                    TextView tvSubmit = buttonView.findViewById(R.id.text_confirm);
                    tvSubmit.setText(R.string.cs_user_sync_confirm);
                    // Confirm here goes through ItemClickDispatcher, while the select and load
                    // pages use ItemClickForwarder.
                    tvSubmit.setOnClickListener(new ItemClickDispatcher(CSSyncInitFragment.this));
                    break;
                }
            }

            // An unknown page type leaves both views null, so both containers stay empty but the
            // close button still works.
            if (contentView != null) {
                contentContainer.addView(contentView);
            }
            if (buttonView != null) {
                buttonContainer.addView(buttonView);
            }
        } else {
            // A cached view can still be attached to an earlier container; detaching it first
            // avoids the exception Android throws when adding a child that already has a parent.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment does not keep its former host reachable.
        callback = null;
    }
}
