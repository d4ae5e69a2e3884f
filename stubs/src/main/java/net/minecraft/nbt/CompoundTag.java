// Stand-in for the host's CompoundTag: a plain map of keys to values.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
}
