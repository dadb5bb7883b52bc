package unnamed;

import android.view.animation.Interpolator;

// Interpolates linearly between evenly spaced values.
public abstract class PiecewiseInterpolator implements Interpolator {
    /**
     * values needs at least two entries. stepSize is the width of one segment; for 5 values,
     * stepSize = 0.25.
     */
    public final float[] values;
    public final float stepSize;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.stepSize = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // The ends always return exactly 0 and 1, whatever the first and last entries of values
        // are.
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // The clamp keeps idx + 1 in range. For 5 values and input 0.6: idx = 2, fraction (0.6 -
        // 0.5) / 0.25 = 0.4.
        int idx = Math.min((int) ((values.length - 1) * input), values.length - 2);
        return this.values[idx] +
                ((input - idx * stepSize) / stepSize) * (this.values[idx + 1] - this.values[idx]);
    }
}
