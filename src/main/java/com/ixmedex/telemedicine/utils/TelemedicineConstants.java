/*
 * Groups the enums for yes/no flags, camera side, session progress and app type, plus a mutable
 * static debugMode flag that starts false.
 */
package com.ixmedex.telemedicine.utils;

public class TelemedicineConstants {

    public enum YesNoChoice {
        YES,
        NO
    }
    public enum YesNoAnswer{
        YES,
        NO
    }

    public enum CameraFacing {
        FRONT,
        REAR
    }

    public enum SessionState {
        NOT_STARTED,
        PUBLISHED,
        RUNNING,
        SUBSCRIBER_DISCONNECTED,
        ENDED
    }

    public enum AppType {
        IMSPATINETAPP,
        IMSGO

    }
    public static boolean debugMode=false;
}
