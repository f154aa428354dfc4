package com.torralor.matrimonial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.MatrimonialServer;

/** The server stand-in for the tests: one per JVM, on a loopback port, with Apis pointed at it. */
public final class Backend {
    private static MatrimonialServer server;
    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.nanoTime() % 1000) * 1000);

    private Backend() {
    }

    /** Starts the server once and points Apis.BASE_URL at it; call before Apis is first used. */
    public static synchronized MatrimonialServer server() {
        if (server == null) {
            server = MatrimonialServer.start(0);
            System.setProperty("matrimonial.base_url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper (where Volley answers) until done holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A mobile number no other test uses. */
    public static String newMobile() {
        return "9" + String.format("%09d", mobiles.incrementAndGet());
    }

    /** POSTs a JSON body to a script under the base URL and returns the JSON answer. */
    public static JSONObject post(String script, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + script).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers a member through v2-register.php and returns its id. */
    public static String register(String name, String gender, String mobile, String password) throws Exception {
        JSONObject answer = post("v2-register.php", new JSONObject()
                .put("tm_name", name).put("tm_gender", gender).put("tm_phone", mobile)
                .put("tm_password", password).put("tm_created_by", "Self")
                .put("tm_religion", "Hindu").put("tm_sec", "").put("tm_sub_sec", "")
                .put("tm_mother_tongues", "Kannada").put("tm_marital_status", "Never Married")
                .put("tm_email_id", mobile + "@mail.test").put("tm_referral_id", ""));
        return answer.getString("id");
    }
}
