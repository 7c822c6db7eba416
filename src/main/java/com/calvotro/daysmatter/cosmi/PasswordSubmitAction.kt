/*
 * Adapts a one-argument function to forward entered digit lists to handlePasswordInput.
 */
package com.calvotro.daysmatter.cosmi

class PasswordSubmitAction(private val controller: LockPatternFragment) :
    Function1<List<Int>, Unit> {
    override fun invoke(password: List<Int>) {
        controller.handlePasswordInput(password)
    }
}
