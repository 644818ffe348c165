/*
 * Fills a Banner carousel from a card's contents and passes taps on a slide to the shared
 * HomeVodViewModel according to the slide's content type. bindCards hands the Content objects
 * themselves to the banner as its images, so the custom image loader casts each one back and loads
 * its image URL. It builds the title list in the same order, so titles and click positions line up
 * with contents.
 */
package com.torsazo.omc.recommend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfoAD;
import com.torsazo.omc.data.bean.recommend.ExtraInfoLive;
import com.torsazo.omc.data.bean.recommend.ExtraInfoTeletext;
import com.torsazo.omc.recommend.HomeVodViewModel;
import com.torsazo.omc.recommend.presenter.CardView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import com.youth.banner.Transformer;
import app.ui.util.ImageLoader2;
import app.ui.holder.BaseViewHolder;
import app.home.vod.DrawableIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarouselViewHolder extends BaseViewHolder {
  public final HomeVodViewModel viewModel;

  public Banner mCarouselView;

  public ImageLoader2 imageLoader;

  public CarouselViewHolder(final View itemView, ImageLoader2 imageLoader, final HomeVodViewModel viewModel) {
    super(itemView);
    this.viewModel = viewModel;
    this.imageLoader = imageLoader;
  }

  public static ImageLoader2 getImageLoader(CarouselViewHolder holder) {
    return holder.imageLoader;
  }

  public void bindCards(final CardView card) {
    final List<Content> contents = card.getContents();
    // An empty card returns before any banner setup, so the banner keeps whatever it showed
    // before.
    if(contents.size() == 0) {
      return;
    }
    mCarouselView.setBannerStyle(5);
    mCarouselView.setImageLoader(new ImageLoader() {
      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {
        // The path object is an element of the list given to setImages, which is why this cast to
        // Content holds.
        Content banner = (Content) path;
        imageLoader.displayWithPlaceholderAndFade(banner.getContentImageUrl(), imageView, DrawableIds.loading_place_holder_horizontal);
      }
    });
    List<String> titles = new ArrayList<String>();
    for(Content content:contents) {
      titles.add(content.getContentName());
    }
    mCarouselView.setImages(contents);
    mCarouselView.setBannerAnimation(Transformer.Default);
    mCarouselView.setBannerTitles(titles);
    mCarouselView.isAutoPlay(true);
    mCarouselView.setDelayTime(5000);
    mCarouselView.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // The position indexes contents directly, since that same list was passed to setImages.
        Content content = contents.get(position);
        final Context context = itemView.getContext();

        final String type = content.getContentType();

        // The type must be non-null, because a switch on a null String throws, and any type other
        // than the five listed does nothing.
        switch(type) {
          case "2":
            String contentId = content.getContentID();
            viewModel.reportExposure(content, contentId);
            viewModel.openActivity(context, contentId);
            break;
          case "1":
            // Types "1" and "4" require ExtraInfoTeletext extra info, and any other class fails
            // this cast with a ClassCastException. They differ in order: "1" reports the click
            // before opening, while "4" opens the web page first.
            ExtraInfoTeletext extraInfo = (ExtraInfoTeletext) content.getExtraInfo();
            String url = extraInfo.getTargetUrl();
            viewModel.reportClick(content, url);
            viewModel.openContent(context, url);
            break;
          case "4":
            ExtraInfoTeletext teletext = (ExtraInfoTeletext) content.getExtraInfo();
            String teletextUrl = teletext.getTargetUrl();
            viewModel.openWeb(context, teletextUrl);
            viewModel.reportClick(content, teletextUrl);
            break;
          case "3":
            // Live slides without ExtraInfoLive extra info are ignored. Otherwise the channel, EPG
            // start and end times and content id are used to start playback.
            if(content.getExtraInfo()instanceof ExtraInfoLive){
              ExtraInfoLive extraInfoLive = (ExtraInfoLive)content.getExtraInfo();
              String channelID = extraInfoLive.getChannelID();
              Date epgEndTime=extraInfoLive.getEpgEndTime();
              Date epgStartTime=extraInfoLive.getEpgStartTime();
              viewModel.startLive(context, content.getContentName(), channelID, epgStartTime, epgEndTime,content.getContentID());
            }
            break;
          case "5":
            ExtraInfoAD extraInfoAD = (ExtraInfoAD) content.getExtraInfo();
            // The click is reported only when ad info exists, but openAd is called even when it is
            // null.
            if(extraInfoAD != null) {
              viewModel.reportClick(content, extraInfoAD.getTargetUrl());
            }
            viewModel.openAd(context, content.getContentName(), extraInfoAD);
            break;
        }
      }
    });
    // start is called last, so playback begins with the images, titles, animation and click
    // listener already set.
    mCarouselView.start();


  }
}
