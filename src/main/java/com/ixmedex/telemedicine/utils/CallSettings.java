package com.ixmedex.telemedicine.utils;

public class CallSettings {
    //Holds the session state and the user's audio, video and camera choices.
   public TelemedicineConstants.SessionState sessionState = TelemedicineConstants.SessionState.NOT_STARTED;
   public TelemedicineConstants.YesNoAnswer audioEnabled = TelemedicineConstants.YesNoAnswer.NO;
   /**
    * Video uses YesNoChoice while audio uses YesNoAnswer, so the two fields cannot be compared
    * directly.
    */
   public TelemedicineConstants.YesNoChoice videoEnabled = TelemedicineConstants.YesNoChoice.NO;
   public TelemedicineConstants.CameraFacing cameraFacing = TelemedicineConstants.CameraFacing.FRONT;

}
