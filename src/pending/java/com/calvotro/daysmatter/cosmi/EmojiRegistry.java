/*
 * Loads the bundled emoji list once, when the class initializes, and builds lookups over it: each
 * tag maps to the set of emojis carrying it, each alias maps to one emoji, and a CharTrie matcher
 * covers them all. An IOException while reading is rethrown unchecked, so class initialization
 * fails.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class EmojiRegistry {

    /**
     * When two emojis share an alias, the one later in the file wins.
     */
    public static final HashMap aliasToEmoji = new HashMap();

    public static final HashMap tagToEmojis = new HashMap();

    public static final ArrayList emojis;

    public static final CharTrie emojiMatcher;

    static {
        try {
            InputStream str = EmojiJsonParser.class.getResourceAsStream("/emojis.json");
            emojis = EmojiJsonParser.parse(str);

            for (Object entry : emojis) {
                CharTrieMatch emoji = (CharTrieMatch) entry;
                for (Object tagValue : emoji.tags) {
                    String tag = (String) tagValue;
                    if (tagToEmojis.get(tag) == null) {
                        tagToEmojis.put(tag, new HashSet());

                    }
                    ((Set) tagToEmojis.get(tag)).add(emoji);

                }

                for (Object value : emoji.aliases) {
                    String alias = (String) value;
                    aliasToEmoji.put(alias, emoji);

                }
            }
            // The trie is built before the sort, so it receives the list in file order.
            emojiMatcher = new CharTrie(emojis);
            // longest unicode sequences first
            Collections.sort(emojis, new Comparator() {
                @Override
                public final int compare(Object e1Object, Object e2Object) {
                    CharTrieMatch e1 = (CharTrieMatch) e1Object;
                    CharTrieMatch e2 = (CharTrieMatch) e2Object;
                    // The order is by descending length: a 4-char sequence sorts before a 2-char
                    // one. The sort is stable, so equal lengths keep their file order.
                    return e2.unicode.length() - e1.unicode.length();
                }
            });
            str.close();

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }
}
