/*
 * Base for controller components with a one-shot initialize step that updates counters on the
 * owning AppController, whose componentCount rises once per constructed component.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class InitializableComponent extends ControllerComponent {
    public boolean initialized;

    public InitializableComponent(AppController appController) {
        super(appController);
        ((AppController) this.owner).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // initialized and the owner's counter change only when doInitialize returns false; a true
        // result leaves the component uninitialized and open to another initialize call.
        if (!doInitialize()) {
            ((AppController) this.owner).initializedComponentCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
