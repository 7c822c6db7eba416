/*
 * Groups an API response, a converted body of type T and a raw response body.
 */
package com.calvotro.daysmatter.cosmi;

public final class Holder<T> {
    public final ApiResponse first;
    public final T second;
    public final ResponseBody third;

    public Holder(ApiResponse first, T second, ResponseBody raw) {
        this.first = first;
        this.second = second;
        this.third = raw;
    }

    /**
     * Prints only the API response, and throws NullPointerException when it is null.
     */
    public final String toString() {
        return this.first.toString();
    }
}
