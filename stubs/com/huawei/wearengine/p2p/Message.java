/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.wearengine.p2p;

public final class Message {
    private final byte[] data;
    private final int type;

    private Message(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public static final class Builder {
        private byte[] payload;
        private int messageType;

        public Builder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public Builder setMessageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public Message build() {
            return payload == null ? null : new Message(payload, messageType);
        }
    }
}
