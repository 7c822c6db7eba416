/*
 * Pairs an optional user entity with optional confirm options; both default to null, so either may
 * be absent.
 */
package com.calvotro.clover_cloud.models.message

import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity

class CSMessageUserRefresh(
    var userEntity: CSUserEntity? = null,
    var confirmOptions: CSConfirmEntity? = null
)
