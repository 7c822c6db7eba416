package com.calvotro.daysmatter.cosmi;

/**
 * The access object of the legacy ORMLite table of categories (DateCateModel). The deprecated model only creates it
 * once and keeps it; the migration reads the old tables through DataBaseHelper's DAOs instead.
 */
public final class DateCateDao {
}
