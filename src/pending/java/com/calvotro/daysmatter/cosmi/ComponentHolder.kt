package com.calvotro.daysmatter.cosmi

open class ComponentHolder {

  /**
   * Hook that receives a [ViewModel]; does nothing by default.
   */
  open fun onCleared(viewModel: ViewModel) {}
}
