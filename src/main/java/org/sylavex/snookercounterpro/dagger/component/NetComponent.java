/*
 * Dagger component at singleton scope over AppModule and NetModule. Its two inject methods fill
 * the @Inject fields of PlayersFragment and PlayerActivity.
 */
package org.sylavex.snookercounterpro.dagger.component;

import dagger.Component;

import javax.inject.Singleton;

import org.sylavex.snookercounterpro.activities_world.PlayerActivity;
import org.sylavex.snookercounterpro.dagger.module.AppModule;
import org.sylavex.snookercounterpro.dagger.module.NetModule;
import org.sylavex.snookercounterpro.fragments.world.PlayersFragment;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    void inject(PlayersFragment playersFragment);
    void inject(PlayerActivity playerActivity);
}
