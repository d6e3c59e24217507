package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The application as Robolectric runs it (it takes "Test" + the manifest's application class).
 * Robolectric starts no content provider of the manifest, so this starts Firebase's, before the
 * application's onCreate as a device does.
 */
public class TestContextClass extends ContextClass {
    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }
}
