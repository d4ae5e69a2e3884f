// Stand-in for DataFixerUpper's Codec: turns a value into a plain tag value and back.
package com.mojang.serialization;

public interface Codec<A> {

    Object encode(A value);

    A decode(Object tag);
}
