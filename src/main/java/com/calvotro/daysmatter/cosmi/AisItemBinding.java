/*
 * Binds the four child views of a ConstraintLayout item layout by id, and stops at the first one
 * that is missing. bind looks up each child in turn and updates id before each lookup, so the
 * labeled block can exit to a single error path that names the absent view. The other constructors
 * put Sentry trace ids, baggage and the sampled flag into the same Object fields. The copy
 * constructor casts those fields back to the tracing types.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

import org.jetbrains.annotations.ApiStatus;

// Holds either the views of the AIS item layout or, through the other constructors,
// tracing state (ids, context and a sampling flag) in the same fields.
@ApiStatus.Internal
public final class AisItemBinding {
    public final Object rootView;

    public final Object aisLeft;

    public final Object aisRight;

    public final Object imageArrow;

    public final Object textTitle;

    public AisItemBinding(ConstraintLayout rootView, CSAisContainer aisLeft, CSAisContainer aisRight,
                           ImageView imageArrow, TextView textTitle) {
        this.rootView = rootView;
        this.aisLeft = aisLeft;
        this.aisRight = aisRight;
        this.imageArrow = imageArrow;
        this.textTitle = textTitle;
    }

    public static AisItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = com.calvotro.clover_cloud.R.id.ais_left;
            CSAisContainer aisLeft = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
            if (aisLeft == null) {
                break missingId;
            }

            id = com.calvotro.clover_cloud.R.id.ais_right;
            CSAisContainer aisRight = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
            if (aisRight == null) {
                break missingId;
            }

            id = com.calvotro.clover_cloud.R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewBindingHelper.findChildViewById(id, rootView);
            if (imageArrow == null) {
                break missingId;
            }

            id = com.calvotro.clover_cloud.R.id.text_title;
            TextView textTitle = (TextView) ViewBindingHelper.findChildViewById(id, rootView);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four children are found, so a
            // root of another type throws ClassCastException here instead of the missing-view
            // error.
            return new AisItemBinding((ConstraintLayout) rootView, aisLeft, aisRight, imageArrow,
                    textTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public AisItemBinding() {
        // Starts a new trace with fresh trace and span ids and no parent span, and passes a null
        // context and a null sampled value to ensureBaggage.
        this(new io.sentry.protocol.SentryId(), new io.sentry.SpanId(), null, null, null);
    }

    public AisItemBinding(io.sentry.protocol.SentryId id, io.sentry.SpanId current, io.sentry.SpanId parent,
                           io.sentry.Baggage context, Boolean sampled) {
        rootView = id;
        aisLeft = current;
        aisRight = parent;
        // The same sampled value goes into ensureBaggage and into the stored flag.
        textTitle = io.sentry.util.TracingUtils.ensureBaggage(context, sampled, null, null);
        imageArrow = sampled;
    }

    public AisItemBinding(AisItemBinding other) {
        this((io.sentry.protocol.SentryId) other.rootView, (io.sentry.SpanId) other.aisLeft,
                (io.sentry.SpanId) other.aisRight, (io.sentry.Baggage) other.textTitle, (Boolean) other.imageArrow);
    }
}
