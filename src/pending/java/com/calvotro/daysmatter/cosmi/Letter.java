/*
 * Immutable pair of envelope and body strings; toString renders them as <Letter envelop=...
 * body=...>.
 */
package com.calvotro.daysmatter.cosmi;

public final class Letter {
    public final String body;
    public final String envelope;

    public Letter(String s, String s2) {
        this.envelope = s;
        this.body = s2;
    }

    @Override
    public final String toString() {
        return TextBuilder.appendAll(new StringBuilder("<Letter envelop=").append(this.envelope).append(" body="), this.body, ">");
    }
}
