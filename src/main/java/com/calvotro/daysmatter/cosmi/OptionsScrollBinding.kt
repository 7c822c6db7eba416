package com.calvotro.daysmatter.cosmi

/** The upgrade popup's payment views, under the name the check-box listeners use. */
typealias OptionsScrollBinding = PayOptions
