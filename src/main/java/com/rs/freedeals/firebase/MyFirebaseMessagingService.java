/*
 * Turns incoming Firebase data messages into a system notification whose tap opens the splash
 * screen with the offer details. onMessageReceived drops null messages and messages with an empty
 * data map, then handleNotification copies the data fields into a Bundle, wraps it in a
 * PendingIntent, builds the notification and posts it. Each post uses id 0, so a newer message
 * replaces the one still showing rather than stacking beside it. Any exception while building or
 * posting is caught and printed, so that message produces no notification.
 */
package com.rs.freedeals.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.SplashScreenActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Channel id used on Android O and later; recreating a channel that already exists does not
     * change its importance, light or vibration settings.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage
                == null) {
            return;
        }
        // Only the data map is read, so a message that carries just a notification block and no
        // data shows nothing here.
        if (remoteMessage.getData().size() > 0) {
            handleNotification(remoteMessage);
        }

    }

    private void handleNotification(RemoteMessage remoteMessage) {

        try {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Extras must be on the intent before the PendingIntent is created
            Bundle bundle = new Bundle();
            // A key missing from the data map puts null into the bundle; the launched activity
            // reads all of these under the extra named "bundle".
            bundle.putString("offerid", remoteMessage.getData().get("offerid"));
            bundle.putString("title", remoteMessage.getData().get("title"));
            bundle.putString("cityid", remoteMessage.getData().get("cityid"));
            bundle.putString("cityname", remoteMessage.getData().get("cityname"));
            bundle.putString("companyname", remoteMessage.getData().get("companyname"));
            bundle.putBoolean("isNotification", true);
            intent.putExtra("bundle", bundle);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message,
            // replacing its extras with the latest message's values.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // This constructor takes no channel id, so on O and later the channel is attached
            // separately with setChannelId below.
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.mipmap.freedeals);
            mBuilder.setContentTitle(remoteMessage.getData().get("title"));
            mBuilder.setContentText(remoteMessage.getData().get("text"));
            mBuilder.setTicker("Freedeal");
            mBuilder.setAutoCancel(true);

            // Lights, priority and sound set on the builder apply only below Android O; from O
            // onward the channel's own settings govern how the notification alerts.
            mBuilder.setLights(Color.BLUE, 500, 500);
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(defaultSoundUri);
            mBuilder.setContentIntent(pendingIntent);
            mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            MySharedData.getNotificationCounter();


            // From O onward a notification posted to a channel that does not exist is not shown,
            // so the channel is created before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            mNotificationManager.notify(0 /* Request Code */, mBuilder.build());
        }catch (Exception e){
            System.out.println("what is exception :"+e.getMessage());
        }
    }

}
