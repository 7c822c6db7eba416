package com.calvotro.cldb_android

/**
 * What CldbManager needs from the network to sync: post a commits request body and get the
 * server's answer, or null when the request failed.
 */
interface NetWorkController {
    suspend fun request(body: String): String?
}
