/*
 * Carries the nullable CSAdItemModel type to Gson's fromJson calls.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.google.gson.reflect.TypeToken

class AdItemTypeToken3 : TypeToken<CSAdItemModel?>() {
}
