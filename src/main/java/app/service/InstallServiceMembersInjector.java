/*
 * Static setters that assign a QrCodeRepository and a Moshi parser straight into an
 * InstallService's fields, one field per method.
 */
package app.service;

import com.torsazo.sanping.master.service.InstallService;

import app.portal.api.QrCodeRepository;
import com.squareup.moshi.Moshi;

public final class InstallServiceMembersInjector {

  public static void injectQrCodeRepository(InstallService instance, QrCodeRepository qrCodeRepository) {
    instance.qrCodeRepository = qrCodeRepository;
  }

  public static void injectParser(InstallService instance, Moshi parser) {
    instance.parser = parser;
  }
}
