package com.torralor.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torralor.matrimonial.login.LoginActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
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

    /** Registers a member (password "secret1") and returns its id. */
    public static String member(String name, String gender) throws Exception {
        return register(name, gender, newMobile(), "secret1");
    }

    public static String mobile(String id) {
        return server().store().member(id).mobile;
    }

    /** Opens the launcher, types the mobile and password and taps Login. */
    public static LoginActivity loginScreen(String mobile, String password) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Logs in through the launcher and returns the Intent it starts. */
    public static Intent login(String mobile, String password) {
        LoginActivity login = loginScreen(mobile, password);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs a member in (password "secret1") and opens the Home it starts. */
    public static HomeActivity login(String id) {
        return Robolectric.buildActivity(HomeActivity.class, login(mobile(id), "secret1")).setup().get();
    }

    /** The list a pick-list dialog or sheet holds: the first ListView under v. */
    public static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** Taps the entry whose text (trimmed) is item, once the list holds it. */
    public static void choose(ListView list, String item) {
        idleUntil(() -> indexOf(list.getAdapter(), item) >= 0);
        int i = indexOf(list.getAdapter(), item);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static int indexOf(ListAdapter adapter, String item) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            if (String.valueOf(adapter.getItem(i)).trim().equals(item)) return i;
        return -1;
    }

    /** Taps a pick-list field and chooses an entry in the list dialog it opens. */
    public static void pick(Activity a, int field, String item) {
        a.findViewById(field).performClick();
        choose(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), item);
    }

    /** Uploads an image to a script as the app's multipart uploads do, with a "tags" field if given. */
    public static void upload(String scriptAndQuery, String id, String tags, byte[] image) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + scriptAndQuery).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--xx\r\nContent-Disposition: form-data; name=\"tm_id\"\r\n\r\n" + id + "\r\n"
                    + (tags == null ? "" : "--xx\r\nContent-Disposition: form-data; name=\"tags\"\r\n\r\n" + tags + "\r\n")
                    + "--xx\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(image);
            out.write("\r\n--xx--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("1", new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("status"));
    }

    private static Object upScript;

    /** While down, a script answers HTTP 500 as a failing backend does; up again puts the script back. */
    @SuppressWarnings("unchecked")
    public static void down(String script, boolean down) throws Exception {
        Field f = MatrimonialServer.class.getDeclaredField("scripts");
        f.setAccessible(true);
        Map<String, Object> scripts = (Map<String, Object>) f.get(server());
        if (down) upScript = scripts.put(script, Proxy.newProxyInstance(MatrimonialServer.class.getClassLoader(),
                scripts.get(script).getClass().getInterfaces(), (p, m, a) -> { throw new IllegalStateException("down"); }));
        else scripts.put(script, upScript);
    }

    /** Live Volley network dispatcher threads; each request queue starts four and keeps them until stopped. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher && t.isAlive()).count();
    }
}
