/*
 * Renders an inbox-style cell inside the background cell frame. generateInnerView inflates the
 * inbox layout, and setUpDataModel rebinds that view to fill the avatar, nickname, username,
 * title, summary and a top-right action-item group from the cell model. setUpConfig only binds the
 * view and sets nothing. Both setup methods need a non-null view, or the !! throws.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getTypedJsonValue
import com.calvotro.daysmatter.cosmi.ImageLoader
import com.calvotro.daysmatter.cosmi.UserProfileBinding

class CLCloudInboxCell(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CLCloudPageBackgroundCellView<CLCloudInboxConfig>(context, attrs, defStyle) {
    override fun generateInnerView(): View {
        val destBinding = UserProfileBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_inbox, null, false)
        )
        return destBinding.rootLayout
    }

    override fun setUpConfig(config: CLCloudInboxConfig, view: View?, cellManager: CSCloudPageCellManager) {
        UserProfileBinding.bind(view!!)
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val destBinding = UserProfileBinding.bind(view!!)

        // 处理头像
        val headerUrl = model.getStringValue("user_avatar")
        // The avatar is only loaded when the model has a URL; if ImageLoader.instance is null,
        // nothing is loaded either.
        headerUrl?.let {
            ImageLoader.instance?.loadImage(destBinding.avatarImage, it)
        }
        // 处理昵称文案
        val nicknameText = model.getStringValue("user_nickname")
        // A missing nickname sets null text, which shows as empty rather than keeping old text.
        destBinding.nicknameText.text = nicknameText
        // 处理用户名文案
        val usernameText = model.getStringValue("user_username")
        destBinding.usernameText.text = usernameText
        // 分割线颜色注入
        cellColorNamed(cellManager.resourceProvider, "separator.color")?.let {
            destBinding.separator.setBackgroundColor(it)
        }
        // 标题
        val titleContents = model.getTypedJsonValue<Map<String, Any>>("title")
        // The title is read as a map whose "content" entry is a list, and only its first element
        // is shown. For example, {"content":["Hi","Bye"]} shows "Hi". A non-list or empty list
        // leaves the text view unchanged.
        titleContents?.get("content")?.let {
            if (it is List<*> && it.isNotEmpty()) {
                destBinding.titleText.text = "${it[0]}"
            }
        }

        // 摘要
        val contentContents = model.getTypedJsonValue<Map<String, Any>>("content")
        // Same rule as the title, read from the "content" map.
        contentContents?.get("content")?.let {
            if (it is List<*> && it.isNotEmpty()) {
                destBinding.summaryText.text = "${it[0]}"
            }
        }
        // 右上角按钮
        model.getAisValue("ais_topright")?.let {
            // The top-right action items are built into aisContainer only when the model has
            // "ais_topright".
            CLBaseActionItemView.dealWithAis(this, destBinding.aisContainer, cellManager, it)
        }
    }

}
