/*
 * Gson type token capturing CSAdItemModel; its type is the same one AdItemTypeToken captures.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.google.gson.reflect.TypeToken

class AdItemTypeToken2 : TypeToken<CSAdItemModel>() {
}
