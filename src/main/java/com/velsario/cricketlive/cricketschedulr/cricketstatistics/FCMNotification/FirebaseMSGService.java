/*
 * Handles incoming Firebase Cloud Messaging messages. Any message with a data payload schedules a
 * JobServices job. A message that also has a notification payload takes one of two paths, chosen
 * by Commonobject.isAppIsInBackground. In the background, sendNotification posts a system
 * notification that routes on the first "url" or "msg" data entry. In the foreground, selected
 * data entries are gathered into a NotificationEvent and posted on the default EventBus, and no
 * system notification is shown.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.FCMNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.SplashActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model.NotificationEvent;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * use to recieve  firebase nofication response
 */

public class FirebaseMSGService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    /**
     * This request code is the same for every PendingIntent built in sendNotification.
     */
    private final static int REQUEST_CODE = 1;
    /**
     * Every notification uses this one ID, so a new one replaces any earlier one from this service
     * that is still shown.
     */
    private static final int NOTIFICATION_ID = 6578;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // This check does not depend on the notification payload, so a data-only message schedules
        // the job and then does nothing else.
        if (remoteMessage.getData().size() > 0) {
            scheduleJob();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            final String value = remoteMessage.getData().get("body");
           // String.valueOf turns a missing body or title into the text "null". sendNotification
           // swaps a "null" title for the app name, but the body keeps "null".
           final String msgbody = String.valueOf(remoteMessage.getNotification().getBody());
           final String msgtitle = String.valueOf(remoteMessage.getNotification().getTitle());
            String key = "";
            String fcmvalue = "";
            // After this loop, key and fcmvalue hold the first "url" or "msg" entry, the ones
            // sendNotification routes on, or else the entry the map iterates last. With an empty
            // data map both stay "", and sendNotification takes its default branch.
            for(Map.Entry m:remoteMessage.getData().entrySet()){
                key = (String)m.getKey();
                fcmvalue = (String)m.getValue();
                Log.d(TAG,"key, "+key+ " value "+fcmvalue);
                if (key.equalsIgnoreCase("url") || key.equalsIgnoreCase("msg")) {
                    break;
                }
            }

            // isAppIsInBackground decides between a system notification and an in-app event, so
            // only one of the two ever happens for a message.
            if (Commonobject.isAppIsInBackground(getApplicationContext())) {
                Log.d(TAG, "VVV inbackground");
                sendNotification(msgbody, msgtitle, key, fcmvalue);
            } else {
                Log.d(TAG, "VVV not inbackground");
                // Each field stays "" when its key is missing from the data map.
                String url = "", description = "", imageurl = "", title = "", handler = "", livemode = "";
                // Keys are matched ignoring case. If two keys differ only in case, the one the map
                // iterates later wins.
                for (Map.Entry m : remoteMessage.getData().entrySet()) {
                    String key2 = (String) m.getKey();
                    String value2 = (String) m.getValue();
                    Log.d(TAG, "-------key:: " + key2 + " value:: " + value2);


                    if (key2.equalsIgnoreCase("description")) {
                        description = value2;
                    }
                    if (key2.equalsIgnoreCase("imageurl")) {
                        imageurl = value2;
                    }
                    if (key2.equalsIgnoreCase("url")) {
                        url = value2;
                    }
                    if (key2.equalsIgnoreCase("title")) {
                        title = value2;
                    }
                    if (key2.equalsIgnoreCase("key")) {
                        // The data entry named "key" ends up in the handler argument of
                        // NotificationEvent.
                        handler = value2;
                    }
                    if (key2.equalsIgnoreCase("live")) {
                        livemode = value2;
                    }

                }

                // The event reaches only subscribers registered on the default EventBus when it is
                // posted. With none, nothing in this method reacts to the message.
                EventBus.getDefault().post(new NotificationEvent(url, description, imageurl, title, handler, livemode));
            }

        }

    }

    private void scheduleJob() {

        // GooglePlayDriver schedules through Google Play services on the device.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                // the JobService that will be called
                .setService(JobServices.class)
                // uniquely identifies the job
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);

    }


    private void handleNow() {
    }


    /**
     * A key of "url" opens fcmvalue as a view intent. "msg" opens SplashActivity with fcmvalue in
     * the "key" extra, and any other key opens SplashActivity with no extra. In the last two cases
     * the activity is also started at once, before the notification is posted.
     */
    private void sendNotification(String messageBody, String titile, String key, String fcmvalue) {

        Log.d("TAG","===========  it mehtid ============");
        Log.d("TAG","+++messageBody:: "+messageBody);
        Log.d("TAG","+++titile:: "+titile);
        Log.d("TAG","+++key:: "+key);
        Log.d("TAG","+++value:: "+fcmvalue);
        Intent intent;
        if(key.equalsIgnoreCase("url")) {
            Log.d("TAG","****url:: "+fcmvalue);
            // The value is parsed as-is into a URI. This branch does not start an activity; the
            // intent only opens when the notification is tapped.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+fcmvalue));
        }else if(key.equalsIgnoreCase("msg")){
            Log.d("TAG","****msg:: "+fcmvalue);
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra("key",""+fcmvalue);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context. This
            // starts SplashActivity at once, even before the notification below is shown.
            this.startActivity(intent);
        } else {
            intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }



        // FLAG_ONE_SHOT lets the PendingIntent fire only once, so a second tap on the same
        // notification does nothing.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        // This catches the "null" text that String.valueOf produced when the message had no title.
        if(titile.equalsIgnoreCase("null")){
            titile = getString(R.string.app_name);
        }

        // The large icon is decoded from resources again on every call.
        Bitmap iconmain = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.icon)
                        .setLargeIcon(iconmain)
                        .setContentTitle(titile)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID comes from a string resource. Creating a channel that already exists
            // keeps its current importance, so this runs on every notification without resetting
            // the user's settings.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // notify posts the notification under NOTIFICATION_ID, replacing any earlier one.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }



}
