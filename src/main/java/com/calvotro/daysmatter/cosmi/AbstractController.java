/*
 * Abstract base that joins ten interfaces into one type without declaring any members of its own.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class AbstractController
   implements CldbDataSourceProvider,
      DataSourceProvider,
      CloudPresenterProvider,
      AppApplicationCallback,
      AppEntryPoint,
      ActivityProviderSource,
      CldbSyncProvider,
      AppComponentSource,
      FragmentFlagEntryPoint,
      ComponentMarker {
}
