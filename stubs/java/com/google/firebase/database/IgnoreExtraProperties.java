// Stand-in for com.google.firebase:firebase-database (@IgnoreExtraProperties), which no registry
// here serves. Written from this app's use only: marks a data class whose unknown stored keys are
// skipped when a DataSnapshot is read into it (the in-memory database here always skips them).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
