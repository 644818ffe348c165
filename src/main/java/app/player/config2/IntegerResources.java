/*
 * Holds ten named int constants and nothing else. As compile-time constants, they are inlined into
 * every class that reads them.
 */
package app.player.config2;

public final class IntegerResources {

	/**
	 * Values run from 2130968576 to 2130968585 with none skipped, one per field in declaration
	 * order.
	 */
	public static final int abc_action_bar_embed_tabs = 2130968576;
	public static final int abc_allow_stacked_button_bar = 2130968577;
	public static final int abc_config_actionMenuItemAllCaps = 2130968578;
	public static final int default_circle_indicator_centered = 2130968579;
	public static final int default_circle_indicator_snap = 2130968580;
	public static final int default_line_indicator_centered = 2130968581;
	public static final int default_title_indicator_selected_bold = 2130968582;
	public static final int default_underline_indicator_fades = 2130968583;
	public static final int md_is_tablet = 2130968584;
	public static final int mtrl_btn_textappearance_all_caps = 2130968585;
	
}
