/*
 * Subclassing ArrayList lets Gson parse a top-level JSON array of items straight into this type.
 */
package com.calvotro.daysmatter.cosmi.models

class MatterIconConfig : ArrayList<MatterIconConfigItem>()
