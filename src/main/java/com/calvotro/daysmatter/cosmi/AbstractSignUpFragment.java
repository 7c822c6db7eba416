/*
 * Builds a two-page sign-up and sign-in screen on a ViewPager. Page 0 holds the entry buttons;
 * page 1 holds both forms, and only one form is visible at a time. bindView finds the views, wires
 * the forms' callbacks to small action objects and passes many views through reportViewClick to
 * the abstract hooks. It also installs a keyboard helper that moves the inner container. bindView
 * depends on initType and pageType, which onCreate reads from the arguments, and onDestroy
 * detaches the keyboard helper's layout listener.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.ui.view.CSSignInView;
import com.calvotro.clover_cloud.ui.view.CSSignUpView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class AbstractSignUpFragment extends CachedViewFragment {

    /**
     * Argument key for initType; its value picks which form, if any, bindView opens straight away.
     */
    private static final String ARG_PARAM_INIT_TYPE = "ARG_PARAM_INIT_TYPE";

    /**
     * initType 2 opens the sign-up form and 1 opens the sign-in form, both on page 1; any other
     * value, including 0 when no argument was given, leaves the pager on page 0.
     */
    private static final int TYPE_INIT_SIGNUP = 2;
    private static final int TYPE_INIT_SIGNIN = 1;

    // title offset while paging, computed on the first scroll
    public int translationOffset = -1;
    public int currentPage = 0;

    public ViewGroup titleContainer;
    /**
     * Held weakly; translateInnerContainer checks for a cleared reference before animating.
     */
    public WeakReference<ViewGroup> innerContainerRef;
    public View hintView;
    public ViewPager viewPager;
    public ImageView logoImage;
    public ImageView backImage;
    public TextView closeText;

    /**
     * Read in onCreate and used in bindView, so it must be set before bindView runs.
     */
    public int initType;
    /**
     * Value 0 shows the close text and adds the status bar height to the top margins of the back
     * and close views; any other value hides the close text.
     */
    public int pageType;
    public View.OnClickListener pageSwitchClickListener;

    public TextView signInButton;
    public TextView signUpButton;
    public CheckBox confirmCheckBox;
    public TextView privacyText;
    public View footerView;

    /**
     * Created in bindView; onDestroy removes its layout listener and clears it.
     */
    public KeyboardVisibilityHelper keyboardWatcher;

    public AbstractSignUpFragment() {
        // Tells the base class which layout to inflate as contentView for bindView.
        layoutResId = R.layout.cs_fragment_sign_up;
    }

    /**
     * Called once at the start of bindView; the same listener goes to both the sign-up and sign-in
     * forms.
     */
    public abstract UserSignListener createUserSignListener();

    public abstract void onPageReset();

    /**
     * Receives the code chosen in reportViewClick, which is 0 for any id it does not match.
     */
    public abstract void onButtonClick(int id, View view);

    /**
     * Called instead of onButtonClick for the five input row containers.
     */
    public abstract void onInputFieldClick(View view);

    public abstract void onPrivacyRequested(View view);

    /**
     * Passed to the sign-up form for its clickable text; subclasses may override it.
     */
    public int getClickableTextColor() {
        return Color.parseColor("#EA7027");
    }

    public abstract void onSignSucceeded();

    public abstract void onSignFailed();

    /**
     * Receives hintView cast to FrameLayout, so the layout's cs_view_hint must be a FrameLayout or
     * the cast throws.
     */
    public abstract void attachHintView(FrameLayout container);

    public PlaceholderMarker userSignListener;


    /**
     * Wires the whole screen. The user sign listener is created first because both forms take it.
     * The pager adapter and page listener are installed before the initType jump so that the jump
     * goes through the pager.
     */
    @Override
    public void bindView(LayoutInflater inflater, final ViewGroup container, final ViewGroup contentView) {
        userSignListener = createUserSignListener();

        final CSSignUpView signUp;
        final CSSignInView signIn;

        titleContainer = contentView.findViewById(R.id.cs_title_container);
        innerContainerRef = new WeakReference<>((ViewGroup) contentView.findViewById(R.id.cs_inner_container));
        hintView = contentView.findViewById(R.id.cs_view_hint);
        footerView = contentView.findViewById(R.id.cs_view_footer);
        viewPager = contentView.findViewById(R.id.cs_view_pager);

        backImage = contentView.findViewById(R.id.cs_image_back);
        logoImage = contentView.findViewById(R.id.cs_image_logo);
        closeText = contentView.findViewById(R.id.cs_text_close);

        // Both layouts are inflated without a parent; they become the two pager pages through the
        // adapter.
        final View layoutButtons = inflater.inflate(R.layout.cs_include_signup_buttons, null);
        final View layoutLists = inflater.inflate(R.layout.cs_include_signup_pages, null);

        // initialize layouts
        final FrameLayout buttonContainer = layoutButtons.findViewById(R.id.cs_button_sign_container);
        signUp = layoutLists.findViewById(R.id.layout_signup);
        signIn = layoutLists.findViewById(R.id.layout_signin);

        // Bottom gravity pins the entry buttons to the foot of page 0.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        buttonContainer.setLayoutParams(params);

        signUp.setSetNormalBackground(new BackgroundSelectAction(0, this));
        signUp.setSetErrorBackground(new SignUpErrorBackgroundAction(0, this));
        signUp.setMOnUserSignListener(userSignListener);
        // open privacy page
        signUp.setOpenPrivacyPage((kotlin.jvm.functions.Function1) new FragmentActionFunction(0, this));
        // user agreement page
        signUp.setOpenUserAgentPage(new OpenUserAgentPageAction(0, this));
        signUp.setOnPrivacyNotChecked(new PrivacyNotCheckedAction(this));
        signUp.setClickableTextColor(getClickableTextColor());
        signIn.setSetNormalBackground(new ViewCallbackFunction(this));
        signIn.setSetErrorBackground(new SignUpErrorBackgroundAction(0, this));
        signIn.setMOnUserSignListener(userSignListener);

        // These locals are the page-0 switch buttons; the fields of the same names are the forms'
        // submit buttons.
        final TextView signUpButton = layoutButtons.findViewById(R.id.cs_button_sign_up);
        final TextView signInButton = layoutButtons.findViewById(R.id.cs_button_sign_in);
        this.signUpButton = signUp.findViewById(R.id.cs_button_signup);
        this.signInButton = signIn.findViewById(R.id.cs_button_signin);
        this.privacyText = signUp.findViewById(R.id.cs_text_privacy);
        this.confirmCheckBox = signUp.findViewById(R.id.cs_check_confirm);

        EditText edtSignInName = signIn.findViewById(R.id.edit_signin_name);
        EditText edtSignInPassword = signIn.findViewById(R.id.edit_signin_password);
        TextView txtForgetPassword = signIn.findViewById(R.id.cs_text_forget);

        EditText edtSignUpEmail = signUp.findViewById(R.id.edit_signup_email);
        EditText edtSignUpName = signUp.findViewById(R.id.edit_signup_name);
        EditText edtSignUpPassword = signUp.findViewById(R.id.edit_signup_password);

        View txtSignUpTitle = signUp.findViewById(R.id.cs_text_signup_title);
        View layoutSignUpEmail = signUp.findViewById(R.id.cs_view_signup_email);
        View layoutSignUpName = signUp.findViewById(R.id.cs_view_signup_name);
        View layoutSignUpPassword = signUp.findViewById(R.id.cs_view_signup_password);

        View txtSignInTitle = signIn.findViewById(R.id.cs_text_signin_title);
        View layoutSignInName = signIn.findViewById(R.id.cs_view_signin_name);
        View layoutSignInPassword = signIn.findViewById(R.id.cs_view_signin_password);

        ImageView ivSignUpEmail = signUp.findViewById(R.id.cs_image_signup_email);
        ImageView ivSignUpName = signUp.findViewById(R.id.cs_image_signup_name);
        ImageView ivSignUpPassword = signUp.findViewById(R.id.cs_image_signup_password);

        ImageView ivSignInName = signIn.findViewById(R.id.cs_image_signin_name);
        ImageView ivSignInPassword = signIn.findViewById(R.id.cs_image_signin_password);

        // The sign-up form is the default; the switch listener and the initType branch can swap
        // it.
        signUp.setVisibility(View.VISIBLE);
        signIn.setVisibility(View.GONE);

        if (pageType == 0) {
            closeText.setVisibility(View.VISIBLE);
            closeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the close text finishes the whole hosting activity.
                    getActivity().finish();
                }
            });
        } else {
            closeText.setVisibility(View.GONE);
        }

        attachHintView((FrameLayout) hintView);

        FrameLayout bottomContainer = (FrameLayout) footerView;

        // keep views above keyboard
        keyboardWatcher = new KeyboardVisibilityHelper(getActivity());
        // The helper reports keyboard height changes; the posted runnable then shifts the
        // container using the height and both forms.
        keyboardWatcher.callback = new KeyboardVisibilityHelper.KeyboardCallback() {
            @Override
            public void onKeyboardHeightChanged(final int keyboardHeight) {
                // Posting lets the offset be applied after the current layout pass.
                contentView.post(new KeyboardOffsetRunnable(AbstractSignUpFragment.this, keyboardHeight, signUp, signIn));
            }

            @Override
            public void onKeyboardHidden() {
                // Animates the inner container back to zero offset.
                translateInnerContainer(AbstractSignUpFragment.this, 0f);
            }
        };

        // Each call passes the view straight to onInputFieldClick or onButtonClick, so a subclass
        // receives each of these views once at bind time; reportViewClick attaches no listener
        // itself.
        reportViewClick(contentView);
        reportViewClick(hintView);
        reportViewClick(footerView);
        reportViewClick(logoImage);
        reportViewClick(signUpButton);
        reportViewClick(signInButton);
        reportViewClick(this.signUpButton);
        reportViewClick(this.privacyText);
        reportViewClick(this.signInButton);
        reportViewClick(txtForgetPassword);
        reportViewClick(layoutSignUpEmail);
        reportViewClick(layoutSignUpName);
        reportViewClick(layoutSignUpPassword);
        reportViewClick(layoutSignInName);
        reportViewClick(layoutSignInPassword);
        reportViewClick(ivSignUpEmail);
        reportViewClick(ivSignUpName);
        reportViewClick(ivSignUpPassword);
        reportViewClick(ivSignInName);
        reportViewClick(ivSignInPassword);
        reportViewClick(txtSignUpTitle);
        reportViewClick(txtSignInTitle);

        // switch page
        this.pageSwitchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = v.getId();
                // report event
                Analytics.logEvent("click", "user_sign_page." + getResources().getResourceEntryName(id), "", null);

                // Both branches move to page 1 and differ only in which form is visible there.
                if (id == R.id.cs_button_sign_up) {
                    signUp.setVisibility(View.VISIBLE);
                    signIn.setVisibility(View.GONE);

                    viewPager.setCurrentItem(1);
                } else if (id == R.id.cs_button_sign_in) {
                    signUp.setVisibility(View.GONE);
                    signIn.setVisibility(View.VISIBLE);

                    viewPager.setCurrentItem(1);
                }
            }
        };

        // Replaces any click listener a subclass set on these two buttons during the
        // reportViewClick calls above.
        signUpButton.setOnClickListener(pageSwitchClickListener);
        signInButton.setOnClickListener(pageSwitchClickListener);

        // Page order matters: index 0 is the entry buttons and index 1 the forms, and every
        // setCurrentItem call relies on it.
        ArrayList<View> views = new ArrayList<>();
        views.add(layoutButtons);
        views.add(layoutLists);

        PreloadedPagerAdapter adapter = new PreloadedPagerAdapter();
        adapter.views = views;

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Computed lazily on the first scroll, with -1 as the not-yet-set marker. At a
                // density of 2, 22 dp gives -44 px.
                if (translationOffset == -1) {
                    translationOffset = UiUtils.dpToPx(22.0F) * (-1);
                }

                // While moving between page 0 and page 1, the title, hint and back image follow
                // the offset. At positionOffset 0.5 with -44 px, the title sits at -22 px, the
                // hint fades to alpha 0.5 and the back image rises to 0.5.
                if (position == 0) {
                    titleContainer.setTranslationY(translationOffset * positionOffset);
                    hintView.setAlpha(1 - positionOffset);
                    backImage.setAlpha(1 * positionOffset);

                } else if (position == 1) {
                    titleContainer.setTranslationY(translationOffset);
                }

                // Any scroll hides the soft keyboard, provided the view and context are still
                // available.
                View view = getView();
                if (view != null) {
                    Context context = getContext();
                    if (context != null) {
                        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (manager != null) {
                            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets the settled state once a page is selected: page 1 moves the title down by
                // 38 dp, hides the hint and shows the back image; page 0 restores all three.
                final int translationOffset = UiUtils.dpToPx(38.0F);
                if (position == 1) {
                    titleContainer.setTranslationY(translationOffset);
                    hintView.setAlpha(0);
                    backImage.setAlpha(1);
                } else if (position == 0) {
                    titleContainer.setTranslationY(0F);
                    hintView.setAlpha(1);
                    backImage.setAlpha(0);
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        // Posted so the layout params exist when the margins are changed. Example at density 3
        // with pageType 0 and a 72 px visible frame top: 54 + 72 = 126 px top margin for both
        // views.
        backImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams backImageParams = (ViewGroup.MarginLayoutParams) backImage.getLayoutParams();
                ViewGroup.MarginLayoutParams closeTextParams = (ViewGroup.MarginLayoutParams) closeText.getLayoutParams();
                int statusBarOffset = 0;
                if (pageType == 0) {
                    Activity activity = getActivity();
                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int statusBarHeight = rect.top;
                    statusBarOffset += statusBarHeight;
                }
                backImageParams.topMargin = UiUtils.dpToPx(18.0F) + statusBarOffset;
                closeTextParams.topMargin = UiUtils.dpToPx(18.0F) + statusBarOffset;
                backImage.setLayoutParams(backImageParams);
                closeText.setLayoutParams(closeTextParams);
            }
        });

        // Reported after their listeners and margins are set up.
        reportViewClick(backImage);
        reportViewClick(closeText);

        // 处理特殊的点击跳转逻辑
        if (initType == TYPE_INIT_SIGNIN) {
            signUp.setVisibility(View.GONE);
            signIn.setVisibility(View.VISIBLE);

            // Runs after the page change listener is added, so the listener can react to this jump
            // to page 1.
            viewPager.setCurrentItem(1);
        } else if (initType == TYPE_INIT_SIGNUP) {
            signUp.setVisibility(View.VISIBLE);
            signIn.setVisibility(View.GONE);

            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Static helper shared by the keyboard callbacks; it animates the inner container to the given
     * offset and does nothing once the container has been collected.
     */
    public static void translateInnerContainer(AbstractSignUpFragment fragment, float translationY) {
        ViewGroup viewGroup = fragment.innerContainerRef.get();
        if (viewGroup != null) {
            viewGroup.animate().translationY(translationY).start();
        }
    }

    /**
     * Maps a view id to a numeric code and hands the pair to onButtonClick. A null view is
     * ignored. The input row containers go to onInputFieldClick and skip onButtonClick.
     */
    public final void reportViewClick(View view) {
        if (view == null) {
            return;
        }

        final int id = view.getId();
        int resId = 0;

        // The page-0 sign-up button and both form submit buttons share code 1.
        if (id == R.id.cs_button_sign_up || id == R.id.cs_button_signup || id == R.id.cs_button_signin) {
            resId = 1;
        } else if (id == R.id.cs_button_sign_in) {
            resId = 2;
        } else if (id == R.id.cs_text_forget) {
            resId = 3;
        } else if (id == R.id.cs_text_close) {
            resId = 4;
        } else if (id == R.id.cs_text_signup_title) {
            resId = 5;
        } else if (id == R.id.cs_text_signin_title) {
            resId = 6;
        } else if (id == R.id.cs_view_hint) {
            resId = 201;
        } else if (id == R.id.cs_view_footer) {
            resId = 202;
        } else if (id == R.id.cs_inner_container) {
            resId = 200;
        } else if (id == R.id.cs_text_privacy) {
            resId = 108;
        } else if (id == R.id.cs_view_signup_email || id == R.id.cs_view_signup_name
                || id == R.id.cs_view_signup_password || id == R.id.cs_view_signin_name
                || id == R.id.cs_view_signin_password) {

            onInputFieldClick(view);
            return;
        } else if (id == R.id.cs_image_signup_email) {
            resId = 101;
        } else if (id == R.id.cs_image_signup_name) {
            resId = 102;
        } else if (id == R.id.cs_image_signup_password) {
            resId = 103;
        } else if (id == R.id.cs_image_signin_name) {
            resId = 104;
        } else if (id == R.id.cs_image_signin_password) {
            resId = 105;
        } else if (id == R.id.cs_image_logo) {
            resId = 106;
        } else if (id == R.id.cs_image_back) {
            resId = 107;
        }

        onButtonClick(resId, view);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Every attach switches the activity window to pan mode when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so the measured height reflects the new configuration. Below 150 dp the hint
        // becomes INVISIBLE, which keeps its space in the layout.
        titleContainer.post(new Runnable() {
            @Override
            public void run() {
                if (titleContainer.getMeasuredHeight() < UiUtils.dpToPx(150.0F)) {
                    hintView.setVisibility(View.INVISIBLE);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so absent arguments give the defaults described
            // for initType and pageType.
            initType = getArguments().getInt(ARG_PARAM_INIT_TYPE);
            pageType = getArguments().getInt("ARG_PARAM_PAGE_TYPE");
        }

        Analytics.logEvent("app", "open_fragment", "CSUserSignUpFragment", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the global layout listener from the decor view and drops the callback, so the
        // helper no longer calls back into this fragment.
        if (null != keyboardWatcher) {
            View rootView = keyboardWatcher.decorView;
            if (rootView != null) {
                KeyboardLayoutListener layoutListener = keyboardWatcher.globalLayoutListener;
                if (layoutListener != null) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
            keyboardWatcher.callback = null;
            keyboardWatcher = null;
        }
    }
}
