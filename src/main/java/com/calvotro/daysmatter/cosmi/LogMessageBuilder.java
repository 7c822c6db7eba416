package com.calvotro.daysmatter.cosmi;

public final class LogMessageBuilder {

    /**
     * Returns prefix+page+middle+total+suffix. For example ("Page ", 2, " of ", 5, "") gives "Page
     * 2 of 5".
     */
    public static StringBuilder buildLogMessage(
            String prefix,
            int page,
            String middle,
            int total,
            String suffix) {

        // Create base StringBuilder with prefix
        StringBuilder builder = new StringBuilder(prefix);

        // Append page number
        builder.append(page);

        // Append middle text
        builder.append(middle);

        // Append total
        builder.append(total);

        // Append suffix
        builder.append(suffix);

        return builder;
    }
}
