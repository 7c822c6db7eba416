/*
 * Hosts one child fragment in R.id.fragment_container, picked by an integer state: 0 shows the
 * agreement page, 1 the signed-in user page and 2 the sign-in confirmation page. Changes arrive as
 * CSMessageUserRefresh events over EventBus, registered in onCreate and unregistered in onDestroy.
 * Events pass through updateState, which drops changes to the current state, and then through
 * showStatePage, which does the fragment swap. The first page is shown lazily when the fragment
 * becomes visible, or deferred to onCreateView through pendingInit if the fragment is not yet
 * added.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import butterknife.ButterKnife
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserFragment : HiltFragmentBase() {
    /**
     * Current page, read from the "state" argument (0 if that key is missing) and otherwise set
     * only by showStatePage after it schedules the replace transaction.
     */
    var state: Int = 0
    var rootView: ViewGroup? = null
    var userEntity: CSUserEntity? = null
    var hasBeenVisible = false
    var contentLoaded = false // 防止已加载过的也重新加载
    var pendingInit = false // 记录"有待初始化的操作"

    lateinit var cloudPresenter: CloudPresenter
    var currentFragment: Fragment? = null

    /**
     * Builds the child fragment for the requested state and swaps it in. State 2 needs both
     * entities non-null and the current state 0; otherwise it returns early and changes nothing,
     * not even state.
     */
    fun showStatePage(
        state: Int,
        userEntity: CSUserEntity?,
        confirmEntity: CSConfirmEntity? = null
    ) {
        JobLogger.log("UserFragment", SignInStateMessage(state, userEntity, confirmEntity))
        when (state) {
            0 -> {
                currentFragment = AgreementFragment().apply {
                    arguments = Bundle().apply {
                        putInt("ARG_PARAM_INIT_TYPE", 0)
                        putInt("ARG_PARAM_PAGE_TYPE", 1)
                    }
                }
                // Clearing the stored user means later lazy initialisation, which picks 1 only for
                // a non-null user, falls back to state 0.
                this@UserFragment.userEntity = null
            }
            1 -> {
                currentFragment = UserSignedFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("ARG_USER", userEntity)
                    }
                }
            }
            2 -> {
                if (userEntity == null) {
                    return
                }

                if (confirmEntity == null) {
                    return
                }

                if (this.state != 0) {
                    return
                }

                currentFragment = SignInConfirmFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("ARG_PARAM_USER_ENTITY", userEntity)
                        putSerializable("ARG_PARAM_CONFIRM_ENTITY", confirmEntity)
                        putBoolean("ARG_PARAM_IS_SINGLE", false)
                    }
                }
            }
        }

        // commitAllowingStateLoss lets the swap go ahead even after the host has saved its
        // instance state, when plain commit would throw.
        childFragmentManager.beginTransaction().run {
            replace(R.id.fragment_container, currentFragment!!, null)
            commitAllowingStateLoss()
            this@UserFragment.state = state
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        arguments?.let {
            state = requireArguments().getInt("state")
            userEntity = requireArguments().getSerializable("ARG_USER_ENTITY") as CSUserEntity?
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: CSMessageUserRefresh) {
        @Suppress("UNCHECKED_CAST")
        JobLogger.log("UserFragment", LogMessageSupplier5(2, msg) as () -> Any)
        // A detached fragment cannot use childFragmentManager, so events are ignored until it is
        // added.
        if (!isAdded) {
            return
        }
        if (msg.userEntity == null) {
            return
        }

        val confirmEntity = msg.confirmOptions
        val userEntity = msg.userEntity

        val currentPosition = TopPosition().apply {
            currentState = 1
            if (msg.confirmOptions != null) {
                if (userEntity != null) {
                    if (userEntity.needShowConfirm()) {
                        currentState = 2
                    }
                }
            }
        }
        JobLogger.log("UserFragment", StateChangeMessage(currentPosition, this))
        if (state == 2) {
            // Comparing the nullable Boolean with true treats null as not confirmed.
            if (msg.userEntity!!.confirmed == true) {
                lifecycleScope.launch {
                    context?.let { cloudPresenter.getStatusAndShowSyncInit(it) }
                }
            } else {
                if (userEntity != null) {
                    if (userEntity.local_skip_confirm == true) {
                        updateState(1, userEntity, confirmEntity)
                    }
                }
                return
            }
        }
        updateState(currentPosition.currentState, userEntity, confirmEntity)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root view is inflated once and reused when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container, false) as ViewGroup
            ButterKnife.bind(this, rootView!!)

            // Runs the first page setup that setUserVisibleHint deferred because the fragment was
            // not yet added.
            if (pendingInit && !contentLoaded) {
                state = if (userEntity != null) 1 else 0
                showStatePage(state, userEntity)
                pendingInit = false
                contentLoaded = true
            }
        } else {
            // A view may have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            val parent = rootView!!.parent as ViewGroup?
            parent?.removeView(rootView)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Always stores the user, even when the page does not change. The page is switched only when
     * the state differs and an activity is attached.
     */
    fun updateState(
        newState: Int,
        userEntity: CSUserEntity?,
        confirmEntity: CSConfirmEntity? = null
    ) {
        this.userEntity = userEntity

        if (newState == state || activity == null) return
        showStatePage(newState, userEntity, confirmEntity)
    }

    /**
     * On the first visible hint, shows page 1 if a user is known and page 0 if not. If the
     * fragment is not added yet, it sets pendingInit so that onCreateView does this work.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && !contentLoaded) {
            if (isAdded) {
                LayoutInflater.from(context)

                state = if (userEntity != null) 1 else 0
                showStatePage(state, userEntity)
                contentLoaded = true
            } else {
                pendingInit = true
                contentLoaded = false
            }
        }

        if (!hasBeenVisible && isVisibleToUser) {
            hasBeenVisible = true
        }
    }
}
