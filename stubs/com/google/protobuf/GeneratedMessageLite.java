// Stand-in for protobuf-lite's GeneratedMessageLite, for its Builder: build() builds the message.
package com.google.protobuf;

public abstract class GeneratedMessageLite {
    public abstract static class Builder {
        public abstract Object build();
    }
}
