/*
 * Gson type token capturing List<CSAdItemModel>, which lets parseBannerPopups turn a JSON array
 * into typed ad items despite generic erasure.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.google.gson.reflect.TypeToken

class BannerPopupListToken : TypeToken<List<CSAdItemModel>>() {
}
