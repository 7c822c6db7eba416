package com.calvotro.clover_app.models.presentaion

/**
 * The app-state variants a presentation asks for; one shared with CSAppStateInfoModel is enough.
 */
class GlobalVariantsEntity(var user_variant: List<String>? = null)
