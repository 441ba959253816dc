/*
 * Gives the span positions for instruction and prescription dots and swaps them on the version
 * check: when it passes, instructions sit in the centre (1) and prescriptions on the right (2),
 * and otherwise the reverse.
 */
package com.ixmedex.modules.artcalendar.components;

import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

public final class CalendarDotIndexes {
    static {
        // Loads the dot type constants together with this class.
        int prescriptionDotType = CalendarDotDecorator.DotTypes.prescriptionDotType;
    }

    public static int getInstructionDotIndex() {
        return AndroidVersionChecker.isVersionAtLeast31() ? 1 : 2;
    }

    public static int getPrescriptionDotIndex() {
        return AndroidVersionChecker.isVersionAtLeast31() ? 2 : 1;
    }
}
