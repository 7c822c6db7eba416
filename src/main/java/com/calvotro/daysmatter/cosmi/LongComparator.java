package com.calvotro.daysmatter.cosmi;

import java.util.Comparator;

/**
 * Orders {@code Long} values ascending.
 */
public final class LongComparator implements Comparator<Long>
{
	@Override
	public final int compare(Long str1, Long str2)
	{
		// Unboxing throws on a null argument; Long.compare avoids subtraction overflow.
		return Long.compare(str1, str2);
	}
}
