package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvotro.daysmatter.cosmi.ui.activity.ShareImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Saving an event as an image (B12): the detail page's save button opens the template screen, whose save writes the card's picture to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {
    @Test
    public void savedCardImageReachesTheGallery() throws Exception {
        EventDetailFragment page = Screens.openDetail(Screens.launch(), 1);
        page.viewBinding.moreButton.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
        Screens.settle();
        // The card's name element shows the event's title alone: the template's other texts tell how far the day is.
        ShareCardFragment card = (ShareCardFragment) share.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(" " + card.getCardData().getTitle() + " ", DateTextFormatter.getDisplayText(share, "text.name", card.getShareInfo()));
        share.findViewById(R.id.txt_share_send_to_me).performClick();
        Screens.settle();
        assertEquals(share.getString(2131886701), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(share.getContentResolver()).getInsertStatements().size());
    }
}
