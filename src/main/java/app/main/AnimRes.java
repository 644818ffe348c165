/*
 * Holds int constants, one field per animation name, for code that needs the value as a
 * compile-time constant. The values are distinct and rise in steps of one, in alphabetical order
 * of name, across 53 fields, so each name maps to exactly one value.
 */
package app.main;

public final class AnimRes {
  /**
   * Lowest value of the sequence; each field below adds one to the one before.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  public static final int activity_bottom_in = 0x7f01000c;
  public static final int decelerate_cubic = 0x7f01000d;
  public static final int design_bottom_sheet_slide_in = 0x7f01000e;
  public static final int design_bottom_sheet_slide_out = 0x7f01000f;
  public static final int design_snackbar_in = 0x7f010010;
  public static final int design_snackbar_out = 0x7f010011;
  public static final int fragment_in = 0x7f010012;
  public static final int fragment_in_2 = 0x7f010013;
  public static final int fragment_out = 0x7f010014;
  public static final int fragment_out_2 = 0x7f010015;
  public static final int fragment_out_3 = 0x7f010016;
  public static final int frame = 0x7f010017;
  public static final int guide_left_in = 0x7f010018;
  public static final int guide_right_out = 0x7f010019;
  public static final int image_fade_in = 0x7f01001a;
  public static final int in_from_left = 0x7f01001b;
  public static final int in_from_right = 0x7f01001c;
  public static final int left_in_f = 0x7f01001d;
  public static final int out_from_left = 0x7f01001e;
  public static final int out_from_right = 0x7f01001f;
  public static final int popup_enter = 0x7f010020;
  public static final int popup_exit = 0x7f010021;
  public static final int quit_fullscreen = 0x7f010022;
  public static final int right_in = 0x7f010023;
  public static final int right_in_f = 0x7f010024;
  public static final int right_out = 0x7f010025;
  public static final int right_out_f = 0x7f010026;
  public static final int roll_into = 0x7f010027;
  public static final int roll_out = 0x7f010028;
  public static final int slide_in_from_bottom = 0x7f010029;
  public static final int slide_in_from_top = 0x7f01002a;
  public static final int slide_out_from_top = 0x7f01002b;
  public static final int slide_out_to_bottom = 0x7f01002c;
  public static final int slide_out_to_top = 0x7f01002d;
  public static final int start_fullscreen = 0x7f01002e;
  public static final int translate_anim = 0x7f01002f;
  public static final int translate_anim_2 = 0x7f010030;
  public static final int ucrop_loader_circle_path = 0x7f010031;
  public static final int ucrop_loader_circle_scale = 0x7f010032;
  public static final int umeng_socialize_slide_in_from_bottom = 0x7f010033;
  /**
   * Last and highest value; together the fields fill their range with no gaps and no repeats.
   */
  public static final int umeng_socialize_slide_out_from_bottom = 0x7f010034;
}
