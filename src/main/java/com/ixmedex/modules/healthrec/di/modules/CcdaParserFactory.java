/*
 * Dagger factory that yields a CcdaParser from HealthRecModule.provideCcdaParser; get() just
 * forwards the stored module to the static provideCcdaParser, which makes the call and checks the
 * result.
 */
package com.ixmedex.modules.healthrec.di.modules;

import com.solraren.ccda_parser.CcdaParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the CCDA parser
 */
public final class CcdaParserFactory implements Factory<CcdaParser> {
    private final HealthRecModule module;

    public CcdaParserFactory(HealthRecModule module) {
        this.module = module;
    }

    public static CcdaParserFactory create(HealthRecModule module) {
        return new CcdaParserFactory(module);
    }

    public static CcdaParser provideCcdaParser(HealthRecModule module) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null parser never reaches a caller.
        return Preconditions.checkNotNullFromProvides(module.provideCcdaParser());
    }

    @Override
    public CcdaParser get() {
        return provideCcdaParser(module);
    }
}
