package com.torsazo.sanping.master.activity.player;

/**
 * 点播时长已到, 无法继续播放
 */
public class VodProgramFinishedException extends Exception {
}
