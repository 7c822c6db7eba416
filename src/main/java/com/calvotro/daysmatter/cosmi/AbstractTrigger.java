package com.calvotro.daysmatter.cosmi;

/**
 * The retained component's entry points: the activity component builder and the retained model.
 */
public abstract class AbstractTrigger implements ComponentMarker {
    public abstract ActivityComponentHolder createComponent();

    public abstract ComponentMarker getModel();
}
