package com.calvotro.clhaze;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886133;

        private string() {
        }
    }
}
