/*
 * Wires the health-record presenter chain. The fragment given to the constructor becomes the view
 * and is wrapped in a WeakReference. It is then combined with a model built from four Retrofit
 * values and a CcdaParser into the presenter. No provider here is scoped, so each request creates
 * new objects.
 */
package com.ixmedex.modules.healthrec.di.modules

import com.ixmedex.modules.healthrec.fragments.HealthRecBaseFragment
import com.ixmedex.modules.healthrec.model.HealthRecordPresenter
import com.ixmedex.modules.healthrec.model.impl.HealthRecordPresenterImpl
import com.ixmedex.modules.healthrec.presenter.HealthRecPresenter
import com.ixmedex.modules.healthrec.presenter.impl.HealthRecPresenterImpl
import com.ixmedex.modules.healthrec.view.HealthRecView
import com.solraren.ccda_parser.CcdaParser
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import java.lang.ref.WeakReference

@Module
class HealthRecModule(private val fragment: HealthRecBaseFragment<*>) {

    /**
     * All four Retrofit parameters have the same unqualified type, so each is resolved through the
     * same Retrofit binding.
     */
    @Provides
    fun provideHealthRecModel(
        pStrRetrofit: Retrofit,
        pAuthRetrofit: Retrofit,
        pRetrofitOld: Retrofit,
        pRetrofit: Retrofit,
        ccdaParserAPI: CcdaParser
    ): HealthRecordPresenter {
        return HealthRecordPresenterImpl(
            pStrRetrofit, pAuthRetrofit,
            pRetrofitOld, pRetrofit, ccdaParserAPI
        )
    }

    @Provides
    fun provideView(): HealthRecView {
        return fragment
    }

    @Provides
    fun provideViewRef(view: HealthRecView): WeakReference<HealthRecView> {
        return WeakReference(view)
    }

    @Provides
    fun providePresenter(
        view: WeakReference<HealthRecView>,
        interactor: HealthRecordPresenter
    ): HealthRecPresenter {
        return HealthRecPresenterImpl(view, interactor)
    }

    @Provides
    fun provideCcdaParser(): CcdaParser {
        return CcdaParser()
    }

}
