package com.ixmedex.modules.callbacks;

/**
 * Lets an implementer report whether its current state is valid.
 */
public interface ValidityCheck {
    boolean isValid();
}
