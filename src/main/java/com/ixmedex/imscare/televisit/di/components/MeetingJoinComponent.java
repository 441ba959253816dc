/*
 * Injection entry point that fills in a MeetingJoinFragment's dependencies; TelevisitComponentImpl
 * implements it.
 */
package com.ixmedex.imscare.televisit.di.components;

import com.ixmedex.imscare.televisit.fragments.MeetingJoinFragment;

public interface MeetingJoinComponent {
    void inject(MeetingJoinFragment fragment);
}
