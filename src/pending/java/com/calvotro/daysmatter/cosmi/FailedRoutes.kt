/*
 * Insertion-ordered set of routes; removal is synchronized on the instance.
 */
package com.calvotro.daysmatter.cosmi

class FailedRoutes {
    val routes = LinkedHashSet<Route>()

    /** Removes `route` from [routes].  */
    @Synchronized
    fun removeRoute(route: Route) {
        routes.remove(route)
    }
}
