package com.ixmedex.modules.todaysvisit.containers;

import java.util.HashMap;

public class FlagRegistry {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static FlagRegistry instance = new FlagRegistry();
    private HashMap<String, Boolean> flags = new HashMap<>();

    private FlagRegistry() {
        // Instantiation of this class using new keyword is
        // restricted since the constructor is set to private
    }

    public static FlagRegistry getInstance() {
        return instance;
    }


    /**
     * Returns false both for an unknown name and for a name mapped to null.
     */
    public boolean isFlagSet(String name) {
        return (flags.get(name) != null) ? flags.get(name) : false;
    }
}
