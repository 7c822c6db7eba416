/*
 * Contract for a sheet: prepare it, check readiness, read its DropDownListBase state and dismiss
 * it.
 */
package com.calvotro.daysmatter.cosmi;

public interface SheetController {

    void prepare();

    boolean isReady();

    DropDownListBase getState();

    void dismiss();
}
