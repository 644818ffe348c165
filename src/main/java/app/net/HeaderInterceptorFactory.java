/*
 * Dagger factory that builds a new HeaderInterceptor each time get is called, taking a listener
 * from the provider at that moment; the static create overloads build either the interceptor
 * directly or the factory itself.
 */
package app.net;

public final class HeaderInterceptorFactory implements dagger.internal.Factory<HeaderInterceptor> {
    
    /*
     * Fields.
     */
    public final javax.inject.Provider<HeaderInterceptor.HeaderListener> provider;
    
    /*
     * Constructors.
     */
    public HeaderInterceptorFactory(javax.inject.Provider<HeaderInterceptor.HeaderListener> provider) {
        this.provider = provider;
    }
    
    /*
     * Public methods.
     */
    public static HeaderInterceptor create(HeaderInterceptor.HeaderListener listener) {
        return new HeaderInterceptor(listener);
    }
    
    public static HeaderInterceptorFactory create(javax.inject.Provider<HeaderInterceptor.HeaderListener> provider) {
        return new HeaderInterceptorFactory(provider);
    }
    
    @Override
    public HeaderInterceptor get() {
        return create(provider.get());
    }
}
