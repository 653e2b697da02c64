// Stand-in for the MoPub Facebook adapter's FacebookViewBinder (com.mopub.nativeads): built by the code and
// handed to a FacebookAdRenderer that is not present (its Class.forName fails and is caught), so it keeps nothing.
package com.mopub.nativeads;

public class FacebookViewBinder {

    private FacebookViewBinder() {
    }

    public static class Builder {

        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder textId(int id) {
            return this;
        }

        public Builder mediaViewId(int id) {
            return this;
        }

        public Builder adIconViewId(int id) {
            return this;
        }

        public Builder adChoicesRelativeLayoutId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public FacebookViewBinder build() {
            return new FacebookViewBinder();
        }
    }
}
