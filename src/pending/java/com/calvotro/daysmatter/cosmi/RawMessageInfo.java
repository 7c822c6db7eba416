/*
 * Holds a message's default instance, its info string and its object array. It decodes a flags
 * value from the info string's leading chars to report the syntax and whether the message is a
 * message set. The info string must contain at least one char.
 */
package com.calvotro.daysmatter.cosmi;

public final class RawMessageInfo implements ConfigProvider {
    public final ScreenSessionState info;

    public final String text;

    public final Object[] objects;

    public final int flags;

    public RawMessageInfo(ScreenSessionState defaultInstance, String info, Object[] objects) {
        super();
        this.info = defaultInstance;
        this.text = info;
        this.objects = objects;
        // Flags may span several chars, 13 bits each, while a char is >= 0xD800.
        char c1 = info.charAt(0);
        if (c1 >= '\ud800') {
            int c2 = c1 & 8191;
            int c5 = 13;
            int nextIndex = 1;
            char c3;
            while (true) {
                int followingIndex = nextIndex + 1;
                c3 = info.charAt(nextIndex);
                if (c3 < '\ud800') {
                    break;
                }
                c2 |= (c3 & 8191) << c5;
                c5 += 13;
                nextIndex = followingIndex;
            }

            // Example: a first char of 0xE001 gives c2 = 1, and the loop stops at a next char of 3
            // with c5 = 13, so flags = 1 | 3 << 13 = 24577.
            this.flags = c2 | c3 << c5;
        } else {
            // A first char below 0xD800 is the whole flags value; for example, char 1 gives flags
            // 1.
            this.flags = c1;
        }
    }

    public final String getText() {
        return this.text;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final ScreenSessionState getInfo() {
        return this.info;
    }

    @Override
    public final Syntax getSyntax() {
        int value = this.flags;
        // Bit 1 is tested before bit 4, so flags 5 gives PROTO2, flags 4 gives EDITIONS and flags
        // 0 gives PROTO3.
        if ((value & 1) != 0) {
            return Syntax.PROTO2;
        }
        if ((value & 4) == 4) {
            return Syntax.EDITIONS;
        }
        return Syntax.PROTO3;
    }

    @Override
    public final boolean isMessageSet() {
        // Bit 2 marks a message set, independent of syntax; for example, flags 3 is a PROTO2
        // message set.
        return (this.flags & 2) == 2;
    }
}
