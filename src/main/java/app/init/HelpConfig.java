/*
 * Read-only help-screen settings built through Builder, whose only setters are setScreen and
 * setDebug. Every other value keeps its builder default: title and listener are null, subtitle and
 * footer are empty, and position is -1. The debug flag answers both isDebug and isLoggingEnabled,
 * and getHelpUrl returns null for every instance.
 */
package app.init;

import app.logging.JsBridge;

import java.util.List;

public class HelpConfig {
    private final String screen;
    private final boolean debug;
    private final String title;
    private final int position;
    private final String subtitle;
    private final String footer;
    private JsBridge listener;


    private HelpConfig(Builder builder) {
        this.debug = builder.debug;
        String summary = builder.summary;
        this.title = builder.title;
        this.screen = builder.screen;
        this.position = builder.position;
        this.subtitle = builder.subtitle;
        this.footer = builder.footer;
        this.listener = builder.listener;

        List<String> faqIds = builder.faqIds;
        List<String> topicIds = builder.topicIds;
    }

    public String getScreen() {
        return screen;
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public JsBridge getListener() {
        return listener;
    }

    public int getPosition(){
        return position;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Help file logging follows the debug flag.
     */
    public boolean isLoggingEnabled() {
        return debug;
    }

    /**
     * The server the help page is checked against. No URL is configured, so the help screen
     * shows its bundled page and asks no server.
     */
    public String getHelpUrl() {
        return null;
    }

    public static class Builder {
        private String title;
        /**
         * Default screen when setScreen is not called; setScreen(null) stores null.
         */
        private String screen = "help_more";
        private String summary;
        private String subtitle;
        private String footer;
        /**
         * -1 is the position when none is set; no builder method changes it.
         */
        private int position = -1;
        private JsBridge listener;
        private List<String> faqIds;
        private List<String> topicIds;

        private boolean debug = false;

        public Builder() {
            // Empty strings rather than null, so getSubtitle and getFooter never return null.
            this.subtitle = "";
            this.footer = "";
        }

        public Builder setScreen(String screen) {
            this.screen = screen;
            return this;
        }

        public Builder setDebug(boolean enable) {
            this.debug = enable;
            return this;
        }

        /**
         * Each call creates a new HelpConfig from the builder's current values, so one builder can
         * produce several configs.
         */
        public HelpConfig build() {
            return new HelpConfig(this);
        }
    }

}
