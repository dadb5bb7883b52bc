/*
 * Fades a Color by writing its alpha in place, so everything sharing that Color object fades with
 * it; the other channels are never touched.
 */
package unnamed;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;

/**
 * Tween types for Colors.
 */
public class ColorAccessor implements TweenAccessor<Color> {
    public static final int ALPHA = 0;

    @Override
    public int getValues(Color target, int tweenType, float[] returnValues) {
        // Unknown types get -1 here and are ignored by setValues.
        switch (tweenType) {
            case ALPHA:
                returnValues[0] = target.a;
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Color target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case ALPHA:
                target.a = newValues[0];
                break;
        }
    }
}
