package com.ixmedex.modules.shotschedule.fragments;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the int that is the screen's layout id (the module's first int).
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberLayoutIdes {
}
