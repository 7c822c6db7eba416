/*
 * Declares an empty internal abstract base whose only behaviour comes from AbstractJob2.
 */
package com.calvotro.daysmatter.cosmi

internal abstract class AbstractRealmDataSourceBase: AbstractJob2() {

}
