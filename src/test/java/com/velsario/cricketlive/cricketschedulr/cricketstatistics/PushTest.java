/*
 * Robolectric tests of the Firebase messaging path. They check what FirebaseMSGService does with a
 * push, whether the app is in the background or in front, and that a data-only push starts
 * JobServices. They also check that FBIDService stores the token that FirebaseInstanceId returns.
 * inFront sets the importance of the app's running process, message builds a RemoteMessage from a
 * Bundle, and receive hands it to a newly created service. The tests read the results back from
 * Robolectric shadows: posted notifications, started activities and services, and EventBus events.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.FCMNotification.FBIDService;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.FCMNotification.FirebaseMSGService;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.FCMNotification.JobServices;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model.NotificationEvent;

import datastub.DataServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The test application, shared by the helpers. Its shadowed NotificationManager below records
     * every notification posted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void inTheBackgroundTheNotificationOpensTheMessageInHome() throws Exception {
        inFront(false);
        receive(message(true, "msg", "Final at 7"));
        // sendNotification also starts SplashActivity at once; the test follows the notification's tap.
        shadowOf(app).clearNextStartedActivities();

        // Index 0 is the one notification posted for the background message.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // contentIntent is a PendingIntent, and its shadow returns the Intent saved in it, which
        // here starts SplashActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // The server is started only for HomeActivity's loads, on the "push" data. The finally
        // block stops it even when the wait fails.
        DataServer server = Backend.serve("push");
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
            Backend.until(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.txt_dia) != null);
            // EventBus.getDefault() is one bus for the whole process, so the activity is
            // unregistered to keep it from receiving events in later tests.
            EventBus.getDefault().unregister(activity);
        } finally {
            server.stop();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Final at 7", ((TextView) dialog.findViewById(R.id.txt_dia)).getText().toString());
    }

    @Test
    public void inTheBackgroundAUrlEntryAmongOthersOpensTheLink() {
        inFront(false);
        // Data entries come as key and value pairs. The url entry, mixed in with a description and
        // a title, makes the tap a VIEW of that link.
        receive(message(true, "description", "Highlights", "url", "http://127.0.0.1:8765/video", "title", "Final"));
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("http://127.0.0.1:8765/video", tap.getDataString());
    }

    @Test
    public void inFrontTheMessageGoesOnTheEventBusInsteadOfANotification() {
        inFront(true);
        // The subscriber is registered only around receive, so it counts only the events from this
        // one message.
        Received received = new Received();
        EventBus.getDefault().register(received);
        receive(message(true, "key", "Final at 7", "title", "Score"));
        EventBus.getDefault().unregister(received);

        assertEquals(1, received.events.size());
        assertEquals("Final at 7", received.events.get(0).getKey());
        assertEquals("Score", received.events.get(0).getTitle());
        // A size of 0 shows that no notification was posted while the app is in front.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aDataPayloadRunsJobServicesThroughTheDispatcher() {
        // Without a notification payload, the message carries only the data entry score=120/3.
        receive(message(false, "score", "120/3"));

        // Resolving the started intent through the package manager checks which manifest service
        // it reaches.
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(JobServices.class.getName(),
                app.getPackageManager().resolveService(job, 0).serviceInfo.name);
        JobServices service = Robolectric.buildService(JobServices.class, job).create().startCommand(0, 1).get();
        // The command is started with startId 1. The service must stop itself once its work is
        // done, and no notification is posted.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf(notifications).size());
    }

    /**
     * Google Play services, which registers the app and hands firebase-iid its token, cannot run
     * here. The test leaves a token where firebase-iid keeps one after a registration (its
     * "com.google.android.gms.appid" preferences, for the app's sender and scope "*"). Those
     * preferences are held once per process by firebase-iid, as FirebaseApp is, so the test runs in
     * a sandbox of its own (the @Config makes one): there, as at a device's process start, they
     * belong to this test's application.
     */
    @Test
    @Config(instrumentedPackages = "com.google.firebase.iid")
    public void aTokenRefreshStoresTheTokenThatFirebaseInstanceIdGives() throws Exception {
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        // The key joins "|T|", the app's sender id and "|*". The value is a JSON record holding
        // the token, the app version and a fresh timestamp. commit writes it synchronously, before
        // the service runs.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", new JSONObject()
                        .put("token", "token-1").put("appVersion", version)
                        .put("timestamp", System.currentTimeMillis()).toString())
                .commit();

        // The refresh action, with setPackage limiting resolution to this app. The assert then
        // checks that FBIDService's manifest filter answers it.
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        assertEquals(FBIDService.class.getName(),
                app.getPackageManager().resolveService(refresh, 0).serviceInfo.name);
        Robolectric.buildService(FBIDService.class, refresh).create().startCommand(0, 1);

        // FirebaseInstanceId returns the token stored above, and the service has kept the same
        // value under "regId" in "ah_firebase".
        assertEquals("token-1", FirebaseInstanceId.getInstance().getToken());
        assertEquals("token-1", app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
    }

    public static class Received {
        final List<NotificationEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(NotificationEvent event) {
            events.add(event);
        }
    }

    private void inFront(boolean front) {
        // A single process named after the package, with pid 1 and the package as its only
        // package. setProcesses replaces the process list that the shadowed ActivityManager
        // reports.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static void receive(RemoteMessage message) {
        // A new service is built for each call and created, so its onCreate has run before it is
        // given the message on this thread.
        Robolectric.buildService(FirebaseMSGService.class).create().get().onMessageReceived(message);
    }

    /** A push as FCM delivers it: an optional notification payload, and data entries. */
    private static RemoteMessage message(boolean withNotification, String... data) {
        Bundle bundle = new Bundle();
        if (withNotification) {
            // The "gcm.n." keys carry a RemoteMessage's notification part, and "gcm.n.e" set to
            // "1" marks that part as present.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Score");
            bundle.putString("gcm.n.body", "Match update");
        }
        // data alternates keys and values. An odd count throws ArrayIndexOutOfBoundsException on
        // its last key.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }
}
