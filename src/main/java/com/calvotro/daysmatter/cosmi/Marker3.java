package com.calvotro.daysmatter.cosmi;

/** Marker interface without members. */
public interface Marker3 {
}
