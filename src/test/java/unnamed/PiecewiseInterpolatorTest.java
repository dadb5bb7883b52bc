/*
 * Checks PiecewiseInterpolator's lookup and its clamping at both ends, through an anonymous
 * subclass holding a five-value table.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PiecewiseInterpolatorTest {
    @Test
    public void interpolatesBetweenItsTableValuesAndPinsTheEnds() {
        PiecewiseInterpolator interpolator = new PiecewiseInterpolator(new float[] {0.2f, 0.1f, 0.5f, 0.9f, 0.8f}) {
        };

        // Five values span four segments, so 0.6 lands at position 2.4: 0.5 + 0.4 × (0.9 − 0.5) =
        // 0.66.
        assertEquals(0.66f, interpolator.getInterpolation(0.6f), 1e-6f);
        // Outside the table the result is pinned exactly to 0 below and 1 at the top end, not to
        // the table's first or last value.
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
    }
}
