/*
 * Base for passcode screens: subclasses pass entered digits to handlePasswordInput, which checks
 * them through a ChunkCoder, advances state, and calls updateUi or listener.onFinish. The
 * controller is created once in onCreate, unless a host has already injected one and set
 * controllerInitialized.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BasePasscodeFragment : Fragment() {
    /**
     * handlePasswordInput also uses state 2 (check the entry, then enter a new password in state
     * 1) and state 4 (confirm the entry kept from state 1).
     */
    @JvmField
    var state = 0 //0 正常校验 1首次输入密码 3异常

    abstract fun onStateChanged(state: Int)

    @JvmField
    var iconDrawable: (() -> Drawable?)? = null

    @JvmField
    var title: (() -> CharSequence?)? = null

    @JvmField
    var message: (() -> CharSequence?)? = null

    /**
     * This is lateinit, so reading passwordVerifyController before onCreate or before a host
     * injects a controller throws.
     */
    lateinit var passwordVerifyControllerInner: ChunkCoder

    val passwordVerifyController: ChunkCoder
        get() = passwordVerifyControllerInner

    /**
     * A host that injects a controller sets this so that onCreate does not replace it.
     */
    @JvmField
    var controllerInitialized = false

    abstract fun createPasswordVerifyController(): ChunkCoder

    @JvmField
    var listener: LockListener? = null

    @JvmField
    var showCancelButton = true

    @JvmField
    var showHeader = true

    abstract fun updateUi()

    abstract fun clearInput()

    /** Haptic feedback for an entry that was not accepted. */
    fun onInputFailed() {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    /**
     * Example: in state 1, the entry 1,2,3,4 is kept as the payload and the state becomes 4. In
     * state 4 the same digits match the payload, so the payload is cleared, writeChunk stores them
     * and onFinish fires. A mismatch only calls onStateChanged(4) and returns without clearing the
     * input.
     */
    fun handlePasswordInput(rawPassWord: List<Int>) {
        if (state != 1) {
            val passwordVerifyController = passwordVerifyController
            // a pending first entry is compared with this one, otherwise the stored password is checked
            val pending = passwordVerifyController.payload as List<*>?
            val verified = if (!pending.isNullOrEmpty()) {
                if (ChunkCoder.digitsToString(pending) ==
                    ChunkCoder.digitsToString(rawPassWord)
                ) {
                    passwordVerifyController.payload = null
                    true
                } else {
                    false
                }
            } else {
                // When nothing is pending, the Boolean returned by tryWriteChunk decides whether
                // the entry is accepted.
                passwordVerifyController.tryWriteChunk(rawPassWord)
            }
            if (!verified) {
                onStateChanged(state)
                return
            }
        }

        val currentState = state
        clearInput()
        var newState = state
        when (currentState) {
            0 -> listener?.onFinish()
            1 -> {
                newState = 4
                passwordVerifyController.payload = rawPassWord
            }

            2 -> newState = 1

            3 -> {
                //store an empty password
                passwordVerifyController.writeChunk(emptyList())
                listener?.onFinish()
            }

            4 -> {
                //set passwrod
                passwordVerifyController.writeChunk(rawPassWord)
                listener?.onFinish()
            }
        }
        // Only the branches for states 1 and 2 set a new state, so only they reach updateUi.
        if (newState != state) {
            state = newState
            updateUi()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!controllerInitialized) {
            controllerInitialized = true
            passwordVerifyControllerInner = createPasswordVerifyController()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a stored password, states 0 and 3 switch to 3 and call listener.onFinish at
        // once. updateUi still runs after that.
        if (state == 0 || state == 3) {
            if (!passwordVerifyController.isPasswordSet()) {
                state = 3
                listener?.onFinish()
            }
        }
        updateUi()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
