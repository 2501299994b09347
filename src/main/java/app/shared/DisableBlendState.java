/*
 * A TransparencyState whose func_228547_a_ turns blending off, built with zero for both numeric
 * values.
 */
package app.shared;

import com.mojang.blaze3d.systems.RenderSystem;

/**
 * RenderState for disabling blend mode.
 */
final class DisableBlendState extends TransparencyState {

  DisableBlendState(String name, int first, int second) {
    super(name, 0, 0);
  }

  @Override
  public final void func_228547_a_() {
    RenderSystem.disableBlend();
  }

}
