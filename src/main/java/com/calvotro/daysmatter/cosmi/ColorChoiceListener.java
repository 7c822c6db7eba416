/*
 * Handles a pick in a tab-style choice dialog. The chosen index selects a style key, which is
 * saved to the default SharedPreferences, shown as the row's summary and posted on the event bus,
 * and then the hosting activity is finished. The owner adapter supplies the context and the
 * parallel key and name arrays. The holder supplies the summary view.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.models.EventBusMessageChangeTabColor;

import kotlin.jvm.internal.Intrinsics;

public final class ColorChoiceListener implements DialogInterface.OnClickListener {
    public final SettingListAdapter owner;

    public final SettingListAdapter.ViewHolder holder;

    public ColorChoiceListener(SettingListAdapter owner, SettingListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Stored first because the summary text below is read back through bottomStyleIndex. which
        // must be a valid index into both bottomStyleKeys and bottomStyleNames, or an
        // ArrayIndexOutOfBoundsException follows.
        owner.bottomStyleIndex = which;

        // 根据用户选择的颜色索引，获取对应的颜色字符串
        String colorKey = this.owner.bottomStyleKeys[which];

        // 获取 SettingListAdapter 的上下文
        Context context = this.owner.context;

        // 保存用户选择的颜色字符串到 SharedPreferences 中
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(context.getString(R.string.pref_key_tab_style), colorKey)
                .apply();

        // 更新 summaryView 的文本
        TextView summaryView = this.holder.summaryView;
        // Throws NullPointerException if the holder has no summary view; by then the preference is
        // already saved, but the event is not posted and the activity stays open.
        Intrinsics.checkNotNull(summaryView);
        summaryView.setText(this.owner.bottomStyleNames[this.owner.bottomStyleIndex]);
        EventBusMessageChangeTabColor eventBusMessageChangeTabColor = new EventBusMessageChangeTabColor(colorKey);
        // Posted before finish(), so subscribers receive the new key while this activity still
        // exists.
        EventBusHolder.getDefault().post(eventBusMessageChangeTabColor);
        // 获取 BaseActivity 实例并结束当前活动
        BaseActivity baseActivity = (BaseActivity) context;
        // The cast assumes the adapter's context is a BaseActivity; any other context throws
        // ClassCastException here.
        baseActivity.finish();
    }
}
