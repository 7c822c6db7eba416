/*
 * Concrete class that declares nothing of its own; all of its members come from Ih.
 */
package com.calvotro.daysmatter.cosmi

class RealBuffer : Ih()
