/*
 * A CheckableView callback that keeps a CheckGroupManager reference and declares no methods of its
 * own.
 */
package com.calvotro.daysmatter.cosmi;

public final class ResultCallback5 implements CheckableView.Callback<CheckableView<Object>> {
    public final CheckGroupManager source;

    public ResultCallback5(CheckGroupManager source) {
        this.source = source;
    }
}
