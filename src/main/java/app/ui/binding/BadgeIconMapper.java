/*
 * Maps a badge key string to a mipmap resource id for display. A null or unrecognised key,
 * including one that differs only in letter case, yields the default placeholder image.
 */
package app.ui.binding;

import com.innerchat.android.R;

public final class BadgeIconMapper implements callbacks.Callback {
  /**
   * res starts as the placeholder, so the null case and the default branch share one exit.
   */
  public static int getBadgeIcon(String badge) {
    int res= R.mipmap.placeholder_image_default;
    // Checked first because switching on a null string throws a NullPointerException.
    if (badge != null) {
      // Keys are matched exactly by String.equals. Most keys map to a resource of the same name,
      // but "yongyi", "biao" and "feiji" map to bijini, shoubiao and zhishengji.
      switch (badge) {
        case "huangguan" :
          res = R.mipmap.huangguan;
          break;
        case "bieshu" :
          res = R.mipmap.bieshu;
          break;
        case "chuang" :
          res = R.mipmap.chuang;
          break;
        case "erhuan" :
          res = R.mipmap.erhuan;
          break;
        case "hunsha" :
          res = R.mipmap.hunsha;
          break;
        case "meigui" :
          res = R.mipmap.meigui;
          break;
        case "paoche" :
          res = R.mipmap.paoche;
          break;
        case "yongyi" :
          res = R.mipmap.bijini;
          break;
        case "youlun" :
          res = R.mipmap.youlun;
          break;
        case "xiangbing" :
          res = R.mipmap.xiangbing;
          break;
        case "xiangjiao" :
          res = R.mipmap.xiangjiao;
          break;
        case "xianglian" :
          res = R.mipmap.xianglian;
          break;
        case "xiangshui" :
          res = R.mipmap.xiangshui;
          break;
        case "shouzhuo" :
          res = R.mipmap.shouzhuo;
          break;
        case "biao" :
          res = R.mipmap.shoubiao;
          break;
        case "kiss" :
          res = R.mipmap.kiss;
          break;
        case "rose" :
          res = R.mipmap.rose;
          break;
        case "feiji" :
          res = R.mipmap.zhishengji;
          break;
        case "jiezi" :
          res = R.mipmap.jiezi;
          break;
        case "xiong" :
          res = R.mipmap.xiong;
          break;
        case "qinggua" :
          res = R.mipmap.qinggua;
          break;
        case "shuijingxie" :
          res = R.mipmap.shuijingxie;
          break;
        case "chungao" :
          res = R.mipmap.chungao;
          break;
        case "qiaokeli" :
          res = R.mipmap.qiaokeli;
          break;
        case "chengbao" :
          res = R.mipmap.chengbao;
          break;
        case "aimashibao" :
          res = R.mipmap.aimashibao;
          break;
        default:
          break;
      }
    }

    return res;
  }

  @Override
  public void call(){

  }
}
