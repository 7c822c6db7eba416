/*
 * Shows a list of user settings rows chosen by a page type. onCreate reads the user, the page type
 * and the settings callback from the fragment arguments. bindView reads those fields, so it must
 * run after onCreate; it builds the adapter, attaches it to the list and hands it the row ids, the
 * user and the callback. Page type 0 gives the full list and any other type a shorter one.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

import java.util.ArrayList;

public final class UserSettingFragment extends CachedViewFragment {
    public UserSettingsAdapter adapter;
    public UserSettingsAdapter.SettingsCallback createListener;
    public ListView listView;
    public CSUserEntity user;
    public int pageType;

    public UserSettingFragment() {
        // Layout id handed to CachedViewFragment; bindView expects it to contain list_setting.
        layoutResId = com.calvotro.clover_cloud.R.layout.fragment_user_setting;
    }

    @Override
    public void bindView(LayoutInflater inflater, ViewGroup container, ViewGroup rootView) {
        this.listView = (ListView) rootView.findViewById(com.calvotro.clover_cloud.R.id.list_setting);
        FragmentActivity activity = getActivity();
        UserSettingsAdapter userSettingsAdapter = new UserSettingsAdapter();
        userSettingsAdapter.activity = activity;
        userSettingsAdapter.inflater = LayoutInflater.from(activity);
        this.adapter = userSettingsAdapter;
        this.listView.setAdapter(userSettingsAdapter);
        ArrayList<Integer> arrayList = new ArrayList<>();
        // item ids of the settings rows, 200 is a separator
        if (this.pageType == 0) {
            arrayList.add(Integer.valueOf(100));
            arrayList.add(Integer.valueOf(101));
            arrayList.add(Integer.valueOf(200));
            arrayList.add(Integer.valueOf(102));
            arrayList.add(Integer.valueOf(103));
            arrayList.add(Integer.valueOf(109));
            arrayList.add(Integer.valueOf(104));
            arrayList.add(Integer.valueOf(105));
            arrayList.add(Integer.valueOf(200));
            arrayList.add(Integer.valueOf(108));
            arrayList.add(Integer.valueOf(107));
            arrayList.add(Integer.valueOf(200));
            arrayList.add(Integer.valueOf(111));
        } else {
            arrayList.add(Integer.valueOf(103));
            arrayList.add(Integer.valueOf(109));
            arrayList.add(Integer.valueOf(200));
            arrayList.add(Integer.valueOf(107));
            arrayList.add(Integer.valueOf(200));
            arrayList.add(Integer.valueOf(110));
        }
        UserSettingsAdapter settingsAdapter = this.adapter;
        settingsAdapter.itemTypes = arrayList;
        settingsAdapter.user = this.user;
        settingsAdapter.callback = this.createListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the user and callback stay null and pageType stays 0, so the full list
        // is shown; a missing CS_ARG_PAGE_TYPE key also reads as 0.
        if (getArguments() != null) {
            this.user = (CSUserEntity) getArguments().getSerializable("CS_ARG_USER");
            this.pageType = getArguments().getInt("CS_ARG_PAGE_TYPE");
            // The callback arrives through getSerializable, so the object placed in the arguments
            // must be Serializable.
            this.createListener = (UserSettingsAdapter.SettingsCallback) getArguments().getSerializable("CS_ARG_CREATE_LISTENER");
        }
        // Logged on each onCreate, so a recreated fragment logs the event again.
        Analytics.logEvent("app", "open_fragment", "CSUserSettingFragment", null);
    }
}
