/*
 * ImageTask is a ChildrenGroup subtype that adds no members.
 */
package com.calvotro.daysmatter.cosmi;

public class ImageTask extends ChildrenGroup {

}
