package app.service;

import com.torsazo.sanping.master.service.InstallService;

import app.portal.api.QrCodeRepository;
import h.v.a.s_2;

import i.b_2;

/**
 * Each static method assigns one field of an already constructed InstallService. No value is
 * checked.
 */
public final class InstallServiceMembersInjector implements b_2<InstallService> {

  public static void injectFirst(InstallService instance, QrCodeRepository first) {
    instance.qrCodeRepository = first;
  }

  public static void injectSecond(InstallService instance, s_2 second) {
    instance.parser = second;
  }
}
