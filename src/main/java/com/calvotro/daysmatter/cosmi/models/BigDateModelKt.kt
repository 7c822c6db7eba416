@file:JvmName("BigDateModelKt")

package com.calvotro.daysmatter.cosmi.models

// layout id of a big date list item
const val VIEW_TYPE = 2131558696
