package com.calvotro.daysmatter.cosmi;

/**
 * 标签 9 接口
 */
public interface Marker9 {
}
