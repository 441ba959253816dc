/*
 * Lets ViewModelProvider build TeleMedicineViewModel around a given repository, which a
 * no-argument constructor could not supply.
 */
package com.ixmedex.telemedicine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmedex.telemedicine.model.TeleMedicineRepository

class TeleMedicineViewModelFactory(private val teleMedicineRepository: TeleMedicineRepository) :
    ViewModelProvider.Factory {
    /**
     * Whatever modelClass is requested, a TeleMedicineViewModel is returned and cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TeleMedicineViewModel(teleMedicineRepository) as T
    }
}
