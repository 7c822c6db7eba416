package com.calvotro.daysmatter.cosmi;

import com.prilelin.cldp.Container;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SentryOptions;

public final class TextUtils2 implements SentryOptions.BeforeBreadcrumbCallback {
    /**
     * The runtime class name goes first: class Box with "Id" gives "BoxId".
     */
    public static String prefixWithSimpleName(String name, Container container) {
		return container.getClass().getSimpleName().concat(name);
    }

	/**
	 * A null part appends as "null": ("a", null) gives "anull".
	 */
	public static StringBuilder joinToBuilder(String id, String activeEntrySecondType) {
		return new StringBuilder().append(id).append(activeEntrySecondType);
	}

	/**
	 * Breadcrumbs are switched off with the options this callback is set on, so each one is
	 * dropped.
	 */
	@Override
	public Breadcrumb execute(Breadcrumb breadcrumb, Hint hint) {
		return null;
	}
}
