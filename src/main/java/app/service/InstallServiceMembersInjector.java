package app.service;

import com.torsazo.sanping.master.service.InstallService;

import app.portal.api.QrCodeRepository;
import com.squareup.moshi.Moshi;

/**
 * Each static method assigns one field of an already constructed InstallService. No value is
 * checked.
 */
public final class InstallServiceMembersInjector {

  public static void injectFirst(InstallService instance, QrCodeRepository first) {
    instance.qrCodeRepository = first;
  }

  public static void injectSecond(InstallService instance, Moshi second) {
    instance.parser = second;
  }
}
