/*
 * Maps each ExpressionOperator to a fixed case number from 1 to 10, so a switch over the enum can
 * index this table by ordinal() and branch on plain ints. The table is filled once, when the class
 * is loaded.
 */
package com.calvotro.daysmatter.cosmi;

public final class OperatorSwitchMap {
  /**
   * The array is sized by the enum's constant count. Any ordinal not assigned below keeps 0, which
   * matches none of the numbers 1 to 10.
   */
  public static final int[] $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator = new int[ExpressionOperator.values().length];

  static {
    try {
      // Each entry sits in its own try because NoSuchFieldError is raised when that constant is
      // absent from the ExpressionOperator loaded at run time; the other entries are still filled.
      // For example, if ADD has ordinal 0, slot 0 holds 1.
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.ADD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.DIVIDE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.MODULUS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.MULTIPLY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.NEGATE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.POST_DECREMENT.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.POST_INCREMENT.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.PRE_DECREMENT.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.PRE_INCREMENT.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$clover$daysmatter$cosmi$ExpressionOperator[ExpressionOperator.SUBTRACT.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
  }
}
