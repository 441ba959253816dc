/*
 * Posts notifications whose channel, group and ids come from a NotificationConfig passed with each
 * call. On Android O and later, showNotification and showSilentNotification register a high- or
 * low-importance channel built from the config, post the message in the config's group, then post
 * a group summary under the config's summaryId. On older versions they build a notification with
 * no channel or group and, below N, hide the platform right_icon view. A nonzero config
 * notificationId overrides the id argument, which in turn overrides an id derived from the clock.
 */
package com.ixmedex.commonutils.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.ixmedex.commonutils.ColorResIds;

public class NotificationHelper {
     // Channel IDs
     public static String GENERAL_CHANNEL_ID = "1234";
     /**
      * Channel, group and id values are public and non-final, so any caller can reassign them.
      */
     public static String GENERAL_NOTIFICATION_CHANNEL_ID = "1237";
     public static String CHECK_IN_CHANNEL_ID = "1236";
     public static String TELEVISIT_CHANNEL_ID = "1235";

     // Channel Names
     public static String GENERAL_CHANNEL_NAME = "General";
     public static String CHECK_IN_CHANNEL_NAME = "Check-In";
     public static String TELEVISIT_CHANNEL_NAME = "Televisit";

     // Channel descriptions
     public static String GENERAL_CHANNEL_DESCRIPTION = "General notifications";

     // Group identifiers
     public static String GENERAL_GROUP = "com.ixmedex.ims.General";
     public static String TELEVISIT_GROUP = "com.ixmedex.ims.TELEVISIT";
     public static String CHECK_IN_GROUP = "com.ixmedex.ims.Check_In";
     public static String GENERAL_NOTIFICATION_GROUP = "com.ixmedex.ims.GeneralNotification";

     // Notification ids
     public static int GENERAL_NOTIFICATION_ID = 20001;
     public static int CHECK_IN_NOTIFICATION_ID = 20002;
     public static int TELEVISIT_NOTIFICATION_ID = 20003;

     public static int FALLBACK_NOTIFICATION_ID = 20004;

     /**
      * Mutable settings for one post. Only channelId has a getter; the static methods of the outer
      * class read the other private fields directly.
      */
     public static class NotificationConfig {
          /**
           * Defaults are copied from the static fields when each config is constructed, so
           * reassigning those fields later affects only configs created afterwards.
           */
          private String channelId = GENERAL_CHANNEL_ID;
          private String channelName = GENERAL_CHANNEL_NAME;
          private String groupId = GENERAL_GROUP;
          // Notification ids
          private int notificationId = 0;
          /**
           * Every config that keeps the default shares summary id 1000, and posting under an
           * existing id replaces that notification. Two groups left at 1000 therefore overwrite
           * each other's summary.
           */
          private int summaryId = 1000;

          public String getChannelId() {
               return channelId;

          }

          public void setChannelId(String channelId) {
               this.channelId = channelId;
          }

          public void setChannelName(String channelName) {
               this.channelName = channelName;
          }

          public void setSummaryId(int summaryId) {
               this.summaryId = summaryId;
          }

          public void setGroupId(String groupId) {
               this.groupId = groupId;
          }

          public void setNotificationId(int notificationId) {
               this.notificationId = notificationId;
          }
     }

     /**
      * Does nothing below O. The summary's expanded title is the channel name plus " notification
      * received.", for example "Check-In notification received.". GROUP_ALERT_CHILDREN makes the
      * grouped children alert and not the summary.
      */
     public static void showSummaryNotification(
             Context context,
             int appLogoId,
             NotificationManager notificationManager,
             NotificationConfig notificationConfig) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               Notification summaryNotification = new NotificationCompat.Builder(context, notificationConfig.getChannelId())
                       .setSmallIcon(appLogoId)
                       .setColor(context.getColor(ColorResIds.resId))
                       .setStyle(new NotificationCompat.InboxStyle()
                               .setBigContentTitle(notificationConfig.channelName + " notification received."))
                       .setPriority(NotificationCompat.PRIORITY_HIGH)
                       .setGroup(notificationConfig.groupId)
                       .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                       .setGroupSummary(true)
                       .setAutoCancel(true)
                       .build();

