package com.calvotro.daysmatter.cosmi.models

/**
 * 类描述：图片字体配置
 */
data class ImageFontConfigModel(
    val list: List<String>,
    val fonts: List<ImageFontModel>
)
