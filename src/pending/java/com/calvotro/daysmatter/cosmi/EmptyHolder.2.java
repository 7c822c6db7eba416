package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder {}
