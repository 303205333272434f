package com.fendaren.utility;

/**
 * This class is an aggregated class for all generated resource IDs.
 */

public final class R {

	/**
	 * Drawable resource IDs.
	 */
	public static final class drawable {
		public static final int ic_launcher = 2130837534;
		public static final int ic_action_search = 2130837533;
	}
	
	/**
	 * Layout resource IDs.
	 */
	public static final class layout {
		public static final int activity_main = 2130903041;
	}
	
	/**
	 * Menu resource IDs.
	 */
	public static final class menu {
		public static final int activity_main = 2131165184;
	}
	
	/**
	 * String resource IDs.
	 */
	public static final class string {
		public static final int app_name = 2131034112;
		public static final int hello_world = 2131034113;
		public static final int menu_settings = 2131034114;
		public static final int title_activity_main = 2131034115;
	}
	
	/**
	 * Style resource IDs.
	 */
	public static final class style {
		public static final int AppTheme = 2131099648;
	}
	
	/**
	 * Id resource IDs.
	 */
	public static final class id {
		public static final int menu_settings = 2131230802;
	}
}
