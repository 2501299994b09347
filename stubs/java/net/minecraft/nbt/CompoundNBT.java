/* Stand-in for Minecraft 1.16.5's CompoundNBT: named tags. */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> field_74784_a = new HashMap<>();

    public void func_74778_a(String key, String value) { field_74784_a.put(key, value); }

    public String func_74779_i(String key) { Object v = field_74784_a.get(key); return v instanceof String ? (String) v : ""; }
}
