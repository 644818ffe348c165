/*
 * Hands Dagger a Moshi parser with no dependencies. create() returns one shared factory held by
 * InstanceHolder, while each get() builds a fresh Moshi through
 * NetworkProvidersModule.createMoshi.
 */
package app.network.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static MoshiFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Nothing is cached here, so two calls yield two separate Moshi instances. A null result throws
   * a NullPointerException.
   */
  public static Moshi provideMoshi() {
    return Preconditions.checkNotNull(NetworkProvidersModule.createMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this nested class only when instance() is first called, so INSTANCE is
   * created then and reused afterwards.
   */
  public static final class InstanceHolder {
    public static final MoshiFactory INSTANCE = new MoshiFactory();

    public static MoshiFactory instance() {
      return INSTANCE;
    }
  }
}
