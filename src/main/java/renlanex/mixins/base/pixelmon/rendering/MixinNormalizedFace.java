/*
 * Renders one triangle of a Pixelmon SMD model. Each of its three vertices is sampled at the
 * partial tick and moved by the pose matrix. It then gets either its own animated normal or the
 * shared face normal, turned by the normal matrix, and is written to the vertex buffer with
 * colour, texture coordinate, overlay and light. The face normal is kept in the shadowed
 * faceNormal field, so calculateFaceNormal runs only while that field is null and flat shading is
 * asked for.
 */
package renlanex.mixins.base.pixelmon.rendering;

import app.shared.Matrix3fAccessor;
import app.shared.Matrix4fAccessor;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.pixelmonmod.pixelmon.client.models.smd.DeformVertex;
import com.pixelmonmod.pixelmon.client.models.smd.NormalizedFace;
import com.pixelmonmod.pixelmon.client.models.smd.TextureCoordinate;
import com.pixelmonmod.pixelmon.client.models.smd.Vertex;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = NormalizedFace.class, remap = false)
public abstract class MixinNormalizedFace {
    @Shadow public Vertex faceNormal;
    @Shadow public DeformVertex[] vertices;
    @Shadow public TextureCoordinate[] textureCoordinates;

    @Shadow public abstract Vertex calculateFaceNormal();

    @Overwrite
    public void addFaceForRender(MatrixStack matrixStack, IVertexBuilder buffer,
                                 int packedLight, int packedOverlay, boolean adjustNormals,
                                 float partialTicks, float red, float green, float blue, float alpha) {
        // Only flat shading reads faceNormal, so it is computed lazily here; the per-vertex normal
        // path never triggers the calculation.
        if (!adjustNormals && this.faceNormal == null) {
            this.faceNormal = this.calculateFaceNormal();
        }

        MatrixStack.Entry matrixStackLast = matrixStack.func_227866_c_();
        Matrix4fAccessor pose = (Matrix4fAccessor) matrixStackLast.func_227870_a_();
        Matrix3fAccessor normal = (Matrix3fAccessor) matrixStackLast.func_227872_b_();

        // Exactly three entries of vertices and textureCoordinates are read, so both arrays need
        // at least three elements; the shared index i pairs each vertex with its texture
        // coordinate.
        for (int i = 0; i < 3; i++) {
            DeformVertex deformVertex = this.vertices[i];
            float x = deformVertex.getX(partialTicks);
            float y = deformVertex.getY(partialTicks);
            float z = deformVertex.getZ(partialTicks);

            // Affine transform: the fourth column adds the translation, so a vertex at the origin
            // lands at (m03, m13, m23).
            float newX = pose.m00() * x + pose.m01() * y + pose.m02() * z + pose.m03();
            float newY = pose.m10() * x + pose.m11() * y + pose.m12() * z + pose.m13();
            float newZ = pose.m20() * x + pose.m21() * y + pose.m22() * z + pose.m23();

            float vx, vy, vz;

            if (adjustNormals) {
                vx = deformVertex.getXN(partialTicks);
                vy = deformVertex.getYN(partialTicks);
                vz = deformVertex.getZN(partialTicks);
            }
            else {
                vx = faceNormal.x;
                vy = faceNormal.y;
                vz = faceNormal.z;
            }

            // Normals go through the 3x3 matrix only, with no translation term, because a
            // direction must not shift with the pose's offset; the result is not renormalized
            // here.
            float dx = normal.m00() * vx + normal.m01() * vy + normal.m02() * vz;
            float dy = normal.m10() * vx + normal.m11() * vy + normal.m12() * vz;
            float dz = normal.m20() * vx + normal.m21() * vy + normal.m22() * vz;

            float u = this.textureCoordinates[i].u;
            float v = this.textureCoordinates[i].v;

            buffer.func_225582_a_(newX, newY, newZ)
                    .func_227885_a_(red, green, blue, alpha)
                    .func_225583_a_(u, v)
                    .func_227891_b_(packedOverlay)
                    .func_227886_a_(packedLight)
                    .func_225584_a_(dx, dy, dz)
                    .func_181675_d();
        }
    }
}
