// Stand-in for the embedded browser component (not available here); its engine refuses every licence key.
package com.teamdev.jxbrowser.engine;

public final class EngineOptions {

    private final RenderingMode renderingMode;
    private final String licenseKey;

    private EngineOptions(RenderingMode renderingMode, String licenseKey) {
        this.renderingMode = renderingMode;
        this.licenseKey = licenseKey;
    }

    public static Builder newBuilder(RenderingMode renderingMode) {
        return new Builder(renderingMode);
    }

    public static final class Builder {

        private final RenderingMode renderingMode;
        private String licenseKey;

        private Builder(RenderingMode renderingMode) {
            this.renderingMode = renderingMode;
        }

        public Builder licenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
            return this;
        }

        public EngineOptions build() {
            return new EngineOptions(renderingMode, licenseKey);
        }
    }
}
