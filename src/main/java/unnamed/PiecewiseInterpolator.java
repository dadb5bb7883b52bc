package unnamed;

import android.view.animation.Interpolator;

// Interpolates linearly between evenly spaced values.
public abstract class PiecewiseInterpolator implements Interpolator {
    /**
     * v needs at least two values. im is the width of one segment; for 5 values, im = 0.25.
     */
    public final float[] v;
    public final float im;

    public PiecewiseInterpolator(float[] v) {
        this.v = v;
        this.im = 1f / (v.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // The ends always return exactly 0 and 1, whatever the first and last values of v are.
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // The clamp keeps idx + 1 in range. For 5 values and input 0.6: idx = 2, fraction (0.6 -
        // 0.5) / 0.25 = 0.4.
        int idx = Math.min((int) ((v.length - 1) * input), v.length - 2);
        return this.v[idx] +
                ((input - idx * im) / im) * (this.v[idx + 1] - this.v[idx]);
    }
}
