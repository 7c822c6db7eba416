/*
 * Empty generic interface; ProtoMessage types its lazily created PARSER field with it.
 */
package com.calvotro.daysmatter.cosmi;

public interface MessageParser<MessageType> {}
