/*
 * Embeds a web page in a cell. generateInnerView inflates an empty container. setUpDataModel
 * stretches the root to match its parent, builds a WebView through CSWebViewHelper, starts loading
 * the model's "url" and adds the WebView to the container.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.calvotro.clover_app.models.CSWebViewHelper
import com.calvotro.clover_cloud.R
import com.calvotro.daysmatter.cosmi.JobLogger

class CLCloudWebCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageBackgroundCellView<CLCloudWebConfig>(context, attrs, defStyleAttr) {
    override fun generateInnerView(): View {
        return LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_web, null, false).let {
            com.calvotro.daysmatter.cosmi.WebViewBinding.bind(it).root
        }
    }

    override fun setUpDataModel(model: com.calvotro.clover_cloud.cloudpage.models.CSCellModel, view: View?, cellManager: com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager) {
        val binding = com.calvotro.daysmatter.cosmi.WebViewBinding.bind(view!!)
        binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val url = model.getStringValue("url")
        // With no url the container is left empty and no WebView is created.
        if (null != url) {
            JobLogger.log("CLCloudWebCell") { "setUpDataModel generateWebView url:$url " }
            val webViewContainer = binding.webViewContainer
            // The listener returns false for both the title and the URL-loading callbacks and logs
            // each finished page.
            val mWebView = CSWebViewHelper.generateWebView(webViewContainer.context, R.id.web_view_container, null, object : CSWebViewHelper.WebViewListener {
                override fun setTitle(title: String?): Boolean = false
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false
                override fun onPageFinished(view: WebView?, url: String?) {
                    JobLogger.log("CLCloudWebCell") { "setUpDataModel onPageFinished:$url " }
                    // Asks the WebView to lay out again once the page finishes, so the cell is
                    // remeasured against the loaded content.
                    view?.requestLayout()
                }
            })
            mWebView.loadUrl(url)
            // The load starts before the WebView is attached; a WebView is added on each call that
            // has a url.
            webViewContainer.addView(mWebView)
        }
    }

    override fun setUpConfig(config: CLCloudWebConfig, view: View?, cellManager: com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager) {
        val binding = com.calvotro.daysmatter.cosmi.WebViewBinding.bind(view!!)
    }
}
