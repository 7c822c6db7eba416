/*
 * Joins the ClassConstantPool's singly linked list as soon as it is constructed, becoming first
 * when the list is empty and last in every case. It then stores the results of addString for its
 * name and its descriptor, in that order.
 */
package com.calvotro.daysmatter.cosmi;

public final class NameNode {
    public final int nameIndex;
    public final int typeIndex;
    public NameNode next;

    public NameNode(ClassConstantPool classConstantPool, String name, String desc) {
        if (classConstantPool.first == null) {
            classConstantPool.first = this;
        } else {
            classConstantPool.last.next = this;
        }
        classConstantPool.last = this;
        this.nameIndex = classConstantPool.addString(name);
        this.typeIndex = classConstantPool.addString(desc);
    }
}
