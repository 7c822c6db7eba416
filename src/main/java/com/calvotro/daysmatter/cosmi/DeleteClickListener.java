/*
 * Handles delete-style clicks for three fragment types, with index choosing the branch. The
 * password branch edits the fragment's own digit list in place and then asks it to re-check input,
 * so that list is shared state changed from here. The category branch only shows a confirmation
 * dialog; the deletion itself runs in CategoryDeleteListener when the user confirms, with a
 * FragmentClickListener3 as follow-up. The signed-in branch resolves the hosting FragmentActivity
 * before showing a ChoiceSheetDialog, and does nothing if none can be found.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * index picks the behaviour and the fragment's required type. 0 removes the last entered digit
 * from a PasswordLockFragment. 1 asks an EditCategoryFragment's user to confirm deleting the
 * category. Any other value shows a two-option list dialog for a UserSignedFragment.
 */
public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. A fragment of the wrong type for this index fails with
     * ClassCastException on the first click.
     */
    public final int index;
    public final Fragment fragment;

    public DeleteClickListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PasswordLockFragment lockFragment = (PasswordLockFragment) this.fragment;
                ArrayList digits = lockFragment.getInputList();
                if (digits.size() > 0) {
                    if (digits.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    // Removes only the last entry, so each click drops one digit. With three
                    // digits entered, index 2 is removed and two remain; checkInput then
                    // re-evaluates the shortened input.
                    digits.remove(CollectionUtils.lastIndex(digits));
                    lockFragment.checkInput();
                }
                return;
            case 1:
                EditCategoryFragment categoryFragment = (EditCategoryFragment) this.fragment;
                new AlertDialog.Builder(categoryFragment.requireContext())
                        .setMessage(R.string.confirm_delete_category)
                        .setPositiveButton(R.string.confirm, new CategoryDeleteListener(categoryFragment.category, new FragmentClickListener3(categoryFragment, 1)))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            default:
                UserSignedFragment signedFragment = (UserSignedFragment) this.fragment;
                Context context = signedFragment.getContext();
                if (context != null) {
                    // The context is unwrapped so that a wrapping context still resolves to its
                    // activity. If the fragment has no context, or the unwrapped result is not a
                    // FragmentActivity, no dialog is shown.
                    Context unwrapped = ContextUtils.unwrap(context);
                    FragmentActivity activity;
                    if (unwrapped instanceof FragmentActivity) {
                        activity = (FragmentActivity) unwrapped;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        String firstLabel = activity.getString(2131886345);
                        FirstOptionAction firstAction = new FirstOptionAction(signedFragment);
                        kotlin.Pair firstItem = new kotlin.Pair<>(firstLabel, firstAction);
                        String secondLabel = activity.getString(2131886286);
                        SignOutDialogAction secondAction = new SignOutDialogAction(signedFragment);
                        kotlin.Pair secondItem = new kotlin.Pair<>(secondLabel, secondAction);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        // Each option pairs its label text with the action to run for it, and the
                        // first-option pair is listed before the SignOutDialogAction pair.
                        List options = CollectionUtils.listOf(new kotlin.Pair[]{firstItem, secondItem});
                        // The dialog is shown with a null tag, so the FragmentManager cannot look
                        // it up by tag later.
                        new ChoiceSheetDialog(options).show(supportFragmentManager, null);
                    }
                }
                return;
        }
    }
}
