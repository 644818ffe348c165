/*
 * Lists each supported third-party account type with its binding state. The rows are every
 * `ThirdAccount` except `UNKNOWN`, and the view model supplies which of them are bound. The screen
 * loads in `onCreate` and again on each `onRestart`. The first load creates the adapter; later
 * loads swap `boundAccounts` and refresh the rows. Tapping a bound row's button unbinds that
 * account and reloads; tapping an unbound row does nothing.
 */
package com.torsazo.sanping.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import h.y.d.b.di.ModuleMarker;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.lifecycle.BaseActivity;
import app.rx.dialog.DialogTransformers;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import app.ui.util.ViewHolder;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;

import com.google.common.collect.Lists;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ThirdAccountBindingsActivity extends BaseActivity implements ModuleMarker {
	
	/**
	 * Built once per process; the static block removes `UNKNOWN`, so rows show only real account
	 * kinds.
	 */
	public static final List<ThirdAccount> accounts = Lists.newArrayList(ThirdAccount.values());
	static {
		accounts.remove(ThirdAccount.UNKNOWN);
	}
	
	@Inject public ViewModelFactory viewModelFactory;
	@Inject public ToastHelper toaster;
	
	public RecyclerView list;
	public ThirdAccountViewModel viewModel;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_account_bindings);
		ToolbarHelper toolbar = new ToolbarHelper(this);
		toolbar.initViews();
		toolbar.setTitleRes(StringResources.title_third_account);
		bindViews();
		viewModel = ViewModelFactory.activityViewModel(this, viewModelFactory, ThirdAccountViewModel.class);
		refresh();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		// Reloads when the user returns to this screen, so bindings made elsewhere show up.
		refresh();
	}
	
	public final void refresh() {
		// Subscribed with no callbacks, because the result is applied in `doOnSuccess` inside
		// `loadAccounts`.
		loadAccounts().subscribe();
	}
	
	public final void bindViews() {
		list = findViewById(ViewIds.list_item);
	}
	
	/**
	 * Returns the `Single` so the unbind flow can chain its reload after the server call.
	 */
	public final Single<List<ThirdAccount>> loadAccounts() {
		return viewModel.loadAccounts()
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(newAccounts -> {
					// The adapter is null on the first load only; after that, only the bound list
					// is replaced.
					ThirdAccountAdapter adapter = (ThirdAccountAdapter) list.getAdapter();
					if (adapter == null) {
						list.setAdapter(new ThirdAccountAdapter(newAccounts));
					} else {
						adapter.boundAccounts = newAccounts;
						adapter.notifyDataSetChanged();
					}
				});
	}
	
	public class ThirdAccountAdapter extends BaseListAdapter<ThirdAccount, BaseViewHolder> {

		public List<ThirdAccount> boundAccounts;
		
		public ThirdAccountAdapter(List<ThirdAccount> boundAccounts) {
			// The rows always come from the static `accounts`; `boundAccounts` only decides each
			// row's state. For example, bound `[WX]` makes the WX row show the unbind text.
			super(ThirdAccountBindingsActivity.this, accounts);
			this.boundAccounts = boundAccounts;
		}
		
		@Override
		public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
			return inflater.inflate(R.layout.item_third_account, parent, false);
		}
		
		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {
			ViewHolder helper = holder.getHelper();
			ThirdAccount account = getItem(position);
			// The value is captured by the click lambda at bind time; `notifyDataSetChanged` after
			// a reload rebinds the rows with fresh values.
			boolean binding = boundAccounts.contains(account);
			
			helper.setImageRes(ViewIds.icon, account.drawable);
			helper.setTextRes(ViewIds.name, account.name);
			@StringRes int resId = binding ? StringResources.unbind_3rd_account : StringResources.no_binding_3rd_account;
			helper.setTextRes(ViewIds.button, resId);
			helper.setOnClick(ViewIds.button, v -> {
				if (!binding) {
					return;
				}
				// The loading dialog spans both the unbind and the reload, and the success toast
				// appears only after the list is refreshed.
				viewModel.unbindAccount(account)
						.flatMap(o -> {
							return loadAccounts();
						})
						.observeOn(AndroidSchedulers.mainThread())
						.compose(DialogTransformers.withLoadingDialog(getSupportFragmentManager()))
						.compose(bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(newAccounts -> toaster.showResId(StringResources.unbind_3rd_account_success));
			});
		}
	}
}
