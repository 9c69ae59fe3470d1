// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: i() builds the message.
package com.google.protobuf;

public abstract class s_2 {
    public abstract Object i();
}
