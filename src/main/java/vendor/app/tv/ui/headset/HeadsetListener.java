package vendor.app.tv.ui.headset;

/** Told when a headset is plugged in or pulled out. */
public interface HeadsetListener {
    void onHeadsetChanged(boolean plugged);
}
