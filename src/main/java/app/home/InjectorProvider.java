/*
 * Holds a final reference to the HomeActivity passed in, as a WebEventMarker.
 */
package app.home;

import h.y.d.b.web.WebEventMarker;

public final class InjectorProvider implements WebEventMarker {
	private final HomeActivity delegate;

	public InjectorProvider(HomeActivity homeActivity){
		this.delegate=homeActivity;
	}
}
