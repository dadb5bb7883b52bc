/*
 * Maps tween type numbers to Sprite properties for the tween engine: getValues reports the current
 * values and how many there are, and setValues writes the interpolated ones back. Tweens on cards
 * and banners pick a type from these constants, so each type has to be handled the same way in
 * both methods.
 */
package unnamed;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tween types for Sprites.
 */
public class AdHandleAccessor implements TweenAccessor<Sprite> {
    public static final int POSITION_XY = 1;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int ALPHA = 5;
    public static final int POSITION_Y = 7;
    public static final int POSITION_X = 8;
    // Both scales set to one value, read back from scaleX.
    public static final int SCALE = 9;
    public static final int SCALE_X = 10;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // The return value tells the engine how many slots of returnValues to use; -1 marks a type
        // this accessor does not know.
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case SCALE_XY:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case ALPHA:
                returnValues[0] = target.getColor().a;
                return 1;
            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            case POSITION_X:
                returnValues[0] = target.getX();
                return 1;
            // SCALE reads back only scaleX, so it assumes both scales are equal when a tween
            // starts.
            case SCALE:
            case SCALE_X:
                returnValues[0] = target.getScaleX();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case ALPHA:
                // Changes only the alpha of the sprite's colour and keeps its tint.
                target.setAlpha(newValues[0]);
                break;
            case POSITION_Y:
                target.setY(newValues[0]);
                break;
            case POSITION_X:
                target.setX(newValues[0]);
                break;
            case SCALE:
                target.setScale(newValues[0]);
                break;
            // Keeps scaleY, so a card can be narrowed to zero and widened again for a flip without
            // changing its height.
            case SCALE_X:
                target.setScale(newValues[0], target.getScaleY());
                break;
        }
    }
}
