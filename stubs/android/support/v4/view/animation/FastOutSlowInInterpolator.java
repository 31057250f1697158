/*
 * Stand-in for the support library's FastOutSlowInInterpolator, which the refresh-header-material
 * 2.1.0 AAR (MaterialHeader) creates; it is androidx's interpolator under the old name.
 */
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
