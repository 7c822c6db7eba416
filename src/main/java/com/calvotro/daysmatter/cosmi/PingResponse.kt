/*
 * Empty response type; only the HTTP status of a ping is read.
 */
package com.calvotro.daysmatter.cosmi

internal class PingResponse
