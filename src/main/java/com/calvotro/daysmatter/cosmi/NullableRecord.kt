package com.calvotro.daysmatter.cosmi

/**
 * NullableRecordConverter's record is the request next_request hands back, CldbRequest, read in
 * its native order: the request JSON, whether data was deleted, then the slot id.
 */
typealias NullableRecord = CldbRequest

var CldbRequest.one: String?
    get() = json
    set(value) {
        json = value
    }

var CldbRequest.flag: Boolean
    get() = dataDeleted
    set(value) {
        dataDeleted = value
    }

var CldbRequest.two: String?
    get() = slotId
    set(value) {
        slotId = value
    }
