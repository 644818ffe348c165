/*
 * Supplies AccountProvider objects for dependency injection: the factory itself is one shared
 * object held in Holder, while each get() call, like createProvider(), builds a new
 * AccountProvider.
 */
package app.feature.main.presenter;

import dagger.internal.Factory;

public final class AccountProviderFactory implements Factory<AccountProvider> {

    public static final class Holder {
        public static final AccountProviderFactory INSTANCE = new AccountProviderFactory();

        public static AccountProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static AccountProviderFactory getInstance(){
        return Holder.getInstance();
    }

    @Override
    public AccountProvider get() {
        return createProvider();
    }

    public static AccountProvider createProvider() {
        return new AccountProvider();
    }

}
