/*
 * Lets an implementer receive a view, restricted to BaseView subtypes.
 */
package com.ixmedex.imscare.login.model;

public interface ViewAttachable<T extends BaseView> {
    void attachView(T view);
}
