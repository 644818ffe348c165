/*
 * Declares native entry points for a DRM agent and, when the class is first initialized, loads the
 * gnustl_shared library and then the DRMAgent library, in that order.
 */
package com.torsazo.drm;

public class DRMAgent
{
  private native int native_CheckRight(String paramString);

  private native int native_GetProxyUrl(String paramString, StringBuilder paramStringBuilder);

  private native int native_Init(String paramString);

  private native boolean native_IsPersonalized();

  private native int native_Personalize(String paramString);

  private native int native_ProcessToken(String paramString);

  private native void native_QuitUser();

  private native void native_Uninit();

  static
  {
    Boolean.valueOf(true);
    new DRMAgent();
    System.loadLibrary("gnustl_shared");
    System.loadLibrary("DRMAgent");
  }
}
