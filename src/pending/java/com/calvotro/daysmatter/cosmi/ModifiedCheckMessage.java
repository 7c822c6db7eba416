package com.calvotro.daysmatter.cosmi;

public final class ModifiedCheckMessage implements MessageSupplier {
    public final boolean result;

    public ModifiedCheckMessage(boolean result) {
        this.result = result;
    }

    /**
     * The string is formatted only when invoke() is called.
     */
    @Override
    public final Object invoke() {
        return "checkIsModified: result = " + this.result;
    }
}
