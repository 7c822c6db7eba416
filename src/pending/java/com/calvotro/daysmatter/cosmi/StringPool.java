/*
 * Caches strings in a fixed 4096-slot table indexed by the low 12 bits of a caller-supplied hash,
 * so repeated character sequences come back as one interned String. A slot is filled only while it
 * is empty. A miss against an occupied slot returns a fresh, uninterned String and leaves the slot
 * unchanged. Both lookup methods share the table, and the constructor preloads entries.
 */
package com.calvotro.daysmatter.cosmi;

public final class StringPool {
    /**
     * Capacity minus one with a power-of-two capacity, so hash & mask always lands in 0..4095,
     * even for negative hashes.
     */
    public final int mask;
    public final String[] table;

    /**
     * 初始化字符串池。
     * 初始化时预加载可能高频出现的字符串。
     */
    public StringPool() {
        // 初始化池容量
        int capacity = 4096;
        // 计算掩码，用于快速计算数组下标
        this.mask = capacity - 1;
        // 创建字符串数组
        this.table = new String[capacity];

        // 预加载字符串常量
        this.internString("", 0, 4, 1185263);
        // 预加载常用字符串
        String base64 = ParserConstants.PRELOAD_KEY;
        // Preloaded with its real hashCode, so later lookups of the same text hit this slot.
        internString(base64, 0, base64.length(), base64.hashCode());
    }

    /**
     * 根据字符数组生成字符串，并从字符串池中获取或缓存该字符串。
     *
     * @param start 字符数组的起始索引
     * @param length 字符数组的长度
     * @param hash 预计算的字符串哈希值
     * @param chars 字符数组，包含待处理的字符序列
     * @return 从字符串池中获取或新创建的字符串
     */
    public final String internChars(int start, int length, int hash, char[] chars) {
        // 根据哈希值计算数组下标
        int index = this.mask & hash;
        // 获取该下标处的字符串
        String existingString = this.table[index];
        // 若该下标处无字符串，创建新字符串并存入数组
        if (existingString == null) {
            String newString = new String(chars, start, length);
            // Interning lets equal text from other callers share this one instance.
            existingString = newString.intern();
            this.table[index] = existingString;
        } else {
            // 检查哈希值、长度和字符序列是否匹配
            boolean isMatch = hash == existingString.hashCode() && length == existingString.length();
            if (isMatch) {
                for (int i = 0; i < length; i++) {
                    char currentChar = chars[start + i];
                    if (currentChar != existingString.charAt(i)) {
                        // 字符序列不匹配，创建新字符串
                        existingString = new String(chars, start, length);
                        // On a mismatch the slot keeps its old string; the new one is returned
                        // without being cached or interned.
                        break;
                    }
                }
            } else {
                // 哈希值或长度不匹配，创建新字符串
                existingString = new String(chars, start, length);
            }
        }
        return existingString;
    }

    /**
     * 根据字符串的子串和预计算的哈希值，从字符串池中获取或缓存该子串。
     *
     * @param str 源字符串
     * @param start 子串的起始索引
     * @param length 子串的长度
     * @param hash 预计算的子串哈希值
     * @return 从字符串池中获取或新创建的子串
     */
    public final String internString(String str, int start, int length, int hash) {
        // 根据哈希值计算数组下标
        int index = this.mask & hash;
        // 获取该下标处的字符串
        String existingString = this.table[index];
        // 若该下标处无字符串，处理子串并存入数组
        if (existingString == null) {
            // 若子串长度与源字符串不同，提取子串
            String subString = str;
            // When the length equals the whole source, str is used as is; otherwise only the
            // requested range is copied.
            if (length != str.length()) {
                char[] subChars = new char[length];
                str.getChars(start, length + start, subChars, 0);
                subString = new String(subChars);
            }
            existingString = subString.intern();
            this.table[index] = existingString;
        } else {
            // 检查哈希值、长度和子串是否匹配
            boolean isMatch = hash == existingString.hashCode() && length == existingString.length()
                    && str.startsWith(existingString, start);
            if (!isMatch) {
                // 若子串不匹配，创建新字符串
                char[] subChars = new char[length];
                str.getChars(start, length + start, subChars, 0);
                existingString = new String(subChars);
            }
        }
        return existingString;
    }
}
