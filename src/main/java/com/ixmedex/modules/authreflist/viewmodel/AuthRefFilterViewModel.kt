/*
 * Loads the lists of request types and request statuses for the filter dialogs and exposes them,
 * along with failures, as LiveData. getReqTypeAndStatusList starts one repository call in
 * viewModelScope. A Success result posts both lists together, OtherSuccess posts to either
 * errorMessage or errorCode depending on the response code, and OnError posts its value as a
 * message. Nothing is cached, so each call fetches again and overwrites earlier values.
 */
package com.ixmedex.modules.authreflist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmedex.commonutils.networkutilskt.ResponseHandler
import com.ixmedex.modules.authreflist.repository.AuthRefRepository
import kotlinx.coroutines.launch

class AuthRefFilterViewModel(private val repository: AuthRefRepository) : ViewModel() {

    private val _requestTypes: MutableLiveData<List<String>> = MutableLiveData()
    val requestTypes : LiveData<List<String>> get() = _requestTypes

    private val _requestStatuses: MutableLiveData<List<String>> = MutableLiveData()
    val requestStatuses : LiveData<List<String>> get() = _requestStatuses

    private val _error: MutableLiveData<String> = MutableLiveData()
    val errorMessage : LiveData<String> get() = _error

    private val _errorCode: MutableLiveData<String> = MutableLiveData()
    val errorCode : LiveData<String> get() = _errorCode

    fun getReqTypeAndStatusList() {
        viewModelScope.launch {
            val response = repository.getRequestTypeStatusResponse()

            when (response) {
                is ResponseHandler.Success -> {
                    val requestTypeList = arrayListOf<String>()
                    val requestStatusList = arrayListOf<String>()

                    response.data.data?.requestType?.forEach {
                        // A string template turns a null statusType into the text "null", so a
                        // null field still adds an entry rather than being skipped.
                        requestTypeList.add("${it.statusType}")
                    }
                    response.data.data?.requestStatus?.forEach {
                        requestStatusList.add("${it.statusDesc}")
                    }

                    // If data or either list is null, an empty list is posted for it, so observers
                    // still get a value on every success.
                    _requestTypes.value = requestTypeList
                    _requestStatuses.value = requestStatusList
                }

                is ResponseHandler.OtherSuccess -> {
                    // The five codes -81 to -85 go to errorCode with no description, so observers
                    // can handle them apart from ordinary messages; any other code shows its
                    // description.
                    if (response.code != "-81" && response.code != "-82" && response.code != "-83"
                        && response.code != "-84" && response.code != "-85") {
                        _error.value = response.description
                    }
                    else{
                        _errorCode.value = response.code
                    }
                }

                is ResponseHandler.OnError -> {
                    _error.value = response.value
                }
            }
        }
    }
}
