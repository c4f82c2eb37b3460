/*
 * Sets PlayerActivity's retrofit field from a Dagger Provider. The component calls injectMembers
 * with the activity, and each call asks the provider for a value, so the provider's scope decides
 * whether instances are shared.
 */
package org.sylavex.snookercounterpro.activities_world;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public PlayerActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new PlayerActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // A null activity fails at once with a clear message rather than at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Static form that injects one instance directly from a provider, without building an injector
   * object.
   */
  public static void injectRetrofit(
      PlayerActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
