/*
 * Exposes login state and login and logout actions to the UI by passing calls to
 * AccountLoginManager and CardListener. Login state is observed for the whole ViewModel lifetime,
 * only to log each change, and the observer is removed in onCleared.
 */
package com.torsazo.sanping.account

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import app.user.binding.CardListener
import app.account.AccountLoginManager
import app.portal.util2.PortalApi
import app.toast.ToastUtil

class AccountViewModel(
  application: Application,
  private val mAccountHelper: AccountLoginManager,
  private val mAccountService: CardListener) : AndroidViewModel(application) {

   val loginState: LiveData<Int>
    get() = mAccountHelper.loginStatus

  private val loginStateObserver = Observer<Int> { state: Int? -> timber.log.Timber.d("$this:accountState: $state") }

  init {
    // observeForever has no lifecycle owner, so this observer stays registered until onCleared
    // removes it.
    loginState.observeForever(loginStateObserver)
  }

  fun checkLoginExist(intent: Intent): io.reactivex.Completable {
    return mAccountHelper.loginFromIntent(intent)
  }

  fun setAccountState(state: Int) {
    mAccountHelper.setLoginStatus(state)
  }

  fun isLoggedIn() = mAccountService.isLogin()

  fun logout(): io.reactivex.Completable {
    // Only completion of the portal call matters. The local logout and the toast run on the main
    // thread, and only if the call completes without error.
    return PortalApi.logout().ignoreElements().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete(io.reactivex.functions.Action {
          mAccountHelper.logout()
          val context = getApplication<Application>()
          ToastUtil.show(context.resources.getString(com.torsazo.sanping.gudou.R.string.logoutok))
        })
  }

  override fun onCleared() {
    loginState.removeObserver(loginStateObserver)
    super.onCleared()
  }

  companion object
}
