/*
 * Declares an Identified group type with a nested Identified member type, neither adding members.
 */
package com.calvotro.daysmatter.cosmi

interface TaggedGroup : Identified {

    interface IdentifiedGroupMember : Identified
}
