/*
 * Groups consent-setting keys into two categories: STORAGE covers the ad storage and analytics
 * storage keys, and DMA covers only the ad user data key.
 */
package com.calvotro.daysmatter.cosmi;

public enum ConsentType {
  STORAGE(ConsentSettings.Key.AD_STORAGE, ConsentSettings.Key.ANALYTICS_STORAGE),
  DMA(ConsentSettings.Key.AD_USER_DATA);

  public final ConsentSettings.Key[] consentTypes;

  ConsentType(ConsentSettings.Key... consentTypes) {
    this.consentTypes = consentTypes;
  }
}
