package com.ixmedex.modules.shotschedule.fragments;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the int that is the list rows' layout id (the module's second int).
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ItemLayout {
}
