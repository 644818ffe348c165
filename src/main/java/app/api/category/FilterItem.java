package app.api.category;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One choice of a VOD filter (category, genre, location, sort type, year): an id to send back to
 * the portal and the text to show. The filters in com.torsazo.omc.data.bean.portal are its only
 * kinds.
 */
public abstract class FilterItem {

	private FilterItem() {
	}

	public FilterItem(DefaultConstructorMarker marker) {
		this();
	}

	public abstract String getId();

	public abstract String getValue();

	/**
	 * The text the filter list shows for this choice: its value.
	 */
	public String getName() {
		return getValue();
	}
}
