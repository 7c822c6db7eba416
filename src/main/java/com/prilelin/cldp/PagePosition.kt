package com.prilelin.cldp

/**
 * Where on a page a cell stands; page data is keyed by the position's ordinal.
 */
enum class PagePosition {
    BODY,
    NAV,
    TRANSPARENT,
}
