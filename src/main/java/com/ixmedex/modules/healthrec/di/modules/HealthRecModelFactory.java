/*
 * Builds a HealthRecordPresenter by taking one Retrofit from each of four providers plus a
 * CcdaParser, then passing them by position to HealthRecModule.provideHealthRecModel. The
 * constructor and create only store the providers, and nothing is built until get() runs. Each
 * get() call asks every provider again, so whether the Retrofit and parser instances are shared
 * between calls depends on those providers. The static provideHealthRecModel accepts ready-made
 * values and skips the providers entirely.
 */
package com.ixmedex.modules.healthrec.di.modules;

import com.solraren.ccda_parser.CcdaParser;
import com.ixmedex.modules.healthrec.model.HealthRecordPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Builds a HealthRecordPresenter from the module, four providers of type Retrofit and a CcdaParser
 * provider.
 */
public final class HealthRecModelFactory implements Factory<HealthRecordPresenter> {
    /**
     * Supplies the provideHealthRecModel call made on each get(); the module decides how the
     * presenter is put together.
     */
    private final HealthRecModule module;
    /**
     * All four Retrofit providers share one type, so swapping two of them still compiles. Their order
     * must match the module method's parameters.
     */
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Retrofit> retrofitSecondProvider;
    private final Provider<Retrofit> retrofitThirdProvider;
    private final Provider<Retrofit> retrofitFourthProvider;
    /**
     * Supplies the parser passed as the last argument to the module method.
     */
    private final Provider<CcdaParser> ccdaParser;

    public HealthRecModelFactory(HealthRecModule module,
                                 Provider<Retrofit> retrofitProvider,
                                 Provider<Retrofit> retrofitSecondProvider,
                                 Provider<Retrofit> retrofitThirdProvider,
                                 Provider<Retrofit> retrofitFourthProvider,
                                 Provider<CcdaParser> ccdaParser) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.retrofitSecondProvider = retrofitSecondProvider;
        this.retrofitThirdProvider = retrofitThirdProvider;
        this.retrofitFourthProvider = retrofitFourthProvider;
        this.ccdaParser = ccdaParser;
    }

    public static HealthRecModelFactory create(HealthRecModule module,
                                               Provider<Retrofit> retrofitProvider,
                                               Provider<Retrofit> retrofitSecondProvider,
                                               Provider<Retrofit> retrofitThirdProvider,
                                               Provider<Retrofit> retrofitFourthProvider,
                                               Provider<CcdaParser> ccdaParser) {
        return new HealthRecModelFactory(module,
                retrofitProvider,
                retrofitSecondProvider,
                retrofitThirdProvider,
                retrofitFourthProvider,
                ccdaParser);
    }

    /**
     * Arguments map by position, so the first Retrofit becomes the module's first Retrofit
     * parameter and so on. A null result from the module raises NullPointerException here instead
     * of being returned.
     */
    public static HealthRecordPresenter provideHealthRecModel(HealthRecModule module,
                                                              Retrofit retrofit,
                                                              Retrofit retrofitSecond,
                                                              Retrofit retrofitThird,
                                                              Retrofit retrofitFourth,
                                                              CcdaParser ccdaParser) {
        return Preconditions.checkNotNullFromProvides(module.provideHealthRecModel(retrofit,
                retrofitSecond,
                retrofitThird,
                retrofitFourth,
                ccdaParser));
    }

    /**
     * Java evaluates the arguments left to right, so the providers are resolved in declaration
     * order. If one throws, the ones after it are never asked and the module is not called.
     */
    @Override
    public HealthRecordPresenter get() {
        return provideHealthRecModel(module,
                retrofitProvider.get(),
                retrofitSecondProvider.get(),
                retrofitThirdProvider.get(),
                retrofitFourthProvider.get(),
                ccdaParser.get());
    }
}
