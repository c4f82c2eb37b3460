/*
 * Supplies NetModule's Gson and Retrofit to PlayersFragment and PlayerActivity. The Builder
 * requires a NetModule, and build() creates the component. initialize then chains the providers:
 * Gson feeds the Retrofit factory, and both are wrapped in DoubleCheck, so each is created at most
 * once per component. Both members injectors share one Retrofit provider, so every inject call
 * hands out the same Retrofit instance.
 */
package org.sylavex.snookercounterpro.dagger.component;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.sylavex.snookercounterpro.activities_world.PlayerActivity;
import org.sylavex.snookercounterpro.activities_world.PlayerActivity_MembersInjector;
import org.sylavex.snookercounterpro.dagger.module.AppModule;
import org.sylavex.snookercounterpro.dagger.module.NetModule;
import org.sylavex.snookercounterpro.dagger.module.NetModule_ProvideGsonFactory;
import org.sylavex.snookercounterpro.dagger.module.NetModule_ProvideRetrofitFactory;
import org.sylavex.snookercounterpro.fragments.world.PlayersFragment;
import org.sylavex.snookercounterpro.fragments.world.PlayersFragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerNetComponent implements NetComponent {
  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<PlayersFragment> playersFragmentMembersInjector;

  private MembersInjector<PlayerActivity> playerActivityMembersInjector;

  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    // Must follow the Gson assignment, because the Retrofit factory takes provideGsonProvider; if
    // the order were swapped, the factory would receive null.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(builder.netModule, provideGsonProvider));

    // These injectors only hold the provider, so nothing is built until the first inject call.
    this.playersFragmentMembersInjector =
        PlayersFragment_MembersInjector.create(provideRetrofitProvider);

    this.playerActivityMembersInjector =
        PlayerActivity_MembersInjector.create(provideRetrofitProvider);
  }

  @Override
  public void inject(PlayersFragment playersFragment) {
    playersFragmentMembersInjector.injectMembers(playersFragment);
  }

  @Override
  public void inject(PlayerActivity playerActivity) {
    playerActivityMembersInjector.injectMembers(playerActivity);
  }

  public static final class Builder {
    private NetModule netModule;

    private Builder() {}

    public NetComponent build() {
      // NetModule is the only required module; without it build throws IllegalStateException and
      // names the missing class.
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Rejects null but keeps no reference, and returns this so calls can be chained.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      // Stores the module after a null check, so a null argument fails here rather than at build
      // time.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
