/*
 * Declares one method that hands an IBakedModel to the implementing object.
 */
package app.shared;

import net.minecraft.client.renderer.model.IBakedModel;

public interface ModelForceable {
	void citresewn$forceMojankModel(IBakedModel model);
}
