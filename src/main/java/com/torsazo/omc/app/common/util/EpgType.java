/*
 * Declares four constants: live, time shift, look back and reservation.
 */
package com.torsazo.omc.app.common.util;

public enum EpgType {
    LIVE,
    TIME_SHIFT,
    LOOK_BACK,       //回看
    RESERVATION,     //预约预定
}
