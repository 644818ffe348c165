/*
 * Empty parcelable base type extended by ExtraInfoAD, ExtraInfoCategory and ExtraInfoDefault.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcelable;

public abstract class ExtraInfo implements Parcelable {
}
