/*
 * Mutable key record whose hash is recomputed from its text fields each time updateFields sets
 * them. The copy constructor clones another key under a new kind.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CacheKey {
    public int type;
    public int level;
    public long id;

    @NonNull
    public String name;

    @NonNull
    public String category;

    @NonNull
    public String message;

    @Nullable
    public CacheKey parent;

    /**
     * updateFields keeps this non-negative: masking with Integer.MAX_VALUE clears the sign bit,
     * even after the sum overflows.
     */
    public int hash;

    public int kind;

    /**
     * Copies every field except parent, which stays null, and takes kind from the first argument
     * instead of from the source key.
     */
    public CacheKey(int type, @NonNull CacheKey key) {
        super();
        this.kind = type;
        this.type = key.type;
        this.level = key.level;
        this.id = key.id;
        this.name = key.name;
        this.category = key.category;
        this.message = key.message;
        this.hash = key.hash;
    }

    public final void updateFields(@NonNull String name, int type, @NonNull String category, @NonNull String message) {
        this.type = type;
        this.name = name;
        this.category = category;
        this.message = message;
        // Types 1, 7, 8 and 13 hash the name only, type 12 multiplies in the category, and any
        // other type mixes all three strings. For example, name "a" (hash 97) with type 1 gives
        // 98.
        if (type == 1 || type == 7 || type == 8) {
            this.hash = name.hashCode() + type & Integer.MAX_VALUE;
        } else if (type == 12) {
            this.hash = (name.hashCode() * category.hashCode() + type) & Integer.MAX_VALUE;
        } else if (type == 13) {
            this.hash = name.hashCode() + type & Integer.MAX_VALUE;
        } else {
            this.hash = (name.hashCode() * category.hashCode() * message.hashCode() + type) & Integer.MAX_VALUE;
        }
    }

    public CacheKey() {}
}
