// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.engine;

public final class EngineOptions {

    private EngineOptions() {
    }

    public static Builder newBuilder(RenderingMode renderingMode) {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder licenseKey(String licenseKey) {
            return this;
        }

        public EngineOptions build() {
            return new EngineOptions();
        }
    }
}
