// Small working replacement of Google Cloud Translate's TranslateOptions for this app (see Translate.java): called members only.
package com.google.cloud.translate;

public class TranslateOptions {
    private final String apiKey;

    private TranslateOptions(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Translate getService() {
        return new Translate(apiKey);
    }

    public static class Builder {
        private String apiKey;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions(apiKey);
        }
    }
}
