/*
 * Fills PlayersFragment's retrofit field from a Provider. injectMembers rejects a null fragment
 * with NullPointerException, while the static injectRetrofit makes the same assignment without
 * that check.
 */
package org.sylavex.snookercounterpro.fragments.world;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PlayersFragment_MembersInjector implements MembersInjector<PlayersFragment> {
  private final Provider<Retrofit> retrofitProvider;

  public PlayersFragment_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PlayersFragment> create(Provider<Retrofit> retrofitProvider) {
    return new PlayersFragment_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(PlayersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call; DaggerNetComponent's DoubleCheck provider returns the same
    // Retrofit every time.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(PlayersFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
