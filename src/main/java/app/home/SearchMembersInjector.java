package app.home;

import com.torsazo.sanping.master.activity.SearchActivity;

import app.ui.util.AdvJumpManager;

import i.b_2;

public final class SearchMembersInjector implements b_2<SearchActivity> {
	public static void injectPresenter(SearchActivity instance, AdvJumpManager advJumpManager) {
		instance.pageHelper = advJumpManager;
	}
}
