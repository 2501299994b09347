/*
 * Exposes a model's texture map and a parent location that can be read and replaced.
 */
package app.shared;

import java.util.Map;

import net.minecraft.util.ResourceLocation;

public interface ModelDataHolder {

    Map getTextureMap();
    ResourceLocation getParentLocation();
    void setParentLocation(ResourceLocation parentLocation);

}
