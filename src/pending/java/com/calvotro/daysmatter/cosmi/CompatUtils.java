/*
 * Reads config values from a ContentProvider, formats and compares array ranges, and sizes a
 * CardView shadow. Its instance hooks behave according to the type given to the constructor.
 * queryValue and queryMap each acquire an unstable provider client, run one query and release the
 * client in a finally block, turning RemoteException and null cursors into ConfigException.
 * setRadius updates the CardShadowState reached through the supplier, then recomputes padding from
 * it.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.RemoteException;

import androidx.cardview.widget.CardView;

import io.sentry.SentryOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public class CompatUtils implements CompatInterface, ValueSupplier2 {
    /**
     * getValue switches on this; 6 and 7 are special and any other value takes the default branch.
     */
    public final int type;

    /**
     * Uses key as the only selection argument and returns column 1 of the first row, or null when
     * there are no rows; the cursor closes before the finally releases the client.
     */
    public static String queryValue(ContentResolver resolver, String key)
            throws ConfigException {
        ContentProviderClient cpc = resolver.acquireUnstableContentProviderClient(
                ProviderUris.VALUE_URI);
        if (cpc == null) {
            throw new ConfigException("Unable to acquire ContentProviderClient");
        }
        try {
            try (Cursor cursor = cpc.query(
                    ProviderUris.VALUE_URI,
                    null,
                    null,
                    new String[]{key},
                    null)) {

                if (cursor == null) {
                    throw new ConfigException("ContentProvider query returned null cursor");
                }
                if (cursor.moveToFirst()) {
                    return cursor.getString(1);
                }
            }

        } catch (RemoteException e) {
            throw new ConfigException("ContentProvider query failed", e);
        } finally {
            cpc.release();
        }

        return null;
    }

    public static final boolean rangeContentEquals(
            Object[] array, int offset, int length, List<?> other
    ) {
        // A length that differs from other.size() fails before any element is read; otherwise
        // elements are compared pairwise via Intrinsics.areEqual.
        if (length != other.size()) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            Object element = array[offset + index];
            Object otherElement = other.get(index);
            if (!Intrinsics.areEqual(element, otherElement)) {
                return false;
            }
        }
        return true;
    }

    public static final String rangeToString(
            Object[] array, int offset, int length, Collection<?> owner
    ) {
        // Allows about three characters per element plus the brackets, so 4 elements start at
        // capacity 14.
        StringBuilder stringBuilder = new StringBuilder(length * 3 + 2);
        stringBuilder.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                stringBuilder.append(", ");
            }
            Object element = array[offset + index];
            // Printing the owner as a marker keeps a collection that holds itself from being
            // rendered through itself.
            if (element == owner) {
                stringBuilder.append("(this Collection)");
            } else {
                stringBuilder.append(element);
            }
        }
        String result = stringBuilder.append("]").toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static void appendValue(
            StringBuilder builder, Object element,
            Function1 transform
    ) {
        // A transform's result is cast to CharSequence; without one, a Character goes through the
        // char overload instead of String.valueOf.
        if (transform != null)
            builder.append((CharSequence) transform.invoke(element));
        else {
            if (element == null)
                builder.append("null");
            else if (element instanceof CharSequence)
                builder.append((CharSequence) element);
            else if (element instanceof Character)
                builder.append(((Character) element).charValue());
            else
                builder.append(String.valueOf(element));
        }
    }

    public static CardShadowState getShadowState(CardSupplier supplier) {
        // Throws ClassCastException for a supplier of any type other than CardView.OooO00o.
        return (CardShadowState) ((CardView.OooO00o) supplier).OooO00o;
    }

    /**
     * Writes the class name, an opening brace and the identity hash in hex, so a Foo with identity
     * hash 255 gives Foo{ff.
     */
    public static void appendIdentity(StringBuilder sb, Object obj) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String name = obj.getClass().getSimpleName();
        // anonymous classes have no simple name; fall back to the last part of the binary name
        if (name.length() <= 0) {
            name = obj.getClass().getName();
            final int k;
            // A binary name like a.b.Outer$1 becomes Outer$1; a name with no dot is kept whole.
            if ((k = name.lastIndexOf('.')) > 0)
                name = name.substring(k + 1);
        }
        sb.append(name);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static final void fillNull(Object[] array, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Clears from startIndex up to but not including endIndex; an empty or reversed range does
        // nothing.
        for (int index = startIndex; index < endIndex; index++) {
            array[index] = null;
        }
    }

    /**
     * Column 0 is the key and column 1 the value; a later row with a repeated key overwrites the
     * earlier one.
     */
    public static HashMap<String, String> queryMap(
            ContentResolver resolver,
            String[] whitelist,
            ResultDispatcher2 subscriber
    ) throws ConfigException
    {
        ContentProviderClient cpc = resolver.acquireUnstableContentProviderClient(
                ProviderUris.MAP_URI);
        if (cpc == null) {
            throw new ConfigException("Unable to acquire ContentProviderClient");
        }
        try {
            try (Cursor cursor = cpc.query(
                    ProviderUris.MAP_URI,
                    null,
                    null,
                    whitelist,
                    null)) {

                if (cursor == null) {
                    throw new ConfigException("ContentProvider query returned null cursor");
                }
                // Sizing to the row count with load factor 1 lets all rows fit without rehashing.
                final HashMap<String, String> map = new HashMap<>(cursor.getCount(), 1);
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(0), cursor.getString(1));
                }
                // moveToNext also returns false when reading stops early, so only a cursor past
                // the last row counts as complete.
                if (cursor.isAfterLast()) {
                    return map;
                }
                throw new ConfigException("Cursor read incomplete (ContentProvider dead?)");
            }

        } catch (RemoteException e) {
            throw new ConfigException("ContentProvider query failed", e);
        } finally {
            cpc.release();
        }
    }

    @Override
    public io.sentry.transport.OooO0o0 createTransport(SentryOptions options, ConfigPair dsn) {
        // Builds the transport from the options, a new io.sentry.transport.OooOO0o over the same
        // options, the options' transport gate and dsn.
        return new io.sentry.transport.OooO0O0(
                options,
                new io.sentry.transport.OooOO0o(options),
                options.getTransportGate(),
                dsn);
    }

    public void setRadius(CardSupplier supplier, float radius) {
        CardShadowState shadowState = getShadowState(supplier);
        final CardView cv = ((CardView.OooO00o) supplier).this$0;
        final boolean useCompatPadding = cv.getUseCompatPadding();
        final boolean preventCornerOverlap = cv.getPreventCornerOverlap();
        // Rebuilds and invalidates the shadow only when the radius or one of the card's two
        // padding flags changed, so repeated calls with the same values do not redraw.
        if (radius != shadowState.radius ||
                shadowState.compatPadding != useCompatPadding ||
                shadowState.preventCornerOverlap != preventCornerOverlap) {
            shadowState.radius = radius;
            shadowState.compatPadding = useCompatPadding;
            shadowState.preventCornerOverlap = preventCornerOverlap;
            shadowState.buildBackground(null);
            shadowState.invalidateSelf();
        }
        // Without compat padding all sides are zero; otherwise padding is rounded up, so a
        // horizontal value of 3.2 gives 4 on left and right.
        if (!cv.getUseCompatPadding()) {
            supplier.setPadding(0, 0, 0, 0);
        } else {
            final float f1 = getShadowState(supplier).radius;
            final float f2 = getShadowState(supplier).maxRadius;
            int hPadding = (int) Math.ceil(
                    CardMath.calculateHorizontalPadding(f1, f2, cv.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(
                    CardMath.calculateVerticalPadding(f1, f2, cv.getPreventCornerOverlap()));
            supplier.setPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }

    @Override
    public Object getValue() {
        switch (type) {
            case 6:
                return ((ProviderValue) ProviderHolder.INSTANCE.get()).readValue();
            case 7:
                // The long setting is narrowed to int, so values outside int range wrap.
                return (int) ((MeasurementSettings) MeasurementSettingsProvider.INSTANCE.get()).getLongSetting4();
            default:
                return ((LongLocalHolder) LongLocalHolderProvider.INSTANCE.get()).readValue();
        }
    }

    public CompatUtils(int type) {
        this.type = type;
    }

}
