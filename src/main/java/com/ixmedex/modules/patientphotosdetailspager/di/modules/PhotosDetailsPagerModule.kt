/*
 * Supplies the pager screen's dependencies from its fragment. The fragment acts as the Context
 * source and as the view, and the module builds the interactor and the presenter around them.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.modules

import android.content.Context
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.patientphotosdetailspager.api.PhotoDetailsApi
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment
import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerInteractor
import com.ixmedex.modules.patientphotosdetailspager.model.impl.PhotosDetailsPagerInteractorImpl
import com.ixmedex.modules.patientphotosdetailspager.presenter.PhotosDetailsPagerPresenter
import com.ixmedex.modules.patientphotosdetailspager.presenter.impl.PhotosDetailsPagerPresenterImpl
import com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView
import retrofit2.Retrofit

class PhotosDetailsPagerModule(
    private val fragment: PhotosDetailsPagerFragment
) {
    /**
     * Null while the fragment is not attached; provideModel takes a nullable Context, so this can
     * be passed straight in.
     */
    fun getContext(): Context? {
        return fragment.context
    }

    /**
     * pRetrofit is handed to the interactor as is, while the PhotoDetailsApi service is created
     * from pRetrofitPHP4.
     */
    fun provideModel(context: Context?, pRetrofit: Retrofit, pRetrofitPHP4: Retrofit): PhotosDetailsPagerInteractor {
        return PhotosDetailsPagerInteractorImpl(
            context, pRetrofit, pRetrofitPHP4.create(
                PhotoDetailsApi::class.java
            )
        )
    }

    fun getLayoutId(): Int {
        return LayoutIds.fragment_photos_details_pager
    }

    fun provideView(): PhotosDetailsPagerView {
        return fragment
    }

    fun providePresenter(
        pPhotosDetailsPagerView: PhotosDetailsPagerView,
        pPhotosDetailsPagerInteractor: PhotosDetailsPagerInteractor
    ): PhotosDetailsPagerPresenter {
        val presenter = PhotosDetailsPagerPresenterImpl(pPhotosDetailsPagerInteractor)
        // handleItem is called with the view before the presenter is returned, so whatever it sets
        // up is done before any caller receives the presenter.
        presenter.handleItem(pPhotosDetailsPagerView)
        return presenter
    }
}
