/*
 * Static helper that stores the given AdvJumpManager directly in the SearchActivity's
 * advJumpManager field.
 */
package app.home;

import com.torsazo.sanping.master.activity.SearchActivity;

import app.ui.util.AdvJumpManager;

import dagger.MembersInjector;

public final class SearchMembersInjector {
	public static void injectAdvJumpManager(SearchActivity instance, AdvJumpManager advJumpManager) {
		instance.advJumpManager = advJumpManager;
	}
}
