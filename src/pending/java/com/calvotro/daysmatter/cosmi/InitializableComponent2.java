package com.calvotro.daysmatter.cosmi;

/**
 * Base class for components that need to be initialized once.
 */
public abstract class InitializableComponent2 extends BaseComponentWrapper {
    public boolean initialized;

    public InitializableComponent2(AppController appController) {
        super(appController);
        ((AppController) this.app).registeredComponentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!this.onInitialize()) {
            // Only when onInitialize() returns false is the component counted and marked initialized here.
            ((AppController) this.app).initializedComponentCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
