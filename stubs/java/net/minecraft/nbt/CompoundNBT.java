/* Stand-in for Minecraft 1.16.5's CompoundNBT: named tags (a boolean is kept as a byte, as the game does). */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class CompoundNBT {
    private final Map<String, Object> field_74784_a = new HashMap<>();

    public void func_74778_a(String key, String value) { field_74784_a.put(key, value); }

    public String func_74779_i(String key) { Object v = field_74784_a.get(key); return v instanceof String ? (String) v : ""; }

    public void func_74757_a(String key, boolean value) { field_74784_a.put(key, (byte) (value ? 1 : 0)); }

    public boolean func_74767_n(String key) { Object v = field_74784_a.get(key); return v instanceof Byte && (Byte) v != 0; }

    /** The stand-in's file form of the tags (the game writes binary NBT): strings, and bytes as numbers. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        field_74784_a.forEach((key, value) -> json.add(key, value instanceof String ? new JsonPrimitive((String) value) : new JsonPrimitive((Number) value)));
        return json;
    }

    public static CompoundNBT fromJson(JsonObject json) {
        CompoundNBT nbt = new CompoundNBT();
        json.entrySet().forEach(e -> nbt.field_74784_a.put(e.getKey(), e.getValue().getAsJsonPrimitive().isString() ? e.getValue().getAsString() : (Object) e.getValue().getAsByte()));
        return nbt;
    }
}
