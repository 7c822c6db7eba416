package com.calvotro.daysmatter.cosmi

/**
 * The base of the function objects that take the place of lambdas; arity is how many arguments
 * the function takes.
 */
abstract class LambdaBase(@JvmField val arity: Int)
