/*
 * Reads the cells of a 3x3 matrix, m00 to m22.
 */
package app.shared;

public interface Matrix3fAccessor {

    float m00();
    float m01();
    float m02();
    float m10();
    float m11();
    float m12();
    float m20();
    float m21();
    float m22();

}
