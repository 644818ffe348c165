package app.command.config;

import android.content.Context;
import android.media.AudioManager;

import app.command.CommandManager;

/** The phone's sound level as the box sets it (ProbeCommand): the level is an index of the ring stream. */
public class ChannelUtil {

    /** The index for the asked level, or 0 when the level is out of the stream's range. */
    public static int resolveChannel(int level) {
        AudioManager audio = (AudioManager) CommandManager.context.getSystemService(Context.AUDIO_SERVICE);
        return level > 0 && level <= audio.getStreamMaxVolume(AudioManager.STREAM_RING) ? level : 0;
    }

    public static void configure(int stream, int index, int flags) {
        AudioManager audio = (AudioManager) CommandManager.context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(stream, index, flags);
    }
}
