/*
 * Sets the four collaborators of a MicroVodFragment from outside. Each static method writes its
 * argument straight into one field of the given instance, with no null check and no required call
 * order, so every field stays unset until its own method runs.
 */
package app.home.vod;

import com.torsazo.omc.recommend.MicroVodFragment;

import app.portal.api.RecommendApi;
import app.recommend.router.ReportTracker;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class MicroVodFragmentInjector {
  public static void injectM(MicroVodFragment instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void injectI(MicroVodFragment instance, ImageLoader2 presenter) {
    instance.presenter = presenter;
  }

  public static void injectJ(MicroVodFragment instance, RecommendApi repository) {
    instance.repository = repository;
  }

  public static void injectU2(MicroVodFragment instance, ReportTracker cardFilter) {
    instance.cardFilter = cardFilter;
  }
}
