/*
 * Maps a fling's starting velocity to how far it travels, and back, with a logarithmic
 * deceleration model. getFlingDistance scales the log term from getSplineDeceleration, and
 * getFlingVelocity reverses it through getVelocityFromDistance. physicalCoeff is static and is set
 * from screen density by the constructor, so an instance must be built before any conversion, and
 * each new instance overwrites the shared value.
 */
package a.a.a.a.i.scroll;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Converts between fling velocity and fling distance using the spline deceleration formula.
 */
public class FlingHelper {

    public static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

    public static float physicalCoeff;
    public static float friction = ViewConfiguration.getScrollFriction();

    public FlingHelper(Context context) {
        physicalCoeff = context.getResources().getDisplayMetrics()
                .density * 160.0f * 386.0878f * 0.84f;
    }

    public final double getSplineDeceleration(int velocity) {
        // The absolute value makes the sign of the velocity irrelevant. A velocity of 0 gives
        // log(0), negative infinity, which leads to a distance of 0.
        return Math.log(0.35f * Math.abs(velocity) / (friction * physicalCoeff));
    }

    public double getFlingDistance(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelerationRate - 1.0;
        return friction * physicalCoeff * Math.exp(
                (decelerationRate / decelMinusOne) * l
        );
    }

    public final double getVelocityFromDistance(double distance) {
        final double decelMinusOne = decelerationRate - 1.0;
        return decelMinusOne * Math.log(distance / (friction * physicalCoeff)) / decelerationRate;
    }

    public int getFlingVelocity(double distance) {
        final double l = getVelocityFromDistance(distance);
        return Math.abs((int) (Math.exp(l) * friction * physicalCoeff / 0.35f));
    }
}
