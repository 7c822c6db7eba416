package com.calvotro.daysmatter.cosmi

import androidx.fragment.app.Fragment

/**
 * Abstract FragmentHolder subclass that only forwards fragment and tag.
 */
abstract class FragmentHolderBase(fragment: Fragment, fragmentTag: String) : FragmentHolder(fragment, fragmentTag)
