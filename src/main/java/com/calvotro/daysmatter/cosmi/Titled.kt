package com.calvotro.daysmatter.cosmi

/**
 * 标题接口
 *
 * 实现该接口的类必须提供一个标题属性
 */
interface Titled {

    /**
     * 获取标题文本
     *
     * @return 标题文本，不可为空
     */
    val title: String
}
