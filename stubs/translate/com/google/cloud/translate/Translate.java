// Small working replacement of Google Cloud Translate v2 (com.google.cloud:google-cloud-translate) for this app, called
// members only: translate(text, options) asks the backend stand-in's "translate" path (system property innerchat.api.base).
package com.google.cloud.translate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a concrete class, whereas in the library Translate is an interface obtained from
 * TranslateOptions.getService().
 */
public class Translate {
    public static final class TranslateOption {
        final String name;
        final String value;

        private TranslateOption(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public static TranslateOption sourceLanguage(String language) {
            return new TranslateOption("source", language);
        }

        public static TranslateOption targetLanguage(String language) {
            return new TranslateOption("target", language);
        }

        public static TranslateOption model(String model) {
            return new TranslateOption("model", model);
        }
    }

    private final String apiKey;

    Translate(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Every failure surfaces as IllegalStateException, where the library throws its
     * TranslateException: I/O and JSON errors are wrapped, and a reply whose code is not 0 carries
     * its msg. Success needs a reply shaped like {"code":0,"data":{"translatedText":...}}.
     */
    public Translation translate(String text, TranslateOption... options) {
        try {
            JSONObject body = new JSONObject().put("q", text).put("key", apiKey);
            for (TranslateOption o : options) body.put(o.name, o.value);
            String base = System.getProperty("innerchat.api.base", "http://app.api-host.example");
            HttpURLConnection c = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/translate").openConnection();
            try {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                if (in == null) throw new IOException("HTTP " + c.getResponseCode());
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                in.close();
                JSONObject answer = new JSONObject(buf.toString("UTF-8"));
                if (answer.optInt("code", -1) != 0) throw new IllegalStateException(answer.optString("msg"));
                return new Translation(answer.getJSONObject("data").getString("translatedText"));
            } finally {
                c.disconnect();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
