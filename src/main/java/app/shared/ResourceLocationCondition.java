/*
 * Condition that parses its argument with func_208304_a and matches when the result equals the
 * location a subclass returns from getDefaultLocation.
 */
package app.shared;

import lombok.SneakyThrows;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.ResourceLocationException;

public abstract class ResourceLocationCondition extends RuleCondition {

    protected ResourceLocation location;

    protected ResourceLocation getDefaultLocation() {
        throw new AssertionError("Not implemented by this condition");
    }

    @Override
    @SneakyThrows
    public void load(ArgumentEntry arg, PackFile pack) {
        try {
            location = ResourceLocation.func_208304_a(arg.getValue());
        } catch (ResourceLocationException e) {
            // The parse error's message is kept, but it is reported at the argument's index in the
            // pack.
            throw new RuleParseException(e.getMessage(), pack, arg.getIndex());
        }
    }

    @Override
    public boolean matches(ModelContext context) {
        // Subclasses that don't override getDefaultLocation make this throw AssertionError.
        return location.equals(getDefaultLocation());
    }

}
