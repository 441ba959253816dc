/*
 * Connects the telemedicine repository's suspend calls to LiveData that a screen observes. Each
 * public method launches a coroutine in viewModelScope, waits for one repository call and sorts
 * its ApiResult. A success fills that call's own LiveData, while every failure kind goes to the
 * one shared errorLiveData, tagged with an ApiEndpoint so an observer can tell which call failed.
 * Token failures are tagged TOKEN_AUTH_FAILED with code 0, whichever call raised them. Running
 * coroutines are cancelled when the ViewModel is cleared.
 */
package com.ixmedex.telemedicine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmedex.commonutils.networkutilskt.ApiResult
import com.ixmedex.telemedicine.datamodels.CheckEndResponseDao
import com.ixmedex.telemedicine.datamodels.JoinVisitResponseDao
import com.ixmedex.telemedicine.model.TeleMedicineRepository
import kotlinx.coroutines.launch

class TeleMedicineViewModel(private val teleMedicineRepository: TeleMedicineRepository) : ViewModel() {


    /**
     * Set only when the join call succeeds with non-null data; null data is reported as an error
     * instead.
     */
    private val joinVisitResult = MutableLiveData<JoinVisitResponseDao>()
    val joinVisitLiveData: LiveData<JoinVisitResponseDao> = joinVisitResult


    /**
     * Typed Any, so whatever data the end call returns is passed through unchanged.
     */
    private val endVisitResult = MutableLiveData<Any>()
    val endVisitLiveData: LiveData<Any> = endVisitResult

    private val checkEndVisitResult = MutableLiveData<CheckEndResponseDao>()
    val checkEndVisitLiveData: LiveData<CheckEndResponseDao> = checkEndVisitResult

    /**
     * Shared by every call except sendTelevisitNotification, so a later failure overwrites an
     * earlier one before it is observed.
     */
    private val errorResult = MutableLiveData<Error>()
    val errorLiveData: LiveData<Error> = errorResult


    /**
     * Carries no content; each success posts an empty string, and LiveData notifies observers on
     * every assignment even when the value is the same.
     */
    private val teleVisitJoinedResult = MutableLiveData<String>()
    val teleVisitJoinedLiveData: LiveData<String> = teleVisitJoinedResult


    fun checkEndTelevisit(requestMap: MutableMap<String, String>) {
        // viewModelScope runs on the main dispatcher, which is why LiveData.value can be assigned
        // directly rather than through postValue.
        viewModelScope.launch {
            when (val response = teleMedicineRepository.checkEndTelevisit(requestMap)) {
                is ApiResult.Success -> checkEndVisitResult.value = response.data
                is ApiResult.Error -> errorResult.value = Error(ApiEndpoint.CHECK_END_TELEVISIT, response.code, response.description)
                is ApiResult.OtherSuccess -> errorResult.value = Error(ApiEndpoint.CHECK_END_TELEVISIT, response.code, response.description)
                is ApiResult.TokenAuthFailed -> errorResult.value = Error(ApiEndpoint.TOKEN_AUTH_FAILED, 0,response.description)
            }
        }
    }

    fun endVisit(requestMap: MutableMap<String, String>) {
        viewModelScope.launch {
            when (val response = teleMedicineRepository.endVisit(requestMap)) {
                is ApiResult.Success -> endVisitResult.value = response.data
                is ApiResult.Error -> errorResult.value = Error(ApiEndpoint.END_TELEVISIT, response.code, response.description)
                is ApiResult.OtherSuccess -> errorResult.value = Error(ApiEndpoint.END_TELEVISIT, response.code, response.description)
                is ApiResult.TokenAuthFailed -> errorResult.value = Error(ApiEndpoint.TOKEN_AUTH_FAILED, 0,response.description)
            }
        }
    }

    /**
     * A Success with null data becomes a JOIN_TELEVISIT error with code 0 and the response's
     * description, so observers of joinVisitLiveData never receive null.
     */
    fun joinTelevisit(requestMap: MutableMap<String, String>) {
        viewModelScope.launch {
            when (val response = teleMedicineRepository.joinTelevisit(requestMap)) {
                is ApiResult.Success -> {
                    val responseData = response.data
                    if (responseData != null) {
                        joinVisitResult.value = responseData
                    } else {
                        errorResult.value = Error(ApiEndpoint.JOIN_TELEVISIT,  0, response.description)
                    }
                }
                is ApiResult.Error ->  errorResult.value = Error(ApiEndpoint.JOIN_TELEVISIT, response.code,response.description)
                is ApiResult.OtherSuccess -> errorResult.value = Error(ApiEndpoint.JOIN_TELEVISIT, response.code, response.description)
                is ApiResult.TokenAuthFailed -> errorResult.value = Error(ApiEndpoint.TOKEN_AUTH_FAILED, 0,response.description)
            }
        }
    }

    /**
     * The result is ignored: neither a success nor a failure updates any LiveData here.
     */
    fun sendTelevisitNotification(requestMap: MutableMap<String, String>) {
        viewModelScope.launch {
            teleMedicineRepository.sendTelevisitNotification(requestMap)
        }
    }

    fun teleVisitJoined(requestMap: MutableMap<String, String>) {
        viewModelScope.launch {
            when (val response = teleMedicineRepository.teleVisitJoined(requestMap)) {
                is ApiResult.Success -> teleVisitJoinedResult.value = ""
                is ApiResult.Error -> errorResult.value = Error(ApiEndpoint.TELEVISIT_JOINED, response.code, response.description)
                is ApiResult.OtherSuccess -> errorResult.value = Error(ApiEndpoint.TELEVISIT_JOINED, response.code, response.description)
                is ApiResult.TokenAuthFailed -> errorResult.value = Error(ApiEndpoint.TOKEN_AUTH_FAILED, 0,response.description)
            }
        }
    }


    /**
     * Inside this class the name Error refers to this data class, not kotlin.Error; code is 0 when
     * no status code applies.
     */
    data class Error(
        val apiFor: ApiEndpoint,
        val code: Int,
        val description: String,
    )

    /**
     * The tag an observer of errorLiveData reads to tell which request failed or whether the token
     * was rejected.
     */
    enum class ApiEndpoint{
       JOIN_TELEVISIT,
        END_TELEVISIT,
        LEAVE_JOIN_VISIT,
        CHECK_END_TELEVISIT,
        TOKEN_AUTH_FAILED,
        INVITE_STAFF_LIST,
        TELEVISIT_JOINED,
        TELEVISIT_JOINED_MEETING
    }
}
