/*
 * Declares a disposable 2D drawing interface over libGDX types. It covers projection and transform
 * matrices, tint colour (as a Color or four floats), blend function, a begin/end/flush trio, and
 * draw methods taking a Texture or TextureRegion. Those methods take position and size, UV bounds,
 * a raw vertex array with count and offset, or origin, scale and rotation.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public interface Batch extends Disposable {
    void setProjectionMatrix(final Matrix4 projection);

    void drawQuad(final TextureRegion region, final float x, final float y, final float width, final float height, final float u, final float v, final float u2, final float v2);

    Color getColor();

    /**
     * Both factors are plain ints, so nothing at this level limits them to valid blend constants.
     */
    void setBlendFunction(final int srcFunc, final int dstFunc);

    void setColor(final Color tint);

    void setColor(final float r, final float g, final float b, final float a);

    void begin();

    void end();

    void drawRegion(final TextureRegion region, final float x, final float y);

    Matrix4 getTransformMatrix();

    void drawVertices(final TextureRegion region, final float[] vertices, int count, final int offset);

    void setTransformMatrix(final Matrix4 transform);

    void drawTexture(final Texture texture, final float x, final float y, final float originX, final float originY, final float width, final float height, final float scaleX, final float scaleY, final float rotation);

    void drawTextureSimple(Texture texture, float x, float y, float width, float height);

    void flush();
}
