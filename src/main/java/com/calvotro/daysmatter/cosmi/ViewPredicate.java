/*
 * Declares a one-method test on a View, along with seven empty final nested classes that share an
 * empty abstract base and do not implement the interface.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public interface ViewPredicate {
	boolean matchesView(View view);

	public final class ViewPredicateFirst extends ViewPredicateBase {}

	public final class ViewPredicateSecond extends ViewPredicateBase {}

	public final class ViewPredicateThird extends ViewPredicateBase {}

	public final class ViewPredicateFourth extends ViewPredicateBase {}

	public final class ViewPredicateFifth extends ViewPredicateBase {}

	public final class ViewPredicateSixth extends ViewPredicateBase {}

	public final class ViewPredicateSeventh extends ViewPredicateBase {}

	public abstract class ViewPredicateBase {}
}
