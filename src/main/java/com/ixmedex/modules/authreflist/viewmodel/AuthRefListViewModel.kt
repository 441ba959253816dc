/*
 * Fetches the filtered list for the screen and exposes it as LiveData, along with the position the
 * caller wants restored and any failure. getValue passes the type, status and date filters to the
 * repository in viewModelScope, then sorts a successful result with AuthRefListDateComparator
 * before posting it. Codes -81 to -85 go to errorCode and other failures go to errorMessage.
 */
package com.ixmedex.modules.authreflist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmedex.commonutils.networkutilskt.ResponseHandler
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList
import com.ixmedex.modules.authreflist.repository.AuthRefRepository
import kotlinx.coroutines.launch

class AuthRefListViewModel(private val repository: AuthRefRepository) : ViewModel() {

    private val _authRefList: MutableLiveData<ArrayList<DmAuthRefList>> = MutableLiveData()
    val authRefList : LiveData<ArrayList<DmAuthRefList>> get() = _authRefList

    private val _position: MutableLiveData<Int> = MutableLiveData()
    val position : LiveData<Int> get() = _position

    private val _error: MutableLiveData<String> = MutableLiveData()
    val errorMessage : LiveData<String> get() = _error

    private val _errorCode: MutableLiveData<String> = MutableLiveData()
    val errorCode : LiveData<String> get() = _errorCode

    fun getValue(
        strReqType: ArrayList<String>,
        strReqStatus: ArrayList<String>,
        startDate: String?,
        endDate: String?,
        selectedPosition: Int
    ) {
        // Each call starts a new coroutine, so overlapping calls can finish in any order, and the
        // last one to finish wins.
        viewModelScope.launch {
            val response = repository.getAuthRefListResponse(strReqType, strReqStatus, startDate, endDate)

            when (response) {
                is ResponseHandler.Success -> {
                    response.data.data?.let {
                        // sortWith sorts the returned list in place, so the list that is posted is
                        // that same list object, already ordered.
                        if(it.size > 1){
                            it.sortWith(AuthRefListDateComparator())
                        }
                        // The list is set before the position, and setValue notifies active
                        // observers at once, so an observer of position sees the new list already
                        // in place; a null data field posts neither.
                        _authRefList.value = it
                        _position.value = selectedPosition
                    }
                }

                is ResponseHandler.OtherSuccess -> {
                    // The same split as in AuthRefFilterViewModel: codes -81 to -85 go only to
                    // errorCode, and everything else shows the response description.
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
