/*
 * Shows a fixed run of guide images with a bottom button whose label and action depend on the
 * page, on the pro flag and on VIP status. The companion's start packs options into extras whose
 * keys onCreate reads back into fields before super.onCreate; getGuideItems builds the page list
 * once, and styleBottomButton measures positions against that list's size.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.calvotro.clover_app.models.CSUserGuideItem
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.AppGlobals
import com.calvotro.daysmatter.cosmi.BaseUserGuideActivity
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.DebouncedClickListener
import com.calvotro.daysmatter.cosmi.FinishActivityAction
import com.calvotro.daysmatter.cosmi.GuideNavigationAction
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.UserGuideClickHandler
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

class UserGuideActivity : BaseUserGuideActivity() {
    /**
     * Cached page list; filled on the first getGuideItems call and never rebuilt afterwards.
     */
    private val items = arrayListOf<CSUserGuideItem>()
    private var hasPro = false

    override fun getGuideItems(): ArrayList<CSUserGuideItem> {
        // Built only while empty, so hasPro is read once: true gives eight pages with the extra
        // image at index 1, false gives seven.
        if (items.isEmpty()) {
            items.add(CSUserGuideItem(R.drawable.img_user_guide_1))
            if (hasPro) {
                items.add(CSUserGuideItem(R.drawable.img_user_guide_1_1))
            }
            items.add(CSUserGuideItem(R.drawable.img_user_guide_2))
            items.add(CSUserGuideItem(R.drawable.img_user_guide_3))
            items.add(CSUserGuideItem(R.drawable.img_user_guide_4))
            items.add(CSUserGuideItem(R.drawable.img_user_guide_5))
            items.add(CSUserGuideItem(R.drawable.img_user_guide_6))
            items.add(CSUserGuideItem(R.drawable.img_user_guide_7))
        }
        return items
    }

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.user_guide)
    }

    override fun styleBottomButton(view: TextView, position: Int) {
        val text: Int
        val click: Any
        // With pro flagged and no VIP, page 1 (the extra image) offers the trial instead of
        // advancing. Otherwise, with eight pages, positions 0 to 6 show next while swiping is
        // enabled, and position 7 falls to start now; with swiping disabled every other page shows
        // start now.
        if (hasPro && !AppGlobals.isVip(this) && position == 1) {
            text = R.string.vip_prompt_try
            click = UserGuideClickHandler(this, view)
        } else if (position < items.size - 1 && this.userInputEnabled) {
            text = R.string.next
            click = GuideNavigationAction(this, 1)
        } else {
            text = R.string.start_now
            click = FinishActivityAction(this)
        }

        view.setText(text)
        view.setOnClickListener(DebouncedClickListener(click as Function1<*, *>))
    }

    override fun bindBottomButton(view: TextView) {
        view.setTextColor(resources.getColor(R.color.defaultBg))
        view.setBackgroundResource(R.drawable.bg_btn_multi_func_bottom)
        view.textSize = 20f
        view.minWidth = ViewHelper.dp2px(240F)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 是否已经是pro，主要是为了控制显示哪张图片
        intent.extras?.apply {
            hasPro = getBoolean("has_pro")
            userInputEnabled = getBoolean("scrollable")
            tabsEnabled = getBoolean("indicator")
            getString("page_id")
            backGoesHome = getBoolean("ARG_FORCE_SHOW")
        }
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.newGuideBottomBarBg)

        // Dark status bar icons on the light guide, where the API level allows it.
        val mWindowHolder = WindowInsetsControllerCompat(window, window.decorView)
        mWindowHolder.apply {
            isAppearanceLightStatusBars = true
        }

        // The result is set to OK up front, so the caller sees OK however the guide closes unless
        // something later overrides it.
        setResult(Activity.RESULT_OK)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the shared callback once and clears it, so a later instance doesn't invoke it
        // again.
        onDestroyCallback?.apply {
            invoke()
            onDestroyCallback = null
        }
    }


    override fun onResume() {
        super.onResume()
        // Device info is uploaded on every resume, but only when a cached user exists.
        if (CloudUserStore.getCachedUser(this) != null) {
            CloudPresenter.uploadDevicesInfo(this)
        }
    }

    companion object Starter {
        var onDestroyCallback : (() -> Unit)? = null

        fun start(
            context: Context,
            hasPro: Boolean = false,
            initPageId: String = "page_0",
            indicator: Boolean = true,
            scrollable: Boolean = true,
            forceShow: Boolean = false
        ) {
            val intent = Intent(context, UserGuideActivity::class.java)
            // A non-Activity context has no task to join, so the activity needs NEW_TASK to launch
            // from it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundle = Bundle()
            bundle.putBoolean("has_pro", hasPro)
            bundle.putString("page_id", initPageId)
            bundle.putBoolean("indicator", indicator)
            bundle.putBoolean("scrollable", scrollable)
            bundle.putBoolean("ARG_FORCE_SHOW", forceShow)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
