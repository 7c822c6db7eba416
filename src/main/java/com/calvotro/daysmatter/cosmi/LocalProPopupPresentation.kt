/*
 * Defines one locally built presentation item, localPro, and shows it as a sign-in banner in its
 * own application window over the activity. The init block fixes the item's triggers, priority and
 * display conditions, and loadItems returns that one item whatever the start info. showItem runs
 * the invoker, builds the banner with an icon in its title and three click targets, adds it
 * through the WindowManager, and starts its entry transition once the view is posted. The shown
 * view is kept in currentPopupView so the sign-in handler can remove it later.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.calvotro.clover_app.models.presentaion.GlobalVariantsEntity
import com.calvotro.clover_cloud.R

class LocalProPopupPresentation(context: Application)  : PresentationItemHandler(context) {
    /**
     * Built once per handler in init, and loadItems hands out this same instance each time.
     */
    val presentationItem: CSPresentationItemModel



    /**
     * 触发时机
     */
    init {
        val presentationItemModel = CSPresentationItemModel("localPro")
        presentationItemModel.triggers = arrayListOf(
            "app_launch",
            "TRIGGER_TYPE_LOCAL_PRO"
        )
        presentationItemModel.priority = 10_000

        val presentationConditionsModel = CSPresentationConditionsModel()
// 安装后最多弹 2 次
        presentationConditionsModel.from_install_max_show_times = 2
// 全局变量包含 local_pro
        val enumFlagger = GlobalVariantsEntity(
            arrayListOf<String>("local_pro")
        )
        presentationConditionsModel.contains_in_global_variables = enumFlagger
        // The conditions become the item's only raw conditions.
        presentationItemModel.raw_conditions = listOf(presentationConditionsModel)

        presentationItem = presentationItemModel
    }

    /**
     * Ignores info, so the same one-item list is offered for every app start.
     */
    override fun loadItems(info: CSAppStartInfoModel): ArrayList<CSPresentationItemModel> {
        return arrayListOf(presentationItem)
    }

    @SuppressLint("InflateParams")
    override fun showItem(
        activity: Activity,
        model: CSPresentationItemModel,
        closeListener: PresentationShowAction,
        invoker: AppStartInfoInvoker
    ) {
        // The same direction drives both the close animation and the entry transition, so the
        // banner leaves the way it came in.
        val direcion = PopupDirection.TOP
        invoker.invoke()

        val window: Window = activity.getWindow()
        val context: Context = this.application

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.cs_include_signin_popup, null)
        var signUpText: TextView = view.findViewById(R.id.text_sign_up)
        var signInText: TextView = view.findViewById(R.id.text_sign_in)
        var titleText: TextView = view.findViewById(R.id.text_title)
        var closeImage: View? = view.findViewById(R.id.image_close)

        val titleRaw: String = context.getString(R.string.cs_pro_local_login_title)
        // The title string must contain a lowercase "pro", and those three characters are drawn as
        // the banner icon; for "Get pro now" the span covers 4 to 7. When there is no match,
        // indexOf gives -1 and setSpan throws.
        val gemIndex = titleRaw.indexOf("pro")

        val gem = context.getResources().getDrawable(R.drawable.cs_ic_pro_banner)
        // ImageSpan needs bounds to draw the drawable, so they are set to its natural size.
        gem.setBounds(0, 0, gem.getIntrinsicWidth(), gem.getIntrinsicHeight())

        val spannable = SpannableString(titleRaw)
        spannable.setSpan(
            ImageSpan(gem, DynamicDrawableSpan.ALIGN_BOTTOM),
            gemIndex,
            gemIndex + 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleText.setText(spannable)

        ClickHelper.setDebouncedClickListener(signUpText, InsetsPaddingAction(1, this))
        // Signing in tells the window listener, removes the banner held in currentPopupView, then
        // clears it so a second tap does nothing.
        ClickHelper.setDebouncedClickListener(signInText) {
            val appSettingsView = UpgradePopupHelper.windowListener
            appSettingsView.onWindowDismissed(application)

            if (Companion.currentPopupView != null) {
                BannerViewUtils.removeBannerView(application, currentPopupView!!)
                Companion.currentPopupView = null
            }
        }
        // One callback is shared by the close button's dismiss animation and the entry transition.
        val resetCallback = ResetCallbackAction(closeListener)
        if (closeImage != null) {
            ClickHelper.setDebouncedClickListener(
                closeImage,
                BannerReverseAnimateAndDismiss(
                    view, direcion, window.getDecorView() as ViewGroup,
                    resetCallback
                )
            )
        }


        val decorView = window.getDecorView() as ViewGroup
        val windowManager =
            decorView.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        layoutParams.format = PixelFormat.TRANSLUCENT
        // Not focusable, so key input stays with the activity and touches outside the banner reach
        // the window below; the no-limits flag lets the window extend past the screen bounds.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = 0
        layoutParams.y = 0

        // Kept invisible while it is attached; the transition is posted so it runs after the view
        // has been laid out and its size is known.
        view.setVisibility(View.INVISIBLE)
        windowManager.addView(view, layoutParams)
        view.post(
            TransitionStarter(
                view,
                direcion,
                0L, decorView,
                resetCallback
            )
        )
        // Overwritten on every show, so the sign-in handler can remove only the latest banner.
        Companion.currentPopupView = view

        // Register activity lifecycle observer
        val activityCompat = if (activity is AppCompatActivity) activity else null
        // Only an AppCompatActivity exposes a lifecycle here, so other activities get no observer.
        activityCompat?.lifecycle?.addObserver(
            BannerActivityObserver(activity)
        )
    }

    companion object {
        var currentPopupView: View? = null
    }
}
