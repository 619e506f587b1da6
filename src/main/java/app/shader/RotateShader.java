package app.shader;

/**
 * The uniforms of Rotate; Rotate sets angle through its location.
 */
public class RotateShader extends BaseShader {

    public int angleLocation = -1;

    @Override
    public void onLinked(int program) {
        super.onLinked(program);
        angleLocation = uniforms.get("angle").location;
    }
}
