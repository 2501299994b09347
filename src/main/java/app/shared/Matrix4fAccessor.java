/*
 * Reads the first three rows of a 4x4 matrix, m00 to m23.
 */
package app.shared;

public interface Matrix4fAccessor {

    float m00();
    float m01();
    float m02();
    float m03();
    float m10();
    float m11();
    float m12();
    float m13();
    float m20();
    float m21();
    float m22();
    float m23();

}
