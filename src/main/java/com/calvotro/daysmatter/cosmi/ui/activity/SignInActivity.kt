/*
 * Shows one of two pages in the fragment container: an agreement page on launch, then a sign-in
 * confirmation page once a user refresh arrives that needs it. currentType records which page is
 * showing. The main-thread EventBus subscriber reads currentType to decide whether to switch pages
 * or close, and the subscription lasts from onCreate to onDestroy. Launcher.start passes the
 * initial type as an intent extra, which onCreate hands on to the agreement page.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.daysmatter.cosmi.AgreementFragment
import com.calvotro.daysmatter.cosmi.EventBusHolder
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.SignInConfirmFragment
import com.calvotro.daysmatter.cosmi.SignInStateMessage
import org.greenrobot.eventbus.Subscribe
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import org.greenrobot.eventbus.ThreadMode

class SignInActivity : SwipeBackActivity() {

    /**
     * Holds 0 (TYPE_NONE) while the agreement page is up and 1 once the confirmation page has been
     * committed; it is a plain field, so a recreated activity starts again at 0.
     */
    var currentType: Int = 0

    // Type 1 shows the sign-in confirmation page; any other type shows the agreement page.
    fun showFragment(type: Int, initType: Int?, userEntity: CSUserEntity?, confirmEntity: CSConfirmEntity?) {
        JobLogger.log("SignInActivity", SignInStateMessage(type, userEntity, confirmEntity))
        val fragment: Fragment
        when (type) {
            1 -> {
                // A missing user or confirm entity returns without replacing the page, so
                // currentType keeps its old value.
                if (userEntity == null) {
                    return
                }
                if (confirmEntity == null) {
                    return
                }
                val signInConfirmFragment = SignInConfirmFragment()
                val args = Bundle()
                args.putSerializable("ARG_PARAM_USER_ENTITY", userEntity)
                args.putSerializable("ARG_PARAM_CONFIRM_ENTITY", confirmEntity)
                args.putBoolean("ARG_PARAM_IS_SINGLE", true)
                signInConfirmFragment.arguments = args
                fragment = signInConfirmFragment
            }
            else -> {
                if (initType == null) {
                    return
                }
                val agreementFragment = AgreementFragment()
                val args = Bundle()
                args.putInt("ARG_PARAM_INIT_TYPE", initType)
                args.putInt("ARG_PARAM_PAGE_TYPE", 0)
                agreementFragment.arguments = args
                fragment = agreementFragment
            }
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fragmentContainer, fragment, null)
        // commitAllowingStateLoss lets the switch run from an event delivered after the state was
        // saved, instead of throwing.
        beginTransaction.commitAllowingStateLoss()
        // Set only after the commit, so the event handler sees the page that is actually shown.
        currentType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        EventBusHolder.getInstance().register(this)
        // getIntExtra returns a non-null Int, with TYPE_NONE as the default, so the agreement
        // branch of showFragment never stops at its null check here.
        val initType = intent.getIntExtra("PARAM_INIT_TYPE", TYPE_NONE)
        showFragment(currentType, initType, null, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: CSMessageUserRefresh) {
        val userEntity = message.userEntity
        val confirmEntity = message.confirmOptions
        when (currentType) {
            TYPE_NONE -> {
                // With the agreement page up, a refresh carrying both entities and a user that
                // needs confirmation moves to page 1; any other refresh closes the activity.
                if (confirmEntity != null && userEntity != null && userEntity.needShowConfirm()) {
                    if (1 != currentType)
                        showFragment(1, null, userEntity, confirmEntity)
                } else
                    finish()
            }
            1 -> {
                // A null user, or a confirmed value other than true, keeps the confirmation page
                // open.
                if (message.userEntity?.confirmed == true) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance().unregister(this)
    }

    companion object {
        const val TYPE_NONE = 0
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context, initType: Int) {
            val bundle = Bundle()
            bundle.putInt("PARAM_INIT_TYPE", initType)
            val intent = Intent(context, SignInActivity::class.java)
            // NEW_TASK allows the start from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
