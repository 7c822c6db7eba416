/*
 * Empty abstract base for builders, generic over a message type and its own subtype, carrying only
 * the LiteMessageOrBuilder and Cloneable contracts.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class MessageBuilder<MessageType extends BaseMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> implements LiteMessageOrBuilder, Cloneable {
}
