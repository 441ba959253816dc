/*
 * Holds up to six OkHttp idling resources, each assigned from outside, and adds or removes them as
 * a batch in Espresso's global IdlingRegistry so tests wait on those clients' in-flight requests.
 * Both methods return at once when Espresso is not detected, so regular app runs never touch the
 * registry. A resource must be assigned before registerAll runs, or that call skips it.
 * unregisterAll undoes the same set once the test is done.
 */
package com.ixmedex.commonutils.idlingresources

import androidx.test.espresso.IdlingRegistry
import com.jakewharton.espresso.OkHttpIdlingResource
import com.ixmedex.commonutils.utils.EspressoDetector

object ClientIdlingResources {
    /**
     * Gives Java callers a static field named instance for reaching this object.
     */
    @JvmField val instance = this
    lateinit var clientResource : OkHttpIdlingResource
    lateinit var xmlClientResource : OkHttpIdlingResource
    lateinit var php4ClientResource : OkHttpIdlingResource
    lateinit var authPatientClientResource : OkHttpIdlingResource
    lateinit var authClientResource : OkHttpIdlingResource
    lateinit var oeClientResource : OkHttpIdlingResource

    fun registerAll(){
        // The registry belongs to the test framework, so outside Espresso runs nothing is
        // registered.
        if(!EspressoDetector.isEspressoPresent()) return
        // Clients that were never created leave their property unassigned; reading one would throw
        // UninitializedPropertyAccessException, so each property is checked first.
        if(::clientResource.isInitialized)
            IdlingRegistry.getInstance().register(clientResource)
        if(::xmlClientResource.isInitialized)
            IdlingRegistry.getInstance().register(xmlClientResource)
        if(::php4ClientResource.isInitialized)
            IdlingRegistry.getInstance().register(php4ClientResource)
        if(::authPatientClientResource.isInitialized)
            IdlingRegistry.getInstance().register(authPatientClientResource)
        if(::authClientResource.isInitialized)
            IdlingRegistry.getInstance().register(authClientResource)
        if(::oeClientResource.isInitialized)
            IdlingRegistry.getInstance().register(oeClientResource)
    }

    /**
     * Touches only assigned properties, mirroring registerAll, so resources registered for one
     * test do not linger into the next.
     */
    fun unregisterAll(){
        if(!EspressoDetector.isEspressoPresent()) return
        if(::clientResource.isInitialized)
            IdlingRegistry.getInstance().unregister(clientResource)
        if(::xmlClientResource.isInitialized)
            IdlingRegistry.getInstance().unregister(xmlClientResource)
        if(::php4ClientResource.isInitialized)
            IdlingRegistry.getInstance().unregister(php4ClientResource)
        if(::authPatientClientResource.isInitialized)
            IdlingRegistry.getInstance().unregister(authPatientClientResource)
        if(::authClientResource.isInitialized)
            IdlingRegistry.getInstance().unregister(authClientResource)
        if(::oeClientResource.isInitialized)
            IdlingRegistry.getInstance().unregister(oeClientResource)
    }
}
