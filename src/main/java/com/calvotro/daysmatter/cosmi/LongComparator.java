package com.calvotro.daysmatter.cosmi;

import java.util.Comparator;

/**
 * Orders {@code Long} values ascending.
 */
public final class LongComparator implements Comparator<Long>
{
	@Override
	public final int compare(Long o1, Long o2)
	{
		// Unboxing throws on a null argument; Long.compare avoids subtraction overflow.
		return Long.compare(o1, o2);
	}
}
