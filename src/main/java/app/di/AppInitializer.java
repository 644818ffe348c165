/*
 * Contract for setup steps that receive the OmcApp instance.
 */
package app.di;

import com.torsazo.omc.app.OmcApp;

public interface AppInitializer {
  void init(OmcApp application);
}
