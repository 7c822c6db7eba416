/*
 * Pairs an Android Context with a provider of hermetic file overrides and exposes both through the
 * FlagsBase accessors. Equality and hashing are value-based over these two fields, and equals
 * accepts any FlagsBase, reading the other side's values through its accessors.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

public final class FlagsContext extends FlagsBase {

  /**
   * Must be non-null: equals and hashCode call methods on it without a null check.
   */
  public final Context context;
  /**
   * May be null; equals and hashCode both treat null as its own value.
   */
  public final ValueProvider<ResolvableValue<UriResolver>> hermeticFileOverrides;

  public FlagsContext(
      Context context,
      ValueProvider<ResolvableValue<UriResolver>> hermeticFileOverrides) {
    this.context = context;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  /** Returns the Android {@link Context}. */
  @Override
  public final Context context() {
    return context;
  }

  @Override
  public final ValueProvider<ResolvableValue<UriResolver>> hermeticFileOverrides() {
    return hermeticFileOverrides;
  }

  @Override
  public final String toString() {
    return "FlagsContext{"
         + "context=" + context + ", "
         + "hermeticFileOverrides=" + hermeticFileOverrides
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FlagsBase) {
      FlagsBase that = (FlagsBase) o;
      // Compares through the accessors rather than the fields, so another FlagsBase subclass
      // holding equal values also counts as equal.
      return this.context.equals(that.context())
          && (this.hermeticFileOverrides == null ? that.hermeticFileOverrides() == null : this.hermeticFileOverrides.equals(that.hermeticFileOverrides()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the fields in order: start at 1, multiply by 1000003, xor in the context hash,
    // multiply again, then xor in the overrides hash, or 0 when the overrides are null.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= context.hashCode();
    h$ *= 1000003;
    h$ ^= (hermeticFileOverrides == null) ? 0 : hermeticFileOverrides.hashCode();
    return h$;
  }

}
