/*
 * Picks the icon and the rounded gradient background for a user level. Levels map through switch
 * tables. The background is a new top-to-bottom, two-colour drawable built on every call, so
 * callers may change it without affecting others.
 */
package app.ui.binding;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.innerchat.android.R;

import org.jetbrains.annotations.NotNull;

import util.DensityUtils;

public final class LevelResources {
  public static int getLevelIcon(int level) {
    int res= R.mipmap.ic_lv_0;

    // Only levels 1 to 10 have their own icon. Level 0, negative values and larger values fall
    // back to ic_lv_0.
    switch (level) {
      case 1:
        res = R.mipmap.ic_lv_1;
        break;
      case 2:
        res = R.mipmap.ic_lv_2;
        break;
      case 3:
        res = R.mipmap.ic_lv_3;
        break;
      case 4:
        res = R.mipmap.ic_lv_4;
        break;
      case 5:
        res = R.mipmap.ic_lv_5;
        break;
      case 6:
        res = R.mipmap.ic_lv_6;
        break;
      case 7:
        res = R.mipmap.ic_lv_7;
        break;
      case 8:
        res = R.mipmap.ic_lv_8;
        break;
      case 9:
        res = R.mipmap.ic_lv_9;
        break;
      case 10:
        res = R.mipmap.ic_lv_10;
        break;
    }

    return res;
  }

  @NotNull
  public static GradientDrawable createLevelBackground(int level) {
    int colors1= 0;
    int colors2=0;

    // Levels 0 to 8 each have their own start and end colour, and levels 9 and 10 share one pair.
    switch (level) {
      case 0:
        colors1= Color.parseColor("#E9E9E9");
        colors2= Color.parseColor("#BCBCBC");
        break;
      case 1:
        colors1= Color.parseColor("#A6E683");
        colors2= Color.parseColor("#6DC35E");
        break;
      case 2:
        colors1= Color.parseColor("#84F8F5");
        colors2= Color.parseColor("#6DDACD");
        break;
      case 3:
        colors1= Color.parseColor("#8BE0FC");
        colors2= Color.parseColor("#4EA3ED");
        break;
      case 4:
        colors1= Color.parseColor("#F19ED7");
        colors2= Color.parseColor("#EE64BC");
        break;
      case 5:
        colors1= Color.parseColor("#E994F9");
        colors2= Color.parseColor("#CC48D2");
        break;
      case 6:
        colors1= Color.parseColor("#C984F8");
        colors2= Color.parseColor("#9522E1");
        break;
      case 7:
        colors1= Color.parseColor("#8B65F7");
        colors2= Color.parseColor("#562ECF");
        break;
      case 8:
        colors1= Color.parseColor("#EE69AB");
        colors2= Color.parseColor("#D23984");
        break;
      case 9:
      case 10:
        colors1= Color.parseColor("#C549F7");
        colors2= Color.parseColor("#680BD3");
        break;
      // Any other level leaves both stops at 0, which makes the gradient fully transparent.
      default:
        colors1= 0;
        colors2= 0;
        break;
    }

    float radius= DensityUtils.dpToPx(12f);

    GradientDrawable drawable= new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colors1,colors2});
    drawable.setShape(GradientDrawable.RECTANGLE);
    // GradientDrawable takes an x and a y radius for each of the four corners, hence eight copies
    // of the same value and equal rounding on every corner.
    drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    return drawable;
  }
}
