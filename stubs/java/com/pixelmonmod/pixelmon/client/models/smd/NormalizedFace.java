/* Stand-in for Pixelmon's SMD NormalizedFace: one triangle of a model, its face normal, and writing it to a vertex buffer. */
package com.pixelmonmod.pixelmon.client.models.smd;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

public class NormalizedFace {
    public DeformVertex[] vertices;
    public TextureCoordinate[] textureCoordinates;
    public Vertex faceNormal;
    /** How many times the face normal was computed. */
    public int normalsComputed;

    public NormalizedFace(DeformVertex[] vertices, TextureCoordinate[] textureCoordinates) {
        this.vertices = vertices;
        this.textureCoordinates = textureCoordinates;
    }

    public Vertex calculateFaceNormal() {
        normalsComputed++;
        float ax = vertices[1].getX(0) - vertices[0].getX(0), ay = vertices[1].getY(0) - vertices[0].getY(0), az = vertices[1].getZ(0) - vertices[0].getZ(0);
        float bx = vertices[2].getX(0) - vertices[0].getX(0), by = vertices[2].getY(0) - vertices[0].getY(0), bz = vertices[2].getZ(0) - vertices[0].getZ(0);
        float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        return length == 0 ? new Vertex(0, 0, 0) : new Vertex(nx / length, ny / length, nz / length);
    }

    public void addFaceForRender(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, boolean adjustNormals, float partialTicks, float red, float green, float blue, float alpha) {
        for (int i = 0; i < 3; i++)
            buffer.func_225582_a_(vertices[i].getX(partialTicks), vertices[i].getY(partialTicks), vertices[i].getZ(partialTicks))
                    .func_227885_a_(red, green, blue, alpha).func_225583_a_(textureCoordinates[i].u, textureCoordinates[i].v)
                    .func_227891_b_(packedOverlay).func_227886_a_(packedLight).func_225584_a_(0, 0, 0).func_181675_d();
    }
}
