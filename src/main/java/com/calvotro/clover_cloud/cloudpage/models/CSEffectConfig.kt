package com.calvotro.clover_cloud.cloudpage.models

/** An action item's effect as its config names it; the app reads none of its values. */
class CSEffectConfig
