/*
 * Sets the app-wide SmartRefreshLayout defaults: a header showing an animated GIF logo, a classic
 * footer with custom end text, and an empty initializer. initRefreshStyle picks the logo from a
 * counter in preferences, and every header created later reads that stored choice.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.torsazo.sanping.gudou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.tv.client.base.util.DensityUtil;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;

public class SmartRefreshStyle {

  public static int refreshLogoResId;

  public static int getRefreshLogoResId() {
    return refreshLogoResId;
  }

  public static void initRefreshStyle(Context context) {
    // Must run before any header is created, since headers read refreshLogoResId when built; the
    // counter advances on every call.
    refreshLogoResId = pickRefreshLogo(context);

    SmartRefreshLayout.setDefaultRefreshHeaderCreator((headerContext, layout) -> {
      ImageView image = new ImageView(headerContext);
      image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      GifTypeRequest<Integer> requestBuilder = Glide.with(headerContext).load(Integer.valueOf(getRefreshLogoResId())).asGif();
      // The target size comes from DensityUtil.dpToPx with 40 and 123 for the image.
      requestBuilder.override(DensityUtil.dpToPx(image, 40), DensityUtil.dpToPx(image, 123));
      requestBuilder.into(image);
      RefreshHeaderWrapper header = new RefreshHeaderWrapper(image);
      layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
      return header;
    });

    SmartRefreshLayout.setDefaultRefreshFooterCreator((footerContext, layout) -> {
      // Assigns a static field on each footer creation, which changes the no-more-data text for
      // all ClassicsFooter instances.
      ClassicsFooter.REFRESH_FOOTER_NOTHING = "--你已成功到达仓底--";
      return new ClassicsFooter(footerContext).setTextSizeTitle(20.0F);
    });

    SmartRefreshLayout.setDefaultRefreshInitializer((initContext, layout) -> {
    });
  }

  public static int pickRefreshLogo(Context context) {
    SharedPreferences spf = context.getSharedPreferences("refresh_logo", Context.MODE_PRIVATE);
    int flag = spf.getInt("refresh_logo", 0);
    // 两张刷新图标轮流使用
    int resId = (flag % 2 == 0) ? com.torsazo.sanping.gudou.R.drawable.refresh_logo_newyear1
        : com.torsazo.sanping.gudou.R.drawable.refresh_logo_newyear2;
    // Example: a stored 0 picks the first logo and saves 1, so the next call picks the second and
    // saves 2. At Integer.MAX_VALUE the increment wraps to MIN_VALUE, which is even, so the
    // alternation continues.
    spf.edit().putInt("refresh_logo", flag + 1).apply();
    return resId;
  }
}
