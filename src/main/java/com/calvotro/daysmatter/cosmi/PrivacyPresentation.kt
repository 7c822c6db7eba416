/*
 * Defines a privacy-consent presentation item and shows it as a privacy dialog when the
 * presentation queue picks it. The companion holds the one item model that loadItems returns.
 * showItem routes the dialog's buttons through a PresentationViewListener back to the four
 * abstract hooks that subclasses supply. Eligibility reads the stored history under the same key
 * to decide whether the prompt still applies.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.view.View
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

/**
 * 隐私弹框
 */
abstract class PrivacyPresentation(application: Application) : PresentationItemHandler(application) {

    companion object {
        /**
         * 隐私弹框
         */
        @JvmField
        val privacyItem: CSPresentationItemModel =
            CSPresentationItemModel("user.privacy").apply {
                groups = arrayListOf("walkthrough")
                // 移除队列中的广告
                remove_groups_in_queue = arrayListOf("ad")
                triggers = arrayListOf("app_launch")
                priority = 10000
                // locales 只在中文时生效
                raw_conditions = listOf(CSPresentationConditionsModel().apply {
                    from_install_max_show_times = 1
                    locales = arrayListOf("zh")
                })
            }
    }

    object Eligibility {
        @JvmStatic
        fun shouldShow(): Boolean {
            // The key must match the item id above, or the wrong history is read.
            val privacyCSPresentationHistoryModel: CSPresentationHistoryModel =
                PresentationManager.getPresentationHistory("user.privacy")
            // 安装后尚未展示过时，需存在首个条件且该条件未满足
            if (privacyCSPresentationHistoryModel.times_from_install == 0) {
                val firstCondition = privacyItem.raw_conditions?.firstOrNull()
                return firstCondition != null && !firstCondition.isConditionMet(privacyCSPresentationHistoryModel)
            }
            // If the prompt was never shown, it is eligible only when a first condition exists and
            // is unmet; once shown at least once, it always returns true.
            return true
        }
    }

    override fun loadItems(model: CSAppStartInfoModel): ArrayList<CSPresentationItemModel> {
        return arrayListOf(privacyItem)
    }

    override fun showItem(
        activity: Activity,
        item: CSPresentationItemModel,
        action: PresentationShowAction,
        invoker: AppStartInfoInvoker
    ) {
        // The dialog attaches to the activity's decor view, and the confirm button later runs
        // invoker and action.
        PrivacyDialog.showPrivacyDialog(activity, activity.window.decorView, PresentationViewListener(this, invoker, action))
    }

    abstract fun onStart(activity: Activity, view: View)

    abstract fun onResume(activity: Activity, view: View)

    abstract fun onCancel(activity: Activity, view: View)

    abstract fun onComplete(activity: Activity, view: View)

}
