/*
 * Immutable holder for a chosen native ad style. It carries the main style name, an optional
 * second style that may be null, whether animation applies and whether the default style was used.
 * It has no logic beyond getters and toString.
 */
package ad.config;

import androidx.annotation.Nullable;

public class NativeAdStyleResult {
    private final String style;

    @Nullable
    private final String style2nd;

    private final boolean anim;

    private final boolean useDefaultStyle;

    public NativeAdStyleResult(String style, @Nullable String style2nd, boolean anim, boolean useDefaultStyle) {
        this.style = style;
        this.style2nd = style2nd;
        this.anim = anim;
        this.useDefaultStyle = useDefaultStyle;
    }

    public String getStyle() {
        return style;
    }

    @Nullable
    public String getStyle2nd() {
        return style2nd;
    }

    public boolean isAnim() {
        return anim;
    }

    public boolean isUseDefaultStyle() {
        return useDefaultStyle;
    }

    @Override
    public String toString() {
        // A null style2nd prints as 'null' between the quotes.
        return "NativeAdStyleResult{" +
                "style='" + style + '\'' +
                ", style2nd='" + style2nd + '\'' +
                ", anim=" + anim +
                ", useDefaultStyle=" + useDefaultStyle +
                '}';
    }
}
