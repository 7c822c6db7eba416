/*
 * A mutable box holding one raw HashMap reference, which starts out null.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;

public final class MapHolder {
    public HashMap map;
}
