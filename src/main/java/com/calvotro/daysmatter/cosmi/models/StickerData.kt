/*
 * A named list type holding StickerInfo entries; it adds no members.
 */
package com.calvotro.daysmatter.cosmi.models

class StickerData : ArrayList<StickerInfo>()
