/*
 * Stand-in for Pangle (com.bytedance.sdk.openadsdk, the 3.x API; not served by a registry): what an ad request asks for.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final float width;
    final float height;

    AdSlot(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        private float width = 320;
        private float height = 50;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(width, height);
        }
    }
}
