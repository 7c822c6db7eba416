/*
 * Fills an EditBackgroundFragment's view fields from the given root and hooks up four click
 * listeners that call back into it. Display views are fetched with plain findViewById, which
 * yields null for an absent ID, and then passed to castView. The white, black, confirm and cancel
 * buttons go through findRequiredView instead.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public final class EditBackgroundFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    public EditBackgroundFragment_ViewBinding(EditBackgroundFragment editBackgroundFragment, View view) {

        editBackgroundFragment.mBackgroundImage = ViewBindingHelper.castView(view.findViewById(2131361916),
            2131361916, "field 'mBackgroundImage'", ImageView.class);
        editBackgroundFragment.mCardView = ViewBindingHelper.castView(view.findViewById(2131362107),
            2131362107, "field 'mCardView'", CardView.class);
        // The title ID comes from R.id.title rather than a literal. It is used the same way as the
        // others, for both the lookup and castView.
        editBackgroundFragment.mTiTleTextView = ViewBindingHelper.castView(view.findViewById(R.id.title),
            R.id.title, "field 'mTiTleTextView'", TextView.class);
        editBackgroundFragment.mDateTextView = ViewBindingHelper.castView(view.findViewById(2131362102),
            2131362102, "field 'mDateTextView'", TextView.class);
        editBackgroundFragment.mDueDateTextView = ViewBindingHelper.castView(view.findViewById(2131362156),
            2131362156, "field 'mDueDateTextView'", TextView.class);

        // The white and black buttons are each looked up once, stored as TextView fields and given
        // their click listener, so the field and the clicked view are the same object.
        View whiteButtonView;
        whiteButtonView = ViewBindingHelper.findRequiredView(view, 2131361981,
            "method 'onTextWhiteClick'");
        editBackgroundFragment.mWhiteButton = ViewBindingHelper.castView(whiteButtonView, 2131361981,
            "field 'mWhiteButton'", TextView.class);
        whiteButtonView.setOnClickListener(new WhiteTextClickListener(editBackgroundFragment));
        View blackButtonView;
        blackButtonView = ViewBindingHelper.findRequiredView(view, 2131361950,
            "method 'onTextBlackClick'");
        editBackgroundFragment.mBlackButton = ViewBindingHelper.castView(blackButtonView, 2131361950,
                "field 'mBlackButton'", TextView.class);
        blackButtonView.setOnClickListener(new BlackTextClickListener(editBackgroundFragment));

        // The seek bar and font list are stored without listeners.
        editBackgroundFragment.mSeekBar = ViewBindingHelper.castView(view.findViewById(2131362568),
            2131362568, "field 'mSeekBar'", SeekBar.class);
        editBackgroundFragment.mRecyclerViewFont = ViewBindingHelper.castView(view.findViewById(
                2131362542), 2131362542, "field 'mRecyclerViewFont'", RecyclerView.class
        );

        // Confirm and cancel have no field; they are looked up only to forward clicks to
        // onButtonConfirmClick and onButtonCancelClick.
        View confirmView;
        confirmView = ViewBindingHelper.findRequiredView(view, 2131361955,
            "method 'onButtonConfirmClick'");
        confirmView.setOnClickListener(new ConfirmClickListener(editBackgroundFragment));
        View cancelView;
        cancelView = ViewBindingHelper.findRequiredView(view, 2131361952,
            "method 'onButtonCancelClick'");
        cancelView.setOnClickListener(new CancelClickListener(editBackgroundFragment));
    }
}
