/*
 * Holds the integer ids of animation resources as public static final fields, with no methods and
 * no state beyond these values. Read in declaration order, each id is exactly one greater than the
 * id before it, from the first field to the last. This holds for the four fields that get their
 * values in the static block too.
 */
package app.di2;

/**
 * Animation resource ids.
 */
public final class AnimatorResources {
  /**
   * Every id must stay distinct, because code that compares ids cannot tell apart two names
   * holding the same value.
   */
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  public static final int activity_bottom_in = 2130771980;
  public static final int decelerate_cubic = 2130771981;
  public static final int design_bottom_sheet_slide_in = 2130771982;
  public static final int design_bottom_sheet_slide_out = 2130771983;
  public static final int design_snackbar_in = 2130771984;
  public static final int design_snackbar_out = 2130771985;
  public static final int fragment_in = 2130771986;
  public static final int fragment_in_2 = 2130771987;
  public static final int fragment_out = 2130771988;
  public static final int fragment_out_2 = 2130771989;
  public static final int fragment_out_3 = 2130771990;
  public static final int frame = 2130771991;
  /**
   * This field and guide_right_out have no initializer, so they are blank finals rather than
   * compile-time constants. Other classes cannot have the value inlined or use it as a switch case
   * label, and they read it from this class only after the static block has run.
   */
  public static final int guide_left_in;
  public static final int guide_right_out;
  public static final int image_fade_in = 2130771994;
  public static final int in_from_left = 2130771995;
  public static final int in_from_right = 2130771996;
  public static final int left_in_f = 2130771997;
  public static final int out_from_left = 2130771998;
  public static final int out_from_right = 2130771999;
  public static final int popup_enter = 2130772000;
  public static final int popup_exit = 2130772001;
  public static final int quit_fullscreen = 2130772002;
  public static final int right_in = 2130772003;
  public static final int right_in_f = 2130772004;
  public static final int right_out = 2130772005;
  public static final int right_out_f = 2130772006;
  public static final int roll_into = 2130772007;
  public static final int roll_out = 2130772008;
  public static final int slide_in_from_bottom = 2130772009;
  public static final int slide_in_from_top = 2130772010;
  public static final int slide_out_from_top = 2130772011;
  public static final int slide_out_to_bottom = 2130772012;
  public static final int slide_out_to_top = 2130772013;
  public static final int start_fullscreen = 2130772014;
  public static final int translate_anim = 2130772015;
  public static final int translate_anim_2 = 2130772016;
  public static final int ucrop_loader_circle_path = 2130772017;
  public static final int ucrop_loader_circle_scale = 2130772018;
  public static final int umeng_socialize_slide_in_from_bottom;
  public static final int umeng_socialize_slide_out_from_bottom;

  static {
    // Keeps the ascending run intact: 2130771992 and 2130771993 fill the gap between frame
    // (2130771991) and image_fade_in (2130771994), and the last two values follow 2130772018, the
    // id of the field declared just before them.
    guide_left_in = 2130771992;
    guide_right_out = 2130771993;
    umeng_socialize_slide_in_from_bottom = 2130772019;
    umeng_socialize_slide_out_from_bottom = 2130772020;
  }
}
