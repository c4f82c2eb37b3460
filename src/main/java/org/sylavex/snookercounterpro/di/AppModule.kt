/*
 * Declares the Koin dependency graph: storage and helper objects, mappers, DAOs, repositories,
 * providers and screen view models. Each get() is resolved by the constructor parameter's type
 * when the owning object is first requested, so the order of declarations inside the module does
 * not matter. A parameter type with no matching definition in the started container fails only at
 * that request, not when Koin starts.
 */
package org.sylavex.snookercounterpro.di

import org.sylavex.snookercounterpro.data.dao.BreaksDao
import org.sylavex.snookercounterpro.data.dao.MatchDao
import org.sylavex.snookercounterpro.data.dao.PlayersDao
import org.sylavex.snookercounterpro.data.dao.impl.BreaksDaoImpl
import org.sylavex.snookercounterpro.data.dao.impl.MatchDaoImpl
import org.sylavex.snookercounterpro.data.dao.impl.PlayersDaoImpl
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.mappers.BreakMappers
import org.sylavex.snookercounterpro.data.mappers.MatchMappers
import org.sylavex.snookercounterpro.data.mappers.PlayersMappers
import org.sylavex.snookercounterpro.data.repository.BreakRepository
import org.sylavex.snookercounterpro.data.repository.MatchRepository
import org.sylavex.snookercounterpro.data.repository.PlayerRepository
import org.sylavex.snookercounterpro.data.repository.impl.BreakRepositoryImpl
import org.sylavex.snookercounterpro.data.repository.impl.MatchRepositoryImpl
import org.sylavex.snookercounterpro.data.repository.impl.PlayerRepositoryImpl
import org.sylavex.snookercounterpro.providers.Base64Provider
import org.sylavex.snookercounterpro.providers.Base64ProviderImpl
import org.sylavex.snookercounterpro.providers.CameraFileProvider
import org.sylavex.snookercounterpro.providers.CameraFileProviderImpl
import org.sylavex.snookercounterpro.ui.camera.viewModel.CameraViewModel
import org.sylavex.snookercounterpro.ui.camera.viewModel.PhotoListViewModel
import org.sylavex.snookercounterpro.ui.initMatch.fragments.viewModel.InitMatchViewModel
import org.sylavex.snookercounterpro.ui.main.dialogs.viewModel.NewPlayerViewModel
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.BreaksViewModel
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.MatchHistoryViewModel
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.PlayersViewModel
import org.sylavex.snookercounterpro.ui.matchDrawer.MatchDrawerViewModel
import org.sylavex.snookercounterpro.ui.matchStats.viewModel.MatchStatsViewModel
import org.sylavex.snookercounterpro.ui.news.AppNewsPreviewViewModel
import org.sylavex.snookercounterpro.ui.news.NewsViewModel
import org.sylavex.snookercounterpro.ui.settings.fragments.viewModel.MainSettingsViewModel
import org.sylavex.snookercounterpro.utils.AdmobAdsHandler
import org.sylavex.snookercounterpro.utils.InAppReviewHandler
import org.sylavex.snookercounterpro.utils.MatchDataHolder
import org.sylavex.snookercounterpro.utils.OneSignalTagSender
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The module has no effect until it is passed to Koin's start-up, usually through a modules list.
 */
val appModule = module {
    // single keeps one instance for the whole container, so every consumer that asks for these
    // types shares the same object and any state it holds, such as the held match data.
    single { DatabaseManager(get()) }
    single { AdmobAdsHandler() }
    single { OneSignalTagSender(get()) }
    single { InAppReviewHandler(get()) }
    single { MatchDataHolder() }

    // factory builds a new instance on every get(), so mappers, DAOs, repositories and providers
    // are never shared between consumers.
    factory { MatchMappers() }
    factory { BreakMappers() }
    factory { PlayersMappers(get()) }

    // The explicit type argument registers each implementation under its interface. Without it, a
    // get() for MatchDao would find no definition, because the binding would exist only under
    // MatchDaoImpl.
    factory<MatchDao> { MatchDaoImpl(get()) }
    factory<BreaksDao> { BreaksDaoImpl(get()) }
    factory<PlayersDao> { PlayersDaoImpl(get()) }

    // Each repository takes two dependencies, matched by their declared types against the DAO and
    // mapper definitions above.
    factory<MatchRepository> { MatchRepositoryImpl(get(), get()) }
    factory<BreakRepository> { BreakRepositoryImpl(get(), get()) }
    factory<PlayerRepository> { PlayerRepositoryImpl(get(), get()) }

    factory<Base64Provider> { Base64ProviderImpl() }
    factory<CameraFileProvider> { CameraFileProviderImpl(get(), get()) }

    // viewModel definitions are created through the Android ViewModel machinery, so an instance
    // stays tied to its owner and survives configuration changes instead of being rebuilt on every
    // injection.
    viewModel { MatchHistoryViewModel(get()) }
    viewModel { BreaksViewModel(get()) }
    viewModel { PlayersViewModel(get(), get(), get()) }
    viewModel { NewPlayerViewModel(get(), get()) }
    viewModel { InitMatchViewModel(get()) }
    viewModel { MatchStatsViewModel(get(), get(), get()) }
    viewModel { MainSettingsViewModel(get(), get()) }
    viewModel { NewsViewModel(get(), get(), get()) }
    viewModel { AppNewsPreviewViewModel(get(), get(), get()) }
    viewModel { CameraViewModel(get(), get()) }
    viewModel { MatchDrawerViewModel(get()) }
    viewModel { PhotoListViewModel(get()) }
}
