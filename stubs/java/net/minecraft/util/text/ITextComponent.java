/* Stand-in for Minecraft 1.16.5's ITextComponent and its JSON serializer (plain text parts and colours). */
package net.minecraft.util.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.IReorderingProcessor;

public interface ITextComponent extends ITextProperties {
    Style func_150256_b();

    default IReorderingProcessor func_241878_f() {
        return IReorderingProcessor.fromString(getString(), func_150256_b());
    }

    class Serializer {
        public static IFormattableTextComponent func_240643_a_(String json) {
            return fromJson(new JsonParser().parse(json));
        }

        private static IFormattableTextComponent fromJson(JsonElement element) {
            if (element.isJsonPrimitive()) return new StringTextComponent(element.getAsString());
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                IFormattableTextComponent first = null;
                for (JsonElement part : array) {
                    IFormattableTextComponent c = fromJson(part);
                    if (first == null) first = c;
                    else first.func_230529_a_(c);
                }
                // An empty array gives null in this stub, while the game throws
                // JsonParseException.
                return first;
            }
            JsonObject object = element.getAsJsonObject();
            IFormattableTextComponent c = object.has("translate")
                    ? new TranslationTextComponent(object.get("translate").getAsString())
                    : new StringTextComponent(object.get("text").getAsString());
            // Only text, translate and color are read here; the game also reads extra, with and
            // the other style keys.
            if (object.has("color")) c.func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240745_a_(object.get("color").getAsString())));
            return c;
        }
    }
}
