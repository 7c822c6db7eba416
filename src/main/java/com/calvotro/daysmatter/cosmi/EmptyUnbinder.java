/*
 * Implements Butter Knife's Unbinder with an unbind method that does nothing at all.
 */
package com.calvotro.daysmatter.cosmi;

import butterknife.Unbinder;

public final class EmptyUnbinder implements Unbinder {

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
