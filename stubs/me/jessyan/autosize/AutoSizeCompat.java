// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): scales the density so that the design width in dp fills the screen.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Sets density, scaledDensity and densityDpi of {@code resources} from the design width (by the shorter side in portrait). */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        boolean portrait = metrics.heightPixels > metrics.widthPixels;
        int designDp = portrait ? config.getDesignHeightInDp() : config.getDesignWidthInDp();
        if (designDp <= 0) {
            return;
        }
        float density = Math.max(metrics.widthPixels, metrics.heightPixels) * 1.0f / designDp;
        float fontRatio = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontRatio;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
