package com.calvotro.clover_app.models

/** Bus message carrying newly loaded page popups to the screens that show them. */
class MessagePopups(val honoredModel: PopupsModel)
