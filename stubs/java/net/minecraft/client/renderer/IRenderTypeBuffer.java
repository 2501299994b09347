/* Stand-in for Minecraft 1.16.5's IRenderTypeBuffer and its Impl buffer source: one builder per render type, ending the previous type's batch when another is asked for. */
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

public interface IRenderTypeBuffer {
    IVertexBuilder getBuffer(RenderType type);

    static IRenderTypeBuffer.Impl func_228455_a_(BufferBuilder fallback) {
        return new Impl(fallback);
    }

    class Impl implements IRenderTypeBuffer {
        protected final BufferBuilder field_228457_a_;
        protected final Map<RenderType, BufferBuilder> field_228458_b_ = new LinkedHashMap<>();
        protected RenderType field_228459_c_;
        /** How many times a builder was looked up, and how many batches were ended. */
        public int lookups, batchesEnded;

        protected Impl(BufferBuilder fallback) { this.field_228457_a_ = fallback; }

        public IVertexBuilder getBuffer(RenderType type) {
            lookups++;
            BufferBuilder builder = field_228458_b_.computeIfAbsent(type, t -> new BufferBuilder());
            if (type != field_228459_c_) {
                if (field_228459_c_ != null) finish(field_228459_c_);
                if (!builder.isBuilding()) builder.func_181668_a(7, DefaultVertexFormats.field_176600_a);
                field_228459_c_ = type;
            }
            return builder;
        }

        public void endBatch() {
            batchesEnded++;
            for (RenderType type : field_228458_b_.keySet()) finish(type);
            field_228459_c_ = null;
        }

        /** Ends one type's batch; the type is begun again when it is next asked for. */
        public void endBatch(RenderType type) {
            finish(type);
            if (type == field_228459_c_) field_228459_c_ = null;
        }

        private void finish(RenderType type) {
            BufferBuilder builder = field_228458_b_.get(type);
            if (builder != null && builder.isBuilding()) {
                builder.func_178977_d();
                type.func_228547_a_();
                WorldVertexBufferUploader.func_181679_a(builder);
                type.func_228549_b_();
            }
        }
    }
}
