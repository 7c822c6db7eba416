package com.calvotro.daysmatter.cosmi

// 从 '\u0001' 开始按 step 迭代到 last
internal class CharProgressionIterator(last: Char, step: Int) : CharIterator() {
    private val finalElement = last.toInt()
    private var hasNext: Boolean = if (step > 0) '\u0001' <= last else '\u0001' >= last
    private val step = step
    private var next = if (hasNext) '\u0001'.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // The last element that does not pass last is returned once. After that hasNext is
        // false, and any further call throws NoSuchElementException.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
            if (if (step > 0) next > finalElement else next < finalElement) {
                next = finalElement
                hasNext = false
            }
        }
        return value.toChar()
    }
}
