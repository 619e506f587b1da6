package app.shader;

/**
 * The uniforms of Swirl; Swirl sets radius and speed through their locations.
 */
public class SwirlShader extends BaseShader {

    public int radiusLocation = -1;
    public int speedLocation = -1;

    @Override
    public void onLinked(int program) {
        super.onLinked(program);
        radiusLocation = uniforms.get("radius").location;
        speedLocation = uniforms.get("speed").location;
    }
}
