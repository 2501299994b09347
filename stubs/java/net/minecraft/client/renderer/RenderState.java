/* Stand-in for Minecraft 1.16.5's RenderState: a name with setup and clear actions, its nested state types, and the shared states that RenderStates reads by field name. */
package net.minecraft.client.renderer;

public abstract class RenderState {
    protected final String field_228509_a_;
    private final Runnable field_228507_Q_;
    private final Runnable field_228508_R_;

    protected static final RenderState.WriteMaskState field_228496_F_ = new RenderState.WriteMaskState(true, false);
    protected static final RenderState.CullState field_228491_A_ = new RenderState.CullState(true);
    protected static final RenderState.DepthTestState field_228493_C_ = new RenderState.DepthTestState("<=", 515);
    protected static final RenderState.LayerState field_239235_M_ = new RenderState.LayerState("view_offset_z_layering");
    protected static final RenderState.TargetState field_241712_U_ = new RenderState.TargetState("item_entity_target");

    public RenderState(String name, Runnable setup, Runnable clear) {
        this.field_228509_a_ = name;
        this.field_228507_Q_ = setup;
        this.field_228508_R_ = clear;
    }

    public void func_228547_a_() { field_228507_Q_.run(); }

    public void func_228549_b_() { field_228508_R_.run(); }

    @Override
    public String toString() { return field_228509_a_; }

    /**
     * Each nested state ignores its arguments, and its setup and clear do nothing, where the
     * game's set and restore GL state; LayerState and TargetState also drop the given name.
     */
    public static class CullState extends RenderState {
        public CullState(boolean cull) { super("cull", () -> { }, () -> { }); }
    }

    public static class DepthTestState extends RenderState {
        public DepthTestState(String function, int glFunction) { super("depth_test", () -> { }, () -> { }); }
    }

    public static class LayerState extends RenderState {
        public LayerState(String name) { super("layer", () -> { }, () -> { }); }
    }

    public static class TargetState extends RenderState {
        public TargetState(String name) { super("target", () -> { }, () -> { }); }
    }

    public static class WriteMaskState extends RenderState {
        public WriteMaskState(boolean color, boolean depth) { super("write_mask_state", () -> { }, () -> { }); }
    }
}
