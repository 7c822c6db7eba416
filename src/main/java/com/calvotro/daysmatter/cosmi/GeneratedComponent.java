package com.calvotro.daysmatter.cosmi;

/**
 * 标记 Hilt 生成的组件的接口
 */
public interface GeneratedComponent {
}
