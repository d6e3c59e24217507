package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import datastub.DataServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test data for one area: src/test/resources/AREA served by the data server on the port that the
 * app's settings name, and its Firebase node "data" (AREA/firebase/data.json) stored as
 * HomeActivity stores it, for screens that are opened after Home.
 */
final class Backend {
    static final int PORT = 8765;

    private Backend() {
    }

    static DataServer serve(String area) throws Exception {
        return new DataServer(PORT, new File("src/test/resources/" + area));
    }

    static void storeData(String area) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new DataProccessor(app);
        JSONObject data = new JSONObject(new String(Files.readAllBytes(
                new File("src/test/resources/" + area + "/firebase/data.json").toPath()), StandardCharsets.UTF_8));
        SharedPreferences.Editor editor = app.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).edit();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, data.getString(key));
            DataProccessor.setStr(key, data.getString(key));
        }
        editor.commit();
    }

    /**
     * Runs the main looper, while background reads go on, until the condition holds (at most ten
     * seconds); fails otherwise.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within ten seconds");
    }

    /** Keeps the app's background loads from running until runLoads. */
    static List<Runnable> holdLoads() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        return loads;
    }

    static void runLoads(List<Runnable> loads) {
        ShadowPausedAsyncTask.overrideExecutor(null);
        new Thread(() -> loads.forEach(Runnable::run)).start();
    }
}
