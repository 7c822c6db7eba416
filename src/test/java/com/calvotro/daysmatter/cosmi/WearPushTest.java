package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.hmUtils.HiWearHelper;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.hihonor.mcs.fitness.wear.api.p2p.P2pClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The push of the home list to a paired watch (K5): the launch asks for the watch permission, and once it is given each start sends the events to the watch app. */
@RunWith(RobolectricTestRunner.class)
public class WearPushTest {
    private static List<String> lastTitles() {
        byte[] data = P2pClient.sent.get(P2pClient.sent.size() - 1).getData();
        List<String> titles = new ArrayList<>();
        for (HiWearHelper.WearEventItem item : new Gson().fromJson(new String(data, StandardCharsets.UTF_8), HiWearHelper.WearData.class).dataList) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void homeEventsArePushedToTheWatch() throws Exception {
        MainActivity main = Screens.launch(); // onStart finds the watch; the launch then asks for the permission
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.query_HM_permission_dialog_title), ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the watch's permission is given
        Screens.settle();
        main = Screens.launch(); // the next start pushes the home list
        String title = Screens.home(main).cards.get(0).getTitle();
        assertTrue(lastTitles().toString(), lastTitles().contains(title.substring(0, Math.min(12, title.length()))));
    }
}
