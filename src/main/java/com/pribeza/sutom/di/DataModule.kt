/*
 * Declares the Koin singletons for the data layer: a local data source, one Room database with a
 * single per DAO taken from it, an HTTP client, a Retrofit-built ApiService, a service
 * implementation, and one repository per interface. Each single is created on its first request
 * and then shared. Its get() calls resolve the constructor's parameters by type from whatever
 * definitions are loaded, so the order of lines in the block does not matter. Repositories are
 * registered under their interface types, so callers ask for the interface and never see the Impl
 * class.
 */
package com.pribeza.sutom.di

import androidx.room.Room
import com.pribeza.sutom.InvocationInterceptor
import com.pribeza.sutom.R
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.local.SutomDatabase
import com.pribeza.sutom.data.repository.AdRepository
import com.pribeza.sutom.data.repository.AdRepositoryImpl
import com.pribeza.sutom.data.repository.BackgroundImageRepository
import com.pribeza.sutom.data.repository.BackgroundImageRepositoryImpl
import com.pribeza.sutom.data.repository.BattleRepository
import com.pribeza.sutom.data.repository.BattleRepositoryImpl
import com.pribeza.sutom.data.repository.CreateWordDataBaseRepository
import com.pribeza.sutom.data.repository.CreateWordDataBaseRepositoryImpl
import com.pribeza.sutom.data.repository.CreditRepository
import com.pribeza.sutom.data.repository.CreditRepositoryImpl
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.DailyRepositoryImpl
import com.pribeza.sutom.data.repository.FeedbackRepository
import com.pribeza.sutom.data.repository.FeedbackRepositoryImpl
import com.pribeza.sutom.data.repository.FriendsRepository
import com.pribeza.sutom.data.repository.FriendsRepositoryImpl
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.GameStyleRepositoryImpl
import com.pribeza.sutom.data.repository.GlobalGameRepository
import com.pribeza.sutom.data.repository.GlobalGameRepositoryImpl
import com.pribeza.sutom.data.repository.HistoryRepository
import com.pribeza.sutom.data.repository.HistoryRepositoryImpl
import com.pribeza.sutom.data.repository.LanguageRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MathRepository
import com.pribeza.sutom.data.repository.MathRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.MotusRepositoryImpl
import com.pribeza.sutom.data.repository.NotificationRepository
import com.pribeza.sutom.data.repository.NotificationRepositoryImpl
import com.pribeza.sutom.data.repository.PlayerRepository
import com.pribeza.sutom.data.repository.PlayerRepositoryImpl
import com.pribeza.sutom.data.repository.PokeRepository
import com.pribeza.sutom.data.repository.PokeRepositoryImpl
import com.pribeza.sutom.data.repository.PracticeRepository
import com.pribeza.sutom.data.repository.PracticeRepositoryImpl
import com.pribeza.sutom.data.repository.QuestRepository
import com.pribeza.sutom.data.repository.QuestRepositoryImpl
import com.pribeza.sutom.data.repository.RatingRepository
import com.pribeza.sutom.data.repository.RatingRepositoryImpl
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.data.repository.RemoteConfigRepositoryImpl
import com.pribeza.sutom.data.repository.SettingsRepository
import com.pribeza.sutom.data.repository.SettingsRepositoryImpl
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.data.repository.ShopRepositoryImpl
import com.pribeza.sutom.data.repository.StatisticsRepository
import com.pribeza.sutom.data.repository.StatisticsRepositoryImpl
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepositoryImpl
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.data.repository.WordRepositoryImpl
import com.pribeza.sutom.data.repository.XPRepository
import com.pribeza.sutom.data.repository.XPRepositoryImpl
import com.pribeza.sutom.data.service.ApiService
import com.pribeza.sutom.data.service.MotusService
import com.pribeza.sutom.data.service.MotusServiceImpl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The system property that points the app at another game server (the tests' stand-in). */
const val BASE_URL_PROPERTY = "sutom.baseUrl"

val dataModule = module {
    // Gets the context registered when Koin was started, not a screen's context, since this
    // instance lives as long as the container.
    single { LocalDataSource(androidContext()) }

    // As a single, one database object serves the whole app. Every DAO single below obtains it
    // through get<SutomDatabase>(), so all DAOs share its connections. Room opens the file on
    // first access, not at build().
    single { Room.databaseBuilder(androidContext(), SutomDatabase::class.java, SutomDatabase.NAME).build() }
    // Each DAO is registered under its own return type, which is how repository constructors
    // receive the right one from a bare get(). Two definitions of the same type could not be told
    // apart.
    single { get<SutomDatabase>().wordDao() }
    single { get<SutomDatabase>().wordENDao() }
    single { get<SutomDatabase>().wordESDao() }
    single { get<SutomDatabase>().practiceWordFRDao() }
    single { get<SutomDatabase>().practiceWordENDao() }
    single { get<SutomDatabase>().practiceWordESDao() }
    single { get<SutomDatabase>().practiceResultDao() }
    single { get<SutomDatabase>().dailyResultDao() }
    single { get<SutomDatabase>().dailyWordDao() }
    single { get<SutomDatabase>().saveDailyGameDao() }
    single { get<SutomDatabase>().duelStateDao() }
    single { get<SutomDatabase>().questResultDao() }
    single { get<SutomDatabase>().mathExprDao() }
    single { get<SutomDatabase>().mathResultDao() }

    // This is the one HTTP client. The Retrofit definition below takes it by get(), so
    // InvocationInterceptor sees every ApiService request.
    single { OkHttpClient.Builder().addInterceptor(InvocationInterceptor()).build() }
    // Typed as ApiService, so get() for that interface returns the Retrofit proxy, built once.
    single<ApiService> {
        // The base URL comes from the system property named by BASE_URL_PROPERTY when it is set,
        // otherwise from the api_base_url string. Retrofit rejects a URL whose path does not end
        // in a slash, so both sources must end with one. Gson converts request and response
        // bodies.
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: androidContext().getString(R.string.api_base_url))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    // Has no constructor arguments, so it needs no other definition to resolve.
    single<MotusService> { MotusServiceImpl() }

    // Each get() matches one constructor parameter by its declared type. Adding a parameter to an
    // Impl needs one more get() here, and a type with no definition fails only when that
    // repository is first requested.
    single<AdRepository> { AdRepositoryImpl(get()) }
    single<BackgroundImageRepository> { BackgroundImageRepositoryImpl(get()) }
    single<BattleRepository> { BattleRepositoryImpl(get(), get()) }
    // androidContext() fills the Context parameter directly; the remaining arguments are resolved
    // by type like the rest.
    single<CreateWordDataBaseRepository> {
        CreateWordDataBaseRepositoryImpl(androidContext(), get(), get(), get(), get(), get(), get(), get())
    }
    single<CreditRepository> { CreditRepositoryImpl(get(), get()) }
    single<DailyRepository> { DailyRepositoryImpl(get(), get()) }
    single<FeedbackRepository> { FeedbackRepositoryImpl(get(), get()) }
    single<FriendsRepository> { FriendsRepositoryImpl(get()) }
    single<GameStyleRepository> { GameStyleRepositoryImpl(get()) }
    single<GlobalGameRepository> { GlobalGameRepositoryImpl(get()) }
    single<HistoryRepository> { HistoryRepositoryImpl(get()) }
    single<LanguageRepository> { LanguageRepositoryImpl(get()) }
    single<MathRepository> { MathRepositoryImpl(get(), get()) }
    single<MotusRepository> { MotusRepositoryImpl(get(), get(), get(), get(), get()) }
    single<NotificationRepository> { NotificationRepositoryImpl(get(), get()) }
    single<PlayerRepository> { PlayerRepositoryImpl(get(), get(), get()) }
    single<PokeRepository> { PokeRepositoryImpl(get()) }
    single<PracticeRepository> { PracticeRepositoryImpl(androidContext(), get(), get(), get(), get(), get()) }
    single<QuestRepository> { QuestRepositoryImpl(androidContext(), get(), get(), get()) }
    single<RatingRepository> { RatingRepositoryImpl(get()) }
    single<RemoteConfigRepository> { RemoteConfigRepositoryImpl() }
    single<SettingsRepository> { SettingsRepositoryImpl(get()) }
    // androidApplication() supplies the context as an Application, for a constructor that wants
    // Application rather than Context.
    single<ShopRepository> { ShopRepositoryImpl(androidApplication(), get(), get()) }
    single<StatisticsRepository> { StatisticsRepositoryImpl(get(), get()) }
    single<SutomKeyboardRepository> { SutomKeyboardRepositoryImpl(get()) }
    single<WordRepository> { WordRepositoryImpl(get(), get(), get()) }
    single<XPRepository> { XPRepositoryImpl(get(), get()) }
}
