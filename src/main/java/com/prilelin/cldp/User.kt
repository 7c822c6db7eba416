/*
 * Mutable user profile record in which only token is non-null; createdAt is a nullable Double, and
 * equality compares all twelve fields.
 */
package com.prilelin.cldp

data class User (
    var token: String,
    var username: String?,
    var nickname: String?,
    var gender: String?,
    var email: String?,
    var phone: String?,
    var avatarUrl: String?,
    var coverUrl: String?,
    var badge: String?,
    var bio: String?,
    var location: String?,
    var createdAt: kotlin.Double?
) {
    
}
