/*
 * Adapts ClinicListModule.provideClientList to a Dagger Factory, so each get() asks the module for
 * a client list and rejects null.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientListFactory implements Factory<ArrayList<ClientDataModel>> {
    private final ClinicListModule module;

    public ClientListFactory(ClinicListModule module) {
        this.module = module;
    }

    public static ClientListFactory create(ClinicListModule module) {
        return new ClientListFactory(module);
    }

    /**
     * This static entry lets callers use the module without a factory instance; a null list throws
     * NullPointerException with the given message.
     */
    public static ArrayList<ClientDataModel> provideClientList(ClinicListModule instance) {
        return Preconditions.checkNotNull(instance.provideClientList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is cached here, so with the module's current code every call yields a new empty
     * ArrayList.
     */
    @Override
    public ArrayList<ClientDataModel> get() {
        return provideClientList(module);
    }
}
