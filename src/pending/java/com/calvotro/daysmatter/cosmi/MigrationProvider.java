package com.calvotro.daysmatter.cosmi;

public final class MigrationProvider implements ValueProducer {
    // Selects which of the bundled lambdas this instance runs.
    public final int kind;

    public MigrationProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields a fixed log line. Every other kind builds a new GuideDrawableProvider on
        // each call.
        switch (this.kind) {
            case 0:
                return "tryToMigrateToV3 hideBlockWindow";
            default:
                return new GuideDrawableProvider();
        }
    }
}
