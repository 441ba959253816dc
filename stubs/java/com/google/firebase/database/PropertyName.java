// Stand-in for com.google.firebase:firebase-database (@PropertyName), which no registry here
// serves. Written from this app's use only: names the stored key of a field, getter or setter;
// the in-memory database here honours it when it writes and reads data classes.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PropertyName {
    String value();
}
