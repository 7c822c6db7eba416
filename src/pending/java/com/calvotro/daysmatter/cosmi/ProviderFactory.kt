/*
 * Three ways to get a ViewModel: by Java class alone, or by a KClass or Class together with
 * DefaultExtras.
 */
package com.calvotro.daysmatter.cosmi

/**
 * Creates [ViewModel] instances.
 */
interface ProviderFactory {
  fun <T : ViewModel?> get(modelClass: Class<T>): T



  fun createWithKey(key: KClass<*>, extras: DefaultExtras): ViewModel



  fun createForClass(clazz: Class<*>, extras: DefaultExtras): ViewModel
}
