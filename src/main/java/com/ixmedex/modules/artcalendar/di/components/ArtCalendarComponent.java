package com.ixmedex.modules.artcalendar.di.components;

import com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragment;

/**
 * This interface provides the binding between the Module and the Fragment
 */
public interface ArtCalendarComponent {

    /**
     * Fills the fragment's injected fields from ArtCalendarModule and AppComponent.
     */
    void inject(ArtCalendarFragment fragment);

}
