/*
 * A RenderState for blending; subclasses set it up in func_228547_a_.
 */
package app.shared;

import net.minecraft.client.renderer.RenderState;

abstract class TransparencyState extends RenderState {

  TransparencyState(String name, int first, int second) {
    super(name, () -> {}, () -> {});
  }

}