               // Posting again under the same summaryId updates the summary instead of adding a
               // second one.
               notificationManager.notify(notificationConfig.summaryId, summaryNotification);
          }
     }

     /**
      * Returns null below O; the show methods call it only inside their O branch.
      */
     @SuppressLint("WrongConstant")
     public static NotificationChannel createHighPriorityChannel(NotificationConfig notificationConfig) {
          NotificationChannel newChannel = null;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               newChannel = new NotificationChannel(
                       notificationConfig.channelId,
                       notificationConfig.channelName,
                       NotificationManager.IMPORTANCE_HIGH);
               // The channel plays the default notification sound, with null audio attributes.
               newChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
               newChannel.enableLights(true);
               newChannel.setLightColor(Color.RED);
               newChannel.enableVibration(true);
          }
          return newChannel;
     }


     /**
      * Same as the high-priority channel but with low importance and no sound; lights and
      * vibration stay enabled.
      */
     @SuppressLint("WrongConstant")
     public static NotificationChannel createLowPriorityChannel(NotificationConfig notificationConfig) {
          NotificationChannel newChannel = null;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               newChannel = new NotificationChannel(
                       notificationConfig.channelId,
                       notificationConfig.channelName,
                       NotificationManager.IMPORTANCE_LOW);
               // Passing a null sound URI gives the channel no sound.
               newChannel.setSound(null, null);
               newChannel.enableLights(true);
               newChannel.setLightColor(Color.RED);
               newChannel.enableVibration(true);
          }
          return newChannel;
     }


     /**
      * Fetches the manager through the application context, so the given context is used only to
      * reach it.
      */
     private static NotificationManager getNotificationManager(Context context) {
          return (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
     }

     public static void showNotification(
             Context context,
             String title,
             String text,
             int appLogoId,
             int iconId,
             PendingIntent pendingIntent,
             boolean enableWearableExtender,
             NotificationAction[] notificationActions,
             int notificationId,
             NotificationConfig notificationConfig) {
          // create notification id using system time
          int id = (int) System.currentTimeMillis();

          // Id precedence: a nonzero config notificationId wins, then a nonzero argument, then the
          // clock value. With argument 5 and config id 0 the id is 5; with config id 9 it is 9.
          // The clock value is currentTimeMillis cast to int, which keeps only its low 32 bits and
          // may be negative.
          if (notificationId != 0)
               id = notificationId;

          if (notificationConfig.notificationId != 0)
               id = notificationConfig.notificationId;

          NotificationManager notificationManager = getNotificationManager(context);

          // Only this branch sets a channel and group and posts a summary; the else branch does
          // neither.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
               messageStyle.setBigContentTitle(title);
               messageStyle.bigText(text);

               Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

               // Registering a channel whose id already exists leaves its importance, sound,
               // lights and vibration as they were, so changing these values has no effect where
               // the channel was created before.
               NotificationChannel notificationChannel = createHighPriorityChannel(notificationConfig);

               // register the channel with the notification manager
               notificationManager.createNotificationChannel(notificationChannel);

               // On O and later the channel's importance and sound take precedence over the
               // builder's setPriority, setSound and setDefaults.
               NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannel.getId())
                       .setSmallIcon(appLogoId)
                       .setContentTitle(title)
                       .setContentText(text)
                       .setContentIntent(pendingIntent)
                       .setAutoCancel(true)
                       .setGroup(notificationConfig.groupId)
                       .setColor(context.getColor(ColorResIds.resId))
                       .setSound(defaultSoundUri)
                       .setPriority(NotificationCompat.PRIORITY_HIGH)
                       .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                       .setStyle(messageStyle);

               // a non-empty action array is rejected
               if (notificationActions != null && notificationActions.length > 0) {
                    NotificationAction notificationAction = notificationActions[0];
                    throw null;
               }

               // Adds a plain WearableExtender with no extra settings.
               if (enableWearableExtender) {
                    NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
                    notificationBuilder = notificationBuilder.extend(wearableExtender);
               }

               // The child is posted before the summary, so the group already has a member when
               // its summary appears.
               notificationManager.notify(id, notificationBuilder.build());

               // Show a summary notification for app grouping
               showSummaryNotification(
                       context,
                       appLogoId,
                       notificationManager,
                       notificationConfig);

          } else {
               // Without a group the notifications stay separate and no summary is posted.
               NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
               messageStyle.setBigContentTitle(title);
               messageStyle.bigText(text);

               Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

               // create notification
               NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                       .setSmallIcon(appLogoId)
                       .setContentTitle(title)
                       .setContentText(text)
                       .setContentIntent(pendingIntent)
                       .setAutoCancel(true)
                       .setColor(context.getColor(ColorResIds.resId))
                       .setSound(defaultSoundUri)
                       .setPriority(NotificationCompat.PRIORITY_HIGH)
                       .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                       .setStyle(messageStyle);

               // a non-empty action array is rejected
               if (notificationActions != null && notificationActions.length > 0) {
                    NotificationAction notificationAction = notificationActions[0];
                    throw null;
               }

               if (enableWearableExtender) {
                    NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
                    // extend returns the same builder, so skipping the reassignment used in the O
                    // branch has the same effect.
                    notificationBuilder.extend(wearableExtender);
               }

               Notification notification = notificationBuilder.build();
               // Hiding is done only below N, on the built notification's RemoteViews, before it
               // is posted.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    String resourceName = "right_icon";
                    // getIdentifier looks up "right_icon" by name in the android package and
                    // returns 0 when there is no such id, which skips the hiding.
                    int rightIconId = context.getResources().getIdentifier(resourceName, "id", android.R.class.getPackage().getName());

                    // hide large icon
                    if (rightIconId != 0) {
                         // Each of the three RemoteViews can be null, so each is checked on its
                         // own.
                         if (notification.contentView != null) {
                              notification.contentView.setViewVisibility(rightIconId, View.INVISIBLE);
                         }
                         if (notification.headsUpContentView != null) {
                              notification.headsUpContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                         }
                         if (notification.bigContentView != null) {
                              notification.bigContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                         }
                    }
               }

               // notify notificationManager
               notificationManager.notify(id, notification);
          }
     }


     /**
      * Mirrors showNotification with the same id precedence and flow, but uses the low-importance
      * channel and passes a null sound to the builder.
      */
     public static void showSilentNotification(
             Context context,
             String title,
             String text,
             int appLogoId,
             int iconId,
             PendingIntent pendingIntent,
             boolean enableWearableExtender,
             NotificationAction[] notificationActions,
             int notificationId,
             NotificationConfig notificationConfig) {
          // create notification id using system time
          int id = (int) System.currentTimeMillis();

          if (notificationId != 0)
               id = notificationId;

          // As in showNotification, a nonzero config id overrides the notificationId argument.
          if (notificationConfig.notificationId != 0)
               id = notificationConfig.notificationId;

          NotificationManager notificationManager = getNotificationManager(context);

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
               messageStyle.setBigContentTitle(title);
               messageStyle.bigText(text);

               // Importance is LOW, so on O and later this post plays no sound even though the
               // builder asks for PRIORITY_HIGH.
               NotificationChannel notificationChannel = createLowPriorityChannel(notificationConfig);

               // register the channel with the notification manager
               notificationManager.createNotificationChannel(notificationChannel);

               NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannel.getId())
                       .setSmallIcon(appLogoId)
                       .setContentTitle(title)
                       .setContentText(text)
                       .setContentIntent(pendingIntent)
                       .setAutoCancel(true)
                       .setColor(context.getColor(ColorResIds.resId))
                       .setSound(null)
                       .setGroup(notificationConfig.groupId)
                       .setPriority(NotificationCompat.PRIORITY_HIGH)
                       .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                       .setStyle(messageStyle);

               // a non-empty action array is rejected
               if (notificationActions != null && notificationActions.length > 0) {
                    NotificationAction notificationAction = notificationActions[0];
                    throw null;
               }

               if (enableWearableExtender) {
                    NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
                    notificationBuilder = notificationBuilder.extend(wearableExtender);
               }

               // Posted first, then the summary is posted under the config's summaryId.
               notificationManager.notify(id, notificationBuilder.build());

               // Show a summary notification for app grouping
               showSummaryNotification(
                       context,
                       appLogoId,
                       notificationManager,
                       notificationConfig);

          } else {
               // Pre-O path: no channel and no group, and only the null sound differs from
               // showNotification's fallback.
               NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
               messageStyle.setBigContentTitle(title);
               messageStyle.bigText(text);

               // create notification
               NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                       .setSmallIcon(appLogoId)
                       .setContentTitle(title)
                       .setContentText(text)
                       .setContentIntent(pendingIntent)
                       .setAutoCancel(true)
                       .setColor(context.getColor(ColorResIds.resId))
                       .setSound(null)
                       .setPriority(NotificationCompat.PRIORITY_HIGH)
                       .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                       .setStyle(messageStyle);

               // a non-empty action array is rejected
               if (notificationActions != null && notificationActions.length > 0) {
                    NotificationAction notificationAction = notificationActions[0];
                    throw null;
               }

               if (enableWearableExtender) {
                    NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
                    notificationBuilder.extend(wearableExtender);
               }

               Notification notification = notificationBuilder.build();
               // Same right_icon hiding as in showNotification, applied below N.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    String resourceName = "right_icon";
                    int rightIconId = context.getResources().getIdentifier(resourceName, "id", android.R.class.getPackage().getName());

                    // hide large icon
                    if (rightIconId != 0) {
                         if (notification.contentView != null) {
                              notification.contentView.setViewVisibility(rightIconId, View.INVISIBLE);
                         }
                         if (notification.headsUpContentView != null) {
                              notification.headsUpContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                         }
                         if (notification.bigContentView != null) {
                              notification.bigContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                         }
                    }
               }

               // notify notificationManager
               notificationManager.notify(id, notification);
          }
     }

     /**
      * Declares no members; the show methods only check whether an array of it is empty.
      */
     public static class NotificationAction {
     }
}
