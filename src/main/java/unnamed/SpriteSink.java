/*
 * Declares three setters: a viewport rectangle with screen size, a size, and an enabled flag.
 */
package unnamed;

public interface SpriteSink
{
    void setViewport(final float x, final float y, final float width, final float height, final int screenWidth, final int screenHeight);

    void setSize(final int width, final int height);

    void setEnabled(final boolean enabled);
}
