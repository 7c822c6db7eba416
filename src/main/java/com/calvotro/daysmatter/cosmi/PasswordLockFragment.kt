/*
 * Runs a four-digit passcode screen on top of BasePasscodeFragment. Digits collect in inputList,
 * and checkInput lights the matching radio indicators; once four digits are in, it hands a copy to
 * handlePasswordInput. The state value, read from the "state" argument in onCreate, chooses the
 * prompt and bottom buttons in updateUi and the toast in clearInput. onStateChanged resets the
 * entry with a failure message and a shake. Every view is reached through binding, so these
 * methods need onCreateView to have run first.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.TextView
import android.widget.Toast

import com.calvotro.clover_app.R

class PasswordLockFragment : BasePasscodeFragment() {

    /**
     * Set in onCreateView; as a lateinit property, reading it before then throws.
     */
    lateinit var binding: SettingsPageBinding

    /**
     * Digits in the order typed; both clearInput and onStateChanged empty it, and checkInput
     * passes a copy made by toList rather than the list itself.
     */
    val inputList = ArrayList<Int>()
    lateinit var lockTitle: TextView

    override fun updateUi() {
        val titleText = title?.invoke()
        val messageText = message?.invoke()
        // Falls back to a single space when no title is supplied.
        binding.textC.text = titleText ?: " "

        // Hidden first so the icon shows only when iconDrawable yields a non-null drawable.
        binding.imageView.visibility = View.GONE
        iconDrawable?.invoke()?.let {
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.setImageDrawable(it)
        }

        // state: 0 解锁验证, 1 设置新密码, 2 修改前验证旧密码, 3 删除前验证旧密码, 4 再次输入确认
        when (state) {
            // The caller's message wins over the default unlock prompt; the left side stays off
            // and the right side follows showCancelButton.
            0 -> {
                lockTitle.text = messageText ?: getString(R.string.lock_password_to_unlock)
                setBottomButtons(false, showCancelButton)
            }

            // Entering a new password shows only the left, cancel-labelled button.
            1 -> {
                lockTitle.text = getString(R.string.lock_input_password)
                setBottomButtons(true, false)
            }

            // Both old-password checks share one prompt and differ only in the clearInput toast.
            2, 3 -> {
                lockTitle.text = getString(R.string.lock_password_old)
                setBottomButtons(true, showCancelButton)
            }

            4 -> {
                lockTitle.text = getString(R.string.lock_password_again)
                setBottomButtons(true, false)
            }
        }
    }

    override fun clearInput() {
        inputList.clear()
        updateIndicators(inputList.size)
        val titleText = title?.invoke()

        binding.textC.text = titleText ?: " "

        when (state) {
            0 -> {
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_confirm_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            4 -> {
                // In the confirm stage, reaching clearInput also turns the fingerprint preference
                // on.
                PopupPrefs.setFingerprintEnabled(requireContext(), true)
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_set_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> {
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_delete_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_confirm_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Only the prompt moves to the new-password text here; state itself is not changed
                // in this method.
                lockTitle.text = getString(R.string.lock_password_new)
            }
        }
    }

    override fun onStateChanged(newState: Int) {

        onInputFailed()

        // State 1 gets the set-failed text; every other state gets the confirm-failed text.
        binding.textC.text = when (newState) {
            1 -> getString(R.string.lock_set_password_failed)
            else -> getString(R.string.lock_confirm_password_failed)
        }

        // CycleInterpolator(4f) swings the layout by up to 20 px four times within 300 ms and ends
        // back at its start, giving a shake.
        binding.contentLayout.animate().xBy(-20f).setInterpolator(CycleInterpolator(4f)).setDuration(300).start()

        inputList.clear()
        updateIndicators(0)
    }

    override fun createPasswordVerifyController(): LocusPasswordStore =
        LocusPasswordStore(requireContext())

    /**
     * Example: the third digit gives size 3, checks radioA to radioC and restores the title; the
     * fourth checks all four and hands the digits over.
     */
    fun checkInput() {
        val size = inputList.size
        updateIndicators(size)
        if (size == 4) {
            handlePasswordInput(inputList.toList())
        } else {
            val titleText = title?.invoke()
            binding.textC.text = titleText ?: " "
        }
    }

    fun addDigit(digit: Int) {
        // Appends only while the list holds four or fewer digits.
        if (inputList.size <= 4) {
            inputList.add(digit)
            checkInput()
        }
    }

    /**
     * Left means the cancel text with PasswordLockFinishActivityClick; right means the
     * forgot-password text with DismissClickAction. textBottomButton holds whichever one is shown
     * alone, or the right one when both are.
     */
    fun setBottomButtons(showLeft: Boolean, showRight: Boolean) {

        val textLeft = getString(R.string.cancel)
        val textRight = getString(R.string.cs_forgot_password)

        binding.textBottomButton.visibility = View.VISIBLE
        binding.buttonExtra.visibility = View.INVISIBLE

        when {

            showLeft && showRight -> {
                binding.buttonExtra.text = textLeft
                binding.textBottomButton.text = textRight

                binding.textBottomButton.setDebouncedClickListener(DismissClickAction(this))
                binding.buttonExtra.setDebouncedClickListener(PasswordLockFinishActivityClick(this))
            }

            showLeft -> {
                binding.textBottomButton.text = textLeft
                binding.textBottomButton.visibility = View.VISIBLE
                binding.textBottomButton.setDebouncedClickListener(PasswordLockFinishActivityClick(this))
            }

            showRight -> {
                binding.textBottomButton.text = textRight
                binding.textBottomButton.visibility = View.VISIBLE
                binding.textBottomButton.setDebouncedClickListener(DismissClickAction(this))
            }

            else -> {
                binding.textBottomButton.visibility = View.GONE
            }
        }
    }

    /**
     * Each indicator is checked once the count passes its position: size 2 checks radioA and
     * radioB and clears radioC and radioD, and size 0 clears all.
     */
    fun updateIndicators(size: Int) {
        binding.radioA.isChecked = size > 0
        binding.radioB.isChecked = size > 1
        binding.radioC.isChecked = size > 2
        binding.radioD.isChecked = size > 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 读取传入的参数
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, which selects unlock mode.
            state = it.getInt("state")
            it.getString("current_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SettingsPageBinding.inflate(inflater)

        // Cached so updateUi and clearInput can set the prompt without going through binding.
        lockTitle = binding.lockTitle

        // Each of the ten keys gets its own listener object built with this fragment.
        binding.btnA.setOnClickListener(SettingsClickListener2(this, 0))
        binding.btnB.setOnClickListener(DrawerClickListener(0, this))
        binding.btnC.setOnClickListener(CategoryClickListener(0, this))
        binding.btnD.setOnClickListener(FeedbackClickListener(this, 0))
        binding.btnE.setOnClickListener(EditCategoryClickListener(0, this))
        binding.btnF.setOnClickListener(FinishClickListener(this))
        binding.btnG.setOnClickListener(SettingsDefaultClickListener(0, this))
        binding.btnH.setOnClickListener(FragmentClickListener3(this, 0))
        binding.btnI.setOnClickListener(ContextClickListener(0, this))
        binding.btnJ.setOnClickListener(TrashOrNavClickListener(this, 0))

        binding.imageButton.setOnClickListener(DeleteClickListener(this, 0))

        // The base call runs after the listeners are wired; its return value is ignored and
        // binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }
}
